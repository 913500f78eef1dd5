/*
 * Shows three pages of new games in a ViewPager, with a MagicIndicator tab strip and an action bar
 * whose download button has a red dot. On start it registers with EventBus, reads the data ids and
 * the starting tab from the intent, sets the red dot, builds the fragments and then binds the
 * indicator to the pager. The red dot is recomputed from the download manager's list each time an
 * app delete or download start event arrives. The EventBus registration lasts until onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.newGame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameAppointmentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameStartFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameTopFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameActivity extends SyvimexActivity {

    /**
     * The titles' order matches the order of the fragments in initFragments and the "tab" extra
     * values "1" to "3".
     */
    private static final String[] CHANNELS = new String[]{"新游首发", "新游top榜", "新游预约"};
    SyvimexActionBar mTitleView;//自定义头部
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private CommonNavigator mCommonNavigator;
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, so titles cannot be added or
     * removed through it.
     */
    List<String> mTitleList = Arrays.asList(CHANNELS);//标题集合
    private String mRankDataId, mSubscriptionDataId;//新游top榜的数据id,新游预约的数据id


    @Override
    public int layoutId() {
        return R.layout.activity_new_game;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Registration is needed for the two @Subscribe handlers below to receive events, and it
        // is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        //自定义的头部View
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setMiddleTitle("新游", com.torvenix.braroria.R.color.black_000000);
        mTitleView.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);//左侧返回按钮
        mTitleView.getBackBtn().setOnClickListener(v -> finish());
        //右侧下载按钮
        mTitleView.setRightBtnResource(R.drawable.ic_download_black);

        mTitleView.getRightBtn().setOnClickListener(v -> startActivity(new Intent(this, DownloadManagerActivity.class)));

        if (getIntent() != null) {
            // The extra key is spelled "rankDateId", so the caller has to use that same spelling.
            mRankDataId = getIntent().getStringExtra("rankDateId");
            mSubscriptionDataId = getIntent().getStringExtra("subscriptionDataId");
        }

        //初始化下载红点
        initDownStatus();

        // The pager must be found before initFragments and initMagicIndicator, since both of them
        // use mViewPager.
        mViewPager = findViewById(R.id.vp_new_game);
        //初始化fragments
        initFragments();
        //初始化指示器
        initMagicIndicator();

        //首次进入该页面时，通过intent跳转到类别对应的fragment
        if (getIntent() != null) {
            // A missing or unknown "tab" value leaves the pager on its first page.
            if ("1".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(0);
            } else if ("2".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(1);
            } else if ("3".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(2);
            }
        }

    }

    /**
     * 初始化下载状态
     */
    private void initDownStatus() {
        //初始化下载状态
        List<AppInfo> list = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        // Set if any entry counts as pending. For example, state 2 counts, and so does state 7
        // when appstatus is 3, but neither counts for the two excluded package names.
        boolean hasScore = false;
        // A null or empty list leaves the flag false, which hides the red dot.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int state = list.get(i).getState();

                // 下载中的状态（0~4）或待更新（3）
                if (((state < 5 && state >= 0)
                        || list.get(i).getAppstatus() == 3)
                        && !TextUtils.equals("com.google.android.gms", list.get(i).getApppackagename())
                        && !TextUtils.equals("com.android.vending", list.get(i).getApppackagename())
                ) {
                    hasScore = true;
                }
            }
        }

        // Both branches check mTitleView, so this is safe to call before the action bar is found.
        if (hasScore) {
            if (mTitleView != null) {
                mTitleView.setHasDownload(true);
            }
        } else {
            if (mTitleView != null) {
                mTitleView.setHasDownload(false);
            }
        }
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator_new_game);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is 0 when the list is null, so the navigator shows no tabs instead of
                // failing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Clicking a tab selects its page; the index is captured for each title view.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // The indicator line is 20dp wide and 3dp high, converted to pixels for the
                // current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                return indicator;
            }
        });
        // In adjust mode the tabs share the navigator's width instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Pager scrolls and page changes are forwarded to the indicator, while tab clicks move the
        // pager through the listener above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // The ids may be null if the intent lacked those extras; they are passed on as they are.
        fragments = new ArrayList<>();
        fragments.add(NewGameStartFragment.newInstance());//新游首发
        fragments.add(NewGameTopFragment.newInstance(mRankDataId));//新游top榜
        fragments.add(NewGameAppointmentFragment.newInstance(mSubscriptionDataId));//新游预约
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        // With three pages, a limit of 2 keeps every page's fragment alive from any position.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_new_game);
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the thread that
     * posted the event, unlike the MAIN handler below.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();//初始化下载状态
    }

    /**
     * Delivered on the main thread, so the action bar can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }



}
