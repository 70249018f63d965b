package it.garrito.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import it.garrito.app.R;

/** The notifications that PushWorker posts, all on one channel. */
public class PushUtils {

    public static final String CHANNEL_ID = "garrito_push";
    private static final String CHANNEL_NAME = "Notifiche";

    /** App name as title, the message as (expandable) text; dismissed when tapped. */
    public static NotificationCompat.Builder buildBaseNotification(Context context, String message) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
    }

    /** Creates the channel (Android 8 and later; creating it again changes nothing). */
    public static void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
