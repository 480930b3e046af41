/*
 * Holds one catalog row: an image path, a display name and an app URL. The values are either read
 * from the JSON keys "image", "name" and "url" or given directly.
 */
package app.mods.transformers.addons.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampleModsItem {

    private String imageUrl, name, appUrl;

    public ExampleModsItem(String imageUrl, String name, String appUrl) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.appUrl = appUrl;
    }

    public ExampleModsItem(JSONObject o) throws JSONException {
        // getString throws JSONException for any missing key, and MainActivity treats that as a
        // failed catalog load.
        this(o.getString("image"), o.getString("name"), o.getString("url"));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
