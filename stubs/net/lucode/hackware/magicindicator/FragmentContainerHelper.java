// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), which no
// registry serves: makes the attached indicators (the project's own copy,
// com.pellanix.basecommonlib.widget.magicindicator) follow fragments switched without a ViewPager; a
// switch selects that tab on each of them.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** Without a pager there is no scroll to show, so smooth and instant switches look the same. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        for (MagicIndicator magicIndicator : magicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
            magicIndicator.onPageScrolled(selectedIndex, 0, 0);
            magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        lastSelectedIndex = selectedIndex;
    }
}
