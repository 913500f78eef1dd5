/*
 * When a broadcast carries a non-empty packageName extra, stores "success" for that package in
 * ModTimerTask.StatusMap; a missing or empty name changes nothing.
 */
package com.fennonor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.sandbox.utils.ModTimerTask;

public class StartStatusBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName =  intent.getStringExtra("packageName");
        if(!TextUtils.isEmpty(packageName)){
            // A later broadcast for the same package overwrites the entry with the same value.
            ModTimerTask.StatusMap.put(packageName, "success");
            Log.i("janus_test", "接受启动状态广播: packageName "+packageName+" " + ModTimerTask.StatusMap.get(packageName));
        }
    }
}
