/*
 * Adapts the Uniplay banner SDK to the platform's banner base class. load builds an AdView inside
 * an invisible BAVContainer and attaches it to the activity's content view, so the banner can load
 * before the caller shows it. The first onAdShow, or a failure, ends that preload and takes the
 * container off the root view. show later moves the container into the caller's view group. View
 * changes are posted to the main looper, and the volatile flags tell the container's detach
 * listener whether a removal ends the preload or releases the banner.
 */
package com.valretix.room_uniplay.platform.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.platform.banner.IWindowStatusListener;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_uniplay.platform.thirdparty.UniplayAdHolder;
import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;

import java.util.concurrent.TimeUnit;

@IChannel(key = "Uniplay", type = "Banner")
public class UniplayBanner extends BaseBannerPlatform {
    private static final String TAG = "ValretixAds_UniplayBanner";
    /**
     * Recreated on each load by the posted runnable, and set to null by closeBannerAd and by a
     * failed preload.
     */
    private AdView mBannerView;
    private BAVContainer mAdContainer;
    /**
     * Main-looper handler, so that view changes requested from load, show and SDK callbacks run on
     * the UI thread.
     */
    private Handler mMainHandler;
    private AdBannerListener mAdListener;
    
    /**
     * Volatile so that writes from posted runnables and SDK callbacks are visible to other
     * threads.
     */
    private volatile boolean firstShowAd = true;
    /**
     * Set true at the start of each load and cleared only after the first onAdShow has removed the
     * container. Together with preloadCompleted it decides whether a detach closes the banner.
     */
    private volatile boolean inPreloadProcess = true;
    private volatile boolean inShowingProcess = false;
    /**
     * Reset to false on each load. The first onAdShow or onAdError sets it, so later onAdShow
     * calls for that load take the else branch.
     */
    private volatile boolean preloadCompleted = false;

    public UniplayBanner() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void load(@NonNull final Activity activity) {
        // Without an app key or block id no view is created. The lifecycle gets code 12 with the
        // message, the same code onAdError reports.
        if(TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }
        // Built once and reused by later loads, so it keeps the activity passed to the load call
        // that created it.
        if(mAdListener == null) {
            mAdListener = new AdBannerListener() {
                @Override
                public void onAdError(String s) {
                    LogUtil.d(TAG, "Load ad failure: " + s);
                    if (!preloadCompleted) {
                        // A failed preload ends too: its container leaves the root view without a
                        // close (see onDetachFromWindow) and its banner is released.
                        preloadCompleted = true;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdContainer != null && mAdContainer.getParent() != null) {
                                    ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
                                    mAdContainer.removeAllViews();
                                    mBannerView = null;
                                }
                            }
                        });
                    }
                    // Sent on every error, whether it happens during the preload or later.
                    refreshLifeCycle(12);
                }

                @Override
                public void onAdClick(){
                    reportEvent("06");
                    reportClick();
                }

                @Override
                public  void onAdShow(Object object){
                    // This is the first show since this load, so the preload ends here.
                    if(!preloadCompleted){
                        preloadCompleted = true;
                        try {
                            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(mAdContainer);
                        } catch (Throwable e){
                            LogUtil.e(TAG, "Failed to remove BannerView form activity root view.");
                        }
                        // Cleared only after removeView, so the detach caused by that removal
                        // still sees both flags true and does not close the banner.
                        inPreloadProcess = false;
                        refreshLifeCycle(11);
                        reportEvent("04");
                    } else {
                        // Any later onAdShow for the same load counts as a displayed ad rather
                        // than a finished preload.
                        LogUtil.i(TAG, "BannerContainer Width : " + mAdContainer.getWidth());
                        LogUtil.i(TAG, "BannerContainer Height : " + mAdContainer.getHeight());
                        LogUtil.d(TAG, "Load ad success.");
                        reportEvent("05");
                        refreshLifeCycle(13);
                    }
                }
            };
        }
        reportEvent("03");
        refreshLifeCycle(10);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flags are reset inside the posted runnable, so they change on the main
                // thread together with the new views.
                preloadCompleted = false;
                inPreloadProcess = true;
                mBannerView = new AdView(activity, 4, getThirdAppKey());
                mBannerView.setAdListener(mAdListener);
                mBannerView.setCLoseBtnBig();
                mBannerView.setRefreshInterval(getRealInterval());
                mAdContainer = new BAVContainer(activity);
                // Once we called preload(), the banner won't been shown.
                mAdContainer.setVisibility(View.INVISIBLE);
                mAdContainer.addView(mBannerView);
                mAdContainer.setWindowStatusListener(new IWindowStatusListener() {
                    @Override
                    public void onAttachToWindow() {
                        LogUtil.i(TAG, "The banner ad view is attached to window.");
                    }

                    @Override
                    public void onDetachFromWindow() {
                        LogUtil.i(TAG, "The banner ad view is detached from window: " + mBannerView);
                        // Leaving the window releases the banner, except when the end of the preload
                        // (its first onAdShow or its failure) takes it off the root view, so a
                        // container moved to another parent must be re-added before it detaches or
                        // the ad closes.
                        if (!(inPreloadProcess && preloadCompleted)) {
                            closeBannerAd();
                        }
                    }

                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                    }
                });
                // attach to the activity root view while loading; removed again on the first onAdShow
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mAdContainer);

            }
        });
    }

    /**
     * Every call reports 07 and drops the banner reference. The container is cleared and 16 is
     * signalled only while a banner exists, so a repeated close does not signal 16 again.
     */
    private void closeBannerAd() {
        if(mBannerView != null) {
            mAdContainer.removeAllViews();
            refreshLifeCycle(16);
        }
        reportEvent("07");
        mBannerView = null;
    }

    /**
     * 请求广告间隔，有效值在5s -120s
     * @return 时间(s)
     */
    @Override
    protected int getRealInterval(){
        // Milliseconds are truncated to whole seconds and then clamped to 5..120. For example,
        // 3500 ms gives 3 and then 5, 30000 ms gives 30, and 200000 ms gives 200 and then 120.
        int interval = (int) TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval());
        if (interval < 5) {
            interval = 5;
        } else if (interval > 120) {
            interval = 120;
        }
        return interval;
    }

    @Override
    public void show(@NonNull final ViewGroup container, @NonNull final Activity activity) {
        // Proceeds only when the status equals 11, the code refreshLifeCycle receives on the first
        // onAdShow, and a container exists. Otherwise the caller gets 14 with a message.
        if (getStatus() == 11 && mAdContainer != null) {
            // if container is not null and has been added to root view, here we need to remove it first, otherwise can't add it to new container
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
            try {
                if(mAdContainer!=null&&mAdContainer.getParent()!=null) {
                    ((ViewGroup)mAdContainer.getParent()).removeView(mAdContainer);
                }
            } catch (Throwable e){}
                    // The host container's own LayoutParams object is set to WRAP_CONTENT and
                    // passed to addView, so the banner and the host share that instance.
                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mAdContainer.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    // Any children the host already has are removed, so only the banner remains in
                    // it.
                    container.removeAllViews();
                    container.addView(mAdContainer, params);
                    reportEvent("14");
                }
            });
        } else {
            LogUtil.w(TAG, "AD is no ready, but call show()");
            refreshLifeCycle(14, "AD is no ready, but call show()");
        }
    }

    @Override
    public boolean isSDKIncluded() {
        // Delegates to UniplayAdHolder with the application context from ClientProperties.
        return UniplayAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getDspName() {
        return "Uniplay";
    }

    @Override
    public String getDspVersion() {
        return "6.1.9";
    }
}
