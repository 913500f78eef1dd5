/*
 * Banner ad that is itself a FrameLayout holding one BannerAdView, which the constructor creates.
 * loadAd requests banner data and keeps the first parsed FlashBean in mBean. showAd passes that
 * bean to the child view and relays its ready, error, click and close callbacks to the host
 * listener. Both methods first check SdkStatus and, on an init error, report it through onAdError
 * and stop. mBean stays null until a loadAd succeeds, so showAd is meant to follow onAdSuccess.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.widget.FrameLayout;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.sdks.SdkStatus;
import com.calsator.libs.widget.BannerAdView;

import java.util.List;

/**
 * banner广告
 */
public class AdBannerView extends FrameLayout {

    private Context context;
    /**
     * Handed to BannerAdView.load; the two shorter constructors set it to true.
     */
    private boolean isHideClose;
    private BannerAdView mAdView;
    private QYBannerListener listener;
    private FlashBean mBean;
    /**
     * Sent with the banner request; the shorter constructors pass 0 for both width and height.
     */
    private int width;
    private int height;
    private String id;
    private String key;

    public AdBannerView(final Context context, String adUnitId, String appId, final QYBannerListener listener) {
        this(context, adUnitId, appId, listener, true);
    }

    public AdBannerView(Context context, String adUnitId, String appId, QYBannerListener listener, boolean isHideClose) {
        this(context, adUnitId, appId, listener, isHideClose, 0, 0);
    }

    public AdBannerView(Context context, String adUnitId, String appId, QYBannerListener listener, boolean isHideClose, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        this.id = adUnitId;
        this.key = appId;
        this.listener = listener;
        this.isHideClose = isHideClose;
        initView();
    }


    /**
     * One params object, with full width and wrap-content height, is set on this layout and reused
     * when adding the child.
     */
    private void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        mAdView = new BannerAdView(context, null);
        this.addView(mAdView, layoutParams);
    }


    /**
     * 加载广告
     */
    public void loadAd() {
        ErrorCode errorCode = SdkStatus.getInitError();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMsg());
            }
            return;
        }

        // onSuccess sets mBean before calling onAdSuccess, so a showAd made from that callback
        // sees the new bean.
        AdRequestManager.getInstance().requestBanner(id, key, width, height, new RequestCallback2() {
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int requestType, String data) {
                // Only the first entry is used; a null or empty list, or a null first entry, is
                // reported as ErrorCode.NO_DATA.
                List<FlashBean> flashBeans = FlashBean.parseList(data);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                mBean = flashBeans.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                sendVideoEventBus(1, null, null);
            }

            @Override
            public void onError(int requestType, int statusCode, String errorStatus) {
                // ErrorCodes.fromStatus turns the status code and text into the ErrorCode reported
                // to the host.
                sendVideoEventBus(2, errorStatus, ErrorCodes.fromStatus(statusCode, errorStatus));
            }


            /**
             * 发送分发事件
             */
            private void sendVideoEventBus(int errorType, String errorMessage, ErrorCode errorCode) {
                if (listener == null) {
                    return;
                }
                if (eventBean == null) {
                    eventBean = new DialogCallbackEvent();
                }
                eventBean.setType(errorType);
                eventBean.setMsg(errorMessage);
                // Type 1 becomes onAdSuccess and type 2 becomes onAdError with the ErrorCode's own
                // code and message. errorMessage is not forwarded, and other types do nothing.
                switch (errorType) {
                    case 1: //成功填充
                        listener.onAdSuccess();
                        break;
                    case 2: //错误
                        listener.onAdError(errorCode.getCode(), errorCode.getMsg());
                        break;

                }

            }
        });
    }


    /**
     * 显示广告
     */
    public void showAd() {
        ErrorCode errorCode = SdkStatus.getInitError();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMsg());
            }
            return;
        }

        // A wrapping listener is passed instead of the host's so that close can also clear this
        // layout.
        mAdView.load(mBean, isHideClose, new QYBannerListener() {
            @Override
            public void onAdReady() {
                if(listener != null) {
                    listener.onAdReady();
                }
            }

            // Left empty, so the host's onAdSuccess comes only from loadAd.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdError(int code, String msg) {
                if(listener != null) {
                    listener.onAdError(code, msg);
                }
            }

            @Override
            public void onAdClick() {
                if(listener != null) {
                    listener.onAdClick();
                }
            }

            // The child is removed from this layout before the host is told, so in onAdClose the
            // banner is already gone.
            @Override
            public void onAdClose() {
                //广告关闭，就把广告view清空
                removeAllViews();
                if(listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

}
