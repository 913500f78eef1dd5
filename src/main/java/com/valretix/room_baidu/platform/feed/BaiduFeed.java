/*
 * Loads Baidu feed ads and renders each one with Baidu's XNativeView. preload() validates the
 * request, stores its parameters and listener, then in a posted task initializes the SDK and makes
 * a request whose result comes back to a new ProxyListener; onNativeLoad wraps each NativeResponse
 * in a BaiduFeedData, stores it in mDataTable and hands the list to the load listener in another
 * posted task. registerViewForInteraction() later renders one response and wires click and
 * exposure events to its callback, kept in mCallBacks, and release() drops both map entries for
 * that response. mStatusCode records progress: 1 once the request is queued, 2 then 3 on success,
 * 4 on any failure.
 */
package com.valretix.room_baidu.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Baidu",type = "Feed")
public class BaiduFeed extends BaseFeedAdAdapter {

    private final static String TAG = "ValretixAds_BaiduVideoFeed";

    private String mBlockId;
    /**
     * Starts at 0 and stays there until preload() is called.
     */
    private int mStatusCode = 0;
    private FeedAdParams mFeedAdParams;
    private Context mContext;
    private FeedAdLoadListener mLoadListener;
    /**
     * Looked up by ProxyListener.onAdClick with the response the SDK passes back, so a click only
     * reaches a callback once that response has been registered.
     */
    private Map<Object, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();

