/*
 * Keeps the coin balance and the spin count in the private preferences file named balance, with
 * defaults of 50 coins and 20 spins. Both setters refuse values of zero or below, showing a toast
 * instead of saving.
 */
package app.mods.transformers.addons;

import android.content.Context;
import android.widget.Toast;

public class Wallet {

    public static int countOfCoins;

    public static int getCoinsBalance(Context context) {
        return context.getSharedPreferences("balance", Context.MODE_PRIVATE).getInt("balance", 50);
    }

    public static void setCoinsBalance(Context context, int count) {
        // Only positive totals are stored, so setting 0 on a balance of 50 leaves 50 saved.
        if (count > 0) {
            context.getSharedPreferences("balance", Context.MODE_PRIVATE).edit().putInt("balance", count).apply();
        } else {
            Toast.makeText(context, "У вас недостаточно монет", Toast.LENGTH_SHORT).show();
        }

    }

    public static void watchRewardAddCoins() {
        // Relies on App.onCreate having set the static context; for example, 50 becomes 200 with
        // REWARD_COINS at 150.
        Context context = App.getAppContext();
        setCoinsBalance(context, getCoinsBalance(context) + Constants.REWARD_COINS);
    }

    public static void wheelOfFortuneAddCoins() {
    }
    public static void installAddCoins() {
    }

    public static int getSpinsCount(Context context) {
        // A null context yields 0 spins rather than the default of 20.
        if (context != null) {
            return context.getSharedPreferences("balance", Context.MODE_PRIVATE).getInt("spins", 20);
        } else {
            return 0;
        }
    }

    public static void setSpinsCount(Context context, int count) {
        if (count > 0) {
            context.getSharedPreferences("balance", Context.MODE_PRIVATE).edit().putInt("spins", count).apply();
        } else {
            Toast.makeText(context, "У вас закончились попытки. Для возобновления посмотрите видео.", Toast.LENGTH_SHORT).show();
        }

    }

}
