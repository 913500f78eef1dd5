/*
 * Loading state for an owner whose preload is under way. Each failure raises the retry count.
 * Below the retry limit the owner drops back to unload. Otherwise it moves to blocking with the
 * current time as its blocking start, and a debug message, a warning log and a station message are
 * posted. Success moves it to cache. Every outcome then reports the end of loading to the theater,
 * with false for failure and true for success.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdBus;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告处于加载中
 */

public class PlatformLoadingState extends PlatformState {
    public static final String TAG = "ValretixAds_PlatformLoadingState";

    @Override
    public boolean onLoadFail(PlatformOwner ad) {
        // The retry count is raised before the limit check, so the check already includes this
        // failure.
        ad.setRetry(ad.getRetry() + 1);
        PlatformState status;
        if (!ad.isOutOfRetry()) {
            status = new PlatformUnloadState();
        } else {
            AdBus.getInstance().postDebugInfo(ad.getPlatform(), "this ad would be suspend ");
            LogUtil.w(TAG, ad.getPlatform().getUniqueId() + " would be suspend " + ad.getBlockingTimeMills() / 1000 + "s");
            AdBus.getInstance().postSimplyInfoToStation(ad.getPlatform(), 8196, ad.getAdType(),
                    ad.getPlatform().getName() + ad.getPlatform().getThirdPartyBlockId() + "加载失败过多" + ad.getBlockingTimeMills() / 1000 + "s内不再获得加载机会\n");
            status = new PlatformBlockingState();
            // The blocking start is stamped after the messages report the blocking window in
            // seconds.
            ad.setStartBlockingTime(System.currentTimeMillis());
        }
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, status);
        ad.getTheater().monitorLoadingOnEnd(ad, false);
        // Returns true whenever the failure has been handled this way.
        return true;
    }

    @Override
    public void onPreloadFail(PlatformOwner ad) {
        ad.setRetry(ad.getRetry() + 1);
        PlatformState status;
        if (!ad.isOutOfRetry()) {
            status = new PlatformUnloadState();
        } else {
            AdBus.getInstance().postDebugInfo(ad.getPlatform(), "this ad would be blocking temporarily-one ");
            LogUtil.w(TAG, ad.getPlatform().getUniqueId() + " would be blocking temporarily-one " + ad.getBlockingTimeMills() / 1000 + "s");
            AdBus.getInstance().postSimplyInfoToStation(ad.getPlatform(), 8196, ad.getAdType(),
                    ad.getPlatform().getName() + ad.getPlatform().getThirdPartyBlockId() + "加载失败过多" + ad.getBlockingTimeMills() / 1000 + "s内不再获得加载机会\n");
            status = new PlatformBlockingState();
            ad.setStartBlockingTime(System.currentTimeMillis());
        }
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, status);
        ad.getTheater().monitorLoadingOnEnd(ad, false);
    }

    @Override
    public void onPreloadSuccess(PlatformOwner ad) {
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformCacheState());
        ad.getTheater().monitorLoadingOnEnd(ad, true);
    }

    @Override
    public void onPreloadTimeOut(PlatformOwner ad) {
        // A timeout is handled exactly like a load failure, including the retry count and possible
        // blocking; the boolean result is dropped.
        onLoadFail(ad);
    }

    @Override
    public String getStatusCode() {
        return "loading";
    }
}
