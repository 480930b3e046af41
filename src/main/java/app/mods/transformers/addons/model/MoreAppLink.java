/*
 * Pairs a link's display text with its target. The values are read from the JSON keys "text" and
 * "link" and passed between screens as a Parcelable.
 */
package app.mods.transformers.addons.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppLink implements Parcelable {

    private String text, link;

    public MoreAppLink(String text, String link) {
        this.text = text;
        this.link = link;
    }

    public MoreAppLink(JSONObject o) throws JSONException {
        // Both keys are required; a missing one throws JSONException and aborts the catalog parse
        // in MainActivity.
        this(o.getString("text"), o.getString("link"));
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(link);
    }

    public static final Creator<MoreAppLink> CREATOR = new Creator<MoreAppLink>() {
        @Override
        public MoreAppLink createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so text is read before link, matching the
            // order writeToParcel uses.
            return new MoreAppLink(in.readString(), in.readString());
        }

        @Override
        public MoreAppLink[] newArray(int size) {
            return new MoreAppLink[size];
        }
    };
}
