/*
 * Connects the Mintegral interstitial SDK to the base interstitial class. checkBeforePreload
 * parses the block id into placement and unit ids. preload then creates an MTGInterstitialHandler
 * from the unit id on the UI thread and asks it to preload. show calls the handler's show on the
 * UI thread, and the handler's listener turns each SDK callback into an event code through the
 * base class.
 */
package com.valretix.room.mobvista.platform.interstitial;

import android.text.TextUtils;

import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGAdManagerHolder;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

import java.util.HashMap;

@IChannel(key = "Mobvista", type = "Interstitial")
public class MintegralInterstitial extends BaseInsertPlatform {
    
    public static final String TAG = "ValretixAds_" + MintegralInterstitial.class.getSimpleName();

    /**
     * getStatusCode returns this value and ignores its version argument; nothing in this class
     * assigns it after its initial 0.
     */
    public int statusCode = 0;

    public MTGInterstitialHandler mInterstitialHandler = null;
    public String placementId = "";
    public String unitId = "";

    /**
     * The handler is built from unit_id only; placementId is not passed to it.
     */
    private void intiAd() {
        HashMap<String, Object> interstitialProperties = new HashMap<>();
        interstitialProperties.put("unit_id", unitId);
        mInterstitialHandler = new MTGInterstitialHandler(getContext(), interstitialProperties);
        // Load success maps to 2, click to 8, show success to 4 and close to 16. Load failure is
        // reported as 1800 and show failure as 2600, each with the SDK message.
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess() {
                LogUtil.i(TAG, "onInterstitialLoadSuccess");
                callAdEvent(2);
            }

            @Override
            public void onInterstitialLoadFail(String message) {
                LogUtil.i(TAG, "onInterstitialLoadFail: " + message);
                callLoadFailedEvent(1800, message);
            }

            @Override
            public void onInterstitialAdClick() {
                LogUtil.i(TAG, "onInterstitialAdClick");
                callAdEvent(8);
            }

            @Override
            public void onInterstitialShowSuccess() {
                LogUtil.i(TAG, "onInterstitialShowSuccess");
                callAdEvent(4);
            }

            @Override
            public void onInterstitialShowFail(String message) {
                LogUtil.i(TAG, "onInterstitialShowFail: "+message);
                callShowFailedEvent(2600, message);
            }

            @Override
            public void onInterstitialClosed() {
                LogUtil.i(TAG, "onInterstitialClosed");
                callAdEvent(16);
            }
        });
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public boolean checkBeforePreload() {
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            String[] strIds = mThirdPartyBlockId.split(",");
            // Same parsing as the other adapters. For example, "p1,u1" gives placementId "p1" and
            // unitId "u1", and a value with no comma becomes unitId with an empty placementId.
            if (strIds != null && strIds.length >= 2) {
                placementId = strIds[0];
                unitId = strIds[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }
        return super.checkBeforePreload();
    }

    @Override
    public String getPlatformVersion() {
        return "10.8.1";
    }

    @Override
    public int getStatusCode(String version) {
        return statusCode;
    }

    @Override
    public boolean isSDKInclude() {
        // Whether the SDK is present is decided by MTGAdManagerHolder.
        return MTGAdManagerHolder.isSDKIncluded();
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload Mintegral :" + mUniqueKey);
        // runOnUiThread requires getContext() to return an Activity, so the handler is created and
        // used on its UI thread.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The handler and its listener are created once; later preloads reuse them.
                if (mInterstitialHandler == null) {
                    intiAd();
                }
                mInterstitialHandler.preload();
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Mintegral showAd: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A handler that exists does not mean an ad has loaded; the SDK reports that case
                // through onInterstitialShowFail. Without a handler, meaning preload never ran,
                // failure 2006 is reported.
                if (mInterstitialHandler != null) {
                    // 4100 is reported before the SDK show call.
                    report(4100);
                    mInterstitialHandler.show();
                } else {
                    callShowFailedEvent(2006, "call show but ad are nor ready");
                }
            }
        });
    }
}
