/*
 * Runs native-ad platforms for NativeDeploy requests. It creates platforms from advertiser config
 * through NativeAdFactory, starts their loads and routes their events. A load event wraps the
 * platform's items in BoundNativeData, stores them in curDatas and calls sitDown; onStandBy later
 * takes that list out and gives it to the deploy's load callback. When an item is bound to a view,
 * its wrapper is put in listenerMap, so later show, click and show-failed events for the raw item
 * reach the caller's interaction callback.
 */
package com.valretix.core.crew.ad.nativeADV2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.NativeAdFactory;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeTheater extends Theater<NativeDeploy, AbstractFixedNativePlatform> {

    /**
     * Wrapped items per platform, waiting to be handed out. Filled by the load event and emptied
     * by onStandBy or onRelease, each time under mLockForModifyData.
     */
    public Map<BasicPlatform, List<NativeData>> curDatas = new HashMap<>();
    /**
     * Keyed by the raw item rather than the wrapper, because dispatchEvent looks it up with the
     * event's params; if the params are not a bound raw item, nothing is forwarded.
     */
    public Map<NativeData, MGNativeAd.NativeAdInteractCallback> listenerMap = new HashMap<>();
    public Object mLockForModifyData = new Object();

    /**
     * The new slot gets the given block id and only the ad count of the source slot.
     */
    public static AdSlot createNewSlot(String blockId, AdSlot slot) {
        return new AdSlot.Builder().setBlockId(blockId).setAdCount(slot.getAdCount()).build();
    }

    /**
     * Only starts the load and reports true; the result arrives later as event 2 or 4098 in
     * dispatchEvent.
     */
    @Override
    public boolean onPreload(AbstractFixedNativePlatform readyPlatform, NativeDeploy deploy, PlatformOwner owner) {
        readyPlatform.loadAd();
        return true;
    }

    @Override
    public void onShow(NativeDeploy deploy, String tagId, PlatformOwner owner, AbstractFixedNativePlatform platform) {

    }

    @Override
    public void onStandBy(NativeDeploy deploy, String tagId, PlatformOwner owner, AbstractFixedNativePlatform platform) {
        // The data is taken and removed by platform.
        List<NativeData> datas;
        // Get and remove happen in one locked step, so a stored list is handed out at most once;
        // with no entry, onLoaded receives null.
        synchronized (mLockForModifyData) {
            datas = curDatas.get(platform);
            curDatas.remove(platform);
        }
        consumed(owner.getUniqueKey());
        deploy.getLoaderListener().onLoaded(datas);
    }

    @Override
    public void receiveEventFromParent(NativeDeploy deploy, Result result) {
        // Only result code 1500 is passed on as a load failure; every other code is dropped.
        if (result.getCode() == 1500 &&
                deploy.getLoaderListener() != null) {
            deploy.getLoaderListener().onLoadFailed(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void setEnvBeforePreload(AbstractFixedNativePlatform platform, NativeDeploy deploy, PlatformOwner object) {
        // Gives the platform this request's activity and slot, so its load serves that request.
        platform.setContext(deploy.getContext());
        platform.setAdSlot(deploy.getSlot());
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 1;
    }

    @Override
    public int upperLevelLoadSize() {
        return 2;
    }

    @Override
    public boolean isCallLoadSuccessFromChild(String tagId) {
        // If a deploy is still registered for tagId, it is stood by at once; true is returned
        // whether or not one was found.
        NativeDeploy deploy = (NativeDeploy) mDirecter.getDeploy(tagId);
        if (deploy != null) {
            standBy(deploy, tagId);
        }
        return true;
    }

    @Override
    public AbstractFixedNativePlatform createPlatformFrom(String tagId, Advertisers advertiser) {
        SupplierBlockInfo info = new SupplierBlockInfo(advertiser.getThirdPartyName(),
                advertiser.getThirdPartyBlockId(),
                advertiser.getLimitTime(),
                (float) advertiser.getRate(),
                "",
                advertiser.getLevel());
        info.setAppKey(advertiser.getThirdPartyAppKey());
        info.setAdsVersion(advertiser.getAdsVersion());
        // The platform comes from the factory, chosen by third-party name, keys, tag id, block id,
        // level and ads version.
        return NativeAdFactory.getInstance().
                obtainAdPlugin(advertiser.getThirdPartyName(),
                        advertiser.getThirdPartyAppKey(),
                        advertiser.getThirdPartyAppSecret(),
                        tagId,
                        advertiser.getThirdPartyBlockId(),
                        advertiser.getLevel(),
                        advertiser.getAdsVersion(),
                        advertiser.isPriorConfig(),
                        isShareMethod());
    }

    @Override
    public String getPlatformListString() {
        return NativeAdFactory.getInstance().getPlatformList();
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();
        NativeDeploy deploy = (NativeDeploy) mDirecter.getDeploy(platform.getMediaBlockId());

        int evCode = event.getWhat();
        switch (evCode) {
            // The fail cases (4097, 4098) report by unique id, so the scheduler knows which
            // platform instance failed.
            case 4097: // preload failed
                LogUtil.d(TAG, "preload failed: " + platform.getUniqueId() + "  " + event.getBindMessage());
                preloadFail(platform.getUniqueId());
                break;
            case 4: // shown
                // Show, show-failed and click all reach the caller only through listenerMap, so
                // they are forwarded only after bindAdToView has run.
                MGNativeAd.NativeAdInteractCallback listener = listenerMap.get(event.getParams());
                if (listener != null)
                    listener.onShow();
                LogUtil.i(TAG, "AD platform show success, platform is , " + platform.getUniqueId());
                break;
            case 4099: // show failed
                LogUtil.d(TAG, "show faied: " + platform.getUniqueId() + "  " + event.getBindMessage());
                listener = listenerMap.get(event.getParams());
                if (listener != null)
                    listener.onShowFailed(event.getCode(), event.getMsg());
                break;
            case 2: // loaded
                LogUtil.i(TAG, "AD platform load success callback, " + platform.getUniqueId());
                synchronized (mLockForModifyData) {
                    // Replaces any earlier list for this platform; a null params list becomes an
                    // empty list through proxy.
                    curDatas.put(platform, proxy((List<NativeData>) event.getParams(), platform));
                }
                // Called after the list is stored, so a stand-by that follows finds the data.
                sitDown(platform.getMediaBlockId(), platform.getUniqueId());
                break;
            case 4098: { // load failed
                LogUtil.i(TAG, "AD platform load failed callback, " + platform.getUniqueId() + "  " + event.getBindMessage());
                loadFail(platform.getUniqueId());
                break;
            }
            case 8: { // clicked
                listener = listenerMap.get(event.getParams());
                if (listener != null)
                    listener.onClick();
                LogUtil.d(TAG, "click: " + platform.getUniqueId());
                break;
            }
            // Close is only logged; no callback is called.
            case 16: { // closed
                LogUtil.d(TAG, "close: " + platform.getUniqueId());
                break;
            }
        }
    }


    /**
     * Wraps each item with its platform in the same order, for example three raw items give three
     * BoundNativeData sharing one platform; null input gives an empty list.
     */
    public List<NativeData> proxy(List<NativeData> srcData, BasicPlatform platform) {
        List<NativeData> retList = new ArrayList<>();
        if (srcData == null)
            return retList;
        for (NativeData res : srcData) {
            retList.add(new BoundNativeData(res, platform));
        }
        return retList;
    }

    /**
     * Hands the caller the raw item's data unchanged, and stands between platform events and the
     * caller's callback.
     */
    public class BoundNativeData implements NativeData, MGNativeAd.NativeAdInteractCallback {

        public NativeData nativeData;
        public MGNativeAd.NativeAdInteractCallback callback;
        public BasicPlatform platform;

        public BoundNativeData(NativeData data, BasicPlatform platform) {
            nativeData = data;
            this.platform = platform;
        }

        @Override
        public String getTitle() {
            return nativeData.getTitle();
        }

        @Override
        public String getIconUrl() {
            return nativeData.getIconUrl();
        }

        @Override
        public String getImageUrl() {
            return nativeData.getImageUrl();
        }

        @Override
        public List<String> getImageUrlList() {
            return nativeData.getImageUrlList();
        }

        @Override
        public String getDescription() {
            return nativeData.getDescription();
        }

        @Override
        public String getActionText() {
            return nativeData.getActionText();
        }

        @Override
        public Bitmap getAdLogo() {
            return nativeData.getAdLogo();
        }

        @Override
        public int getAdType() {
            return nativeData.getAdType();
        }

        @Override
        public void bindAdToView(ViewGroup nativeAdContainer, List<View> clickableViews, List<View> creativeViews, MGNativeAd.NativeAdInteractCallback callback) {
            // Reports the show to the scheduler first, then stores the callback and registers this
            // wrapper before binding, so events raised during binding can already be routed.
            onStandByADShow(platform.getMediaBlockId(), platform.getUniqueId());
            this.callback = callback;
            listenerMap.put(nativeData, this);
            // The raw item is bound with a null callback, so the caller's callback is reached only
            // through this wrapper.
            nativeData.bindAdToView(nativeAdContainer, clickableViews, creativeViews,null);
        }

        @Override
        public void release() {
            // Removes the routing entry and releases the wrapped item.
            listenerMap.remove(nativeData);
            // After this, events for the item find no entry in listenerMap and are no longer
            // forwarded.
            nativeData.release();
        }

        @Override
        public void onShow() {
            // callback is null if the caller passed null to bindAdToView; the event is then
            // dropped.
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onClick() {
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onShowFailed(int code, String msg) {
            if (callback != null) {
                callback.onShowFailed(code, msg);
            }
        }
    }

    @Override
    public void onRelease(String tagId, PlatformOwner owner) {
        // Drops any list for the owner's platform that was never handed out.
        synchronized (mLockForModifyData) {
            curDatas.remove(owner.getPlatform());
        }
    }
}
