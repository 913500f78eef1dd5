package com.torvenix.pellanix.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.download.util.CommonUtils
import app.init2.JumpHelper
import app.util.JumpRouter
import app.util.PreferenceHelper
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import org.greenrobot.eventbus.EventBus
import app.download.notification.NotificationHelper

class PushIntentService : GTIntentService() {

    companion object {
        /**
         * All notifications from this process share this counter, which is incremented before each
         * use, so the first notification gets id 2. Distinct ids keep notifications and their
         * PendingIntents from replacing each other.
         */
        private var notificationId = 1
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {

    }

    /**
     * Subscribers receive the id as a PushInfo event, and it is also stored under the pushClientId
     * preference key.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        EventBus.getDefault().post(PushInfo(clientId))
        PreferenceHelper.INSTANCE.putString("pushClientId", clientId)
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // 透传消息的处理
        var notificationEntity: UserMessageEntity? = null
        var dataStr: String? = null
        // Each step swallows its own failure. A payload that is not valid JSON leaves the entity
        // null but keeps dataStr, so showNotification can still use the raw text as the title.
        try {
            //接收透明传输
            dataStr = String(msg.payload)
            notificationEntity = try {
                Gson().fromJson(dataStr, UserMessageEntity::class.java)
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
        }
        // Any exception while building or posting the notification is dropped, so one bad message
        // does not propagate out of the callback.
        try {
            showNotification(notificationEntity, dataStr, context)
        } catch (e: Exception) {
            //收到透传消息，未创建的消息。
        }

    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
    }

    override fun onNotificationMessageArrived(context: Context, gtNotificationMessage: GTNotificationMessage) {
    }

    override fun onNotificationMessageClicked(context: Context, gtNotificationMessage: GTNotificationMessage) {
        Log.d(TAG, "onNotificationMessageClicked -> "
                + "appid = " + gtNotificationMessage.appid
                + "\ntaskid = " + gtNotificationMessage.taskId
                + "\nmessageid = " + gtNotificationMessage.messageId
                + "\npkg = " + gtNotificationMessage.pkgName
                + "\ncid = " + gtNotificationMessage.clientId
                + "\ncontent = " + gtNotificationMessage.content
                + "\ntitle = " + gtNotificationMessage.title
        )
    }

    override fun onReceiveDeviceToken(context: Context?, deviceToken: String?) {
        super.onReceiveDeviceToken(context, deviceToken)
        Log.i("Kim.Rowe", "deviceToken = " + deviceToken)
    }

    private fun showNotification(entity: UserMessageEntity?, title: String?, context: Context) {
        // The counter is bumped first, so this notification and its request code get a value that
        // no earlier call in this process used.
        notificationId++
        val notificationHelper = NotificationHelper(context)
        var builder: Notification.Builder? = null
        // With an entity, its title and introduction form the notification, and jumpRule (empty
        // when null) picks where a tap leads.
        val intent: Intent = entity?.let {
            with(it) {
                builder = notificationHelper.createNotification(it.title, introduction)
                createJumpIntent(context, jumpRule ?: "", null)
            }
        } ?: run {
            // Without an entity, non-empty raw text becomes both the title and the body, and a tap
            // fires an empty Intent; null or empty text leaves builder unset.
            when(!TextUtils.isEmpty(title)) {
                true -> {
                    builder = notificationHelper.createNotification(title, title)
                    Intent()
                }
                else -> Intent()
            }
        }
        // Falls back to a notification with empty title and text, for example when the entity is
        // null and the payload was empty, so something is still built to post.
        builder = builder?.let { it } ?: kotlin.run {
            notificationHelper.createNotification("", "")
        }
        builder?.let {
            with(it) {
                setSmallIcon(R.drawable.logo_icon)
                setWhen(System.currentTimeMillis())
                setAutoCancel(true)
                // notificationId also serves as the request code. FLAG_UPDATE_CURRENT replaces
                // extras on a matching earlier PendingIntent, and FLAG_IMMUTABLE supplies the
                // mutability flag that recent Android releases demand.
                val pendingIntent =
                    PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                setContentIntent(pendingIntent)
                // The notification is posted under the same id used as the request code above.
                notificationHelper.showNotification(notificationId, this)
            }
        }
    }

    /**
     * 拼接获得意图
     *
     * @param context 上下文
     * @param url     跳转地址
     * @param bundle  额外信息
     * @return 意图
     */
    private fun createJumpIntent(context: Context, url: String, bundle: Bundle?): Intent {
        var intent: Intent? = null

        // An empty url, which a null jumpRule becomes, skips both branches and ends in the bare
        // Intent returned below.
        if (url.isNotEmpty()) {
            when {
                url.startsWith("bm://") -> {
                    val params = JumpRouter.parseUrlParams(url, bundle)

                    if (params.containsKey("manage_dataid")) {
                        val dataId = params.getString("manage_dataid")

                        // An empty manage_dataid keeps its string value. A non-empty one is
                        // overwritten with an Int from CommonUtils.parseIntOrDefault with default
                        // 0, so receivers must read it with getInt.
                        if (!TextUtils.isEmpty(dataId)) {
                            params.putInt("manage_dataid", CommonUtils.parseIntOrDefault(dataId, 0))
                        }
                    }

                    val names = url.split("[?]".toRegex()).toTypedArray()
                    val name = names[0].split("//".toRegex()).toTypedArray()[1]

                    intent = JumpHelper.createJumpIntent(context, name, params)

                    // The params are added as extras on top of what JumpHelper set; a null intent
                    // from JumpHelper falls through to the bare Intent returned below.
                    intent?.let {
                        with(it) {
                            putExtras(params)
                        }
                    }
                }
                else -> {
                    // Any other non-empty url, such as an http link, opens the web view and passes
                    // the url, with JumpRouter's platform parameters appended, under the "url"
                    // extra.
                    intent = Intent(context, BmWebViewActivity::class.java)
                    val bundle1 = Bundle().apply {
                        putString("url", JumpRouter.appendPlatformParams(context, url))
                    }
                    intent.putExtras(bundle1)
                }
            }
        }

        // The result is never null, so showNotification can always wrap it in its PendingIntent,
        // even when no route matched.
        return intent ?: Intent()
    }
}
