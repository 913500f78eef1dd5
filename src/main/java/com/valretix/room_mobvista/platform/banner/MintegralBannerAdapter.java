/*
 * Loads and shows Mintegral banner ads for the "Mobvista" banner channel. load checks the app key
 * and block id, then posts a runnable that sizes the banner and asks MTGAdManagerHolder to
 * initialise the SDK; realLoadAd runs only when that init succeeds. The listener reports results
 * through refreshLifeCycle and reportEvent, and the showing and loadCallbackReturn flags filter
 * which load callbacks get through. show places the loaded view into a container at the computed
 * pixel size, and onDestroy releases the view.
 */
package com.valretix.room_mobvista.platform.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.valretix.common.utils.DensityUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.core.RequestCallback;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.util.concurrent.TimeUnit;

@IChannel(key = "Mobvista", type = "Banner")
public class MintegralBannerAdapter extends BaseBannerPlatform {

    private static final String TAG = "ValretixAdsAds_MintegralBannerAdapter";
    /**
     * Created on the first successful init and reused by every later load, then released in
     * onDestroy.
     */
    private MTGBannerView mtgBannerView;
    /**
     * Pixel sizes recomputed by confirmBannerSize on each load and reused by show when it adds the
     * view.
     */
    private int mBannerWidth;
    private int mBannerHeight;

    /**
     * Set by an impression, after which both load callbacks stop touching the lifecycle.
     */
    private boolean showing = false;
    /**
     * Set once a load result is reported, so a later onLoadFailed stays silent; onLoadSuccessed
     * does not read it.
     */
    private boolean loadCallbackReturn = false;

