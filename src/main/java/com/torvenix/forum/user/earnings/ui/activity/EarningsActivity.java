/*
 * Earnings screen with two tabs, video income and reward income. Each tab is a fragment in a
 * ViewPager, and a MagicIndicator tab strip sits above the pager. A sum TextView shows the total
 * for whichever tab is selected. initView looks up the views, creates the presenter, builds the
 * pager, indicator and action bar, and finally asks the presenter for the earnings amounts. The
 * presenter answers through showData, which caches both profit strings and refreshes the sum. Page
 * changes then reuse those cached strings through updateSum without sending a new request. Most of
 * the other contract callbacks are left empty here.
 */
package com.torvenix.forum.user.earnings.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BmBaseForumActivity;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.ui.fragment.RewardEarningsFragment;
import com.torvenix.forum.user.earnings.ui.fragment.VideoEarningsFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import app.util.ChannelUtils;
import app.util.StatisticsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import forum.banner.Preconditions;

/**
 * 收益明细
 */
public class EarningsActivity extends BmBaseForumActivity implements EarningsContract.View {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView sumText;
    /**
     * Created in initView. setPresenter can replace it, but it never accepts null.
     */
    public EarningsContract.Presenter presenter;
    public SyvimexActionBar actionBar;
    /**
     * Stays null until showData receives a non-null response. Until then updateSum shows "0" for
     * this tab.
     */
    public String videoProfit;
    public String rewardProfit;
    /**
     * The title order must match the fragment order in initViewPager: index 0 is video income and
     * index 1 is reward income.
     */
    public List<String> tabTitles;


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties the presenter's subscriptions to this activity so they are disposed at ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initView() {
        magicIndicator = findViewById(R.id.mi_earnings_indicator);
        viewPager = findViewById(R.id.earnings_viewpager);
        sumText = findViewById(R.id.tv_earnings_sum);
        actionBar = findViewById(R.id.actionBar);
        // The presenter must exist before requestData runs at the end of this method, because
        // requestData calls it directly.
        presenter = new EarningsPresenter(this, new EarningsModel());
        // The pager is given its adapter before initMagicIndicator binds the indicator to it.
        initViewPager();
        initMagicIndicator();
        initActionBar();
        requestData();
    }

    private void requestData() {
        // The request sends platform id "1", the channel type and the cached user's token. The
        // answer comes back through showData.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform_id", String.valueOf(1));
        map.put("statistics_no", ChannelUtils.getChannelType(this));
        map.put("token", SystemUserCache.loadUserCache().token);
        presenter.getEarningsAmount(map);
    }

    @Override
    public String getClassName() {
        return getString(R.string.income_details);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_earnings;
    }


    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        // Rejects a null presenter through Preconditions.requireNonNull instead of storing it.
        this.presenter = Preconditions.requireNonNull(presenter);
    }


    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        PersonalFragmentAdapter adapter = new PersonalFragmentAdapter(getSupportFragmentManager());
        // Fragment order fixes the page positions that updateSum uses: 0 is video earnings and 1
        // is reward earnings.
        VideoEarningsFragment videoEarningsFragment = VideoEarningsFragment.newInstance();
        RewardEarningsFragment rewardEarningsFragment = RewardEarningsFragment.newInstance();
        fragments.add(videoEarningsFragment);
        fragments.add(rewardEarningsFragment);
        adapter.setFragments(fragments);
        // With only two pages, a limit of 1 keeps the page that is not shown alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the cached profit strings, so switching tabs updates the sum without a
                // network call.
                if (viewPager != null) {
                    updateSum(position, videoProfit, rewardProfit);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.income_details));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }


    public void initMagicIndicator() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.short_video_income));
        tabTitles.add(getString(R.string.reward_income));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when tabTitles is null, so the navigator draws no tabs until the list
                // exists.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10f);
                linePagerIndicator.setMode(2);
                // The underline is 80 dp wide, converted to pixels for the current screen density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 80));
                linePagerIndicator.setColors(ContextCompat.getColor(EarningsActivity.this, R.color.main_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge container, but no badge is ever set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(EarningsActivity.this, R.color.black_000000));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(EarningsActivity.this, R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs a statistics event named after the tapped tab's title, then
                        // switches the page. onPageSelected then updates the sum.
                        StatisticsUtils.trackEvent(EarningsActivity.this, "收益明细",tabTitles.get(index));
                        viewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Shows dividers between the titles only, with 15 dp of padding at each divider's ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Keeps the indicator's selection and underline in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * These list and loading callbacks stay empty because this screen only reacts to showData.
     */
    @Override
    public void loadMoreFail() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showVideoEarningsListData(boolean refresh, VideoEarningsEntity videoEarningsEntity) {

    }

    @Override
    public void showIncomeListData(boolean refresh, RewardData rewardData) {

    }

    @Override
    public void showData(EarningsData earningsData) {
        // A null response, or one with no data, leaves the previously cached strings untouched.
        if (earningsData != null && earningsData.getData() != null) {
            videoProfit = earningsData.getData().getVideo_profit_dou();
            rewardProfit = earningsData.getData().getReward_dou();
        }
        // Refreshes the sum for the tab that is open right now, whichever tab that is.
        if (viewPager != null) {
            updateSum(viewPager.getCurrentItem(), videoProfit, rewardProfit);
        }
    }


    @Override
    public void showExpensesListData(boolean refresh, RewardData rewardData) {

    }

    /**
     * Chooses which cached value to show from the page position. For example, position 0 with
     * videoProfit "" shows "0", and position 1 with rewardProfit "12" shows "12". Any position
     * other than 0 or 1 leaves the text unchanged.
     */
    private void updateSum(int position, String videoProfit, String rewardProfit) {
        if (position == 0) {
            if (TextUtils.isEmpty(videoProfit)) {
                sumText.setText("0");
            } else {
                sumText.setText(videoProfit);
            }
        } else if (position == 1) {
            if (TextUtils.isEmpty(rewardProfit)) {
                sumText.setText("0");
            } else {
                sumText.setText(rewardProfit);
            }
        }
    }
}
