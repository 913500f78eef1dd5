/*
 * In-use state for an owner being shown. A consume event counts the show against two limits, the
 * media block first and then the owner itself. It then disposes every owner in the block, disposes
 * this owner, or returns it to unload. A failed show or a release also returns the owner to
 * unload.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;
import com.valretix.core.helper.ShowLimitHelper;

/**
 * 广告被使用了，正在展示
 */

public class PlatformInUseState extends PlatformState {

    @Override
    public void onConsume(PlatformOwner ad) {
        boolean shareMethod = ad.getTheater().isShareMethod();
        ShowLimitHelper.updateShowLimit(ad.getMediaBlockId());
        // The block-wide purge is skipped when the theater uses a share method, so shared owners
        // fall through to the per-owner limit.
        if (ShowLimitHelper.isOutOfShowLimit(ad.getMediaBlockId(), ad.getOutBlockShowLimitNum()) && !shareMethod) {
            //把这个块内所有ad销毁
            PlatformPool.getInstance(ad.getAdType()).disposeAll(ad.getMediaBlockId());
        } else {
            // The per-owner count is bumped only when the block-wide purge did not happen.
            ShowLimitHelper.updateShowLimit(ad.getUniqueKey());
            if (ShowLimitHelper.isOutOfShowLimit(ad.getUniqueKey(), ad.getAdvertisers().getShowNumber())) {
                //超出限制，销毁广告
                dispose(ad);
            } else {
                //未超出限制,则广告的状态要更新为unload,并且需要从InUse转移到Unload
                PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformUnloadState());
            }
        }
    }

    @Override
    public void onShowFailed(PlatformOwner ad) {
        //广告的状态要更新为unload,并且需要从InUse转移到Unload
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformUnloadState());
    }

    @Override
    public void releaseInUse(PlatformOwner ad) {
        //广告的状态要更新为unload,并且需要从InUse转移到Unload
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformUnloadState());
        // The theater hears of the release only after the owner is already back in unload.
        ad.getTheater().onRelease(ad.getMediaBlockId(), ad);
    }

    @Override
    public String getStatusCode() {
        return "inUse";
    }
}
