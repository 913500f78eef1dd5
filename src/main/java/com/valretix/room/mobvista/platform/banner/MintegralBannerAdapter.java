/*
 * Bridges a third-party banner view into the base banner platform. checkBeforePreload first splits
 * the block id into placement and unit ids. load() then resets the per-load flags and posts to the
 * main thread, where the pixel size is computed and the view is created once and loaded. SDK
 * listener callbacks are turned into numeric ad events, and the showing and loadCallbackReturn
 * flags filter duplicate load results. show() attaches the view to a container at the computed
 * size, and destroy() releases it so the next load builds a new view.
 */
package com.valretix.room.mobvista.platform.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

import java.util.concurrent.TimeUnit;

@IChannel(key = "Mobvista", type = "Banner")
public class MintegralBannerAdapter extends BaseBannerPlatform {

    public static final String TAG = "ValretixAdsAds_MintegralBannerAdapter";

    /**
     * Created lazily on the first load and reused for later loads until destroy() releases it and
     * sets it to null.
     */
    public MTGBannerView mtgBannerView;
    /**
     * Becomes true on the first impression; after that, load success and failure callbacks, which
     * can come from automatic refreshes, are no longer reported.
     */
    public boolean showing = false;
    /**
     * Filled in by confirmBannerSize just before each load and reused by show() as the layout
     * size.
     */
    public int mBannerWidth, mBannerHeight;
    /**
     * Set by the first success or failure, so at most one failure is reported per load. Note that
     * load() resets both showing and this flag.
     */
    public boolean loadCallbackReturn = false;
    /**
     * Placement and unit ids are parsed from mThirdPartyBlockId in checkBeforePreload; the
     * placement stays empty when the block id has no comma.
     */
    public String placementId = "";
    public String unitId = "";

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    /**
     * Without load params the size is the raw pair 320x50, which realLoadAd later converts from
     * dp. With params, the accepted dp size is converted to pixels here.
     */
    private void confirmBannerSize(Activity activity) {
        if (getLoadParams() == null) {
            mBannerWidth = 320;
            mBannerHeight = 50;
        } else {
            mBannerWidth = DensityUtil.dip2px(activity, getLoadParams().getExpressViewAcceptedWidth());
            mBannerHeight = DensityUtil.dip2px(activity, getLoadParams().getExpressViewAcceptedHeight());
        }

        // A zero or negative width falls back to 320 dp. A positive width is capped at the screen
        // width, so 500 on a 360-pixel screen becomes 360. The no-params value of 320 also passes
        // through this cap.
        if (mBannerWidth <= 0) {
            mBannerWidth = DensityUtil.dip2px(activity, 320);
        } else {
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            if (mBannerWidth > screenWidth) {
                mBannerWidth = screenWidth;
            }
        }

        if (mBannerHeight <= 0) {
            mBannerHeight = DensityUtil.dip2px(activity, 50);
        }
        LogUtil.d(TAG, "BannerWidth: " + mBannerWidth + ", BannerHeight: " + mBannerHeight);
    }

