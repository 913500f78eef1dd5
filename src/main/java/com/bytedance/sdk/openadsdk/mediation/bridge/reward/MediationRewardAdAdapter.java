/*
 * Adapts a Bridge to TTRewardVideoAd in both directions. Outgoing, showRewardVideoAd sends the
 * activity and this adapter through call 8113, and a lazily created MediationRewardManager turns
 * status queries into bridge call codes. Incoming, call() routes codes 8115–8119, 8230 and 8231 to
 * the main interaction listener and codes 8232–8238 to the play-again listener, skipping any
 * listener that is unset. The two reward codes go through notifyRewardArrived, which turns the
 * arriving ValueSet into a reward type and a Bundle. The listener fields can be replaced at any
 * time, and each event goes to whichever listener is set when it arrives.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.reward;

import android.app.Activity;
import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediationRewardAdAdapter implements Bridge, TTRewardVideoAd {
    public Bridge bridge;
    /**
     * Receives the events for the first play; it stays null until setRewardAdInteractionListener
     * is called, and events sent to it before then are dropped.
     */
    public RewardAdInteractionListener interactionListener;
    /**
     * Receives the same kinds of events as interactionListener, but only for codes 8232 to 8238.
     */
    public RewardAdInteractionListener playAgainListener;
    public MediationRewardManager mediationManager;


    public MediationRewardAdAdapter(Bridge bridge) {
        this.bridge = bridge;
    }

    /**
     * The anonymous manager calls this to read the bridge field again on every query, so it sees
     * the adapter's current bridge value.
     */
    public static Bridge getBridge(MediationRewardAdAdapter adapter) {
        return adapter.bridge;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> cls) {
        // Unknown codes match no case, and every code, known or not, returns null whatever cls
        // asks for.
        switch (type) {
            case 8115:
                if (interactionListener != null) {
                    interactionListener.onAdVideoBarClick();
                }
                break;
            case 8116:
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
                break;
            case 8117:
                if (interactionListener != null) {
                    interactionListener.onVideoError();
                }
                break;
            case 8118:
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
                break;
            case 8119:
                if (interactionListener != null) {
                    interactionListener.onSkippedVideo();
                }
                break;
            case 8230:
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
                break;
            case 8231:
                // Both reward codes share one decoder and differ only in the listener they pass:
                // 8231 uses the main listener and 8238 the play-again listener.
                notifyRewardArrived(args, interactionListener);
                break;
            case 8232:
                if (playAgainListener != null) {
                    playAgainListener.onAdVideoBarClick();
                }
                break;
            case 8233:
                if (playAgainListener != null) {
                    playAgainListener.onAdClose();
                }
                break;
            case 8234:
                if (playAgainListener != null) {
                    playAgainListener.onVideoError();
                }
                break;
            case 8235:
                if (playAgainListener != null) {
                    playAgainListener.onVideoComplete();
                }
                break;
            case 8236:
                if (playAgainListener != null) {
                    playAgainListener.onSkippedVideo();
                }
                break;
            case 8237:
                if (playAgainListener != null) {
                    playAgainListener.onAdShow();
                }
                break;
            case 8238:
                notifyRewardArrived(args, playAgainListener);
                break;
        }

        return null;
    }


    /**
     * Does nothing when the listener or args is null. It reads the verify flag from 8017, the
     * amount from 8018, the name from 8019 and an extra map from 8020, then calls onRewardArrived
     * once.
     */
    private void notifyRewardArrived(ValueSet args, RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener != null && args != null) {
            boolean rewardVerify = args.booleanValue(8017);
            float amount = args.floatValue(8018);
            String name = args.stringValue(8019);
            Map<String, Object> extraInfo = args.objectValue(8020, Map.class);
            // A missing map becomes an empty one, so every lookup below returns null and each
            // typed copy is skipped.
            if (extraInfo == null){
                extraInfo = new HashMap<>();
            }
            Object rewardTypeObj = extraInfo.get("rewardType");
            int rewardType = 0;
            // Only a boxed Integer counts; a Long 2L or the String "2" leaves rewardType at 0.
            if (rewardTypeObj instanceof Integer) {
                rewardType = (int) rewardTypeObj;
            }
            Object bundleDataObj = extraInfo.get("extraInfo");
            Bundle extraInfoBd = new Bundle();
            // When a ready-made Bundle is supplied, it is the one passed on, with amount and name
            // written into it, and the individual keys below are not copied. Otherwise amount and
            // name are written into a new Bundle, and the rewardVerify flag's companions are
            // copied key by key.
            if (bundleDataObj instanceof Bundle) {
                // The supplied Bundle is changed in place, so the amount and name overwrite any
                // entries it already has under those two keys.
                extraInfoBd = (Bundle) bundleDataObj;
                extraInfoBd.putFloat("reward_extra_key_reward_amount", amount);
                extraInfoBd.putString("reward_extra_key_reward_name", name);
            } else {
                extraInfoBd.putFloat("reward_extra_key_reward_amount", amount);
                extraInfoBd.putString("reward_extra_key_reward_name", name);
                Object isGroMoreServerSideVerify = extraInfo.get("isGroMoreServerSideVerify");
                // Each optional key is copied only when its runtime type matches. For example,
                // "reason" stored as the String "3" is skipped rather than parsed, and the Bundle
                // simply lacks that key.
                if (isGroMoreServerSideVerify instanceof Boolean) {
                    extraInfoBd.putBoolean("isGroMoreServerSideVerify", (Boolean)isGroMoreServerSideVerify);
                }
                Object transId = extraInfo.get("transId");
                if (transId instanceof String) {
                    extraInfoBd.putString("transId", (String)transId);
                }
                Object reason = extraInfo.get("reason");
                if (reason instanceof Integer) {
                    extraInfoBd.putInt("reason", (int) reason);
                }
                Object gromoreExtra = extraInfo.get("gromoreExtra");
                if (gromoreExtra instanceof String) {
                    extraInfoBd.putString("gromoreExtra", (String)gromoreExtra);
                }
                Object errorCode = extraInfo.get("errorCode");
                if (errorCode instanceof Integer) {
                    extraInfoBd.putInt("errorCode", (int) errorCode);
                }
                Object errorMsg = extraInfo.get("errorMsg");
                if (errorMsg instanceof String) {
                    extraInfoBd.putString("errorMsg", (String)errorMsg);
                }
                Object adnName = extraInfo.get("adnName");
                if (adnName instanceof String) {
                    extraInfoBd.putString("adnName", (String)adnName);
                }
            }
            // In both branches the Bundle holds the amount and the name, while the verify flag and
            // the reward type go as separate arguments.
            rewardAdInteractionListener.onRewardArrived(rewardVerify, rewardType, extraInfoBd);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customData) {
        // The scene and customData arguments are dropped, so both overloads send the same call.
        showRewardVideoAd(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (bridge != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // The activity goes under key 20033 and this adapter under 8304 in the arguments of
            // call 8113.
            builder.add(20033, activity);
            builder.add(8304, this);
            bridge.call(8113, builder.build(), Void.class);
        }
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener) {
        this.interactionListener = rewardAdInteractionListener;
    }

    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener rewardAdInteractionListener) {
        this.playAgainListener = rewardAdInteractionListener;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setRewardPlayAgainController(RewardAdPlayAgainController rewardPlayAgainController) {

    }

    @Override
    public long getExpirationTimestamp() {
        return 0;
    }

    @Override
    public int getRewardVideoAdType() {
        return 0;
    }

    @Override
    public void setShowDownLoadBar(boolean showDownLoadBar) {

    }

    @Override
    public void win(Double winEcpm) {

    }

    @Override
    public void loss(Double secondPrice, String winAdn, String reason) {

    }

    @Override
    public void setDownloadListener(TTAppDownloadListener ttAppDownloadListener) {

    }

    @Override
    public void setPrice(Double ecpm) {

    }

    @Override
    public MediationRewardManager getMediationManager() {
        if (mediationManager == null) {
            // Built on the first call and kept in mediationManager, so later calls return the same
            // instance.
            mediationManager = new MediationRewardManager() {
                /**
                 * 广告是否准备好了
                 *
                 * @return true准备好了
                 */
                @Override
                public boolean isReady() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        // The result is held as an Object and unboxed only when it is non-null, so
                        // a null reply counts as not ready.
                        Object o = getBridge(MediationRewardAdAdapter.this).call(8199, null, Boolean.class);
                        if (o != null) {
                            return (boolean) o;
                        }
                    }
                    return false;
                }

                /**
                 * 销毁广告
                 */
                @Override
                public void destroy() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        // Destroy only forwards code 6091 and does not clear the listeners, the
                        // bridge or the cached manager here.
                        getBridge(MediationRewardAdAdapter.this).call(6091, null, Void.class);
                    }
                }

                @Override
                public List<MediationAdLoadInfo> getAdLoadInfo() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        // The list queries below differ only in their call code: 8201, 8202 and
                        // 8204; the single-value ones use 8205 and 8203.
                        return getBridge(MediationRewardAdAdapter.this).call(8201, null, List.class);
                    }
                    return null;
                }

                @Override
                public MediationAdEcpmInfo getShowEcpm() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        return getBridge(MediationRewardAdAdapter.this).call(8205, null, MediationAdEcpmInfo.class);
                    }
                    return null;
                }

                @Override
                public MediationAdEcpmInfo getBestEcpm() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        return getBridge(MediationRewardAdAdapter.this).call(8203, null, MediationAdEcpmInfo.class);
                    }
                    return null;
                }

                @Override
                public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        return getBridge(MediationRewardAdAdapter.this).call(8202, null, List.class);
                    }
                    return null;
                }

                @Override
                public List<MediationAdEcpmInfo> getCacheList() {
                    if (getBridge(MediationRewardAdAdapter.this) != null) {
                        return getBridge(MediationRewardAdAdapter.this).call(8204, null, List.class);
                    }
                    return null;
                }
            };
        }
        return mediationManager;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        if (bridge != null) {
            return bridge.call(8239, null, Map.class);
        }
        // Without a bridge this returns a new empty map instead of null, unlike the manager
        // queries, which return null.
        return new HashMap<>();
    }
}
