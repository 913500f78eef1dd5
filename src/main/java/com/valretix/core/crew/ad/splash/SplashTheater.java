/*
 * Manages splash ad platforms for SplashDeploy requests. Platform instances come from
 * SplashFactory, keyed by third-party name, app key and block id. Each one gets the deploy's
 * context, skip view and container before it preloads, and is started with timing on show.
 * Platform events are turned into pool bookkeeping (sitDown, loadFail, preloadFail, consumed,
 * showFailed) and into calls on the matching deploy's listener, found through mDirecter.getDeploy.
 * Results from the parent are routed to the deploy's two failure helpers.
 */
package com.valretix.core.crew.ad.splash;

import android.util.Log;

import com.valretix.ValretixAdsError;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.SplashFactory;
import com.valretix.platform.core.Utils;
import com.valretix.platform.splash.BaseSplashPlatform;

public class SplashTheater extends Theater<SplashDeploy, BaseSplashPlatform> {

    public long mStartTime = 0;

    @Override
    public String generatedUniqueKey(Advertisers advertisers, String mediaId) {
        // The media id is ignored: the key comes only from the third-party name, app key and block
        // id, so two advertisers that match on all three share one key.
        return Utils.generateUniquePlatformId(advertisers.getThirdPartyName(),
                advertisers.getThirdPartyAppKey(),
                advertisers.getThirdPartyBlockId());
    }

    @Override
    public String getPlatformListString() {
        return SplashFactory.getInstance().getPlatformList();
    }

    @Override
    public BaseSplashPlatform createPlatformFrom(String ourId, Advertisers advertisers) {
        AggregationConfigParser.BlockConfig blockConfig = new AggregationConfigParser.BlockConfig();
        blockConfig.thirdPartyName = advertisers.getThirdPartyName();
        blockConfig.thirdPartyBlockId = advertisers.getThirdPartyBlockId();
        blockConfig.appSecret = advertisers.getThirdPartyAppSecret();
        blockConfig.appKey = advertisers.getThirdPartyAppKey();
        blockConfig.adsVersion = advertisers.getAdsVersion();
        // The instance is obtained from SplashFactory using the advertiser's name, app key,
        // secret, block ids, level, ads version and prior-config flag, plus isShareMethod().
        return SplashFactory
                .getInstance()
                .obtainAdPlugin(advertisers.getThirdPartyName(),
                        advertisers.getThirdPartyAppKey(),
                        advertisers.getThirdPartyAppSecret(),
                        ourId, advertisers.getThirdPartyBlockId(),
                        advertisers.getLevel(),
                        advertisers.getAdsVersion(),
                        advertisers.isPriorConfig(),
                        isShareMethod());
    }

    @Override
    public boolean onPreload(BaseSplashPlatform splashPlatform, SplashDeploy SplashDeploy, PlatformOwner platformOwner) {
        // The skip view can be null for deploys built without one, and the container can be null
        // once collected; both are handed over before preload runs.
        splashPlatform.setSkipView(SplashDeploy.getSkipView());
        splashPlatform.setAdContainer(SplashDeploy.getContainer());
        splashPlatform.preload();
        return true;
    }

    @Override
    public void onShow(SplashDeploy crew, String mediaBlockId, PlatformOwner playOwner, BaseSplashPlatform actor) {
        // startTiming is called before show, and the skip branch of dispatchEvent later passes
        // getShowTime from the same platform to onAdSkip.
        actor.startTiming();
        actor.show();
    }

