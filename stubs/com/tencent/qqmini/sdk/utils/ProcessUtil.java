// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtil {
    public static String getCurrentProcessName(Context context) {
        return Application.getProcessName();
    }
}
