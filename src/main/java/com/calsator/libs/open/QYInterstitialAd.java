/*
 * Interstitial ad whose data is fetched in advance and shown in a separate DialogAdvertActivity.
 * loadAd checks SdkStatus for an init error, requests interstitial data and keeps the first parsed
 * FlashBean in mBean. It accepts that bean only when the content its type needs is present. showAd
 * registers mMyEventListener on EventBus2 and starts the activity with mBean as the "bean" extra.
 * Events on the bus are mapped by type to ready, click and close, and the isClose flag, reset on
 * each showAd, lets close fire once and unregisters the listener.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bus.EventBus2;
import com.calsator.libs.bus.AdEventListener2;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.utils.StringUtil2;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.sdks.SdkStatus;
import com.calsator.libs.ui.activity.DialogAdvertActivity;

import java.util.List;

/**
 * 插屏类
 */
public class QYInterstitialAd {

    private Context context;
    private int width;
    private int height;
    private String id;
    private String key;
    private FlashBean mBean;
    private QYInterstitialListener listener;
    /**
     * Reset by showAd and set on the first close event, so repeated close events for one showing
     * reach the host once.
     */
    private boolean isClose = false;

    /**
     * 初始化
     */
    public QYInterstitialAd(Context context, String id, String key, QYInterstitialListener listener) {
        // Passes 0 for both width and height to the request.
        this(context, id, key, listener, 0, 0);
    }

    /**
     * 初始化
     *
     * @param context  上下文
     * @param id       id
     * @param key      key
     * @param listener 监听
     * @param width    宽
     * @param height   高
     */
    public QYInterstitialAd(Context context, String id, String key, QYInterstitialListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
    }


    /**
     * 加载广告数据
     */
    public void loadAd() {
        ErrorCode errorCode = SdkStatus.getInitError();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMsg());
            }
            return;
        }

        AdRequestManager.getInstance().requestInterstitial(id, key, width, height, new RequestCallback2() {
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int requestType, String data) {
                List<FlashBean> flashBeans = FlashBean.parseList(data);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // Stored before the content checks below, so mBean holds the newest bean even when
                // it is then rejected.
                mBean = flashBeans.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }

                //类型8检查html内容，其他类型检查资源
                if (mBean.adType == 8) {
                    // For adType 8 only htmlContent counts: empty HTML gives NO_DATA even when a
                    // resource URL is set.
                    if (StringUtil2.isEmpty(mBean.htmlContent)) {
                        sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                        return;
                    }
                    sendVideoEventBus(1, null, null);
                    return;
                }

                // Every other adType is judged only by getResourceUrl; an empty URL gives NO_DATA.
                if (StringUtil2.isEmpty(mBean.getResourceUrl())) {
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
                // errorMessage is not forwarded; the listener gets the ErrorCode's code and
                // message.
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
     * 展示广告
     */
    public void showAd() {
        // Unlike loadAd, an init error here returns without calling the listener.
        if (SdkStatus.getInitError() != null) {
            return;
        }
        isClose = false;
        // Registered before startActivity, so the listener is on the bus before the activity is
        // launched.
        EventBus2.getInstance().register(mMyEventListener);
        Intent it = new Intent(context, DialogAdvertActivity.class);
        // The bean travels as an Intent extra, so FlashBean must be Serializable or Parcelable.
        it.putExtra("bean", mBean);
        context.startActivity(it);
    }


    /**
     * Held in a field so register and unregister always see the same object.
     */
    private AdEventListener2 mMyEventListener = new AdEventListener2() {

        @Override
        public void onCallEvent(DialogCallbackEvent eventBean) {
            // With no host listener, events are dropped, but a close (type 5) still unregisters
            // this listener from the bus.
            if (eventBean == null || listener == null) {
                if (eventBean != null && eventBean.getType() == 5) {
                    EventBus2.getInstance().unregister(mMyEventListener);
                }
                return;
            }
            switch (eventBean.getType()) {
                case 6: //加载成功
                    listener.onAdReady();
                    break;
                case 4: //点击
                    listener.onAdClick();
                    break;
                case 5: //关闭
                    // Worked case: two type-5 events after one showAd give one onAdClose, since
                    // the first sets isClose and unregisters.
                    if (!isClose) {
                        listener.onAdClose();
                        isClose = true;
                        EventBus2.getInstance().unregister(mMyEventListener);
                    }
                    break;

            }

        }
    };
}
