// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

/** GroMore's mediation entry: preloads slots ahead of their loads. */
public interface IMediationManager {
    void preload(Activity activity, List<MediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS);
}
