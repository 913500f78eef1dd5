/*
 * Loads GDT template native ads through NativeExpressAD2 and reports them only after their
 * rendering settles. loadAd resolves the requested size, builds a new NativeExpressAD2 with a load
 * listener and starts the request on the UI thread. onLoadSuccess resets the list and two
 * countdown counters, attaches an AdEventHandler to each ad and calls render(). Each handler
 * counts down under lockForRender, wrapping successful ads in ExpressGDTNativeAdDataV3 and
 * entering them into mDataTable and adDataList. When no render is pending, the rendered ads are
 * reported together, or a load failure is raised if all failed.
 */
package com.valretix.room.gdt.platform.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "GDT_V3", type = "Template")
public class ExpressGDTNativeAdV3 extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    public static final String TAG = "ValretixAds_" + ExpressGDTNativeAdV3.class.getSimpleName();

    public NativeExpressAD2 mAd;

    /**
     * Ads of the current batch whose render callback has not yet arrived; both onRenderSuccess and
     * onRenderFail decrement it, and reaching 0 means the batch has settled.
     */
    public int nowGetAdSize = 0;

    /**
     * Starts at the batch size but only onRenderFail decrements it, so it reaches 0 only when
     * every ad in the batch failed to render.
     */
    public int nowgetADSizeForFailed = 0;

    /**
     * Resolved in loadAd from the slot's accepted express size and passed to setAdSize; the width
     * is in dp when it is taken from the screen.
     */
    public int requestWidth;

    public int requestHeight;

    /**
     * Guards the counters, mDataTable and adDataList inside the render callbacks, since each ad of
     * a batch reports its render result separately.
     */
    public final Object lockForRender = new Object();

    public List<ExpressNativeAdData> adDataList = new ArrayList<>();

    /**
     * Filled only when an ad renders successfully, so click, exposure or close events for an ad
     * that never rendered, or was removed by releaseAd, pass null to callAdEvent.
     */
    public Map<NativeExpressADData2, ExpressNativeAdData> mDataTable = new HashMap<>();

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "loadAd: " + mUniqueKey);
        // Example: an accepted size of -1 by -2 on a screen 360 dp wide becomes 360 by 0 before
        // setAdSize.
        requestWidth = (int) mSlot.getExpressViewAcceptedWidth();
        requestHeight = (int) mSlot.getExpressViewAcceptedHeight();

        // -1: full width
        if (requestWidth == -1) {
            requestWidth = (int) ScreenUtil.getScreenWidthDP(getContext());
        }
        // -2: auto height
        if (requestHeight == -2) {
            requestHeight = 0;
        }
        LogUtil.d(TAG, "width: " + requestWidth + " height:" + requestHeight);
        // A new NativeExpressAD2 is created on every load, unlike the single reused object in
        // ExpressGDTNativeAd.
        mAd = new NativeExpressAD2(getContext(), getThirdPartyBlockId(), new NativeExpressAD2.AdLoadListener() {


            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                if (list == null || list.isEmpty()) {
                    LogUtil.w(TAG, "Load ads failed, no data return.");
                    // TODO แยกข้อผิดพลาดของ SDK และ ข้อผิดพลาดของ platform
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                    return;
                }
                // Clearing the list and resetting both counters starts a fresh batch; with three
                // ads returned, both counters start at 3.
                adDataList.clear();
                nowGetAdSize = list.size();
                nowgetADSizeForFailed=list.size();
                LogUtil.i(TAG, "onLoadSuccess: " + mUniqueKey + " , ad count is " + list.size());

                for (NativeExpressADData2 adData : list) {
                    // Each ad gets its own handler so its render, click, exposure and close
                    // callbacks can be traced back to that ad.
                    adData.setAdEventListener(new AdEventHandler(adData, getContext()));
                    adData.setMediaListener(new MediaEventListener() {
                        @Override
                        public void onVideoCache() {
                            LogUtil.d(TAG, "onVideoCache: ");
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.d(TAG, "onVideoComplete: ");
                        }

                        @Override
                        public void onVideoError() {
                            LogUtil.d(TAG, "onVideoError: ");
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtil.d(TAG, "onVideoPause: ");
                        }

                        @Override
                        public void onVideoResume() {
                            LogUtil.d(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtil.d(TAG, "onVideoStart: ");
                        }
                    });
                    // Rendering starts here; the successful load is reported from AdEventHandler
                    // once renders settle, not from onLoadSuccess.
                    adData.render();
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                // No counters are touched here because no batch was started.
                LogUtil.w(TAG, "onNoAD: " + mUniqueKey + "  " + adError.getErrorCode() + " " + adError.getErrorMsg());
                // TODO แยกข้อผิดพลาดของ SDK และ ข้อผิดพลาดของ platform
                callLoadFailedEvent(1800, adError.getErrorCode() + " " + adError.getErrorMsg());
            }
        });
        // Size, video options and loadAd are applied on the UI thread; the Runnable reads the mAd
        // assigned just above.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                VideoOption2.Builder builder = new VideoOption2.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                        .setMaxVideoDuration(0);
                mAd.setAdSize(requestWidth, requestHeight);
                mAd.setVideoOption2(builder.build());
                mAd.loadAd(mSlot.getAdCount());
            }
        });
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }

    public void register(NativeExpressADData2 mData) {
        // Called from ExpressGDTNativeAdDataV3.render(); it only reports code 4100 and does not
        // use the ad passed in.
        report(4100);
    }

    public void releaseAd(NativeExpressADData2 ad) {
        // Called from ExpressGDTNativeAdDataV3.destroy() after the SDK object is destroyed.
        mDataTable.remove(ad);
    }

    public class AdEventHandler implements AdEventListener {

        public NativeExpressADData2 adData;
        public WeakReference<Context> contextRef;

        public AdEventHandler(NativeExpressADData2 data, Context context) {
            this.adData = data;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onClick() {
            LogUtil.i(TAG, "onClick: " + mUniqueKey);
            callAdEvent(8, mDataTable.get(adData));
        }

        @Override
        public void onExposed() {
            LogUtil.i(TAG, "onExposed: " + mUniqueKey);
            callAdEvent(4, mDataTable.get(adData));
        }

        @Override
        public void onRenderSuccess() {

            LogUtil.d(TAG, "onRenderSuccess: " + mUniqueKey);
            // The rendered flag makes a repeated success callback for the same ad count only once,
            // so the countdown is not decremented twice for it.
            if (rendered) {
                return;
            }
            rendered = true;
            synchronized (lockForRender) {
                --nowGetAdSize;
                ExpressNativeAdData nativead = new ExpressGDTNativeAdDataV3(ExpressGDTNativeAdV3.this, adData);
                mDataTable.put(adData,nativead);
                adDataList.add(nativead);


                // Example: with three ads where one failed first, the two successes take
                // nowGetAdSize from 2 to 0 and both rendered ads are reported here.
                if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderSuccess: " + adDataList.size() + " ad is valid");
                    callAdEvent(2, adDataList);
                }
            }
        }

        @Override
        public void onRenderFail() {
            synchronized (lockForRender) {
                LogUtil.d(TAG, "onRenderFail: " + mUniqueKey);
                --nowGetAdSize;
                --nowgetADSizeForFailed;
                // Example: three ads, two render and the third fails last, so nowGetAdSize reaches
                // 0 while nowgetADSizeForFailed is still 2 and the else branch reports the two
                // rendered ads; had all three failed, nowgetADSizeForFailed would reach 0 and
                // failure 1011 is raised instead.
                if (nowgetADSizeForFailed == 0) {
                    callLoadFailedEvent(1011, "render fail on loaded");
                    LogUtil.d(TAG, "onRenderFail: " + "all ad render failed");
                } else if (nowGetAdSize == 0 && !adDataList.isEmpty()) {
                    // the last pending ad failed, report the ones that rendered
                    callAdEvent(2, adDataList);
                }
            }
        }

        @Override
        public void onAdClosed() {
            LogUtil.d(TAG, "onAdClosed: " + mUniqueKey);
            // The ad view is detached from the ViewGroup holding it before the close is reported,
            // so it is already off screen when listeners hear of the close.
            View video_views = adData.getAdView();
            if (video_views != null) {
                ViewParent ori_parents = video_views.getParent();
                if (ori_parents instanceof ViewGroup) {
                    ((ViewGroup) ori_parents).removeView(video_views);
                }
            }
            callAdEvent(16, mDataTable.get(adData));
        }

        /**
         * Kept per handler, so each ad of a batch is counted once.
         */
        public boolean rendered = false;
    }
}
