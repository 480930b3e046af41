/*
 * Shows one map or mod entry passed in the intent: an image slider, title, description and
 * download list, plus a banner ad, a favorite toggle stored per item ID, and a button promoting a
 * randomly picked app. A server check decides whether that button stays visible. InterActivity is
 * started both on opening and on leaving via back, so the alternation in Ads.showNext spans both.
 * The intent must carry a bundle extra mapDetails holding a MapDetails parcelable and a non-empty
 * parcelable list links.
 */
package app.mods.transformers.addons.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mods.transformers.addons.R;
import app.mods.transformers.addons.adapter.DownloadsAdapter;
import app.mods.transformers.addons.adapter.ImageSliderAdapter;
import app.mods.transformers.addons.model.MapDetails;
import app.mods.transformers.addons.model.MoreAppLink;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator;

public class DetailActivity extends AppCompatActivity {

    LinearLayout btnAds;
    /**
     * Uses the same server system property as Constants.BASE_URL, but with a different default
     * root.
     */
    String adsCheckUrl = System.getProperty("server", "http://203.0.113.10/") + "adsButtonCheck.html";
    private Context context;
    private MapDetails map;
    private ArrayList<MoreAppLink> skinsAndModsLinks;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts InterActivity on top of this screen before the layout is set; InterActivity
        // decides through Ads.showNext whether an ad appears.
        showInterstitial();

        setContentView(R.layout.activity_detail);
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();
        context = this;

        // Both the outer bundle and the parcelable inside it are required; a missing bundle throws
        // here.
        map = intent.getBundleExtra("mapDetails").getParcelable("mapDetails");


        skinsAndModsLinks = intent.getParcelableArrayListExtra("links");


        btnAds = findViewById(R.id.btnAds);
        // Asks the server, bypassing the cache, whether the promo button should show. Only the
        // exact body true keeps it visible; an error, a null body or any other text hides it. The
        // callback is asynchronous, so the button stays visible until the reply arrives.
        Ion
                .with(getApplicationContext())
                .load(adsCheckUrl)
                .noCache()
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (result == null) {
                            btnAds.setVisibility(View.GONE);
                            return;
                        }
                        if (!result.equals("true")) {
                            btnAds.setVisibility(View.GONE);
                        }
                    }
                });

        TextView adsText = findViewById(R.id.tvAds);
        // nextInt throws on an empty list, so links needs at least one entry; with three entries
        // rnd is 0, 1 or 2, and text and link come from the same entry.
        int rnd = new Random().nextInt(skinsAndModsLinks.size());
        adsText.setText(skinsAndModsLinks.get(rnd).getText());
        final String appId = skinsAndModsLinks.get(rnd).getLink();


        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market URI first and falls back to the web page when no
                // activity handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
                }
            }
        });

        SharedPreferences preferences = getSharedPreferences("fav", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Held in a one-element array so the click listener can change it. It is stored under the
        // ID plus _fav (id 12 gives 12_fav), where 1 means favorite and 0 or absent means not.
        final int[] isFav = {preferences.getInt(map.getId() + "_fav", 0)};

        final ImageView fav = findViewById(R.id.ivFavorite);

        if (isFav[0] == 1) {
            fav.setImageResource(R.drawable.previw_fav_active);
        } else {
            fav.setImageResource(R.drawable.preview_fav_def);
        }

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag, icon and stored value change together so they stay in step.
                if (isFav[0] == 1) {
                    isFav[0] = 0;
                    fav.setImageResource(R.drawable.preview_fav_def);
                    editor.putInt(map.getId() + "_fav", 0).apply();
                } else {
                    isFav[0] = 1;
                    fav.setImageResource(R.drawable.previw_fav_active);
                    editor.putInt(map.getId() + "_fav", 1).apply();
                }
            }
        });

        ViewPager vpSlider = findViewById(R.id.vpSlider);
        CircleIndicator indicator = findViewById(R.id.indicator);

        vpSlider.setAdapter(new ImageSliderAdapter(context, map));

        // Attached after the adapter is set, so the indicator has pages to draw.
        indicator.setViewPager(vpSlider);

        TextView tvDescription = findViewById(R.id.tvDescription);
        tvDescription.setText(map.getDescription());

        TextView tvTitle = findViewById(R.id.packName);
        tvTitle.setText(map.getTitle());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_help_outline_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

        // Must follow setSupportActionBar, which makes the toolbar the bar returned here.
        getSupportActionBar().setTitle(map.getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbarBg));

        RecyclerView recyclerView = findViewById(R.id.downloads_list);
        recyclerView.setAdapter(new DownloadsAdapter(this, map));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        // super.finish closes the screen directly instead of running the default back handling.
        showInterstitial();
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An inflation error is printed and true is still returned.
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.how_to) {
            startActivity(new Intent(this, HowToUseActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Launches InterActivity, which shows an interstitial on every other launch.
     */
    public void showInterstitial() {
        startActivity(new Intent(this, InterActivity.class));
    }


}
