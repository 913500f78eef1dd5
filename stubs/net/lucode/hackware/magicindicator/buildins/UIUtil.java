// Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator), which no registry
// serves: converts dp to pixels with the screen's density, as the library's helper does.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
