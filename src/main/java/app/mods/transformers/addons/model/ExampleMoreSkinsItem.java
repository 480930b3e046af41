/*
 * Has the same data and JSON keys as ExampleModsItem; the subtype only gives skins entries their
 * own list type.
 */
package app.mods.transformers.addons.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampleMoreSkinsItem extends ExampleModsItem {

    public ExampleMoreSkinsItem(JSONObject o) throws JSONException {
        super(o);
    }
}
