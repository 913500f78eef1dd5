package com.valretix.core.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valretix.core.ClientProperties;

import java.util.ArrayList;

/**
 * Hands system broadcasts (connectivity changes) on, by their action, to the SDK parts kept in
 * ClientProperties.sActionReceiver.
 */
public class NetworkReceiver extends BroadcastReceiver {
    public interface ActionReceiver {
        void onMessageReceived(String extra);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Object receiver : new ArrayList<>(ClientProperties.sActionReceiver.values())) {
            if (receiver instanceof ActionReceiver) {
                ((ActionReceiver) receiver).onMessageReceived(intent.getAction());
            }
        }
    }
}
