package com.cmcm.cmgame.cloudconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.cloudconfig.network.NetworkUtils;

/**
 * On screen-on and on connectivity changes, loads the cloud config again once the network is up
 * (CloudConfigManager.loadConfig does nothing within its refresh interval).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            CloudConfigManager.refresh();
        }
    }
}
