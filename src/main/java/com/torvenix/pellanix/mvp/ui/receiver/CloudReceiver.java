/*
 * Broadcast receiver that logs each received intent under the tag "lxy".
 */
package com.torvenix.pellanix.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 手机云电话广播接收器
 */
public class CloudReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        intent.getStringExtra("phoneNum");
        Log.i("lxy",intent.toString());
    }
}
