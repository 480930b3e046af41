/*
 * Carries one catalog entry (an id, title, description, image paths and file names). It is built
 * from JSON and passed between screens as a Parcelable.
 */
package app.mods.transformers.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MapDetails implements Parcelable {

    private String id, title, description;
    private ArrayList<String> images = new ArrayList<>(), files = new ArrayList<>();

    /**
     * Every key is required; a missing one throws JSONException and no object is created.
     */
    public MapDetails(JSONObject o) throws JSONException {
        id = o.getString("id");
        title = o.getString("title");
        description = o.getString("description");
        JSONArray a = o.getJSONArray("images");
        // Image paths stay relative; the adapters prefix them with Constants.BASE_URL.
        for (int i = 0; i < a.length(); i++) images.add(a.getString(i));
        a = o.getJSONArray("files");
        for (int i = 0; i < a.length(); i++) files.add(a.getString(i));
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. readStringList fills the
     * lists already created by the field initializers, which run before this body.
     */
    private MapDetails(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        in.readStringList(images);
        in.readStringList(files);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: id, title, description, images,
        // then files.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeStringList(images);
        dest.writeStringList(files);
    }

    /**
     * The framework uses this to rebuild the entry from an intent extra, such as the one
     * MapsFragment.open sends.
     */
    public static final Creator<MapDetails> CREATOR = new Creator<MapDetails>() {
        @Override
        public MapDetails createFromParcel(Parcel in) {
            return new MapDetails(in);
        }

        @Override
        public MapDetails[] newArray(int size) {
            return new MapDetails[size];
        }
    };
}
