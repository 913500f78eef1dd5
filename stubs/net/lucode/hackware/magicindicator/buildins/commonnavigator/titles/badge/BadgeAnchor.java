// Stand-in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator), which no registry
// serves: what a badge's offset is measured from (the title's edges, or its text's edges).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM, CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM
}
