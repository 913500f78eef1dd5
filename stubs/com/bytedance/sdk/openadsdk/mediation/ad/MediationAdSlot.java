// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** The mediation part of an AdSlot. */
public class MediationAdSlot {
    private MediationSplashRequestInfo splashRequestInfo;

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            slot.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
