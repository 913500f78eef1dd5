/*
 * Loads a reward video ad and later shows it in VideoActivity. loadAd checks SdkStatus, asks
 * AdRequestManager for the ad, keeps the first parsed VideoBean in mBean and tells the listener
 * whether loading worked. showAd passes mBean to VideoActivity and subscribes to EventBus2, so
 * click, close, completion and ready events posted while the ad plays reach the same listener.
 * loadAd has to succeed before showAd, because mBean holds whatever the latest load parsed.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bus.AdEventListener2;
import com.calsator.libs.bus.EventBus2;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.util.ErrorCodes;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.sdks.SdkStatus;
import com.calsator.libs.ui.activity.VideoActivity;

import java.util.List;

public class QYRewardVideoAd {

    /**
     * First entry of the latest response list. showAd reads it and sends it to VideoActivity as
     * the "bean" extra.
     */
    private VideoBean mBean;
    private Context context;
    private String id;
    private String key;
    private QYRewardVideoListener listener;
    /**
     * Keeps close from being reported twice for one showing. showAd resets it and the first close
     * event sets it.
     */
    private boolean isClose = false;

    public QYRewardVideoAd(Context context, String id, String key, QYRewardVideoListener listener) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
    }

    public void loadAd() {
        // A non-null ErrorCode means the SDK cannot serve ads now. The listener gets its code and
        // message, and no request is sent.
        ErrorCode err = SdkStatus.checkState();
        if (err != null) {
            if (listener != null) {
                listener.onAdError(err.getCode(), err.getMessage());
            }
            return;
        }

        AdRequestManager.getInstance().requestRewardVideo(id, key, new RequestCallback2() {

            private RewardVideoCallbackEvent eventBean;

            @Override
            public void onSuccess(int tag, String result) {
                // A null or empty list and a null first entry both end as NO_DATA errors. Only the
                // first entry is kept, even when the response holds several.
                List<VideoBean> list = VideoBean.parseList(result);
                if (list == null || list.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                } else {
                    mBean = list.get(0);
                    if (mBean == null) {
                        sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    } else {
                        sendVideoEventBus(1, null, null);
                    }
                }
            }

            @Override
            public void onError(int tag, int errCode, String errMsg) {
                // The request's code and message are wrapped into an ErrorCode, so the listener
                // receives them in the same form as a NO_DATA failure.
                sendVideoEventBus(2, errMsg, ErrorCodes.create(errCode, errMsg));
            }

            //1:加载成功, 2:加载失败
            private void sendVideoEventBus(int type, String reason, ErrorCode ec) {
                // Type 1 calls onAdSuccess and type 2 calls onAdError with ec, so every type 2
                // caller must pass a non-null ec. With no listener, nothing happens.
                if (listener == null) return;
                if (eventBean == null) {
                    eventBean = new RewardVideoCallbackEvent();
                }
                eventBean.setType(type);
                eventBean.setMessage(reason);
                switch (type) {
                    case 1:
                        listener.onAdSuccess();
                        break;
                    case 2:
                        listener.onAdError(ec.getCode(), ec.getMessage());
                        break;
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String closeActionName) {
        // When the SDK state check fails, this returns without any listener callback.
        if (SdkStatus.checkState() != null) return;

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("bean", mBean);
        intent.putExtra("close_desc", closeActionName);
        context.startActivity(intent);
        // Reset before subscribing, so a later showing can report its own close again.
        isClose = false;
        EventBus2.getInstance().register(mMyEventListener);
    }

    /**
     * Maps event types from EventBus2 to listener calls: 4 is click, 5 close, 6 video completion
     * and 7 ready. Other types are ignored.
     */
    private AdEventListener2 mMyEventListener = new AdEventListener2() {

        @Override
        public void onCallEvent(RewardVideoCallbackEvent event) {
            if (event == null || listener == null) return;

            switch (event.getType()) {
                case 4:
                    listener.onAdClick();
                    break;
                case 5:
                    // Close is forwarded once per showing. The subscription is removed at that
                    // point, so later events no longer reach the listener.
                    if (!isClose) {
                        listener.onAdClose();
                        isClose = true;
                        EventBus2.getInstance().unregister(mMyEventListener);
                    }
                    break;
                case 6:
                    listener.onAdVideoCompletion();
                    break;
                case 7:
                    listener.onAdReady();
                    break;
            }
        }
    };
}
