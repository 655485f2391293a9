/*
 * Holds a NotificationManager and registers a low-importance notification channel for the
 * foreground service. The channel exists only after init has been called with a context on the
 * eager singleton. On API 26 (O) and above init creates the channel with id "1"; on older releases
 * it only stores the manager.
 */
package io.flutter.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationChannels {

    private NotificationManager notificationManager;
    private NotificationChannel foregroundServiceChannel;

    private static final NotificationChannels instance = new NotificationChannels();

    public static NotificationChannels getInstance() {
        return instance;
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createForegroundServiceChannel();
    }

    private void createForegroundServiceChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "1";
            CharSequence channelName = "前台服务";
            String channelDescription = "后台运行定位";
            int channelPriority = NotificationManager.IMPORTANCE_LOW;

            foregroundServiceChannel = new NotificationChannel(channelId, channelName, channelPriority);
            foregroundServiceChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(foregroundServiceChannel);
        }
    }
}
