/*
 * Runs the interstitial flow on the Theater base: adapters come from InterstitialFactory and get
 * the deploy's context before preload and again before show. dispatchEvent calls sitDown when a
 * platform reports its cache ready (2). It forwards show (4), click (8) and close (16) to the
 * callback of the deploy registered under the platform's media block id. Events 4097, 4098 and
 * 4099 become preloadFail, loadFail and showFailed. Close and event 4103 both mark the platform
 * consumed, and 4103 also calls sitDown again.
 */
package com.valretix.core.crew.ad.insertstitial;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.InterstitialFactory;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.interstitial.BaseInsertPlatform;

public class InterstitialTheater extends Theater<InterstitialDeploy, BaseInsertPlatform> {

    @Override
    public int upperLevelLoadSize() {
        return 2;
    }

    @Override
    public int lowerLevelLoadSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * Returns false for every block, whereas FeedTheater stands the deploy by here.
     */
    @Override
    public boolean isCallLoadSuccessFromChild(String ourBlockId) {
        return false;
    }

    @Override
    public int getAdType() {
        return 2;
    }

    /**
     * Passes the same advertiser fields and isShareMethod value to its factory as the feed theater
     * does.
     */
    @Override
    public BaseInsertPlatform createPlatformFrom(String blockId, Advertisers advertisers) {
        return InterstitialFactory.getInstance().obtainAdPlugin(
                advertisers.getThirdPartyName(),
                advertisers.getThirdPartyAppKey(),
                advertisers.getThirdPartyAppSecret(),
                blockId,
                advertisers.getThirdPartyBlockId(),
                advertisers.getLevel(),
                advertisers.getAdsVersion(),
                advertisers.isPriorConfig(),
                isShareMethod()
        );
    }

    @Override
    public void onRelease(String ourBlockID, PlatformOwner owner) {

    }

    /**
     * Starts the preload and reports true; cache readiness is handled later as event 2.
     */
    @Override
    public boolean onPreload(BaseInsertPlatform platform, InterstitialDeploy deploy, PlatformOwner owner) {
        platform.preload();
        return true;
    }

    /**
     * The deploy's context is set again right before show.
     */
    @Override
    public void onShow(InterstitialDeploy deploy, String blockId, PlatformOwner owner, BaseInsertPlatform platform) {
        platform.setContext(deploy.getContext());
        platform.show();
    }

    /**
     * Does nothing for interstitials; display happens in onShow.
     */
    @Override
    public void onStandBy(InterstitialDeploy deploy, String blockId, PlatformOwner owner, BaseInsertPlatform platform) {

    }

    /**
     * Code 1500 reaches the app as a load failure and 2002 as a show failure; other codes are
     * ignored.
     */
    @Override
    public void receiveEventFromParent(InterstitialDeploy deploy, Result result) {
        switch (result.getCode()) {
            case 1500:
                deploy.getListener().onLoadFailed(result.getCode(),result.getMsg());
                break;
            case 2002:
                deploy.getListener().onShowFailed(result.getCode(),result.getMsg());
                break;
        }
    }

    @Override
    public void setEnvBeforePreload(BaseInsertPlatform platform, InterstitialDeploy deploy, PlatformOwner owner) {
        platform.setContext(deploy.getContext());
    }

    @Override
    public String getPlatformListString() {
        return InterstitialFactory.getInstance().getPlatformList();
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();

        switch (event.getWhat()) {
            case 2:
                LogUtil.d(TAG, "onCacheReady:" + platform.getUniqueId());
                sitDown(platform.getMediaBlockId(),platform.getUniqueId());
                break;
            case 4:
                LogUtil.d(TAG, "onAdShow:" + platform.getUniqueId());
                // If the block has no registered deploy, the event is dropped without a callback.
                InterstitialDeploy deploy = (InterstitialDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deploy==null) {
                    return;
                }
                deploy.getListener().onShow();
                break;
            case 8:
                LogUtil.d(TAG, "onAdClick:" + platform.getUniqueId());
                deploy = (InterstitialDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deploy==null) {
                    return;
                }
                deploy.getListener().onClick();
                break;
            case 16:
                LogUtil.d(TAG, "onAdClose:" + platform.getUniqueId());
                // Consumption is recorded before the deploy lookup, so it happens even when no
                // deploy is registered.
                consumed(platform.getUniqueId());

                deploy = (InterstitialDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deploy==null) {
                    return;
                }
                deploy.getListener().onClose();
                break;
            case 4097:
                LogUtil.d(TAG, "preload failed:" + platform.getUniqueId());
                preloadFail(platform.getUniqueId());
                break;
            case 4098:
                LogUtil.d(TAG, "load failed:" + platform.getUniqueId());
                loadFail(platform.getUniqueId());
                break;
            case 4099:
                LogUtil.d(TAG, "Show failed:" + platform.getUniqueId());
                // The failure is recorded first, then the app gets the event's own code and
                // message.
                showFailed(platform.getUniqueId());

                deploy = (InterstitialDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deploy==null) {
                    return;
                }
                deploy.getListener().onShowFailed(event.getCode(),event.getMsg());
                break;
            case 4103:
                // Unlike close, this does not notify the app.
                LogUtil.d(TAG,"platform call consume :"+platform.getUniqueId());
                consumed(platform.getUniqueId());
                // after consuming, the platform is treated as cache ready again
                LogUtil.d(TAG, "onCacheReady:" + platform.getUniqueId());
                sitDown(platform.getMediaBlockId(),platform.getUniqueId());
                break;
        }
    }


}
