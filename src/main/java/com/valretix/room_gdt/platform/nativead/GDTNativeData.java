/*
 * Wraps one NativeUnifiedADData from the GDT SDK behind the platform's AbstractNativeData, giving
 * empty values when the wrapped object is null. The getters pass title, description and image data
 * through, while getAdType maps the SDK pattern type onto the platform's own numbers. bindAdToView
 * checks the container, makes sure its first child sits inside an SDK NativeAdContainer, binds it
 * with the click views, and then relays exposure, click and error events both to the
 * AdEventListener as AdEvent codes and to the caller's interaction callback.
 */
package com.valretix.room_gdt.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * GDT 原生广告数据
 */
class GDTNativeData extends AbstractNativeData {

    private NativeUnifiedADData mRealADData;
    /**
     * May be null; every event send checks it first.
     */
    private AdEventListener eventListener;

    GDTNativeData(AdEventListener eventListener, NativeUnifiedADData realADData) {
        this.eventListener = eventListener;
        mRealADData = realADData;
    }

    /**
     * 获取原始的广告数据对象
     */
    NativeUnifiedADData getRealAdData() {
        return mRealADData;
    }

    @Override
    public List<String> getImageUrlList() {
        // A null wrapped ad gives null here but empty strings in the string getters.
        if (mRealADData == null) {
            return null;
        }
        return mRealADData.getImgList();
    }

    @Override
    public String getImageUrl() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getIconUrl();
    }

    @Override
    public String getTitle() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getTitle();
    }

    @Override
    public String getDescription() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getDesc();
    }

    @Override
    public String getActionText() {
        // Fixed action text for every ad.
        return "查看详情";
    }

    @Override
    public Bitmap getAdLogo() {
        // No logo bitmap is supplied.
        return null;
    }

    @Override
    public int getAdType() {
        if (mRealADData == null) {
            return 0;
        }
        // Pattern 1 maps to 2, 2 to 4, 3 to 3 and 4 to 1; any other pattern, like a null ad, gives
        // 0.
        switch (mRealADData.getAdPatternType()) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void bindAdToView(NativeAdContainer container,
                             final List<View> clickViews,
                             List<View> creativeViews,
                             final MGNativeAd.NativeAdInteractCallback interactionListener) {
        // Each failed check sends an AdEvent with code -1 and the same AdError to the interaction
        // callback, then returns before anything is bound; a container that is attached but not
        // shown also fails here.
        if (container == null || !container.isShown()) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, GDTNativeData.this, new AdError(4001, "Native ads view container is null or invisible.")));
            }
            callErrorCallback(interactionListener, new AdError(4001, "Native ads view container is null or invisible."));
            return;
        }
        // Only the first child gets wrapped, so the container must already hold the ad layout.
        if (container.getChildCount() <= 0) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(4001, "The ads view container has not children.")));
            }
            callErrorCallback(interactionListener, new AdError(4001, "The ads view container has not children."));
            return;
        }
        if (mRealADData == null) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(-1, "Unknown error!")));
            }
            callErrorCallback(interactionListener, new AdError(-1, "Unknown error!"));
            return;
        }
        View childView = container.getChildAt(0);
        com.qq.e.ads.nativ.widget.NativeAdContainer gdtADContainer;
        // A plain first child is moved into a new SDK container that is put back at index 0,
        // keeping its place; a repeated bind finds the wrapper and reuses it.
        if (!isGDTADContainer(childView)) {
            LogUtil.d("不是GDTADContainer, 添加...");
            container.removeView(childView);
            gdtADContainer = new com.qq.e.ads.nativ.widget.NativeAdContainer(container.getContext());
            gdtADContainer.addView(childView);
            container.addView(gdtADContainer, 0);
        } else {
            LogUtil.d("已经是GDTADContainer, 不进行操作...");
            gdtADContainer = (com.qq.e.ads.nativ.widget.NativeAdContainer) childView;
        }

        // The wrapper and the creative views are appended to the caller's own clickViews list;
        // when clickViews is null the creative views are not registered either.
        if (clickViews != null) {
            clickViews.add(gdtADContainer);
            if (creativeViews != null) {
                clickViews.addAll(creativeViews);
            }
        }

        if (eventListener != null) {
            // Event 3 is sent before the SDK bind, even if the bind later reports an error.
            eventListener.onEvent(new AdEvent(3, this));
        }

        mRealADData.bindAdToView(container.getContext(), gdtADContainer, (FrameLayout.LayoutParams) null, clickViews);
        // The listener is set after binding; exposure sends event 4 and click event 5, each
        // followed by the matching interaction callback.
        mRealADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "开始展示！");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(4, GDTNativeData.this));
                }
                callShowAdCallback(interactionListener);
            }

            @Override
            public void onADClicked() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "点击了广告！");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(5, GDTNativeData.this));
                }
                callClickAdCallback(interactionListener);
            }

            @Override
            public void onADError(com.qq.e.comm.util.AdError adError) {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "出错了！");
                if (eventListener != null) {
                    // The SDK error is turned into the platform AdError, keeping its code and
                    // message for both the listener and the callback.
                    eventListener.onEvent(new AdEvent(-1, GDTNativeData.this, new AdError(adError.getErrorCode(), adError.getErrorMsg())));
                }
                callErrorCallback(interactionListener, new AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
                // Status changes are only logged; nothing is forwarded.
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "状态变化！");
            }
        });

    }
}
