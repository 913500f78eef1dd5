package com.valretix.room.toutiao.express.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;
import com.valretix.room.toutiao.platform.nativead.ExpressTTNativeAd;

/**
 * One Pangle (Toutiao) template ad: the SDK renders its view; its show, click, dislike (close) and
 * render failure go to the platform as events 4, 8, 16 and 4099 with this object as params.
 */
public class ExpressTTNativeData implements ExpressNativeAdData {
    public final ExpressTTNativeAd mPlatform;
    public final TTNativeExpressAd mTTAd;
    public MGExpressAd.ExpressAdInteractCallback mCallback;

    public ExpressTTNativeData(ExpressTTNativeAd platform, TTNativeExpressAd ad) {
        mPlatform = platform;
        mTTAd = ad;
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                mPlatform.callEventToPlatform(8, -1, "", ExpressTTNativeData.this);
            }

            @Override
            public void onAdShow(View view, int type) {
                mPlatform.callEventToPlatform(4, -1, "", ExpressTTNativeData.this);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mCallback != null) {
                    mCallback.onRenderFailed(code, msg);
                }
                mPlatform.callEventToPlatform(4099, 2700, code + " " + msg, ExpressTTNativeData.this);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (mCallback != null) {
                    mCallback.onRender();
                }
            }
        });
        Activity activity = platform.isContextValid() ? platform.getContext() : null;
        if (activity != null) {
            mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    View adView = mTTAd.getExpressAdView();
                    if (adView != null && adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    mPlatform.callEventToPlatform(16, -1, "", ExpressTTNativeData.this);
                }
            });
        }
    }

    @Override
    public View getExpressNativeAdView() {
        return mTTAd.getExpressAdView();
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        mCallback = callback;
    }

    @Override
    public void render() {
        mPlatform.report(4100);
        mTTAd.render();
    }

    @Override
    public void destroy() {
        mTTAd.destroy();
    }
}
