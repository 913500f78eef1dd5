/*
 * Shows a Baidu banner inside a BAVContainer that can carry a close button. load() creates an
 * AdView on the main thread and attaches the container, hidden, to the activity's content view,
 * with one shared listener wired in. Later, show(container) moves the container into the caller's
 * view as a 20:3 strip. The volatile flags are shared between the posted tasks and the SDK
 * callbacks to decide which events are reported. SDK close, the close button and destroy() all end
 * in the same teardown.
 */
package com.valretix.room.baidu.platform.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.platform.banner.ICloseListener;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.baidu.platform.thirdparty.BaiDuSDKController;
import com.valretix.room.baidu.platform.thirdparty.BaiduSDKManager;

import org.json.JSONObject;

/**
 * 百度 banner广告，继承BaseBannerPlatform实现
 * 需要BAVContainer做视图的接受器进行显示
 */
@IChannel(key = "Baidu",type = "Banner")
public class BaiduBanner extends BaseBannerPlatform {

    public static final String TAG = "ValretixAds_BaiduBanner";
    public AdView mBannerView;
    public BAVContainer mAdContainer;
    public AdViewListener mAdListener;
    /**
     * Set back to true at the end of each load task. Whichever of show() or onAdShow runs first
     * clears it, and only show() reports event code 4 from it.
     */
    public volatile boolean firstShowAd = true;
    /**
     * True while a load is waiting for onAdReady, so repeated ready callbacks for the same load
     * report event code 2 only once.
     */
    public volatile boolean inPreloadProcess = true;
    /**
     * Set only after show() has placed the ad. onAdShow reports event code 4 only while it is
     * true, and failures and close clear it.
     */
    public volatile boolean inShowingProcess = false;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new BaiduSDKManager();
    }

    @Override
    public boolean isSDKInclude() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformVersion() {
        return "5.92";
    }

    @Override
    public String getThirdPartyName() {
        return "Baidu";
    }

    @Override
    public void load() {
        // The listener is built once and reused by every AdView created in later loads, so its
        // callbacks act on whatever mBannerView and mAdContainer hold at that moment.
        if (mAdListener == null) {
            mAdListener = new AdViewListener() {

                @Override
                public void onAdClick(JSONObject info) {
                    LogUtil.d(TAG, "The ad clicked.");
                    callAdEvent(8);
                }

                @Override
                public void onAdClose(JSONObject info) {
                    LogUtil.d(TAG, "The ad closed.");
                    // mAdListener为AdViewListener,用户关闭按钮回调是onAdClose()
                    closeBannerAd();
                }

                @Override
                public void onAdFailed(String reason) {
                    LogUtil.d(TAG, "Load ad failure: " + reason);
                    inShowingProcess = false;
                    // isCallShow is inherited. When it is set, the failure is reported as a show
                    // failure with code 2600, otherwise as a load failure with code 1800.
                    if (isCallShow) {
                        callShowFailedEvent(2600, reason);
                    } else {
                        callLoadFailedEvent(1800, reason);
                    }
                }

                @Override
                public void onAdReady(AdView adView) {
                    LogUtil.d(TAG, "Load ad success.");
                    // Any throwable here, including when the container was never created, is only
                    // logged, and the load result is still reported.
                    try {
                        // onAdFailed之后需要重走load流程时，需要remove已加载的ad
                        mAdContainer.removeAllViews();
                    } catch (Throwable e) {
                        LogUtil.e(TAG, "Failed to remove BannerView form activity root view.");
                    }
                    if (inPreloadProcess) {
                        inPreloadProcess = false;
                        callAdEvent(2);
                    }

                }

                @Override
                public void onAdShow(JSONObject info) {
                    LogUtil.d(TAG, "The ad on show.");

                    LogUtil.e(TAG, "BaiduBannerView width: " + mBannerView.getWidth() + ", height: " + mBannerView.getHeight());

                    if (firstShowAd) {
                        LogUtil.d(TAG, "First display of baidu banner ads.");
                        firstShowAd = false;
                    }
                    if (inShowingProcess) { //防止onAdFailed后在显示回调对应方法
                        LogUtil.d(TAG, "Display ad success.");
                        callAdEvent(4);
                    }
                }

                @Override
                public void onAdSwitch() {
                    LogUtil.d(TAG, "The ads success switch.");
                }
            };
        }


        // All view creation and attachment runs on the main thread, so load() can be called from
        // any thread. The listener above is assigned before this task runs.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                inPreloadProcess = true;
                mBannerView = new AdView(getContext(), AdSize.Banner, mThirdPartyBlockId);
                mBannerView.setListener(mAdListener);

                // 每一次加载成功回调成功才进行show显示,先前进行加入容器当中
                if (mAdContainer == null) {
                    mAdContainer = new BAVContainer(getContext());
                }
                // 添加到activity根视图中
                ViewGroup rootView = (ViewGroup) (getContext().findViewById(android.R.id.content));
                // The container is detached from any earlier parent first, because adding a view
                // that already has a parent throws IllegalStateException.
                if (mAdContainer.getParent() != null) {
                    ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
                }
                rootView.addView(mAdContainer);

                mAdContainer.setOnCloseListener(new ICloseListener() {

                    @Override
                    public void onClosed() {
                        LogUtil.d(TAG, "The ad closed container close.");
                        // 点击x提前关闭
                        closeBannerAd();
                    }
                });
                // 设置关闭按钮
                mAdContainer.setShowCloseBtn(isShowCloseButton());
                // The container stays invisible in the activity root until show() moves it into
                // the caller's container.
                mAdContainer.setVisibility(View.INVISIBLE);
                mAdContainer.addView(mBannerView);

                firstShowAd = true;
            }
        });

    }

    @Override
    public void show(final ViewGroup container) {
        // Calling show() before any load, or after close or destroy has nulled the view, fails at
        // once with code 2010.
        if (mBannerView == null) {
            callShowFailedEvent(2010, "ad view is invalid");
            return;

        }
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    LogUtil.d(TAG, "call baiduBanner to show ");
                    // 一波又萃取，防止修改父布局
                    mAdContainer.removeAllViews();
                    if (mAdContainer.getParent() != null) {
                        //避免与重复移除
                        ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
                    }


                    container.setVisibility(View.VISIBLE);

                    // 中心点居中间显示
                    int width = container.getWidth();
                    int height = BaiduBanner.this.getBannerHeight(width);
                    FrameLayout.LayoutParams adTureBannerPara = new FrameLayout.LayoutParams(width, height);
                    adTureBannerPara.gravity = Gravity.CENTER;
                    // 必须重新addView，否则广告view会一直保持container的大小,footerView被挡住
                    container.removeAllViews();
                    container.addView(mAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdContainer.addView(mBannerView, adTureBannerPara);
                    mBannerView.setVisibility(View.VISIBLE);
                    mAdContainer.setVisibility(View.VISIBLE);
                    inShowingProcess = true;
                    // report(4100) is sent on every successful placement, whereas event code 4 is
                    // sent at most once per load.
                    report(4100);
                    if (firstShowAd) {
                        LogUtil.d(TAG, "First display of baidu banner ads.");
                        firstShowAd = false;
                        callAdEvent(4);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    inShowingProcess = false;
                    callShowFailedEvent(2700, e.getMessage());
                }
            }
        });


    }

    /**
     * Uses integer math. For example, width 720 gives 720 * 3 / 20 = 108 pixels. Multiplying
     * before dividing means rounding happens only once.
     */
    private int getBannerHeight(int containerWidth) {
        // 高度为宽度的3/20
        return containerWidth * 3 / 20;
    }


    /**
     * Shared teardown that stops display reporting, detaches and destroys the current AdView, and
     * nulls it so later show() calls fail with code 2010. Event code 16 is reported even when no
     * view was present.
     */
    private void closeBannerAd() {
        inShowingProcess = false;
        if (mBannerView != null) {
            mAdContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
        callAdEvent(16);
    }

    @Override
    public void destroy() {
        LogUtil.d(TAG, "The ad closed detach from window ");
        // detach 代表将之前addView的视图进行销毁
        closeBannerAd();
    }
}
