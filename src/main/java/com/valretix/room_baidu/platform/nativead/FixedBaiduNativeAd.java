/*
 * Loads Baidu native ads for a fixed native slot and publishes them through the base class's event
 * listener. The public `loadAd` checks the slot and third-party keys, records the block id and
 * status, reports, initialises the SDK, then calls the private overload. That overload creates one
 * BaiduNative and `BaiduAdListener` on first use, reuses them on later loads, and requests
 * 1280×720 creatives. The listener wraps each response in `BaiDuNativeData`, stores the list with
 * `setNativeADData`, and sends an `AdEvent` to the event listener set by the most recent load.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.List;

@IChannel(key = "Baidu", type = "NativeV2")
public class FixedBaiduNativeAd extends AbstractFixedNativePlatform {

    private static final String TAG = "ValretixAds_FixedBaiduNativeAd";
    /**
     * Returned from `getPlatformSDKVersion`.
     */
    private static final String VERSION = "5.87";

    /**
     * Created on the first load and bound to that call's Activity. Later loads reuse it even if
     * they pass a different Activity.
     */
    private BaiduNative mBaiduNativeAd;
    private BaiduAdListener mBaiduAdListener;

    public FixedBaiduNativeAd(SupplierBlockInfo blockInfo) {
        super(blockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    private void loadAd(Activity activity, AdEventListener adEventListener) {
        if (mBaiduNativeAd == null) {
            mBaiduAdListener = new BaiduAdListener();
            mBaiduNativeAd = new BaiduNative(activity, getThirdPartyBlockId(), mBaiduAdListener);
        }
        // Set before every request, so results from this point on go to the event listener of the
        // latest load.
        mBaiduAdListener.setAdEventListener(adEventListener);
        // Unlike the video feed adapter, which sizes from request params, the request size here is
        // always 1280×720.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(1280)
                .setHeight(720)
                .downloadAppConfirmPolicy(1)
                .build();
        mBaiduNativeAd.makeRequest(requestParameters);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        // The base-class handling runs before any check in this method.
        super.loadAd(activity, adSlot);
        LogUtil.d(TAG, "Start to load baidu fixed native ad: " +
                "AppKey=" + getThirdPartyAppKey() + "， " +
                "TPBlockId=" + getThirdPartyBlockId());
        // A null slot or an empty app key or block id fails with event -1 and error 4001, status
        // 4, and no SDK call.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId()) ) {
            LogUtil.w("NullParams : [appKey="+getThirdPartyAppKey()+
                    "thirdBlockId="+getThirdPartyBlockId()+"]");
            setStatusCode(4);
            if(getAdEventListener() != null) {
                getAdEventListener().onEvent(
                        new AdEvent(-1, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }

        // The block id is stored only after validation passes, so the report below carries it.
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        //开始百度的SDK取数据过程
        BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
        // Only the BaiduNative creation and request are guarded. Any `Throwable` there becomes
        // event 2 with error -1 and status 4, while `init` just above runs outside the guard.
        try {
            loadAd(activity, getAdEventListener());

        } catch (Throwable e) {
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(2,
                        new AdError(-1, "Unknown error!")));
            }
        }
    }

    @Override
    protected String getPlatformSDKVersion() {
        return VERSION;
    }

    class BaiduAdListener implements BaiduNative.BaiduNativeNetworkListener {

        private AdEventListener eventListener;

        public void setAdEventListener(AdEventListener eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // An empty or null result is reported as event 2 with error 1001, the same code used
            // for SDK failures.
            if (list == null || list.size() <= 0) {
                LogUtil.w(TAG, "Load ads failed, method '#onNativeLoad' is invoked, but no data return.");
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(1001, "Unknown error!")));
                }
                return;
            }

            // Status moves to 2 and then straight to 3, with the "04" report between them.
            setStatusCode(2);
            reportEvent("04");
            setStatusCode(3);
            List adDataList = new ArrayList<>(list.size());
            for (NativeResponse ad : list) {
                adDataList.add(new BaiDuNativeData(FixedBaiduNativeAd.this, ad));
            }
            // The data is stored before the success event, so a listener that reads the ads from
            // the platform on event 1 finds them.
            setNativeADData(adDataList);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(1, FixedBaiduNativeAd.this));
            }
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            String errorMsg;
            // Three known codes map to specific messages, and any other code gets a generic one.
            // All of them are sent with error 1001, event 2 and status 4.
            switch (nativeErrorCode) {
                case CONFIG_ERROR:
                    errorMsg = "Load ad fail, config error!";
                    break;
                case INTERNAL_ERROR:
                    errorMsg = "Load ad fail, internal error!";
                    break;
                case LOAD_AD_FAILED:
                    errorMsg = "Load ad fail, no ad fill!";
                    break;
                default:
                    errorMsg = "Load ad fail, unknown reason!";
            }
            LogUtil.w(TAG, errorMsg);
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2,
                        new AdError(1001, errorMsg)));
            }
        }
    }
}
