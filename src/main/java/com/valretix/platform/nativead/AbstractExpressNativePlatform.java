package com.valretix.platform.nativead;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;

import java.util.ArrayList;
import java.util.List;
import com.valretix.platform.base.BasicPlatform;

/**
 * An express (template) native platform: loadAd loads the ads the slot asks for; event 2 carries
 * the list of ExpressNativeAdData.
 */
public abstract class AbstractExpressNativePlatform<Data> extends BasicPlatform<Activity> {
    public AdSlot mSlot;
    /** The ads of the last load, handed out with event 2. */
    public List<Data> mNativeADData = new ArrayList<>();

    public abstract void loadAd();

    @Override
    public int getPlatformType() {
        return 11;
    }

    public void setSlot(AdSlot slot) {
        mSlot = slot;
    }

    @SuppressWarnings("unchecked")
    public void setNativeADData(List<? extends Data> data) {
        mNativeADData = (List<Data>) data;
    }

    public List<Data> getNativeADData() {
        return mNativeADData;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }
}
