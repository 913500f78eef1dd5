/*
 * Loads and shows one Toutiao full-screen video ad within the BaseVideoAd lifecycle, reporting
 * outcomes to mVideoAdListener. onInit initialises the SDK if needed before creating the
 * TTAdNative loader, and loadAd creates the loader itself if it is still null. A load builds an
 * AdSlot, sends the request and arms the base timeout. The load callback clears the timeout, sets
 * the inherited loaded, loading and mFailed flags, and passes the ad through the optional
 * ILetoTTFilter. show attaches listeners, displays the stored ad and then drops it, so each loaded
 * ad is shown at most once.
 */
package com.pelnefen.game.ad.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.vallavan.lib.leto.trace.LetoTrace;

@Keep
public class ToutiaoFullVideoAD extends BaseVideoAd {
    public static final String TAG = "ToutiaoFullVideoAD";

    /**
     * Loader from the SDK's ad manager; it is null until onInit or the first loadAd creates it.
     */
    public TTAdNative mTTAdNative;
    /**
     * The loaded ad waiting to be shown; it is set only after the filter accepts it and is cleared
     * right after showFullScreenVideoAd.
     */
    public TTFullScreenVideoAd mttRewardVideoAd;
    /**
     * Limits the "downloading" log to once per download; onIdle resets it.
     */
    public boolean mHasShowDownloadActive = false;

    public ToutiaoFullVideoAD(Context context, ViewGroup container, AdConfig adCfg, int orientation, IVideoAdListener videoAdListener) {
        super(context, container, adCfg, orientation, videoAdListener);
    }
    @Override
    public void handlerTimeOut() {
    }


    /**
     * 初始化
     */
    @Override
    public void onInit() {
        // Any failure in SDK initialisation or loader creation is swallowed, leaving mTTAdNative
        // null so that loadAd tries to create it again.
        try {
            if (!TTAdSdk.isInitSuccess()) {
                LetoTrace.d(TAG, "init TTAdSdk....");
                ToutiaoADManager.initTT(mContext, mContext.getPackageName(), mAppId);
            }
            mTTAdNative = ToutiaoADManager.getTTAdManager().createAdNative(mContext);
        } catch (Throwable throwable) {
        }

    }

    /**
     * Maps the stored ad's interaction type to an action type; once the ad has been shown the
     * field is null, so the base class's value is returned.
     */
    @Override
    public int getActionType() {
        if (mttRewardVideoAd != null) {
            return ttInteractionType2ActionType(mttRewardVideoAd.getInteractionType());
        }
        return  super.getActionType();
    }

    @Override
    public void load() {
        try {
            loadAd(mPosId, mOrientation);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void loadAd(String codeId, int mOrientation) {
        try {
            if (mTTAdNative == null) {
                mTTAdNative = ToutiaoADManager.getTTAdManager().createAdNative(mContext);
            }
            //创建广告请求参数AdSlot
            AdSlot adSlot;
            // A self_render value of 0 requests an express slot, which adds a 500 by 500 express
            // view size; any other value sends only the 1080 by 1920 image size.
            if (mAdCfg.getSelf_render() == 0) {
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setOrientation(mOrientation)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(mOrientation)
                        .build();
            }

            //请求全屏视频广告
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                // A failed request resets all three flags and the timeout, then forwards the SDK's
                // error message to the listener.
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, "fullVideoAd load fail. code =" + code + " -- error："+message);
                    mFailed = true;
                    loaded = false;
                    loading = false;
                    clearTimeout();
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, message);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.i(TAG, "fullVideoAd loaded");
                    // State is marked loaded before filtering; a rejected ad clears loaded and
                    // reloads, and a null ad clears loaded and reports failure.
                    loaded = true;
                    loading = false;
                    mFailed = false;
                    clearTimeout();
                    if (ad != null) {
                        if(ToutiaoADManager.getLetoTTFilter() != null){
                            //回调给用户进行过滤广告
                            if(ToutiaoADManager.getLetoTTFilter().filterTTFullScreenVideoAd(mPosId,ad)){
                                mttRewardVideoAd = ad;
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onAdLoaded(mAdInfo, 1);
                                }
                            }else{
                                //判定为不可用的广告，重新加载
                                loaded = false;
                                load();
                            }
                        }else{
                            mttRewardVideoAd = ad;
                            if (mVideoAdListener != null) {
                                mVideoAdListener.onAdLoaded(mAdInfo, 1);
                            }
                        }
                    } else {
                        loaded = false;
                        mFailed = true;
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onFailed(mAdInfo,"load ad is null");
                        }
                    }
                }

                // The ad is reported when it loads, not when it is cached, so both caching
                // callbacks are empty.
                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
                }
            });
            // These run after the request call returns: they mark the load in progress and arm the
            // base timeout that the callbacks clear.
            loading = true;
            startTimeout();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load fail");
            }
        }
    }


    @Override
    public void show() {
        // Any error while showing, including a context that is not an Activity, is printed and
        // otherwise ignored.
        try {
            showVideoAd();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void showVideoAd() {
        // Without a stored ad nothing happens, so a show before a successful load, or a second
        // show, is silently ignored.
        if (mttRewardVideoAd == null) {
            return;
        }

        mttRewardVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // The show event is reported to the listener as onPresent followed by onVideoStart.
            @Override
            public void onAdShow() {
                Log.i(TAG, "fullVideoAd onAdShow");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onPresent(mAdInfo);
                }
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoStart(mAdInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "fullVideoAd onAdVideoBarClick");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onClick(mAdInfo);
                }
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "fullVideoAd onAdClose");
                loaded = false;
                loading = false;
                if (mVideoAdListener != null) {
                    mVideoAdListener.onDismissed(mAdInfo);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "fullVideoAd onVideoComplete");
                if(mAdInfo != null) {
                    mAdInfo.setVideoPlayEnd(true);
                }
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoComplete(mAdInfo);
                }

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "fullVideoAd onSkippedVideo");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoSkip(mAdInfo);
                }
            }
        });

        // Download events are only logged; none of them reach mVideoAdListener.
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.i(TAG, "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                Log.i(TAG, "下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "安装完成，点击下载区域打开");
            }
        });
        // mContext is cast to Activity here, so the ad must be built with an Activity context;
        // otherwise the ClassCastException is caught by show().
        mttRewardVideoAd.showFullScreenVideoAd((Activity) mContext);
        // Dropping the reference makes the ad single-use and makes getActionType fall back to the
        // base value.
        mttRewardVideoAd = null;
    }


    @Override
    public void destroy() {
        try {
            loading = false;
            loaded = false;
            clearTimeout();
            if (mContainer != null) { //销毁时，移除所有的广告视图
                mContainer.removeAllViews();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
