package com.torvenix.downframework.http.okhttp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Download progress notifications, one per task id, on their own low-importance channel.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "bm_download";
    private static final String CHANNEL_NAME = "下载";

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O on. Creating an existing channel id again keeps the user's
        // settings, so changing importance or sound here does not reach existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            // No sound, so repeated progress updates stay silent.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }

    public Notification.Builder getNotification(String title, String content) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOnlyAlertOnce keeps later notify calls with the same id from alerting again.
        return builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    /**
     * Does nothing when the manager is missing or the builder is null.
     */
    public void notify(int id, Notification.Builder builder) {
        if (manager != null && builder != null) {
            manager.notify(id, builder.build());
        }
    }

    public void cancel(int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
