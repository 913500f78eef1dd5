/*
 * Wraps a context to build and post download notifications on one quiet channel. The
 * NotificationManager is fetched lazily and reused by every call. createNotification registers the
 * channel on API 26 and later and returns a builder whose title, text and icon are already set.
 * The caller may adjust the builder before posting it with showNotification under its own id.
 */
package app.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {
    public NotificationManager notificationManager;
    /**
     * The builder must use the same id the channel was created with, or on API 26+ the
     * notification is not posted.
     */
    public static final String CHANNEL_ID = "pellanix";
    public static final String CHANNEL_NAME = "noti_pellanix";
    public NotificationHelper(Context base) {
        super(base);
    }
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
    public Notification.Builder createNotification(String title,String contentText) {
        Notification.Builder builder;//定义Notification.Builder对象
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists is allowed, so calling this each time is
            // fine. The system keeps a channel's original importance and sound settings, so
            // changing these values later does not affect existing installs.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);//定义渠道
            channel.enableLights(false);//关闭呼吸灯
            channel.enableVibration(false);//是否允许震动
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null,null);
            //创建渠道
            this.getNotificationManager().createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so silence and no vibration are set on the
            // builder itself.
            builder = new Notification.Builder(getApplicationContext())
                    .setDefaults(8)
                    .setVibrate(new long[]{0})//震动设置
                    .setSound(null);
        }
        builder.setContentTitle(title)//通知标题
                .setContentText(contentText)//通知内容
                .setSmallIcon(getSmallIcon());//通知小图标
        return builder;
    }
    /**
     * Builds a fresh notification each call; posting again with the same id replaces the earlier
     * one.
     */
    public void showNotification(int notificationId, Notification.Builder builder) {
        this.getNotificationManager().notify(notificationId, builder.build());
    }
    public void cancelNotification(int notifyId) {
        this.getNotificationManager().cancel(notifyId);
    }
    public void cancelAllNotifications() {
        this.getNotificationManager().cancelAll();
    }
    private int getSmallIcon() {
        // Uses the platform's download status-bar icon.
        return android.R.drawable.stat_sys_download;
    }
}
