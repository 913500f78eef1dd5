package com.valretix.room.valretix.platform;

import android.app.Activity;

import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.adx.comm.pi.BVI;
import com.valretix.room.valretix.platform.banner.BannerView;
import com.valretix.room.valretix.platform.banner.BannerViewImpl;

/**
 * Hands the ADX views their delegates.
 */
public class MGADManager {
    private static final MGADManager INSTANCE = new MGADManager();

    public static MGADManager getInstance() {
        return INSTANCE;
    }

    public BVI getBannerViewDelegate(BannerView bannerView, Activity activity, String appKey, String blockId, BannerAdListener listener) {
        return new BannerViewImpl(bannerView, activity, appKey, blockId, listener);
    }
}
