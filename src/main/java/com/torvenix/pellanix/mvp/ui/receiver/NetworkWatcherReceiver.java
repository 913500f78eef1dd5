/*
 * Broadcast receiver whose onReceive takes no action on any intent it receives.
 */
package com.torvenix.pellanix.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkWatcherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
