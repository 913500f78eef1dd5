/*
 * Drives preloading and playback of video ads. onPreload calls preload on each platform.
 * dispatchEvent turns platform events into sitDown, loadFail, showFailed or consumed calls, and
 * onShow plays a ready platform for the block in mCurUsingID. Playback events find the deploy
 * through mCurUsingID rather than the platform's own block id, so they reach whichever deploy is
 * registered for the block currently being shown.
 */
package com.valretix.core.crew.ad.video;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.VideoFactory;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.video.BaseVideoPlatform;

public class VideoTheater extends Theater<VideoDeploy, BaseVideoPlatform> {

    public VideoTheater() {
    }

    @Override
    public String getPlatformListString() {
        return VideoFactory.getInstance().getPlatformList();
    }

    @Override
    public void setEnvBeforePreload(BaseVideoPlatform platform, VideoDeploy deploy, PlatformOwner owner) {
        platform.setContext(deploy.getContext());
    }

    @Override
    public int upperLevelLoadSize() {
        return 2;
    }

    @Override
    public int lowerLevelLoadSize() {
        // 底层无限加载
        return Integer.MAX_VALUE;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void onShow(VideoDeploy deploy, String ourBlockID, PlatformOwner owner,
                       BaseVideoPlatform platform) {
        // Block id and context are set right before show, so the platform plays for the block and
        // Activity of the current request rather than those it was preloaded with.
        platform.setCurMediaBlockId(mCurUsingID);
        platform.setContext(deploy.getContext());
        platform.show();
    }

    @Override
    public void onRelease(String ourBlockID, PlatformOwner owner) {

    }

    @Override
    public boolean onPreload(BaseVideoPlatform platform, VideoDeploy deploy, PlatformOwner owner) {
        // True is returned whatever preload later reports; failures arrive through dispatchEvent.
        platform.preload();
        return true;
    }

    @Override
    public void onStandBy(VideoDeploy deploy, String ourBlockID, PlatformOwner owner,
                          BaseVideoPlatform platform) {

    }

    @Override
    public boolean isCallLoadSuccessFromChild(String OurBlockID) {
        // Returns false and does no stand-by, unlike ExpressTheater, whose stand-by hands loaded
        // data to the deploy; onStandBy here is empty as well.
        return false;
    }

    @Override
    public void receiveEventFromParent(VideoDeploy deploy, Result msg) {
        // Code 2002 goes to showFailedOnDice and 1500 to onAllPlatformLoadFailed; any other code
        // is ignored.
        switch (msg.getCode()) {
            case 2002:
                // show失败
                deploy.showFailedOnDice(msg.getBlockID(), msg.getCode(), msg.getMsg());
                break;
            case 1500:
                // 所有平台都加载失败
                deploy.onAllPlatformLoadFailed(msg.getBlockID(), msg.getCode(),msg.getMsg());
                break;
        }
    }

    @Override
    public BaseVideoPlatform createPlatformFrom(String blockId, Advertisers ad) {

        return VideoFactory.getInstance().obtainAdPlugin(
                ad.getThirdPartyName(), ad.getThirdPartyAppKey(), ad.getThirdPartyAppSecret(),
                "", ad.getThirdPartyBlockId(), ad.getLevel(), ad.getAdsVersion(),
                ad.isPriorConfig() , isShareMethod());
    }

    /**
     * Returns true, and createPlatformFrom passes this value to the factory; ExpressTheater keeps
     * the inherited value.
     */
    @Override
    public boolean isShareMethod() {
        return true;
    }


    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform basicPlatform = event.getPlatform();
        VideoDeploy deploy;
        switch (event.getWhat()) {
            case 2:
                LogUtil.d(TAG, "onAdLoaded: ");
                // No ad data is kept by the theater here; only sitDown is called with the
                // platform's block and unique id.
                sitDown(basicPlatform.getMediaBlockId(), basicPlatform.getUniqueId());
                break;
            case 4098:
                LogUtil.d(TAG, "onAdFailed ourBlockId :" + mCurUsingID + " error=" + event.getCode() + " msg=" + event.getMsg());
                loadFail(basicPlatform.getUniqueId());

                if (mDirecter.getDeploy(mCurUsingID) == null) {
                    return;
                }
                break;
            case 4097:
                LogUtil.d(TAG, "onAdFailed ourBlockId :" + mCurUsingID + " error=" + event.getCode() + " msg=" + event.getMsg());
                // A preload failure goes through preloadFailOrShowFail, whereas a load failure
                // above uses loadFail.
                preloadFailOrShowFail(basicPlatform.getUniqueId());

                if (mDirecter.getDeploy(mCurUsingID) == null) {
                    return;
                }
                break;
            case 8193:
                LogUtil.d(TAG, "onUnlockPlatform ："+basicPlatform.getUniqueId());
                // Remembers the deploy of the current block in mLastDeployForShare; consumed runs
                // only when that deploy exists, so with none registered the platform is left
                // unconsumed.
                mLastDeployForShare = mDirecter.getDeploy(mCurUsingID);
                if (mLastDeployForShare == null) {
                    LogUtil.e(TAG, "onUnlockPlatform ：try to preload for next time , but deploy not found");
                    return;
                }
                consumed(basicPlatform.getUniqueId());
                break;
            case 4:
                //开始播放视频
                LogUtil.d(TAG, "onVideoStarted: ourBlockId=" + mCurUsingID + ", platform=" + basicPlatform);
                // Each playback event resolves the deploy by mCurUsingID at dispatch time; if none
                // is registered, the event is dropped.
                deploy = (VideoDeploy) mDirecter.getDeploy(mCurUsingID);
                if (deploy == null) {
                    return;
                }
                deploy.getAdsListener().onPlay();
                break;
            case 8:
                //点击
                LogUtil.d(TAG, "onVideoClicked: ourBlockId=" + mCurUsingID);
                deploy = (VideoDeploy) mDirecter.getDeploy(mCurUsingID);
                if (deploy == null) {
                    return;
                }
                deploy.getAdsListener().onClick();
                break;
            case 16:
                //视频广告关闭
                LogUtil.d(TAG, "onVideoClosed :" + mCurUsingID);
                deploy = (VideoDeploy) mDirecter.getDeploy(mCurUsingID);
                if (deploy == null) {
                    return;
                }
                deploy.getAdsListener().onClose();
                break;
            case 4099:
                //视频播放失败
                showFailed(basicPlatform.getUniqueId());
                deploy = (VideoDeploy) mDirecter.getDeploy(mCurUsingID);
                LogUtil.e(TAG, "onPlayFailed: ourBlockId=" + mCurUsingID + " platformId=" + basicPlatform.getUniqueId());
                if (deploy == null) {
                    return;
                }
                deploy.getAdsListener().onPlayFailed(event.getCode(), event.getMsg());
                break;
            case 32:
                //视频观看奖励
                boolean hasRewarded = false;
                // Missing params count as no reward: null gives onReward(false) and Boolean.TRUE
                // gives onReward(true), while params of any other type throw ClassCastException at
                // the cast.
                if (event.getParams() == null) {
                    LogUtil.d(TAG, "onVideoReward: Platform do not give params, check the code, Platform is " + basicPlatform.getThirdPartyName());
                } else {
                    hasRewarded = (Boolean) event.getParams();
                }
                LogUtil.d(TAG, "onVideoReward :" + mCurUsingID + " " + hasRewarded);
                deploy = (VideoDeploy) mDirecter.getDeploy(mCurUsingID);
                if (deploy == null) {
                    return;
                }
                deploy.getAdsListener().onReward(hasRewarded);
                break;
            default:
                break;
        }
    }

}
