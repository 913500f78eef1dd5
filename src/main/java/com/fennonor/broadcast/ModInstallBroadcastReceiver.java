/*
 * Turns install-status broadcasts into an EventBus Message with what = -1002. Status 1 sets arg1 =
 * 1 and obj to the package name; any other status leaves arg1 0 and obj null.
 */
package com.fennonor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class ModInstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            Message msg = new Message();

            // A missing extra defaults to 0 and is handled like a non-success status.
            int status = intent.getIntExtra("app_status", 0);
            if (status == 1) {
                msg.arg1 = 1;
                msg.obj = intent.getStringExtra("app_pkg");
            }
            //安装后修改标志
            msg.what = -1002;
            EventBus.getDefault().post(msg);
        }
    }
}
