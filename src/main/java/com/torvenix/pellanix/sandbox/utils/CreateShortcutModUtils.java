/*
 * Pins a launcher shortcut that reopens a sandboxed game through the host's default-open activity.
 * It also offers the legacy broadcast that removes a shortcut and a launcher-database query that
 * checks for one. addShortCutCompact builds the intent and icon and requests pinning. It then uses
 * ShortcutPermission.check to decide between calling the remote listener and, on MIUI, showing a
 * toast.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.torvenix.pellanix.basecommons.weight.ShortcutReceiver;
import com.torvenix.pellanix.sandbox.R;
import com.fennonor.aidl.IResultListener;

import app.util.BitmapUtils;

/**
 * 类描述：Mod64位机-快捷方式
 */
public class CreateShortcutModUtils {

    /**
     * 创建桌面图标
     */
    public static void addShortCutCompact(String appName, String packageName, Drawable icon, boolean is64bit ,Context context ,IResultListener resultListener) {
        Log.w("lxy_shortcut", "桌面快捷方式3 " +  ShortcutManagerCompat.isRequestPinShortcutSupported(context));
        // When pinning is unsupported the method does nothing and the listener is never called.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent intent = new Intent();
            // The target activity is named by a string; the extras tell it which package to
            // launch, its name, its bitness, and that it came from a mod shortcut.
            intent.setComponent(new ComponentName(context.getPackageName(), "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity"));
            intent.putExtra("packageName", packageName);
            intent.putExtra("gameName", appName);
            intent.putExtra("modshortcut", true);
            intent.putExtra("is64Apk", is64bit);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_VIEW);


            // The shortcut id is "bm" plus the package name, so each package maps to one id.
            final StringBuffer stringBuffer = new StringBuffer("bm").append(packageName);
            Log.w("lxy_shortcut", "桌面快捷方式4 ");
            final ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, stringBuffer.toString());
            IconCompat    iconCompat;
            // A null icon falls back to the app logo resource.
            if (icon == null) {
                iconCompat=IconCompat.createWithResource(context, R.drawable.logo_icon);
            } else {
               iconCompat=IconCompat.createWithBitmap(BitmapUtils.drawableToBitmap(icon));
           }
            Log.w("lxy_shortcut","桌面快捷方式5 " + builder);
            ShortcutInfoCompat shortcutCompat = builder.setIcon(iconCompat).setShortLabel(appName).setIntent(intent).build();


            // The launcher calls ShortcutReceiver through this when the pin is confirmed.
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ShortcutReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
            Log.w("lxy_shortcut","桌面快捷方式6 "+ shortcutCompat+" , "+shortcutCallbackIntent);
            // requestPinShortcut is only invoked inside this log statement, so removing or
            // changing the log line would stop the pin request.
            Log.w("lxy_shortcut","桌面快捷方式7 "+ ShortcutManagerCompat.requestPinShortcut(context, shortcutCompat, shortcutCallbackIntent.getIntentSender())+" , "+ShortcutPermission.check(context)+ " , " + ShortcutPermission.check(context));
            // Check results 0 and 2 take the else branch; any other value reports "shortcutAdd" =
            // "true" to the listener.
            if (ShortcutPermission.check(context) != 0 && ShortcutPermission.check(context) != 2) {

                if (resultListener != null) {
                    try {
                        Log.w("lxy_shortcut","桌面快捷方式8 ");
                        resultListener.netDataCallBack("shortcutAdd", "true");
                    }catch (RemoteException e){
                        Log.w("lxy_shortcut","桌面快捷方式11 ");
                        e.printStackTrace();
                    }
                }
                Log.w("lxy_shortcut","桌面快捷方式10 ");
            } else {
                if (RomUtil.isMiuiRom()) {
                    Toast.makeText(context.getApplicationContext(), appName + " 桌面快捷方式添加成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 删除快捷方式
     *
     * @param name       删除 捷方式的名称
     * @param activityCls 点击快捷方式后将转向的
     */
    public static void deleteShortCut(Activity activity, String name, Class<?> activityCls) {
        // Uses the legacy uninstall broadcast; launchers match the removal by the name and by an
        // intent equal to the one the shortcut was created with.
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 获取快捷键的显示名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        // 快捷方式的动作
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(activity, activityCls);
        shortcutIntent.setAction("android.intent.action.MAIN");
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        activity.sendBroadcast(shortcut);
        Log.w("lxy_shortcut", "是否存在： $boolean");
    }


    /**
     * 判断 捷方式是否存在
     *
     * @param name     判断 捷方式的名称
     */
    public static boolean hasShortcut(Activity activity, String name) {
        boolean result = false;
        String url = "";
        // Parses the string SDK level: below 8 it queries the old launcher provider, otherwise the
        // launcher2 provider. The result is true when any favorite's title equals name, and false
        // when the cursor is null.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            url = "content://com.android.launcher.settings/favorites?notify=true";
        } else {
            url = "content://com.android.launcher2.settings/favorites?notify=true";
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(Uri.parse(url), null, "title=?", new String[]{name}, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = true;
        }
        if (cursor != null)
            cursor.close();

        return result;
    }
}
