/*
 * State for an owner chosen to load next. Preload stamps the loading start time and moves the
 * owner into loading. Only then does it start the owner's own preload, so the owner is already in
 * loading when the preload begins. A preload failure here counts a retry and blocks the owner once
 * it is out of retries; otherwise the owner stays in this state. Reset sends it back to unload.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdBus;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告处于准备加载中
 */

public class PlatformReadyToloadState extends PlatformState {
    public static final String TAG = "ValretixAds_PlatformReadyToloadStat";

    @Override
    public void onPreloadFail(PlatformOwner ad) {
        ad.setRetry(ad.getRetry() + 1);
        if (ad.isOutOfRetry()) {
            // The blocking start is stamped before the move to blocking and before the warnings
            // are posted.
            ad.setStartBlockingTime(System.currentTimeMillis());
            PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformBlockingState());
            AdBus.getInstance().postDebugInfo(ad.getPlatform(), "this ad would be blocking temporarily-two.");
            LogUtil.w(TAG, ad.getPlatform().getUniqueId() + " would be blocking temporarily-one " + ad.getBlockingTimeMills() / 1000 + "s");
            AdBus.getInstance().postSimplyInfoToStation(ad.getPlatform(), 8196, ad.getAdType(),
                    ad.getPlatform().getName() + ad.getPlatform().getThirdPartyBlockId() + "加载失败过多" + ad.getBlockingTimeMills() / 1000 + "s内不再获得加载机会\n");
        }
        // The end of loading is reported as failed whether or not the owner was blocked.
        ad.getTheater().monitorLoadingOnEnd(ad, false);
    }

    @Override
    public void preload(PlatformOwner ad) {
        PlatformPool pool = PlatformPool.getInstance(ad.getAdType());
        ad.setStartLoadingTime(System.currentTimeMillis());
        pool.moveTo(ad, this, new PlatformLoadingState());
        ad.preload();
    }

    @Override
    public void reset(PlatformOwner ad) {
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformUnloadState());
    }

    @Override
    public String getStatusCode() {
        return "ready_to_load";
    }
}
