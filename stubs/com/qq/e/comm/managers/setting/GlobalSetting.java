// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: the settings change
// nothing, since the stand-in serves no personalised or mediated ads.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
