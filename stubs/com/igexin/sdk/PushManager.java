// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: it connects to no push
// server and delivers no message; it makes the install's client id, starts the app's push service and hands the id to the app's receiver.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts push for the app: the client id of this install is made once and kept, and the app's
     * push service (its manifest's subclass of PushService) is started, which hands the id on.
     */
    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        startAppService(context, PushService.class, new Intent());
    }

    /** Starts the app's service of that type as its manifest names it; false when it names none. */
    static boolean startAppService(Context context, Class<?> type, Intent intent) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                Class<?> c = Class.forName(service.name, false, PushManager.class.getClassLoader());
                if (type.isAssignableFrom(c) && c != type) {
                    context.startService(intent.setClassName(context, service.name));
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException ignored) {
        }
        return false;
    }

    /** The client id, or null before initialize. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public void registerPushActivity(Context context, Class<? extends Activity> activityClass) {
    }

    public boolean setHwBadgeNum(Context context, int num) {
        return false;
    }
}
