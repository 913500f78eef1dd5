/*
 * Presents a bridge as a full-screen video ad. Showing sends the activity and this adapter to the
 * bridge, so the bridge can later call back into call() with lifecycle events, which are relayed
 * to the interaction listener. The listener is read when each event arrives, not when the ad is
 * shown, so a listener set after show still receives later events. Download listeners, bidding
 * results, price, download bar, interaction type, expiration and ad type are not passed on: those
 * methods do nothing or return 0.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.interstitialfull;

import android.app.Activity;
import android.util.Log;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import java.util.HashMap;
import java.util.Map;

public class MediationInterstitialFullAdAdapter implements Bridge, TTFullScreenVideoAd {

    public Bridge bridge;

    /**
     * Null until set; lifecycle events that arrive while it is null are only logged.
     */
    public FullScreenVideoAdInteractionListener interactionListener;

    public MediationInterstitialFullAdAdapter(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener callback) {
        // Replaces any earlier listener; passing null stops the callbacks.
        interactionListener = callback;

    }

    @Override
    public void setDownloadListener(TTAppDownloadListener downloadListener) {

    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        Log.e("TTMediationSDK", "mediation_InterstitialFull showFullScreenVideoAd");
        if (bridge != null) {
            MediationValueSetBuilder obj = MediationValueSetBuilder.create();
            // The activity goes under key 20033 and this adapter under 8304, so the bridge gets
            // both the context to show in and the object to send events to.
            obj.add(20033, activity);
            obj.add(8304, this);
            bridge.call(8113, obj.build(), Void.class);
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String s) {
        Log.e("TTMediationSDK", "mediation_InterstitialFull showFullScreenVideoAd with ritScense");
        // The scene and the string are dropped; this behaves exactly like the single-argument
        // show.
        showFullScreenVideoAd(activity);
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public MediationFullScreenManager getMediationManager() {
        // A new manager is built on every call, and each constructor registers that new instance
        // with the bridge again.
        return new MediationFullVideoManagerImpl(bridge);
    }

    @Override
    public long getExpirationTimestamp() {
        return 0;
    }

    /**
     * The price and reason arguments are discarded; nothing is sent to the bridge.
     */
    @Override
    public void win(Double price) {

    }

    @Override
    public void loss(Double price, String adnCode, String reason) {

    }

    @Override
    public void setPrice(Double ecpm) {

    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Log.e("TTMediationSDK", "mediation_InterstitialFull getMediaExtraInfo");
        if (bridge != null) {
            // The map comes back raw and unchecked, and a null reply is passed through; an empty
            // map is returned only when there is no bridge.
            return bridge.call(8239, null, Map.class);
        }
        return new HashMap<>();
    }

    @Override
    public int getFullVideoAdType() {
        return 0;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    // dispatches ad lifecycle callbacks coming from the bridge
    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> callType) {
        // Only 1008, 1009, 1014, 1026 and 1037 reach the listener; 1017, 1021, 1015, 1016 and 1018
        // are only logged, and any other id is ignored.
        if (method == 1008) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_SHOW");
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
        } else if (method == 1017) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_SHOW_FAIL");

        } else if (method == 1009) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_CLICK");
            if (interactionListener != null) {
                // A click event is reported through onAdVideoBarClick, the only click callback
                // used here.
                interactionListener.onAdVideoBarClick();
            }
        } else if (method == 1014) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_CLOSE");
            if (interactionListener != null) {
                interactionListener.onAdClose();
            }
        } else if (method == 1026) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_VIDEO_COMPLETE");
            if (interactionListener != null) {
                interactionListener.onVideoComplete();
            }
        } else if (method == 1021) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_VIDEO_ERROR");
        } else if (method == 1037) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_SKIP_VIDEO");
            if (interactionListener != null) {
                interactionListener.onSkippedVideo();
            }
        } else if (method == 1015) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_OPENED");
        } else if (method == 1016) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_LEFT_APPLICATION");
        } else if (method == 1018) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull METHOD_LISTENER_AD_REWARD_VERIFY");
        }
        // Every event returns null, whether or not it was handled.
        return null;
    }
}
