/*
 * Shows the user's gifts on two swipeable pages, each a fragment in a ViewPager, with a
 * MagicIndicator tab strip bound to that pager. initView sets up the action bar and registers with
 * EventBus, then builds the fragments and the per-tab badge counts, then builds the navigator. The
 * navigator adapter reads mTitleList and number whenever it builds title views. A ReceiveEvent
 * replaces one tab's count and rebuilds the titles so the badge shows the new total. Registration
 * in initActionBar is paired with unregistration in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftCanReceiveFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftReceivedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGiftActivity extends SyvimexActivity {

    @BindView(R.id.id_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.magic_indicator_gift)
    MagicIndicator magicIndicator;
    @BindView(R.id.gift_view_pager)
    ViewPager mViewPager;

    private CommonNavigator mCommonNavigator;
    /**
     * Tab titles, in display order. Index i must match page i in initFragments, because clicking
     * title i moves the pager to item i.
     */
    private static final String[] CHANNELS = new String[]{"可领取", "已领取"};
    List<String> mTitleList = Arrays.asList(CHANNELS);
    /**
     * Badge text per tab, indexed like the titles. It stays null until initFragments fills it with
     * one "0" per tab.
     */
    List<String> number;

    @Override
    public int layoutId() {
        return R.layout.my_gift_activity;
    }

    @Override
    public void initView() {
        // Fragments are built before the indicator so that number is filled before the navigator
        // adapter first reads it.
        initActionBar();
        initFragments();
        initMagicIndicator();
    }

    private void initActionBar() {
        // Once registered, getReceiveCount receives every ReceiveEvent posted through the default
        // bus until onDestroy unregisters this activity.
        EventBus.getDefault().register(this);
        actionBar.setMiddleTitle(R.string.my_gift, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }


    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null guard, so a null title list yields an empty strip instead of a crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colour-changing title is wrapped in a badge container, so a count bubble can
                // be attached beside it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#323232"));
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A bubble is shown only when this tab's count is non-empty and not "0". For
                // example, after an event with index 0 and total 3, tab 0 shows "3", while the
                // initial "0" values show none. number must hold an entry for every title index.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    TextView badgeTextView = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.elliptical_bubble_layout, null);
                    badgeTextView.setText(number.get(index));
                    badgeTextView.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    badgePagerTitleView.setBadgeView(badgeTextView);
                    // The bubble is placed 1dp right of the title text, and its vertical offset of
                    // -5dp from the text top lifts it above the text.
                    badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 1d)));
                    badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5d)));
                    // The bubble stays after the tab is selected instead of being cleared on
                    // selection.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                // fixed line width set below
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs across the full strip width instead of sizing each tab to
        // its text.
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Forwards pager scroll and page changes to the indicator, so the line and title colours
        // follow swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initFragments() {
        number = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // One "0" per tab is needed because getReceiveCount uses set, which does not grow the
        // list. An event index outside 0..1 throws IndexOutOfBoundsException.
        number.add("0");
        number.add("0");
        fragmentList.add(MyGiftCanReceiveFragment.newInstance());
        fragmentList.add(MyGiftReceivedFragment.newInstance());
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragmentList);
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
    }


    /**
     * No thread mode is given, so EventBus calls this on the posting thread. notifyDataSetChanged
     * rebuilds views, so the event must be posted from the main thread.
     */
    @Subscribe
    public void getReceiveCount(ReceiveEvent event) {
        // The event's index picks the tab. Its total becomes the badge text; for example, a total
        // of 0 turns into "0" and removes the bubble on the rebuild that follows.
        number.set(event.getIndex(), String.valueOf(event.getTotal()));
        mCommonNavigator.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        // The screen name reported to the base activity is the localized gift-page title.
        return getString(R.string.my_gift);
    }
}
