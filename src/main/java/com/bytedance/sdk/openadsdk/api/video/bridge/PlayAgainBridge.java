/*
 * Lets the SDK query a reward ad play-again controller: call code 1 hands it the play-again count
 * and a callback wrapping a Bridge from the value set; other codes do nothing.
 */
package com.bytedance.sdk.openadsdk.api.video.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.api.proxy.video.callback.PlayAgainCallback;

public class PlayAgainBridge implements Bridge {

    public TTRewardVideoAd.RewardAdPlayAgainController listener;
    public PlayAgainBridge(TTRewardVideoAd.RewardAdPlayAgainController listener){
        this.listener=listener;
    }
    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> otherType) {
        switch (code){
            case 1:
                playAgainCondition(valueSet);
        }
        return null;
    }
    public void playAgainCondition(ValueSet valueSet){
        // The count comes from key 101 and the reply Bridge from key 102; the controller answers
        // through the wrapping callback, and call itself always returns null.
        int playAgainCount=valueSet.intValue(101);
        PlayAgainCallback playAgainCallback=new PlayAgainCallback(valueSet.objectValue(102,Bridge.class));
        listener.getPlayAgainCondition(playAgainCount,playAgainCallback);
    }
    @Override
    public ValueSet values() {
        return null;
    }
}
