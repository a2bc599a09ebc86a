package com.lanberix.assistant.cloudphone.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.activity.MessageCenterActivity;

/**
 * Notifications of pushed cloud phone messages; tapping one opens the message centre.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "cloud_phone_message";
    /**
     * This counts up on each call and starts again at 1000 when the process restarts.
     */
    private static int notificationId = 1000;

    /**
     * type 1 is a system message and opens that tab; other types open the user's own messages.
     */
    public static void showMessage(Context context, int type, String title, String content) {
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is required from Android 8. Creating an existing channel again keeps it
            // rather than adding another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "云手机消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("pageIndex", type == 1 ? 1 : 0);
        // NEW_TASK is set because context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from rewriting the
        // pageIndex of earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Each call uses a new id, so earlier notifications stay rather than being replaced.
        manager.notify(notificationId++, builder.build());
    }
}
