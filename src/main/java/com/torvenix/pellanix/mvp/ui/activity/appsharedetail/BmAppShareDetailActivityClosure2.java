/*
 * Builds the tab strip of BmAppShareDetailActivity: one title view per entry in the activity's
 * titles, an optional count bubble taken from number, and a fixed-size underline indicator. It
 * reads titles, number, app and homeDetailVp from the activity each time it builds a view, so
 * those fields must be set before the navigator asks for views. Tapping a title records an
 * analytics event and moves homeDetailVp to that index.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmAppDetailTransitionPagerTitleView;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmSimplePagerTitleView;
import com.torvenix.basecommonres.R;
import com.tendcloud.tenddata.TCAgent;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class BmAppShareDetailActivityClosure2 extends CommonNavigatorAdapter {

    final BmAppShareDetailActivity activity;

    BmAppShareDetailActivityClosure2(BmAppShareDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs instead of failing.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        BmSimplePagerTitleView simplePagerTitleView = new BmAppDetailTransitionPagerTitleView(context);
        // Four or more tabs get 23dp of side padding and fewer get 30dp; for example, three titles
        // give 30dp on each side.
        int padding  = activity.titles.size() >= 4 ?  UIUtil.dip2px(context, 23) :  UIUtil.dip2px(context, 30);
        simplePagerTitleView.setPadding(padding, 0, padding, 0);
        simplePagerTitleView.setText(activity.titles.get(index));
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_909090));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity,com.torvenix.forum.R.color.color_323232));
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        simplePagerTitleView.setOnClickListener(view -> {
            // The event label joins the app name and the tab title with a dash, so app must be set
            // before any tap.
            TCAgent.onEvent(activity, "应用详情-切换页点击", activity.app.getName() + "-"
                    + activity.titles.get(index));
            activity.homeDetailVp.setCurrentItem(index);
        });
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        // A bubble appears only when number exists and its entry for index is neither empty nor
        // "0": "5" shows a bubble, while "" or "0" shows none. When number is not null it must
        // hold an entry for every index, since get(index) is called.
        if (activity.number != null && !TextUtils.isEmpty(activity.number.get(index))
                && !TextUtils.equals("0", activity.number.get(index))) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(com.torvenix.pellanix.help.R.layout.elliptical_bubble_layout, null);
            textView.setText(activity.number.get(index));
            //设置小气泡的样式
            badgePagerTitleView.setBadgeView(textView);
            // The bubble is placed by offsets of -3dp from the content's right edge and -5dp from
            // its top.
            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule xBadgeRule =
                    new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                    UIUtil.dip2px(context, -3));
            badgePagerTitleView.setXBadgeRule(xBadgeRule);
            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule yBadgeRule =
                    new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP,
                    UIUtil.dip2px(context, -5));
            badgePagerTitleView.setYBadgeRule(yBadgeRule);
            //点击状态是否清除红点
            badgePagerTitleView.setAutoCancelBadge(false);
        }

        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                new LinePagerIndicator(context);
        indicator.setRoundRadius(10.0f);
        // MODE_EXACTLY draws the line at the set width of 16dp instead of following each title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //设置下划线的宽度
        indicator.setLineWidth(UIUtil.dip2px(context, 16.0D));
        //设置下划线的高度
        indicator.setLineHeight(UIUtil.dip2px(context, 4.0D));
        //设置下划线的颜色
        indicator.setColors(ContextCompat.getColor(activity,R.color.main_color));
        return indicator;
    }
}
