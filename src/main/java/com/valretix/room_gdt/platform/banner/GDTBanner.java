/*
 * Loads and shows a banner through the SDK's older BannerView for the GDT channel. load checks the
 * app key and block id, then on the UI thread destroys any previous view. It builds a new one with
 * a fixed banner size, the clamped refresh interval, the close-button setting and a listener that
 * maps SDK callbacks to reportEvent and refreshLifeCycle. show attaches the view only when the
 * status is 11, which each receive callback sets, and onDestroy runs the base cleanup before
 * releasing the view.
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
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.TimeUnit;

@IChannel(
        key = "GDT",
        type = "Banner")
public class GDTBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_" + GDTBanner.class.getSimpleName();
    private BannerView mBannerView;

    @Override
    public void load(@NonNull final Activity activity) {
        // A missing app key or block id ends the load immediately with status 12, and no request
        // is made.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())){
            String errMsg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(errMsg);
            refreshLifeCycle(12, errMsg);
            return;
        }
        reportEvent("03");
        refreshLifeCycle(10);
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An earlier view is destroyed before the field is overwritten, so each load keeps
                // a single live view.
                if (mBannerView != null) {
                    mBannerView.destroy();
                }
                mBannerView = new BannerView(activity, ADSize.BANNER, getThirdAppKey(), getThirdBlockId());
                mBannerView.setRefresh(getRealInterval());
                mBannerView.setShowClose(isShowCloseButton());
                mBannerView.setADListener(new ADListener());
                mBannerView.loadAD();
            }
        });
    }

    @Override
    protected int getRealInterval() {
        // Converts the interval from milliseconds to whole seconds, truncating, and clamps it to
        // 5..120: 3000 ms gives 3, then 5; 4500 ms gives 4, then 5; 60000 ms stays 60; 300000 ms
        // becomes 120.
        int second = (int) TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval());
        if (second < 5) {
            second = 5;
        } else if (second > 120) {
            second = 120;
        }
        return second;
    }

    @Override
    public void show(@NonNull final ViewGroup contains, @NonNull Activity activity) {
        // Showing is allowed only in status 11; otherwise it fails with 14, and the container is
        // left untouched.
        if (getStatus() != 11) {
            String errMsg = "AD is no ready, but call show()";
            LogUtil.w(TAG, errMsg);
            refreshLifeCycle(14, errMsg);
            return;
        }
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null) {
                    reportEvent("14");
                    contains.setVisibility(View.VISIBLE);
                    // The container is emptied so this banner is its only child; the view is added
                    // with default layout params.
                    contains.removeAllViews();
                    contains.addView(mBannerView);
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
        // Base cleanup runs first; the events below fire only if a view exists, so a second call
        // adds nothing.
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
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

    private class ADListener implements BannerADListener {

        @Override
        public void onNoAD(AdError adError) {
            String errMsg = "onNoAd : errorCode=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg();
            LogUtil.w(TAG, errMsg);
            refreshLifeCycle(12);
        }

        @Override
        public void onADReceiv() {
            LogUtil.d(TAG, "onADReceiv");
            // Every receive callback reports 04 and sets status 11, which is the status show
            // requires.
            reportEvent("04");
            refreshLifeCycle(11);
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
