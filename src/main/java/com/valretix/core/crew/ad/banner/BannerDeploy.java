/*
 * Binds one banner slot to the shared director and relays results to the app's MGBannerAd
 * callback. The constructor registers the deploy under the slot's block id, show hands a cleared
 * container to the director, and release removes the registration. BannerTheater calls back
 * through onReceiveEvent, onShow, onClick, onClose, loadFailed and showFailOnDice, and each relay
 * is skipped when no callback was given.
 */
package com.valretix.core.crew.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.openapi.MGBannerAd;
import com.valretix.platform.core.PlatformStatusListener;

import java.lang.ref.WeakReference;

public class BannerDeploy extends Deploy<Activity> {


    public static final String TAG = "ValretixAds_BannerDeploy";

    /**
     * The invalid-block-id and config-failure events both end in onLoadFailed, and any other event
     * code is ignored. BannerTheater.notifyDeploy supplies a status life code as eventCode.
     */
    @Override
    public void onReceiveEvent(int eventCode, Result result) {
        switch (eventCode) {
            case EVENT_LOAD_PLATFORM_SUCCESS:
                if (null != mCallBack) {
                    mCallBack.onLoaded();
                }
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                if (null != mCallBack) {
                    mCallBack.onShowFailed(result.getCode(), result.getMsg());
                }
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                if (null != mCallBack) {
                    mCallBack.onLoadFailed(result.getCode(), result.getMsg());
                }
                break;
            case EVENT_LOAD_CONFIG_FAILED:
                if (null != mCallBack) {
                    mCallBack.onLoadFailed(result.getCode(), result.getMsg());
                }
                break;
            default:
                break;
        }
    }

    public void responseEvent(PlatformStatusListener.StatusBean bean) {
        bean.getLifeCode();
    }


    public AdSlot getAdslot() {
        return mAdslot;
    }

    public AdSlot mAdslot;
    public MGBannerAd.BannerAdCallback mCallBack;
    public WeakReference<ViewGroup> mInnerContainer;


    /**
     * slot must be non-null; mMediaBlockId is set before setDeploy because it is the key the
     * director files this deploy under.
     */
    public BannerDeploy(int AdType, Activity context, AdSlot slot, MGBannerAd.BannerAdCallback callBack) {
        super(AdType,context);

        this.mAdslot = slot;
        mMediaBlockId = slot.getBlockId();
        this.mCallBack = callBack;
        mDirect.setDeploy(mMediaBlockId, this);
    }

    public void show(ViewGroup adContainer) {
        // BannerTheater.onShow reads this reference, so it must be set before mDirect.show; the
        // weak reference leaves the container's lifetime to the caller.
        mInnerContainer = new WeakReference<>(adContainer);
        // Old views are cleared first so the platform's banner becomes the only child.
        mInnerContainer.get().removeAllViews();
        mDirect.show(this, mMediaBlockId);
    }

    public void onClose() {
        if (null != mCallBack) {
            mCallBack.onCLose();
        }
    }

    public void onShow() {
        if (null != mCallBack) {
            mCallBack.onShow();
        }
    }

    public void loadFailed(int code, String errorInfo) {
        if (null != mCallBack) {
            mCallBack.onLoadFailed(code, errorInfo);
        }
    }

    public void onClick() {
        if (null != mCallBack) {
            mCallBack.onClick();
        }
    }

    /**
     * Returns early without a callback; event codes other than the four below are ignored.
     */
    public void onAdEvent(AdEvent event) {
        if (null == mCallBack) {
            return;
        }
        int eventCode = event.getWhat();
        switch (eventCode) {
            case 4098: // load failed
                mCallBack.onLoadFailed(event.getCode(), event.getMsg());
                break;
            case 4099: // show failed
                mCallBack.onShowFailed(event.getCode(), event.getMsg());
                break;
            case 16: // dismissed
                mCallBack.onCLose();
                break;
            case 8: // clicked
                mCallBack.onClick();
                break;
        }
    }


    /**
     * Called by BannerTheater for result code 2002; only the code and text reach the callback.
     */
    public void showFailOnDice(String blockID,int code,String errorInfo){
        if(null!=mCallBack){
            mCallBack.onShowFailed(code,errorInfo);
        }
    }

    /**
     * Undoes the setDeploy registration made in the constructor for this block id.
     */
    @Override
    public void release() {
        mDirect.destroyDeploy(this, mMediaBlockId);
    }

}
