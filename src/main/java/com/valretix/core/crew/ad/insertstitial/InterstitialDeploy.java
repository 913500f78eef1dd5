/*
 * Holds one interstitial request's callback, registers with mDirect under the given block id when
 * built, and maps base-class events to the callback. Cached config with resource and platform
 * success report onLoaded; config failure, unknown show error and an invalid block id report
 * onLoadFailed. show records the block id it shows under.
 */
package com.valretix.core.crew.ad.insertstitial;

import android.app.Activity;

import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.openapi.MGInterstitialAd;

public class InterstitialDeploy extends Deploy<Activity> {

    public MGInterstitialAd.InterstitialCallback mCallBack;

    /**
     * Starts empty and is set only by show, so release before show destroys under mMediaBlockId
     * instead.
     */
    public String mOurBlockID = "";



    public InterstitialDeploy(int adType, Activity activity, String ourBlockID, MGInterstitialAd.InterstitialCallback callback) {
        super(adType,activity);

        this.mCallBack = callback;
        this.mMediaBlockId = ourBlockID;

        this.mCallBack = callback;
        // Registered under ourBlockID, the same value just stored in mMediaBlockId.
        mDirect.setDeploy(ourBlockID,this);
    }


    public MGInterstitialAd.InterstitialCallback getListener() {
        return this.mCallBack;
    }

    /**
     * Reports onLoaded and ignores the result.
     */
    public void onLoaderSuccess(Result result) {
        mCallBack.onLoaded();
    }

    @Override
    public void onReceiveEvent(int what, Result result) {
        // Without a callback every event is dropped.
        if (mCallBack == null) {
            return;
        }

        switch (what) {
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:
                mCallBack.onLoaded();
                break;
            case EVENT_LOAD_CONFIG_FAILED:
                mCallBack.onLoadFailed(result.getCode(), result.getMsg());
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                mCallBack.onLoadFailed(result.getCode(), result.getMsg());
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                mCallBack.onLoadFailed(result.getCode(), result.getMsg());
                break;
            case EVENT_LOAD_PLATFORM_SUCCESS:
                mCallBack.onLoaded();
                break;
        }
    }


    @Override
    public void release() {
        mDirect.destroyDeploy(this, mOurBlockID.isEmpty() ? mMediaBlockId : mOurBlockID);
    }


    public void show(String blockID) {
        this.mOurBlockID = blockID;
        mDirect.show(this,blockID);
    }
}