    private void realLoadAd(Activity activity) {
        if (mtgBannerView == null) {
            mtgBannerView = new MTGBannerView(activity);
            // Sizes are converted only when there are no load params, because only then do the
            // fields still hold dp values. For example, 320x50 becomes dip2px(320) by dip2px(50).
            BannerSize bannerSize = getLoadParams() == null ? new BannerSize(3,
                    DensityUtil.dip2px(activity, mBannerWidth), DensityUtil.dip2px(activity, mBannerHeight))
                    : new BannerSize(3, mBannerWidth, mBannerHeight);
            // Listener and settings are attached only when the view is first created; later loads
            // reuse them.
            mtgBannerView.init(bannerSize, placementId, unitId);
            mtgBannerView.setAllowShowCloseBtn(isShowCloseButton());
            // The refresh time is in seconds because getRealInterval is overridden below to
            // convert from milliseconds.
            mtgBannerView.setRefreshTime(getRealInterval());
            mtgBannerView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void closeFullScreen() {
                    LogUtil.d(TAG, "#closeFullScreen");
                }

                @Override
                public void onClick() {
                    LogUtil.d(TAG, "#onClick ");
                    callAdEvent(8);
                }

                @Override
                public void onCloseBanner() {
                    LogUtil.d(TAG, "#onCloseBanner ");
                    callAdEvent(16);
                }

                @Override
                public void onLeaveApp() {
                    LogUtil.d(TAG, "#onLeaveApp");
                }

                @Override
                public void onLoadFailed(String errorMsg) {
                    //if onLoadFailed cb return too many times, cls cb in success-cls and skip the failed-cls
                    LogUtil.w(TAG, "#onLoadFailed 22 , reason : " + errorMsg);
                    // Only the first failure of a load is reported, with code 1800, and only while
                    // nothing is showing. Setting the flag drops repeated failures until load()
                    // clears it.
                    if (!showing && !loadCallbackReturn) {
                        loadCallbackReturn = true;
                        LogUtil.w(TAG, "#onLoadFailed, reason : " + errorMsg);
                        callLoadFailedEvent(1800, errorMsg);
                    }
                }

                @Override
                public void onLoadSuccessed() {
                    LogUtil.i(TAG, "#onLoadSuccessed");
                    // A success is not gated by loadCallbackReturn, so it is still reported after
                    // an earlier failure, and each success is reported until an impression sets
                    // showing.
                    if (!showing) {
                        loadCallbackReturn = true;
                        callAdEvent(2);
                    }
                }

                @Override
                public void onLogImpression() {
                    LogUtil.d(TAG, "#onLogImpression");
                    // Once set, showing is cleared only by load() or destroy().
                    showing = true;
                    callAdEvent(4);
                }

                @Override
                public void showFullScreen() {
                    LogUtil.d(TAG, "#showFullScreen");
                }
            });
        }
        // The SDK load runs on every call, including when an existing view is reused.
        mtgBannerView.load();
    }

    @Override
    public boolean checkBeforePreload() {
        // "a,b" gives placement "a" and unit "b". "x" gives an empty placement and unit "x".
        // Pieces after the second are ignored. An empty block id keeps the previous values.
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            String[] splits = mThirdPartyBlockId.split(",");
            if (splits != null && splits.length >= 2) {
                placementId = splits[0];
                unitId = splits[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }
        return super.checkBeforePreload();
    }

    @Override
    public void load() {
        LogUtil.d(TAG, "[Mintegral] load: " + getUniqueId());
        // Flags are reset before posting, so callbacks from this load are filtered against a fresh
        // state.
        showing = false;
        loadCallbackReturn = false;
        // Sizing and view creation run on the main thread; the post is asynchronous, so load()
        // returns before the SDK load starts.
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                confirmBannerSize(getContext());
                realLoadAd(getContext());
            }
        });
    }

    @Override
    public String getPlatformVersion() {
        return "10.8.1";
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public int getRealInterval() {
        // The base interval is in milliseconds and is truncated to whole seconds: 30000 becomes 30
        // and 1500 becomes 1.
        return (int) TimeUnit.MILLISECONDS.toSeconds(super.getRealInterval());
    }

    @Override
    public void show(ViewGroup container) {
        // A null view means load has never run or destroy has cleared it. Show failure 2010 is
        // reported and the container is left untouched.
        if (mtgBannerView == null) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            callShowFailedEvent(2010, "ad view is invalid");
            return;
        }
        report(4100);
        // Clearing the container first leaves the banner as its only child, sized to the width and
        // height from the last load.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(mtgBannerView, mBannerWidth, mBannerHeight);
    }

    @Override
    public void init(String appId, String appKey, String unitId, String appName, int priority,
                     boolean shouldInitSDK, boolean initSDKWithTestMode) {
        super.init(appId, appKey, unitId, appName, priority, shouldInitSDK, initSDKWithTestMode);
    }

    @Override
    public void destroy() {
        // Release happens after the base cleanup; nulling the field makes the next realLoadAd
        // build and configure a new view.
        super.destroy();
        LogUtil.d(TAG, "destroy: ");
        showing = false;
        if (null != mtgBannerView) {
            mtgBannerView.release();
            mtgBannerView = null;
        }
    }
}
