// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: it connects to no push
// server and delivers no message; it makes the install's client id, starts the app's push service and hands the id to the app's receiver.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's long-running service; the stand-in keeps no connection, so it binds nothing. Once
 * started it hands the install's client id to the app's receiver (its GTIntentService).
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String clientId = PushManager.getInstance().getClientid(this);
        if (clientId != null) {
            PushManager.startAppService(this, GTIntentService.class,
                    new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
        return START_NOT_STICKY;
    }
}
