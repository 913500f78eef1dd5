/*
 * Drives banner platforms for the shared Theater base. It builds a platform per advertiser entry
 * through BannerFactory, prepares and loads it, shows it in the deploy's container and tears it
 * down on release. Platform callbacks arrive in dispatchEvent, which updates the base's cache
 * state by platform unique id and forwards display, click and dismiss to the deploy found by the
 * platform's media block id. Results pushed from the director go through receiveEventFromParent,
 * and status beans go through notifyDeploy.
 */
package com.valretix.core.crew.ad.banner;

import android.util.Log;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BannerFactory;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.core.PlatformStatusListener;

public class BannerTheater extends Theater<BannerDeploy, BaseBannerPlatform> {


    @Override
    public void onShow(BannerDeploy owner, String blockId, PlatformOwner ownerData, BaseBannerPlatform platform) {
        // Relies on BannerDeploy.show having stored the container before asking the director to
        // show.
        platform.show(owner.mInnerContainer.get());
    }

    /**
     * Unbinds and destroys the released platform
     *
     * @param blockId   media block id
     * @param ownerData target platform
     */
    @Override
    public void onRelease(String blockId, PlatformOwner ownerData) {
        Log.d(TAG, "onRelease: " + ownerData.getPlatform().getUniqueId());
        BaseBannerPlatform platform = (BaseBannerPlatform) ownerData.getPlatform();
        // Reverses the bind done in onPreload before the platform is destroyed.
        platform.unbind();
        platform.destroy();
    }


    @Override
    public void releaseMediaBlockId(String blockId) {
        // The base cleanup runs first, then every pooled platform for this block id is released
        // from the pool for this theater's ad type.
        super.releaseMediaBlockId(blockId);
        PlatformPool.getInstance(getAdType()).releaseAll(blockId);
    }

    @Override
    public BaseBannerPlatform createPlatformFrom(String blockId, Advertisers table) {
        BaseBannerPlatform platform = BannerFactory.get().obtainAdPlugin(table.getThirdPartyName(), table.getThirdPartyAppKey(),
                table.getThirdPartyAppSecret(), blockId,
                table.getThirdPartyBlockId(), table.getLevel(),
                table.getAdsVersion(), table.isPriorConfig(), isShareMethod());
        // The factory may return null; extra info is set only on a non-null platform, and a null
        // is returned as is.
        if (platform != null) {
            platform.mExtraInfo = table.getExtraInfos();
        }
        return platform;
    }

    @Override
    public boolean onPreload(BaseBannerPlatform plugin, final BannerDeploy deploy, PlatformOwner ownerData) {
        Log.d(TAG, " call " + plugin.getClass().getSimpleName() + " to preload");
        // Binds to the owner's media block id, then starts loading; always returns true, since the
        // result of load is not checked here.
        plugin.bind(ownerData.getMediaBlockId());
        plugin.load();
        return true;
    }

    /**
     *
     * @param owner banner deploy
     * @param ownerData PlatformOwner
     * @param platform current model
     */
    @Override
    public void onStandBy(BannerDeploy owner, String blockId, PlatformOwner ownerData, BaseBannerPlatform platform) {
    }

    /**
     * Passes the ad slot and context of the deploy to the platform before preloading
     *
     * @param platform current model
     */
    @Override
    public void setEnvBeforePreload(BaseBannerPlatform platform, BannerDeploy deploy, PlatformOwner ownerData) {
        platform.setLoadParams(deploy.getAdslot());
        platform.setContext(deploy.getContext());
    }

    @Override
    public String getPlatformListString() {
        return BannerFactory.get().getPlatformList();
    }

    @Override
    public boolean isCallLoadSuccessFromChild(String blockId) {
        return false;
    }

    @Override
    public int upperLevelLoadSize() {
        return 1;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 1;
    }

    @Override
    public int getAdType() {
        return 7;
    }

    /**
     * Code 2002 becomes a show failure and 1500 a load failure on the deploy; any other code is
     * dropped.
     */
    @Override
    public void receiveEventFromParent(BannerDeploy deploy, Result result) {
        if (result.getCode() == 2002) {

            deploy.showFailOnDice(result.getBlockID(),result.getCode(), result.getMsg());

        } else if (result.getCode() == 1500) {
            deploy.loadFailed(result.getCode(), result.getMsg());
        }
    }

    /**
     * 通知Deploy相关回调class
     *
     */
    public void notifyDeploy(String blockId,PlatformStatusListener.StatusBean statusBean) {
        // The platform's life code serves as both the result code and the event code for
        // BannerDeploy.onReceiveEvent; with no deploy registered for the block id, the status is
        // dropped.
        Result result = new Result().setCode(statusBean.getLifeCode()).setMsg(statusBean.getMsg()).setBlockID(blockId);
        BannerDeploy deploy = (BannerDeploy) mDirecter.getDeploy(blockId);
        if (null != deploy) {
            deploy.onReceiveEvent(result.getCode(),result);
        }
    }


    /**
     *
     * @param adEvent          event what and platform
     */
    @Override
    public void dispatchEvent(AdEvent adEvent) {
        BasicPlatform innerPlatform = adEvent.getPlatform();
        switch (adEvent.getWhat()) {

            // A loaded platform is seated in the cache under its media block id and unique id; the
            // deploy is not told here.
            case 2://load success
                LogUtil.d(TAG, "cache: " + innerPlatform.getUniqueId());
                sitDown(innerPlatform.getMediaBlockId(),innerPlatform.getUniqueId() );
                break;
            // Load and show failures only update the base's state by unique id; the deploy is not
            // called from here.
            case 4098://load fail
                LogUtil.d(TAG, "load fail: " + innerPlatform.getUniqueId() + "  " + adEvent.getBindMessage());
                loadFail(innerPlatform.getUniqueId());
                break;
            case 4099://show fail
                {
                    LogUtil.d(TAG, "load show: " + innerPlatform.getUniqueId() + "  " + adEvent.getBindMessage());

                    showFailed(innerPlatform.getUniqueId());
                }

                break;
            // Dismissal first marks the platform consumed, then tells the deploy, if one is still
            // registered, to fire onCLose.
            case 16://dismiss
                {
                    LogUtil.d(TAG, "close: " + innerPlatform.getUniqueId());
                    consumedOnly(innerPlatform.getUniqueId());
                    BannerDeploy deploy= (BannerDeploy) mDirecter.getDeploy(innerPlatform.getMediaBlockId());
                    if(deploy!=null){
                        deploy.onClose();
                    }
                }

                break;
            // Display and click only reach the deploy when one is registered for the platform's
            // media block id.
            case 4://display
                {
                    LogUtil.d(TAG, "play: " + innerPlatform.getUniqueId());
                    BannerDeploy deploy= (BannerDeploy) mDirecter.getDeploy(innerPlatform.getMediaBlockId());
                    if(deploy!=null){
                        deploy.onShow();
                    }
                }
                break;
            case 8://click
                {
                    LogUtil.d(TAG, "click: " + innerPlatform.getUniqueId());
                    BannerDeploy deploy= (BannerDeploy) mDirecter.getDeploy(innerPlatform.getMediaBlockId());
                    if(deploy!=null){
                        deploy.onClick();
                    }
                }
                break;

            default:
                break;
        }
    }
}
