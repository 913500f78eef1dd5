package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs;

/** A tab title: told when it is chosen or left, and how far a scroll has moved into or out of it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
