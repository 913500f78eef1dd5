package com.valretix.room.valretix.platform.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;
import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.util.Collections;

/**
 * One ADX template ad: an ExpressNativeView drawn from the native ad's texts and images. Its show,
 * click, close and failures go to the platform as events 4, 8, 16 and 4099, with this object as
 * the event's params.
 */
public class AdxExpressNativeAdData implements ExpressNativeAdData {
    public final MGExpressNativeAd mPlatform;
    public final NativeAdData mNativeAdData;
    public ExpressNativeView mView;
    public MGExpressAd.ExpressAdInteractCallback mCallback;

    public AdxExpressNativeAdData(MGExpressNativeAd platform, Context context, NativeAdData nativeAdData) {
        mPlatform = platform;
        mNativeAdData = nativeAdData;
        mView = new ExpressNativeView(context);
        mView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView != null && mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mPlatform.callEventToPlatform(16, -1, "", AdxExpressNativeAdData.this);
            }
        });
    }

    @Override
    public View getExpressNativeAdView() {
        return mView;
    }

    @Override
    public int getAdPatternType() {
        return mNativeAdData.getAdType();
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        mCallback = callback;
    }

    @Override
    public void render() {
        if (mView == null) {
            mPlatform.callEventToPlatform(4099, 2700, "the ad is destroyed", this);
            return;
        }
        mPlatform.report(4100);
        mView.render(mNativeAdData, new OnRenderListener() {
            @Override
            public void onRenderSuccess() {
                if (mView == null) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onRender();
                }
                mNativeAdData.bindAdToView(mView, Collections.<View>singletonList(mView), null, new NativeAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        mPlatform.callEventToPlatform(8, -1, "", AdxExpressNativeAdData.this);
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg) {
                        mPlatform.callEventToPlatform(4099, 2600, errorCode + " " + errorMsg, AdxExpressNativeAdData.this);
                    }

                    @Override
                    public void onAdShow() {
                        mPlatform.callEventToPlatform(4, -1, "", AdxExpressNativeAdData.this);
                    }
                });
            }

            @Override
            public void onRenderFailed() {
                if (mCallback != null) {
                    mCallback.onRenderFailed(2700, "ad images could not be loaded");
                }
                mPlatform.callEventToPlatform(4099, 2700, "ad images could not be loaded", AdxExpressNativeAdData.this);
            }
        });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