    private ProxyListener mProxyListener = null;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Context context, AdRequest adRequest, final FeedAdLoadListener listener) {
        LogUtil.d(TAG, "preload: ");

        // A missing context, request, block ID or request params ends the preload with status 4
        // and error 4001, before any SDK call.
        if(context == null || adRequest == null || TextUtils.isEmpty(adRequest.getOurBlockId())
                || adRequest.getAdRequestParams() == null){
            mStatusCode = 4;
            if (listener != null){
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        Object params = adRequest.getAdRequestParams();
        // Params of another type are rejected the same way, so the later cast to FeedAdParams
        // cannot fail.
        if (!(params instanceof FeedAdParams)){
            mStatusCode = 4;
            if (listener != null){
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        mBlockId = adRequest.getOurBlockId();
        mFeedAdParams = (FeedAdParams) params;

        mContext = context;
        mLoadListener = listener;

        mStatusCode = 1;
        postTask(new Runnable(){
            @Override
            public void run() {
                BaiDuSDKController.getInstance().init(mContext, mThirdPartyAppKey);

                // Each preload replaces the proxy, so mProxyListener belongs to the most recent
                // request; registerViewForInteraction needs it non-null, which holds only after
                // this task has run.
                mProxyListener = new ProxyListener();
                BaiduNative bn = new BaiduNative(mContext, mThirdPartyBlockId, mProxyListener);

                // The requested size matches the layout size used later in
                // registerViewForInteraction, both taken from the accepted image width and height.
                RequestParameters requestParameters = new RequestParameters.Builder()
                        .setWidth(mFeedAdParams.getImageAcceptedWidth())
                        .setHeight(mFeedAdParams.getImageAcceptedHeight())
                        .downloadAppConfirmPolicy(1)
                        .build();
                bn.setCacheVideoOnlyWifi(true);
                reportEvent("03");
                bn.makeRequest(requestParameters);
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup adItemView, final ViewGroup adContainer,
                                           List<View> clickableViews, List<View> creativeViewList,
                                           Object thirdPartyObject, MGFeedAd.FeedADInteractCallback listener) {

        // The proxy holds a single data slot, so it refers to the item registered last; a response
        // with no stored data sets it to null.
        mProxyListener.setFeedAd(mDataTable.get(thirdPartyObject));

        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(adItemView));

        // The callback is kept per item, so each item's events reach the callback it was
        // registered with.
        mCallBacks.put(thirdPartyObject, listener);

        // Emptied before the type check, so an unsupported object leaves the container blank and
        // sends no show event.
        adContainer.removeAllViews();
        if (!(thirdPartyObject instanceof NativeResponse)) {
            LogUtil.w(TAG, "没有添加广告视图2");
            return;
        }

        reportEvent("14");

        final NativeResponse nr = (NativeResponse) thirdPartyObject;
        // 使用百度提供的渲染器生成广告样式的view
        XNativeView nativeView = new XNativeView(mContext);

        // The Baidu view sits inside a FeedAdLayout sized to the accepted image width and height,
        // which then goes into the caller's container.
        FeedAdLayout feedAdLayout = new FeedAdLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                mFeedAdParams.getImageAcceptedWidth(),
                mFeedAdParams.getImageAcceptedHeight());
        feedAdLayout.setLayoutParams(params);
        nativeView.setNativeItem(nr);
        feedAdLayout.addView(nativeView);
        adContainer.addView(feedAdLayout);

        // 对广告的用户交互动作统计由百度广告sdk提供接口，必须提供广告容器
        nr.registerViewForInteraction(adContainer, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdClick() {
                reportEvent("06");
                if (listener != null){
                    listener.onClick();
                }
            }

            @Override
            public void onADExposed() {
                LogUtil.d(TAG, "onAdShow : title : " + nr.getTitle() +", desc : " + nr.getDesc());
                reportEvent("05");
                if (listener != null){
                    listener.onShow();
                }
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    public void reportEvent(String eventType){
        // Every event sent by this adapter goes to the feed report channel with our block ID, the
        // third-party block ID and the platform name.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("3.0.0.4")
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId);

        ReportHelper.getInstance().reportFeedAd(builder);
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void release(Object thirdPartyObject) {
        // Call once per response when its view is no longer used; otherwise both maps keep the
        // response and its data for the adapter's lifetime.
        mDataTable.remove(thirdPartyObject);
        mCallBacks.remove(thirdPartyObject);
    }

    /**
     * 代理百度信息流的加载、点击与落地页关闭回调
     */
    private class ProxyListener implements BaiduNative.FeedLpCloseListener {

        private MGFeedData mMGFeedData;

        public void setFeedAd(MGFeedData data){
            mMGFeedData = data;
        }

        @Override
        public void onLpClosed() {
            Log.d(TAG, "onLpClosed: ");
            // A landing page close only sends event 07; no callback is told.
            reportEvent("07");
        }

        @Override
        public void onAdClick(NativeResponse response) {
            LogUtil.d(TAG, "onAdClick: ");
            reportEvent("06");
            // A click on a response that was never registered, or was already released, finds no
            // callback and only sends the report.
            MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(response);
            if (callback != null && response != null){
                callback.onClick();
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // A null or empty result is treated as a failure with status 4 and error 1001.
            if (list == null || list.isEmpty()){
                LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                mStatusCode = 4;
                if (mLoadListener != null){
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
                return;
            }

            mStatusCode = 2;
            reportEvent("04");

            final List<MGFeedData> feedAds = new ArrayList<>();
            for (NativeResponse item : list){
                BaiduFeedData data = new BaiduFeedData(item, BaiduFeed.this);
                // Responses are keyed by object identity so registerViewForInteraction can find
                // their feed data. Entries are removed when release() is called.
                mDataTable.put(item, data);
                feedAds.add(data);
            }

            // Delivery runs as a separate postTask task; status 3 is set only when that task runs,
            // so status 2 covers the time in between.
            postTask(new Runnable() {
                @Override
                public void run() {
                    mStatusCode = 3;
                    if (mLoadListener != null){
                        mLoadListener.onAdLoaded(feedAds);
                    }
                }
            });
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            // Every SDK error code reaches the listener as 1001 with the same message; the
            // specific code appears only in the log.
            LogUtil.e(TAG, "Load ads error, code=" + errorCode.toString());
            mStatusCode = 4;
            if (mLoadListener != null){
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }
    }
}
