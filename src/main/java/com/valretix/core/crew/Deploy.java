/*
 * Base for per-block ad handles. At construction it binds to the shared Director for its ad type
 * and keeps the context through a weak reference. load and isReady forward mMediaBlockId to that
 * director, so a subclass must set mMediaBlockId first. The event constants are the codes the
 * director passes to onReceiveEvent.
 */
package com.valretix.core.crew;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 *
 * 部署
 *
 */
public abstract class Deploy<MContext extends Context> implements IDeploy {

    public static final int EVENT_LOAD_CONFIG_FAILED = 100;
    public static final int EVENT_LOAD_CONFIG_SUCCESS = 101;
    public static final int EVENT_LOAD_CONFIG_FROM_CACHE = 102;
    public static final int EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE = 103;
    public static final int EVENT_LOAD_PLATFORM_SUCCESS = 104;
    public static final int EVENT_UNKNOWN_SHOW_ERROR = 105;
    public static final int EVENT_INVALID_MEDIA_BLOCK_ID = 106;

    public IDirect mDirect;
    public WeakReference<MContext> mContext;
    public String TAG = "";
    public String mMediaBlockId;

    public Deploy(int adType, final MContext context) {
        // Director.get throws IllegalArgumentException for an unsupported ad type, so construction
        // fails with it.
        this.mDirect = Director.get(adType);
        TAG = "ValretixAds_" + this.getClass().getSimpleName();
        // Holding the context weakly keeps this handle from keeping it alive, so getContext can
        // return null later.
        mContext = new WeakReference<MContext>(context);
    }

    @Override
    public void load() {
        mDirect.load(mMediaBlockId);
    }

    @Override
    public MContext getContext() {
        return mContext.get();
    }

    @Override
    public boolean isReady() {
        return mDirect.isReady(mMediaBlockId);
    }

    public boolean isActivityActivated(WeakReference<Activity> context){
        if(context!=null && context.get()!=null && !context.get().isFinishing()) {
            // Returns true only for a present, unfinished and undestroyed activity on API 17 or
            // higher. On lower API levels it always returns false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !context.get().isDestroyed())
                return true;
        }
        return false;
    }


}
