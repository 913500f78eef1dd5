/*
 * Initializes the third-party ad SDK for this app. onInit builds the SDK configuration from the
 * app id in mAdConfig, the application context, logging turned off and the shared multi-process
 * setting, then passes it to the SDK's initialize.
 */
package com.pelnefen.game.ad.wannuosili;

import android.content.Context;

import androidx.annotation.Keep;

import com.pelnefen.game.base.be.BaseADManager;
import com.pelnefen.game.base.be.LetoAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.wannuosili.sdk.WNAdConfig;
import com.wannuosili.sdk.WNAdSdk;

@Keep
public class WannuosiliADManager extends BaseADManager {
    private static final String TAG = WannuosiliADManager.class.getSimpleName();
    private static final String version = "6.1.8";
    private static boolean sInit = false;

    public WannuosiliADManager(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    protected void onInit() {

        // Any throw from building or initializing is only printed, so callers get no failure
        // signal from this method.
        try {
            WNAdConfig wnAdConfig = new WNAdConfig.Builder()
                    //填入APPID
                    .setAppId(mAdConfig.app_id)
                    //是否打印Log
                    .setDebug(false)
                    //传入applicationContext
                    .setContext(mContext.getApplicationContext())
                    //是否支持多进程
                    .supportMultiProcess(LetoAd.isSupportMultiProcess())
                    .build();

            WNAdSdk.initialize(wnAdConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
