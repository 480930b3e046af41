/*
 * Application subclass that, at startup, initializes the mobile ads SDK and AppMetrica analytics
 * with activity auto-tracking. It then keeps the application context in a static field so code
 * without a Context, such as Wallet, can reach it.
 */
package app.mods.transformers.addons;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class App  extends MultiDexApplication {

    private static Context context;

    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000");
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);

        // Set last in onCreate; getAppContext returns null if called before this runs.
        App.context = getApplicationContext();

    }

    public static Context getAppContext() {
        return App.context;
    }

}
