// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: it connects to no push
// server and delivers no message; it keeps only what the app reads back (the client id).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's long-running service; the stand-in keeps no connection, so it binds nothing.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
