/*
 * Keeps the base title selection behavior and swaps the tab's background drawable. The selected
 * background comes from this module's resources, and the deselected background comes from the
 * forum module's resources.
 */
package com.torvenix.pellanix.widget.CustomMagicIndicator;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmSimplePagerTitleView;

import android.content.Context;

import com.torvenix.pellanix.help.R;

public class PlayOnlineRankPagerTitleView extends BmSimplePagerTitleView {

    public PlayOnlineRankPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The super call runs first, so the base styling is applied before the background is
        // replaced.
        super.onSelected(index, totalCount);
        setBackground(getResources().getDrawable(R.drawable.gift_tab_select_bg));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f8f8_r16));
    }
}
