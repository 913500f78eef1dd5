// Stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator), which no registry
// serves: forwards a ViewPager's page changes to the indicator through the project's own copy.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator magicIndicator, ViewPager viewPager) {
        com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
