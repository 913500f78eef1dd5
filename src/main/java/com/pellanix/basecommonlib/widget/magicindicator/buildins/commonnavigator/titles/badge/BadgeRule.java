package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge;

/** Where a badge goes on one axis: an anchor and an offset from it in pixels. */
public class BadgeRule {

    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }
}
