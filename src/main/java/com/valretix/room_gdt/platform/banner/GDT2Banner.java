/*
 * Loads and shows a banner ad through the SDK's UnifiedBannerView for the GDT_V2 and GDT_New
 * channels. load validates the app key and block id and initializes the SDK. It then, on the UI
 * thread, replaces any previous view with a new one and starts a request, while the inner listener
 * turns SDK callbacks into reportEvent and refreshLifeCycle calls. show attaches the view only
 * once the status is 11, which the listener sets on the first receive after a load. The view field
 * is shared between these UI-thread tasks and onDestroy, which detaches and releases it.
 */
package com.valretix.room_gdt.platform.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

@IChannel(
        key = "GDT_V2,GDT_New",
        type = "Banner")
public class GDT2Banner extends BaseBannerPlatform{

    private static final String TAG = "ValretixAds_" + GDT2Banner.class.getSimpleName();
    private UnifiedBannerView mUnifiedBannerView;
    /**
     * Set by load and cleared by the first onADReceive, so later receive callbacks do not report
     * again; volatile so a write made in load is seen by listener callbacks running on another
     * thread.
     */
    private volatile boolean inLoadingProcess = false;

    @Override
    public void load(@NonNull final Activity activity) {
        // Both values are required; without either, the load ends at once with status 12 and the
        // message, and no view is created.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())){
            String errMsg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(errMsg);
            refreshLifeCycle(12, errMsg);
            return;
        }
        inLoadingProcess = true;
        reportEvent("03");
        refreshLifeCycle(10);
        GDTManager.init(activity.getApplicationContext(), getThirdAppKey());
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A previous view is detached from its parent and destroyed before being replaced,
                // so a reload never leaves an old banner attached or running.
                if (mUnifiedBannerView != null) {
                    if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
                    }
                    mUnifiedBannerView.destroy();
                }
                mUnifiedBannerView = new UnifiedBannerView(activity, getThirdBlockId(), new ADListener());
                mUnifiedBannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);
                mUnifiedBannerView.loadAD();
            }
        });
    }

    @Override
    public void show(@NonNull final ViewGroup contains, @NonNull Activity activity) {
        // Only a loaded ad can be shown; any other status fails with 14, and nothing is attached.
        if (getStatus() != 11) {
            String errMsg = "AD is no ready, but call show()";
            LogUtil.w(TAG, errMsg);
            refreshLifeCycle(14, errMsg);
            return;
        }
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUnifiedBannerView != null) {
                    reportEvent("14");
                    contains.setVisibility(View.VISIBLE);
                    // Clearing the container first means it holds only this banner, which fills it
                    // in both directions.
                    contains.removeAllViews();
                    contains.addView(mUnifiedBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    String errMsg = "Banner view is destroyed.";
                    LogUtil.w(TAG, errMsg);
                    refreshLifeCycle(14, errMsg);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Does nothing if the view is already gone, so repeated calls report 07 and status 16 at
        // most once per view.
        if (mUnifiedBannerView != null) {
            if(mUnifiedBannerView.getParent() instanceof ViewGroup ){
                ((ViewGroup)mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
            }
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
            reportEvent("07");
            refreshLifeCycle(16);
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getDspName() {
        return "GDT";
    }

    @Override
    public String getDspVersion() {
        return "4.211.1081";
    }

    private class ADListener implements UnifiedBannerADListener {
        @Override
        public void onNoAD(AdError adError) {
            String errMsg = "onNoAd : errorCode=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg();
            LogUtil.w(TAG, errMsg);
            refreshLifeCycle(12);
        }

        @Override
        public void onADReceive() {
            LogUtil.d(TAG, "onADReceiv");
            // Only the first receive after a load reports 04 and sets status 11; any further
            // receive just logs.
            if (inLoadingProcess) {
                inLoadingProcess = false;
                reportEvent("04");
                refreshLifeCycle(11);
            }
        }

        @Override
        public void onADExposure() {
            LogUtil.d(TAG, "onADExposure");
            reportEvent("05");
            refreshLifeCycle(13);
        }

        @Override
        public void onADClosed() {
            LogUtil.d(TAG, "onADClosed");
            reportEvent("07");
            refreshLifeCycle(16);
        }

        @Override
        public void onADClicked() {
            LogUtil.d(TAG, "onADClicked");
            reportEvent("06");
            reportClick();
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADCloseOverlay() {
        }

        @Override
        public void onADOpenOverlay() {
        }

    }

}
