/*
 * Preloads and shows an interstitial ad, registered under key QYS and type Interstitial. preload()
 * splits the block id on the UI thread, builds a d_2 whose e_2 callback relays events and errors
 * to the base class, and calls a() on it. show() later calls b() on the same instance from the UI
 * thread. The ad field is the only link between the two calls. getStatusCode returns the
 * statusCode field, which starts at 0, whatever key is passed.
 */
package com.valretix.room.qys.platfom.interstitial;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;

import h.z.a.h.d_2;
import h.z.a.h.e_2;

/**
 * 趣盈族 插屏广告
 */

@IChannel(key = "QYS", type = "Interstitial")
public class QYSInterstitial extends BaseInsertPlatform {

    public static final String TAG = "ValretixAds_QYSInterstitial";

    public d_2 ad;

    public int statusCode = 0;


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    /**
     * The adUniqueKey argument is ignored, so every key gets the same value.
     */
    @Override
    public int getStatusCode(String adUniqueKey) {
        return statusCode;
    }


    @Override
    public void preload() {

        LogUtil.i(TAG,"preload : "+mUniqueKey);

        // Block id parsing and d_2 construction happen on the UI thread, after preload() has
        // already returned.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //QYSConst  name  appId和Key以逗号分割
                String[] name = mThirdPartyBlockId.split(",");
                // Fewer than two comma-separated parts ends the load with 1800; because split
                // drops trailing empty strings, "x," also fails.
                if (name.length < 2) {
                    callLoadFailedEvent(1800, "invalid block id");
                    return;
                }

                // The callbacks map as follows: a() sends event 2, onAdReady sends 4, onAdClick
                // sends 8 and onAdClose sends 16. Each preload replaces the previous ad instance.
                ad = new d_2(getContext(), name[0], name[1], new e_2() {
                    @Override
                    public void a() {
                        LogUtil.d(TAG,"onAdSuccess: ");
                        callAdEvent(2);
                    }

                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG,"onAdClicked");
                        callAdEvent(8);
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.d(TAG,"onAdDismiss");
                        callAdEvent(16);
                    }

                    @Override
                    public void onAdError(int code, String msg) {
                        LogUtil.d(TAG,"onError:" + code + "   " + msg);
                        // For the same error, isCallShow chooses between the show-failure code
                        // 2600 and the load-failure code 1800.
                        if (isCallShow) {
                            callShowFailedEvent(2600, code + " " + msg);
                        } else {
                            callLoadFailedEvent(1800, code + " " + msg);
                        }
                    }

                    @Override
                    public void onAdReady() {
                        LogUtil.d(TAG,"onAdReady: ");
                        callAdEvent(4);
                    }
                });
                ad.a();
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG,"QYS show: "+mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ad is only assigned by the preload runnable, so a show before it fails.
                if (ad == null) {
                    callShowFailedEvent(2006, "call show but ad are nor ready");
                    return;
                }
                // 4100 is reported only once ad exists, and before b() is called.
                report(4100);
                ad.b();
            }
        });
    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }
}
