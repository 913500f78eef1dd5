/*
 * Shows a screen of three swipeable pages, each an AchievementValueFragment created with a
 * different filter argument, under a tab strip whose titles match the pages by index. initView
 * finds the views and then sets up the action bar, the pager and the tab strip, in that order. The
 * tab strip comes last because it is bound to the already filled pager. Tapping a title moves the
 * pager, and swiping the pager moves the title highlight and underline.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.AchievementValueFragment;
import com.kwad.sdk.R;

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

public class AchievementValueDetailsActivity extends SyvimexActivity {
    private SyvimexActionBar actionBar;
    /**
     * The title order must match the fragment order in initFragments: index 0 goes with the empty
     * filter, 1 with "income" and 2 with "expenditure".
     */
    private final static String[] CHANNELS = new String[]{"全部", "收入", "支出"};
    ViewPager mViewPager;
    List<String> mTitleList = Arrays.asList(CHANNELS);

    @Override
    public void initView() {
        actionBar = findViewById(R.id.action_bar);
        // mViewPager must be assigned here, before initFragments and initMagicIndicator, because
        // both of them dereference it.
        mViewPager = findViewById(com.torvenix.pellanix.help.R.id.vp_value_details);

        initActionBar();
        initFragments();
        initMagicIndicator();
    }

    @Override
    public String getClassName() {
        // This is the same string resource that initActionBar shows as the middle title.
        return getString(com.torvenix.forum.R.string.achievement_value_details);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(getString(com.torvenix.forum.R.string.achievement_value_details));
        // The back arrow only closes this activity.
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AchievementValueFragment.newInstance(""));
        fragmentList.add(AchievementValueFragment.newInstance("income"));
        fragmentList.add(AchievementValueFragment.newInstance("expenditure"));

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragmentList);
        // With three pages the limit is 2, so from any page the other two stay in range and no
        // fragment is torn down while swiping. For example, moving from page 0 to page 2 keeps
        // page 0 alive.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator1 = findViewById(com.torvenix.pellanix.help.R.id.magic_indicator_value_details);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // index comes from the navigator and is final, so the click lambda below can
                // capture it.
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title selects the pager page with the same index; ViewPagerHelper.bind
                // handles the other direction.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // The underline size is given in dp (20 wide, 3 tall) and converted to pixels for
                // the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20d));
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                return indicator;
            }

        });
        // Adjust mode makes the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator1.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlight follows swipes.
        ViewPagerHelper.bind(magicIndicator1, mViewPager);
    }

    @Override
    public int layoutId() {
        // The layout must contain vp_value_details and magic_indicator_value_details, or the
        // findViewById lookups in initView and initMagicIndicator return null.
        return com.torvenix.pellanix.help.R.layout.activity_achievement_value_details;
    }
}
