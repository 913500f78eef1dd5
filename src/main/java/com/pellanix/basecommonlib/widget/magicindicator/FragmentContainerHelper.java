package com.pellanix.basecommonlib.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Makes a MagicIndicator follow fragments switched without a ViewPager: a switch selects the tab. */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrolled(selectedIndex, 0, 0);
        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        lastSelectedIndex = selectedIndex;
    }
}
