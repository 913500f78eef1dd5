/*
 * Hosts two child list fragments, reward income first and reward expenses second, in a ViewPager
 * with a tab indicator above it. initView finds the pager and indicator, then builds the pages and
 * the tab strip. Both of those steps use the viewPager field, so the lookups must come first. Tab
 * position i and page position i are matched only by order, so titles and fragments must be listed
 * in the same order.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import app.util.StatisticsUtils;

public class RewardEarningsFragment extends BaseStateBarLazyFragment {

    public ViewPager viewPager;
    public MagicIndicator indicator;
    public List<String> titles;

    @Override
    public int layoutId() {
        return R.layout.fragment_reward_earnings;
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.reward_viewpager);
        indicator = view.findViewById(R.id.mi_reward_indicator);

        setupPages();
        setupIndicator();
    }

    private void setupPages() {
        List<Fragment> fragments = new ArrayList<>();

        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        PersonalFragmentAdapter adapter = new PersonalFragmentAdapter(getChildFragmentManager());
        IncomeRewardFragment incomeFragment =  IncomeRewardFragment.newInstance() ;
        ExpensesRewardFragment expensesFragment =  ExpensesRewardFragment.newInstance() ;
        fragments.add(incomeFragment);
        fragments.add(expensesFragment);
        adapter.setFragments(fragments);
        // With two pages, a limit of 1 keeps the other page alive, so switching tabs does not
        // destroy its view.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    public void setupIndicator() {
        // Titles are rebuilt on each call, and getCount reads this field, so it must be set before
        // the navigator asks for its count.
        titles = new ArrayList<>();
        titles.add("收入明细");
        titles.add("支出明细");

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 tabs while titles is null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(getActivity(),R.color.gray_c4c4c4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The badge wrapper holds the text title; no badge is set on it here.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);

                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView innerPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                innerPagerTitleView.setText(titles.get(index));
                innerPagerTitleView.setTextSize(13);
                innerPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),R.color.gray_c4c4c4));
                innerPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.black_323232));
                innerPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the tapped title under the reward earnings event, then switches to
                        // the page with the same index.
                        StatisticsUtils.trackEvent(getActivity(), "打赏收益", titles.get(index));
                        viewPager.setCurrentItem(index);
                    }
                });

                titleView.setInnerPagerTitleView(innerPagerTitleView);
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        // Binding keeps the indicator in step when the user swipes pages instead of tapping
        // titles.
        ViewPagerHelper.bind(indicator, viewPager);
    }
    /**
     * The arguments bundle is empty; it only gives the fragment an arguments set.
     */
    public static RewardEarningsFragment newInstance() {
        Bundle args = new Bundle();
        RewardEarningsFragment fragment = new RewardEarningsFragment();
        fragment.setArguments(args);
        return  fragment;
    }
}
