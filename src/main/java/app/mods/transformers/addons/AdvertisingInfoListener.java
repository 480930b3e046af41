/*
 * Callback interface whose single method receives an advertising-ID info object.
 */
package app.mods.transformers.addons;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {

    public void onInfoReceived(AdvertisingIdClient.Info info);

}
