/*
 * Schedules a one-shot wake-up alarm that broadcasts to the given receiver class after the given
 * number of minutes.
 */
package app.mods.transformers.addons.remindme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationScheduler {

    public static void setReminder(Context context, Class<?> receiver, int minutes, int requestCode) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The long literal keeps the product from overflowing int; for example, 40000 minutes is
        // 2,400,000,000 ms. The same receiver and requestCode give a matching PendingIntent, so a
        // new alarm replaces the old one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60000L, pendingIntent);
    }
}
