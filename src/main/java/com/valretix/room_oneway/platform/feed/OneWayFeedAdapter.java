/*
 * Wraps the OneWay native feed SDK as a BaseFeedAdAdapter. preload validates the request, stores
 * the block ID, params and load listener, initialises the SDK through the OnewayController
 * singleton, and on success asks OWFeedAd to load with this adapter as its listener. onAdLoad
 * wraps each IFeedAd in a OneWayFeedData, records the pair in mDataTable and passes the list to
 * the load listener in a posted task. registerViewForInteraction later looks up the wrapper for
 * the ad object it is given, binds the click container through an OWInteractionListener, and
 * release removes that mapping.
 */
package com.valretix.room_oneway.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.core.InitCallback;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_oneway.platform.thirdparty.OnewayController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

/**
 * OneWay原生广告物料封装
 */
@IChannel(type = "Feed", key = "Oneway")
public class OneWayFeedAdapter extends BaseFeedAdAdapter implements OWFeedAdListener {

    private static final String TAG = "ValretixAds_OneWayFeedAdapter";
    private FeedAdParams mFeedAdParams;
    private FeedAdLoadListener mLoadListener;
    private MGFeedAd.FeedADInteractCallback mInteractionListener;
    private String mBlockId;
    /**
     * Set to 1 when init starts, 2 when ads arrive, 3 when they are delivered and 4 on any
     * failure.
     */
    private int mStatusCode = 0;
    /**
     * Maps each SDK ad object to its wrapper so registerViewForInteraction can find the wrapper
     * for the object the caller passes back. Entries are removed in release.
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();
    private Context mContext;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Context context, AdRequest adRequest, FeedAdLoadListener loadListener) {
        // A request must have a non-null context, a non-empty block ID and params of type
        // FeedAdParams. Otherwise both branches set status 4 and report 4001; for example, params
        // passed as a String fail here.
        if (null != context && null != adRequest && !TextUtils.isEmpty(adRequest.getOurBlockId()) && null != adRequest.getAdRequestParams()) {
            Object object = adRequest.getAdRequestParams();
            if (object instanceof FeedAdParams) {
                mBlockId = adRequest.getOurBlockId();
                mFeedAdParams = (FeedAdParams) object;
            } else {
                mStatusCode = 4;
                if (null != loadListener) {
                    loadListener.onAdError(4001, "Invalid arguments.");
                }
                return;
            }
        } else {
            mStatusCode = 4;
            if (null != loadListener) {
                loadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        LogUtil.d(TAG, "preload");
        mContext = context;
        // The listener is stored only after validation, so an invalid call does not replace the
        // listener from an earlier valid one.
        mLoadListener = loadListener;
        mStatusCode = 1;
        // mThirdPartyAppKey comes from the base class. A successful init reports "03" and then
        // loads, while a failed init is reported to the listener as 1001.
        OnewayController.getInstance().init(context, mThirdPartyAppKey, new InitCallback() {
            @Override
            public void success() {
                reportEvent("03");
                OWFeedAd.load(context, OneWayFeedAdapter.this);
            }

            @Override
            public void fail(Throwable errorMsg) {
                LogUtil.d(TAG, "init SDK failed, error message is " + errorMsg.getMessage());
                mStatusCode = 4;
                if (null != mLoadListener) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
            }
        });
    }

    @Override
    public boolean isSDKIncluded() {
        // 不需要实现它
        return true;
    }

    @Override
    public boolean isTimeout() {
        // 不需要实现它
        return false;
    }

    @Override
    public void release(Object object) {
        // Keys are the IFeedAd objects from onAdLoad, so passing the wrapper here removes nothing.
        mDataTable.remove(object);
    }

    @Override
    public void registerViewForInteraction(ViewGroup parentContainer, ViewGroup clickContainer, List<View> clickView, List<View> creativeViewList, Object adData, MGFeedAd.FeedADInteractCallback interactListener) {
        LogUtil.d(TAG, "OneWayFeedAdapter Register view, current item view is visible? " + isVisibleToUser(parentContainer));
        // Each OWInteractionListener also keeps its own copy, so clicks go to the callback
        // supplied for that ad even if a later registration replaces this field.
        mInteractionListener = interactListener;
        try {
            // Clears the container before the SDK binds its click handling to it.
            clickContainer.removeAllViews();
            //IFeedAd是onAdLoad方法返回的对象
            //OWInteractionListener是一个事件监听对象
            if (adData instanceof IFeedAd) {
                reportEvent("14");
                // This lookup returns null for an object that was released or not loaded here.
                // Events are then still reported, but the interact callback is not invoked.
                MGFeedData feedData = mDataTable.get(adData);
                ((IFeedAd) adData).handleAdEvent(clickContainer, new OWInteractionListener(feedData, interactListener));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable throwable) {
            // Any exception thrown during binding is logged and not rethrown to the caller.
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + throwable);
        }
    }

    /**
     * 广告加载失败
     *
     * @param error 错误编码
     * @param out   错误信息
     */
    @Override
    public void onError(OnewaySdkError error, String out) {
        // Every SDK load error reaches the listener as the generic 1001.
        LogUtil.e(TAG, "Load ads error, code=" + error.toString() + ", message=" + out);
        mStatusCode = 4;
        if (null != mLoadListener) {
            mLoadListener.onAdError(1001, "No AD ready.");
        }
    }

