/*
 * Adds nothing to ExampleModsAdapter; it only narrows the constructor to a list of
 * ExampleMoreSkinsItem, which the parent's wildcard list type accepts.
 */
package app.mods.transformers.addons.adapter;

import android.content.Context;

import app.mods.transformers.addons.model.ExampleMoreSkinsItem;

import java.util.ArrayList;

public class ExampleMoreSkinsAdapter extends ExampleModsAdapter {

    public ExampleMoreSkinsAdapter(Context context, ArrayList<ExampleMoreSkinsItem> exampleList) {
        super(context, exampleList);
    }
}
