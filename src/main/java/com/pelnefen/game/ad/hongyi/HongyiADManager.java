/*
 * Starts the ad SDK for this platform: onInit hands the stored context and the app id from the ad
 * config to the SDK singleton's init. Any Throwable it raises is printed and swallowed, so a
 * failed start never reaches the caller.
 */
package com.pelnefen.game.ad.hongyi;

import android.content.Context;

import androidx.annotation.Keep;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.pelnefen.game.base.be.BaseADManager;
import com.galrenex.leto.game.base.be.bean.AdConfig;

@Keep
public class HongyiADManager extends BaseADManager {
    private final static String TAG = HongyiADManager.class.getSimpleName();
    private static boolean sInit = false;
    private static final String version = "6.1.8";

    public HongyiADManager(Context context, AdConfig config) {
        super(context, config);
    }
    @Override
    protected void onInit(){
        try {
            HyAdXOpenSdk.getInstance().init(mContext,mAdConfig.getApp_id());
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
