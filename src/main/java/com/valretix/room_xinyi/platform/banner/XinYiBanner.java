/*
 * Adapts the XinYi SDK banner view to the shared banner-platform contract. load does not call the
 * View's load; on the UI thread it initialises the SDK controller and sizes the banner to the
 * screen width. It then moves the lifecycle from 10 to 11 while reporting events 03 and 04. show
 * runs only in status 11: it builds a fresh SDK View inside a new RelativeLayout, attaches one
 * ProxyListener for banner and video events, starts the real load and adds the container to the
 * caller's group. ProxyListener turns impression, click, close and error callbacks into reports
 * and lifecycle updates.
 */
package com.valretix.room_xinyi.platform.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Listener;
import com.xy.sdk.Size;
import com.xy.sdk.VideoController;
import com.xy.sdk.VideoListener;
import com.xy.sdk.View;

import java.lang.ref.WeakReference;

@IChannel(key = "XinYi", type = "Banner")
public class XinYiBanner extends BaseBannerPlatform {
    private static final String TAG = "ValretixAds_XinYiBanner";
    /**
     * Replaced on every show together with the View it is attached to.
     */
    ProxyListener mProxyListener;
    private WeakReference<Activity> mActivity;

    /**
     * These give the 640 by 100 ratio that load applies through its 6.4 divisor.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 100;
    private int mBannerWidth;
    private int mBannerHeight;

    private View mView = null;

    private RelativeLayout container = null;

    private View lastContainer = null;

    @Override
    public void load(@NonNull final Activity activity) {
        LogUtil.d(TAG, "load: " + getThirdBlockId());
        // A missing block id or activity sets status 12 with a message and returns before anything
        // is posted to the UI thread.
        if (TextUtils.isEmpty(getThirdBlockId()) || activity == null) {
            String message = "NullParams : [thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(message);
            refreshLifeCycle(12, message);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();
                reportEvent("03");
                refreshLifeCycle(10);
                Context context = activity.getApplicationContext();
                // banner宽度取屏幕宽度，高度按640x100的比例计算
                mBannerWidth = ScreenUtil.getScreenWidth(context);
                // Width divided by 6.4, the 640/100 ratio, truncated by the int cast; a 1080-pixel
                // screen gives 1080 / 6.4 = 168.75, so 168.
                mBannerHeight = (int) (mBannerWidth / 6.4F);
                reportEvent("04");
                // Status 11 is reached right after sizing, without waiting for any SDK callback,
                // and show requires exactly this status.
                refreshLifeCycle(11);
            }
        });
    }

    @Override
    public void show(@NonNull final ViewGroup viewGroup, @NonNull final Activity activity) {
        LogUtil.d(TAG, "show: " + getThirdBlockId());
        if (getStatus() != 11) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportEvent("14");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mBannerWidth, mBannerHeight);
                container = new RelativeLayout(activity);
                container.setLayoutParams(params);

                // Any earlier SDK View is destroyed before it is replaced, so only the newest View
                // holds the listener.
                if (mView != null) {
                    mView.destroy();
                    mView = null;
                }
                mView = new View(activity);
                // 创建Listener
                mProxyListener = new ProxyListener();
                //Register as the Listener interface to receive View events
                mView.setListener(mProxyListener);
                // 设置广告尺寸
                mView.setSize(new Size(mBannerWidth, mBannerHeight));

                // Register to receive video events
                mView.getVideoController().setVideoListener(mProxyListener);

                // The View is added at the same pixel size as the container's layout params and
                // its Size, so all three match the values computed in load.
                container.addView(mView, mBannerWidth, mBannerHeight);
                // The ad load starts just before the container joins the caller's group; the
                // result arrives through ProxyListener.
                mView.load(getThirdBlockId());
                viewGroup.addView(container);
            }
        });
    }

    @Override
    public String getDspName() {
        return "XinYi";
    }

    @Override
    public String getDspVersion() {
        return "2.2.0";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    /**
     * Serves both listener interfaces with one object. Only impression finish (report 05, status
     * 13), click (report 06 plus reportClick), close (report 07, status 16) and load or video
     * errors (status 12) change reports or state. The other callbacks only log or do nothing.
     */
    private class ProxyListener implements Listener, VideoListener {

        @Override
        public void onRendered() {
            LogUtil.d(TAG, "onRendered: ");
        }

        @Override
        public void onImpressionFinished() {
            LogUtil.d(TAG, "onImpressionFinished: ");
            reportEvent("05");
            refreshLifeCycle(13);
        }

        @Override
        public void onImpressionReceivedError(int errorCode, String errorMsg) {
            LogUtil.d(TAG, "onImpressionReceivedError: ");
        }

        @Override
        public void onImpressionFailed() {

        }

        @Override
        public void onLoaded() {
            LogUtil.d(TAG, "onLoaded: ");
        }

        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.w(TAG, "onError" + e.getMessage());
            refreshLifeCycle(12, e.getMessage());
        }

        @Override
        public void onOpened() {
            LogUtil.d(TAG, "onOpened: ");
        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "onClicked: ");
            reportEvent("06");
            reportClick();
        }

        @Override
        public void onLeftApplication() {
            LogUtil.d(TAG, "onLeftApplication: ");
        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "onClosed: ");
            reportEvent("07");
            refreshLifeCycle(16);
        }

        @Override
        public void onVideoLoad(VideoController.Metadata metadata) {
            LogUtil.d(TAG, "onVideoLoad: ");
        }

        @Override
        public void onVideoStart() {
            LogUtil.d(TAG, "onVideoStart: ");
        }

        @Override
        public void onVideoPlay() {
            LogUtil.d(TAG, "onVideoPlay: ");
        }

        @Override
        public void onVideoBreak() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoEnd() {
            LogUtil.d(TAG, "onVideoEnd: ");
        }

        @Override
        public void onVideoError() {
            LogUtil.d(TAG, "onVideoError: ");
            // A video playback error uses the same status 12 as a load failure, with a fixed
            // message because the callback carries no details.
            refreshLifeCycle(12, "unknown error when play video ad");
        }

        @Override
        public void onVideoTimeUpdate(double v, double v1) {

        }

        @Override
        public void onVideoVolumeChange(double v, boolean b) {

        }
    }
}
