// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/**
 * The SDK settings the app starts it with; only the app id and name are used by the stand-in.
 */
public class TTAdConfig {
    public String appId;
    public String appName;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder asyncInit(boolean async) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder useMediation(boolean use) { return this; }
        public Builder setMediationConfig(MediationConfig mediationConfig) { return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
