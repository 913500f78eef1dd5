// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

/** The dislike dialog of an ad. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        default void onShow() {}
        default void onSelected(int position, String value) {}
        default void onSelected(int position, String value, boolean enforce) {}
        default void onCancel() {}
        default void onRefuse() {}
    }

    void showDislikeDialog();

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);
}
