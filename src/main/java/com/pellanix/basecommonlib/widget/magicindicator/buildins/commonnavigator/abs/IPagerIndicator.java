package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the chosen tab: it moves with the pages. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
