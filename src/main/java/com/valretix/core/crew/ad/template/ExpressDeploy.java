/*
 * Binds one express ad request to an Activity, an AdSlot and a load callback. The constructor
 * registers the deploy with mDirect under the slot's block id. onReceiveEvent turns config events
 * into onLoadFailed calls or a stand-by request, and release undoes the registration. Loaded ads
 * reach the callback through ExpressTheater.
 */
package com.valretix.core.crew.ad.template;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.openapi.MGExpressAd;

public class ExpressDeploy extends Deploy<Activity> {

    public MGExpressAd.ExpressAdLoadCallback mCallback;
    public AdSlot mSlot;

    public ExpressDeploy(int deployId, Activity context, AdSlot slot, MGExpressAd.ExpressAdLoadCallback callback) {
        super(deployId, context);
        mCallback = callback;
        mSlot = slot;
        // The slot is dereferenced here, so a null slot fails construction; its block id is the
        // key under which mDirect finds this deploy.
        mMediaBlockId = mSlot.getBlockId();
        mDirect.setDeploy(mMediaBlockId, this);
    }

    public MGExpressAd.ExpressAdLoadCallback getListener() {
        return mCallback;
    }

    public AdSlot getSlot() {
        return mSlot;
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void onReceiveEvent(int e, Result msg) {
        switch (e) {
            case EVENT_LOAD_CONFIG_FAILED:
                if (mSlot == null) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onLoadFailed(msg.getCode(), msg.getMsg());
                }
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                LogUtil.d(TAG, "onReceiveEvent: unknown show error");
                break;
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:
                if (mSlot == null) {
                    return;
                }
                // A cached config with resources skips a fresh load and asks mDirect to stand this
                // deploy by at once.
                mDirect.standBy(this, mSlot.getBlockId());
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                if (mCallback != null) {
                    mCallback.onLoadFailed(msg.getCode(), msg.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        if (mSlot != null) {
            mDirect.destroyDeploy(this, mSlot.getBlockId());
        }
    }
}
