/*
 * Presents a bridge-backed banner as a TTNativeExpressAd. Outgoing requests (view, media extras,
 * destroy and the mediation manager's queries) are forwarded as bridge.call with fixed method ids,
 * and each falls back to a default when the bridge is null or answers null. Incoming events arrive
 * through this object's own call(), which maps event ids onto the listeners and dislike callback
 * stored by the setters. render() and most other TTNativeExpressAd methods never touch the bridge;
 * several are empty or return fixed values.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.banner;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediationBannerAdAdapter implements TTNativeExpressAd, Bridge {

    /**
     * May be null, because the load adapter wraps whatever the load result holds; every outgoing
     * call checks it first.
     */
    public final Bridge bridge;
    /**
     * Both listener fields can be set at once, and show, click and render events go to each one
     * that is non-null.
     */
    public ExpressAdInteractionListener expressListener;
    public AdInteractionListener adInteractionListener;
    public MediationNativeManager mediationManager;
    /**
     * Set by setDislikeCallback and notified on event 1014.
     */
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public MediationBannerAdAdapter(Bridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Dereferences its argument, so passing null throws NullPointerException.
     */
    public static Bridge getBridge(MediationBannerAdAdapter mediationBannerAdAdapter) {
        return mediationBannerAdAdapter.bridge;
    }

    /**
     * Handles events pushed from the bridge side: 1008 is a show, 1009 a click, and 1014 a close
     * that reaches the dislike callback (index 0, "ad closed", true) and then onAdDismiss.
     * Listeners get a null view and 0. Other ids are ignored, and the result is always null.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if(i == 1008){
            if(expressListener != null){
                expressListener.onAdShow(null,0);
            }
            if(adInteractionListener != null){
                ((ExpressAdInteractionListener) adInteractionListener).onAdShow(null,0);
            }
        }else if(i == 1009){
            if(expressListener != null){
                expressListener.onAdClicked(null,0);
            }
            if(adInteractionListener != null){
                ((ExpressAdInteractionListener) adInteractionListener).onAdClicked(null,0);
            }
        }else if(i == 1014){
            if(dislikeCallback != null){
                dislikeCallback.onSelected(0, "ad closed", true);
            }
            if(adInteractionListener != null){
                adInteractionListener.onAdDismiss();
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // Forwarded as method 6091; does nothing without a bridge.
        if (bridge != null) {
            bridge.call(6091, null, Void.class);
        }
    }

    @Override
    public View getExpressAdView() {
        MediationValueSetBuilder mediationValueSetBuilder = MediationValueSetBuilder.create();
        // The adapter passes itself under key 8304 along with view request 8113. Returns null when
        // there is no bridge or the bridge gives no view.
        mediationValueSetBuilder.add(8304,this);
        if(bridge != null){
            Object result = bridge.call(8113,mediationValueSetBuilder.build(),View.class);
            if(result != null){
                return (View) result;
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Falls back to a new empty HashMap instead of null, so callers can iterate without a
        // check.
        if(bridge != null){
            Object result = bridge.call(8239,null,Map.class);
            if(result != null){
                return (Map<String, Object>) result;
            }
        }
        return new HashMap<>();
    }

    @Override
    public MediationNativeManager getMediationManager() {
        // Built on first use and cached in the field, so every later call returns the same
        // instance.
        if(mediationManager == null){
            mediationManager = new MediationNativeManager() {
                @Override
                public List<MediationAdLoadInfo> getAdLoadInfo() {
                    // Method ids: 8201 load info, 8202 multi-bidding ecpm, 8203 best ecpm, 8204
                    // cache list, 8205 shown ecpm. Each returns null without a bridge.
                    if(bridge != null){
                        return bridge.call(8201, null, List.class);
                    }
                    return null;
                }

                @Override
                public MediationAdEcpmInfo getBestEcpm() {
                    if(bridge != null){
                        return bridge.call(8203, null, MediationAdEcpmInfo.class);
                    }
                    return null;
                }

                @Override
                public List<MediationAdEcpmInfo> getCacheList() {
                    if(bridge != null){
                        return bridge.call(8204, null, List.class);
                    }
                    return null;
                }

                @Override
                public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
                    if(bridge != null){
                        return bridge.call(8202, null, List.class);
                    }
                    return null;
                }

                @Override
                public MediationAdEcpmInfo getShowEcpm() {
                    if(bridge != null){
                        return bridge.call(8205, null, MediationAdEcpmInfo.class);
                    }
                    return null;
                }

                @Override
                public boolean hasDislike() {
                    // hasDislike and isExpress both report false whatever the bridge holds.
                    return false;
                }

                @Override
                public boolean isExpress() {
                    return false;
                }

                @Override
                public boolean isReady() {
                    if(bridge != null){
                        // A null answer to method 8199 counts as not ready; otherwise the Boolean
                        // is unboxed.
                        Object result = bridge.call(8199, null, Boolean.class);
                        if(result != null){
                            return (boolean) result;
                        }
                    }
                    return false;
                }

                // The shake listener and the custom video flag are accepted but not stored.
                @Override
                public void setShakeViewListener(MediationShakeViewListener mediationShakeViewListener) {

                }

                @Override
                public void setUseCustomVideo(boolean b) {

                }
            };
        }
        return mediationManager;
    }

    @Override
    public int getImageMode() {
        // Image mode and interaction type are fixed at 0.
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {

    }

    @Override
    public void render() {
        // Reports success at once to each non-null listener, with a null view and 0 by 0 size,
        // without asking the bridge.
        if(expressListener != null){
            expressListener.onRenderSuccess(null,0,0);
        }
        if(adInteractionListener != null){
            ((ExpressAdInteractionListener) adInteractionListener).onRenderSuccess(null,0,0);
        }
    }

    @Override
    public void setSlideIntervalTime(int i) {

    }

    @Override
    public void setDownloadListener(TTAppDownloadListener ttAppDownloadListener) {

    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract ttDislikeDialogAbstract) {

    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        // The activity is unused; only the callback is kept.
        this.dislikeCallback = dislikeInteractionCallback;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        // No dislike dialog or dislike info is offered; both getters return null.
        return null;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return null;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
        this.expressListener = expressAdInteractionListener;
    }

    /**
     * The two overloads fill separate fields, so setting one does not clear the other.
     */
    @Override
    public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
        this.adInteractionListener = adInteractionListener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener expressVideoAdListener) {

    }

    @Override
    public void showInteractionExpressAd(Activity activity) {

    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public void win(Double aDouble) {

    }

    @Override
    public void loss(Double aDouble, String s, String s1) {

    }

    @Override
    public void setPrice(Double aDouble) {

    }
}
