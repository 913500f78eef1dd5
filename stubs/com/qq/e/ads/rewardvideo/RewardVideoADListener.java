// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    default void onReward() {}

    default void onReward(Map<String, Object> map) {}

    default void onRewardOld() {}

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
