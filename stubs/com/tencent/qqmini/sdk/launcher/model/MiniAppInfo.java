// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games), which
// no registry serves: what the host tells the app about a mini game.
package com.tencent.qqmini.sdk.launcher.model;

public class MiniAppInfo {
    public String appId;
    public String name;
    public String iconUrl;
}
