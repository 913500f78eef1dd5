/*
 * Native ad tied at construction to a container whose layout params are given to a NativeAdViewOwn
 * built at once. loadAd requests native data without any SdkStatus check and keeps the first
 * parsed FlashBean. It lets the view update its height from that bean and then reports onAdSuccess
 * or onAdError. showAd hands mBean to the view; ready puts the view into the container and close
 * empties it. The extra resource-load callbacks reach the host only when its listener implements
 * QYNativeListenerExtend, and getAdHeight asks the view for its height.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.widget.NativeAdViewOwn;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 原生广告
 */
public class QYNativeAdOwn {

    private Context context;
    private NativeAdViewOwn mediaAdView;
    private QYNativeListener listener;
    private FlashBean mBean;
    private int width;
    private int height;
    private String id;
    private String key;
    private ViewGroup viewGroup;

    /**
     * The view is built once in the constructor and never replaced, so this returns the same
     * object for the whole life of the instance.
     */
    public NativeAdViewOwn getMediaAdViewOwn() {
        return mediaAdView;
    }

    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String adUnitId, String appId, QYNativeListener listener) {
        this(context, viewGroup, adUnitId, appId, listener, 0, 0);
    }

    /**
     * viewGroup must be non-null here, since initView reads its layout params during construction;
     * the shorter constructor passes 0 for width and height.
     */
    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String adUnitId, String appId, QYNativeListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.viewGroup = viewGroup;
        this.id = adUnitId;
        this.key = appId;
        this.listener = listener;
        initView();
    }


    /**
     * 加载广告
     */
    public void loadAd() {
        // Unlike the other ad classes here, no SdkStatus init check runs before the request.
        AdRequestManager.getInstance().requestNative(id, key, width, height, new RequestCallback2() {
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int requestType, String data) {
                List<FlashBean> flashBeans = FlashBean.parseList(data);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // Only the first entry is used; a null or empty list, or a null first entry, is
                // NO_DATA and skips the height update.
                mBean = flashBeans.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                //更新布局高度
                mediaAdView.updateViewHeight(mBean);

                // The height update comes first, so getAdHeight called from onAdSuccess already
                // reflects updateViewHeight for this bean.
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
     */
    public void showAd() {
        // No init check and no container argument: the view and container come from the
        // constructor, and mBean comes from loadAd, null if none has returned data.
        load();
    }

    /**
     * 获取高度
     */
    public int getAdHeight(){
        return mediaAdView.getViewHeight();
    }


    private void initView() {
        mediaAdView = new NativeAdViewOwn(context, null);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        if (params != null) {
            mediaAdView.setLayoutParams(params);
        }
    }

    private void load() {
        mediaAdView.load(mBean, new QYNativeListenerExtend() {
            @Override
            public void onAdViewLoadSuccess(int code, @NonNull WeakReference<List<Drawable>> weakReference, @NonNull List<String> list, @Nullable List<String> list1) {
                // A listener that only implements QYNativeListener never sees this callback or the
                // failure one; both are dropped.
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(code, weakReference, list, list1);
                }
            }

            @Override
            public void onAdViewLoadFailed(int code, @Nullable Drawable drawable, @NonNull List<String> list) {
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadFailed(code, drawable, list);
                }
            }
            @Override
            public void onAdReady() {
                // Every child of the container is replaced by the view each time it reports ready.
                QYNativeAdOwn.this.viewGroup.removeAllViews();
                QYNativeAdOwn.this.viewGroup.addView(mediaAdView);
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

            // Clears the whole container before the host hears onAdClose.
            @Override
            public void onAdClose() {
                //广告关闭，就把广告view清空
                QYNativeAdOwn.this.viewGroup.removeAllViews();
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
