// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's frame a self-rendered ad is bound to: it wraps the app's ad view. */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
