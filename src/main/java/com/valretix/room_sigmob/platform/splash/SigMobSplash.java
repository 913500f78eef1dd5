/*
 * Adapts the Sigmob splash SDK to the platform's splash interface. preload checks the
 * configuration and stores the block ids. It then initialises the SDK on the main thread through
 * SigMobController and reports the ad ready. show later builds a WindSplashAD in the given
 * container, using the activity that preload stored. The inner AdListener turns SDK callbacks into
 * report events and SplashAdListener calls. mStatusCode is shared by these paths and returned by
 * getStatusCode: it becomes 1 after validation, 2 after init, 3 on close and 4 on each failure.
 * preload must run before show, because show reads the activity reference that preload sets.
 */
package com.valretix.room_sigmob.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Sigmob splash platform
 * </p>
 */
@IChannel(key = "Sigmob", type = "Splash")
public class SigMobSplash extends BaseSplashPlatform {

    /**
     * Held weakly so this adapter does not keep the activity alive; show reads it back with get(),
     * which gives null once the activity has been collected.
     */
    private WeakReference<Activity> mActivity;
    private static final String TAG = "ValretixAds_SigMobSplash";

    private SplashAdListener mSplashAdListener;
    private WindSplashAD mWindSplashAD;
    private String mOurBlockId;
    private int mStatusCode = 0;
    private Handler mMainHandler;
    /**
     * Stays empty until a preload passes validation, so reports sent before that carry an empty
     * third-party id.
     */
    private String mThirdPartyBlockId = "";

    public SigMobSplash() {
        // Bound to the main looper so that SDK init and ad creation, posted from preload and show,
        // run on the UI thread whatever thread calls those methods.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isSDKIncluded() {
        return SigMobController.isSDKIncluded();
    }

    /**
     * Every report carries the event code, the Sigmob DSP id and version, and the third-party
     * block id; our block id is added only when non-empty, so a null or empty mOurBlockId leaves
     * it unset.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId("Sigmob")
                .setDspVersion("2.18.3");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportSplash(builder);
    }

    /**
     * Status is set before notifying, so a listener that calls getStatusCode from onAdsFailure
     * already sees 4; these configuration failures always use error code 10002.
     */
    private void callbackFailed(String message) {
        mStatusCode = 4;
        if (null != mSplashAdListener) {
            mSplashAdListener.onAdsFailure(
                    mOurBlockId,
                    10002,
                    message);
        }
    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }

    @Override
    public void setSkipView(final View view) {
        // The view is hidden through a main-thread post because view changes must happen on the UI
        // thread; a null view is only passed to super.
        super.setSkipView(view);
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void preload(final Activity activity, final String appKey,
                        final String appSecret, final String thirdPartyBlockId, String ourBlockId,
                        SplashAdListener splashAdListener) {

        LogUtil.i(TAG, "SigMob: load ad [appKey=" + appKey
                + ", AppSecret=" + appSecret + ", thirdBlockId="
                + thirdPartyBlockId + "]");
        mSplashAdListener = splashAdListener;
        mActivity = new WeakReference<>(activity);
        // Normalised to empty so that listener callbacks receive an empty string rather than null
        // for our id.
        mOurBlockId = ourBlockId == null ? "" : ourBlockId;
        // Checks run in the order activity, appKey, blockId, appSecret; the first missing value
        // goes to callbackFailed and the later ones are not checked.
        if (null == activity) {
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackFailed(parameterEmptyLogger);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackFailed(parameterEmptyLogger);
            return;
        }
        if (TextUtils.isEmpty(thirdPartyBlockId)) {
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackFailed(parameterEmptyLogger);
            return;
        }
        if (TextUtils.isEmpty(appSecret)) {
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("appSecret");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackFailed(parameterEmptyLogger);
            return;
        }
        // Stored only after every check passes, so a failed preload keeps the previous third-party
        // id while the listener and our id are already replaced.
        mThirdPartyBlockId = thirdPartyBlockId;
        mStatusCode = 1;
        reportEvent("03");

        // Init is posted, so onAdsReady arrives asynchronously after preload returns; ready is
        // signalled right after init is called, without fetching an ad.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                SigMobController.getInstance().init(activity.getApplication(), appSecret, appKey);
                mStatusCode = 2;
                reportEvent("04");
                if (null != mSplashAdListener) {
                    mSplashAdListener.onAdsReady(mOurBlockId);
                }
            }
        });
    }


    @Override
    public void show(final ViewGroup container, final String thirdPartyBlockId, String extra) {
        LogUtil.i(TAG, "SigMob: show ad [ " + thirdPartyBlockId + " ]");
        final WindSplashAdRequest request = new WindSplashAdRequest(this.thirdPartyBlockId, "User123", null);
        request.setDisableAutoHideAd(false);
        request.setFetchDelay(5);
        // The try guards only the post itself; an exception inside run() is thrown later on the
        // main thread and is not caught here, so the dismiss with reason 2 covers only a failed
        // post.
        try {
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Constructing WindSplashAD starts the splash in the container, with
                    // AdListener receiving its events; the field exists so onDestroy can drop the
                    // reference.
                    mWindSplashAD = new WindSplashAD(mActivity.get(), container, request, new AdListener());
                    reportEvent("14");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            mStatusCode = 4;
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatusCode;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Only the reference is cleared; no SDK teardown call is made.
        if (null != mWindSplashAD) {
            mWindSplashAD = null;
        }
    }

    /**
     * Each callback forwards to mSplashAdListener only when it is set, and all but the failure
     * callback also send a report event.
     */
    private class AdListener implements WindSplashADListener {

        @Override
        public void onSplashAdSuccessPresentScreen() {
            reportEvent("05");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onSplashAdFailToPresent(final WindAdError error, String placementId) {
            // Unlike callbackFailed, the SDK's own error code and text are forwarded, and no
            // report event is sent.
            mStatusCode = 4;
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsFailure(mOurBlockId,
                        error.getErrorCode(), error.toString());
            }
        }

        @Override
        public void onSplashAdClicked() {
            reportEvent("06");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onSplashClosed() {
            // Close sets status 3, sends the same event code as reportCloseSplashAd, and dismisses
            // with reason 0, where a failed show posting dismisses with 2.
            mStatusCode = 3;
            reportEvent("07");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

    }

}
