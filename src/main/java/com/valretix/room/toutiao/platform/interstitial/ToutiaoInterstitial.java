/*
 * Loads and shows a Toutiao image interstitial ad through TTInteractionAd. The constructor picks
 * an accepted image size from the screen width in pixels. preload then requests one ad on the UI
 * thread; a successful load stores it, sends event 2 and binds a listener that forwards click,
 * show and dismiss. show displays the stored ad on the UI thread, or sets statusCode to 4 and
 * reports a show failure when nothing has loaded.
 */
package com.valretix.room.toutiao.platform.interstitial;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

@IChannel(key = "Toutiao", type = "Interstitial")
public class ToutiaoInterstitial extends BaseInsertPlatform {

    public static final String TAG = "ValretixAds_ToutiaoInterstitial";

    public int statusCode = 0;

    public TTInteractionAd mTTInteractionAd;

    /**
     * 穿山甲SDK的管理类
     */
    public TTAdManager mTTAdManager;

    /**
     * 穿山甲SDK的 广告实例类
     */
    public TTAdNative mTTAdNative;

    public int mAcceptedWidth;
    public int mAcceptedHeight;

    /**
     * Size tiers by screen width in pixels: below 720 gives 600x900, below 1080 gives 800x1200,
     * otherwise 1200x1800, so a 1080-wide screen falls into the last tier. Every tier keeps a 2:3
     * ratio.
     */
    public ToutiaoInterstitial() {
        int screenWidth = ScreenUtil.getScreenWidth(ClientProperties.sApplicationContext);

        if(screenWidth < 720) {
            mAcceptedWidth = 600;
            mAcceptedHeight = 900;
        } else if(screenWidth < 1080) {
            mAcceptedWidth = 800;
            mAcceptedHeight = 1200;
        } else {
            mAcceptedWidth = 1200;
            mAcceptedHeight = 1800;
        }

        LogUtil.d(TAG, "Screen width : " + screenWidth);
    }

    @Override
    public void preload() {

        LogUtil.i(TAG, "preload toutiao : " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private void loadAd() {
        LogUtil.d(TAG, "Width : " + mAcceptedWidth + ", Height : " + mAcceptedHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(mAcceptedWidth, mAcceptedHeight)
                .setUserID("user123")//用户id
                .build();

        // The manager is fetched once and kept, while the native loader is recreated on every
        // load.
        if(mTTAdManager == null) {
            mTTAdManager = getPlatformSDKManager().getSDKController();
        }
        mTTAdNative = mTTAdManager.createAdNative(getContext());
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                // Code 40018 also logs a package-name mismatch under a separate tag; every error
                // reports failure 1800 with the code and message separated by two spaces.
                if (code == 40018) {
                    Log.e("tag_valretix", "Toutiao: The package names do not match." + message);
                }
                LogUtil.d(TAG, "onError:" + code + "   " + message);
                callLoadFailedEvent(1800, code + "  " + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtil.d(TAG, "onInteractionAdLoad");
                // A null ad is ignored, so neither success nor failure is reported for that
                // request.
                if(ad != null) {
                    // Event 2 goes out as soon as a non-null ad arrives; this path has no render
                    // step.
                    callAdEvent(2);
                    mTTInteractionAd = ad;
                    mTTInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtil.d(TAG, "onAdClicked");
                            callAdEvent(8);
                        }

                        @Override
                        public void onAdShow() {
                            LogUtil.d(TAG, "onAdShow");
                            callAdEvent(4);
                        }

                        @Override
                        public void onAdDismiss() {
                            LogUtil.d(TAG, "onAdDismiss");
                            callAdEvent(16);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void show() {

        LogUtil.i(TAG, "Toutiao show: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTInteractionAd != null) {
                    // Unlike the template variant, 4100 is sent through callAdEvent here rather
                    // than report.
                    callAdEvent(4100);
                    try {
                        mTTInteractionAd.showInteractionAd(getContext());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.toString());
                        callShowFailedEvent(2700, e.getMessage());
                    }
                } else {
                    LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
                    // The only place statusCode changes, marking the adapter unusable along with
                    // show failure 2006.
                    statusCode = 4;
                    callShowFailedEvent(2006, "call show but ad are nor ready");
                }
            }
        });
    }

    @Override
    public int getStatusCode(String thirdPartyUniqueID) {
        // The ID argument is ignored.
        return statusCode;
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

}
