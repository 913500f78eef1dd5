/*
 * Loads video feed ads through the Baidu native library and renders each one in an XNativeView.
 * preload() sizes the views from the accepted image size and posts the request. The listener then
 * wraps each returned NativeResponse in a BaiduVideoFeedData and reports the list. Two maps keyed
 * by the response link it to its reused view and to its wrapper. This lets exposure and click
 * callbacks report the right wrapper, lets registerViewForInteraction reuse a view, and lets
 * release drop both entries.
 */
package com.valretix.room.baidu.platform.feed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.component.INativeVideoListener;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.baidu.platform.thirdparty.BaiduSDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频类信息流，百度直接渲染
 */
@IChannel(key = "Baidu_V2",type = "Feed")
public class BaiduVideoFeed extends BaseFeedAdAdapter {
    public static final String TAG = "ValretixAds_BaiduVideoFeed";
    public ViewGroup.LayoutParams mAdParams;
    public int mStatusCode = 0;

    public BaiduNative baiduNative = null;
    /**
     * Caches one XNativeView per response, so registering the same ad again reuses its view
     * instead of creating another.
     */
    public Map<NativeResponse, XNativeView> mAdView = new HashMap<>();
    public Map<NativeResponse, MGFeedData> mDataTable = new HashMap<>();

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new BaiduSDKManager();
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return "5.92";
    }

    @Override
    public String getThirdPartyName() {
        return "Baidu";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }


    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void preload() {
        LogUtil.d(TAG, "preload: " + mUniqueKey);
        // Captured before the request is posted; every XNativeView created later takes these
        // params.
        mAdParams = new ViewGroup.LayoutParams( //xnativeview size is depend on the ImageView size
                mParams.getImageAcceptedWidth(), mParams.getImageAcceptedHeight());

        // postTask is inherited. The SDK object and the request are built inside it, and each
        // preload replaces the baiduNative field with a new instance.
        postTask(new Runnable() {
            @Override
            public void run() {
                baiduNative = new BaiduNative(getContext(), mThirdPartyBlockId, new BaiduNativeListener());
                RequestParameters requestParameters = //builder object
                        new RequestParameters.Builder()
                                .setWidth(mParams.getImageAcceptedWidth())
                                .setHeight(mParams.getImageAcceptedHeight())
                                .downloadAppConfirmPolicy(1)
                                .build();
                baiduNative.makeRequest(requestParameters);
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup imageLayout, ViewGroup adContainer, List<View> clickables, List<View> nonClickables, Object adData) {
        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(imageLayout));
        // The container is cleared first so that only this ad's view ends up in it.
        adContainer.removeAllViews();
        report(4100);
        final NativeResponse response = (NativeResponse) adData;
        // A cached view still attached to an earlier parent is detached first, because a view that
        // has a parent cannot be added again.
        XNativeView adView = mAdView.get(response);
        if (adView == null) {
            adView = new XNativeView(getContext());
            adView.setLayoutParams(mAdParams);
            mAdView.put(response, adView);
        } else if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);

        }
        // Clicks on the extra views are forwarded to the response. The container and image layout
        // are skipped, which leaves clicks inside them to the XNativeView listener below.
        for (View clickable : clickables) {
            if (clickable == adContainer || clickable == imageLayout) {
                continue;
            }
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    response.handleClick(v);
                }
            });
        }
        adView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {

            @Override
            public void onNativeViewClick(XNativeView nativeView) {
                // 注意：监听该方法后，必须调用nativeView.handleClick(nativeVideoView)，
                // 才会触发SDK内部对原始位置的跳转，否则不触发任何点击事件，如需要自定义跳转目标，可以对该方法进行拦截
                LogUtil.d(TAG, "onNativeViewClick: ");
                response.handleClick(nativeView);
            }
        });

        adView.setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {
            }

            @Override
            public void onError() {
                LogUtil.d(TAG, "onError: ");
            }

            @Override
            public void onCompletion() {
                LogUtil.d(TAG, "onCompletion: ");
            }

            @Override
            public void onRenderingStart() {
                LogUtil.d(TAG, "onRenderingStart: ");

            }
        });
        // 设置视频进度条设置的属性，如果不设置则组件默认部署进度条
        adView.setVideoMute(false); // 是否静音：true为静音，false为非静音
        adView.setShowProgress(true); // 是否在视频底部显示进度条 ：true为显示，false为不显示
        adView.setProgressBackgroundColor(Color.GRAY); // 设置进度条背景色
        adView.setProgressBarColor(Color.BLACK); // 设置进度条本身颜色
        adView.setProgressHeightInDp(1); // 设置进度条的高度

        adView.setNativeItem(response);

        // The impression is recorded against imageLayout rather than the XNativeView, and before
        // the view is added to adContainer.
        response.recordImpression(imageLayout);

        adView.render();
        adContainer.addView(adView);
    }

    @Override
    public void release(Object ad) {
        callAdEvent(16);
        mAdView.remove(ad);
        mDataTable.remove(ad);
    }

    public class BaiduNativeListener implements BaiduNative.NativeADEventListener {

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            String errorMsg = errorCode.toString();
            LogUtil.e(TAG, "Load ads error: " + errorMsg);
            callLoadFailedEvent(1800, errorMsg);
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            LogUtil.d(TAG, "onNativeLoad: " + list.size());
            // An empty result is reported as a load failure with code 1002 instead of a success
            // with an empty list.
            if (list == null || list.isEmpty()) {
                LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                callLoadFailedEvent(1002, "Ad request returned, " +
                        " but ad data is empty.");
                return;
            }
            // Each response gets one wrapper, stored in mDataTable so that later exposure and
            // click callbacks can find it. The whole list is then reported with event code 2.
            List<MGFeedData> targetList = new ArrayList<>();
            for (NativeResponse rp : list) {
                MGFeedData data = new BaiduVideoFeedData(BaiduVideoFeed.this, rp);
                targetList.add(data);
                mDataTable.put(rp, data);
            }

            callAdEvent(2, targetList);
        }

        @Override
        public void onADExposed(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onADExposed: ");
            // If the response was never wrapped or was already released, the lookup yields null,
            // and that null is passed along with event code 4.
            callAdEvent(4, mDataTable.get(nativeResponse));
        }

        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onAdClick: ");
            callAdEvent(8, mDataTable.get(nativeResponse));
        }

        @Override
        public void onLpClosed() {
            LogUtil.d(TAG, "onLpClosed: ");
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.d(TAG, "onVideoDownloadSuccess: ");
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.d(TAG, "onVideoDownloadFailed: ");
        }


    }

}
