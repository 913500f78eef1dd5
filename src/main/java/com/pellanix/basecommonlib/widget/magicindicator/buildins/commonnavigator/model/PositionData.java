package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model;

/** Where a tab title sits in the strip. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
