/*
 * Shows a tab strip above a ViewPager with three history pages. The fragment is its own listener
 * for both widgets: a page swipe moves the tab, and a tab tap moves the page. Pages come from an
 * adapter that keeps one fragment per position in fragmentCache. Layout and view ids are looked up
 * by resource name at runtime through MResource.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.view.tablayout.CommonTabLayout;
import com.pelnefen.game.base.view.tablayout.entity.TabEntity;
import com.pelnefen.game.base.view.tablayout.listener.CustomTabEntity;
import com.pelnefen.game.base.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawHistoryFragmentV2 extends Fragment implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    private View rootView;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private int viewPagerId;

    /**
     * The three titles set both the adapter's page count and the tab labels. They must stay in
     * step with the fixed loop of 3 in onCreateView.
     */
    private List<String> titles = Arrays.asList("游戏赚记录", "小游戏赚记录", "提现记录");

    @Keep
    public static WithdrawHistoryFragmentV2 create() {
        return new WithdrawHistoryFragmentV2();
    }

    /**
     * Holds one page fragment per position, so getItem returns the same instance for a position
     * every time it is asked.
     */
    Map<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if (tabLayout.getCurrentTab() != i) {
            tabLayout.setCurrentTab(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int i) {
        if (viewPager.getCurrentItem() != i) {
            viewPager.setCurrentItem(i);
        }
    }

    @Override
    public void onTabReselect(int i) {

    }

    private class HistoryPagerAdapter extends FragmentStatePagerAdapter {
        public HistoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Every position gets the same kind of page, a WithdrawSubHistoryFragment made with no
            // arguments. Only the cache keeps the three positions apart.
            Fragment f = fragmentCache.get(i);
            if (f == null) {
                f = WithdrawSubHistoryFragment.create();
                fragmentCache.put(i, f);
            }
            return f;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        // Layout and view ids are found by name at runtime. A missing name fails at this point,
        // not at compile time.
        rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_history_fragment_v2"), container, false);
        tabLayout = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_tabs"));
        viewPagerId = MResource.getIdByName(context, "R.id.leto_viewPager");
        viewPager = rootView.findViewById(viewPagerId);
        // The adapter is given getChildFragmentManager(), so the pages belong to this fragment and
        // follow its view lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        // With three pages, a limit of 2 keeps every page alive beside the current one, so
        // switching tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new HistoryPagerAdapter(fragmentManager));
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setTabPadding(20);
        tabLayout.setIndicatorMargin((float) 20, 0, (float) 20, 0);
        tabLayout.setIconVisible(false);
        tabLayout.setIndicatorColor(Color.parseColor("#FF9500"));
        tabLayout.setIndicatorHeight(2);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setTextSelectColor(Color.parseColor("#333333"));
        tabLayout.setTextUnselectColor(Color.parseColor("#999999"));
        tabLayout.setTextsize(12);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // The loop is fixed at 3, so the list of titles must hold at least three entries.
        for (int i = 0; i < 3; i++) {
            entities.add(new TabEntity(titles.get(i), 0, 0));
        }
        tabLayout.setTabData(entities);
        tabLayout.setCurrentTab(0);
        return rootView;
    }

}
