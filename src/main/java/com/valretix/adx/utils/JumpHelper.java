package com.valretix.adx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.room.valretix.download.APKDownloadService;
import com.valretix.room.valretix.download.ApkDownloadInfo;

/**
 * Follows the click of a self-platform (ADX) ad by its jump type: the deep link when its app is
 * installed, else 0/7 download the app in the app, 1 opens the app market, 2 and 3 open the
 * target page (3, the in-app browser, is done once the page is handed on).
 */
public class JumpHelper {
    public static final String TAG = "ValretixAds_JumpHelper";
    private static final JumpHelper INSTANCE = new JumpHelper();

    public static JumpHelper getInstance() {
        return INSTANCE;
    }

    public void jump(Activity activity, AdData adData, String blockId, JumpListener listener) {
        AdData.AdInfo adInfo = adData == null || adData.getAdInfos() == null || adData.getAdInfos().isEmpty()
                ? null : adData.getAdInfos().get(0);
        if (activity == null || adInfo == null || adInfo.getBasicInfo() == null) {
            LogUtil.w(TAG, "jump: no ad to follow");
            return;
        }
        AdData.BasicInfo basic = adInfo.getBasicInfo();
        try {
            if (!TextUtils.isEmpty(basic.getDeepLink()) && !TextUtils.isEmpty(basic.getPackageName())
                    && ContextUtil.isApplicationInstalled(activity, basic.getPackageName())) {
                view(activity, basic.getDeepLink());
            } else if (basic.getJumpType() == AdData.JUMP_TYPE_SILENT_DOWNLOAD || basic.getJumpType() == AdData.JUMP_TYPE_NOTIFICATION) {
                AdxReportHelper.report(adInfo, blockId, "41");
                ApkDownloadInfo apk = new ApkDownloadInfo();
                apk.url = basic.getTargetUrl();
                apk.packageName = basic.getPackageName();
                apk.jumpType = basic.getJumpType();
                apk.title = basic.getAdName();
                apk.deepLink = basic.getDeepLink();
                apk.md5 = basic.getFileSum();
                activity.startService(new Intent(activity, APKDownloadService.class).putExtra("apk", apk));
            } else if (basic.getJumpType() == AdData.JUMP_TYPE_APP_STORE) {
                AdxReportHelper.report(adInfo, blockId, "12");
                view(activity, "market://details?id=" + basic.getPackageName());
            } else {
                AdxReportHelper.report(adInfo, blockId, basic.getJumpType() == AdData.JUMP_TYPE_DIY_BROWSER ? "11" : "10");
                view(activity, basic.getTargetUrl());
                if (basic.getJumpType() == AdData.JUMP_TYPE_DIY_BROWSER && listener != null) {
                    listener.onBrowserClose();
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "jump failed: " + e.getMessage());
        }
    }

    private static void view(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
