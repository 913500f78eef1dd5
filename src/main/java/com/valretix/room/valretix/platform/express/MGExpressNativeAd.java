/*
 * Connects a native ad request to the template native platform. loadAd sets a status, builds a
 * request map of app key, block id and two fixed type codes, and starts a NativeAd request. Its
 * listener wraps each returned NativeAdData in an AdxExpressNativeAdData tied to this platform and
 * context, then hands the list to setNativeADData and callAdEvent, or reports a load failure with
 * its own code. init marks the source as DSP after the base init, and the other overrides return a
 * fixed name, a version string and a new SDK manager stub.
 */
package com.valretix.room.valretix.platform.express;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;
import com.valretix.room.valretix.platform.natived.AdLoadListener;
import com.valretix.room.valretix.platform.natived.NativeAd;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Valretix", type = "Template")
public class MGExpressNativeAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    public static final String TAG = "ValretixAds_MGExpressNativeAd";
    public NativeAd mNativeAd;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A new stub is made on each call; no instance is kept.
        return new MGSDKManagerStub();
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, String.format("Start to load ValreTixExpressNativeAd : " + mUniqueKey));
        // Status 1 is set before the request starts; the empty-result path later changes it to 4.
        setStatusCode(1);

        Map<String, Object> data = new HashMap<>();
        data.put("param_app_key", mAppKey);
        data.put("param_block_id", getThirdPartyBlockId());
        data.put("param_ad_type", 11);
        data.put("param_ad_sub_type", 51);

        mNativeAd = new NativeAd(getContext(), data, new AdLoadListener() {
            @Override
            public void onAdLoaded(List<NativeAdData> adList) {
                // A null or empty list counts as a failed load, not as a load of zero ads.
                if(adList != null && adList.size() > 0) {
                    LogUtil.d(TAG, "Load ads success, total number of ads is " + adList.size());
                    List thirdPartyAdDataList = new ArrayList<>(adList.size());
                    for(NativeAdData nativeAdData : adList) {
                        LogUtil.i("NativeAdData : " + nativeAdData.getActionText());
                        LogUtil.i("NativeAdData : " + nativeAdData.getDescription());
                        LogUtil.i("NativeAdData : " + nativeAdData.getIconUrl());
                        LogUtil.i("NativeAdData : " + nativeAdData.getImageUrl());
                        LogUtil.i("NativeAdData : " + nativeAdData.getTitle());
                        LogUtil.i("NativeAdData : " + nativeAdData.getAdLogo());
                        LogUtil.i("NativeAdData : " + nativeAdData.getAdType());
                        LogUtil.i("NativeAdData : " + nativeAdData.getImageUrlList());
                        // One wrapper per returned item, in the same order, each tied to this
                        // platform and its context.
                        thirdPartyAdDataList.add(new AdxExpressNativeAdData(MGExpressNativeAd.this, getContext(), nativeAdData));
                    }
                    // setNativeADData runs before the event is raised with the same list.
                    setNativeADData(thirdPartyAdDataList);
                    callAdEvent(2, thirdPartyAdDataList);
                } else {
                    setStatusCode(4);
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                LogUtil.w(TAG, String.format("Load HouseAD dsp failed, errCode=%s errMsg=%s", code, msg));
                // Code and message are joined with a space; e.g. code 204 with message "no fill"
                // becomes "204 no fill".
                callLoadFailedEvent(1800, code + " " + msg);
            }
        });
        mNativeAd.loadAd();
    }

    @Override
    public String getPlatformVersion() {
        return "6.1.3.0";
    }

    @Override
    public String getThirdPartyName() {
        return "Valretix";
    }

    @Override
    public void init(String appKey, String appSecret, String adSourceId, String switchKey, int sceneType, boolean hasVideo, boolean debug) {
        super.init(appKey, appSecret, adSourceId, switchKey, sceneType, hasVideo, debug);
        // Set after super.init returns, so the flag holds once init finishes.
        isDSP = true;
    }
}
