/*
 * Fetches and shows full-screen interstitials through the unified interstitial API. preload checks
 * its inputs, initialises GDTManager, builds a new UnifiedInterstitialAD and calls
 * loadFullScreenAD. show calls showFullScreenAD with the given activity on the main thread. The
 * inner listener moves mStatusCode through 2 on receipt, 3 on open and 4 on failure, and forwards
 * events to the InterstitialAdEventListener. All reports and onAdShow calls carry NAME "GDT_CY",
 * and show fails with SHOW_ERROR when no preload has built an ad object.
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

@IChannel(key = "GDT_CY", type = "Interstitial")
public class GDT_CYInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_" + GDT2Interstitial.class.getSimpleName();
    /**
     * NAME is the base of the report dspId and the platform name given to onAdShow; a price level
     * of 2 gives dspId "GDT_CY2".
     */
    private static final String NAME = "GDT_CY";
    private static final String VERSION = "4.211.1081";

    /**
     * Status starts at 0, becomes 1 on each accepted preload, and is shared by all block ids.
     */
    private int mStatusCode = 0;
    private String mAppkey = "";
    private String mBlockId = "";
    private String mOurBlockId = "";
    private InterstitialAdEventListener mListener;
    private UnifiedInterstitialAD mUnifiedIntersititialAD;
    private MUnifiedInterstitialADListener mUnifiedInterstitialADListener;

    @Override
    public void preload(Activity activity, String appKey, String blockId,
            String our_appKey, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload GDT_New(2.0) : [appKey=" + appKey
                + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        // These two fields are stored before validation, so a rejected preload still replaces
        // them.
        mListener = listener;
        mOurBlockId = ourBlockId;
        // The checks are evaluated in order, and the first one returning true skips the others.
        boolean abortQuest = checkStringEmpty(mListener, ourBlockId, 2, ourBlockId) ||
                checkStringEmpty(mListener, ourBlockId, 1, appKey) ||
                checkStringEmpty(mListener, ourBlockId, 3, blockId) ||
                isActivityNull(mListener, ourBlockId, activity);
        if (abortQuest) {
            return;
        }
        mAppkey = appKey;
        mBlockId = blockId;
        reportEvent("03");
        mStatusCode = 1;
        // GDTManager is initialised with the application context on every accepted preload, before
        // the ad object is created.
        GDTManager.init(activity.getApplicationContext(),appKey);

        // A fresh ad object is built on every preload with the current activity and block id.
        mUnifiedInterstitialADListener = new MUnifiedInterstitialADListener();
        mUnifiedIntersititialAD =  new UnifiedInterstitialAD(activity, mBlockId, mUnifiedInterstitialADListener);
        // The load uses the full-screen variant, which showAd matches with showFullScreenAD;
        // results arrive through MUnifiedInterstitialADListener.
        mUnifiedIntersititialAD.loadFullScreenAD();
    }

    @Override
    public void show(Activity activity, String ourAppKey, final String ourBlockId) {
        LogUtil.i(TAG, "GDT show: " + ourAppKey + " " + ourBlockId);
        // An empty block id is reported as a failure and nothing is shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        // The id is stored only after the check passes, so a rejected show is reported under the
        // previous id.
        mOurBlockId = ourBlockId;
        // On the main thread the ad is shown at once; otherwise showAd is posted to the activity's
        // UI thread and show returns first.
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
     * Any Throwable during showing is caught, sets status 4 and is reported as SHOW_ERROR, so it
     * never escapes to the UI thread.
     */
    private void showAd(Activity activity) {
        try {
          if (mUnifiedIntersititialAD != null) {
              mUnifiedIntersititialAD.showFullScreenAD(activity);
              // The show event is sent only after showFullScreenAD returns, so a throw from it
              // produces SHOW_ERROR and no show event.
              reportEvent("14");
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
        // dspId is NAME alone when platformPriceLevel is zero or less, otherwise NAME followed by
        // the level.
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        // Block ids are read when the report is built, so they reflect the latest preload or show.
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType).setDspId(dspId)
                .setDspVersion(VERSION).setBlockId(mOurBlockId).setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored.
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * Callbacks read mListener and mOurBlockId when they fire, so they follow the latest preload
     * or show.
     */
    class MUnifiedInterstitialADListener implements UnifiedInterstitialADListener{

        @Override
        public void onADReceive() {
            // Status 2 is set before onCacheReady, so the listener sees the ad as ready.
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            // Load failures reach the listener as INTERNAL_ERROR, carrying the SDK's code and
            // message.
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
            // Opening sets status 3 and passes "GDT_CY" to onAdShow, without a report event.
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