    @Override
    public void onAdLoad(List<IFeedAd> list) {
        // A null or empty list triggers no callback at all, and the status stays at 1.
        if (null != list && list.size() > 0) {
            mStatusCode = 2;
            reportEvent("04");
            final List<MGFeedData> feedAds = new ArrayList<>();
            for (IFeedAd adSource : list) {
                LogUtil.d(TAG, "OneWay Item Type : " + adSource.getType());
                OneWayFeedData feedData = new OneWayFeedData(this, adSource);
                mDataTable.put(adSource, feedData);
                feedAds.add(feedData);
            }
            // Delivery goes through postTask. For example, three ads produce three wrappers and
            // three table entries, followed by one onAdLoaded call with a list of size 3, which
            // also moves the status from 2 to 3.
            postTask(new Runnable() {
                @Override
                public void run() {
                    mStatusCode = 3;
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoaded(feedAds);
                    } else {
                        LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                        mStatusCode = 4;
                        if (null != mLoadListener) {
                            mLoadListener.onAdError(1001, "No AD ready.");
                        }
                    }
                }
            });
        }
    }

    /**
     * 事件监听器
     */
    private class OWInteractionListener implements OWFeedAdEventListener {
        /**
         * Captured when the ad is registered, and may be null when the lookup found no wrapper.
         */
        private MGFeedData feedData;
        private MGFeedAd.FeedADInteractCallback mInteractionListener;

        private OWInteractionListener(MGFeedData data, MGFeedAd.FeedADInteractCallback interactListener) {
            feedData = data;
            mInteractionListener = interactListener;
        }

        /**
         * 广告被点击后回调
         *
         * @param adSource 当前的广告数据
         */
        @Override
        public void onClicked(IFeedAd adSource) {
            LogUtil.d(TAG, "onClicked : title : " + adSource.getTitle());
            reportEvent("06");
            // The click report is always sent, but the callback runs only when both the callback
            // and the wrapper are present.
            if (null != mInteractionListener && null != feedData) {
                mInteractionListener.onClick();
            }

        }

        /**
         * 广告曝光要调用的方法
         * 用于SDK统计广告展示次数
         *
         * @param adSource 当前的广告数据
         */
        @Override
        public void onExposured(IFeedAd adSource) {
            LogUtil.d(TAG, "onAdShow : title : " + adSource.getTitle());
            reportEvent("05");
            // 即使feedData变量为null，也需要上报事件.
            if (null != mInteractionListener && null != feedData) {
                mInteractionListener.onShow();
            }
        }
    }

    /**
     * Uses the platform name and third-party block ID held by the base class; mBlockId is null
     * until a valid preload.
     */
    public void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("2.4.0")
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }
}
