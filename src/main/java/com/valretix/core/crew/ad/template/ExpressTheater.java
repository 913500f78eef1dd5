/*
 * Loads express native ads per media block id and routes their lifecycle events. onPreload calls
 * loadAd. When a platform reports data, dispatchEvent wraps each ad in a ProxyAd, stores the list
 * in curDatas and calls sitDown, and onStandBy later removes that list and hands it to the
 * deploy's callback. ProxyAd reports render through onStandByADShow and records listeners in
 * listenerMap, so show, click, close and show-failed events reach the app. curDatas is only read
 * or changed under mLockForModifyData.
 */
package com.valretix.core.crew.ad.template;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.ExpressFactory;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressTheater extends Theater<ExpressDeploy, AbstractExpressNativePlatform> {

    /**
     * Proxied ads awaiting delivery, one list per media block id; a newer load replaces a list not
     * yet delivered.
     */
    public Map<String, List<ExpressNativeAdData>> curDatas = new HashMap<>();
    public Object mLockForModifyData = new Object();

    @Override
    public String getPlatformListString() {
        return ExpressFactory.getInstance().getPlatformList();
    }

    @Override
    public int getAdType() {
        return 11;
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
    public boolean isCallLoadSuccessFromChild(String ourBlockID) {
        // Only a deploy registered under this block id is stood by; without one nothing is
        // delivered, yet true is still returned.
        ExpressDeploy deploy = (ExpressDeploy) mDirecter.getDeploy(ourBlockID);
        if (deploy != null) {
            standBy(deploy, ourBlockID);
        } else {
            LogUtil.d(TAG, "isCallLoadSuccessFromChild: didn't run in here");
        }
        return true;
    }

    @Override
    public void receiveEventFromParent(ExpressDeploy deploy, Result msg) {
        // Only code 1500 is forwarded, as onLoadFailed on the deploy's listener; other codes are
        // ignored.
        switch (msg.getCode()) {
            case 1500:
                if (deploy.getListener() != null) {
                    deploy.getListener().onLoadFailed(msg.getCode(), msg.getMsg());
                }
                break;
        }
    }

    @Override
    public AbstractExpressNativePlatform createPlatformFrom(String ourBlockID, Advertisers adv) {
        // The cast assumes ExpressFactory returns an AbstractExpressNativePlatform; any other
        // plugin type throws ClassCastException here.
        return (AbstractExpressNativePlatform) ExpressFactory.getInstance()
                .obtainAdPlugin(adv.getThirdPartyName(), adv.getThirdPartyAppKey(),
                        adv.getThirdPartyAppSecret(), ourBlockID, adv.getThirdPartyBlockId(),
                        adv.getLevel(), adv.getAdsVersion(),
                        adv.isPriorConfig(), isShareMethod());
    }

    @Override
    public void onShow(ExpressDeploy deploy, String ourBlockID, PlatformOwner owner,
                       AbstractExpressNativePlatform platform) {
    }

    @Override
    public boolean onPreload(AbstractExpressNativePlatform platform,
                             ExpressDeploy deploy, PlatformOwner owner) {
        // True is returned whatever loadAd later reports; results arrive through dispatchEvent.
        platform.loadAd();
        return true;
    }

    @Override
    public void onStandBy(ExpressDeploy deploy, String ourBlockID, PlatformOwner owner,
                          AbstractExpressNativePlatform platform) {
        List<ExpressNativeAdData> adDatas ;
        // Get and remove happen under one lock, so each stored list is handed out once and a
        // concurrent load cannot land between the two steps.
        synchronized (mLockForModifyData) {
            adDatas = curDatas.get(ourBlockID);
            curDatas.remove(ourBlockID);
        }
        consumed(owner.getUniqueKey());
        // adDatas is null when nothing was stored for the block, and that null reaches onLoaded.
        deploy.getListener().onLoaded(adDatas);
    }

    @Override
    public void setEnvBeforePreload(AbstractExpressNativePlatform platform,
                                    ExpressDeploy deploy, PlatformOwner owner) {
        platform.setContext(deploy.getContext());
        platform.setSlot(deploy.getSlot());
    }

    @Override
    public void onRelease(String ourBlockID, PlatformOwner owner) {
        synchronized (mLockForModifyData) {
            curDatas.remove(ourBlockID);
        }
    }

    private List<ExpressNativeAdData> proxy(List<ExpressNativeAdData> adDatas, BasicPlatform platform) {
        // Wraps each raw ad in a ProxyAd tied to its loading platform; null input gives an empty
        // list, so curDatas never holds null. Example: three ads from one platform yield three
        // ProxyAds sharing that platform.
        List<ExpressNativeAdData> result = new ArrayList<>();
        if(adDatas == null){
            return  result;
        }
        for (ExpressNativeAdData adData : adDatas) {
            ProxyAd proxyAd = new ProxyAd(adData, platform);
            result.add(proxyAd);
        }
        return result;
    }

    /**
     * Keyed by the raw ad, not its ProxyAd; dispatchEvent looks up by event params, so a listener
     * is found only when the platform passes that raw ad as params.
     */
    public Map<ExpressNativeAdData, MGExpressAd.ExpressAdInteractCallback> listenerMap = new HashMap<>();

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform basicPlatform = event.getPlatform();
        switch (event.getWhat()) {
            case 2:
                //成功加载了一条广告
                LogUtil.d(TAG, "load: " + basicPlatform.getUniqueId());
                synchronized (mLockForModifyData) {
                    // The cast assumes params are a list of ExpressNativeAdData; null params
                    // become an empty list.
                    List<ExpressNativeAdData> adDatas = (List<ExpressNativeAdData>) event.getParams();
                    curDatas.put(basicPlatform.getMediaBlockId(), proxy(adDatas, basicPlatform));
                }
                sitDown(basicPlatform.getMediaBlockId(), basicPlatform.getUniqueId());
                break;
            case 4104:
                LogUtil.d(TAG, "reset by itself: " + basicPlatform.getUniqueId());
                resetPlatform(basicPlatform.getMediaBlockId(), basicPlatform.getUniqueId());
                break;
            case 4097:
                LogUtil.i(TAG, "AD platform preload failed callback, " + basicPlatform.getUniqueId()
                        + "  " + event.getCode() + "  " + event.getMsg());
                loadFail(basicPlatform.getUniqueId());
                break;
            case 4098:
                LogUtil.i(TAG, "AD platform load failed callback, " + basicPlatform.getUniqueId()
                        + "  " + event.getCode() + "  " + event.getMsg());
                loadFail(basicPlatform.getUniqueId());
                break;
            case 4099:
                LogUtil.i(TAG, "AD platform show failed callback, " + basicPlatform.getUniqueId()
                        + "  " + event.getCode() + "  " + event.getMsg());
                showFailed(basicPlatform.getUniqueId());
                MGExpressAd.ExpressAdInteractCallback listener = listenerMap.get(event.getParams());
                if (listener != null) {
                    listener.onShowFailed(event.getCode(), event.getMsg());
                }
                break;
            case 4:
                LogUtil.d(TAG, "show: " + basicPlatform.getUniqueId() + "  ");
                listener = listenerMap.get(event.getParams());
                if (listener != null) {
                    listener.onShow();
                }
                break;
            case 8:
                LogUtil.d(TAG, "click: " + basicPlatform.getUniqueId());
                listener = listenerMap.get(event.getParams());
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case 16:
                LogUtil.d(TAG, "close: " + basicPlatform.getUniqueId());
                listener = listenerMap.get(event.getParams());
                // The entry is removed on close, but the listener fetched just before is still
                // notified; a later event for the same ad finds no listener.
                listenerMap.remove(event.getParams());
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }
    }

    /**
     * Only render and listener registration do extra work; every other call goes straight to the
     * wrapped ad.
     */
    public class ProxyAd implements ExpressNativeAdData {

        public ExpressNativeAdData adData;
        public BasicPlatform platform;

        public ProxyAd(ExpressNativeAdData adData, BasicPlatform platform) {
            this.adData = adData;
            this.platform = platform;
        }

        @Override
        public void destroy() {
            adData.destroy();
            // Removing by the raw ad matches the key used when the listener was stored.
            listenerMap.remove(adData);
        }

        @Override
        public View getExpressNativeAdView() {
            return adData.getExpressNativeAdView();
        }

        @Override
        public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
            listenerMap.put(adData, callback);
            adData.setNativeAdInteractionListener(callback);
        }

        @Override
        public void render() {
            // The theater is told of the show before the platform renders, using the loading
            // platform's block and unique id.
            onStandByADShow(platform.getMediaBlockId(), platform.getUniqueId());
            adData.render();
        }


        @Override
        public int getAdPatternType() {
            return adData.getAdPatternType();
        }
    }
}
