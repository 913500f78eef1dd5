/*
 * Shows a two-tab download manager: a download list and an update list, in a ViewPager, under a
 * MagicIndicator tab strip whose titles can carry count badges. initView fills fragments, titles
 * and badgeCounts before building the indicator, because the navigator adapter reads those lists
 * by the same index. setDownloadBadge and setUpdateBadge rewrite badgeCounts and make the adapter
 * rebuild its title views. When the launching intent sets isWebViewDownload, the activity builds
 * or reuses an AppInfo from the intent extras and starts that download at once.
 */
package com.torvenix.pellanix.mvp.ui.activity.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity;
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.BmDownloadManagerFragment;
import com.torvenix.pellanix.mvp.ui.fragment.DownlodUpdateFragment;
import com.torvenix.downloadframework.R;
import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import app.core.base.config.AppConfig;
import app.download.util.CommonUtils;
import app.util.StatisticsUtils;
import app.download.DownloadCache;
import app.util2.DownloadTaskHelper;
import app.util2.FileUtils;

/**
 * Registered under this ARouter path so it can be opened by path instead of by class.
 */
@Route(path = "/downloadFramework/DownloadManagerActivity")
public class DownloadManagerActivity extends BaseObserverFragmentActivity<ActivityDownloadTabmanagerBinding> {

