/*
 * Turns in-process local broadcasts into callbacks: building an instance with a Context registers
 * a receiver for the logout, payment-error and payment-success actions. Each matching broadcast is
 * read for its extras and passed to one of three no-op hooks that subclasses override. The Context
 * constructor is the only one that registers anything.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class CallbackListener {
    public static final String ACTION_LOGOUT = "com.torvenix.sdk.ACTION_LOGOUT";
    public static final String ACTION_PAY_ERROR = "com.torvenix.sdk.ACTION_PAY_ERROR";
    public static final String ACTION_PAY_SUCCESS = "com.torvenix.sdk.ACTION_PAY_SUCCESS";

    /**
     * Registers no receiver, so broadcasts never reach the hooks of an instance built this way.
     */
    public CallbackListener() {

    }

    public CallbackListener(Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOGOUT);
        intentFilter.addAction(ACTION_PAY_ERROR);
        intentFilter.addAction(ACTION_PAY_SUCCESS);
        // The anonymous receiver keeps a reference to this instance and calls the hooks through
        // it, so a subclass's overrides run.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("qx", "onReceive..........");
                String action = intent.getAction();
                // An intent with no action matches no branch and is dropped before any comparison.
                if (action == null) {
                    return;
                }
                if (action.equals(ACTION_LOGOUT)) {
                    String uid = intent.getStringExtra("uid");
                    String username = intent.getStringExtra("username");
                    CallbackListener.this.onLogout(uid, username);
                } else if (action.equals(ACTION_PAY_ERROR)) {
                    // A missing "code" extra reads as 0, and missing string extras read as null,
                    // so hooks must accept those defaults.
                    int code = intent.getIntExtra("code", 0);
                    String message = intent.getStringExtra("message");
                    String orderNo = intent.getStringExtra("orderNo");
                    CallbackListener.this.onPaymentError(code, message, orderNo);
                } else if (action.equals(ACTION_PAY_SUCCESS)) {
                    int code = intent.getIntExtra("code", 0);
                    String message = intent.getStringExtra("message");
                    String orderNo = intent.getStringExtra("orderNo");
                    CallbackListener.this.onPaymentSuccess(code, message, orderNo);
                }
            }
        };
        // Only broadcasts sent through this same process-local manager reach the receiver; a
        // system-wide broadcast of these actions does not.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Empty by default; a subclass overrides only the hooks it needs.
     */
    public void onLogout(String uid, String username) {

    }

    public void onPaymentError(int code, String message, String orderNo) {

    }

    public void onPaymentSuccess(int code, String message, String orderNo) {

    }
}
