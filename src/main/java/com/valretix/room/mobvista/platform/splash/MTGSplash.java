/*
 * Connects a Mintegral splash handler to the base splash platform and registers it under channel
 * key "Mobvista", type "Splash". checkBeforePreload first splits the block id into placementId and
 * unitId. preload then builds a new handler from those ids, routes its load results into
 * callAdEvent or callLoadFailedEvent, and starts loading. show needs that handler to report ready.
 * It then attaches a show listener that forwards show, tick, click and dismiss events to the base
 * class and renders into mAdContainer.
 */
package com.valretix.room.mobvista.platform.splash;

import android.text.TextUtils;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

@IChannel(key = "Mobvista", type = "Splash")
public class MTGSplash extends BaseSplashPlatform {

    public static final String TAG = "ValretixAds_MTGSplash";

    /**
     * Replaced by a new instance on every preload; show reads it, so preload must run before show.
     */
    public MTGSplashHandler mtgSplashHandler;
    /**
     * Both ids are filled by checkBeforePreload and stay empty strings until then.
     */
    public String placementId = "";
    public String unitId = "";


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public void preload() {
        LogUtil.d(TAG, "preload: " + mUniqueKey);

        // Uses whatever ids checkBeforePreload parsed; if it has not run, both are empty strings.
        mtgSplashHandler = new MTGSplashHandler(placementId, unitId);
        mtgSplashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
            @Override
            public void onLoadSuccessed(int status) {
                LogUtil.d(TAG, "onLoadSuccessed: " + unitId);
                callAdEvent(2);
            }

            @Override
            public void onLoadFailed(String msg, int code) {
                LogUtil.d(TAG, "onLoadFailed: " + msg + " " + code);
                // The detail puts the code before the message, e.g. code 3 with "timeout" gives "3
                // timeout".
                callLoadFailedEvent(1800, code + " " + msg);
            }
        });

        mtgSplashHandler.preLoad();
    }

    @Override
    public void show() {
        LogUtil.d(TAG, "show: " + mUniqueKey);

        // When the handler is not ready, reports 2006 and returns before any show listener is
        // attached.
        if (!mtgSplashHandler.isReady()) {
            callShowFailedEvent(2006, "call show but ad are nor ready");
            return;
        }

        mtgSplashHandler.setSplashShowListener(new MTGSplashShowListener() {
            @Override
            public void onShowSuccessed() {
                LogUtil.i(TAG, "onShowSuccessed: " + mUniqueKey);
                callAdEvent(4);
            }

            @Override
            public void onShowFailed(String msg) {
                LogUtil.e(TAG, "onShowFailed: " + msg);
                callShowFailedEvent(2600, msg);
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                LogUtil.i(TAG, "onAdTick: " + millisUntilFinished);
                // Qualified with MTGSplash.this to reach the outer callTick from inside the
                // anonymous listener.
                MTGSplash.this.callTick(millisUntilFinished);
            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "onAdClicked: " + mUniqueKey);
                callAdEvent(8);
            }

            @Override
            public void onDismiss(int type) {
                LogUtil.i(TAG, "onDismiss: " + mUniqueKey);
                callAdEvent(16);
            }
        });

        // Reported before the handler's show, so it is recorded even if onShowFailed fires
        // afterwards.
        report(4100);
        mtgSplashHandler.show(mAdContainer);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getStatusCode(String key) {
        // Returns 0 whatever the key.
        return 0;
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public String getPlatformVersion() {
        return "10.8.1";
    }

    @Override
    public boolean checkBeforePreload() {
        // block id is either "placementId,unitId" or just the unitId
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            // For example "123,456" gives placementId "123" and unitId "456", and "1,2,3" keeps
            // only "1" and "2". "456" yields one part, so placementId is "" and unitId is "456".
            // "123," also yields one part because split drops trailing empties, so unitId becomes
            // "123,". An empty block id leaves both fields unchanged.
            String[] strings = mThirdPartyBlockId.split(",");
            if (null != strings && strings.length >= 2) {
                placementId = strings[0];
                unitId = strings[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }

        // The superclass check alone decides the result; the parsing above only sets the ids as a
        // side effect.
        return super.checkBeforePreload();
    }


}
