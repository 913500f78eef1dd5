// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

/** A loaded draw (full-screen video feed) ad. */
public class TTDrawFeedAd extends TTFeedAd {
    public interface DrawVideoListener {
        default void onClickRetry() {}
        default void onClick() {}
    }

    TTDrawFeedAd(AdSlot slot) {
        super(slot);
    }

}
