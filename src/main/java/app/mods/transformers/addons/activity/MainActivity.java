/*
 * Loads catalog.json from Constants.BASE_URL once per creation. It fills the static maps, mods and
 * links lists read by MapsFragment and BuyGiftActivity, and the instance lists returned by
 * getModsList and getMoreSkinsList. The bottom navigation swaps fragments in R.id.container. When
 * the request ends, whether it succeeds or fails, VolumeFragment is shown. ConstTab.MONEY_TAB is a
 * one-shot flag: when it is set, showVolume passes 4 instead of 0 and then clears it, which is how
 * other screens send the user to that tab.
 */
package app.mods.transformers.addons.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.mods.transformers.addons.ConstTab;
import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.fragment.ModsFragment;
import app.mods.transformers.addons.fragment.MoreSkinsFragment;
import app.mods.transformers.addons.fragment.VolumeFragment;
import app.mods.transformers.addons.fragment.WheelFragment;
import app.mods.transformers.addons.model.ExampleModsItem;
import app.mods.transformers.addons.model.ExampleMoreSkinsItem;
import app.mods.transformers.addons.model.MapDetails;
import app.mods.transformers.addons.model.MoreAppLink;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so that other screens can read the catalog without a reference to this activity; the
     * lists stay empty until a response has been parsed.
     */
    public static ArrayList<MapDetails> maps = new ArrayList<>(), mods = new ArrayList<>();
    public static ArrayList<MoreAppLink> links = new ArrayList<>();
    private ArrayList<ExampleModsItem> modsList = new ArrayList<>();
    private ArrayList<ExampleMoreSkinsItem> moreSkinsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fresh lists on each creation stop a recreated activity from appending a second copy of
        // the catalog to the old entries.
        maps = new ArrayList<>();
        mods = new ArrayList<>();
        links = new ArrayList<>();
        BottomNavigationView nav = findViewById(R.id.nav);
        nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Any item other than mods, skins and wheel, for example the catalog item, shows
                // VolumeFragment with index 0.
                show(id == R.id.nav_mods ? new ModsFragment() : id == R.id.nav_skins ? new MoreSkinsFragment()
                        : id == R.id.nav_wheel ? new WheelFragment() : VolumeFragment.newInstance(0));
                return true;
            }
        });
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Constants.BASE_URL + "catalog.json", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing array or field throws JSONException and stops parsing. Entries
                        // added before that point stay in the lists, and failed() runs instead of
                        // the showVolume() call below.
                        try {
                            JSONArray a = response.getJSONArray("maps"), b = response.getJSONArray("mods"),
                                    c = response.getJSONArray("links"), d = response.getJSONArray("moreMods"),
                                    e = response.getJSONArray("moreSkins");
                            for (int i = 0; i < a.length(); i++) maps.add(new MapDetails(a.getJSONObject(i)));
                            for (int i = 0; i < b.length(); i++) mods.add(new MapDetails(b.getJSONObject(i)));
                            for (int i = 0; i < c.length(); i++) links.add(new MoreAppLink(c.getJSONObject(i)));
                            for (int i = 0; i < d.length(); i++) modsList.add(new ExampleModsItem(d.getJSONObject(i)));
                            for (int i = 0; i < e.length(); i++) moreSkinsList.add(new ExampleMoreSkinsItem(e.getJSONObject(i)));
                        } catch (JSONException exception) {
                            failed();
                            return;
                        }
                        showVolume();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        failed();
                    }
                }));
    }

    /**
     * Shows the error toast but still calls showVolume, so the container is never left empty after
     * a failed load.
     */
    private void failed() {
        Toast.makeText(this, "Не удалось загрузить каталог", Toast.LENGTH_LONG).show();
        showVolume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is reached when BuyGiftActivity raises the flag and finishes, bringing this
        // activity back to the foreground.
        if (ConstTab.MONEY_TAB) showVolume();
    }

    private void showVolume() {
        show(VolumeFragment.newInstance(ConstTab.MONEY_TAB ? 4 : 0));
        // The flag is cleared only after newInstance has read it, so later resumes do not switch
        // tabs again.
        ConstTab.MONEY_TAB = false;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public ArrayList<ExampleModsItem> getModsList() {
        return modsList;
    }

    public ArrayList<ExampleMoreSkinsItem> getMoreSkinsList() {
        return moreSkinsList;
    }
}
