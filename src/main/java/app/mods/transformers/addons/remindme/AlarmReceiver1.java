/*
 * Posts a reminder notification whenever it receives a broadcast, such as the alarm
 * NotificationScheduler sets. Tapping the notification opens MainActivity and removes the
 * notification.
 */
package app.mods.transformers.addons.remindme;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.mods.transformers.addons.R;
import app.mods.transformers.addons.activity.MainActivity;

public class AlarmReceiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26 onward. Creating the same channel again leaves it
            // unchanged, so repeating this on every broadcast changes nothing.
            manager.createNotificationChannel(new NotificationChannel("wheel", "Колесо удачи", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 means a new reminder replaces an earlier one that is still showing.
        manager.notify(1, new NotificationCompat.Builder(context, "wheel")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Попытки вернулись! Крутите колесо удачи.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
