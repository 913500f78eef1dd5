/*
 * Creates a pinned home-screen shortcut for a game. createShortcut loads the icon with Glide into
 * GlideIconTarget, and its success or failure callback calls pinShortcut with the bitmap or with
 * null. pinShortcut builds either an app-detail launch intent or a web-view intent. It then asks
 * ShortcutManagerCompat to pin the shortcut, with a broadcast to CloudReceiver as the result
 * callback, and may show a dialog that leads the user to the app settings. Nothing happens when
 * pin requests are unsupported.
 */
package app.shortcut

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.setting.ShortcutPermission
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.webmodule.receiver.CloudReceiver
import app.dialog.DialogFactory
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ChannelUtils
import app.util.PackageInfoHelper

/**
 * 桌面快捷方式工具，与 [CloudReceiver] 监听到的结果广播配套。
 */
object ShortcutHelper {

    /**
     * 加载游戏图标后请求系统 Pin 快捷方式。
     */
    fun createShortcut(
        context: Context,
        gameName: String,
        icon: String,
        appId: String,
        url: String,
        useGameIntent: Boolean
    ) {
        val options = RequestOptions()
        // Decodes the icon at a fixed 64×64 pixels.
        options.override(64, 64)
        Glide.with(context)
            .asBitmap()
            .load(icon)
            .apply(options)
            .into(GlideIconTarget(gameName, context, appId, url, useGameIntent))
    }

    private fun pinShortcut(
        gameName: String,
        context: Context,
        appId: String,
        resource: Bitmap?,
        shortcutsUrl: String,
        useGameIntent: Boolean
    ) {
        // All work sits inside this check, so without pin support no shortcut is requested and no
        // dialog is shown.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent: Intent
            if (useGameIntent) {
                intent = Intent()
                // Explicit component in this app's own package. In this branch, shortcutsUrl is
                // sent as the packageName extra.
                intent.component = ComponentName(
                    PackageInfoHelper.AppVersionUtils.getPackageName(context),
                    "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity"
                )
                intent.putExtra("packageName", shortcutsUrl)
                intent.putExtra("gameName", gameName)
                intent.putExtra("appId", appId)
                intent.putExtra("channel", ChannelUtils.getChannel(context))
                // User id and token come from the cached current user; with no user cached, userId
                // is 0 and token is null.
                intent.putExtra("userId", SystemUserCache.accessor.getCurrentUser()?.userId?.toInt() ?:  0)
                intent.putExtra("platformId", 1)
                intent.putExtra("productId", 4)
                intent.putExtra("statisticsNo", ChannelUtils.getChannelNumberOrDefault(context))
                intent.putExtra("token", SystemUserCache.accessor.getCurrentUser()?.token)
                intent.putExtra("versionCode", ChannelUtils.getVersionCode(context).toString())
                // NEW_TASK is added only to the app-detail intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = Intent(context, BmWebViewActivity::class.java)
                intent.putExtra("url", shortcutsUrl)
            }
            // Both branches end up with ACTION_VIEW and the launcher category; a shortcut intent
            // without an action would be rejected when the ShortcutInfo is built.
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.action = Intent.ACTION_VIEW
            // The shortcut id is "bm" plus appId (appId 42 gives bm42), so repeated calls for one
            // game reuse the same id. A null bitmap falls back to the logo_icon drawable.
            val pinShortcutInfo =
                ShortcutInfoCompat.Builder(context, "bm$appId")
                    .setIcon(
                        if (resource == null)
                            IconCompat.createWithResource(context, R.drawable.logo_icon)
                        else IconCompat.createWithBitmap(resource)
                    )
                    .setShortLabel(gameName)
                    .setIntent(intent)
                    .build()
            //快捷方式固定成功后，系统通过该广播回调 CloudReceiver
            val shortcutCallbackIntent = PendingIntent.getBroadcast(
                context, 0,
                Intent(context, CloudReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous callback PendingIntent
            // on each call. The dialog below is shown right after the request, without waiting for
            // the CloudReceiver broadcast.
            ShortcutManagerCompat.requestPinShortcut(
                context,
                pinShortcutInfo,
                shortcutCallbackIntent.intentSender
            )

            //权限状态不为 0 或 2 时，弹窗提示用户开启创建桌面快捷方式权限
            if (ShortcutPermission.getPermissionState(context) != 0 && ShortcutPermission.getPermissionState(context) != 2) {
                // Info dialog whose listener opens the app settings when view id 3 is clicked.
                DialogFactory.buildInfoDialog(
                    context,
                    "创建桌面快捷方式提醒",
                    "已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限",
                    "知道了",
                    "开启权限",
                    ShortcutPermissionDialogListener(context)
                ).show()
            }
        }
    }

    /**
     * Keeps the context that SystemUtil uses to open this app's settings page.
     */
    class ShortcutPermissionDialogListener(private val context: Context) :
        BmCommonDialog.DialogListener {
        override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
            if (viewId == 3) {
                SystemUtil.openAppSettings(context)
            }
        }
    }

    /** 图标加载结束（成功或失败）后创建快捷方式。 */
    class GlideIconTarget(
        private val gameName: String,
        private val context: Context,
        private val appId: String,
        private val shortcutsUrl: String,
        private val useGameIntent: Boolean
    ) : Target<Bitmap> {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            pinShortcut(gameName, context, appId, resource, shortcutsUrl, useGameIntent)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            pinShortcut(gameName, context, appId, null, shortcutsUrl, useGameIntent)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadStarted(placeholder: Drawable?) {

        }

        /**
         * Never calls cb, yet loading still proceeds, because the 64×64 override in createShortcut
         * gives Glide the size without asking the target.
         */
        override fun getSize(cb: SizeReadyCallback) {

        }

        override fun onStop() {

        }

        override fun onStart() {

        }

        override fun onDestroy() {

        }

        override fun setRequest(request: Request?) {

        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        override fun getRequest(): Request? {
            return null
        }

    }
}
