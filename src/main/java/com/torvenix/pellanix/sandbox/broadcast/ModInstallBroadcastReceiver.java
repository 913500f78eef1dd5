/*
 * Turns an install-result broadcast into an android.os.Message and posts it on the default
 * EventBus.
 */
package com.torvenix.pellanix.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 灵犀游戏库用于获取mod包安装成功的广播
 * 接收广播之后利用EventBus发送消息出去
 * */
public class ModInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null){
            Message message = new Message();
            // A missing extra defaults to 0 and is handled like a failure. Any value other than 0
            // or 1 also leaves arg1 at 0 and obj null.
            int type = intent.getIntExtra("app_status", 0);
            switch (type){
                case 0://安装失败
                    break;
                case 1://安装成功
                    message.arg1 = 1;
                    message.obj = intent.getStringExtra("app_pkg");
                    break;
            }
            // Set after the switch so that every outcome is posted with the same tag, and
            // subscribers tell the results apart by arg1.
            message.what = -1002;
            EventBus.getDefault().post(message);
        }
    }
}
