/*
 * Links one native-ad request (an Activity, an AdSlot and a load callback) to the shared director
 * under the slot's block id, and turns events sent back to it into calls on that callback. The
 * constructor registers the deploy with mDirect by block id, so the director can find it later.
 * release removes that registration again. Failure events go to onLoadFailed, and the
 * cached-config-with-resource event asks the director to stand the deploy by.
 */
package com.valretix.core.crew.ad.nativeADV2;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGNativeAd;

public class NativeDeploy extends Deploy<Activity> {

    public AdRequest mADRequest;
    public MGNativeAd.NativeAdLoadCallback mLoaderListener;
    public AdSlot mSlot;

    /**
     * slot must be non-null, because getBlockId is called on it before any check. mMediaBlockId is
     * set before setDeploy because it is the key the deploy is registered under.
     */
    public NativeDeploy(int strategy, Activity context, AdSlot slot, MGNativeAd.NativeAdLoadCallback listener) {
        super(strategy, context);
        mSlot = slot;
        mMediaBlockId = mSlot.getBlockId();
        mLoaderListener = listener;
        mDirect.setDeploy(mMediaBlockId, this);
    }

    public MGNativeAd.NativeAdLoadCallback getLoaderListener() {
        return mLoaderListener;
    }

    public AdSlot getSlot() {
        return mSlot;
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void onReceiveEvent(int event, Result result) {
        // 103 means the ad is ready; 100, 105 and 106 are failures reported to the caller
        switch (event) {
            // Any event not listed in this switch is ignored, so the callback hears nothing for
            // it.
            case EVENT_LOAD_CONFIG_FAILED:
                if (mLoaderListener != null)
                    mLoaderListener.onLoadFailed(result.getCode(),result.getMsg());
                break;
            // Config was served from cache and a loaded resource exists, so standBy hands the
            // ready ad to this deploy straight away.
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:
                if (mSlot != null)
                    mDirect.standBy(this,mSlot.getBlockId());
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                if (mLoaderListener !=null)
                    mLoaderListener.onLoadFailed(result.getCode(),result.getMsg());
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                if (mLoaderListener != null)
                    mLoaderListener.onLoadFailed(result.getCode(),result.getMsg());
                break;
        }
    }

    @Override
    public void release() {
        // Unregisters the deploy under the same block id used at construction; with a null slot
        // nothing is removed.
        if (mSlot != null)
        mDirect.destroyDeploy(this,mSlot.getBlockId());
    }
}
