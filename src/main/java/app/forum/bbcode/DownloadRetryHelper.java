/*
 * Restarts an app download after checking connectivity. restartDownload logs a statistics event
 * and shows a toast saying whether Wi-Fi or mobile data will be used. It then removes the cached
 * entry and calls startDownload, which prepares the entry, resets its status to 0 and hands it to
 * DownloadStarter.
 */
package app.forum.bbcode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;

import app.download.DownloadCache;
import app.download.control.DownloadStarter;
import app.util.StatisticsUtils;
import app.util.ToastUtils;

public class DownloadRetryHelper {
    /**
     * 重新下载app 准备参数
     */
    public static void restartDownload(Context context, AppInfo appInfo) {
          /*点击重试的时候统计*/
        StatisticsUtils.onEvent(context, "下载管理器-重新下载", appInfo.getAppname());
        // With no network, nothing is deleted or started; only the toast asking the user to
        // connect is shown.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifiConnected(context)) {
                ToastUtils.show(context, "当前正在使用wifi进行重新下载");
            } else {
                ToastUtils.show(context, "当前正在使用流量进行重新下载");
            }
            // Deletion has to come before startDownload, which prepares the entry again through
            // DownloadCache.prepareDownload.
            DownloadCache.deleteApp(appInfo);
            startDownload(context, appInfo);
        } else {
            ToastUtils.show(context, "网络还没准备好，清先连接网络");
        }
    }


    /**
     * 开始下载
     */
    public static void startDownload(Context context, AppInfo appInfo) {
        appInfo = DownloadCache.prepareDownload(appInfo);
        // The prepared object returned by DownloadCache replaces the argument, so the status reset
        // and the start both act on that object.
        appInfo.setAppstatus(0);
        DownloadStarter.getInstance().startDownload(context, appInfo, true);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // A null active network counts as not Wi-Fi, so in that case restartDownload shows the
        // mobile-data toast.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
