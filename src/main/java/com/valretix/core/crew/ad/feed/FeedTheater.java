/*
 * Runs the feed flow on the Theater base: adapters come from FeedAdFactory, get an AdRequest built
 * from the deploy's params, then preload. On a loaded event (2), dispatchEvent wraps each item in
 * ProxyFeedData, stores the list in curDatas under its platform and calls sitDown. onStandBy then
 * removes that list, marks the owner consumed and passes the list to the deploy's onLoaded.
 * Registering a view on a wrapped item stores an AdInteractListener, so later show (4) and click
 * (8) events reach the app's callback.
 */
package com.valretix.core.crew.ad.feed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.FeedAdFactory;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTheater extends Theater<FeedDeploy, BaseFeedAdAdapter> {

    /**
     * Wrapped items waiting for delivery, one list per platform; written in dispatchEvent and
     * removed in onStandBy, both under mLockForModifyData.
     */
    public Map<BasicPlatform ,List<MGFeedData>> curDatas = new HashMap<>();

    public Object mLockForModifyData = new Object();
    /**
     * Keyed by the platform's own MGFeedData, not its proxy, because show and click events are
     * looked up by their params.
     */
    public Map<MGFeedData ,AdInteractListener> listenerMap = new HashMap<>();

    @Override
    public int upperLevelLoadSize() {
        return 2;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 1;
    }

    /**
     * Finds the deploy registered for the block and stands it by at once; returns true even when
     * no deploy is found.
     */
    @Override
    public boolean isCallLoadSuccessFromChild(String blockId) {
        FeedDeploy deploy = (FeedDeploy) mDirecter.getDeploy(blockId);
        if (deploy!=null) {
            standBy(deploy,blockId);
        }else{
            LogUtil.d(TAG, "isCallLoadSuccessFromChild: didn't run in here");
        }
        return true;
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public boolean canPass(String ourBlockId) {
        return true;
    }

    /**
     * Hands the advertiser's third-party name, key, secret and block id, our block id, level,
     * version, prior-config flag and the base's isShareMethod value to the factory.
     */
    @Override
    public BaseFeedAdAdapter createPlatformFrom(String blockId, Advertisers advertisers) {
        return FeedAdFactory.getInstance().obtainAdPlugin(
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
    public void onRelease(String blockId, PlatformOwner owner) {

    }

    /**
     * Only starts the preload and reports true; the outcome is handled when the platform's event
     * reaches dispatchEvent.
     */
    @Override
    public boolean onPreload(BaseFeedAdAdapter platform, FeedDeploy deploy, PlatformOwner owner) {
        platform.preload();

        return true;
    }

    @Override
    public void onShow(FeedDeploy deploy, String blockId, PlatformOwner owner, BaseFeedAdAdapter platform) {

    }

    /**
     * Removing the list under the lock lets each loaded list be delivered once; if no list is
     * stored for the platform, onLoaded receives null.
     */
    @Override
    public void onStandBy(FeedDeploy deploy, String blockId, PlatformOwner owner, BaseFeedAdAdapter platform) {
        List<MGFeedData> data;
        synchronized (mLockForModifyData) {
             data = curDatas.get(owner.getPlatform());
            curDatas.remove(owner.getPlatform());
        }
        consumed(owner.getUniqueKey());
        deploy.getListener().onLoaded(data);
    }

    /**
     * Code 1500 reaches the app as a load failure; 2002 is only logged and any other code is
     * ignored.
     */
    @Override
    public void receiveEventFromParent(FeedDeploy deploy, Result result) {
        switch (result.getCode()) {
            case 1500:
                deploy.getListener().onLoadFailed(result.getCode(),result.getMsg());
                break;
            case 2002:
                LogUtil.d(TAG, "receiveEventFromParent: should not into this branch");
                break;
        }
    }

    @Override
    public void setEnvBeforePreload(BaseFeedAdAdapter platform, FeedDeploy deploy, PlatformOwner owner) {
        // The request carries the deploy's feed params, ad type 8 and the owner's media block id,
        // and is set on the adapter together with the deploy's context.
        AdRequest request = new AdRequest();
        request.setAdRequestParams(deploy.getParams());
        request.setAdType(8);
        request.setOurBlockId(owner.getMediaBlockId());

        platform.setRequest(request);
        platform.setContext(deploy.getContext());
    }

    @Override
    public String getPlatformListString() {
        return FeedAdFactory.getInstance().getPlatformList();
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();
        switch (event.getWhat()) {
            case 2:
                Log.d(TAG, "onAdLoaded:  "+platform.getUniqueId());
                List<MGFeedData> datas;
                // If params is not a list of MGFeedData, the platform's load is failed and nothing
                // is stored; a null params gives an empty list instead.
                try {
                    datas = proxyThere((List<MGFeedData>) event.getParams(),platform);
                } catch (Exception e) {
                    LogUtil.d(TAG, "unknown error "+e.getMessage());
                    loadFail(platform.getUniqueId());
                    return;
                }

                // Stored before sitDown so the list is already in place if stand-by for this
                // platform follows.
                synchronized (mLockForModifyData){
                    curDatas.put(platform,datas);
                }

                sitDown(platform.getMediaBlockId(),platform.getUniqueId());
                break;
            case 4098:
                Log.d(TAG, "load failed: "+platform.getUniqueId());
                loadFail(platform.getUniqueId());
                break;
            case 4097:
                Log.d(TAG, "preload failed: "+platform.getUniqueId());
                preloadFail(platform.getUniqueId());
                break;
            case 4099:
                Log.d(TAG, "show error: "+platform.getUniqueId());
                showFailed(platform.getUniqueId());
                // a show error is also reported as a load failure
                Log.d(TAG, "load failed: "+platform.getUniqueId());
                loadFail(platform.getUniqueId());
                break;
            case 8:
                Log.d(TAG, "onAdClicked(): "+platform.getUniqueId());
                // The lookup uses the event's params, so the app's callback runs only when those
                // params are the original item stored by registerView.
                AdInteractListener interactListener = listenerMap.get(event.getParams());
                if (interactListener!=null) {
                    interactListener.onClick();
                }
                break;
            case 4:
                Log.d(TAG, "onAdShow(): "+platform.getUniqueId());
                AdInteractListener listener2 = listenerMap.get(event.getParams());
                if(listener2 !=null) {
                    listener2.onShow2();
                }
                break;
            default:

        }
    }

    /**
     * Wraps each item with the platform it came from; a null list gives an empty list, and three
     * items give three proxies in the same order.
     */
    private List<MGFeedData> proxyThere(List<MGFeedData> data ,BasicPlatform platform) {
        List<MGFeedData> list = new ArrayList<>();
        if (data==null) {
            return list;
        }
        for (MGFeedData feedData : data) {
            list.add(new ProxyFeedData(feedData,platform));
        }
        return list;
    }

    /**
     * Wraps a platform's feed data so that view registration can be tied back to its platform.
     */
    public class ProxyFeedData implements MGFeedData {

        public MGFeedData data;
        public BasicPlatform platform;

        public ProxyFeedData(MGFeedData data,BasicPlatform platform) {
            this.data = data;
            this.platform = platform;
        }

        @Override
        public String getTitle() {
            return data.getTitle();
        }

        @Override
        public String getIconUrl() {
            return data.getIconUrl();
        }

        @Override
        public String getImageUrl() {
            return data.getImageUrl();
        }

        @Override
        public String getDescription() {
            return data.getDescription();
        }

        @Override
        public String getActionText() {
            return data.getActionText();
        }

        @Override
        public double getRating() {
            return data.getRating();
        }

        /**
         * Dropping the listener means later show or click events for this item reach no app
         * callback.
         */
        @Override
        public void release() {
            data.release();
            listenerMap.remove(data);
        }

        /**
         * Stores the app's callback under the original item and calls onStandByADShow for this
         * platform. It then registers the view on the original item with a null callback, so
         * interaction reaches the app only through listenerMap in dispatchEvent.
         */
        @Override
        public void registerView(ViewGroup rootView, ViewGroup adContainer, List<View> clickableViewList, List<View> creativeViewList, MGFeedAd.FeedADInteractCallback interactCallback) {

            listenerMap.put(data, new AdInteractListener(data,interactCallback));
            onStandByADShow(platform.getMediaBlockId(),platform.getUniqueId());

            data.registerView(rootView,adContainer,clickableViewList,creativeViewList,null);
        }
    }

    /**
     * Pairs an item with the app's interact callback; onClick and onShow2 forward to the
     * callback's onClick and onShow.
     */
    public class AdInteractListener {
        public MGFeedData feedData;
        public MGFeedAd.FeedADInteractCallback callback;

        public AdInteractListener(MGFeedData feedData, MGFeedAd.FeedADInteractCallback callback) {
            this.feedData = feedData;
            this.callback = callback;
        }

        public void onClick() {
            callback.onClick();
        }

        public void onShow2() {
            callback.onShow();
        }
    }
}
