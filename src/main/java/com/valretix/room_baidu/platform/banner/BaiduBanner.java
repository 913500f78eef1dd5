/*
 * Shows a Baidu banner through the shared banner platform. load() checks the third-party keys,
 * then on the main thread creates a new AdView inside an invisible BAVContainer attached to the
 * activity's content view, and show() later moves that container into the caller's view group at a
 * computed size. The SDK listener, the container close button and onDestroy drive the lifecycle
 * through refreshLifeCycle, while the volatile flags inPreloadProcess and inShowingProcess decide
 * whether a ready or shown callback is reported. mBannerView is replaced on each load, and
 * mAdContainer and curActivity only when the activity changes.
 */
package com.valretix.room_baidu.platform.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.platform.banner.ICloseListener;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@IChannel(key = "Baidu", type = "Banner")
public class BaiduBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_BaiduBanner";
    /**
     * Null until the first posted load task runs, and set back to null by closeBannerAd, which
     * makes show() fail until the next load.
     */
    private AdView mBannerView;
    // 为了防止recomend流程和show流程同时存在
    private volatile boolean inPreloadProcess;
    private volatile boolean inShowingProcess;
    private volatile boolean firstShowAd = true;

    /**
     * Every view change runs through this handler, so load() and show() return before the banner
     * is created or moved.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AdViewListener mAdListener;
    private BAVContainer mAdContainer;

    private WeakReference<Activity> curActivity;

    public BaiduBanner() {
        inPreloadProcess = true;
    }

    /**
     * 加载广告
     */
    @Override
    public void load(@NonNull Activity activity) {
        //appKey或blockId为空时,不进入SDK加载阶段
        String appKey = getThirdAppKey();
        String blockId = getThirdBlockId();
        // Empty keys end the load here with code 12 and the message, without touching the SDK or
        // any view.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(blockId)) {
            String msg = "NullParams : [appKey=" + appKey + "thirdBlockId=" + blockId + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }

        // One listener is built on the first load and reused for every later AdView, since its
        // callbacks read the current fields rather than capturing a particular view.
        if (mAdListener == null) {
            mAdListener = new AdViewListener() {
                @Override
                public void onAdReady(AdView adView) {
                    LogUtil.d(TAG, "Load ad success.");
                    try {
                        // Clears the preloaded banner out of the invisible container; show() adds
                        // it back into the container at its final size.
                        mAdContainer.removeAllViews();
                    } catch (Throwable throwable) {
                        LogUtil.e(TAG, "Failed to remove BannerView form activity root view.");
                    }
                    // Only the first ready callback after a load reports 11, because the flag is
                    // cleared here and set again only by the next load.
                    if (inPreloadProcess) {
                        inPreloadProcess = false;
                        refreshLifeCycle(11);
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
                    // A show callback counts as a successful display only after show() has set
                    // inShowingProcess, so an onAdShow before show() reports nothing.
                    if (inShowingProcess) {
                        LogUtil.d(TAG, "Display ad success.");
                        reportEvent("05");
                        refreshLifeCycle(13);
                    }
                }

                @Override
                public void onAdClick(JSONObject info) {
                    LogUtil.d(TAG, "The ad clicked.");
                    reportEvent("06");
                    reportClick();
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtil.d(TAG, "Load ad failure: " + msg);
                    // Clearing the flag stops a later onAdShow from being reported as a display
                    // after a failure.
                    inShowingProcess = false;
                    refreshLifeCycle(12);
                }

                @Override
                public void onAdSwitch() {
                    LogUtil.d(TAG, "The ads success switch.");
                }

                @Override
                public void onAdClose(JSONObject info) {
                    LogUtil.d(TAG, "The ad closed.");
                    closeBannerAd();
                }
            };
        }

        // Code 10 is reported synchronously, before the AdView exists, since the rest of the setup
        // is posted to the main thread.
        refreshLifeCycle(10);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在主线程创建百度 banner
                BaiDuSDKController.getInstance().init(activity, getThirdAppKey());
                inPreloadProcess = true;
                // 创建广告的时候 添加的广告位ID
                if (mBannerView != null) {
                    // An earlier banner is detached and destroyed first so only one AdView per
                    // instance stays alive.
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                    mBannerView.destroy();
                }
                mBannerView = new AdView(activity, AdSize.Banner, getThirdBlockId());
                mBannerView.setListener(mAdListener);

                if (mAdContainer == null) {
                    mAdContainer = new BAVContainer(activity);
                }
                if (curActivity == null) {
                    curActivity = new WeakReference<Activity>(activity);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mAdContainer);
                }
                // A different activity gets a fresh container attached to its own content view;
                // the same activity reuses the attached one without adding it twice.
                if (curActivity != null && curActivity.get() != activity) {
                    mAdContainer = new BAVContainer(activity);
                    curActivity = new WeakReference<Activity>(activity);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mAdContainer);
                }
                mAdContainer.setOnCloseListener(new ICloseListener() {
                    @Override
                    public void onClosed() {
                        LogUtil.d(TAG,"The ad closed container close.");
                        closeBannerAd();
                    }
                });
                mAdContainer.setShowCloseBtn(isShowCloseButton());
                // The new banner waits here, hidden, until show() moves the container into the
                // caller's view.
                mAdContainer.setVisibility(View.INVISIBLE);
                mAdContainer.addView(mBannerView);
                firstShowAd = true;
            }
        });
    }

    private void closeBannerAd() {
        // Shared by the SDK close callback, the container close button and onDestroy; afterwards
        // mBannerView is null and show() reports 14 until load() runs again.
        inShowingProcess = false;
        if (mBannerView != null) {
            mAdContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
        refreshLifeCycle(16);
    }

    /**
     * 展示广告
     */
    @Override
    public void show(@NonNull final ViewGroup containerView, @NonNull final Activity activity) {
        // Proceeds only when getStatus() is 11, the code onAdReady passes to refreshLifeCycle, and
        // a banner exists; otherwise code 14 is reported at once.
        if (getStatus() == 11 && mBannerView != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.d(TAG, "call baiduBanner to show ");
                        // The container is emptied and detached from wherever load() or an earlier
                        // show() put it, because a view can have only one parent.
                        mAdContainer.removeAllViews();
                        if(mAdContainer.getParent() != null)
                            ((ViewGroup)mAdContainer.getParent()).removeView(mAdContainer);
                        containerView.setVisibility(View.VISIBLE);
                        containerView.removeAllViews();
                        containerView.addView(mAdContainer,new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                        //这个地方要是containerView的宽度和高度,containView的高度已经自动适应
                        int containWidth = containerView.getWidth();
                        // The banner takes the container's full width and a 20:3 height from
                        // getBannerHeight, centered inside the container.
                        int containHeight = getBannerHeight(containWidth);
                        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams
                                (containWidth,containHeight);
                        p.gravity = Gravity.CENTER;
                        mAdContainer.addView(mBannerView,p);
                        mBannerView.setVisibility(View.VISIBLE);
                        mAdContainer.setVisibility(View.VISIBLE);
                        // Set after the banner is made visible so the following onAdShow callback
                        // is reported as a display.
                        inShowingProcess = true;
                        reportEvent("14");
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        inShowingProcess = false;
                        // Any exception while moving views ends the show with code 14 instead of
                        // escaping the main-thread task.
                        refreshLifeCycle(14, "Internal error!");
                    }
                }
            });
        } else {
            String msg = "AD is no ready, but call show()";
            LogUtil.w(TAG,msg);
            refreshLifeCycle(14, msg);
        }
    }

    private int getBannerHeight(int width) {
        // Integer arithmetic, multiplying before dividing: width 1080 gives 3240 / 20 = 162, and
        // width 1000 gives 150.
        int defaultValue = width * 3 / 20;
        return defaultValue;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "The ad closed detach from window ");
        closeBannerAd();
    }


    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getDspName() {
        return "Baidu";
    }

    @Override
    public String getDspVersion() {
        return "5.87";
    }

}
