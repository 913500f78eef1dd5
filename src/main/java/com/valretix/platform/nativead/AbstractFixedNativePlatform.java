package com.valretix.platform.nativead;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.platform.base.BasicPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * A native platform: loadAd loads the ads the slot asks for; event 2 carries the list of
 * NativeData.
 */
public abstract class AbstractFixedNativePlatform extends BasicPlatform<Activity> {
    public AdSlot mSlot;

    public abstract void loadAd();

    @Override
    public int getPlatformType() {
        return 10;
    }

    public void setAdSlot(AdSlot slot) {
        mSlot = slot;
    }

    /** The ads of the last load, handed out with event 2. */
    public List<?> mNativeADData = new ArrayList<>();

    public void setNativeADData(List<?> data) {
        mNativeADData = data;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }
}
