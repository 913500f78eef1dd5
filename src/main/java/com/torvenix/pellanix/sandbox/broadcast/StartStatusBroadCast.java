/*
 * Records that a package reported its start by storing "success" under that package name in
 * ModTimerTask.StatusMap, then logs the stored value.
 */
package com.torvenix.pellanix.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.sandbox.utils.ModTimerTask;

public class StartStatusBroadCast  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName= intent.getStringExtra("packageName");
        // Empty or missing package names are skipped, so no entry is ever made under an empty key.
        if (!TextUtils.isEmpty(pkgName)){
            ModTimerTask.StatusMap.put(pkgName,"success");
            Log.i("janus_test", "接收启动状态广播: packageName "  + pkgName + " " + ModTimerTask.StatusMap.get(pkgName));
        }
    }
}
