/*
 * Loads feed ads from KsAdSDK for one configured block and wraps each result in a
 * KuaiShouTeamplateAdData. loadAd validates its inputs, moves the status to 1 and reports "03",
 * then builds a KsScene from the slot size and count and hands the request to a ProxyLoadListener.
 * That listener turns SDK errors and results into AdEvents for the framework listener, and stores
 * the wrapped ads with setNativeADData. The activity captured in loadAd is shared, weakly, with
 * the load callback, which needs it to create each feed view. Interaction callbacks are attached
 * later through registerInteractionListener, which wraps them so events are reported before the
 * caller hears of them.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * KuaishouTemplateAd
 */
@SuppressWarnings("all")
@IChannel(key = "Kuaishou", type = "Template")
public class KuaiShouTemplateAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_KuaiShouTemplateAd";

    /**
     * Written by each loadAd and read in onFeedAdLoad, so a callback from an older request sees
     * the activity of the newest load.
     */
    WeakReference<Activity> mActivity = null;
    /**
     * Fetched again on every load after SDK init; null means the SDK gave no manager.
     */
    KsLoadManager adRequestManager;

    public KuaiShouTemplateAd(SupplierBlockInfo info) {
        super(info);
    }

    @Override
    public boolean isSupported() {
        // Loading is offered only from API level 16 upward.
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public boolean isSDKIncluded() {
        boolean is = true;
        return is;
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.1.0";
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        this.mActivity = new WeakReference<>(activity);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey()
                + "， TPBlockId=" + getThirdPartyBlockId());

        // Captured once for the validation failure below; later branches read getAdEventListener
        // again.
        AdEventListener loadListener = getAdEventListener();

        // Slot, app key and block id must all be present; otherwise the code sets status 4, sends
        // error 4001 and never touches the SDK or our block id.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (loadListener != null) {
                loadListener.onEvent(new AdEvent(2, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        // Status progression: 1 here, then 4 on any failure, or 2 followed by 3 when
        // ProxyLoadListener succeeds.
        setStatusCode(1);
        reportEvent("03");
        AdSlot.ADSize adSize = adSlot.getAdSize();
        // A slot without a size falls back to MATCH_PARENT (-1) width and WRAP_CONTENT (-2)
        // height, passed unchanged to the scene builder.
        if (adSize == null) {
            adSize = new AdSlot.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


            // The SDK is initialized with the third-party app key on every load, before the load
            // manager is requested.
            KuaiShouClient.initSDK(activity, getThirdPartyAppKey());
            adRequestManager = KsAdSDK.getLoadManager();
            if (adRequestManager != null) {
                try {
                    // A non-numeric block id such as "abc" makes Long.parseLong throw; the catch
                    // turns that, or anything thrown by the builder or loadFeedAd, into status 4
                    // and error -1.
                    KsScene scene = new KsScene.Builder(Long.parseLong(getThirdPartyBlockId()))
                            .height(adSize.getHeight())
                            .width(adSize.getWidth())
                            .adNum(adSlot.getAdCount())
                            .build();
                    // The framework listener is captured here, so replacing it later does not
                    // redirect this request's callbacks.
                    adRequestManager.loadFeedAd(scene, new ProxyLoadListener(getAdEventListener()));
                } catch (Throwable e) {
                    LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                    setStatusCode(4);
                    if (getAdEventListener() != null) {
                        getAdEventListener().onEvent(new AdEvent(2, new AdError(-1, "Unknown error for load ad: " + e.getMessage())));
                    }
                }
            } else {
                // No manager gives status 4 and error 2008.
                LogUtil.w(TAG, "KuaiShow: Ad platform is not available.");
                setStatusCode(4);
                if (getAdEventListener() != null) {
                    getAdEventListener().onEvent(new AdEvent(2, new AdError(2008, "third party instance failed")));
                }
            }



    }

    /**
     * Called from KuaiShouTeamplateAdData. ad must be non-null, and each call replaces the SDK
     * listener already set on that ad.
     */
    void registerInteractionListener(KsFeedAd ad, MGExpressAd.ExpressAdInteractCallback listener) {
        ad.setAdInteractionListener(new ProxyInteractListener(listener));
    }

    /**
     * Its callbacks run after loadAd returns, so they read the shared mActivity rather than
     * loadAd's parameter.
     */
    private class ProxyLoadListener implements KsLoadManager.FeedAdListener {

        AdEventListener mUserLoadEventListener;


        ProxyLoadListener(AdEventListener userListener) {
            mUserLoadEventListener = userListener;
        }

        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "Load ads failed");
            setStatusCode(4);
            if (mUserLoadEventListener != null) {
                // The SDK code and message are joined as "code:msg" (for example code 5 and
                // message "x" give "5:x") and wrapped in error 100103.
                mUserLoadEventListener.onEvent(new AdEvent(2, new AdError(100103, code + ":" + msg)));
            }
        }

        @Override
        public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
            // Checked before the list because every feed view needs a live activity, so even a
            // non-empty result is dropped with error 6000.
            if (mActivity == null || mActivity.get() == null) {
                LogUtil.w(TAG, "Load ads failed, the activity is destroy");
                setStatusCode(4);

                if (mUserLoadEventListener != null) {
                    mUserLoadEventListener.onEvent(new AdEvent(2, new AdError(6000, "activity have been distroy")));
                }
                return;
            }
            if (adList == null || adList.isEmpty()) {
                LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                setStatusCode(4);
                if (mUserLoadEventListener != null) {
                    mUserLoadEventListener.onEvent(new AdEvent(2, new AdError(1001, "No AD ready.")));
                }
            } else {
                LogUtil.i(TAG, "Express native ads load success : " + adList);
                List<ExpressNativeAdData> adsList = new ArrayList<>();
                for (KsFeedAd ad : adList) {
                    // Sound is enabled on every ad before its view is created.
                    ad.setVideoSoundEnable(true);

                    // This platform is passed both as owner, for interaction wiring, and as the
                    // AdEventListener, so render events come here rather than going straight to
                    // the user listener.
                    KuaiShouTeamplateAdData adData = new KuaiShouTeamplateAdData(mActivity.get(), KuaiShouTemplateAd.this, ad, ad.getFeedView(mActivity.get()), KuaiShouTemplateAd.this);
                    adsList.add(adData);
                }
                // Ads are stored before status 2 and success event 1, so a listener reacting to
                // that event can already read them.
                setNativeADData(adsList);
                setStatusCode(2);
                reportEvent("04");
                if (mUserLoadEventListener != null) {
                    mUserLoadEventListener.onEvent(new AdEvent(1, KuaiShouTemplateAd.this));
                }
                // Status 3 is set only after the listener returns, and only on this success path.
                setStatusCode(3);
            }

        }
    }

    /**
     * Each callback reports its event first and then forwards it, so the report is made even when
     * the callback is null; a dislike is reported as "07" and forwarded as onClose.
     */
    private class ProxyInteractListener implements KsFeedAd.AdInteractionListener {

        MGExpressAd.ExpressAdInteractCallback listener;

        private ProxyInteractListener(MGExpressAd.ExpressAdInteractCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "Click ads success...");
            reportEvent("06");
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "Display ads success...");
            reportEvent("05");
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onDislikeClicked() {
            LogUtil.d(TAG, "onDislikeClicked()");
            reportEvent("07");
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
