/*
 * Starts ApkDownloadService with the apk info only when invokeDownload is true and the network
 * type is 1; otherwise it silently does nothing.
 */
package com.valretix.room.valretix.utils;

import android.content.Context;
import android.content.Intent;

import com.valretix.adutil.download.ApkDownloadService;
import com.valretix.common.utils.ContextUtil;
import com.valretix.room.valretix.download.ApkDownloadInfo;

public class ApkDownloadHelper {
    public static void downloadApk(Context context, ApkDownloadInfo apkInfo, boolean invokeDownload) {
        if (invokeDownload && 1 == ContextUtil.getNetworkTypeInt(context)) {
            Intent downloadIntent = new Intent(context, ApkDownloadService.class);
            // The extra key and the service class differ from ClickJumper.invokeDownloadApk, which
            // uses APKDownloadService and the key "apk".
            downloadIntent.putExtra("extra_ad_data", apkInfo);
            context.startService(downloadIntent);
        }
    }
}
