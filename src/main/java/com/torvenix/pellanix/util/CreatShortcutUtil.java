/*
 * Pins a home-screen shortcut that opens BmWebViewActivity at a given URL. The public method loads
 * the icon with Glide at 64x64 and hands off to the private overload whether the load succeeds or
 * fails. That overload falls back to the bundled logo when it gets no bitmap. On launchers that
 * support pinning, it requests the pin with a CloudReceiver broadcast as the result callback and
 * then shows a two-button notice dialog.
 */
package com.torvenix.pellanix.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.receiver.CloudReceiver;

public class CreatShortcutUtil {
    /**
     * 添加快捷方式
     * @param gameName 快捷方式名称
     * @param iconUrl 快捷方式图标地址
     * @param url 快捷方式资源地址
     */
    public static void addShortCutCompact(Context context, String gameName, String iconUrl, String appId, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // With override(64, 64) set, Glide has the target size up front, so the request does not
        // depend on getSize, which does nothing in this target.
        requestOptions.override(64, 64);
        Glide.with(context).asBitmap().load(iconUrl).apply(requestOptions).into(new Target<Bitmap>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed icon load still creates the shortcut, passing a null bitmap so the logo
                // resource is used instead.
                addShortCutCompact(gameName, context, appId, null, url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                addShortCutCompact(gameName, context, appId, resource, url);
            }

            @Override
            public void getSize(@NonNull SizeReadyCallback cb) {
            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {
            }

            @Nullable
            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void setRequest(@Nullable Request request) {
            }
        });
    }

    private static void addShortCutCompact(String gameName, Context context, String appId, Bitmap icon, String url) {
        // On launchers without pin support, nothing happens at all, and no dialog is shown either.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            //创建跳转
            Intent shortcutInfoIntent = new Intent(context, BmWebViewActivity.class);
            shortcutInfoIntent.putExtra("url", url);
            // A shortcut intent must carry an action or building the ShortcutInfo fails, so VIEW
            // is set here.
            shortcutInfoIntent.addCategory("android.intent.category.LAUNCHER");
            shortcutInfoIntent.setAction("android.intent.action.VIEW");
            // The shortcut id is "bm" followed by appId, so pinning the same appId again reuses
            // the same id.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, "bm" + appId)
                    .setIcon(icon == null ? IconCompat.createWithResource(context, com.torvenix.forum.R.drawable.logo_icon) : IconCompat.createWithBitmap(icon))
                    .setShortLabel(gameName)
                    .setIntent(shortcutInfoIntent)
                    .build();
            Intent pinnedShortcutCallbackIntent = new Intent(context, CloudReceiver.class);
            // With request code 0 and FLAG_CANCEL_CURRENT, each new request cancels the previous
            // callback PendingIntent and replaces it.
            PendingIntent successCallback = PendingIntent.getBroadcast(
                    context,
                    /* request code  */0,
                    pinnedShortcutCallbackIntent,
                    /* flags         */PendingIntent.FLAG_CANCEL_CURRENT);

            ShortcutManagerCompat.requestPinShortcut(context,
                    shortcutInfo,
                    successCallback.getIntentSender());

            // The dialog is shown right after the pin request, without waiting for the
            // CloudReceiver callback, which is why its text only says the shortcut was attempted.
            BMDialogUtils.getDialogTwoBtn(context, "创建桌面快捷方式提醒", "已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限", "知道了", "开启权限", (dialog, which) -> {
                // 点击“开启权限”时跳转到系统权限设置
                if (which == 3) {
                    PermissionUtil.toOtherRomPermission(context);
                }
            }).show();
        }
    }
}
