package com.valretix.room.gdt.nativead.data;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.valretix.room.gdt.platform.nativead.FixedGDTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One GDT self-rendered ad: its texts and pictures, and the binding that wraps the app's ad view in
 * the SDK's container. Its show, click and errors go to the platform as events 4, 8 and 4099 with
 * this object as params; while bound it is in the platform's showing list, which follows the host
 * activity's lifecycle.
 */
public class FixedGDTNativeAdData extends AbstractNativeData {
    public final FixedGDTNativeAd mPlatform;
    public final NativeUnifiedADData mRealADData;

    public FixedGDTNativeAdData(FixedGDTNativeAd platform, NativeUnifiedADData realADData) {
        mPlatform = platform;
        mRealADData = realADData;
    }

    public NativeUnifiedADData getUnifiedAd() {
        return mRealADData;
    }

    @Override
    public List<String> getImageUrlList() {
        return mRealADData.getImgList();
    }

    @Override
    public String getImageUrl() {
        return mRealADData.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        return mRealADData.getIconUrl();
    }

    @Override
    public String getTitle() {
        return mRealADData.getTitle();
    }

    @Override
    public String getDescription() {
        return mRealADData.getDesc();
    }

    @Override
    public String getActionText() {
        return "查看详情";
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    /** The SDK's pattern (1 large picture, 2 video, 3 three pictures, 4 small picture) in the aggregator's numbers. */
    @Override
    public int getAdType() {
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
    public void bindAdToView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             MGNativeAd.NativeAdInteractCallback callback) {
        if (container == null || container.getChildCount() <= 0) {
            mPlatform.callEventToPlatform(4099, 4001, "The ads view container has not children.", this);
            return;
        }
        View child = container.getChildAt(0);
        NativeAdContainer gdtContainer;
        if (child instanceof NativeAdContainer) {
            gdtContainer = (NativeAdContainer) child;
        } else {
            container.removeView(child);
            gdtContainer = new NativeAdContainer(container.getContext());
            gdtContainer.addView(child);
            container.addView(gdtContainer, 0);
        }
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        views.add(gdtContainer);
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        mPlatform.report(4100);
        synchronized (mPlatform.mShowingAdData) {
            if (!mPlatform.mShowingAdData.contains(this)) {
                mPlatform.mShowingAdData.add(this);
            }
        }
        mRealADData.bindAdToView(container.getContext(), gdtContainer, null, views);
        mRealADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                mPlatform.callEventToPlatform(4, -1, "", FixedGDTNativeAdData.this);
            }

            @Override
            public void onADClicked() {
                mPlatform.callEventToPlatform(8, -1, "", FixedGDTNativeAdData.this);
            }

            @Override
            public void onADError(AdError error) {
                mPlatform.callEventToPlatform(4099, 2600, error.getErrorCode() + " " + error.getErrorMsg(), FixedGDTNativeAdData.this);
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    @Override
    public void release() {
        synchronized (mPlatform.mShowingAdData) {
            mPlatform.mShowingAdData.remove(this);
        }
        mRealADData.destroy();
    }
}
