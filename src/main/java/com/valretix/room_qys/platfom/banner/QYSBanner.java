/*
 * Loads and shows QYS SDK banners inside the platform's banner lifecycle. load() settles the
 * banner size, then on the UI thread initialises the shared controller, splits the block id into
 * two parts, and builds and loads a QYBannerAd whose listener maps SDK callbacks to event reports
 * and lifecycle codes. show() goes ahead only when getStatus() equals 11, the code that
 * onAdSuccess passes to refreshLifeCycle, and places the ad in the given container. The isShow
 * flag is reset on each load and set when the ad reports ready, and it decides which lifecycle
 * code an error gets.
 */
package com.valretix.room_qys.platfom.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.calsator.libs.open.QYBannerAd;
import com.calsator.libs.open.QYBannerListener;

@IChannel(key = "QYS", type = "Banner")
public class QYSBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_QYSBanner";
    /**
     * These are fallback dimensions, applied to each dimension separately when the load params are
     * missing or give zero or less.
     */
    private static final int DEFAULT_WIDTH = 320;
    private static final int DEFAULT_HEIGHT = 50;

    /**
     * This is built on each load inside the UI-thread runnable, and show() relies on its status
     * check for it to exist.
     */
    QYBannerAd ad ;
    /**
     * onAdReady sets this and every load clears it, so an SDK error after the ad has appeared is
     * reported as 14 rather than 12.
     */
    boolean isShow = false;
    private int mBannerWidth;
    private int mBannerHeight;


    @Override
    public void load(final Activity activity) {
        LogUtil.d(TAG, "load: " + getThirdBlockId());
        isShow = false;
        if (getLoadParams() == null) {
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            // Accepted sizes are floats truncated to int, so 360.7 becomes 360. Width is then
            // capped at the screen width from getScreenWidthDP, so 400 on a 360-wide screen
            // becomes 360. Height has no upper cap.
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                int screenWidth = (int) ScreenUtil.getScreenWidthDP(activity);
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Init runs first so the SDK is set up with the app key before the banner object
                // is created.
                QYSController.getInstance().init(activity, getThirdAppKey());

                // 03 请求第三方SDK
                reportEvent("03");
                // 10 BaseBannerPlatform 请求SDK
                refreshLifeCycle(10);
                // 第三方广告位ID格式为 "id0,id1"
                String[] ids = getThirdBlockId().split(",");
                // A block id without a comma fails the load.
                if (ids.length < 2) {
                    refreshLifeCycle(12, "Invalid arguments.");
                    return;
                }
                // With "a,b" the ad gets ids a and b, and any third part, as in "a,b,c", is
                // ignored. The flag passed is the negation of isShowCloseButton(), and the clamped
                // width and height come last.
                ad = new QYBannerAd(activity, ids[0], ids[1],
                        new QYBannerListener() {
                            @Override
                            public void onAdSuccess() {
                                //广告加载成功
                                LogUtil.d(TAG, "onAdSuccess: ");
                                // 04 第三方SDK回调加载成功
                                reportEvent("04");
                                // 11 BaseBannerPlatform SDK加载成功
                                refreshLifeCycle(11);
                            }

                            @Override
                            public void onAdError(int code, String msg) {
                                LogUtil.d(TAG, "show error: error code is " + code + " , msg is " + msg );
                                if(isShow){
                                    refreshLifeCycle(14,code+" "+msg);
                                }else {
                                    refreshLifeCycle(12, code+" "+msg);
                                }
                            }

                            @Override
                            public void onAdReady() {
                                LogUtil.d(TAG, "onShow  ");
                                isShow = true;
                                reportEvent("05");
                                // 13 BaseBannerPlatform 展现广告回调
                                refreshLifeCycle(13);
                            }

                            @Override
                            public void onAdClick() {
                                //Banner广告点击时被调用
                                LogUtil.d(TAG, "onClicked: ");
                                // A click is sent both as event 06 and through reportClick().
                                reportEvent("06");
                                reportClick();
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.d(TAG, "onClosed: ");
                                reportEvent("07");
                                refreshLifeCycle(16);
                            }
                        }, !isShowCloseButton(), mBannerWidth, mBannerHeight);
                ad. loadAd();

            }
        });
    }

    @Override
    public void show(final ViewGroup contains, final Activity activity) {
        LogUtil.d(TAG, "show: " + getThirdBlockId());
        // Any status other than 11, such as a load still running or one that failed, ends in
        // lifecycle 14 and leaves the container untouched.
        if(getStatus() != 11){
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14,"AD is no ready, but call show");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportEvent("14");
                // The container is cleared first so the banner becomes its only child.
                contains.removeAllViews();
                ad.showAd(contains);
            }
        });

    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public String getDspName() {
        return "QYS";
    }

    @Override
    public String getDspVersion() {
        return "3.1.5";
    }


}
