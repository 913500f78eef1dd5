// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import org.json.JSONObject;

public interface AsyncResult {
    void onReceiveResult(boolean success, JSONObject data);
}
