// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** What the app tells the host about itself. */
public abstract class MiniAppProxy {
    /** The app's id at the ad network (AMS); empty when it has none. */
    public abstract String getAmsAppId();
}
