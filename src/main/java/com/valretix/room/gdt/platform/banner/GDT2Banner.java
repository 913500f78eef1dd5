/*
 * Shows GDT 2.0 unified banner ads. load marks a load as pending and then, on the UI thread, tears
 * down any previous banner view before creating and loading a new one; show later places that view
 * into the caller's container. The listener maps SDK callbacks to the base class's events. The
 * inLoadingProcess flag makes only the first onADReceive after each load report load success, so
 * receives from the refresh set up in show do not repeat it. destroy detaches and releases the
 * view and reports event 16.
 */
package com.valretix.room.gdt.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

/**
 *广点通banner广告实现类 （2.0版本接入方式）
 */
@IChannel(key = "GDT_V2,GDT_New", type = "Banner")
public class GDT2Banner extends BaseBannerPlatform {

    public final static String TAG = "ValretixAds_" + GDT2Banner.class.getSimpleName();

    public UnifiedBannerView mUnifiedBannerView;
    /**
     * Written by load on the caller's thread and read and cleared in listener callbacks, which may
     * run on another thread, hence volatile.
     */
    public volatile boolean inLoadingProcess = false;

    @Override
    public boolean isSDKInclude() {
        // Reports the SDK as present without any class check.
        return true;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public void load() {
        // Set before the runnable is posted, so the receive produced by this load finds the flag
        // already raised even though view creation is deferred.
        inLoadingProcess = true;
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old view is detached from its parent and destroyed before it is replaced, so
                // this instance keeps at most one banner attached.
                if (mUnifiedBannerView != null) {
                    if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
                    }
                    mUnifiedBannerView.destroy();
                }
                mUnifiedBannerView = new UnifiedBannerView(getContext(), mThirdPartyBlockId, new BannerAdListener());
                mUnifiedBannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);
                mUnifiedBannerView.loadAD();
            }
        });
    }

    @Override
    public void show(final ViewGroup container) {
        // Expects load to have created mUnifiedBannerView. On the UI thread it reports 4100, makes
        // the container visible, clears it so the banner is its only child, enables refresh and
        // adds the view filling the container.
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                report(4100);
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                mUnifiedBannerView.setRefresh(30);
                container.addView(mUnifiedBannerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }

    @Override
    public void destroy() {
        // Does nothing when no view exists, so a second destroy emits no further event 16.
        if (mUnifiedBannerView != null) {
            if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
            }
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
            callAdEvent(16);
        }
    }

    public class BannerAdListener implements UnifiedBannerADListener {
        /**
         * banner广告状态回调接口
         */
        @Override
        public void onADReceive() {
            LogUtil.d(TAG, "onADReceiv");
            // Only the first receive after a load emits event 2; the flag is cleared so later
            // refreshes stay silent.
            if (inLoadingProcess) {
                inLoadingProcess = false;
                callAdEvent(2);
            }
        }

        @Override
        public void onADExposure() {
            LogUtil.d(TAG, "onADExposure");
            callAdEvent(4);
        }

        @Override
        public void onADClosed() {
            LogUtil.d(TAG, "onADClosed");
            callAdEvent(16);
        }

        @Override
        public void onADClicked() {
            LogUtil.d(TAG, "onADClicked");
            callAdEvent(8);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.w(TAG, "onNoAd : errorCode=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
            // The error code and message are joined by a space, so code 100 with message "none"
            // gives "100 none".
            callLoadFailedEvent(1800, adError.getErrorCode() + " "
                    + adError.getErrorMsg());
        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }
}
