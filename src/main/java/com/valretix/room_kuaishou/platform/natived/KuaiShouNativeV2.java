/*
 * Loads Kuaishou native ads for the host's fixed native slot. loadAd checks the slot and
 * third-party keys, initializes the SDK and requests adSlot.getAdCount() ads. ProxyLoadListener
 * wraps each returned ad in a KuaiShouNativeV2Data, hands the list to the base class and signals
 * the AdEventListener. Status codes go through the base class: 1 when the request starts, 2 and
 * then 3 on success, and 4 on most failures. Events use type -1 for failures before the request, 2
 * for load failures and 1 for success, which carries this platform as payload.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.platform.nativead.AbstractNativeData;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouNativeV2 extends AbstractFixedNativePlatform {

    private static final String TAG = "ValretixAds_KuaiShouNativeV2";

    /**
     * Fetched again on every load, after the SDK is initialized.
     */
    KsLoadManager adRequestManager;

    public KuaiShouNativeV2(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        // The base-class load runs before validation, so it happens even when the checks below
        // reject the arguments.
        super.loadAd(activity, adSlot);
        LogUtil.d(TAG, "Start to load KuaiShou fixed native ad: AppKey=" + getThirdPartyAppKey() + "， TPBlockId="
                + getThirdPartyBlockId());
        // A null slot or an empty app key or block id fails with code 4001 and status 4 before any
        // SDK call.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(
                        -1, new AdError(4001,
                        "Invalid arguments.")));
            }
            return;
        }
        // The slot's block id is stored only after validation, because adSlot may be null above.
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        // Initialization runs on every load and must come before getLoadManager.
        KuaiShouClient.initSDK(activity, getThirdPartyAppKey());
        adRequestManager = KsAdSDK.getLoadManager();
        if (adRequestManager != null) {
            try {
                // A non-numeric block id throws here. That goes to the catch, which sets the
                // status to 4 and notifies the listener.
                KsScene scene = new KsScene.Builder(Long.parseLong(getThirdPartyBlockId()))
                        .adNum(adSlot.getAdCount())
                        .build();
                // The listener is captured now, so a listener replaced later does not receive this
                // load's result.
                adRequestManager.loadNativeAd(scene, new ProxyLoadListener(getAdEventListener()));
            } catch (Throwable ex) {
                LogUtil.e(TAG, "Unknown error for load ad: " + ex.getMessage());
                setStatusCode(4);
                if (getAdEventListener() != null) {
                    getAdEventListener().onEvent(new AdEvent(-1, new AdError(-1,
                            ex.getMessage())));
                }
            }
        } else {
            // The status code is not changed here and stays at the 1 set above.
            LogUtil.w(TAG, "KuaiShou load error: 2008");
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(-1, new AdError(2008,
                        "third party instance failed")));
            }
        }
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.1.0";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    private class ProxyLoadListener implements KsLoadManager.NativeAdListener {

        private AdEventListener listener;

        public ProxyLoadListener(AdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "Load ads failed, ErrorCode= " + code + ", ErrorMsg= " + msg);
            setStatusCode(4);
            if (listener != null) {
                // Type 2 carries the SDK's own code and message unchanged.
                listener.onEvent(new AdEvent(2,
                        new AdError(code, msg)));
            }
        }

        @Override
        public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
            if (list != null && list.size() > 0) {
                // Status passes through 2 to 3 with the "04" report in between, so after a
                // successful load getStatus reads 3.
                setStatusCode(2);
                reportEvent("04");
                setStatusCode(3);

                // One wrapper per ad, in SDK order, and each wrapper gets this platform as its
                // event listener, so binding, click and show events come back here.
                List<AbstractNativeData> ksNativeAdDataList = new ArrayList<>(list.size());
                for (KsNativeAd nativeAd : list) {
                    ksNativeAdDataList.add(
                            new KuaiShouNativeV2Data(KuaiShouNativeV2.this, nativeAd));
                }
                // The data is stored before the success event so a listener can read it from
                // inside onEvent.
                setNativeADData(ksNativeAdDataList);

                AdEvent adEvent = new AdEvent(1,
                        KuaiShouNativeV2.this);
                if (listener != null) {
                    listener.onEvent(adEvent);
                }
            } else {
                // A call with a null or empty list is treated as a load failure with code -1.
                LogUtil.w(TAG, "Load ads failed, method '#onNativeAdLoad' is invoked, but no data return.");
                setStatusCode(4);
                if (listener != null) {
                    listener.onEvent(new AdEvent(2,
                            new AdError(-1,
                                    "The method '#onNativeAdLoad' is invoked, but no data return.")));
                }
            }

        }
    }

}
