/*
 * Loads Toutiao feed ads and lets the host register views and release them. preload checks the SDK
 * and its arguments, stores them, and posts a task. That task gets the SDK manager, creates the
 * loader and calls loadAd. loadAd caps the ad count, requests ads, and wraps each result in a
 * TTFeedData stored in mDataTable under the raw ad. It then posts the onAdLoaded callback.
 * Registration builds or reuses a FeedAdLayout per ad and attaches a listener that reports show
 * and click events and forwards them to the callback. release clears both per-ad tables.
 */
package com.valretix.room_toutiao.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条信息流逻辑适配器
 */
@IChannel(key = "Toutiao", type = "Feed")
public class TTFeedAdAdapter extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_TTFeedAdAdapter";

    /**
     * 状态码：0 初始，1 加载中，2 已缓存，3 已回调加载完成，4 失败
     */
    private int mStatusCode = 0;
    /**
     * 加载的主函数
     */
    private TTAdNative mTTAdNative;
    /**
     * 保存与信息流广告相关的对象
     */
    private Context mContext;
    /**
     * Overwritten by each registration, so it holds only the most recent callback; each listener
     * keeps its own copy.
     */
    private MGFeedAd.FeedADInteractCallback mInteractionListener;
    private FeedAdParams mFeedAdParams;
    private FeedAdLoadListener mLoadListener;
    /**
     * Mobgi框架代码位 ID
     */
    private String mBlockId;
    /**
     * 防止赋值给广告媒体存放的空间的View重复被赋值
     */
    private Map<Object, FeedAdLayout> mFeedAdViewTable = new HashMap<>();
    /**
     * 真正注册点击等操作的数据集合
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();
    private TTAdManager ttAdManager;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Context context, AdRequest adRequest, FeedAdLoadListener feedAdLoadListener) {
        // Each failure path below sets status 4 and reports through the listener, if one is given,
        // before returning.
        if (!isSDKIncluded()) { //判断SDK是否已经导入，未导入因强制中断逻辑
            mStatusCode = 4;
            LogUtil.e(TAG, "preload: 广告商穿山甲接入异常");
            if (feedAdLoadListener != null) {
                feedAdLoadListener.onAdError(-1, "广告商穿山甲接入异常");
            }
            return;
        }

        if (context == null || adRequest == null || TextUtils.isEmpty(adRequest.getOurBlockId())
                || adRequest.getAdRequestParams() == null) { //拼装的数据无效
            mStatusCode = 4;
            if (feedAdLoadListener != null) {
                feedAdLoadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        // Only FeedAdParams is accepted. The block id, params, context and listener are saved for
        // the posted task and for loadAd.
        Object params = adRequest.getAdRequestParams();
        if (params instanceof FeedAdParams) {
            mBlockId = adRequest.getOurBlockId();
            mFeedAdParams = (FeedAdParams) params;
            mContext = context;
            mLoadListener = feedAdLoadListener;
        } else { //传入的参数类型不对
            mStatusCode = 4;
            if (feedAdLoadListener != null) {
                feedAdLoadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        // Status 1 is set before posting, so callers see the loading state while the task waits.
        mStatusCode = 1;
        //在任务线程中初始化SDK并加载广告
        postTask(new Runnable() {
            @Override
            public void run() {
                // The manager is obtained with the application context. A null manager ends the
                // load with error 4002.
                ttAdManager = ToutiaoManagerHolder.getInstance(mThirdPartyAppKey, PackageUtil.getAppName(mContext.getApplicationContext()), mContext.getApplicationContext());
                if (null != ttAdManager) {
                    mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
                    loadAd();
                } else {
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(4002, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    /**
     * 正式加载广告
     */
    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);

        reportEvent("03");

        // 请求个数限制在0到3之间
        int adCount = mFeedAdParams.getAdCount();
        // For example, a count of 5 is sent as 3, and -2 is sent as 0.
        if (adCount <= 0) {
            adCount = 0;
        } else if (adCount > 3) {
            adCount = 3;
        }

        AdSlot adSlot = new AdSlot.Builder()
                // 用于标记该代码位对应的唯一ID
                .setCodeId(mThirdPartyBlockId)
                // 是否支持 DeepLink，true:支持；false：不支持
                .setSupportDeepLink(true)
                // 控制Feed广告图片的大小
                .setImageAcceptedSize(mFeedAdParams.getImageAcceptedWidth(), mFeedAdParams.getImageAcceptedHeight())
                .setAdCount(adCount)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Any SDK error reaches the listener as 1001. The SDK's own code and message are
                // only logged.
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
                if (ttFeedAds != null && !ttFeedAds.isEmpty()) {
                    mStatusCode = 2; //已经缓存好素材，回调onAdLoaded后才算加载完成
                    reportEvent("04");
                    final List<MGFeedData> feedAds = new ArrayList<>();
                    for (TTFeedAd ttFeedAd : ttFeedAds) {
                        LogUtil.d(TAG, "TT Item Type : " + ttFeedAd.getImageMode());
                        MGFeedData mMGFeedData = new TTFeedData(TTFeedAdAdapter.this, ttFeedAd);
                        // Stored before the listener hears of the ads, so registration can find
                        // each wrapper by its raw ad.
                        mDataTable.put(ttFeedAd, mMGFeedData);
                        feedAds.add(mMGFeedData);
                    }

                    // onAdLoaded runs from a posted task, and status 3 is set just before it.
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            mStatusCode = 3;
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoaded(feedAds);
                            }
                        }
                    });
                } else {
                    // A null or empty list counts as a failure, with the same 1001 code as an SDK
                    // error.
                    LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(1001, "No AD ready.");
                    }
                }
            }
        });
    }

    public View getMediaView(Object feedAd) {
        // A cached layout is refreshed and reused. Entries are only stored for TTFeedAd keys, so
        // the cast matches what was stored.
        if (mFeedAdViewTable.containsKey(feedAd)) {
            FeedAdLayout layout = mFeedAdViewTable.get(feedAd);
            updateFeedAdLayout((TTFeedAd) feedAd, layout);
            return layout;
        }

        if (feedAd instanceof TTFeedAd) {
            FeedAdLayout layout = new FeedAdLayout(mContext);
            updateFeedAdLayout((TTFeedAd) feedAd, layout);
            mFeedAdViewTable.put(feedAd, layout);
            return layout;
        }

        // Any other type gets no view, and the caller logs that nothing was added.
        return null;
    }

    /**
     * 更新信息流Item所打包的布局
     *
     * @param ttFeedAd              穿山甲信息流对象
     * @param layout                FeedAdLayout对象
     */
    private void updateFeedAdLayout(TTFeedAd ttFeedAd, FeedAdLayout layout) {
        // The layout is detached from any previous parent so the caller can add it to a new
        // container.
        if (layout.getParent() != null) {
            ViewGroup vgParent = (ViewGroup) layout.getParent();
            vgParent.removeView(layout);
        }

        List<TTImage> images = ttFeedAd.getImageList();
        // The first image becomes the holder image. With no images, the holder is set to an empty
        // string.
        if (images != null && images.size() > 0) {
            layout.setHolderImageUrl(images.get(0).getImageUrl());
        } else {
            layout.setHolderImageUrl("");
        }

        View adNativeView = ttFeedAd.getAdView();
        if (adNativeView != null) {
            // The ad's own view is placed only when it is not already attached elsewhere.
            if (adNativeView.getParent() == null) {
                layout.updateAdView(adNativeView);
            }
        }
    }

    public void reportEvent(String eventType) {
        // Each report carries the event type, the platform name, a fixed SDK version string and
        // both block ids. mBlockId is only set once preload accepts its arguments.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                // 必须字段 :
                // 事件类型
                .setEventType(eventType)
                // 广告商 ID
                .setDspId(mSolicitedPlatformName)
                // 广告商 SDK 版本
                .setDspVersion("3.0.0.4")
                // Mogbi框架代码位 ID
                .setBlockId(mBlockId)
                // 广告商代码位 ID
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }

    /**
     * The callback is kept with the listener of each registration, so every ad from this adapter
     * reports its events to the callback it was registered with.
     */
    @Override
    public void registerViewForInteraction(final ViewGroup mediaView, ViewGroup containerView, List<View> clickViews,
                                           List<View> creativeViews, Object feedAd, MGFeedAd.FeedADInteractCallback feedADInteractCallback) {
        LogUtil.d(TAG, "[TouTiao] Register view, current item view is visible? " + isVisibleToUser(mediaView));
        mInteractionListener = feedADInteractCallback;
        try {
            // The container is emptied first. Any exception in this body, including one from a
            // null container, is caught and only logged.
            containerView.removeAllViews();
            if (feedAd instanceof TTFeedAd) {
                reportEvent("14");

                // 如果在列表中有的View已经缓存过，则不需要再缓存了
                View feedAdView = getMediaView(feedAd);
                if (feedAdView instanceof FeedAdLayout) {
                    containerView.addView(feedAdView);
                } else {
                    LogUtil.w(TAG, "没有添加广告视图");
                }

                // This is null if the ad was released or not loaded by this adapter. The listener
                // then still reports events but skips the callback.
                MGFeedData mMGFeedData = mDataTable.get(feedAd);
                ((TTFeedAd) feedAd).registerViewForInteraction(containerView, clickViews, creativeViews,
                        new TTAdInteractionListener(mMGFeedData, feedADInteractCallback));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + e);
        }
    }

    @Override
    public void release(Object feedAd) {
        // Null is ignored. Releasing the same ad twice reports 07 again, but the tables are
        // already clear.
        if (feedAd != null) {
            reportEvent("07");
            mFeedAdViewTable.remove(feedAd);
            mDataTable.remove(feedAd);
        }
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    /**
     * 真实广告交互和显示监听器
     */
    private class TTAdInteractionListener implements TTNativeAd.AdInteractionListener {

        private MGFeedData mMGFeedData;
        private MGFeedAd.FeedADInteractCallback mCallback;

        public TTAdInteractionListener(MGFeedData mMGFeedData, MGFeedAd.FeedADInteractCallback callback) {
            this.mMGFeedData = mMGFeedData;
            this.mCallback = callback;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            // A null ad returns before any report or callback.
            if (null == ad) {
                return;
            }
            reportEvent("06");
            if (mCallback != null && mMGFeedData != null) {
                mCallback.onClick();
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            if (ad == null) {
                return;
            }
            // Creative clicks are reported and forwarded the same way as plain clicks.
            reportEvent("06");
            if (mCallback != null && mMGFeedData != null) {
                mCallback.onClick();
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            if (null == ad) {
                return;
            }
            LogUtil.d(TAG, "onAdShow : title : " + ad.getTitle() + ", desc : " + ad.getDescription());
            // Show is reported as 05 before the callback. Like clicks, the callback fires only
            // when a data wrapper was found at registration.
            reportEvent("05");
            if (mCallback != null && mMGFeedData != null) {
                mCallback.onShow();
            }
        }
    }

}
