package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;

/**
 * Network changes: when the phone falls back to mobile data and the user allows downloads on Wi-Fi
 * only, the running downloads are paused (they resume from their saved bytes later).
 */
public class BMWifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BmNetWorkUtils.isMobileData() && BmSetting.getIsOnlyWifiDown()) {
            try {
                BMDownloadService.getDownloadManager(context).stopAllDownloadOkhttp();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
