/*
 * Supplies the tab strip of BmAppGmDetailActivity: one title view per entry in activity.titles, an
 * optional count badge from activity.number, and a fixed-width underline indicator. It reads the
 * activity's titles, number, app and homeDetailVp fields, so titles must be filled before the
 * navigator asks for views. A tap on a title logs an analytics event and then moves the ViewPager
 * to that page.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.torvenix.basecommonres.R;
import com.tendcloud.tenddata.TCAgent;

class BmAppGmDetailActivityClosure2 extends CommonNavigatorAdapter {
    final BmAppGmDetailActivity activity;

    BmAppGmDetailActivityClosure2(BmAppGmDetailActivity activity) {
          this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list means no tabs, so the navigator builds nothing instead of failing.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        int padding;
        // Four or more tabs get narrower side padding so the strip fits. With 3 titles each side
        // is 30dp; with 4 or more it is 23dp.
        if (activity.titles.size() >= 4) {
            padding = UIUtil.dip2px(context, 23);
        } else {
            padding = UIUtil.dip2px(context, 30);
        }
        simplePagerTitleView.setPadding(padding, 0, padding, 0);
        simplePagerTitleView.setText(activity.titles.get(position));
        // The normal and selected colours come from two different resource packages.
        // ColorTransitionPagerTitleView blends between them while the page scrolls.
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_909090));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, com.torvenix.forum.R.color.color_323232));
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        // The position is captured per view, so each tab logs its own title and jumps to its own
        // page. The event label is the app name and the tab title joined by "-".
        simplePagerTitleView.setOnClickListener(v -> {
            TCAgent.onEvent(activity, "应用详情-切换页点击",  activity.app.getName() + "-" + activity.titles.get(position));
            activity.homeDetailVp.setCurrentItem(position);
        });
        badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);

        // A badge is shown only when number is non-null and its entry is neither empty nor "0".
        // For example, "0" shows no badge and "12" shows "12". When number is non-null it must
        // hold an entry for every title position, or get(position) throws.
        if (activity.number != null && !TextUtils.isEmpty(activity.number.get(position)) && !TextUtils.equals("0", activity.number.get(position))) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(com.torvenix.pellanix.help.R.layout.elliptical_bubble_layout, null);
            textView.setText(activity.number.get(position));
            badgeTitleView.setBadgeView(textView);
            // Places the bubble 3dp to the left of the title's right edge and 5dp above its top
            // edge, so it overlaps the corner of the text.
            badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
            badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
            // Keeps the badge visible after the tab is selected, instead of removing it on
            // selection.
            badgeTitleView.setAutoCancelBadge(false);
        }

        return badgeTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(10);
        // MODE_EXACTLY makes the line the fixed 30dp set below, whatever the title width. The
        // round radius of 10 is in pixels, not dp.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setColors(ContextCompat.getColor(activity, R.color.main_color));
        return indicator;
    }
}
