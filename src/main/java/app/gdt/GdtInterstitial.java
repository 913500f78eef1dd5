/*
 * Wraps one UnifiedInterstitialAD for an activity and shows it on demand, remembering a show
 * request made while the ad is still loading. loadAd replaces any earlier ad, marks loadState as
 * loading and starts the SDK load. The listener then moves loadState to loaded or failed, and
 * starts a fresh load after every close so that the next showAd finds an ad ready. showAd picks
 * its branch from loadState: while loading it marks a pending show, once loaded it shows and
 * reports, and after a failure or no load at all it starts a new load. Show, click and no-ad
 * events are reported with action codes 1, 2 and 21.
 */
package app.gdt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitial {
    public static final String TAG = "gamesdk_gdtInter2";
    // load states
    public static final int LOAD_LOADING = 1;
    public static final int LOAD_LOADED = 2;
    public static final int LOAD_FAILED = 3;
    // show states
    public static final int SHOW_SHOWN = 1;
    public static final int SHOW_PENDING = 2;
    public static final int SHOW_NONE = 3;

    public UnifiedInterstitialAD interstitialAd;
    public Activity activity;
    public String  appId;
    public String adPostId;
    public String scene;
    /**
     * Starts at 0, which matches none of the LOAD_ constants, so showAd treats a never-loaded
     * instance like a failed one and calls loadAd.
     */
    public int loadState;
    /**
     * Only SHOW_PENDING is ever tested, in onADReceive; the other values just record the last
     * outcome.
     */
    public int showState = SHOW_NONE;

    public GdtInterstitial(final Activity activity, String appID,String mAdPostId,final String scene){
        this.activity = activity;
        this.appId = appID;
        this.adPostId =mAdPostId;
        this.scene = scene;

    }
    public void loadAd(){
        Log.i(TAG, "loadAd");
        // With a missing id this returns without touching loadState, so every later showAd goes
        // down its reload branch again and returns false.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adPostId)) {
            Log.i(TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.adPostId);
            return;
        }

        // Releases the previous SDK object so that only one listener is left writing loadState and
        // showState.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, adPostId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i(TAG, "onADReceive");
                loadState = LOAD_LOADED;
                // A showAd call made while loading set SHOW_PENDING; it is honoured here, and
                // showAd then moves showState to SHOW_SHOWN.
                if (showState == SHOW_PENDING) {
                    showAd();
                }
            }
            @Override
            public void onVideoCached() {
            }
            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("Inter2 onNoAD，adPostId = %s, eCode = %d, eMsg = %s", adPostId, error.getErrorCode(), error.getErrorMsg()));
                // LOAD_FAILED makes the next showAd start a new load instead of showing.
                loadState = LOAD_FAILED;
                report((byte) 21);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "onADClicked");
                report((byte) 2);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "onADClosed");
                DeviceUtils.dismissTaskBar(activity);
                DeviceUtils.dismissVirtualKey(activity);
                // showState is still SHOW_SHOWN at this point, so this reload only prepares the
                // next ad and does not show it on arrival.
                loadAd();
            }

            @Override
            public void onRenderSuccess() {
                Log.i(TAG, "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                Log.i(TAG, "onRenderFail");
            }
        });

        // Set before loadAD so that a receive or no-ad callback fired during the call is not
        // overwritten by LOADING afterwards.
        loadState = LOAD_LOADING;
        interstitialAd.loadAD();
    }
    public boolean showAd() {
        // still loading: show once the ad is received
        if (loadState == LOAD_LOADING) {
            showState = SHOW_PENDING;
            // Returns true even though nothing is on screen yet; the show happens later in
            // onADReceive.
            return true;
        }
        if (interstitialAd != null && loadState != LOAD_FAILED) {
            try {
                // Set before show(), so if show() throws, showState stays SHOW_SHOWN while the
                // method returns false.
                showState = SHOW_SHOWN;
                interstitialAd.show();
                report((byte) 1);
                Log.i(TAG, "showAd success");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "showAd: ", e);
            }

        } else {
            showState = SHOW_NONE;
            // Resetting to SHOW_NONE means the ad from this new load is not shown when it arrives;
            // the caller has to call showAd again.
            loadAd();
        }
        return false;
    }
    public void destroy(){
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Sends one ad action event with the action type plus fixed label strings; scene fills two
     * fields and the third field is an empty string.
     */
    private void report(byte actionType) {
        gamemoneysdk_sdk_ad_action action = new gamemoneysdk_sdk_ad_action();
        action.doReportEx(scene, adPostId, "",
                actionType, "游戏内插屏", scene, "模板插屏", "优量汇");
    }

}
