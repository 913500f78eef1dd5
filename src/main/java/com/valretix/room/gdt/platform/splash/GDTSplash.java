/*
 * Adapts the GDT splash SDK to the BaseSplashPlatform contract. preload builds a SplashAD on the
 * main thread and only fetches it, and show later renders that same object into mAdContainer, so
 * preload has to come before show. The adListener field passes the SDK callbacks on to the base
 * class as numeric ad events and reports. On an error it raises either a show failure or a load
 * failure, depending on the inherited isCallShow flag. setSkipView keeps a supplied skip view
 * hidden but laid out until the ad presents.
 */
package com.valretix.room.gdt.platform.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

@IChannel(key = "GDT", type = "Splash")
public class GDTSplash extends BaseSplashPlatform {

    public static final String TAG = "ValretixAds_GDTSplash";

    public SplashAD mGDTSplashAD;
    /**
     * Passed as the last SplashAD constructor argument in both branches of preload.
     */
    public static final int DELAY_TIMEOUT = 4000;

    /**
     * Nothing in this class assigns it, so getStatusCode returns 0 for every block id.
     */
    public int mStatusCode = 0;
    /**
     * Bound to the main looper, so the SDK and view work in preload, show and setSkipView runs on
     * the UI thread whichever thread calls them.
     */
    public Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(String appId, String extendInfo, String partyBlockId,
                     String ourBlockId, int hierarchy, boolean autoPreload, boolean muted) {
        super.init(appId, extendInfo, partyBlockId, ourBlockId, hierarchy, autoPreload, muted);
        // Cancels the base class's automatic report for code 2; in this class report(2) is sent
        // from onADPresent instead.
        cancelAutoReport(2);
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
    public int getStatusCode(String partyBlockId) {
        return mStatusCode;
    }

    @Override
    public void preload() {
        Log.d(TAG, "preload: " + mUniqueKey);
        // Posted rather than run inline so the SplashAD constructor and the fetch both happen on
        // the main thread.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                //initialize the splashAd object
                if (mSkipView != null) {
                    mGDTSplashAD = new SplashAD(getContext(), mSkipView, mThirdPartyBlockId, adListener, DELAY_TIMEOUT);
                } else {
                    mGDTSplashAD = new SplashAD(getContext(), mThirdPartyBlockId, adListener, DELAY_TIMEOUT);
                }
                // fetchAdOnly loads without displaying; display waits for show(), which calls
                // showAd on this same instance.
                mGDTSplashAD.fetchAdOnly();
            }
        });
    }

    /**
     * Shared by both constructor branches in preload; each callback forwards to callAdEvent,
     * report or a failure method of the base class.
     */
    public SplashADListener adListener = new SplashADListener() {

        @Override
        public void onADLoaded(long expireTimestamp) {
            Log.d(TAG, "onADLoaded: " + expireTimestamp);
            callAdEvent(2);
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtil.v(TAG, "onADTick: " + millisUntilFinished);
            callAdEvent(4102, millisUntilFinished);
        }


        @Override
        public void onADDismissed() {
            LogUtil.d(TAG, "onADDismissed");
            callAdEvent(16);
        }

        @Override
        public void onADPresent() {
            LogUtil.d(TAG, "onADPresent");
            // setSkipView turned a GONE skip view into INVISIBLE, so it is revealed only here,
            // once the ad presents.
            if (mSkipView != null) {
                mSkipView.setVisibility(View.VISIBLE);
            }
            report(2);
            callAdEvent(4);
        }

        @Override
        public void onADClicked() {
            LogUtil.d(TAG, "onADClicked");
            callAdEvent(8);
        }

        @Override
        public void onADExposure() {
            LogUtil.d(TAG, "GDT splash ad on exposure.");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "   " + adError.getErrorMsg());

            // isCallShow is inherited state: when it is set the error becomes show failure 2600,
            // otherwise load failure 1800, with the message built as "<code> <message>".
            if (isCallShow) {
                callShowFailedEvent(2600, adError.getErrorCode() + " " + adError.getErrorMsg());
            } else {
                callLoadFailedEvent(1800, adError.getErrorCode() + " " + adError.getErrorMsg());
            }
        }
    };


    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        // Posted to the main thread because it changes view visibility; a GONE view becomes
        // INVISIBLE, so it keeps its layout space while hidden.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (skipView != null && skipView.getVisibility() == View.GONE) {
                    skipView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void reportCloseSplashAd() {

    }

    @Override
    public void show() {
        // Reports code 4100 right after showAd returns, independent of the listener callbacks.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mGDTSplashAD.showAd(mAdContainer);
                report(4100);
            }
        });
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Returns a new manager instance on every call.
        return new GDTSDKManager();
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

}
