// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator), which no
// registry serves: the project's own copy (com.pellanix.basecommonlib.widget.magicindicator) places
// the badge over the inner title; this keeps what callers read back.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class BadgePagerTitleView extends com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
        implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule xBadgeRule;
    private com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    @Override
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        this.innerPagerTitleView = innerPagerTitleView;
        super.setInnerPagerTitleView(innerPagerTitleView);
    }

    public View getBadgeView() {
        return badgeView;
    }

    @Override
    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
        super.setBadgeView(badgeView);
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    @Override
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
        super.setAutoCancelBadge(autoCancelBadge);
    }

    public com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    @Override
    public void setXBadgeRule(com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        super.setXBadgeRule(xBadgeRule);
    }

    public com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    @Override
    public void setYBadgeRule(com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        super.setYBadgeRule(yBadgeRule);
    }

    // The content is the inner title's content when it can tell it, else the whole title.
    @Override
    public int getContentLeft() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : getBottom();
    }
}
