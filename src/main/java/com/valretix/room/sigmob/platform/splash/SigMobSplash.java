/*
 * Adapts the Sigmob splash SDK to the BaseSplashPlatform contract under channel key Sigmob, type
 * Splash. preload makes no SDK request: it sets status 1, then posts to the main thread to set
 * status 2 and raise ad event 2. The SDK is only reached in show, which builds a WindSplashAD on
 * the main thread inside mAdContainer. Its SplashAdListener2 then maps SDK callbacks to ad events
 * and status codes. mStatusCode is shared by these paths and is what getStatusCode returns.
 */
package com.valretix.room.sigmob.platform.splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.sigmob.platform.thirdparty.SigMobController;
import com.valretix.room.sigmob.platform.thirdparty.SigmobSDKManager;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

@IChannel(key = "Sigmob", type = "Splash")
public class SigMobSplash extends BaseSplashPlatform {

    /**
     * Values set in this class are 0 before preload, 1 while the ready signal is posted, 2 once it
     * runs, 3 after close and 4 after a present failure.
     */
    public int mStatusCode = 0;
    public WindSplashAD mWindSplashAD;

    /**
     * 用于回调到主线程
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public static final String TAG = "ValretixAds_SigMobSplash";

    @Override
    public boolean checkBeforePreload() {
        // Splash needs appSecret on top of the base checks. When it is null or empty, preload
        // fails here with code 4003 and the base check is skipped.
        if (TextUtils.isEmpty(mAppSecret)) {
            LogUtil.w(TAG, LogMsgConstants.getParameterEmptyLogger("appSecret"));
            callPreloadFailedEvent(4003, "third party appSecret is null");
            return false;
        }
        return super.checkBeforePreload();
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Each call builds a new manager, which holds the application only weakly.
        return new SigmobSDKManager(getContext().getApplication());
    }

    @Override
    public int getStatusCode(String uniqueKey) {
        // uniqueKey is ignored because one instance tracks a single status.
        return mStatusCode;
    }

    @Override
    public String getPlatformVersion() {
        return "2.18.3";
    }

    @Override
    public boolean isSDKInclude() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public String getThirdPartyName() {
        return "Sigmob";
    }

    @Override
    public void onDestroy() {
        // Only the field is cleared and no SDK method is called, so the splash object can be
        // collected once nothing else holds it.
        if (mWindSplashAD != null) {
            mWindSplashAD = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "SigMob load " + mUniqueKey);
        mStatusCode = 1;
        // The ready event is posted rather than raised inline, so callAdEvent runs on the main
        // looper after preload has returned.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mStatusCode = 2;
                callAdEvent(2);
            }
        });
    }

    @Override
    public void reportCloseSplashAd() {

    }

    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        // A skip view from the framework is hidden on the main thread, which leaves skipping to
        // the Sigmob splash itself. A null view is still passed to the base class first.
        if (skipView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    skipView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show: " + mUniqueKey);
        // The request is built on the calling thread. Auto-hide stays enabled and a fetch delay of
        // 5 is handed to the SDK unchanged.
        final WindSplashAdRequest adRequest = new WindSplashAdRequest(mThirdPartyBlockId, "User123", null);
        adRequest.setDisableAutoHideAd(false);
        adRequest.setFetchDelay(5);
        try {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    report(4100);
                    // Constructing WindSplashAD with the container starts the request. From then
                    // on the listener drives every remaining event.
                    mWindSplashAD = new WindSplashAD(getContext(), mAdContainer, adRequest,
                            new SplashAdListener2());
                }
            });
        } catch (Throwable e) {
            // This catch covers only the post itself; a Throwable thrown inside run on the main
            // thread does not reach it.
            e.printStackTrace();
            callShowFailedEvent(2700, e.getMessage());
        }
    }

    public class SplashAdListener2 implements WindSplashADListener {

        public SplashAdListener2() {
        }

        @Override
        public void onSplashAdClicked() {
            callAdEvent(8);
        }

        @Override
        public void onSplashAdSuccessPresentScreen() {

            callAdEvent(4);
        }

        @Override
        public void onSplashAdFailToPresent(WindAdError windAdError, String placementId) {
            LogUtil.d(TAG, "onSplashAdFailToPresent: "
                    + windAdError.getErrorCode() + " " + windAdError.getMessage());
            // Status 4 is set before the failure event is raised. The message joins the SDK code
            // and text with a space, so code 5001 with text timeout becomes "5001 timeout".
            mStatusCode = 4;
            callShowFailedEvent(2600, windAdError.getErrorCode() + " " + windAdError.getMessage());
        }

        @Override
        public void onSplashClosed() {
            mStatusCode = 3;
            callAdEvent(16);
        }
    }
}
