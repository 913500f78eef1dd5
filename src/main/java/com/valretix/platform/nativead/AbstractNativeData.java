package com.valretix.platform.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.NativeData;

/**
 * Base of the native platforms' ad items: each platform wraps its SDK's ad in one of these and
 * hands the list out with event 2.
 */
public abstract class AbstractNativeData implements NativeData {
    private static final String GDT_AD_CONTAINER = "com.qq.e.ads.nativ.widget.NativeAdContainer";

    /**
     * Takes away the wrapper a GDT self-rendered ad put around the container's first child (the
     * GDT SDK binds only to its own container), so another platform binds to the app's view.
     */
    public void checkRemoveGDTView(ViewGroup container) {
        View child = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        if (child instanceof ViewGroup && GDT_AD_CONTAINER.equals(child.getClass().getName())) {
            ViewGroup wrapper = (ViewGroup) child;
            View content = wrapper.getChildCount() > 0 ? wrapper.getChildAt(0) : null;
            wrapper.removeAllViews();
            container.removeView(wrapper);
            if (content != null) {
                container.addView(content, 0);
            }
        }
    }
}
