// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: it connects to no push
// server and delivers no message; it keeps only what the app reads back (the client id).
package com.igexin.sdk;

import android.app.Activity;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    /** The push SDK's wake-up activity has nothing to start here, so it closes. */
    public void onActivityCreate(Activity activity) {
        activity.finish();
    }
}
