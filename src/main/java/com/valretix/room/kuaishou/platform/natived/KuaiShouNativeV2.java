/*
 * Requests self-rendered native ads from the Kuaishou SDK and hands them to the shared native-ad
 * base class. loadAd gets the SDK load manager, builds a scene from the slot's block id and ad
 * count, and passes in a NativeAdLoadListener. That listener either wraps each returned KsNativeAd
 * in a KuaiShouNativeV2Data that points back to this platform, or reports a load failure. Each
 * failure point reports its own code through callLoadFailedEvent.
 */
package com.valretix.room.kuaishou.platform.natived;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.platform.nativead.AbstractNativeData;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：快手原生广告类
 * <p>
 */
public class KuaiShouNativeV2 extends AbstractFixedNativePlatform {

    /**
     * Fetched again on every loadAd call from KsAdSDK.getLoadManager(); a null result ends the
     * load with failure code 4015.
     */
    public KsLoadManager adRequestManager;
    public static final String TAG = "ValretixAds_KuaiShouNativeV2";

    @Override
    public void loadAd() {
        adRequestManager = KsAdSDK.getLoadManager();
        if (adRequestManager != null) {
            try {
                // Long.parseLong throws NumberFormatException when the block id is null or not a
                // decimal number. The catch turns that, and any exception from the SDK, into
                // failure code 1900.
                KsScene scene = new KsScene.Builder(Long.parseLong(getThirdPartyBlockId()))
                        .adNum(mSlot.getAdCount())
                        .build();
                adRequestManager.loadNativeAd(scene, new NativeAdLoadListener());
            } catch (Throwable throwable) {
                LogUtil.e(TAG, "Unknown error for load ad: " + throwable.getMessage());
                callLoadFailedEvent(1900, throwable.getMessage());
            }
        } else {
            LogUtil.w(TAG, "KuaiShou load error: 1003");
            callLoadFailedEvent(4015,
                    "third party ad controller is null");
        }
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new KuaiShouSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.5.3";
    }

    @Override
    public boolean isSupported() {
        // The platform is only offered on Android API level 16 and above.
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    public class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogUtil.w(TAG, "Load ads failed" +
                    ", ErrorCode= " + errorCode +
                    ", ErrorMsg= " + errorMsg);
            // SDK errors become code 1800, with the SDK code and message joined by a space; for
            // example 40003 and "no fill" become "40003 no fill".
            callLoadFailedEvent(1800, errorCode + " " + errorMsg);
        }

        @Override
        public void onNativeAdLoad(List<KsNativeAd> ksNativeAds) {
            if (ksNativeAds != null && ksNativeAds.size() > 0) {
                // 开始解析
                setStatusCode(3);
                // The list is sized to the SDK result, and each KsNativeAd becomes exactly one
                // data object, kept in the same order.
                List<AbstractNativeData> adDataList = new ArrayList<>(ksNativeAds.size());
                for (KsNativeAd ksNativeAd : ksNativeAds) {
                    adDataList.add(new KuaiShouNativeV2Data(KuaiShouNativeV2.this, ksNativeAd));
                }
                setNativeADData(adDataList);
                // The loaded event (2) carries the raw SDK list, while the wrapped objects are
                // stored separately by setNativeADData.
                callAdEvent(2, ksNativeAds);
            } else {
                LogUtil.w(TAG, "Load ads failed, method '#onNativeAdLoad' " +
                        "is invoked, but no data return.");
                // A null or empty list counts as failure 1002, not as a success with no ads.
                callLoadFailedEvent(1002,
                        "Ad request returned,  but ad data is empty.");
            }


        }

    }

}
