/*
 * Shows the user's shared archives as two swipeable pages, published and in audit, with a tab
 * strip built from the MagicIndicator CommonNavigator, where each tab can carry a number badge.
 * initView registers with EventBus, builds the index-matched lists (fragments, titles, number),
 * builds the tab strip, attaches the pager adapter and then picks the starting page from the
 * intent. CloudFileCountEvent posts reach getMessageCount, which writes a count into number and
 * rebuilds the tab titles. The registration is undone in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBinding;
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishedFragment;
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishingFragment;
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import app.dialog.DialogFactory;

/**
 * ARouter can start this activity by this path string instead of by class.
 */
@Route(path = "/modManager/MyCloudFileShareActivity")
public class MyCloudFileShareActivity extends BmBaseActivity<ActivityMyCloudFileShareBinding> {
    /**
     * Tab labels, in the same index order as fragments and number.
     */
    public List<String> titles;
    /**
     * Pager pages; index 0 is the published list and index 1 the in-audit list.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Badge text for each tab; an empty string or "0" means no badge is shown.
     */
    public List<String> number;
    /**
     * Kept as a field so setMessages can call notifyDataSetChanged and have every title view
     * rebuilt with its new badge.
     */
    public CommonNavigatorAdapter commonNavigatorAdapter;

    @Override
    public String getClassName() {
        // Gives the base activity the shared-archive string as this screen's name.
        return getString(R.string.my_shared_archive);
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void loadData() {

    }

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_my_cloud_file_share;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy, so count events stop arriving once the activity
        // is gone.
        EventBus.getDefault().register(this);
        initActionBar();
        // The order of the fragments fixes the page indexes that the status check at the end and
        // the event types in getMessageCount rely on.
        fragments = new ArrayList<>();
        fragments.add(new FilePublishedFragment());
        fragments.add(new FilePublishingFragment());
        titles = new ArrayList<>();
        number = new ArrayList<>();
        titles.add(getString(R.string.published));
        titles.add(getString(R.string.in_audit));

        // One empty slot per tab, because number.set in setMessages needs an existing index; set
        // on an empty list would throw IndexOutOfBoundsException.
        number.add("");
        number.add("");

        initMagicIndicator();

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragments(fragments);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(sectionsPagerAdapter);
        // If the intent lacks the "status" extra, getStringExtra returns null, which also falls to
        // the published page below.
        String status = "1";
        if (getIntent() != null) {
            status = getIntent().getStringExtra("status");
            // When the caller passes showCommitSuccess=true, a one-button dialog with no click
            // listener confirms the submission and explains the audit.
            if (getIntent().getBooleanExtra("showCommitSuccess", false)) {
                DialogFactory.INSTANCE.showTitledDialog(this, getString(R.string.submit_success), getString(R.string.archive_audit_hint), getString(R.string.fine), null).show();
            }
        }
        // Only the exact string "0" opens the in-audit page; "1", null or any other value opens
        // the published page.
        if ("0".equals(status)) {
            //审核中
            getBinding().viewPager.setCurrentItem(1);
        } else {
            //已发布
            getBinding().viewPager.setCurrentItem(0);
        }
    }


    /**
     * The back button in the binding's action bar simply finishes the activity.
     */
    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.setMiddleTitle(getString(R.string.my_shared_archive));
        getBinding().actionBar.getBackBtn().setOnClickListener(view -> finish());
    }



    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, and a null list gives zero tabs.
                return titles == null ? 0 : titles.size();
            }

            /**
             * 阅读下面的代码，大家应该能发现基本的规律：你想要哪样效果，提供对应的IPagerIndicator即可！！
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // In MODE_EXACTLY the line is a fixed 58dp wide whatever the title width, with
                // corners rounded at radius 10.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 58));

                indicator.setColors(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.main_color));


                return indicator;
            }

            /**
             * 注意看下面这句，就是返回你的TitleView，他将被自动添加到CommonNavigator中，你可以返回各种效果的TitleView，再在IndicatorProvider中配合小标指示器，或者贝塞尔曲线等
             * 灵活组合，写出各种效果的标题栏
             */
            @SuppressLint("InflateParams")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                // Wider lists get tighter padding: 25dp per side at four or more titles, else
                // 30dp, so the two tabs here get 30dp.
                int padding = titles.size() >= 4 ? UIUtil.dip2px(context, 25) : UIUtil.dip2px(context, 30);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.black));
                // A tap moves the pager, and the pager binding then moves the indicator line and
                // recolours the titles.
                simplePagerTitleView.setOnClickListener(view -> getBinding().viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A badge appears only for a non-empty count other than "0"; for example number
                // ["5", ""] puts "5" on the published tab only. Because setMessages stores
                // String.valueOf(count), a count of 0 hides the badge again.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    @SuppressLint("InflateParams") TextView numTv = (TextView) LayoutInflater.from(context).inflate(R.layout.my_share_msg_sum_layout, null);
                    //红点对应的文字
                    numTv.setTextColor(getResources().getColor(R.color.color_909090));
                    numTv.setText(number.get(index));
                    badgePagerTitleView.setBadgeView(numTv); // 设置提示红点
                    // The badge sits 3dp from the right edge of the title content and 6dp from its
                    // top.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 3)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 6)));
                    // With auto-cancel off, selecting the tab keeps the badge; it changes only
                    // when number changes and the titles are rebuilt.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the bar's width among the titles instead of letting them scroll.
        commonNavigator.setAdjustMode(true); // 自动调节title（比如设置均匀分布，字极少无法填充全部空间时）
        commonNavigator.setAdapter(commonNavigatorAdapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        getBinding().tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A divider is drawn only between titles, not at the ends, inset 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Forwards the pager's scroll and selection to the tab strip so the line and title colours
        // follow swipes.
        ViewPagerHelper.bind(getBinding().tabLayout, getBinding().viewPager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * position must be 0 or 1, the two slots created in initView; the rebuild calls getTitleView
     * again for every tab, which applies the new badge.
     */
    private void setMessages(int position, int count) {
        number.set(position, String.valueOf(count));
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getMessageCount(CloudFileCountEvent event) {
        if (event == null) return;
        if (event.getType() == 0)
            setMessages(0, event.getCount());
        else if (event.getType() == 1)
            setMessages(1, event.getCount());
    }
}
