/*
 * Loads and shows a banner ad for one placement, registered under key QYS and type Banner. load()
 * settles the banner size in dp, then on the UI thread splits the block id into two parts, builds
 * an a_2 config in pixels and creates the b instance. That instance's c_2 callbacks map to the
 * base class's event, load-failure and show-failure calls. show() later places the same instance
 * in a container, so it depends on load() having assigned the ad field.
 */
package com.valretix.room.qys.platfom.banner;

import android.view.ViewGroup;

import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;

import h.z.a.h.a_2;
import h.z.a.h.b;
import h.z.a.h.c_2;

/**
 * 趣盈族横幅广告
 */

@IChannel(key = "QYS", type = "Banner")
public class QYSBanner extends BaseBannerPlatform{


    public static final String TAG = "ValretixAds_QYSBanner";
    /**
     * These are fallback sizes in dp, used when there are no load params or when a dimension is
     * not positive.
     */
    public static final int DEFAULT_WIDTH = 320;
    public static final int DEFAULT_HEIGHT = 50;
    public b ad;
    public int mBannerWidth;
    public int mBannerHeight;


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public void load() {
        LogUtil.i(TAG, "load: " + mUniqueKey);

        if (getLoadParams() == null) {
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            // The accepted width and height are truncated to int when they are read from the load
            // params.
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            // A non-positive width falls back to 320, while a positive width is capped at the
            // screen width in dp. For example, 400 on a 1080 px screen with density 3 becomes 1080
            // / 3 = 360.
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                int screenWidth = (int) (ScreenUtil.getScreenWidth(getContext())
                        / getContext().getResources().getDisplayMetrics().density);
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            // Height has no upper cap; only non-positive values are replaced by the default.
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        LogUtil.i(TAG, "load: width=" + mBannerWidth + " height=" + mBannerHeight);
        // Block id parsing and construction of the b instance run on the UI thread, so load()
        // returns before either happens.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //QYSConst  name appId和 KEY以逗号分隔
                String[] name = mThirdPartyBlockId.split(",");
                // At least two comma-separated parts are needed, and any parts after the first two
                // are ignored. split drops trailing empty strings, so "x," yields one part and the
                // load fails with 1800.
                if (name.length < 2) {
                    callLoadFailedEvent(1800, "invalid block id");
                    return;
                }

                // The dp size is converted to pixels with DensityUtil.dip2px before it goes into
                // the config.
                a_2 config = new a_2.a_3()
                        .b(DensityUtil.dip2px(getContext(), mBannerWidth), DensityUtil.dip2px(getContext(), mBannerHeight))
                        .a();

                // The callbacks forward to the base class as follows: a() sends event 2, onAdReady
                // sends 4, onAdClick sends 8 and onAdClose sends 16.
                ad = new b(getContext(), name[0], name[1], new c_2() {
                    @Override
                    public void a() {
                        LogUtil.d(TAG, "onAdSuccess: ");
                        callAdEvent(2);
                    }

                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onClicked: ");
                        callAdEvent(8);

                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.d(TAG, "onClosed: ");
                        callAdEvent(16);

                    }

                    @Override
                    public void onAdError(int code, String msg) {
                        LogUtil.d(TAG, "show error: error code is " + code + " , msg is " + msg);
                        // One error callback serves both phases; isCallShow decides whether the
                        // error is reported as a show failure (2600) or a load failure (1800).
                        if (isCallShow) {
                            callShowFailedEvent(2600, code + " " + msg);
                        } else {
                            callLoadFailedEvent(1800, code + " " + msg);
                        }
                    }

                    @Override
                    public void onAdReady() {
                        LogUtil.d(TAG, "onShow  ");
                        callAdEvent(4);

                    }
                 }, !isShowCloseButton(),config);
                ad.a();
            }
        });
    }

    @Override
    public void show(final ViewGroup container) {
        LogUtil.d(TAG, "show: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Report 4100 is sent first, then removeAllViews clears anything already in the
                // container before ad.a(container) is called.
                report(4100);
                container.removeAllViews();
                ad.a(container);
            }
        });


    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }


}
