/*
 * Decides what an ad click does from the apk info and the plan's jump type. A deep link into an
 * already installed app takes priority. Otherwise, when a URL is present, the jump type chooses an
 * in-app download (with a mobile-data confirmation dialog when the network type is 0), the app
 * store, the system browser, or only a callback for the internal browser. Each branch except the
 * deep link posts a report through ADXReporter. It also notifies the optional JumpCallback, which
 * may be null.
 */
package com.valretix.room.valretix.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ToastUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.room.valretix.adx.base.AdxPlan;
import com.valretix.room.valretix.download.APKDownloadService;
import com.valretix.room.valretix.download.ApkDownloadInfo;

public class ClickJumper {
    public static final String TAG = "ValretixAds_ClickJumper";

    /**
     * Each path calls at most one or two of these methods. onJUmpDialogClose fires for both dialog
     * buttons, and confirming also fires onInvokeDownloadApk afterwards.
     */
    public interface JumpCallback {

        //跳转到应用市场
        void onJumpToGooglePlay();

        //调起确认下载窗口
        void onJumpDialogOpen();

        //调起下载组件
        void onInvokeDownloadApk();

        //调起系统浏览器
        void onJumpSystemWebBrowser();

        //调起内部浏览器
        void onJumpInternalWebBrowser();

        //调起deeplink
        void onJumpDeepLink();

        //用户取消下载
        void onJUmpDialogClose();

    }

    /**
     * The report extra is a builder with plan fields but no event type, so the download service
     * receives the plan details for its own reporting.
     */
    public static void invokeDownloadApk(Context context, AdxPlan adxPlan, ApkDownloadInfo apk) {
        Intent download = new Intent(context, APKDownloadService.class);
        download.putExtra("apk", apk);
        download.putExtra("report", ADXReporter.build(adxPlan));
        context.startService(download);
    }

    /**
     * A null apkInfo returns silently without a callback. adxPlan must be non-null because its
     * jump type is read unconditionally.
     */
    public static void jump(final Context context, final AdxPlan adxPlan, final ApkDownloadInfo apkInfo, final JumpCallback jumpCallback) {
        if (apkInfo == null) {
            LogUtil.d(TAG, "jump: apk info is empty");
            return;
        }
        LogUtil.d(TAG, "jump: jumpType=" + adxPlan.getJumpType());

        // A deep link is used only when the deep link and package name are both non-empty and that
        // package is installed; otherwise the URL branches below are tried.
        if (!TextUtils.isEmpty(apkInfo.deepLink) && !TextUtils.isEmpty(apkInfo.packageName) && ContextUtil.isApplicationInstalled(context, apkInfo.packageName)) {
            LogUtil.d(TAG, "deepLink uri=" + apkInfo.deepLink);
            Uri uri = null;
            try {
                uri = Uri.parse(apkInfo.deepLink);
                //Implicit scheme definition (action=VIEW) must match Intent-filter
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.d(TAG, "deepLink failed by " + e.getMessage());
                e.printStackTrace();
            }
            // onJumpDeepLink runs even when parsing or launching threw, because it sits outside
            // the try block.
            if (jumpCallback != null) {
                jumpCallback.onJumpDeepLink();
            }
        } else {
            // An empty URL ends the click with no report and no callback, even for the app-store
            // type, which uses deepLink rather than url.
            if (!TextUtils.isEmpty(apkInfo.url)) {
                // jump types 0 and 7 download inside the app
                if (AdData.JUMP_TYPE_SILENT_DOWNLOAD == adxPlan.getJumpType() || AdData.JUMP_TYPE_NOTIFICATION == adxPlan.getJumpType()) {
                    // With network type 1 the download starts immediately after reporting event
                    // "41".
                    if (1 == ContextUtil.getNetworkTypeInt(context)) {
                        ADXReporter.report(adxPlan, "", "41");
                        invokeDownloadApk(context, adxPlan, apkInfo);
                        if (jumpCallback != null) {
                            jumpCallback.onInvokeDownloadApk();
                        }
                    } else if (ContextUtil.getNetworkTypeInt(context) == 0) {
                        // The dialog cannot be cancelled by back or by touching outside, so only
                        // the two buttons close it. Confirming reports "41" and starts the
                        // download after dismissing.
                        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle("警告")
                                .setMessage("当前网络环境为移动网络，下载需要消耗流量，是否继续下载？")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (jumpCallback != null) {
                                            jumpCallback.onJUmpDialogClose();
                                        }
                                        dialog.dismiss();
                                        ADXReporter.report(adxPlan, "", "41");
                                        invokeDownloadApk(context, adxPlan, apkInfo);
                                        if (jumpCallback != null) {
                                            jumpCallback.onInvokeDownloadApk();
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (jumpCallback != null) {
                                            jumpCallback.onJUmpDialogClose();
                                        }
                                        dialog.dismiss();
                                    }
                                }).create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        if (jumpCallback != null) {
                            // onJumpDialogOpen is called before show(), so the callback learns of
                            // the dialog before it appears.
                            jumpCallback.onJumpDialogOpen();
                        }
                        alertDialog.show();
                    } else {
                        ToastUtil.makeShortToast(context, "network error");
                        return;
                    }
                } else if (AdData.JUMP_TYPE_APP_STORE == adxPlan.getJumpType()) {
                    // Report "12" and the callback come before any launch attempt, so both happen
                    // even if neither store page opens.
                    ADXReporter.report(adxPlan, "", "12");
                    if (jumpCallback != null) {
                        jumpCallback.onJumpToGooglePlay();
                    }
                    try {
                        String url = "market://details?id=" + apkInfo.deepLink;
                        LogUtil.d(TAG, "jump to application market： " + url);
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        //could not open google play app,to open google play webview
                        String url = "https://play.google.com/store/apps/details?id=" + apkInfo.deepLink;
                        LogUtil.d(TAG, "jump to system webview market : " + url);
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else if (AdData.JUMP_TYPE_SYSTEM_BROWSER == adxPlan.getJumpType()) {
                    Log.d(TAG, "jump to system browser. ");
                    // The report and callback happen before parsing, so launch failures caught
                    // below are only printed.
                    ADXReporter.report(adxPlan, "", "10");
                    if (jumpCallback != null) {
                        jumpCallback.onJumpSystemWebBrowser();
                    }
                    Uri uri;
                    try {
                        uri = Uri.parse(apkInfo.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AdData.JUMP_TYPE_DIY_BROWSER == adxPlan.getJumpType()) {
                    // Only event "11" and the callback happen here; no page is opened in this
                    // method. Any jump type not matched here does nothing.
                    ADXReporter.report(adxPlan, "", "11");
                    Log.d(TAG, "jump to internal browser. ");
                    if (jumpCallback != null) {
                        jumpCallback.onJumpInternalWebBrowser();
                    }
                }
            }
        }
    }
}
