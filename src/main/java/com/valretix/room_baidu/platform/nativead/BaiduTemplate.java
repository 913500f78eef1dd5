/*
 * Loads Baidu feed ads for the host's express (template) native flow. loadAd checks the slot and
 * third-party IDs, initialises the SDK and requests ads through BaiduNativeManager. Each returned
 * NativeResponse is wrapped in a BaiduTemplateData with this platform, the activity and the slot's
 * ad size, and the list is stored in the base class before an AdEvent of type 1 carrying this
 * platform is raised; failures raise type 2 events with an AdError. ProxyListener relays Baidu
 * exposure, click and error callbacks to a host ExpressAdInteractCallback while reporting tracking
 * events.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Baidu express ad
 */
@IChannel(key = "Baidu", type = "Template")
public class BaiduTemplate extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_BaiduTemplate";
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Weak so a pending load does not keep the activity reachable; onNativeLoad checks it before
     * building ad data.
     */
    private WeakReference<Activity> mActivity;

    public BaiduTemplate(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public void loadAd(final Activity activity, final AdSlot slot) {
        super.loadAd(activity, slot);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey() + "\uff0c TPBlockId=" + getThirdPartyBlockId());
        AdEventListener listener = getAdEventListener();
        // A null slot or a missing app key or Baidu block ID fails at once with AdError 4001,
        // before the SDK is touched.
        if (slot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (listener != null) {
                AdError error = new AdError(4001, "Invalid arguments.");
                listener.onEvent(new AdEvent(2, error));
            }
            return;
        } else {
            mActivity = new WeakReference<Activity>(activity);
            BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
            setOurBlockId(slot.getBlockId());
            setStatusCode(1);
            reportEvent("03");
            mBaiduNativeManager = new BaiduNativeManager(activity, getThirdPartyBlockId());
            LogUtil.d(TAG, "start loadAd ");
            // Results arrive in the anonymous listener below, which fetches the event listener
            // afresh through getAdEventListener on each use.
            mBaiduNativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // The captured activity parameter cannot change, so the weak reference is what
                    // detects an activity collected during the load, giving AdError 6000.
                    if (activity == null || mActivity.get() == null) {
                        LogUtil.w(TAG, "Load ads failed, the activity is destroy");
                        setStatusCode(4);
                        if (getAdEventListener() != null) {
                            getAdEventListener().onEvent(new AdEvent(2, new AdError(6000, "activity have been distroy")));
                        }
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                        setStatusCode(4);
                        if (getAdEventListener() != null) {
                            getAdEventListener().onEvent(new AdEvent(2, new AdError(1001, "No AD ready.")));
                        }
                        return;
                    }

                    LogUtil.i(TAG, "Express native ads load success : " + list);
                    // Every response is wrapped, not only the first, and all share this platform
                    // and the slot's ad size.
                    List<ExpressNativeAdData> adDataList = new ArrayList<>();
                    for (NativeResponse data : list) {
                        adDataList.add(new BaiduTemplateData(data, BaiduTemplate.this, mActivity.get(), slot.getAdSize()));
                    }
                    // Data, status 2 and event "04" are recorded before the event listener is
                    // told, so a host handling the type 1 event can already read the ads; status
                    // becomes 3 once that call returns.
                    setNativeADData(adDataList);
                    setStatusCode(2);
                    reportEvent("04");
                    if (getAdEventListener() != null) {
                        getAdEventListener().onEvent(new AdEvent(1, BaiduTemplate.this));
                    }
                    setStatusCode(3);
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    LogUtil.w(TAG, "onNativeFail()： " + nativeErrorCode.toString());
                    setStatusCode(4);
                    if (getAdEventListener() != null) {
                        // Every Baidu error code maps to AdError 100103, with the enum's text as
                        // the message.
                        getAdEventListener().onEvent(new AdEvent(2, new AdError(100103, nativeErrorCode.toString())));
                    }
                }

                // Landing-page and video-download callbacks are accepted and ignored.
                @Override
                public void onLpClosed() {

                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
        }
    }

    /**
     * Builds a new proxy for each call, adapting Baidu interaction callbacks to the given host
     * callback.
     */
    public ProxyListener getReactionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        return new ProxyListener(callback);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "5.87";
    }

    @Override
    public boolean isSDKIncluded() {
        // Reports the SDK as present and supported without any check.
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    public class ProxyListener implements NativeResponse.AdInteractionListener {

        /**
         * May be null; each relay checks it, so tracking events are still reported without a host
         * callback.
         */
        private MGExpressAd.ExpressAdInteractCallback mListener;

        public ProxyListener(MGExpressAd.ExpressAdInteractCallback callback) {
            mListener = callback;
        }

        @Override
        public void onADExposed() {
            LogUtil.d(TAG, "Display ads success...");
            // Exposure reports "05" and click reports "06" before the host is notified.
            reportEvent("05");
            if (mListener != null) {
                mListener.onShow();
            }
        }

        @Override
        public void onADStatusChanged() {

        }

        @Override
        public void onAdClick() {
            LogUtil.d(TAG, "Click ads success...");
            reportEvent("06");
            if (mListener != null) {
                mListener.onClick();
            }
        }

        /**
         * Errors are logged and forwarded to onRenderFailed with the same code and message; no
         * tracking event is reported.
         */
        public void onError(int i, String s) {
            LogUtil.d(TAG, "onError: " + i + " msg: " + s);
            if (mListener != null) {
                mListener.onRenderFailed(i, s);
            }
        }
    }
}
