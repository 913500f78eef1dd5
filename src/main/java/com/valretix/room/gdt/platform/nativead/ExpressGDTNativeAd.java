/*
 * Loads template-rendered GDT native ads through one reused NativeExpressAD and turns each
 * returned NativeExpressADView into an ExpressGDTNativeAdData for the base platform. loadAd builds
 * the SDK object on its first call from the slot size and video options, then requests
 * mSlot.getAdCount() ads. Results arrive on the inner NativeExpressAdListener, which fills dataMap
 * on load. Every later per-view callback (render failure, click, exposure, close) uses dataMap to
 * find the wrapper it reports. The GDT_V2 Template channel reuses this class unchanged.
 */
package com.valretix.room.gdt.platform.nativead;

import android.util.Log;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import com.valretix.room.gdt.nativead.data.ExpressGDTNativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GDT sdk 模板渲染原生广告
 */


@IChannel(key = "GDT", type = "Template")
public class ExpressGDTNativeAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    public static final String TAG = "ValretixAds_" + ExpressGDTNativeAd.class.getSimpleName();

    /*** GDT 模板广告对象 ***/
    public NativeExpressAD nativeExpressAD;


    /**
     * Keyed by the SDK view so the per-view listener callbacks can find the wrapper built for it;
     * a view that onADLoaded never wrapped looks up as null, and its events are then reported with
     * null data.
     */
    public Map<NativeExpressADView, ExpressGDTNativeAdData> dataMap = new HashMap<>();

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A new GDTSDKManager is returned on each call rather than a shared instance.
        return new GDTSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "Start to load express native ad " + mUniqueKey);
        // The slot's size goes unchanged into GDT's ADSize, so a slot without one requests (-1,
        // -2).
        AdSlot.ADSize adSize = mSlot.getAdSize();
        if (adSize == null) {
            // full width, auto height
            adSize = new AdSlot.ADSize(-1, -2);
        }
        // The SDK object and its video options are built only on the first load and then reused,
        // so a slot size that changes after that first call is not applied to later requests.
        if (nativeExpressAD == null) {
            nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(adSize.getWidth(), adSize.getHeight()), mThirdPartyBlockId, getThirdPartyBlockId(), new NativeExpressAdListener());
            VideoOption videoOption = new VideoOption.Builder()
                    .setNeedCoverImage(true) // 开发者希望获取封面图的地址（模板渲染情况下无效）
                    .setAutoPlayMuted(true)// 设置 前贴视频在用户看来是否是静音播放。true：用户看来是自动播放没有声音。false：用户看来是自动播放又声音。
                    .setEnableDetailPage(true)// 设置点击重新播放、全屏播放、暂停时，是否进入视频详情页（模板渲染情况下无效）
                    .setEnableUserControl(false)// 用户点击重播、全屏播放、暂停时是否交给广点通处理
                    .setNeedProgressBar(false)// 设置模板渲染下是否需要视频进度条（模板渲染情况下无效
                    .setAutoPlayPolicy(0)
                    .build();

            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.setVideoPlayPolicy(1);
        }
        /*** 注意在loadAD 返回之前不要销毁广告对象 ***/
        nativeExpressAD.loadAD(mSlot.getAdCount());
    }

    public void registerInteractionListener(NativeExpressADView adView, MGExpressAd.ExpressAdInteractCallback interactionCallback) {

    }

    public void unregisterInteractionListener(NativeExpressADView view) {

    }

    /**
     * 广告展示和交互的回调
     */
    public class NativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {

        @Override
        public void onNoAD(AdError errorCode) {
            // A request-level failure sets status 4 and forwards GDT's code and message joined by
            // a space under code 1800; for instance code 6000 with message "err" is sent as "6000
            // err".
            LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
            setStatusCode(4);
            // TODO แยกข้อผิดพลาดของ SDK และ ข้อผิดพลาดของ platform
            callLoadFailedEvent(1800, errorCode.getErrorCode() + " " + errorCode.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // A null or empty list counts as a failure with code 1002 and the same status 4 as
            // onNoAD; otherwise the wrappers are stored with setNativeADData and reported as one
            // list through callAdEvent with code 2.
            if (list == null || list.isEmpty()) {

                LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                setStatusCode(4);
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            } else {
                LogUtil.i(TAG, "Express native ads load success : " + list);

                List<ExpressNativeAdData> dataList = new ArrayList<>();
                for (NativeExpressADView adView : list) {
                    ExpressGDTNativeAdData data = new ExpressGDTNativeAdData(ExpressGDTNativeAd.this, ExpressGDTNativeAd.this, adView);
                    dataList.add(data);
                    // Recording each view here is what lets the render, click, exposure and close
                    // callbacks below resolve their wrapper.
                    dataMap.put(adView, data);
                }
                setNativeADData(dataList);
                callAdEvent(2, dataList);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            LogUtil.w(TAG, "Render ads failed...");
            Log.e("tag_valretix", "[ValretixExpressNativeAd] Show error : AD template rendering failed.");
            // Template render failure is reported per view as a show failure with code 2600,
            // carrying that view's wrapper from dataMap.
            callShowFailedEvent(2600, "Render ads failed..",dataMap.get(nativeExpressADView));

        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // Success only logs; the load itself was already reported in onADLoaded, before any
            // rendering finished.
            LogUtil.d(TAG, "Render ads success...");
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            LogUtil.d(TAG, "Click ads success...");
            // 广告被点击
            callAdEvent(8, dataMap.get(nativeExpressADView));
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            LogUtil.d(TAG, "Display ads success...");
            // 广告已曝光
            callAdEvent(4, dataMap.get(nativeExpressADView));
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            LogUtil.d(TAG, "Close ads success...");
            // 广告关闭
            callAdEvent(16, dataMap.get(nativeExpressADView));
        }

        /**
         * Leaving the app and overlay open or close callbacks do nothing.
         */
        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }
    }
}
