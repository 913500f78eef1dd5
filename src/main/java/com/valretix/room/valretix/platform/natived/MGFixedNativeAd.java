/*
 * Adapts a native ad loader to the fixed-position native ad base class. loadAd builds a parameter
 * map from the app key and third-party block id, creates a NativeAd with a result listener, and
 * starts the request. Loader failures are forwarded as load-failed events, and a null or empty
 * result list is also treated as a failure. Each returned NativeAdData is wrapped in an
 * MGNativeData that points back to this platform, so later render, click and show callbacks reach
 * it. mNativeAd holds the loader from the latest loadAd call.
 */
package com.valretix.room.valretix.platform.natived;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;
import com.valretix.room.valretix.platform.natived.data.MGNativeData;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这是固定位广告平台入口类，负责把自家的接口适配到固定位广告的公共接口上
 *
 */
@IChannel(key = "Valretix",type = "NativeV2")
public class MGFixedNativeAd extends AbstractFixedNativePlatform {
    public static final String TAG = "ValretixAds_MGFixedNativeAd";
    public NativeAd mNativeAd;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A new stub is created on every call; no instance is cached here.
        return  new MGSDKManagerStub();
    }

    @Override
    public void init(String thirdPartyAppKey, String thirdPartyBlockId, String valretixAppKey, String valretixBlockId, int numberOfAdsDisplayed, boolean isHorizontal, boolean isFullScreen) {
        super.init(thirdPartyAppKey, thirdPartyBlockId, valretixAppKey, valretixBlockId, numberOfAdsDisplayed, isHorizontal, isFullScreen);
        // Assigned after super.init returns, so the flag ends as true whatever the base
        // initialisation did with it.
        isDSP = true;
    }

    @Override
    public void loadAd() {
        //1、前期准备工作
        setStatusCode(1);
        //2、构造参数
        Map<String, Object> params = new HashMap<>();
        // NativeAd rejects the request if either key value is empty or the type is not 5, 10 or
        // 11; type 10 needs no sub-type entry, while 11 would.
        params.put("param_app_key", mAppKey);
        params.put("param_block_id", this.getThirdPartyBlockId());
        params.put("param_ad_type", 10);
        //3、创建广告管理器并且请求广告
        mNativeAd = new NativeAd(getContext(), params, new AdLoadListener() {
            @Override
            public void onAdLoadFailed(int code, String msg) {
                // The loader's code and message are joined into one string under the fixed code
                // 1800, e.g. code 500 and "timeout" become "500 timeout".
                callLoadFailedEvent(1800, code + " " + msg);
            }

            @Override
            public void onAdLoaded(List<NativeAdData> adDataList) {
                if (adDataList == null || adDataList.size() <= 0) {//服务器返回广告数据，但是数据为空
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty."); //回调出去广告数据为空的结果
                } else {//服务器返回广告数据，广告数据不为空
                    LogUtil.d(TAG, "Load ads success, total number of ads is " + adDataList.size());
                    // The status goes through 2 and then 3 within this one callback, so 3 is the
                    // value left afterwards.
                    setStatusCode(2);
                    setStatusCode(3);//请求成功=展示
                    // Sized to the incoming list and filled in the same order, so the i-th wrapper
                    // holds the i-th raw ad.
                    List<Object> handledAdDataList = new ArrayList<>(adDataList.size());
                    for (NativeAdData adData: adDataList) {
                        handledAdDataList.add(new MGNativeData(adData, MGFixedNativeAd.this));
                    }
                    // The wrapped list is stored on the platform first and then delivered with
                    // event 2.
                    setNativeADData(handledAdDataList);
                    callAdEvent(2, handledAdDataList);
                }
            }
        });
        // The request only starts here; if NativeAd failed its constructor checks, loadAd posts
        // the failure to the listener on the main thread instead.
        mNativeAd.loadAd();
    }

    @Override
    public String getThirdPartyName() {
        return "Valretix";
    }

    /**
     * 返回我方SDK版本号
     *
     */
    @Override
    public String getPlatformVersion() {
        return "6.1.3.0";
    }

    /**
     * 本广告提供商是否被成功导入SDK（我们是服务商，默认为true）
     *
     */
    @Override
    public boolean isSDKInclude() {
        return true;
    }
}
