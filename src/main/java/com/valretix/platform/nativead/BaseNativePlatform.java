package com.valretix.platform.nativead;

import android.app.Activity;
import android.view.View;

import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.platform.base.BasicPlatform;

import java.util.Map;

/**
 * A native platform of the first generation: preload caches an ad in NativeCacheManager, show
 * binds it to the app's view, click and unbindView pass the user's actions to the platform.
 */
public abstract class BaseNativePlatform extends BasicPlatform<Activity> {
    public abstract void preload();

    public abstract void show(NativeAdBeanPro bean, View view);

    public abstract void click(View view, NativeAdBeanPro bean);

    public void click(View view, Map<String, Float> touchPoints, NativeAdBeanPro bean) {
        click(view, bean);
    }

    public abstract void unbindView(View view, NativeAdBeanPro bean);

    @Override
    public int getPlatformType() {
        return 5;
    }
}
