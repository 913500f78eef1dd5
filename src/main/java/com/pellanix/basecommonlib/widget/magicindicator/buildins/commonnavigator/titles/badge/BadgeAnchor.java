package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge;

/** What a badge is placed against: an edge of the title view or of its text. */
public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM, CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM
}
