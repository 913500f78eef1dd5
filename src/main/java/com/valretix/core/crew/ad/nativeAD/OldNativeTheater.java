/*
 * Runs the older native ad flow: it builds platforms through OldNativeFactory, preloads them, and
 * serves cached ad data to OldNativeDeploy through its Communication interface. getNativeAdBean
 * picks a ready platform owner for a block id, records it with its deploy in curPlatforms and
 * marks it in use. Exposure, click and close calls then find that entry by the bean's ourBlockId.
 * Exposure shows and consumes the owner, and close drops the entry and unbinds the view. Platform
 * events from dispatchEvent drive the base-class state methods and the deploy's listener.
 */
package com.valretix.core.crew.ad.nativeAD;

import android.util.Log;
import android.view.View;

import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.OldNativeFactory;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.nativead.BaseNativePlatform;

import java.util.HashMap;
import java.util.Map;

public class OldNativeTheater extends Theater<OldNativeDeploy, BaseNativePlatform> implements OldNativeDeploy.Communication {

    /**
     * Holds one entry per block id and is only touched under mLockForModifyCurPlatforms. A second
     * getNativeAdBean for the same block id replaces the first entry, so calls made with the older
     * bean act on the newer platform.
     */
    public Map<String, CurPlatform> curPlatforms = new HashMap<>();

    public Object mLockForModifyCurPlatforms = new Object();

    public Object showLock = new Object();

    /**
     * The platform, its owner and the deploy currently bound to a block id.
     */
    public class CurPlatform {

        public BaseNativePlatform platform;

        public PlatformOwner owner;

        public OldNativeDeploy deploy;
    }

    @Override
    public boolean isCallLoadSuccessFromChild(String blockID) {
        return true;
    }

    @Override
    public BaseNativePlatform createPlatformFrom(String blockID, Advertisers advertise) {
        return OldNativeFactory
                .getInstance()
                .obtainAdPlugin(
                        advertise.getThirdPartyName(),
                        advertise.getThirdPartyAppKey(),
                        advertise.getThirdPartyAppSecret(),
                        blockID,
                        advertise.getThirdPartyBlockId(),
                        advertise.getLevel(),
                        advertise.getAdsVersion(),
                        advertise.isPriorConfig(),
                        isShareMethod());
    }

    @Override
    public void setEnvBeforePreload(BaseNativePlatform platform, OldNativeDeploy deploy, PlatformOwner initiative) {
        // The platform gets the Activity held by the deploy before it preloads.
        platform.setContext(deploy.getContext());
    }

    @Override
    public boolean onPreload(BaseNativePlatform platform, OldNativeDeploy deploy, PlatformOwner initiative) {
        Advertisers curAdvertise = initiative.getAdvertisers();
        // Makes this theater the deploy's Communication before preloading, so the deploy's ad data
        // and click calls reach curPlatforms. The method always reports true.
        deploy.setCommunication(this);
        platform.preload();
        return true;
    }

    @Override
    public void onRelease(String blockID, PlatformOwner referee) {
    }

    @Override
    public void onStandBy(OldNativeDeploy deploy, String blockID, PlatformOwner referee, BaseNativePlatform platform) {
    }

    @Override
    public void onShow(OldNativeDeploy deploy, String blockID, PlatformOwner referee, BaseNativePlatform platform) {
        // Shows the cached bean for this block id and the platform's third-party name, drawn into
        // the view last stored by OldNativeDeploy.onAdExposure.
        platform.show(NativeCacheManager.getInstance().getNativeCache(blockID,platform.getThirdPartyName()),deploy.getView());
    }

    @Override
    public String getPlatformListString() {
        return OldNativeFactory.getInstance().getPlatformList();
    }

    /**
     * Each case logs first; the log text names the event. Codes that match no case are ignored.
     */
    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();
        switch (event.getWhat()) {
            case 2:
                LogUtil.d(TAG, "onCacheReady:" + platform.getUniqueId());
                // Ready cache: sitDown gets the platform's media block id and unique id.
                sitDown(platform.getMediaBlockId(), platform.getUniqueId());
                break;
            case 4101:
                LogUtil.d(TAG, platform.getUniqueId() + " onError: "
                        + "code is " + event.getCode() + " msg is " + event.getMsg());
                break;
            case 4097:
                LogUtil.d(TAG, "onPreloadFailed: platformID "
                        + platform.getUniqueId() + " errorCode is "
                        + event.getCode() + " msg" + event.getMsg());
                preloadFail(platform.getUniqueId());
                break;
            case 4098:
                LogUtil.d(TAG, "onLoadFailed: platformID "
                        + platform.getUniqueId() + " errorCode is "
                        + event.getCode() + " msg" + event.getMsg());
                loadFail(platform.getUniqueId());
                break;
            case 4:
                LogUtil.d(TAG, "onAdShow: " + platform.getUniqueId());
                // The show event is reported to the app as onAdLoaded. The deploy is found by the
                // platform's media block id, and a missing deploy or listener is skipped.
                OldNativeDeploy deployS = (OldNativeDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deployS != null && deployS.getListener() != null) {
                    deployS.getListener().onAdLoaded(platform.getMediaBlockId());
                }
                break;
            case 8:
                LogUtil.d(TAG, "onAdClick: " + platform.getUniqueId());
                OldNativeDeploy deployC = (OldNativeDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (deployC != null && deployC.getListener() != null) {
                    deployC.getListener().onAdClicked(platform.getMediaBlockId());
                }
                break;
            case 16:
                LogUtil.d(TAG, "onAdClose: " + platform.getUniqueId());
                break;
            case 4099:
                LogUtil.d(TAG, "onShowFailed: platformID "
                        + platform.getUniqueId() + " errorCode is "
                        + event.getCode() + " msg" + event.getMsg());
                // Show failures go to preloadFailOrShowFail, while preload and load failures above
                // use their own methods.
                preloadFailOrShowFail(platform.getUniqueId());
                break;
            default:
                break;
        }
    }

    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    public int upperLevelLoadSize() {
        return 0;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 0;
    }


