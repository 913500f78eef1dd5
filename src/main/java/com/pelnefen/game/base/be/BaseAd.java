/*
 * Base for ad wrappers. The constructor stores the context, container, listener and orientation,
 * takes the app id from the config and the position id by ad type, then calls onInit. Subclasses
 * supply load, show and destroy; hide, getActionType and getNativeView have defaults that do
 * nothing or return fixed values.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.be.bean.AdConfig;

@Keep
public abstract class BaseAd {
    /**
     * Nothing here assigns it, so it reads false until a subclass sets it.
     */
    protected boolean mFailed;
    public ViewGroup mContainer;
    public IAdListener mAdListener;
    public String mAppId;
    public String mPosId;
    public Context mContext;
    public AdConfig mAdCfg;
    public String mPlatform;

    public String mAdId;

    public int mOrientation;

    public BaseAd(Context context, ViewGroup container, AdConfig adCfg, int orientation, IAdListener listener) {
        this.mContext = context;
        this.mAdListener = listener;
        this.mAdCfg = adCfg;
        // Without a config the ids become "1" and the platform "default"; an ad type the switch
        // does not list leaves mPosId null.
        if (this.mAdCfg == null) {
            this.mAppId = "1";
            this.mPosId = "1";
            this.mPlatform = "default";
        } else {
            this.mAppId = adCfg.getApp_id();
            switch (adCfg.getAdType()) {
                case 0:
                    this.mPosId = adCfg.getBanner_pos_id();
                    break;
                case 1:
                    this.mPosId = adCfg.getInterstitial_pos_id();
                    break;
                case 5:
                    this.mPosId = adCfg.getVideo_pos_id();
                    break;
                case 4:
                    this.mPosId = adCfg.getSplash_pos_id();
                    break;
                case 12:
                    this.mPosId = adCfg.getFeed_pos_id();
                    break;
                case 11:
                    this.mPosId = adCfg.getVideo_horizontal_pos_id();
                    break;
            }
            this.mPlatform = this.mAdCfg.platform;
        }
        this.mContainer = container;
        this.mOrientation = orientation;
        LetoTrace.i("BaseAd", "appId=" + this.mAppId + "--------posId=" + this.mPosId);
        // Called from the constructor, so it runs before the subclass's own field initializers; an
        // override must not rely on them.
        onInit();
    }

    protected abstract void onInit();

    public boolean isFailed() {
        return mFailed;
    }

    public void setAdContainer(ViewGroup mContainer) {
        this.mContainer = mContainer;
    }

    public void setAdListener(IAdListener listener) {
        this.mAdListener = listener;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Interaction types 2 and 3 map to 1 and 5 maps to 6; any other value gives 2, the same value
     * getActionType returns by default.
     */
    public static int ttInteractionType2ActionType(int interactionType) {
        switch (interactionType) {
            case 2:
                return 1;
            case 3:
                return 1;
            case 5:
                return 6;
            default:
                return 2;
        }
    }

    public void setAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public String getAdId() {
        return mAdId;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public void hide() {
    }

    public int getActionType() {
        return 2;
    }

    public View getNativeView() {
        return null;
    }
}
