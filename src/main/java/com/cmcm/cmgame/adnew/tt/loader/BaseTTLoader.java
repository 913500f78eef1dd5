/*
 * Shared base for the loaders built by TTLoaderFactory. It fixes the source name to 穿山甲, and each
 * subclass passes an AdSlot and its own listener to a TTAdNative obtained here.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.source.AdSource;

public abstract class BaseTTLoader extends BaseAdLoader {


    public BaseTTLoader(@NonNull Activity activity, @NonNull AdConfig adConfig,
            AdSource adSource, @Nullable IAdLoadListener adListener, @Nullable AdParams adParams) {
        super(activity, adConfig, adSource, adListener, adParams);
    }

    /**
     * This asks the SDK ad manager on every call and passes applicationContext rather than the
     * activity.
     */
    public TTAdNative createDefaultTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(applicationContext);
    }

    @Override
    public String getAdSourceName() {
        return "穿山甲";
    }
}