    @Override
    public NativeAdBeanPro getNativeAdBean(String blockID) {
        CurPlatform curPlatform;
        synchronized (mLockForModifyCurPlatforms) {
            // Returns null with no entry recorded when nothing is ready for the block id.
            if (!isReady(blockID)) {
                return null;
            }

            PlatformOwner initiative = choosePlatformOwner(blockID);
            curPlatform = new CurPlatform();
            curPlatform.owner = initiative;
            curPlatform.deploy = (OldNativeDeploy) mDirecter.getDeploy(blockID);
            curPlatform.platform = (BaseNativePlatform) initiative.getPlatform();

            // put replaces any earlier entry for this block id, as described on curPlatforms.
            curPlatforms.put(blockID, curPlatform);
            curPlatform.owner.getState().inUse(curPlatform.owner);
        }
        // The cache read runs outside the lock using the captured entry. It returns whatever
        // NativeCacheManager holds for the block id and third-party name, which may be null.
        return NativeCacheManager.getInstance().getNativeCache(blockID,curPlatform.platform.getThirdPartyName());
    }


    @Override
    public void onAdExposure(View view, NativeAdBeanPro nativeAdBean) {
        synchronized (mLockForModifyCurPlatforms) {
            CurPlatform curPlatform = curPlatforms.get(nativeAdBean.ourBlockId);
            // No entry means getNativeAdBean never succeeded for this block id or onAdClose has
            // already removed it.
            if (curPlatform == null) {
                Log.e("tag_valretix", "Show ad failed: The AD data has been modified or destroyed.");
                return;
            }

            // show and then consumed run on the recorded owner. The entry stays in curPlatforms,
            // so clicks and close still find it afterwards.
            show(curPlatform.deploy, curPlatform.owner.getMediaBlockId(), curPlatform.owner);
            consumed(curPlatform.owner.getUniqueKey());
        }
    }

    @Override
    public void onAdClick(View view, NativeAdBeanPro nativeAdBean) {
        synchronized (mLockForModifyCurPlatforms) {
            CurPlatform curPlatform = curPlatforms.get(nativeAdBean.ourBlockId);
            if (curPlatform == null) {
                Log.e("tag_valretix", "Click ad failed: The AD data has been modified or destroyed.");
                return;
            }

            curPlatform.platform.click(view, nativeAdBean);
        }
    }

    @Override
    public void onAdClose(View view, NativeAdBeanPro nativeAdBeanPro) {
        synchronized (mLockForModifyCurPlatforms) {
            CurPlatform curPlatform = curPlatforms.get(nativeAdBeanPro.ourBlockId);
            if (curPlatform == null) {
                Log.e("tag_valretix", "Close ad failed: The AD data has been modified or destroyed.");
                return;
            }

            // The entry is removed before unbinding. Until a new getNativeAdBean runs, exposure
            // and click calls for this block id only log an error.
            curPlatforms.remove(nativeAdBeanPro.ourBlockId);

            curPlatform.platform.unbindView(view, nativeAdBeanPro);
        }
    }

    @Override
    public void onAdClick(View view, Map<String, Float> map, NativeAdBeanPro nativeAdBean) {
        synchronized (mLockForModifyCurPlatforms) {
            CurPlatform curPlatform = curPlatforms.get(nativeAdBean.ourBlockId);
            if (curPlatform == null) {
                Log.e("tag_valretix", "Click ad failed: The AD data has been modified or destroyed.");
                return;
            }

            curPlatform.platform.click(view, map, nativeAdBean);
        }
    }

    /**
     * Codes 1500 and 2002 both reach the listener as onAdLoadFailed with the result's block id,
     * code and message; other codes are ignored.
     */
    @Override
    public void receiveEventFromParent(OldNativeDeploy deploy, Result result) {
        switch (result.getCode()) {
            case 1500:
                if (deploy.getListener() != null) {
                    deploy.getListener().onAdLoadFailed(result.getBlockID(), result.getCode(), result.getMsg());
                }
                break;
            case 2002:
                if (deploy.getListener() != null) {
                    deploy.getListener().onAdLoadFailed(result.getBlockID(), result.getCode(), result.getMsg());
                }
                break;
        }
    }

}
