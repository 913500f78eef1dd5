/*
 * Rotates banner ads inside the outward BannerView by keeping two stacked item views: one showing
 * and one hidden that receives the next ad. A request message on a background handler thread asks
 * the config manager for the block's ads. When the result is ready, the render is posted to the UI
 * thread, into the visible view on a first load or into the hidden view afterwards. After the
 * first render, onAdLoaded and the show callback fire. Later renders wait out the rest of the
 * refresh interval, then a slide, fade and shrink animation swaps the two views. Each show
 * callback also queues the next request, and the shared status, attachment and first-load flags
 * gate every step.
 */
package com.valretix.room.valretix.platform.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.adx.comm.pi.BVI;
import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.adx.utils.JumpHelper;
import com.valretix.adx.utils.JumpListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.app.WeakHandler;
import com.valretix.core.helper.MainThreadScheduler;

import sdk.view.flow.banner.item.widget.BannerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求广告-->渲染广告界面-->加载图片资源-->通知正式开始渲染-->点击、展示了 或者 未点击、展示了
 *
 */
public class BannerViewImpl implements BVI, WeakHandler.HandlerCallback {

    public static final String TAG = "ValretixAds_ADX_BannerViewImpl";
    
    /**
     * Load-phase states use 1 to 3 and render-phase states use 10 to 12; fetchAd merges calls only
     * while the value is STATUS_LOADING, and tryCallShowCallback needs STATUS_RENDER_OK.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_OK = 2;
    public static final int STATUS_LOAD_FAILURE = 3;
    public static final int STATUS_RENDERING = 10;
    public static final int STATUS_RENDER_OK = 11;
    public static final int STATUS_RENDER_FAILURE = 12;
    // 网络请求广告配置信息超时时间,30s
    public static final long TIMEOUT_LOAD_CONFIG = 30 * 1000;
    // 图片轮播时间动画的执行时间,800ms
    public static final long DURATION_TIME_ANIMATOR = 800;
    
    /**
     * The only message handleMessage acts on; fetchAd posts it after 50 ms and tryCallShowCallback
     * posts it ahead of the next rotation.
     */
    public static final int MSG_REQUEST_AD_CONFIG = 1;

    /**
     * 当ViewImpl与window分离时为false,这时无论如何不回调，直到重新回到window
     */
    public volatile boolean isAttachedToWindow = false;
    /**
     * 广告渲染成功后置为true
     */
    public volatile boolean isReadyForShowing = false;
    /**
     * 状态 {@link #STATUS_IDLE}
     */
    public volatile int mStatus = STATUS_IDLE;
    /**
     * 加载中被合并的重复请求次数
     */
    public int adLoadCount = 0;
    /**
     * 上次一个广告渲染完成的时间点，系统时间毫秒
     */
    public long lastRenderSuccessTime = 0;
    /**
     * 本地缓存，设备上第一条广告是否已加载完成
     */
    public boolean isFirstLoadSuccess = false;
    /**
     * 本地缓存，是否已经回调过展示，防止重复回调
     */
    public boolean isShowing = false;
    public Activity mCurrentActivity;
    public BannerView mOutwardBannerView;
    public BannerAdListener mOutwardAdListener;
    public BannerRenderListener mRenderListener = new BannerRenderListener();
    public WeakHandler mAsyncHandler;
    public AdxConfigRequestListener mConfigRequestListener;
    public String mAppKey;
    public String mBlockId;
    /**
     * Set in tryCallShowCallback from the visible item view, then read by BannerClickListener for
     * the click report and the jump.
     */
    public AdData mCurrentAdData;
    public AdData.AdInfo mCurrentAdInfo;
    public BannerClickListener mBannerClickListener = null;
    public BannerCloseListener mBannerCloseListener;
    public List<AdData.AdInfo> mAdInfoList;
    /**
     * The view shown on top; resetBannerView swaps it with mNextItemView after each switch, so the
     * two objects alternate roles.
     */
    public BannerItemView mCurrentItemView;
    public BannerItemView mNextItemView;
    /**
     * 广告轮播时间
     */
    public long mRefreshTimeMillisecond;

    /**
     * Each animator field keeps the last instance built, so a running one can be cancelled before
     * a new one replaces it.
     */
    public AnimatorSet mSwitchAnimatorSet;
    public ObjectAnimator mFadeOutAnimator;
    public AnimatorSet mScaleOutAnimatorSet;
    public ObjectAnimator mSlipInAnimator;
    /**
     * Owns the looper behind mAsyncHandler and is quit in destroy.
     */
    private HandlerThread mHandlerThread;

