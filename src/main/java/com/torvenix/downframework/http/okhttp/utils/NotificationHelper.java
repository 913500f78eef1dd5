/*
 * Builds and posts download notifications through a NotificationManager that is fetched once and
 * then reused. getNotification returns a builder that already has the title, text and the system
 * download icon. On API 26 and up it first registers a minimum-importance channel with lights,
 * vibration and sound turned off; older releases get the vibration and sound settings on the
 * builder itself. The caller passes that builder with an id to notify, and uses the same id with
 * cancel later.
 */
package com.torvenix.downframework.http.okhttp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * 下载通知
 * Android 8.0 以上的设备通过通知渠道（NotificationChannel）展示，并关闭声音、灯光和振动。
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * Both the channel and the builder use this id, and they must match for the notification to be
     * shown on that channel.
     */
    public static final String PRIMARY_CHANNEL_ID = "pellanix";
    public static final String PRIMARY_CHANNEL_NAME = "noti_pellanix";

    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
    }

    public Notification.Builder getNotification(String title, String content) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered again on every call; registering an id that already exists
            // adds no second channel.
            NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL_ID, PRIMARY_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext())
                    .setDefaults(8)
                    .setVibrate(new long[]{0})
                    .setSound(null);
        }

        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon());
        return builder;
    }

    public void notify(int id, Notification.Builder builder) {
        getManager().notify(id, builder.build());

    }

    public void cancel(int id) {
        getManager().cancel(id);
    }

    public void cancelAll() {
        getManager().cancelAll();
    }

    /**
     * The manager is looked up on the first call and cached, so every later call returns the same
     * instance.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private int getSmallIcon() {
        return android.R.drawable.stat_sys_download;
    }
}
