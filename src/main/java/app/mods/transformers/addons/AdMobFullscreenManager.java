/*
 * Wraps one interstitial ad and forwards its load result and its closing to an
 * AdMobFullscreenDelegate. The constructor wires the listener and starts the first load.
 * requestShow shows the ad only if it has already loaded. After an ad has been shown, the owner
 * must call reloadAd again to get another one.
 */
package app.mods.transformers.addons;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// A failed load is reported as a close, so a waiting screen never hangs.
public class AdMobFullscreenManager {

    public interface AdMobFullscreenDelegate {
        void ADLoaded();

        void ADIsClosed();
    }

    public boolean showRequested;
    private InterstitialAd mInterstitialAd;

    public AdMobFullscreenManager(Activity activity, final AdMobFullscreenDelegate delegate) {
        mInterstitialAd = new InterstitialAd(activity);
        // The listener is attached before the first load starts, so the load result always reaches
        // the delegate.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                delegate.ADLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                delegate.ADIsClosed();
            }

            @Override
            public void onAdClosed() {
                delegate.ADIsClosed();
            }
        });
        reloadAd();
    }

    public void reloadAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void requestShow() {
        // The flag is set even when no ad is ready yet; this class only ever sets it and never
        // clears it.
        showRequested = true;
        showAd();
    }

    public void showAd() {
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
    }
}
