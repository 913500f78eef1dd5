/*
 * Receives broadcasts, but its onReceive body is empty, so each delivered intent is ignored and
 * the context goes unused.
 */
package com.torvenix.pellanix.sandbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
