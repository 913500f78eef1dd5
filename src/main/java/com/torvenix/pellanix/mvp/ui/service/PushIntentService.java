/*
 * Turns push-service callbacks into local state and notifications. A new client id is broadcast on
 * EventBus and saved to preferences. A pass-through message has its payload bytes decoded to text
 * and parsed as a NotificationEntity. createNotification then builds a status-bar notification
 * from the parsed fields, or from the raw text if parsing failed. getIntentJumpUrl turns the
 * entity's jump rule into the Intent that opens when the notification is tapped. A static counter
 * shared by every call gives each notification its own id and PendingIntent request code. The
 * remaining callbacks are left empty.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.messageCenter.NotificationEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收 cid
 * onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */
public class PushIntentService extends GTIntentService {

    /**
     * Incremented before each use, so the first notification gets id 2. It also serves as the
     * PendingIntent request code, so FLAG_UPDATE_CURRENT does not overwrite the tap intent of an
     * earlier notification that is still showing.
     */
    private static int NOTIFICATION_ID = 1;

    /**
     * 更新客户端推送后台的clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Subscribers get the id right away, and the "pushClientId" preference keeps it for code
        // that reads it later.
        EventBus.getDefault().post(new PushInfo(clientid));
        BmLogUtils.iTag("lxy::getui", clientid);
        PreferencesUtil.putString("pushClientId", clientid);
    }

    /**
     * 透传
     * 接收透传消息
     * 在onReceiveMessageData()回调方法中，通过GTTransmitMessage获取的是个推透传消息数据
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {

        BmLogUtils.iTag("lxy::getui", "onReceiveMessageData");
        String pushMessage = null;
        NotificationEntity notificationEntity = null;

        try {
            Gson gson = new Gson();
            byte[] payload = message.getPayload();
            // Decodes the payload with the platform default charset. The text is kept even if JSON
            // parsing below throws, so createNotification can fall back to showing it raw.
            pushMessage = new String(payload);
            // If this throws, notificationEntity stays null while pushMessage still holds the
            // text.
            notificationEntity = gson.fromJson(pushMessage, NotificationEntity.class);

        } catch (Exception e) {
            BmLogUtils.eTag("lxy::getui", e.toString());
        }

        // Runs in its own try block, so a parse failure above still leads to a notification
        // attempt, and a failure here is only logged.
        try {
            createNotification(notificationEntity, pushMessage, context);
        } catch (Exception e) {
            BmLogUtils.eTag("lxy::getui", e.toString());
        }


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 通知
     * 接收通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * 通知
     * 通知的点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    /**
     * 根据透传消息创建通知, 点击后跳转到消息指定的页面
     */
    private void createNotification(NotificationEntity entity, String pushMessage, Context context) {
        NOTIFICATION_ID++;
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification.Builder builder = null;
        Intent intent = null;
        // Content fallbacks come in this order. A parsed entity gives title, introduction and a
        // jump intent. Without an entity, non-empty raw text becomes both title and body.
        // Otherwise an empty title and body are used, so builder is never null when the icon is
        // set.
        if (entity != null) {
            builder = notificationHelper.getNotification(entity.getTitle(), entity.getIntroduction());

            //跳转页面
            intent = getIntentJumpUrl(context, entity.getJumpRule(), null);

        } else if (!TextUtils.isEmpty(pushMessage)) {
            builder = notificationHelper.getNotification(pushMessage, pushMessage);
        }
        if (builder == null) {
            builder = notificationHelper.getNotification("", "");
        }

        if (intent == null) {
            // An empty Intent keeps the PendingIntent valid when there is no jump target.
            intent = new Intent();
        }

        //点击通知后将Notification移除(点击之后状态栏通知栏不显示通知)
        builder.setSmallIcon(R.drawable.logo_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context,
                        PushIntentService.NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Posts under the same id used as the request code above.
        notificationHelper.notify(NOTIFICATION_ID, builder);
    }

    /***
     * 根据地址拼接
     * @param urls
     * @param bundle
     * @return
     */
    private Intent getIntentJumpUrl(Context context, String urls, Bundle bundle) {
        Intent intent = null;
        if (!TextUtils.isEmpty(urls)) {
            if (urls.startsWith("bm://")) {
                int dataDead = 0;
                Bundle hashMap = PageJumpUtil.parseJumpParams(urls, bundle);//解析url中的参数
                // manage_dataid arrives as a string and is stored back as an int, parsed by
                // getStringToInt with 0 passed as its second argument.
                if (hashMap.containsKey("manage_dataid")) {
                    String appId = hashMap.getString("manage_dataid");
                    if (!TextUtils.isEmpty(appId)) {
                        dataDead = CommonUtils.getStringToInt(appId, dataDead);
                        hashMap.putInt("manage_dataid", dataDead);
                    }
                }
                String[] url = urls.split("[?]");
                String[] urlTemp = url[0].split("//");
                intent = PageJumpUtil.parseJumpIntent(context, urlTemp[1], hashMap);
                if (intent != null) {
                    // Extras are attached only to a resolved intent. A null result becomes the
                    // empty Intent below.
                    intent.putExtras(hashMap);
                }
            } else {//http
                intent = new Intent(context, BmWebViewActivity.class);
                Bundle hashMap = new Bundle();
                urls = PageJumpUtil.setParameterSplicing(context, urls);
                hashMap.putString("url", urls);
                intent.putExtras(hashMap);
            }
        }
        if (intent == null) {
            intent = new Intent();
        }
        return intent;
    }

}
