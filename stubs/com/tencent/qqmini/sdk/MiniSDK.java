// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games), which
// no registry serves: it runs no mini game, it only logs the launch.
package com.tencent.qqmini.sdk;

import android.content.Context;
import android.util.Log;

public class MiniSDK {

    public static void init(Context context) {
    }

    public static void startMiniApp(Context context, String appId) {
        Log.i("MiniSDK", "startMiniApp " + appId);
    }
}