    @Override
    public void load(@NonNull final Activity activity) {
        // TextUtils.isEmpty treats null and "" the same, so a missing key or block id ends the
        // load before any SDK work.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }
        LogUtil.d(TAG, String.format("[Mintegral] Load banner ad tpAppKey=%s, tpBlockId=%s",
                getThirdAppKey(), getThirdBlockId()));
        refreshLifeCycle(10);
        reportEvent("03");
        // Both flags are reset on each load, so a reused adapter reports the new result even if an
        // earlier ad was shown.
        showing = false;
        loadCallbackReturn = false;
        // load returns before sizing, init and the ad request run, so its outcome arrives only
        // through callbacks.
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                // Sizing happens before init so that realLoadAd builds its BannerSize from the
                // current values.
                confirmBannerSize(activity);
                MTGAdManagerHolder.getInstance().doSDKInit(activity, getAppSecret(), getThirdAppKey(),
                        new RequestCallback() {
                            @Override
                            public void onComplete(Object... object) {
                                realLoadAd(activity);
                            }

                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onError(int code, String msg) {
                                LogUtil.w(TAG, code + msg);
                                refreshLifeCycle(12,
                                        String.format("Mintegral SDK initialized fail, %d, %s", code, msg));
                            }
                        });
            }
        });
    }

    /**
     * Converts the requested express view size from dp to pixels. A width of 0 or less falls back
     * to 320 dp, and a wider width is clamped to the screen width, so a request that converts to
     * 1200 px on a 1080 px screen becomes 1080. A height of 0 or less falls back to 50 dp.
     */
    private void confirmBannerSize(Activity activity) {
        mBannerWidth = DensityUtil.dip2px(activity, getLoadParams().getExpressViewAcceptedWidth());
        mBannerHeight = DensityUtil.dip2px(activity, getLoadParams().getExpressViewAcceptedHeight());
        if (mBannerWidth <= 0) {
            mBannerWidth = DensityUtil.dip2px(activity, 320.0F);
        } else {
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            if (mBannerWidth > screenWidth) {
                mBannerWidth = screenWidth;
            }
        }
        if (mBannerHeight <= 0) {
            mBannerHeight = DensityUtil.dip2px(activity, 50.0F);
        }

        LogUtil.d(TAG, "BannerWidth: " + mBannerWidth + ", BannerHeight: " + mBannerHeight);
    }

    /**
     * The view and its listener are set up only on the first call, so the block id, size, close
     * button and refresh settings from that load stay in effect for later loads.
     */
    private void realLoadAd(@NonNull final Activity activity) {
        if (mtgBannerView == null) {
            mtgBannerView = new MTGBannerView(activity);
            // mBannerWidth and mBannerHeight are already pixels and are passed as they are.
            mtgBannerView.init(new BannerSize(3,
                    mBannerWidth,
                    mBannerHeight), getThirdBlockId());
            mtgBannerView.setAllowShowCloseBtn(isShowCloseButton());
            mtgBannerView.setRefreshTime(getRealInterval());
            mtgBannerView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadFailed(String s) {
                    LogUtil.w(TAG, "#onLoadFailed 22 , reason : " + s);
                    if (!showing && !loadCallbackReturn) {
                        //尚未回调过加载结果且未展示时才通知加载失败
                        loadCallbackReturn = true;
                        LogUtil.w(TAG, "#onLoadFailed, reason : " + s);
                        refreshLifeCycle(12,
                                String.format("Mintegral banner ad load fail, %s", s));
                    }
                }

                @Override
                public void onLoadSuccessed() {
                    LogUtil.i(TAG, "#onLoadSuccessed");
                    // Unlike onLoadFailed, this does not check loadCallbackReturn, so it reports
                    // every success that arrives before an impression.
                    if (!showing) {
                        loadCallbackReturn = true;
                        refreshLifeCycle(11);
                        reportEvent("04");
                    }
                }

                @Override
                public void onLogImpression() {
                    LogUtil.d(TAG, "#onLogImpression");
                    // From here on, both load callbacks are ignored.
                    showing = true;
                    reportEvent("05");
                    refreshLifeCycle(13);
                }

                @Override
                public void onClick() {
                    LogUtil.d(TAG, "#onClick ");
                    reportEvent("06");
                    reportClick();
                }

                @Override
                public void onLeaveApp() {
                    LogUtil.d(TAG, "#onLeaveApp");
                }

                @Override
                public void showFullScreen() {
                    LogUtil.d(TAG, "#showFullScreen");
                }

                @Override
                public void closeFullScreen() {
                    LogUtil.d(TAG, "#closeFullScreen");
                }

                @Override
                public void onCloseBanner() {
                    LogUtil.d(TAG, "#onCloseBanner ");
                    reportEvent("07");
                    refreshLifeCycle(16);
                }
            });
        }

        mtgBannerView.load();
    }

    @Override
    protected int getRealInterval() {
        // Converts the base interval from milliseconds to whole seconds; toSeconds truncates, so
        // 30500 ms gives 30 and anything under 1000 ms gives 0.
        return (int) TimeUnit.MILLISECONDS.toSeconds(super.getRealInterval());
    }

    @Override
    public void show(@NonNull ViewGroup viewGroup, @NonNull Activity activity) {
        // Proceeds only when getStatus() equals 11, the value onLoadSuccessed passes to
        // refreshLifeCycle, and the view exists; otherwise the call is reported with 14.
        if (getStatus() == 11 && mtgBannerView != null) {
            reportEvent("14");
            // The container is cleared first so that this banner is its only child.
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.addView(mtgBannerView, mBannerWidth, mBannerHeight);
        } else {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14,
                    "AD is no ready, but call show");
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return MTGAdManagerHolder.isSDKIncluded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only showing is cleared here; loadCallbackReturn stays as it is until the next load
        // resets it.
        showing = false;
        if (mtgBannerView != null) {
            mtgBannerView.release();
        }
    }

    @Override
    public String getDspName() {
        return "Mobvista";
    }

    @Override
    public String getDspVersion() {
        // A fixed string, not read from the SDK.
        return "10.2.1";
    }
}
