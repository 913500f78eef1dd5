// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.manager;

/** The host's signed-in account; the stand-in has none (login type 0, no ids). */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** 1 for WeChat, 2 for QQ, 0 when no one is signed in. */
    public int getLoginType() {
        return 0;
    }

    public String getAppId() {
        return "";
    }

    public String getPayOpenId() {
        return "";
    }
}
