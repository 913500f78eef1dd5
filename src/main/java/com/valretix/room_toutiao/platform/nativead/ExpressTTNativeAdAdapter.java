/*
 * Loads template-rendered (express) native ads from the Toutiao SDK for one configured block and
 * wraps each returned ad in an ExpressTTNativeAdInstance. loadAd validates the slot and keys,
 * normalises the requested view size, gets a TTAdManager through ToutiaoManagerHolder and issues
 * one asynchronous request. That request's listener sets the status code, stores the wrapped ads
 * with setNativeADData and reports the outcome to the AdEventListener captured at the start of the
 * call. The activity of the last accepted load is held weakly so that each instance can attach its
 * dislike dialog to it.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@IChannel(key = "Toutiao", type = "Template")
public class ExpressTTNativeAdAdapter extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_ExpressTTNativeAdAdapter";
    /**
     * Weak so the adapter does not keep a finished activity alive. It is set only once loadAd
     * passes validation, so a rejected load leaves the previous value in place.
     */
    private WeakReference<Activity> mActivityWR;

    public ExpressTTNativeAdAdapter(SupplierBlockInfo blockInfo) {
        super(blockInfo);
    }

    /**
     * Returns null before the first accepted load or once the activity has been collected.
     * ExpressTTNativeAdInstance reads it in its constructor to decide whether to register a
     * dislike callback.
     */
    Activity getActivity() {
        return mActivityWR != null ? mActivityWR.get() : null;
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.0.0.4";
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, String.format("[TouTiao] Start to load express native ad: AppKey=%s， TPBlockId=%s",
                getThirdPartyAppKey(), getThirdPartyBlockId()));
        // Read once and made final so the anonymous SDK callbacks below report to the listener
        // that was current when this load started.
        final AdEventListener eventListener = getAdEventListener();

        // A null slot or an empty app key or block id ends the load here with code 4001, before
        // any status 1 or report event is produced.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey()
                    + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }

        mActivityWR = new WeakReference<>(activity);

        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        LogUtil.i(TAG, String.format("[TouTiao] Express native view accepted width is %f, height is %f",
                adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));

        // Example: an accepted size of 0 x -2 on a screen 360 dp wide becomes a request of 360 x
        // 0. Any other width, including negative values other than -1, is passed through
        // unchanged.
        float expressViewWidth = adSlot.getExpressViewAcceptedWidth();
        float expressViewHeight = adSlot.getExpressViewAcceptedHeight();
        if (expressViewWidth == -1.0F || expressViewWidth == 0) { // 自适应宽度
            expressViewWidth = ScreenUtil.getScreenWidthDP(activity);
        }
        if (expressViewHeight == -2.0F) { // 自适应高度
            expressViewHeight = 0;
        }

        final String appName = PackageUtil.getAppName(activity);
        TTAdManager ttAdManager = ToutiaoManagerHolder.getInstance(
                getThirdPartyAppKey(), appName, activity);
        if (ttAdManager != null) {
            TTAdNative adNative = ttAdManager.createAdNative(activity);
            // The adapter's AdSlot is translated into the SDK's own AdSlot. Only the block id, ad
            // count and normalised size are carried over, and deep links are always enabled.
            adNative.loadNativeExpressAd(new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                    .setCodeId(getThirdPartyBlockId())
                    .setSupportDeepLink(true)
                    .setAdCount(adSlot.getAdCount())
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG, String.format("[TouTiao] load express native ad failed, %d:%s",
                            code, message));
                    setStatusCode(4);
                    if (eventListener != null) {
                        eventListener.onEvent(new AdEvent(
                                2,
                                new AdError(1001,
                                        String.format("ErrorCode=%s, ErrorMessage=%s", code, message))
                        ));
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty list is treated as a failure with code 100101 rather than as
                    // a success with no data.
                    if (list != null && list.size() > 0) {
                        setStatusCode(2);
                        reportEvent("04");
                        // 转换广告实例
                        List<ExpressNativeAdData> adDataList = new ArrayList<>(list.size());
                        // Each wrapped instance receives this adapter twice: as its owning
                        // platform, which supplies the activity, and as the AdEventListener for
                        // its impression, click and close events.
                        for (TTNativeExpressAd ad : list) {
                            adDataList.add(new ExpressTTNativeAdInstance(ExpressTTNativeAdAdapter.this, ad,
                                    ExpressTTNativeAdAdapter.this));
                        }
                        // Data is stored before the listener hears event 1, so a listener that
                        // reads the ads back from this adapter finds them. Status 3 is set only
                        // after that notification returns.
                        setNativeADData(adDataList);
                        if (eventListener != null) {
                            eventListener.onEvent(new AdEvent(1, ExpressTTNativeAdAdapter.this));
                        }
                        setStatusCode(3);
                    } else {
                        LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                        setStatusCode(4);
                        if (eventListener != null) {
                            eventListener.onEvent(new AdEvent(
                                    2,
                                    new AdError(100101, "Ad request returned,  but ad data is empty.")
                            ));
                        }
                    }
                }
            });
        } else {
            // Without a manager no request is made, and the failure is reported with code 4002.
            LogUtil.e(TAG, "Toutiao2.0: Ad platform is not available.");
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(4002, "Ad platform is not available.")));
            }
        }
    }
}
