/*
 * Loads a QYS native ad and shows it through the express-native platform. loadAd checks the slot,
 * app key and third-party block id, starts the controller, builds a LinearLayout sized from the
 * slot and asks the SDK for an ad using the two ids split from the block id. On success the load
 * container becomes the show container, and one QYSTemplateData wrapping this platform is
 * published. Every load failure sets status 4 and sends event 2. onRender and getAdView depend on
 * that success, and later display, click and close callbacks go to the listener given to
 * setInteractListener.
 */
package com.valretix.room_qys.platfom.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.calsator.libs.open.QYNativeAd;
import com.calsator.libs.open.QYNativeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@IChannel(key = "QYS", type = "Template")
public class QYSTemplate extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    private static final String TAG = "ValretixAds_QYSTemplate";
    /**
     * Written by createContainer on each load.
     */
    private WeakReference<Activity> mActivity;
    private AdEventListener eventListener;

    private QYNativeAd ad;
    /**
     * A new container is made on every load; it only becomes adContainerForShow in onAdSuccess.
     */
    private ViewGroup adContainerForLoad;
    /**
     * Null until the first load succeeds, so getAdView and onRender depend on a prior success.
     */
    private ViewGroup adContainerForShow;
    /**
     * Each SDK display, click and close callback checks this for null, so it may be set before or
     * after the load.
     */
    MGExpressAd.ExpressAdInteractCallback interactionListener;

    public QYSTemplate(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey() + "\uff0c TPBlockId="
                + getThirdPartyBlockId());
        // Read after super.loadAd; it may be null, so each send below is guarded.
        eventListener = getAdEventListener();
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils
                .isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() +
                    "thirdBlockId=" + getThirdPartyBlockId() + "]");
            // Status 4 marks a failed load on every failure path in this class.
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(
                        new AdEvent(2, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        // Runs before the block id split, so the controller is started even when the split check
        // then fails.
        QYSController.getInstance().init(activity, getThirdPartyAppKey());
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        AdSlot.ADSize acceptedSize = adSlot.getAdSize();
        // With no size on the slot, the container fills the parent's width and wraps its content's
        // height.
        createContainer(activity, acceptedSize == null ?
                new AdSlot.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                acceptedSize);

        // The third-party block id carries two comma-separated ids
        String[] blockIds = getThirdPartyBlockId().split(",");
        // Only two parts of the split are used. An id with no comma sets status 4 and reports
        // error 4001.
        if (blockIds.length < 2) {
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(
                        new AdEvent(2, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        ad = new QYNativeAd(activity, blockIds[0], blockIds[1], new QYNativeListener() {
            @Override
            public void onAdSuccess() {
                // Clearing the load reference hands the container over, so the next load builds a
                // fresh one.
                adContainerForShow = adContainerForLoad;
                adContainerForLoad = null;
                LogUtil.d(TAG, "onAdSuccess: ");
                List<ExpressNativeAdData> list = new ArrayList<>();
                list.add(new QYSTemplateData(QYSTemplate.this));
                setNativeADData(list);
                // Status is 2 while the listener handles event 1 and becomes 3 only after it
                // returns.
                setStatusCode(2);
                reportEvent("04");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(1, QYSTemplate.this));
                }
                setStatusCode(3);
            }

            @Override
            public void onAdError(int code, String msg) {
                LogUtil.w(TAG, "Load ads failed. " + code + " " + msg);
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(1001, code + ":" + msg)));
                }
            }

            @Override
            public void onAdReady() {
                LogUtil.d(TAG, "Display ads success...");
                reportEvent("05");
                if (interactionListener != null) {
                    interactionListener.onShow();
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.d(TAG, "Click ads success...");
                reportEvent("06");
                if (interactionListener != null) {
                    interactionListener.onClick();
                }
            }

            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "Close ads success...");
                reportEvent("07");
                if (interactionListener != null) {
                    interactionListener.onClose();
                }
            }
        });
        ad.loadAd();
    }

    /**
     * Requires a successful loadAd, since eventListener, ad and adContainerForShow are used
     * unguarded; event 3 is sent before the SDK draws into the container.
     */
    public void onRender() {
        eventListener.onEvent(new AdEvent(3));
        ad.showAd(adContainerForShow);
    }

    public View getAdView() {
        return adContainerForShow;
    }

    public void setInteractListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback) {
        this.interactionListener = expressAdInteractCallback;
    }

    private void createContainer(Activity activity, AdSlot.ADSize mAdSize) {
        mActivity = new WeakReference<>(activity);
        adContainerForLoad = new LinearLayout(activity);
        // Width and height go straight into LayoutParams, so they may be pixel sizes or
        // MATCH_PARENT/WRAP_CONTENT.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(mAdSize.getWidth(),
                mAdSize.getHeight());
        adContainerForLoad.setLayoutParams(linearLayoutParams);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.1.5";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

}
