/*
 * Loads native feed ads through the shared FixedNativeAdStrategy and hands them to the caller's
 * NativeAdLoadCallback. load() checks that the SDK is ready, that the activity is still held and
 * that the slot has a block id. If all pass, it reports a request and passes the slot with one
 * ProxyListener to the strategy. ProxyListener turns strategy events into load success or failure,
 * delivered through MainThreadScheduler.post. It wraps each returned item in NativeDataProxy so
 * that binding the item to a view reports a show first. The report methods and mActivity,
 * mCallback and alreadyCallLoad come from BaseAd.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.FixedNativeAdStrategy;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告的实现
 */
public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {

    /**
     * One listener instance serves every load() on this object, so events from overlapping loads
     * all reach the same callback.
     */
    private ProxyListener mProxyListener = new ProxyListener();
    private AdSlot mAdSlot;

    /**
     * The block id given to BaseAd is read from the slot, so a null slot throws here.
     */
    public MGNativeImpl(Activity activity, AdSlot adSlot, NativeAdLoadCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        this.mAdSlot = adSlot;
        // 预请求初始化
        if (ValreTixAdSDK.isSdkReady()) {
            // Skipped when the SDK is not ready at construction time; load() checks readiness
            // again on its own and does not call initialize.
            FixedNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    public void load() {
        // Each failure path hands its message to MainThreadScheduler.post and reads mCallback only
        // when the runnable runs, so a callback cleared in between gets nothing.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        } else {
            // The request is reported and alreadyCallLoad set before the strategy call, so both
            // hold even if loadAd fails at once.
            reportMediaRequest();
            alreadyCallLoad = true;
            FixedNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mProxyListener);
        }
    }

    /**
     * 转换数据
     */
    private List<NativeData> proxyData(List<NativeData> nativeDataList) {

        // Builds a new list in the same order with one wrapper per item and leaves the input list
        // unchanged; a null list throws a NullPointerException in the loop.
        List<NativeData> proxyList = new ArrayList<>();
        for (NativeData data : nativeDataList) {
            proxyList.add(new NativeDataProxy(data));
        }
        return proxyList;
    }


    /**
     * Passes every getter straight to the wrapped item; only bindAdToView adds behaviour.
     */
    private class NativeDataProxy implements NativeData {
        NativeData realData;

        private NativeDataProxy(NativeData nativeData) {
            this.realData = nativeData;
        }

        @Override
        public List<String> getImageUrlList() {
            return realData.getImageUrlList();
        }

        @Override
        public String getImageUrl() {
            return realData.getImageUrl();
        }

        @Override
        public String getIconUrl() {
            return realData.getIconUrl();
        }

        @Override
        public String getTitle() {
            return realData.getTitle();
        }

        @Override
        public String getDescription() {
            return realData.getDescription();
        }

        @Override
        public String getActionText() {
            return realData.getActionText();
        }

        @Override
        public Bitmap getAdLogo() {
            return realData.getAdLogo();
        }

        @Override
        public int getAdType() {
            return realData.getAdType();
        }

        @Override
        public void bindAdToView(NativeAdContainer adContainer, List<View> clickViewList, List<View> creativeViewList, NativeAdInteractCallback callback) {
            // The show is reported on each bind, before delegating, so binding the same item twice
            // reports two shows.
            reportMediaShow();
            realData.bindAdToView(adContainer, clickViewList, creativeViewList, callback);
        }
    }

    private class ProxyListener implements AdEventListener {
        @Override
        public void onEvent(final AdEvent adEvent) {
            switch (adEvent.getType()) {
                // Type 1 leads to onLoaded with extras[0] read as the list of ads; type 2 leads to
                // onLoadFailed with extras[0] read as an AdError.
                case 1:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cache is reported even when no callback is set; only delivery
                            // depends on mCallback.
                            reportMediaCache();
                            if (mCallback != null) {
                                // Unchecked cast: if extras[0] is not a List, the exception is
                                // thrown inside the posted runnable, not in onEvent.
                                final List<NativeData> nativeDatas = (List<NativeData>) adEvent.getExtras()[0];
                                mCallback.onLoaded(proxyData(nativeDatas));
                            }
                        }
                    });
                    break;

                case 2:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                AdError error = (AdError) adEvent.getExtras()[0];
                                mCallback.onLoadFailed(error.getErrorCode(), error.getErrorMsg());
                            }
                        }
                    });
                    break;
                // Every other event type is dropped without any report or callback.
                default:
                    break;
            }
        }
    }

    /**
     * Fixed code for native ads, distinct from the 4 and 1 used by the splash and video
     * implementations in this package.
     */
    @Override
    protected int getAdType() {
        return 10;
    }
}
