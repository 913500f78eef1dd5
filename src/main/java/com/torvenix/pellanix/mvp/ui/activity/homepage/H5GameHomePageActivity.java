/*
 * Online-play home page with three swipeable tabs over a ViewPager. initView finds the action bar
 * and the pager, then runs initActionBar, initFragments and initMagicIndicator in that order, so
 * the adapter is set before the indicator is bound to the pager. Tab titles come from CHANNELS and
 * pages from the list built in initFragments, and both are matched by index: 0 recommend, 1 ranked
 * list, 2 categories. The search button in the action bar opens BmSearchActivity limited to these
 * games.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineClassifyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineListFragment;
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineRecommendFragment;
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
 * @Description 在线玩首页
 */
@Route(path = "/appCenter/H5GameHomePageActivity")
public class H5GameHomePageActivity extends SyvimexActivity {
    /**
     * The title order must match the fragment order in initFragments, since a title at index i
     * selects page i.
     */
    private final static String[] CHANNELS = {"推荐", "榜单","分类"};
    ViewPager mViewPager;
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS.
     */
    List<String> mTitleList = Arrays.asList(CHANNELS);
    private SyvimexActionBar actionBar;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_home_h5;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_play_online_page);
    }

    @Override
    public void initView() {
        // The action bar id comes from a shared resource module; initActionBar fails with a
        // NullPointerException if the layout lacks it.
        actionBar = findViewById(com.torvenix.basecommonres.R.id.actionBar);
        mViewPager = (ViewPager) findViewById(com.torvenix.pellanix.help.R.id.vp_h5_game);
        initActionBar();
        initFragments();
        initMagicIndicator();
    }
    private void initActionBar() {
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle("在线玩");
        actionBar.getBackBtn().setOnClickListener(v -> {
            this.finish();
        });

        actionBar.setRightBtnResource(com.torvenix.pellanix.help.R.drawable.ic_search_black);
        actionBar.getRightBtn().setOnClickListener((v) -> {
            Intent intent = new Intent(
                    this, BmSearchActivity.class);
            // The "search_h5_game" extra set to true marks the search as coming from this page.
            intent.putExtra("search_h5_game", true);
            startActivity(intent);
        });
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PlayOnlineRecommendFragment.Companion.newInstance());
        fragments.add(PlayOnlineListFragment.newInstance());
        fragments.add(PlayOnlineClassifyFragment.newInstance());
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragments);
        // With three pages, a limit of 2 keeps every page retained once created, so switching tabs
        // does not rebuild any of them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(com.torvenix.pellanix.help.R.id.magic_indicator_h5_game);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, not from the fragment list, so the two
                // lists must have the same length.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's colour blends between the normal grey and the selected black as the
                // pager scrolls between tabs.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title jumps the pager to that tab's index, captured as the final
                // parameter.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // The underline is 20dp wide and 3dp tall with rounded ends, drawn in blue under
                // the selected title.
                indicator.setLineWidth(UIUtil.dip2px(context, 20d));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles evenly across the full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and colours follow swipes; the adapter set earlier in initFragments must
        // already be in place.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
