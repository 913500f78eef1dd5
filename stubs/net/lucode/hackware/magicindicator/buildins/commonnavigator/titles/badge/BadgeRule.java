// Stand-in for MagicIndicator's BadgeRule (net.lucode.hackware.magicindicator), which no registry
// serves: the project's own copy's badge placement, taking the library's anchor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule extends com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule {
    public BadgeRule(BadgeAnchor anchor, int offset) {
        super(com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.valueOf(anchor.name()), offset);
    }
}
