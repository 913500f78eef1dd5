/*
 * This class restarts an app download. It logs an analytics event with the app name and checks for
 * a network. If one is available, it shows a toast that names Wi-Fi or mobile data, resets the
 * cached download record and passes a refreshed copy to DownManage. Both network branches do the
 * same work and differ only in the toast. Without a network, only a warning toast is shown.
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.tendcloud.tenddata.TCAgent;

public class DownLoadUtils {

    public static void restart(Context context, AppInfo appInfo){
        TCAgent.onEvent(context,"下载管理器-重新下载",appInfo.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()) {
            boolean isWifi = isWifi(context);
            if (isWifi) {
                BMToast.show(context, "当前正在使用wifi进行重新下载");
                AppCache.restartDownloadInfo(appInfo);
                restartDownload(context, appInfo);
            } else {
                BMToast.show(context, "当前正在使用流量进行重新下载");
                AppCache.restartDownloadInfo(appInfo);
                restartDownload(context, appInfo);
            }
        } else {
            BMToast.show(context, "网络还没准备好，清先连接网络");
        }
    }

    /**
     * If there is no active network, getActiveNetworkInfo gives null and the method reports false.
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    private static void restartDownload(Context context, AppInfo appInfo) {
        // The refreshed record from AppCache is the one downloaded. Its status is set to 0 before
        // it goes to DownManage.
        AppInfo downInfo = AppCache.updateAppInfoDownStatus(appInfo);
        downInfo.setAppstatus(0);
        //开始下载
        DownManage.getInstance().down(context, downInfo);
    }
}
