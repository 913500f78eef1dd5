/*
 * Loads a splash ad into a SplashAdView and puts that view into the host's container once the ad
 * is ready. The constructor does all the work: the view takes the container's layout params, then
 * loading starts at once. Dismissal reaches the listener at most once, whether it comes from
 * close, from a click that stays in the app, or from the window visibility change after a click
 * that opened another activity. onPause, onResume and onDestroy forward to the view's video
 * controls and teardown.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.sdks.SdkStatus;
import com.calsator.libs.widget.SplashAdView;

public class QYSplashAd {

    private Context context;
    private ViewGroup viewGroup;
    private String id;
    private String key;
    private SplashAdView splashAdView;
    private QYSplashListener listener;

    public QYSplashAd(Context context, ViewGroup parent, String id, String key, QYSplashListener listener) {
        this.context = context;
        this.viewGroup = parent;
        this.id = id;
        this.key = key;
        this.listener = listener;
        initView();
        load();
    }

    private void initView() {
        splashAdView = new SplashAdView(context, null);
        // Copies the container's own layout params onto the splash view. A container without
        // params leaves the view with its defaults.
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        if (params != null) {
            splashAdView.setLayoutParams(params);
        }
    }

    private void load() {
        ErrorCode err = SdkStatus.checkState();
        if (err != null) {
            if (listener != null) {
                listener.onAdError(err.getCode(), err.getMessage());
            }
            return;
        }
        splashAdView.loadAd(id, key, new SplashAdView.SplashListener() {

            private boolean isHaveDismissed = false;
            // Set on each click. When it is true, dismissal waits for onWindowVisibilityChanged
            // instead of happening on the click.
            private boolean openOtherActivity;

            @Override
            public void onClose() {
                adDismissedListener();
            }

            @Override
            public void onClick(boolean isOpenOtherActivity) {
                openOtherActivity = isOpenOtherActivity;
                if (listener != null) {
                    listener.onAdClick();
                    // A click that opens nothing else ends the splash right away. This path runs
                    // only when a listener was given.
                    if (!isOpenOtherActivity) {
                        adDismissedListener();//没有打开其他activity,开屏广告结束
                    }
                }
            }

            @Override
            public void onWindowVisibilityChanged() {
                if (openOtherActivity) {
                    adDismissedListener();//开屏广告结束
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onAdError(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess() {
                // Removes the container's existing children, so only the splash view is shown.
                viewGroup.removeAllViews();
                viewGroup.addView(splashAdView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            // isHaveDismissed stops the close, click and visibility paths from reporting dismissal
            // twice. With no listener, nothing is reported and the flag stays false.
            private void adDismissedListener() {//只通知一次
                if (listener != null && !isHaveDismissed) {
                    listener.onAdDismissed();
                    isHaveDismissed = true;
                }
            }
        });
    }

    /**
     * These three calls forward the host's lifecycle to the view, so they must come after
     * construction, which is when splashAdView is built.
     */
    public void onPause() {
        splashAdView.pauseVideo();
    }

    public void onResume() {
        splashAdView.resumeVideo();
    }

    public void onDestroy() {
        splashAdView.destroy();
    }
}
