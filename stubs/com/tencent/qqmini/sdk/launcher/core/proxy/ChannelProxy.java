// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** The host's channel to its server: the GDT placement of a mini game's ad slot. */
public abstract class ChannelProxy {
    public abstract void getGdtAdInfo(String appId, int adType, String subPosId, AsyncResult result);
}
