/*
 * Short-lived screen that shows an interstitial on alternate launches. When Ads.showNext is true,
 * it requests an ad and closes once the ad is closed; otherwise it closes at once. The manager is
 * created lazily and reports back through the delegate callbacks.
 */
package app.mods.transformers.addons.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.transformers.addons.AdMobFullscreenManager;
import app.mods.transformers.addons.Ads;
import app.mods.transformers.addons.R;

public class InterActivity extends AppCompatActivity implements AdMobFullscreenManager.AdMobFullscreenDelegate {

    private ProgressBar mProgress;
    private AdMobFullscreenManager fullscreenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Ads.showNext) {
            // Flipped on every launch, so three launches in a row go true, false, true, and ads
            // show on the first and third.
            Ads.showNext = !Ads.showNext;
            getAdManager().requestShow();
        } else {
            Ads.showNext = !Ads.showNext;
            finish();
        }

    }

    private AdMobFullscreenManager getAdManager() {
        if (fullscreenManager == null) {
            this.configureManager();
        }
        return fullscreenManager;
    }

    private void configureManager() {
        if (fullscreenManager == null) {
            // This activity is both the context and the delegate that receives ADLoaded and
            // ADIsClosed.
            fullscreenManager = new AdMobFullscreenManager(this, this);
        } else {
            fullscreenManager.reloadAd();
        }
    }


    @Override
    public void ADLoaded() {
        // Both callbacks act only while the manager's showRequested is set; otherwise the screen
        // stays open.
        if (getAdManager().showRequested) {
            getAdManager().showAd();
        }
    }


    @Override
    public void ADIsClosed() {
        if (getAdManager().showRequested) {
            finish();
        }

    }
}
