/*
 * Shows the user's bean balance above a three-tab pager of bean record lists, one tab each for
 * all, income and expense records. initView builds the fragment list, the presenter, the action
 * bar, the pager adapter and the tab strip, in that order. onResume asks the presenter for the
 * balance on every resume. The presenter answers through syvimexPeas, which caches the amount and
 * renders it. The titles array sets both the number of fragments and the number of tabs, so the
 * two always match.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;
import com.torvenix.pellanix.mvp.presenter.MyAssetsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.task.SyvimexBeanListFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.tendcloud.tenddata.TCAgent;

import android.os.Bundle;

import app.util.JumpRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/userCenter/MyAssetsActivity")
public class MyAssetsActivity extends SyvimexActivity implements MyAssetsContract.View {

    private MyAssetsContract.Presenter mPresenter;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(com.kwad.sdk.R.id.action_bar)
    public SyvimexActionBar mActionBar;

    @Override
    public int layoutId() {
        return R.layout.activity_my_assets;
    }

    /**
     * Holds one SyvimexBeanListFragment per entry in titles, in the same order; initFragments
     * fills it, and it must exist before the pager adapter is built.
     */
    public List<Fragment> fragments;

    //0--全部  1--收入  2--支出
    public String[] titles = new String[]{"全部", "收入", "支出"};

    @BindView(R.id.id_tv_activity_myAssets_beanNum)
    TextView beanNumTv;


    @Override
    public void initView() {
        // Must run before setFragmentList below, otherwise the adapter would be handed a null
        // list.
        initFragments();
        // Created before onResume can call it; the presenter reports back through syvimexPeas.
        mPresenter = new MyAssetsPresenter(this);
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.my_syvimex_bean), com.torvenix.braroria.R.color.black_000000);
        mActionBar.setRightTitle(R.string.explain, "#000000");
        MyAssetsActivity activity = this;

        mActionBar.getBackBtn().setOnClickListener(v -> activity.finish());
        // The right title logs an analytics event, then opens the explanation page in a web view,
        // passing its url and title through a Bundle.
        mActionBar.getRightTitle().setOnClickListener(v -> {
            TCAgent.onEvent(activity, "我的-八门豆", "说明");
            Bundle data = new Bundle();
            data.putString("url", BmConstants.BMDOUJIESHAO_URL);
            data.putString("title", "八门豆介绍");
            JumpRouter.openWebViewFromBundle(data);
        });

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragments);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate a list fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The common request parameters are rebuilt on each resume and the balance is fetched for
        // the cached user id, so the number refreshes after the user comes back from another
        // screen.
        Map<String, Object> commonParamsMap = MD5Util.getPublicParams(this);
        mPresenter.getSyvimexPeas(SystemUserCache.getSystemUserCache().id, commonParamsMap);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_syvimex_bean);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Index i goes to newInstance so that fragments 0, 1 and 2 line up with the titles at the
        // same positions.
        for (int i = 0; i < titles.length; i++) {
            SyvimexBeanListFragment fragment = null;
            fragment = SyvimexBeanListFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    public void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[i]);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(MyAssetsActivity.this, com.torvenix.forum.R.color.gray_808080));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(MyAssetsActivity.this, com.torvenix.basecommonres.R.color.main_color));
                // Tapping a title moves the pager to that index and logs an event named after the
                // tab; any index other than 0 or 1 is logged as the expense tab.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                    if (i == 0) {
                        TCAgent.onEvent(MyAssetsActivity.this, "我的-八门豆", "全部");
                    } else if (i == 1) {
                        TCAgent.onEvent(MyAssetsActivity.this, "我的-八门豆", "收入");
                    } else {
                        TCAgent.onEvent(MyAssetsActivity.this, "我的-八门豆", "支出");
                    }


                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                // The 40dp line width is converted to pixels for the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(MyAssetsActivity.this, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // The title views sit in this container; middle dividers are drawn between them, inset by
        // 15dp converted to pixels.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Forwards the pager's scroll and selection changes to the indicator so the line follows
        // swipes; the opposite direction is handled by each title's click listener.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void syvimexPeas(SyvimexPeasBean syvimexPeasBean) {
        // An empty bean leaves both the cache and the label unchanged. Otherwise the amount is
        // stored in the user cache and shown through Html.fromHtml, so only the number takes the
        // font colour; an amount of 120 appears as the fixed prefix followed by a coloured 120.
        if (!ObjectUtils.isEmpty(syvimexPeasBean)) {
            SystemUserCache.putPoints(syvimexPeasBean.getAmount());
            String allCharge = "我的八门豆: <font color=#0089FF>" + syvimexPeasBean.getAmount() + "</font>";
            beanNumTv.setText(Html.fromHtml(allCharge));
        }
    }
}
