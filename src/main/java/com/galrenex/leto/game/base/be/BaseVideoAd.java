package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Shared state of one video ad of any platform. The constructor takes the position id of the
 * config's video type (5 video, 11 horizontal video, 15 interstitial video, other types the
 * horizontal interstitial video), fills mAdInfo from the config and then calls onInit. A load that
 * gets no answer within TIMEOUT_MS is ended by handlerTimeOut.
 */
@Keep
public abstract class BaseVideoAd {
    public static final long TIMEOUT_MS = 10000;

    protected boolean mFailed;
    public boolean loaded;
    public boolean loading;
    public ViewGroup mContainer;
    public IVideoAdListener mVideoAdListener;
    public String mAppId;
    public String mPosId;
    public String mPlatform;
    public Context mContext;
    public AdConfig mAdCfg;
    public int mOrientation;
    public LetoAdInfo mAdInfo;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handlerTimeOut();
        }
    };

    public BaseVideoAd(Context context, ViewGroup container, AdConfig adCfg, int orientation, IVideoAdListener listener) {
        this.mContext = context;
        this.mContainer = container;
        this.mAdCfg = adCfg;
        this.mOrientation = orientation;
        this.mVideoAdListener = listener;
        if (adCfg == null) {
            this.mAppId = "1";
            this.mPosId = "1";
            this.mPlatform = "default";
        } else {
            this.mAppId = adCfg.getApp_id();
            switch (adCfg.getAdType()) {
                case 5:
                    this.mPosId = adCfg.video_pos_id;
                    break;
                case 11:
                    this.mPosId = adCfg.video_horizontal_pos_id;
                    break;
                case 15:
                    this.mPosId = adCfg.interstitial_video_pos_id;
                    break;
                default:
                    this.mPosId = adCfg.interstitial_video_horizontal_pos_id;
                    break;
            }
            this.mPlatform = adCfg.getPlatform();
        }
        mAdInfo = new LetoAdInfo();
        mAdInfo.setAdPlatform(mPlatform);
        mAdInfo.setAdAppId(mAppId);
        mAdInfo.setAdPlaceId(mPosId);
        LetoTrace.i("BaseVideoAd", "appId=" + this.mAppId + "--------posId=" + this.mPosId);
        onInit();
    }

    protected abstract void onInit();

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public abstract void handlerTimeOut();

    public boolean isFailed() {
        return mFailed;
    }

    public void setVideoAdListener(IVideoAdListener listener) {
        this.mVideoAdListener = listener;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    protected void startTimeout() {
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_MS);
    }

    protected void clearTimeout() {
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    /**
     * Maps Pangle interaction types 2 and 3 to action 1 and type 5 to action 6; every other value
     * maps to 2, which is also the default of getActionType.
     */
    public static int ttInteractionType2ActionType(int interactionType) {
        switch (interactionType) {
            case 2:
            case 3:
                return 1;
            case 5:
                return 6;
            default:
                return 2;
        }
    }

    public int getActionType() {
        return 2;
    }
}
