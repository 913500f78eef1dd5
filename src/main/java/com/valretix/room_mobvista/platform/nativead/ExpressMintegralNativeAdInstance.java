/*
 * Wraps one Mintegral campaign as an express native ad. The constructor builds a layout view from
 * ExpressNativeViewFactory and wires up its render, close and media-click callbacks. The caller
 * sets an interaction callback, which is stored here and also registered with the adapter under
 * the same campaign. The caller then calls render(), which registers the view and its clickable
 * views with the adapter before drawing. View callbacks are re-posted through MainThreadScheduler
 * before they reach the interaction callback or the AdEventListener. destroy() unregisters the
 * view and the callback from the adapter and drops the view.
 */
package com.valretix.room_mobvista.platform.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.Campaign;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

/**
 * Final Mobvista native ad implementation of Valretix native ad
 *
 */
class ExpressMintegralNativeAdInstance implements ExpressNativeAdData {

    /**
     * Log tag carries the campaign id so log lines from several instances can be told apart.
     */
    private final String TAG;

    private int mtgAdSourceType;
    private Activity mActivity;
    private IExpressNativeView<Campaign> mintegralNativeView;

    private Campaign mtgCampaign;
    private MGExpressAd.ExpressAdInteractCallback mNativeAdInteractionListener;
    private int mExpressPatternType;
    private AdEventListener mAdEventListener;
    private ExpressMintegralNativeAdAdapter nativeAdAdapter;
    /**
     * Guards the AdEvent(3) report so repeated render() calls emit it at most once per instance.
     */
    private boolean callSdkShow = false;

    ExpressMintegralNativeAdInstance(ExpressMintegralNativeAdAdapter nativeAdAdapter, Campaign campaign,
            AdEventListener eventListener) {
        this.TAG = "ValretixAds_ExpressMintegralNativeAdInstance#" + (campaign != null ? campaign.getId() : null);
        this.nativeAdAdapter = nativeAdAdapter;
        this.mtgCampaign = campaign;
        this.mAdEventListener = eventListener;
        // The activity must be read from the adapter before createExpressView, which hands it to
        // the factory; the campaign's type is cached as the value getAdPatternType returns.
        mActivity = nativeAdAdapter.getActivity();
        mtgAdSourceType = this.mtgCampaign.getType();

        createExpressView(nativeAdAdapter);
    }

    private void createExpressView(ExpressMintegralNativeAdAdapter nativeAdAdapter) {

        // The layout is chosen by mExpressPatternType as it stands at this point; values the
        // factory does not know fall back to its default view.
        mintegralNativeView = ExpressNativeViewFactory.createNativeView(mActivity, mExpressPatternType);
        mintegralNativeView.setOnRenderListener(new OnRenderListener() {
            @Override
            public void onRenderSuccess() {
                // A successful render reports onRender and then onShow, in that order, on the
                // scheduler; nothing is reported if no interaction callback has been set yet.
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        // call render and sdk show
                        if (mNativeAdInteractionListener != null) {
                            mNativeAdInteractionListener.onRender();
                            mNativeAdInteractionListener.onShow();
                        }
                    }
                });
            }

            @Override
            public void onRenderFail(int errorCode, final String msg) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mNativeAdInteractionListener != null) {
                            // The view's own errorCode is not passed on: here callers see 1003
                            // with the view's message.
                            mNativeAdInteractionListener.onRenderFailed(1003, msg);
                        }
                    }
                });
            }
        });
        mintegralNativeView.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose(View view) {
                LogUtil.d("[Mintegral] express native ad #onClose");
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Detaches the view from whatever ViewGroup holds it. Any throwable here
                        // is printed, including one from a view already cleared by destroy(), and
                        // the close callbacks still run.
                        try {
                            View v = mintegralNativeView.getView();
                            if (v.getParent() instanceof ViewGroup) {
                                ViewGroup parent = (ViewGroup) v.getParent();
                                parent.removeView(v);
                            }
                        }catch(Throwable throwable){
                            throwable.printStackTrace();
                        }
                        if (mNativeAdInteractionListener != null) {
                            mNativeAdInteractionListener.onClose();
                        }
                        if (mAdEventListener != null) {
                            mAdEventListener.onEvent(new AdEvent(6));
                        }
                    }
                });

            }
        });

        // Media clicks from the view go to the adapter with this instance's campaign, not with the
        // object the view passes in.
        mintegralNativeView.setOnMediaViewClickListener(new OnMediaViewClickListener() {
            @Override
            public void onClick(Object media) {
                if (null != nativeAdAdapter) {
                    nativeAdAdapter.onNativeAdMediaViewClick(mtgCampaign);
                }
            }

        });
    }

    @Override
    public View getExpressNativeAdView() {
        return mintegralNativeView.getView();
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener) {
        // Need register listener to adapter, keep listener consistent
        mNativeAdInteractionListener = listener;

        // Passing null stores null here, which silences the render and close callbacks above, and
        // it is also handed to the adapter for this campaign.
        nativeAdAdapter.registerInteractionListener(mtgCampaign, listener);
    }

    @Override
    public int getAdPatternType() {
        return mtgAdSourceType;
    }

    @Override
    public void render() {

        try {
            // The view is drawn only when the adapter accepts the view and its clickable list. On
            // that path, render failures arrive through the view's own listener rather than the
            // fallback below.
            if (nativeAdAdapter.registerView(mintegralNativeView.getView(), mintegralNativeView.getClickableViewList(),
                    mtgCampaign)) {
                MainThreadScheduler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mintegralNativeView.render(mtgCampaign);
                        // callSdkShow is set inside the UI runnable, so the event fires after the
                        // first accepted draw even if render() is called again.
                        if (!callSdkShow) {
                            callSdkShow = true;
                            if (mAdEventListener != null) {
                                mAdEventListener.onEvent(new AdEvent(3));
                            }
                        }
                    }
                });
                // Returning here skips the onRenderFailed fallback, which both the
                // rejected-registration path and the exception path fall through to.
                return;
            } else {
                LogUtil.e(TAG,
                        "[Mintegral] express native ad render fail, reason : register view failed");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.e(TAG,
                    "[Mintegral] express native ad render fail: " + throwable);
        }

        if (mNativeAdInteractionListener != null) {
            mNativeAdInteractionListener
                    .onRenderFailed(1003, "[Mintegral] Express native view register view fail.");
        }
    }

    @Override
    public void destroy() {
        // The adapter is unregistered before the view is destroyed because it needs the same view
        // reference; nulling the field makes a second destroy() skip this block.
        if (mintegralNativeView != null) {
            if (nativeAdAdapter != null) {
                nativeAdAdapter.unregisterView(mintegralNativeView.getView(), mtgCampaign);
            }
            mintegralNativeView.destroy();
            mintegralNativeView = null;
        }
        // The interaction callback is dropped from the adapter even when the view was already
        // gone.
        if (nativeAdAdapter != null) {
            nativeAdAdapter.unregisterInteractionListener(mtgCampaign);
        }
        mActivity = null;
    }

}
