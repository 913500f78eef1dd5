/*
 * Shows a three-tab screen of server-opening listings. A ViewPager holds one fragment per tab, and
 * a MagicIndicator strip above it shows the tab titles. initView wires the back button, then finds
 * the pager before building the pages and the indicator, because both the indicator's title clicks
 * and its binding drive mViewPager. Tab titles come from CHANNELS, and the fragments are added in
 * the same order, so title index i selects page i; reordering one list without the other
 * mismatches tabs and pages.
 */
package com.torvenix.pellanix.mvp.ui.activity.openService;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceTodayFragment;
import com.torvenix.forum.R;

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
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * without referencing the class.
 */
@Route(path = "/appCenter/OpenServiceActivity")
public class OpenServiceActivity extends SyvimexActivity {

    /**
     * Tab titles in display order: today, upcoming and past openings. The position of each title
     * must match the fragment added at the same position in initFragments.
     */
    private static final String[] CHANNELS = new String[]{"今日开服", "即将开服", "历史开服"};
    /**
     * A fixed-size list view over CHANNELS, read by the navigator adapter for both the tab count
     * and each title's text.
     */
    List<String> mTitleList = Arrays.asList(CHANNELS);
    ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    private List<Fragment> fragments;

    @Override
    public String getClassName() {
        return getString(R.string.bm_open_service_page);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_open_service;
    }

    @Override
    public void initView() {
        SyvimexActionBar bar = this.findViewById(com.torvenix.pellanix.help.R.id.title_view);
        bar.setMiddleTitle("开服表", com.torvenix.braroria.R.color.black_000000);
        bar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        bar.getBackBtn().setOnClickListener(view ->finish());

        mViewPager = findViewById(com.torvenix.pellanix.help.R.id.vp_open_service);
        initFragments();
        initMagicIndicator();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(OpenServiceTodayFragment.newInstance());//今日开服
        fragments.add(OpenServiceListFragment.newInstance(2));//即将开服 status = 2
        fragments.add(OpenServiceListFragment.newInstance(1));//历史开服 status = 1
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragments);
        // A limit of 2 keeps both neighbours of any page alive, and with three pages that means
        // every fragment stays created while the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }

    //加载分类导航列表
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(com.torvenix.pellanix.help.R.id.magic_indicator_open_service);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 3 for the current titles; the null check would yield an empty strip
                // rather than a crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // index is captured per title view, so tapping the third title selects page 2 of
                // the pager.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                // Mode 2 is the library's exact-width mode, so the underline takes the 20dp width
                // set below instead of stretching to the width of the title.
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // the strip scroll.
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Binds the strip to the pager so swipes move the underline and title colours. It comes
        // after setNavigator so the strip already has a navigator to notify.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


}
