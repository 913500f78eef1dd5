/*
 * Adapts the unified interstitial API to the BaseInsertPlatform contract. preload checks its
 * inputs, initialises GDTManager with the app key and starts a load. show displays the loaded ad
 * on the main thread, and the inner listener turns SDK callbacks into report events and calls on
 * the InterstitialAdEventListener. Every step overwrites the shared mListener, mOurBlockId,
 * mBlockId and mStatusCode, so one instance tracks one slot at a time. preload must run before
 * show, since showAd fails with SHOW_ERROR while no ad object exists.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;
import android.os.Looper;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Interstitial adapter on the unified interstitial API; the same instance is reused across
 * preloads while the activity and block id stay the same.
 */
@IChannel(key = "GDT_V2", type = "Interstitial")
public class GDT2Interstitial extends BaseInsertPlatform {
    private static final String TAG = "ValretixAds_" + GDT2Interstitial.class.getSimpleName();
    private static final String NAME = "GDT";
    private static final String VERSION = "4.211.1081";
    /**
     * This is the only status the instance has. It is 0 until the first accepted preload, then 1
     * on preload, 2 when an ad arrives, 3 when it opens and 4 on any load or show failure.
     */
    private int mStatusCode = 0;
    private String mAppkey = "";
    private String mBlockId = "";
    private String mOurBlockId = "";
    private InterstitialAdEventListener mListener;
    private UnifiedInterstitialAD mUnifiedIntersititialAD;
    /**
     * This is the activity the current ad object was built with; preload compares it by reference
     * to decide whether to rebuild.
     */
    private Activity mAdActivity;
    private MUnifiedInterstitialADListener mUnifiedInterstitialADListener;

    @Override
    public void preload(Activity activity, String appKey, String blockId,
            String our_appKey, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload GDT_New(2.0) : [appKey=" + appKey
                + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        // These two fields are stored before validation, so a rejected preload still replaces the
        // listener and block id that later callbacks and show use.
        mListener = listener;
        mOurBlockId = ourBlockId;
        // The || chain stops at the first check that returns true, so later checks are not
        // evaluated. The order is our block id, app key, third-party block id, then activity.
        boolean abortQuest = checkStringEmpty(mListener, ourBlockId, 2, ourBlockId) ||
                checkStringEmpty(mListener, ourBlockId, 1, appKey) ||
                checkStringEmpty(mListener, ourBlockId, 3, blockId) ||
                isActivityNull(mListener, ourBlockId, activity);
        if (abortQuest) {
            return;
        }
        // This must be computed before mBlockId is overwritten below. For example, a stored
        // blockId "A" and a new "B" gives true and forces a new ad object, while "A" again with
        // the same activity reuses the old one.
        boolean slotChanged = !blockId.equals(mBlockId) || activity != mAdActivity;
        mAppkey = appKey;
        mBlockId = blockId;
        // This runs after mBlockId is updated, so the report carries the new third-party id.
        reportEvent("03");
        mStatusCode = 1;
        // This runs on every accepted preload and receives the application context, not the
        // activity.
        GDTManager.init(activity.getApplicationContext(),appKey);
        // The ad object is built once and rebuilt when a later preload brings another blockId or
        // activity.
        if(mUnifiedIntersititialAD==null || slotChanged){
            mUnifiedInterstitialADListener = new MUnifiedInterstitialADListener();
            mUnifiedIntersititialAD =  new UnifiedInterstitialAD(activity, mBlockId, mUnifiedInterstitialADListener);
            // mAdActivity is recorded only when rebuilding, so it always matches the activity held
            // by the current ad object.
            mAdActivity = activity;

        }
        // loadAD is called on every preload, including when the existing object is reused; the
        // result arrives through MUnifiedInterstitialADListener.
        mUnifiedIntersititialAD.loadAD();
    }

    @Override
    public void show(Activity activity, String ourAppKey, final String ourBlockId) {
        LogUtil.i(TAG, "GDT show: " + ourAppKey + " " + ourBlockId);
        // An empty block id is reported as a failure and nothing is shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        // mOurBlockId is stored only after the check passes, so a rejected show is reported under
        // the previous id and leaves that id in place.
        mOurBlockId = ourBlockId;
        // On the main thread the ad is shown synchronously; otherwise showAd is posted to the
        // activity's UI thread and show returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showAd(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAd(activity);
                }
            });
        }
    }

    /**
     * Any Throwable from show() is caught and turned into SHOW_ERROR with status 4, so the
     * listener hears of it instead of the exception escaping on the UI thread.
     */
    private void showAd(Activity activity) {
        try {
            if (mUnifiedIntersititialAD != null) {
                // The show event is reported before show() is called, so it is sent even when
                // show() then throws.
                reportEvent("14");
                mUnifiedIntersititialAD.show();
            } else {
                mStatusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR,
                            "GDT interstitial object is null.");
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR,
                        "Unknown error: " + throwable.getMessage());
            }
        }
    }

    private void reportEvent(String eventType) {
        // dspId is NAME alone when platformPriceLevel is zero or less, and NAME with the level
        // appended otherwise; level 3 gives "GDT3".
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        // Both block ids are read at call time, so a report follows the latest preload or show.
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType).setDspId(dspId)
                .setDspVersion(VERSION).setBlockId(mOurBlockId).setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * Each callback reads mListener and mOurBlockId when it fires, not when loading started, so a
     * later preload or show changes where events go.
     */
    class MUnifiedInterstitialADListener implements UnifiedInterstitialADListener{

        @Override
        public void onADReceive() {
            // Status 2 is set before the listener is notified, so getStatusCode already returns 2
            // inside onCacheReady.
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            // Load errors are passed on as INTERNAL_ERROR, with the SDK's code and message in the
            // text.
            LogUtil.e(TAG, "GDT errorcode： " + error.getErrorCode()+"   "+ error.getErrorMsg());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                        "code:"+error.getErrorCode()+"   message:"+error.getErrorMsg());
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpened() {
            // Opening sets status 3 and tells the listener with NAME, but sends no report event;
            // exposure is reported separately.
            mStatusCode = 3;
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId,NAME);
            }
        }

        @Override
        public void onADExposure() {
            reportEvent("05");
        }

        @Override
        public void onADClicked() {
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onADClosed() {
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }
}