    /**
     * Index 0 holds the download fragment and index 1 the update fragment; refreshUpdateFragment
     * depends on this order.
     */
    public ArrayList<Fragment> fragments;
    public BmDownloadManagerFragment downloadFragment;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * titles and badgeCounts are parallel lists, one entry per tab. An empty string or "0" in
     * badgeCounts means no badge.
     */
    public List<String> titles;
    public List<String> badgeCounts;

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_download_tabmanager;
    }

    private void initTitleBar() {
        ((ActivityDownloadTabmanagerBinding)getBinding()).downloadTopBar.setBackBtnResource(R.drawable.back_black);
        ((ActivityDownloadTabmanagerBinding)getBinding()).downloadTopBar.setMiddleTitle("下载管理器", R.color.black_000000);
        ((ActivityDownloadTabmanagerBinding)getBinding()).downloadTopBar.getBackBtn().setOnClickListener(v -> {
            DownloadManagerActivity.this.finish();
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        // Titles and badges are filled before initMagicIndicator runs, so the navigator adapter
        // has data when it first builds its views.
        fragments = new ArrayList<>();
        downloadFragment = BmDownloadManagerFragment.newInstance(new Bundle());
        fragments.add(downloadFragment);
        fragments.add(DownlodUpdateFragment.newInstance(new Bundle()));
        titles = new ArrayList<>();
        badgeCounts = new ArrayList<>();
        titles.add("下载");
        titles.add("更新");
        badgeCounts.add("");
        badgeCounts.add("");
        initMagicIndicator();
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), 2);
        adapter.setFragments(fragments);
        ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager.setOffscreenPageLimit(2);
        ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager.setAdapter(adapter);
        ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager.setCurrentItem(0);
        ((ActivityDownloadTabmanagerBinding)getBinding()).downloadTopBar.getBackBtn().setOnClickListener(v -> {
            StatisticsUtils.onEvent(DownloadManagerActivity.this, "下载管理器-退出", "返回按钮退出");
            DownloadManagerActivity.this.finish();
        });
        if (getIntent().getBooleanExtra("isWebViewDownload", false)) {
            startDownloadFromIntent();
        }
    }

    private void initMagicIndicator() {
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setRoundRadius(10f);
                linePagerIndicator.setMode(2);
                // The indicator line is a fixed 20dp wide and drawn in the app's main colour.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setColors(ContextCompat.getColor(DownloadManagerActivity.this, R.color.main_color));
                return linePagerIndicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView innerTitleView = new SimplePagerTitleView(context);
                int padding;
                // Tighter padding is used for four or more tabs; with the two tabs built here,
                // each title gets 30dp on each side.
                if (titles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 25);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                innerTitleView.setPadding(padding, 0, padding, 0);
                innerTitleView.setText(titles.get(index));
                innerTitleView.setTextSize(16);
                innerTitleView.setNormalColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.color_909090));
                innerTitleView.setSelectedColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.black_000000));
                // Tapping a title switches the pager to that tab's page; index is final so the
                // lambda can capture it.
                innerTitleView.setOnClickListener(v -> ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager.setCurrentItem(index));
                titleView.setInnerPagerTitleView(innerTitleView);
                // A badge is shown only for a non-empty count other than "0", so setting a count
                // of 0 hides it on the next rebuild.
                if (badgeCounts != null && !TextUtils.isEmpty(badgeCounts.get(index))
                        && !TextUtils.equals("0", badgeCounts.get(index))) {
                    TextView customLayout = (TextView) LayoutInflater.from(context).inflate(R.layout.down_load_layout, null);
                    // On the tab matching AppConfig.pageIndex the badge shows dark text with no
                    // bubble background; on other tabs it shows white text on a red bubble.
                    if(index == AppConfig.pageIndex){
                        customLayout.setTextColor(ContextCompat.getColor(context, R.color.black_323232));
                    }else{
                        customLayout.setBackgroundResource(R.drawable.elliptical_bubble_bg_red);
                        customLayout.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    }
                    customLayout.setText(badgeCounts.get(index));
                    titleView.setBadgeView(customLayout);
                    // The badge is anchored at the right edge and the top of the title text,
                    // shifted -1dp horizontally and -5dp vertically.
                    titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1)));
                    titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    // Keeps the badge visible when its tab becomes selected.
                    titleView.setAutoCancelBadge(false);
                }
                return titleView;

            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ((ActivityDownloadTabmanagerBinding)getBinding()).tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws dividers only between titles, inset 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Ties the indicator to the pager so swipes move the indicator and taps on titles move the
        // pager.
        ViewPagerHelper.bind(((ActivityDownloadTabmanagerBinding)getBinding()).tabLayout, ((ActivityDownloadTabmanagerBinding)getBinding()).viewPager);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_download_manager_page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        dismissProgressDialog();
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        StatisticsUtils.onEvent(DownloadManagerActivity.this, "下载管理器-退出", "手机返回键退出");
        super.onBackPressed();
    }

    @Override
    public int updateProgress(Object obj) {
        System.out.println("updateProgress:activity");
        // The cast requires obj to be an AppInfo; any other type throws ClassCastException.
        AppInfo appInfo = (AppInfo) obj;
        return 0;
    }

    @Override
    public void handleExcption(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
    }

    /*app从外面跳进来，然后点击下载
     * */
    public void startDownloadFromIntent() {
        // 1.获取Intent对象
        String downloadurl = getIntent().getStringExtra("downloadUrl");
        // Missing string extras come back as null; appId defaults to 0 and isCheckNetwork defaults
        // to false.
        String appName = getIntent().getStringExtra("appName");
        String icon = getIntent().getStringExtra("icon");
        long appId = getIntent().getLongExtra("appId", 0);
        String packageName = getIntent().getStringExtra("packageName");
        String versioncode = getIntent().getStringExtra("versionCode");
        boolean isCheckNetwork = getIntent().getBooleanExtra("isCheckNetwork", false);
        int intVersionCode = 0;
        // A null versionCode leaves 0, and text that does not parse also falls back to 0.
        if (null != versioncode) {
            intVersionCode = CommonUtils.parseIntOrDefault(versioncode, 0);
        }
        AppInfo appInfo;
        // An app already in DownloadCache reuses its cached AppInfo, and the intent's extras are
        // ignored for it.
        if (DownloadCache.containsApp(appId)) {
            appInfo = DownloadCache.getAppInfo(appId);
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(downloadurl);
            appInfo.setAppname(appName);
            // The save path is FileUtils.basePath followed by a name built from appName and appId,
            // plus ".apk".
            appInfo.setApksavedpath(FileUtils.basePath + DownloadTaskHelper.buildFileName(appName, appId) + ".apk");
            appInfo.setIcon(icon);
            appInfo.setAppid(appId);
            appInfo.setApppackagename(packageName);
            appInfo.setVersioncode(intVersionCode);
        }
        // isCheckNetwork is passed through, so the launcher decides whether the helper checks the
        // network before downloading.
        DownloadTaskHelper.startDownloadAndCheck(DownloadManagerActivity.this, appInfo, isCheckNetwork);
    }

    public void refreshUpdateFragment() {
        if (this.fragments != null && this.fragments.size() != 0) {
            // Index 1 is the update tab; the instanceof check guards the cast before refreshing
            // its adapter.
            Fragment fragment = (Fragment) this.fragments.get(1);
            if (fragment instanceof DownlodUpdateFragment) {
                ((DownlodUpdateFragment) fragment).refreshAdapter();
            }
        }
    }


    public void setDownloadBadge(int downloadtaskCount) {
        // Rebuilds the two empty slots if the list is missing, so that remove(0) and add(0, …)
        // always have an entry to replace.
        if (badgeCounts == null) {
            badgeCounts = new ArrayList<>();
            badgeCounts.add("");
            badgeCounts.add("");
        }
        badgeCounts.remove(0);
        // The count is stored as text; for example, 3 becomes "3" and shows a badge, while 0
        // becomes "0" and hides it.
        badgeCounts.add(0, "" + downloadtaskCount);
        if (downloadtaskCount == 0) {
            // A count of 0 posts a sticky CloseServiceNotice on the default EventBus, so
            // subscribers that register later still receive it.
            EventBus.getDefault().postSticky(new CloseServiceNotice());
        }
        if (navigatorAdapter != null) {
            // Makes the navigator rebuild its title views, which re-reads badgeCounts in
            // getTitleView.
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    public void setUpdateBadge(int downloadtaskCount) {
        if (badgeCounts == null) {
            badgeCounts = new ArrayList<>();
            badgeCounts.add("");
            badgeCounts.add("");
        }
        // Works like setDownloadBadge but writes slot 1 for the update tab and posts no event when
        // the count is 0.
        badgeCounts.remove(1);
        badgeCounts.add(1, "" + downloadtaskCount);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

}