    /**
     * Both item views are built before the listener is defined, so its render step always has
     * targets; the listener is only stored here and is handed to the config manager in
     * loadNetworkAd.
     */
    public BannerViewImpl(BannerView aOutwardBannerView, Activity aCurrentActivity, String aAppKey, String aBlockId,
            BannerAdListener aOutwardAdListener) {

        mOutwardBannerView = aOutwardBannerView;
        mCurrentActivity = aCurrentActivity;
        mAppKey = aAppKey;
        mBlockId = aBlockId;
        mOutwardAdListener = aOutwardAdListener;
        initView(aCurrentActivity);
        HandlerThread handlerThread = new HandlerThread("mg-load-task");
        handlerThread.start();
        mHandlerThread = handlerThread;
        // Messages on this handler run handleMessage on the background thread, which keeps config
        // requests off the UI thread.
        mAsyncHandler = new WeakHandler(handlerThread.getLooper(), this);
        mConfigRequestListener = new AdxConfigRequestListener() {

            @Override
            public void onError(int aCode, String aErrorMsg) {
                // Only the status changes here; no reload is scheduled and the outward listener is
                // not told.
                mStatus = STATUS_LOAD_FAILURE;
                LogUtil.w(TAG, "ValreTix-Adx banner ads config load failed: code = " + aCode + ", msg = " + aErrorMsg);
            }

            @Override
            public void onFinished(String aBlockId) {
                // The status is set before the data is checked, so an empty result still leaves
                // STATUS_LOAD_OK.
                mStatus = STATUS_LOAD_OK;
                final AdData adData = ADXConfigManager.getInstance().getConfigDataByBlockId(mBlockId);
                if (mAdInfoList == null) {
                    mAdInfoList = new ArrayList<>();
                }
                // Cleared on every result, so the list holds only the latest config's entries.
                mAdInfoList.clear();
                if (adData != null && adData.getAdInfos() != null && adData.getAdInfos().size() > 0) {
                    LogUtil.d(TAG, "ValreTix-Adx banner ads config load success!");
                    mAdInfoList.addAll(adData.getAdInfos());
                    // This check needs just one complete entry; the whole AdData, not this entry,
                    // is what gets rendered below.
                    AdData.AdInfo findAdData = findAdData();
                    if (null != findAdData) {
                        AdxReportHelper.report(findAdData, adData.getBlockId(), "02");
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // 状态置为渲染中
                                mStatus = STATUS_RENDERING;
                                // Until the first ad renders, the visible view is filled directly;
                                // later ads go into the hidden view so the switch animation can
                                // bring them in.
                                if (!isFirstLoadSuccess) {
                                    mCurrentItemView.renderAd(adData, mRenderListener);
                                } else {
                                    mNextItemView.renderAd(adData, mRenderListener);
                                }
                            }
                        };
                        // Rendering touches views, so it is moved to the UI thread.
                        MainThreadScheduler.runOnUiThread(runnable);
                    } else {
                        LogUtil.w(TAG, "ValreTix-Adx banner ads config load failed: ad data info is invalided.");
                    }
                } else {
                    LogUtil.w(TAG, "ValreTix-Adx banner ads config load failed: ad data is empty.");
                }
            }
        };
    }

    /**
     * Returns the first entry whose basic info, extra info and event tracking are all non-null;
     * for example, with a list of an entry missing extra info followed by a complete entry, it
     * returns the second. Returns null for a null or empty list.
     */
    private AdData.AdInfo findAdData() {
        if (null != mAdInfoList && mAdInfoList.size() > 0) {
            for (AdData.AdInfo adInfo : mAdInfoList) {
                if (adInfo != null && adInfo.getBasicInfo() != null && adInfo.getExtraInfo() != null
                        && adInfo.getEventTraking() != null) {
                    return adInfo;
                }
            }
        }
        return null;
    }

    private ObjectAnimator getFadeOutAnimator() {
        if (null != mFadeOutAnimator && mFadeOutAnimator.isRunning()) {
            mFadeOutAnimator.cancel();
            mFadeOutAnimator = null;
        }
        // Dims the outgoing view from 1 to 0.618 instead of hiding it; resetBannerView restores
        // alpha 1 afterwards.
        mFadeOutAnimator = ObjectAnimator.ofFloat(mCurrentItemView, "alpha", 1f, 0.618f);
        mFadeOutAnimator.setInterpolator(new LinearInterpolator());
        mFadeOutAnimator.setDuration(DURATION_TIME_ANIMATOR);
        return mFadeOutAnimator;
    }

    private AnimatorSet getScaleOutAnimator() {
        if (null != mScaleOutAnimatorSet && mScaleOutAnimatorSet.isRunning()) {
            mScaleOutAnimatorSet.cancel();
            mScaleOutAnimatorSet = null;
        }
        // Shrinks the outgoing view to 90% on both axes alongside the fade.
        ObjectAnimator scaleXO = ObjectAnimator.ofFloat(mCurrentItemView, "scaleX", 1f, 0.9f);
        scaleXO.setInterpolator(new LinearInterpolator());
        scaleXO.setDuration(DURATION_TIME_ANIMATOR);

        ObjectAnimator scaleYO = ObjectAnimator.ofFloat(mCurrentItemView, "scaleY", 1f, 0.9f);
        scaleYO.setInterpolator(new LinearInterpolator());
        scaleYO.setDuration(DURATION_TIME_ANIMATOR);
        mScaleOutAnimatorSet = new AnimatorSet();
        mScaleOutAnimatorSet.playTogether(scaleXO, scaleYO);
        mScaleOutAnimatorSet.setInterpolator(new LinearInterpolator());
        mScaleOutAnimatorSet.setDuration(DURATION_TIME_ANIMATOR);
        return mScaleOutAnimatorSet;
    }

    private ObjectAnimator getSlipInAnimator() {
        if (null != mSlipInAnimator && mSlipInAnimator.isRunning()) {
            mSlipInAnimator.cancel();
            mSlipInAnimator = null;
        }
        // Starts the incoming view one full width to the right and slides it to 0; with a width of
        // 1080 px it travels 1080 px in 800 ms. The width is read when the animator is built, so
        // the view must already be laid out.
        mSlipInAnimator = ObjectAnimator.ofFloat(mNextItemView, "translationX", mNextItemView.getWidth(), 0);
        mSlipInAnimator.setInterpolator(new LinearInterpolator());
        mSlipInAnimator.setDuration(DURATION_TIME_ANIMATOR);
        return mSlipInAnimator;
    }

    private void initView(Activity aCurrentActivity) {
        mCurrentItemView = new BannerItemView(aCurrentActivity);
        mNextItemView = new BannerItemView(aCurrentActivity);
        // Stays hidden until the switch animation starts.
        mNextItemView.setVisibility(View.INVISIBLE);
        // Added before the current view, so the current one, as the later child, is drawn above
        // it.
        mOutwardBannerView.addView(mNextItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mOutwardBannerView.addView(mCurrentItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBannerClickListener = new BannerClickListener();
        // One listener serves the container and both item views, so a click behaves the same
        // whichever view is showing.
        mOutwardBannerView.setOnClickListener(mBannerClickListener);
        mCurrentItemView.setOnClickListener(mBannerClickListener);
        mNextItemView.setOnClickListener(mBannerClickListener);

        // 关闭广告
        mBannerCloseListener = new BannerCloseListener();
        mCurrentItemView.setCloseListener(mBannerCloseListener);
        mNextItemView.setCloseListener(mBannerCloseListener);
    }

    private void loadNetworkAd() {
        LogUtil.i("开始请求广告>>>");
        mStatus = STATUS_LOADING;
        // The status flips to loading before the request goes out, which is what lets fetchAd
        // merge calls made while it is in flight.
        ADXConfigManager.getInstance().loadAdxConfig(7, mAppKey, mBlockId,
                TIMEOUT_LOAD_CONFIG, mConfigRequestListener);
    }

    /**
     * 广告成功渲染到界面后，恢复初始状态，循环显示下一张
     */
    private void resetBannerView() {
        // 交换current和next
        BannerItemView temp = mCurrentItemView;
        // The view that just slid in becomes current, with its animated properties reset to full
        // size and opacity.
        mCurrentItemView = mNextItemView;
        mCurrentItemView.setScaleX(1);
        mCurrentItemView.setScaleY(1);
        mCurrentItemView.setAlpha(1);
        mCurrentItemView.setVisibility(View.VISIBLE);

        mNextItemView = temp;
        // The old view is hidden and reset so it can take the next render and slide in again.
        mNextItemView.setVisibility(View.INVISIBLE);
        mNextItemView.setScaleX(1);
        mNextItemView.setScaleY(1);
        mNextItemView.setAlpha(1);
    }

    /**
     * 开始展示下一个广告
     */
    private void startPageSwitching() {
        // Cancelling a running set first keeps two switches from animating the same views at once.
        if (mSwitchAnimatorSet != null && mSwitchAnimatorSet.isRunning()) {
            mSwitchAnimatorSet.cancel();
            mSwitchAnimatorSet = null;
        }
        mSwitchAnimatorSet = new AnimatorSet();
        // All three animators run together for the same 800 ms, so the new ad slides in while the
        // old one fades and shrinks.
        mSwitchAnimatorSet.playTogether(getSlipInAnimator(), getFadeOutAnimator(), getScaleOutAnimator());
        mSwitchAnimatorSet.setInterpolator(new LinearInterpolator());
        mSwitchAnimatorSet.setDuration(DURATION_TIME_ANIMATOR);
        mSwitchAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        LogUtil.i("动画开始执行...");
                        // Puts the incoming view above the outgoing one, which initView placed on
                        // top.
                        mNextItemView.bringToFront();
                        mNextItemView.setVisibility(View.VISIBLE);
                    }
                };
                MainThreadScheduler.runOnUiThread(runnable);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.i("动画执行结束...");
                // The roles must be swapped before the show callback, because it reads the ad data
                // from mCurrentItemView; in the other order it would report the old ad.
                resetBannerView();
                tryCallShowCallback();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mSwitchAnimatorSet.start();
    }

    /**
     * 尝试回调showCallback，这时必须要满足以下条件才能执行，一个条件不满足，直到回到window后重进来
     * <ul>
     * <li>请求广告成功，渲染成功</li>
     * <li>banner view已经加载完成，onAttachedToWindow</li>
     * </ul>
     */
    private void tryCallShowCallback() {
        // A missed condition just returns; onAttachedToWindow and onFinishTemporaryDetach call
        // back in, so a show is deferred rather than lost while detached.
        if (mStatus != STATUS_RENDER_OK || !isAttachedToWindow || !isReadyForShowing
                || mOutwardAdListener == null) {
            return;
        }
        isShowing = true;
        mCurrentAdData = mCurrentItemView.getAdData();
        mCurrentAdInfo = mCurrentAdData.findAdData();
        AdxReportHelper.report(mCurrentAdInfo, mBlockId, "05");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mOutwardAdListener.onAdShow();
            }
        };
        MainThreadScheduler.runOnUiThread(runnable);

        // 提前5秒请求下一条广告
        long delayTime = mRefreshTimeMillisecond - 5000;
        // With a 30 s interval, the next request is queued 25000 ms after this show, leaving 5 s
        // to load and render before the rotation is due.
        mAsyncHandler.sendEmptyMessageDelayed(MSG_REQUEST_AD_CONFIG, delayTime);
    }

    /**
     * Receives the item view's render result and chooses between the first-load path and the timed
     * switch.
     */
    public class BannerRenderListener implements OnRenderListener {

        @Override
        public void onRenderSuccess() {
            isReadyForShowing = true;
            mStatus = STATUS_RENDER_OK;
            if (!isFirstLoadSuccess) {
                isFirstLoadSuccess = true;
                // This timestamp anchors when the next rendered ad may switch in.
                lastRenderSuccessTime = System.currentTimeMillis();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (null != mOutwardAdListener) {
                            mOutwardAdListener.onAdLoaded();
                        }
                    }
                };
                MainThreadScheduler.runOnUiThread(runnable);
                tryCallShowCallback();
            } else {
                // 距上次渲染成功已超过轮播时间则立即切换，否则等待剩余时间
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with a 30000 ms interval, a render 26000 ms after the last one waits
                // 4000 ms, and one after 32000 ms switches at once.
                long currentSubTime = currentTimeMillis - lastRenderSuccessTime;
                // Updated before the wait, so the next interval counts from this render rather
                // than from the switch.
                lastRenderSuccessTime = currentTimeMillis;
                long delayTime = 0;
                if (mRefreshTimeMillisecond > currentSubTime) {
                    delayTime = mRefreshTimeMillisecond - currentSubTime;
                } else {
                    delayTime = 0;
                }
                // Posting through the main looper runs the animation on the UI thread, whatever
                // thread delivered this callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startPageSwitching();
                    }
                }, delayTime);
            }
        }

        @Override
        public void onRenderFailed() {
            // Because the status is no longer STATUS_LOADING, the fetchAd call below schedules a
            // fresh request and clears isFirstLoadSuccess, so the retry renders into the visible
            // view.
            mStatus = STATUS_RENDER_FAILURE;
            LogUtil.w(TAG, "ValreTix-Adx banner ads config load success, ad container render failed.");
            // ADX渲染到广告界面，渲染失败的重新刷广告
            fetchAd();
        }
    }

    /**
     * Clamps the interval and stores it in milliseconds: 0 or less gives 30000, 45 gives 45000,
     * and 300 gives 120000.
     */
    @Override
    public void setRefreshInterval(int aTimeSecond) {
        // 轮播时间：非正数取30秒，最大120秒
        if (aTimeSecond <= 0) {
            aTimeSecond = 30;
        } else if (aTimeSecond > 120) {
            aTimeSecond = 120;
        }
        mRefreshTimeMillisecond = aTimeSecond * 1000;
    }

    @Override
    public void fetchAd() {
        LogUtil.i(TAG, "Start to load ad config: " + mBlockId);
        // A call made while a request is in flight is counted, not queued, so that request's
        // result serves both.
        if (mStatus != STATUS_LOADING) {
            isFirstLoadSuccess = false;
            // Clearing this flag makes the next successful render fill the visible view and fire
            // onAdLoaded again, as on a first load.
            mAsyncHandler.sendEmptyMessageDelayed(MSG_REQUEST_AD_CONFIG, 50);
        } else {
            if (isShowing) {
                LogUtil.d("ADX banner ads are loaded, please add banner view to your page first.");
            } else {
                ++adLoadCount;
                LogUtil.d("ADX banner ads are loading, merging duplicate requests. " + adLoadCount);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean aHasFocus) {
    }

    @Override
    public void setShowCloseButton(boolean aShow) {
        // Both views are updated because they swap roles on every switch.
        mCurrentItemView.setCloseButtonVisible(aShow);
        mNextItemView.setCloseButtonVisible(aShow);
        if (aShow == true) {
            mCurrentItemView.setCloseListener(mBannerCloseListener);
            mNextItemView.setCloseListener(mBannerCloseListener);
        } else {
            // Without a listener, the close button no longer reaches onAdClosed.
            mCurrentItemView.setCloseListener((View.OnClickListener) null);
            mNextItemView.setCloseListener((View.OnClickListener) null);
        }
    }

    public class BannerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View aV) {
            // 统计点击
            AdxReportHelper.report(mCurrentAdInfo, mBlockId, "06");
            JumpHelper.getInstance().jump(mCurrentActivity, mCurrentAdData, mBlockId,
                    new JumpListener() {
                        @Override
                        public void onBrowserClose() {}
                    });
            if (mOutwardAdListener != null) {
                mOutwardAdListener.onAdClicked();
            }
        }
    }

    /**
     * Only notifies the outward listener; the views stay in place.
     */
    public class BannerCloseListener implements View.OnClickListener {

        @Override
        public void onClick(View aV) {
            if (mOutwardAdListener != null) {
                mOutwardAdListener.onAdClosed();
            }
        }
    }

    @Override
    public void handleMessage(Message aMsg) {
        // Every pending message is cleared first, so only one request runs even when fetchAd and
        // the rotation timer both queued one.
        mAsyncHandler.removeCallbacksAndMessages(null);
        if (aMsg.what == MSG_REQUEST_AD_CONFIG) {
            loadNetworkAd();
        }
    }

    @Override
    public void destroy() {
        // Dropping pending messages before quitting the thread keeps a queued request from
        // starting after teardown.
        if (mAsyncHandler != null) {
            mAsyncHandler.removeCallbacksAndMessages(null);
            mAsyncHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mCurrentActivity = null;
        mOutwardBannerView = null;
        // With the listener cleared, tryCallShowCallback returns early from then on.
        mOutwardAdListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        // Attaching may satisfy the last condition a pending show was waiting for.
        isAttachedToWindow = true;
        tryCallShowCallback();
    }

    @Override
    public void onFinishTemporaryDetach() {
        isAttachedToWindow = true;
        tryCallShowCallback();
    }

    @Override
    public void onStartTemporaryDetach() {
        // Show callbacks are held back until the view is attached again.
        isAttachedToWindow = false;
    }

    @Override
    public void onDetachedFromWindow() {
        isAttachedToWindow = false;
    }
}
