/*
 * Receives reward video ad events through the generic Bridge call interface and dispatches codes 1
 * to 8 to the stored reward ad interaction listener. Most codes are plain notifications, while
 * reward verification and reward arrival first unpack their details from the value set by numeric
 * keys. Call always returns null, and unknown codes are ignored.
 */
package com.bytedance.sdk.openadsdk.api.video.bridge;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardEventBridge implements Bridge {
    public TTRewardVideoAd.RewardAdInteractionListener listener;
    public RewardEventBridge(TTRewardVideoAd.RewardAdInteractionListener listener){
        this.listener=listener;
    }
    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> otherType) {
        // Code 8 has no break, but it falls only into the default branch, which does nothing, so
        // no second callback fires.
        switch (code){
            case 1:
                adShow(valueSet);
                break;
            case 2:
                videoBarClick(valueSet);
                break;
            case 3:
                adClose(valueSet);
                break;
            case 4:
                videoComplete(valueSet);
                break;
            case 5:
                videoError(valueSet);
                break;
            case 6:
                rewardVerify(valueSet);
                break;
            case 7:
                rewardArrived(valueSet);
                break;
            case 8:
                skippedVideo(valueSet);
            default:
                break;
        }
        return null;
    }

    public void rewardVerify(ValueSet valueSet){
        // The verification flag, amount, name, error code and message come from keys 601 to 605
        // and are read before the listener check, so the value set must be present even when no
        // listener is set.
        boolean rewardVerify =valueSet.booleanValue(601);
        int rewardAmount=valueSet.intValue(602);
        String rewardName=valueSet.stringValue(603);
        int errorCode=valueSet.intValue(604);
        String errorMsg=valueSet.stringValue(605);
        if(listener!=null){
            listener.onRewardVerify(rewardVerify,rewardAmount,rewardName,errorCode,errorMsg);
        }
    }
    public void videoBarClick(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdVideoBarClick();
        }
    }

    public void skippedVideo(ValueSet valueSet) {
        if(listener!=null){
            listener.onSkippedVideo();
        }
    }

    public void rewardArrived(ValueSet valueSet){
        // Reward arrival uses keys 701 to 703, with extra reward data as a Bundle under 703; as
        // with verification, the reading happens before the listener check.
        boolean rewardVerify =valueSet.booleanValue(701);
        int rewardAmount=valueSet.intValue(702);
        Bundle rewardBundle=valueSet.objectValue(703,Bundle.class);
        if(listener!=null){
            listener.onRewardArrived(rewardVerify,rewardAmount,rewardBundle);
        }
    }

    public void adClose(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdClose();
        }
    }

    public void videoError(ValueSet valueSet) {
        if(listener!=null){
            listener.onVideoError();
        }
    }

    public void videoComplete(ValueSet valueSet) {
        if(listener!=null){
            listener.onVideoComplete();
        }
    }

    public void adShow(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdShow();
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
