/*
 * Loads draw-feed ads from the ad SDK and wraps each one as an MGFeedData for the host. preload
 * posts a task that gets the SDK controller, creates a TTAdNative and calls loadAd. The load
 * callback wraps each TTDrawFeedAd in a TTDrawFeedData, records it in mDataTable keyed by the raw
 * ad, and posts callAdEvent(2, list). Later, TTDrawFeedData.registerView calls back into
 * registerViewForInteraction, which looks the wrapper up again so that interaction events carry
 * it, and release removes the entry. mStatusCode is the only load state kept, and getStatusCode
 * reads it.
 */
package com.valretix.room.toutiao.platform.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Toutiao_V2", type = "Feed")
public class TTDrawFeed extends BaseFeedAdAdapter {

    public static final String TAG = "ValretixAds_TTDrawFeed";

    public TTAdManager ttAdManager;
    public TTAdNative mTTAdNative;
    public int mStatusCode = 0;
    /**
     * Maps each raw TTDrawFeedAd to its wrapper. It is filled in onDrawFeedAdLoad, read in
     * registerViewForInteraction and emptied entry by entry in release. Looking up an ad that was
     * never loaded here yields null, and that null is then passed into DrawInteractionListener.
     */
    public Map<Object, MGFeedData> mDataTable = new HashMap<>();

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload() {

        // The controller comes from a freshly created SDK manager on each call. If init fails, the
        // failure is reported through callPreloadFailedEvent with 1003, and loadAd is not reached.
        postTask(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "preload: " + mUniqueKey);
                ttAdManager = getPlatformSDKManager().getSDKController();
                if (ttAdManager != null) {
                    // mTTAdNative must be set before loadAd, because loadAd dereferences it
                    // without a check.
                    mTTAdNative = ttAdManager.createAdNative(getContext());
                    loadAd();
                } else {
                    LogUtil.w(TAG, "TouTiao: Ads provider init fail.");
                    callPreloadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });

    }

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);

        //创建广告请求参数AdSlot，请求数量限制在0到3条
        int adCount2 = mParams.getAdCount();
        // Clamps the requested count into 0..3. For example, 5 becomes 3, -2 becomes 0 and 2
        // passes through unchanged.
        if (adCount2 <= 0) {
            adCount2 = 0;
        } else if (adCount2 > 3) {
            adCount2 = 3;
        }
        AdSlot adSlot2 = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mParams.getImageAcceptedWidth(), mParams.getImageAcceptedHeight())
                .setAdCount(adCount2)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadDrawFeedAd(adSlot2, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is reported as failure 1002 and leaves mDataTable
                // untouched. The status is set to 4, the same as for an SDK error.
                if (ads == null || ads.isEmpty() || ads.size() == 0) {
                    LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                    //上报加载失败的打点
                    mStatusCode = 4;
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                    return;
                }
                mStatusCode = 2;

                final List<MGFeedData> feedList = new ArrayList<>();
                for (TTDrawFeedAd ad : ads) {
                    LogUtil.d(TAG, "TT Item Type : " + ad.getImageMode());
                    TTDrawFeedData adData = new TTDrawFeedData(TTDrawFeed.this, ad);
                    // The raw ad is the key because later calls receive only the raw object and
                    // must still find this wrapper.
                    mDataTable.put(ad, adData);
                    feedList.add(adData);

                    //对广告绑定事件
                    if (getContext() instanceof Activity) {
                        ad.setActivityForDownloadApp((Activity) getContext());
                    }
                    ad.setCanInterruptVideoPlay(true);
                    ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                        @Override
                        public void onClick() {
                            LogUtil.d(TAG, "onClick: ");
                        }

                        @Override
                        public void onClickRetry() {
                            LogUtil.d(TAG, "onClickRetry: ");
                        }
                    });
                }

                // The event goes through postTask and fires only after every ad in the batch has
                // been wrapped and configured, so the host gets the whole list at once.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        callAdEvent(2, feedList);
                    }
                });
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer,
                                           ViewGroup logoLayout,
                                           List<View> clickViewList,
                                           List<View> creativeViewList,
                                           Object rawAdData) {
        // rawAdData must be a TTDrawFeedAd, normally the one TTDrawFeedData passes in. Any other
        // type throws ClassCastException here.
        TTNativeAd ttNativeAd = (TTDrawFeedAd) rawAdData;

        //从adData中取出视频View，动态展示
        View videoView = ttNativeAd.getAdView();
        // The ad's video view replaces everything in logoLayout, so binding again to the same
        // layout still leaves exactly one view in it.
        logoLayout.removeAllViews();
        logoLayout.addView(videoView);
        //分别传入容纳广告的viewGroup、可点击的view列表、创意view列表和监听器对象。
        report(4100);
        // The wrapper is found by the raw ad so that click and show events report the same
        // MGFeedData the host received at load time.
        MGFeedData mgFeedData = mDataTable.get(rawAdData);
        ttNativeAd.registerViewForInteraction(adContainer, clickViewList, creativeViewList, new DrawInteractionListener(mgFeedData));
    }

    /**
     * 释放广告：回调释放事件并移除对应的feed数据
     */
    @Override
    public void release(final Object object) {
        // A null ad is ignored. Otherwise event 16 is raised before the entry is removed, even if
        // the ad was never in the table.
        if (object == null) {
            return;
        }
        callAdEvent(16);
        mDataTable.remove(object);
    }

    /**
     * 回调给平台接口，告诉平台广告已经展示或者被点击
     */
    public class DrawInteractionListener implements TTNativeAd.AdInteractionListener {

        /**
         * This wrapper is passed with every click and show event. It is null when the ad had no
         * entry in mDataTable.
         */
        public MGFeedData data;

        public DrawInteractionListener(MGFeedData data) {
            this.data = data;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            LogUtil.d(TAG, "onAdClicked: 1");
            // Both click callbacks raise event 8 with the same wrapper, so the host cannot tell a
            // plain click from a creative click.
            if (ad != null) callAdEvent(8, data);
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            LogUtil.d(TAG, "onAdClicked: 2");
            if (ad != null) callAdEvent(8, data);
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            if (ad != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ad.getTitle() + ", desc : " + ad.getDescription());
                callAdEvent(4, data);
            }
        }
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }
}
