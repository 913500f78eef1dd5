package com.valretix.room.mobvista.nativead.data;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.Campaign;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;
import com.valretix.room.mobvista.platform.nativead.ExpressMintegralNativeAdAdapter;
import com.valretix.room.mobvista.platform.nativead.ExpressNativeViewFactory;
import com.valretix.room.mobvista.platform.nativead.IExpressNativeView;

/**
 * One Mintegral template ad: a campaign drawn in the default express view. Its show, close and
 * failures go to the adapter as events 4, 16 and 4099 with this object as params; clicks reach the
 * adapter through the SDK (onAdClick) or the media view.
 */
public class MintegralCampaignAd implements ExpressNativeAdData {
    public static final String TAG = "ValretixAds_MintegralCampaignAd";
    public final ExpressMintegralNativeAdAdapter mAdapter;
    public final Campaign mCampaign;
    public IExpressNativeView<Campaign> mNativeView;
    public MGExpressAd.ExpressAdInteractCallback mCallback;

    public MintegralCampaignAd(ExpressMintegralNativeAdAdapter adapter, Campaign campaign) {
        mAdapter = adapter;
        mCampaign = campaign;
        mNativeView = ExpressNativeViewFactory.createNativeView(adapter.getContext(), ExpressNativeViewFactory.TYPE_CORE_ICON_VIEW);
        mNativeView.setOnRenderListener(new OnRenderListener() {
            @Override
            public void onRenderSuccess() {
                if (mCallback != null) {
                    mCallback.onRender();
                }
                mAdapter.callEventToPlatform(4, -1, "", MintegralCampaignAd.this);
            }

            @Override
            public void onRenderFail(int errorCode, String msg) {
                if (mCallback != null) {
                    mCallback.onRenderFailed(1003, msg);
                }
                mAdapter.callEventToPlatform(4099, 2700, errorCode + " " + msg, MintegralCampaignAd.this);
            }
        });
        mNativeView.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose(View view) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mAdapter.callEventToPlatform(16, -1, "", MintegralCampaignAd.this);
            }
        });
        mNativeView.setOnMediaViewClickListener(new OnMediaViewClickListener() {
            @Override
            public void onClick(Object media) {
                mAdapter.onNativeAdMediaViewClick(mCampaign);
            }
        });
    }

    @Override
    public View getExpressNativeAdView() {
        return mNativeView == null ? null : mNativeView.getView();
    }

    @Override
    public int getAdPatternType() {
        return mCampaign.getType();
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        mCallback = callback;
        mAdapter.registerInteractionListener(mCampaign, this);
    }

    @Override
    public void render() {
        if (mNativeView == null) {
            mAdapter.callEventToPlatform(4099, 2700, "the ad is destroyed", this);
            return;
        }
        mAdapter.report(4100);
        if (!mAdapter.registerView(mNativeView.getView(), mNativeView.getClickableViewList(), mCampaign)) {
            LogUtil.e(TAG, "[Mintegral] express native ad render fail, reason : register view failed");
            if (mCallback != null) {
                mCallback.onRenderFailed(1003, "[Mintegral] Express native view register view fail.");
            }
            mAdapter.callEventToPlatform(4099, 1003, "register view failed", this);
            return;
        }
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeView != null) {
                    mNativeView.render(mCampaign);
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (mNativeView != null) {
            mAdapter.unregisterView(mNativeView.getView(), mCampaign);
            mNativeView.destroy();
            mNativeView = null;
        }
        mAdapter.unregisterInteractionListener(mCampaign);
    }
}