    @Override
    public void setEnvBeforePreload(BaseSplashPlatform splashPlatform, SplashDeploy SplashDeploy, PlatformOwner platformOwner) {
        splashPlatform.setContext(SplashDeploy.getContext());
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        // The cast requires every event's platform to be a BaseSplashPlatform. Each branch that
        // forwards looks up the deploy by the platform's media block id and stops when none is
        // registered.
        BaseSplashPlatform platform = (BaseSplashPlatform) event.getPlatform();
        switch (event.getWhat()) {
            case 2:
                LogUtil.i(TAG, "onAdsReady " + platform.getUniqueId());

                // Readiness is only recorded in the pool through sitDown; the deploy is not
                // notified here.
                sitDown(platform.getMediaBlockId(), platform.getUniqueId());
                break;


            case 4098:
                Log.d(TAG, "load failed : " + platform.getUniqueId() + event.getBindMessage());
                // Pool bookkeeping runs before the lookup, so it happens even when no deploy is
                // registered; the deploy's forwarder then applies its one-shot rule.
                loadFail(platform.getUniqueId());
                SplashDeploy SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }

                SplashDeploy.getSplashAdListener().onAdsFailure(platform.getMediaBlockId(), event.getCode(), event.getMsg());
                break;

            case 4097:
                Log.d(TAG, "preload failed : " + platform.getUniqueId() + event.getBindMessage());

                // Preload failures only update the pool and never reach the deploy.
                preloadFail(platform.getUniqueId());
                break;

            case 4102:
                // params must be a Long: a different type throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                long interruptTime = (long) event.getParams();
                LogUtil.d(TAG, "tick :" + interruptTime);
                SplashDeploy= mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }
                SplashDeploy.getSplashAdListener().onTick(interruptTime);
                break;

            case 4:
                LogUtil.i(TAG, "onAdsPresent " + platform.getUniqueId());

                SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }

                SplashDeploy.getSplashAdListener().onAdsPresent(platform.getMediaBlockId());
                break;

            case 16:

                LogUtil.d(TAG, "close: " + platform.getUniqueId());
                // consumed is recorded first, and state 0 maps to COMPLETED in
                // SplashDeploy.getFinishState, so every close is reported as completed.
                consumed(platform.getUniqueId());
                SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }

                SplashDeploy.getSplashAdListener().onAdsDismissed(platform.getMediaBlockId(), 0);
                break;

            case 4099:
                Log.d(TAG, "show failed : " + platform.getUniqueId() + event.getBindMessage());

                // As with load failures, the pool is updated first and the failure then goes
                // through the same one-shot onAdsFailure.
                showFailed(platform.getUniqueId());
                SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }

                SplashDeploy.getSplashAdListener().onAdsFailure(platform.getMediaBlockId(), event.getCode(), event.getMsg());
                break;

            case 8:

                LogUtil.i(TAG, "onAdsClick " + platform.getUniqueId());

                SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }
                SplashDeploy.getSplashAdListener().onAdsClick(platform.getMediaBlockId());
                break;

            case 64:
                LogUtil.d(TAG, "skip: " + platform.getUniqueId());
                SplashDeploy = mDirecter.getDeploy(platform.getMediaBlockId());
                if (SplashDeploy == null) {
                    break;
                }
                // The platform's getShowTime is passed as onAdSkip's interruptTime.
                SplashDeploy.getSplashAdListener().onAdSkip(platform.getShowTime());
                break;


            default:
                break;
        }
    }

    /**
     * 接收父广告事件
     */
    @Override
    public void receiveEventFromParent(SplashDeploy SplashDeploy, Result result) {
        // Code 1500 becomes REQUEST_THIRD_PARTY_FAILED and 2002 becomes SHOW_ERROR, each with the
        // result's block id and message; all other codes are ignored.
        switch (result.getCode()) {
            case 1500:
                SplashDeploy.onAllPlatformLoadFailed(result.getBlockID(), ValretixAdsError.REQUEST_THIRD_PARTY_FAILED, result.getMsg());
                break;
            case 2002:
                SplashDeploy.showFailedOnDice(result.getBlockID(), ValretixAdsError.SHOW_ERROR, result.getMsg());
                break;

            default:
                break;
        }
    }

    @Override
    public int lowerLevelLoadSize() {
        return 0;
    }

    @Override
    public int upperLevelLoadSize() {
        return 0;
    }

    @Override
    public boolean isCallLoadSuccessFromChild(String blockId) {
        return false;
    }

    @Override
    public void onRelease(String ourKey, PlatformOwner playOwner) {

    }

    @Override
    public void onStandBy(SplashDeploy crew, String mediaBlockId, PlatformOwner owner, BaseSplashPlatform actor) {

    }

    @Override
    public int getAdType() {
        // Returns 4, the same value as SplashScript.setADType.
        return 4;
    }
    
}
