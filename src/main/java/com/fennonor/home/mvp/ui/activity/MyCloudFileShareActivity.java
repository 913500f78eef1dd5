/*
 * Shows shared cloud files in two tabs, a published list and an in-audit list, each a fragment in
 * a ViewPager under a MagicIndicator tab bar. initView builds the fragments, the titles and a
 * badge-text list that runs parallel to them, wires the navigator to the pager, and picks the
 * starting tab from the intent. Count events from EventBus write into the badge list and rebuild
 * the tab titles. The fragments themselves are not touched.
 */
package com.fennonor.home.mvp.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.basecommonres.R;
import com.fennonor.home.mvp.ui.fragment.FilePublishedFragment;
import com.fennonor.home.mvp.ui.fragment.FilePublishingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCloudFileShareActivity extends SyvimexActivity {
    @BindView(com.torvenix.pellanix.help.R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(com.torvenix.pellanix.help.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    private ArrayList<Fragment> fragments;
    List<String> titles;
    /**
     * Badge text per tab, kept the same length as titles; an empty string or "0" means that tab
     * gets no badge.
     */
    List<String> number;
    private CommonNavigatorAdapter commonNavigatorAdapter;


    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_my_cloud_file_share;
    }


    @Override
    public void initView() {
        // Paired with unregister in onDestroy; events posted before this call never reach this
        // activity.
        EventBus.getDefault().register(this);
        initActionBar();

        fragments = new ArrayList<>();
        fragments.add(new FilePublishedFragment());
        fragments.add(new FilePublishingFragment());

        titles = new ArrayList<>();
        number = new ArrayList<>();
        titles.add(getString(com.torvenix.pellanix.help.R.string.published));
        titles.add(getString(com.torvenix.pellanix.help.R.string.in_audit));
        // These placeholders are needed because setMessages calls number.set and getTitleView
        // calls number.get, and both throw if a tab index has no entry.
        number.add("");
        number.add("");

        // Called after titles and number are filled so the adapter finds one entry per tab; it
        // also uses viewPager for title clicks and binding.
        initMagicIndicator();

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        // A limit of 2 keeps the views of both pages in the pager while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Only a fallback: when an intent exists, its "status" extra replaces this value, and a
        // missing extra gives null.
        String status = "1";
        if (getIntent() != null) {
            status = getIntent().getStringExtra("status");
            // The success dialog appears only when the caller passes showCommitSuccess as true;
            // its one button gets a null listener.
            if (getIntent().getBooleanExtra("showCommitSuccess", false)) {
                BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.pellanix.help.R.string.submit_success),
                        getString(com.torvenix.pellanix.help.R.string.archive_audit_hint),
                        getString(com.torvenix.pellanix.help.R.string.fine), null).show();
            }
        }

        // Only the exact string "0" opens the in-audit tab (index 1). For example, status "0"
        // leads to setCurrentItem(1), while "1", any other text or null leads to index 0.
        if ("0".equals(status)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.my_shared_archive));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * TAG_PUBLISHED updates tab 0, TAG_UNDER_CHECK updates tab 1, and other types are ignored.
     * With no thread mode given, EventBus runs this on the posting thread.
     */
    @Subscribe
    public void getMessageCount(CloudFileCountEvent cloudFileCountEvent) {
        if (cloudFileCountEvent == null) {
            return;
        }
        if (cloudFileCountEvent.getType() == CloudFileCountEvent.TAG_PUBLISHED) {
            setMessages(0, cloudFileCountEvent.getCount());
        } else if (cloudFileCountEvent.getType() == CloudFileCountEvent.TAG_UNDER_CHECK) {
            setMessages(1, cloudFileCountEvent.getCount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.pellanix.help.R.string.my_shared_archive);
    }

    /**
     * Stores the count as badge text and rebuilds the titles. For example, count 5 on tab 1 makes
     * number ["", "5"], and a later count of 0 stores "0", which hides the badge. i must be 0 or
     * 1.
     */
    private void setMessages(int i, int count) {
        number.set(i, String.valueOf(count));
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    //标题
    private void initMagicIndicator() {
        // The navigator asks this adapter for a count, a title view per index and one indicator,
        // and asks again after notifyDataSetChanged, so it reads titles and number fresh each
        // time.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Padding narrows once there are four or more tabs; with the two tabs built here,
                // each title gets 30dp on both sides.
                int padding = titles.size() >= 4 ? UIUtil.dip2px(context, 25) : UIUtil.dip2px(context, 30);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyCloudFileShareActivity.this, com.valretix.ads.lib.R.color.black));
                // Tapping a title moves the pager to that index, and the indicator then follows
                // the pager through ViewPagerHelper.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Every title is wrapped in a BadgePagerTitleView, but a badge is attached only
                // when the tab's text is non-empty and not "0".
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    TextView msgNum = (TextView) LayoutInflater.from(context)
                            .inflate(com.torvenix.pellanix.help.R.layout.my_share_msg_sum_layout, null);
                    msgNum.setTextColor(getResources().getColor(R.color.color_909090));
                    msgNum.setText(number.get(index));
                    badgePagerTitleView.setBadgeView(msgNum);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 3)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                }

                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 58));
                linePagerIndicator.setColors(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.main_color));
                return linePagerIndicator;
            }

        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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
        // getTitleContainer only has a container once the navigator is attached here, so the
        // divider settings below must come after setNavigator.
        tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(tabLayout, viewPager);
    }
}
