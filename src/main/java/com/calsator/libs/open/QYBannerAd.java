/*
 * Banner ad that is loaded first and then placed in a container the caller passes at show time.
 * loadAd checks SdkStatus for an init error, requests banner data and keeps the first parsed
 * FlashBean in mBean before reporting onAdSuccess or onAdError. showAd repeats the check, stores
 * the container, builds a fresh BannerAdView and hands it mBean. Only when that view reports ready
 * are the container's children replaced by it. Close empties the container, and the other view
 * events are relayed to the host listener.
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
import com.calsator.libs.widget.BannerAdView;

import java.util.List;

/**
 * banner广告
 */
public class QYBannerAd {

    private Context context;
    private boolean isHideClose;
    private BannerAdView mAdView;
    private QYBannerListener listener;
    private FlashBean mBean;
    private int width;
    private int height;
    private String id;
    private String key;
    /**
     * Container from the last showAd; initView reads its layout params, and the ready and close
     * callbacks change its children.
     */
    private ViewGroup viewGroup;

    /**
     * 初始化
     */
    public QYBannerAd(Context context, String adUnitId, String appId, QYBannerListener listener) {
        this(context, adUnitId, appId, listener, true);
    }

    /**
     * 初始化
     */
    public QYBannerAd(Context context, String adUnitId, String appId,
                      QYBannerListener listener, boolean isHideClose) {
        this(context, adUnitId, appId, listener, isHideClose, 0, 0);
    }

    /**
     * 初始化
     */
    public QYBannerAd(Context context, String adUnitId, String appId,
                      QYBannerListener listener, boolean isHideClose, int width, int height) {
        // No view or container is touched here; the view is only built in showAd.
        this.width = width;
        this.height = height;
        this.context = context;
        this.id = adUnitId;
        this.key = appId;
        this.listener = listener;
        this.isHideClose = isHideClose;
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // A new view is made on every showAd call, taking the container's layout params; a
        // container without params leaves the view's own params unset.
        mAdView = new BannerAdView(context, null);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        if (params != null) {
            mAdView.setLayoutParams(params);
        }
    }


    /**
     * 加载广告
     */
    public void loadAd() {
        // Init errors are reported synchronously and no request is sent.
        ErrorCode errorCode = SdkStatus.getInitError();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMsg());
            }
            return;
        }

        // mBean is set before onAdSuccess, so showAd called from that callback renders the new
        // bean.
        AdRequestManager.getInstance().requestBanner(id, key, width, height, new RequestCallback2() {
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int requestType, String data) {
                List<FlashBean> flashBeans = FlashBean.parseList(data);
                // A null or empty list, or a null first entry, becomes ErrorCode.NO_DATA; entries
                // after the first are ignored.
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
                // The listener gets the ErrorCode's code and message, not errorMessage, so a
                // failed request reports whatever ErrorCodes.fromStatus chose.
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
        // An init error is reported to the listener here too, and the container is left untouched.
        ErrorCode errorCode = SdkStatus.getInitError();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMsg());
            }
            return;
        }
        // Set before initView, which reads this container's layout params, so viewGroup must be
        // non-null.
        this.viewGroup = viewGroup;
        initView();
        mAdView.load(mBean, isHideClose, new QYBannerListener() {
            @Override
            public void onAdReady() {
                // The view joins the container only once rendering is ready. Any earlier children,
                // such as a banner from a previous showAd, are removed first.
                QYBannerAd.this.viewGroup.removeAllViews();
                QYBannerAd.this.viewGroup.addView(mAdView);
                if(listener != null) {
                    listener.onAdReady();
                }
            }

            // Ignored, so the host's onAdSuccess comes only from loadAd.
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

            // Clears every child of the container, not only this banner, before notifying the
            // host.
            @Override
            public void onAdClose() {
                //广告关闭，就把广告view清空
                QYBannerAd.this.viewGroup.removeAllViews();
                if(listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

}
