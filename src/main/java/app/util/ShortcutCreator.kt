/*
 * Asks the launcher to pin a home-screen shortcut for a mini app: the shortcut id is the app id,
 * its label the app name, its icon the downloaded app icon or logo_icon if the download fails, and
 * it opens SchemeActivity with the app id as the "shortcut_appid" extra. createShortcut uses the
 * platform ShortcutManager and needs API 26, while createShortcutCompat goes through AndroidX.
 * Both pass a broadcast PendingIntent for CloudReceiver as the callback and differ in how they
 * react afterwards.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.dialog.DialogFactory
import com.bumptech.glide.Glide
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.ui.SchemeActivity
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.webmodule.receiver.CloudReceiver
import com.torvenix.pellanix.basecommons.weight.setting.ShortcutPermission
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo

object ShortcutCreator {

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.O)
    fun createShortcut(context: Context, miniAppInfo: MiniAppInfo){
        // Nothing happens at all when the launcher does not support pin requests.
        var  shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        if (shortcutManager.isRequestPinShortcutSupported) {
            val bitmap = try{
                // submit().get() blocks the calling thread until Glide delivers the bitmap; any
                // exception leaves bitmap null.
                Glide.with(context).asBitmap().load(miniAppInfo.iconUrl).submit().get()
            } catch (e:Exception){
                Log.e("Alex.Rowe", "addShortcut: icon get failed.", e)
                null
            }
            val icon = if (bitmap == null){
                Icon.createWithResource(context, R.drawable.logo_icon)
            }else{
                Icon.createWithBitmap(bitmap)
            }

            val intent = Intent(context, SchemeActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("shortcut_appid",miniAppInfo.appId)

            // Using appId as the shortcut id means a repeat request for the same mini app reuses
            // that id.
            val pinShortcutInfo = ShortcutInfo.Builder(context, miniAppInfo.appId)
                .setIcon(icon)
                .setShortLabel(miniAppInfo.name)
                .setIntent(intent)
                .build()

            val broadcastIntent =  Intent(context, CloudReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent
            // for CloudReceiver.
            val pIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // A false result means the request was not accepted, and the user gets a toast about
            // the shortcut permission instead.
            val bo = shortcutManager.requestPinShortcut(pinShortcutInfo, pIntent.intentSender)
            if (!bo){
                ToastUtils.show("请前往设置开启快捷方式权限")
            }
        }
    }


    /**
     * Works below API 26 as well, since ShortcutManagerCompat handles the version check.
     */
    fun createShortcutCompat(context: Context, miniAppInfo: MiniAppInfo){
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val bitmap = try{
                Glide.with(context).asBitmap().load(miniAppInfo.iconUrl).submit().get()
            } catch (e:Exception){
                Log.e("Alex.Rowe", "addShortcut: icon get failed.", e)
                null
            }
            val icon = if (bitmap == null){
                IconCompat.createWithResource(context, R.drawable.logo_icon)
            }else{
                IconCompat.createWithBitmap(bitmap)
            }

            val intent = Intent(context, SchemeActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("shortcut_appid",miniAppInfo.appId)

            val pinShortcutInfo = ShortcutInfoCompat.Builder(context, miniAppInfo.appId)
                .setIcon(icon)
                .setShortLabel(miniAppInfo.name)
                .setIntent(intent)
                .build()

            val broadcastIntent =  Intent(context, CloudReceiver::class.java)
            val pIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The return value is ignored; whether to prompt the user is decided by
            // ShortcutPermission.checkPermission below.
            ShortcutManagerCompat.requestPinShortcut(context,pinShortcutInfo, pIntent.intentSender)

            // Results 0 and 2 show nothing; any other result shows a dialog whose button index 3
            // opens the app's settings page.
            if (ShortcutPermission.checkPermission(context) == 0 || ShortcutPermission.checkPermission(context) == 2 ){

            } else {
                DialogFactory.buildInfoDialog(context,"创建桌面快捷方式提醒","已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限","知道了","开启权限",object :
                    BmCommonDialog.DialogListener{
                    override fun onViewClick(dialog: BmCommonDialog?, buttonIndex: Int) {
                        when(buttonIndex) {
                            3 -> {

                                SystemUtil.openAppSettings(context)
                            }
                        }
                    }

                }).show()
            }
        }
    }
}
