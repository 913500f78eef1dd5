// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Mediation state of a loaded reward video. */
public interface MediationRewardManager {
    /** True while the video is loaded and not yet shown. */
    boolean isReady();
}
