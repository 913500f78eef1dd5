/*
 * Native ad loaded in advance and then rendered into a container the caller passes to showAd.
 * loadAd checks SdkStatus for an init error, requests native data and keeps the first parsed
 * FlashBean in mBean before reporting onAdSuccess or onAdError. showAd stores the container,
 * builds a new NativeAdView with the container's layout params and hands it mBean. The view's
 * ready callback swaps it into the container and close empties the container, each relayed to the
 * host listener.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.sdks.SdkStatus;
import com.calsator.libs.widget.NativeAdView;

import java.util.List;

/**
 * 原生广告
 */
public class QYNativeAd {

    private Context context;
    private NativeAdView mediaAdView;
    private QYNativeListener listener;
    private FlashBean mBean;
    private int width;
    private int height;
    private String id;
    private String key;
    private ViewGroup viewGroup;
    /**
     * Passes 0 for both width and height to the native request.
     */
    public QYNativeAd(Context context, String adUnitId, String appId, QYNativeListener listener) {
        this(context, adUnitId, appId, listener, 0, 0);
    }


    public QYNativeAd(Context context, String adUnitId, String appId, QYNativeListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.id = adUnitId;
        this.key = appId;
        this.listener = listener;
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

        // mBean is set before onAdSuccess, so showAd called from that callback renders the new
        // bean.
        AdRequestManager.getInstance().requestNative(id, key, width, height, new RequestCallback2() {
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int requestType, String data) {
                List<FlashBean> flashBeans = FlashBean.parseList(data);
                // Only the first entry is used; a null or empty list, or a null first entry, is
                // reported as ErrorCode.NO_DATA.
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
                // The listener gets the ErrorCode's own code and message; errorMessage is not
                // forwarded.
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
     *
     * @param viewGroup 要添加view给到
     */
    public void showAd(ViewGroup viewGroup) {
        // Unlike loadAd, an init error here returns without notifying the listener.
        if (SdkStatus.getInitError() != null) {
            return;
        }
        // Order matters: initView reads this container's layout params, and load uses the view
        // initView just built.
        this.viewGroup = viewGroup;
        initView();
        load();
    }


    /**
     * Each showAd makes a new view; a container with null layout params leaves the view's own
     * params unset.
     */
    private void initView() {
        mediaAdView = new NativeAdView(context, null);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        if (params != null) {
            mediaAdView.setLayoutParams(params);
        }
    }

    private void load() {
        mediaAdView.load(mBean, new QYNativeListener() {
            @Override
            public void onAdReady() {
                // Earlier children, including a view from a previous showAd, are removed before
                // the new one is added.
                QYNativeAd.this.viewGroup.removeAllViews();
                QYNativeAd.this.viewGroup.addView(mediaAdView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                if (listener != null) {
                    listener.onAdError(code, msg);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            // Clears every child of the container, not only this ad, before notifying the host.
            @Override
            public void onAdClose() {
                //广告关闭，就把广告view清空
                QYNativeAd.this.viewGroup.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            // Empty, so the host's onAdSuccess comes only from loadAd.
            @Override
            public void onAdSuccess() {

            }
        });
    }

}
