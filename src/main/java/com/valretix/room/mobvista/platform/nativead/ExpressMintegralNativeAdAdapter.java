/*
 * Connects the Mintegral native-ad SDK to the platform's express native-ad flow.
 * checkBeforePreload splits the configured block id into placement and unit ids. loadAd builds one
 * MtgNativeHandler on first use and starts each load on the UI thread. MintegralNativeAdListener
 * turns SDK callbacks into MintegralCampaignAd data, load-failure events and click events, and
 * after every onAdLoaded it asks the SDK to preload the next batch for the same unit. mDataMap
 * links each Campaign to its ExpressNativeAdData so clicks carry the right data.
 */
package com.valretix.room.mobvista.platform.nativead;

import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

import com.valretix.room.mobvista.nativead.data.MintegralCampaignAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mintegral的 信息流广告 的 Adapter
 *
 */
@IChannel(key = "Mobvista", type = "Template")
public class ExpressMintegralNativeAdAdapter extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    public static final String TAG = "ValretixAds_ExpressMintegralNativeAdAdapter";
    /**
     * Filled in by checkBeforePreload; loadAd reads these only on the call that builds the
     * handler.
     */
    public String placementId = "";
    public String unitId = "";

    public MintegralNativeAdListener mtgNativeAdListener;
    public MtgNativeHandler mtgNativeHandler;
    /**
     * Keyed by Campaign object. A click on a campaign that was never registered, or was already
     * unregistered, reports null data.
     */
    public HashMap<Campaign, ExpressNativeAdData> mDataMap = new HashMap<>();
    /**
     * The batch size requested from the SDK, typed Object because it only goes into SDK property
     * maps.
     */
    public static final Object AD_NUM = 3;

    public class MintegralNativeAdListener implements NativeListener.NativeAdListener {
        @Override
        public void onAdClick(Campaign campaign) {
            // 广告点击事件
            LogUtil.d(TAG, "#onAdClick click ads success...");
            // Reports event 8 with whatever data registerInteractionListener stored for this
            // campaign.
            callAdEvent(8, mDataMap.get(campaign));
        }

        @Override
        public void onAdFramesLoaded(List<Frame> frames) {
            LogUtil.d(TAG, "#onAdFramesLoaded...");
        }

        @Override
        public void onAdLoadError(String message) {
            LogUtil.e(TAG, "[Mintegral] load express native ad failed, " + message);
            // Sets status 4 before reporting failure 1800 with the SDK's message. No preload
            // follows this path.
            setStatusCode(4);
            callLoadFailedEvent(1800, message);
        }

        @Override
        public void onAdLoaded(List<Campaign> campaigns, int template) {
            //广告加载成功回调
            if (campaigns != null && campaigns.size() > 0) {
                List<ExpressNativeAdData> nativeAdDataList = new ArrayList<>(campaigns.size());
                for (Campaign campaign : campaigns) {
                    MintegralCampaignAd mintegralCampaignAd = new MintegralCampaignAd(ExpressMintegralNativeAdAdapter.this, campaign);
                    nativeAdDataList.add(mintegralCampaignAd);
                }
                setNativeADData(nativeAdDataList);
                callAdEvent(2, nativeAdDataList);
            } else {
                LogUtil.e(TAG, "[Mintegral] load express native ad success, but ad instance list is empty");
                // A null or empty list counts as failure 1002, and the preload below still runs.
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }
            // This runs after both branches, so even an empty answer triggers a preload for
            // unitId.
            preloadNative();
        }

        @Override
        public void onLoggingImpression(int adSourceType) {
            LogUtil.d(TAG, "#onLoggingImpression Display ads success..." + adSourceType);
        }
    }

    /**
     * 预加载广告
     */
    private void preloadNative() {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        // These are the same layout type, batch size and 720x480 video size that loadAd requests.
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", unitId);
        preloadMap.put("ad_num", AD_NUM);
        preloadMap.put("native_video_width", 720);
        preloadMap.put("native_video_height", 480);
        preloadMap.put("videoSupport", true);
        sdk.preload(preloadMap);
    }

    @Override
    public boolean checkBeforePreload() {
        // An empty block id leaves both ids at their previous values, which start out empty.
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            // placementId,unitId使用英文逗号隔开
            String[] ids = mThirdPartyBlockId.split(",");
            if (ids != null && ids.length >= 2) {
                placementId = ids[0];
                unitId = ids[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }
        return super.checkBeforePreload();
    }

    @Override
    public String getPlatformVersion() {
        // Mintegral SDK version
        return "10.8.1";
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "[Mintegral] Start to load express native ad: " + mUniqueKey);
        // The handler and listener are created once and then reused, so later changes to
        // placementId or unitId do not reach the handler.
        if (mtgNativeHandler == null) {
            Map<String, Object> properties = MtgNativeHandler.getNativeProperties(placementId,
                    unitId);
            properties.put("layout_type", 0);
            properties.put("ad_num", AD_NUM);
            properties.put("native_video_width", 720);
            properties.put("native_video_height", 480);
            properties.put("videoSupport", true);
            mtgNativeHandler = new MtgNativeHandler(properties, getContext());
            mtgNativeAdListener = new MintegralNativeAdListener();
            mtgNativeHandler.setAdListener(mtgNativeAdListener);
        }
        // getContext() is used as an Activity here, and load always runs on its UI thread.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mtgNativeHandler.load();
            }
        });
    }

    /**
     * 素材点击时按广告点击处理
     */
    public void onNativeAdMediaViewClick(Campaign campaign) {
        // Media clicks go through the same onAdClick path as SDK clicks and produce the same event
        // 8. They are dropped if loadAd has not yet created the listener.
        if (null != mtgNativeAdListener) {
            mtgNativeAdListener.onAdClick(campaign);
        }
    }

    public void registerInteractionListener(Campaign campaign, ExpressNativeAdData data) {
        mDataMap.put(campaign, data);
    }

    public void unregisterInteractionListener(Campaign campaign) {
        mDataMap.remove(campaign);
    }

    /**
     * Returns false if no handler exists yet or if the SDK throws while registering. Otherwise it
     * returns true.
     */
    public boolean registerView(View view, List<View> clickableViewList, Campaign campaign) {
        try {
            if (mtgNativeHandler != null) {
                mtgNativeHandler.registerView(view, clickableViewList, campaign);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void unregisterView(View view, Campaign campaign) {
        // Does nothing before loadAd has created the handler.
        if (mtgNativeHandler != null) {
            mtgNativeHandler.unregisterView(view, campaign);
        }
    }
}
