/*
 * Shows a full-screen splash ad inside the layout's container using the TTAdSdk library. initView
 * finds the views, creates the ad client, asks the SDK to request any permissions it needs and
 * starts the load. On success the listener puts the returned splash view into the container, turns
 * off the SDK countdown and attaches interaction listeners, plus a download listener for
 * download-type ads that reports progress with toasts. Errors and timeouts only show a toast;
 * nothing here finishes the activity.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.torvenix.pellanix.sandbox.R;

import app.util.ToastUtils;

/**
 * 开屏广告页面
 */
public class ShaheCSJActivity extends BaseAdvActivity  {

    public static final String TAG = "ShaheCSJActivity";

    /**
     * Created in initView before loadSplashAd uses it.
     */
    public TTAdNative mTTAdNative;

    //开屏广告加载超时时间,单位毫秒
    public static final int AD_TIME_OUT = 4000;

    public RelativeLayout container;
    public TextView skipView;
    public ImageView splashHolder;

    @Override
    public void initView() {
        // Must be looked up before loadSplashAd, which reads the container's size.
        container = (RelativeLayout) findViewById(R.id.advPraent);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //申请必要权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
        //加载开屏广告
        loadSplashAd();
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //按容器尺寸请求广告图片，尺寸无效时使用默认的1080x1920
        int height = container.getHeight();
        int width = container.getWidth();
        // A size of zero or less, as a view reports before layout, falls back to the default; for
        // example, 0x0 requests 1080x1920, while a laid-out 720x1280 container is requested as is.
        int imageHeight = height <= 0 ? 1920 : height;
        int imageWidth = width <= 0 ? 1080 : width;
        //创建AdSlot对象
        final AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(getString(R.string.ttad_code_id))
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();
        //请求开屏广告，传入广告请求类和广告状态监听类
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Shows the SDK's error message; the activity stays on screen.
                ToastUtils.show(ShaheCSJActivity.this, message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                ToastUtils.show(ShaheCSJActivity.this, "开屏广告加载超时");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad is ignored, so no listeners are attached and the container keeps its
                // current content.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is only attached while the activity is not finishing; the listeners
                // below are set either way.
                if (container != null && !ShaheCSJActivity.this.isFinishing()) {
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                    //不使用SDK自带的开屏广告倒计时
                    ad.setNotAllowSdkCountdown();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                    }
                });

                // The download listener is only needed for ads whose click starts an app download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so the "downloading" toast appears once instead of on
                        // every progress callback; it is never reset, so progress after a pause
                        // shows no second toast.
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.show(ShaheCSJActivity.this, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            // Pause, failure, finish and install each toast on every callback,
                            // unlike the progress toast above.
                            ToastUtils.show(ShaheCSJActivity.this, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.show(ShaheCSJActivity.this, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.show(ShaheCSJActivity.this,"下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.show(ShaheCSJActivity.this,"安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

}
