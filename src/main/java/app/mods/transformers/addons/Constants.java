/*
 * Shared configuration: the server base URL, keyword strings, coin amounts and durations in
 * milliseconds.
 */
package app.mods.transformers.addons;

public interface Constants {
    String APPMETRICA_ID = "YOUR_APPMETRICA_API_KEY";
    /**
     * Can be overridden at launch through the system property named server.
     */
    String BASE_URL = System.getProperty("server", "http://203.0.113.10/ftp/addons/");
    int otherMapsandMods = 470;
    /**
     * 1000*60*60*6 is 21,600,000 ms, six hours.
     */
    int TIME_TO_END = 1000 * 60 * 60 * 6;
    String kwMaps1 = "transformers";
    String kwMaps2 = "robot";
    String kwMaps3 = "ABCDEQWERTY";
    String kwMaps4 = "ABCDEQWERTY";
    String kwMods1 = "transformers";
    String kwMods2 = "robot";
    String kwMods3 = "ABCDEQWERTY";
    String kwMods4 = "ABCDEQWERTY";
    int TIME_TO_END_WHEEL = 1000 * 60 * 30;
    int TIME_TO_END_REWARD = 1000 * 60 * 20 ;
    int TIME_TO_END_GIFT = 1000 * 60 * 30;
    int REWARD_COINS = 150;
    int GIFT_COINS = 300;
    int MODS_MAPS_COINS = 500;


}
