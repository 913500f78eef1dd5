package com.pellanix.basecommonlib.widget.magicindicator.abs;

/** What a MagicIndicator shows: it follows the pages as they scroll and change. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
