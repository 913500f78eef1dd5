/*
 * Hosts three child pages (released, under review, drafts) in a ViewPager with a tab header for
 * each, and keeps the highlighted tab in step whether the user taps a tab or swipes. Tab headers
 * also show counts. Released and review counts come in through updateCounts. The draft count comes
 * from String messages on EventBus, which the fragment joins in initData and leaves in onDestroy.
 * A source of "playReview", set before initData, opens on the review page instead of the released
 * one. Any page change also makes the released page reload and reset its player.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.adapter.BraroRiaContainVpAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.StatisticsUtils;

public class GVIssueFragment extends BaseBraroRiaFragment implements View.OnClickListener {

    public GVAuditFragment auditFragment;
    public TextView auditCount;
    public RelativeLayout auditTab;
    public TextView auditLabel;
    public DraftFragment draftFragment;
    public TextView draftsCount;
    public RelativeLayout draftsTab;
    public TextView draftsLabel;
    public GVReleasedFragment releasedFragment;
    public TextView releasedCount;
    public RelativeLayout releasedTab;
    public TextView releasedLabel;
    private int releasedNum, auditNum;
    public String source;
    public TextView pendingCount;
    public TextView pendingLabel;
    public ViewPager viewPager;
    /**
     * Positions 0, 1 and 2 match the order the pages are added in initData. Each selection logs an
     * analytics event and highlights that tab.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "已发布");
                selectTab(releasedLabel, releasedCount);
            } else if (position == 1) {
                StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "审核中");
                selectTab(auditLabel, auditCount);
            } else if (position == 2) {
                StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "草稿箱");
                selectTab(draftsLabel, draftsCount);
            }
        }
    };

    /**
     * Receives every String posted on the default EventBus. A message that is not a whole number
     * makes parseInt throw NumberFormatException.
     */
    @Subscribe
    public void DraftEvent(String msg) {
        Integer draftAmount = Integer.parseInt(msg);
        updateDraftsCount(draftAmount);
    }

    /**
     * Only takes effect if called before initData, which reads source once to pick the start page.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return 当前fragment的布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // 初始化ViewPager的Fragment列表、FragmentPagerAdapter，并给ViewPager设置adapter
        List<BaseBraroRiaFragment> fragments = new ArrayList<>();
        // Existing child fragments are reused, so a second initData does not replace pages that
        // are already set up.
        if (releasedFragment == null) {
            releasedFragment = new GVReleasedFragment();
        }
        if (auditFragment == null) {
            auditFragment = new GVAuditFragment();
        }
        if (draftFragment == null) {
            draftFragment = new DraftFragment();
        }

        fragments.clear();
        fragments.add(releasedFragment);
        fragments.add(auditFragment);
        fragments.add(draftFragment);

        BraroRiaContainVpAdapter adapter = new BraroRiaContainVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every child page alive, instead of recreating them
        // on swipes.
        viewPager.setOffscreenPageLimit(3);

        // The start page is set before the listeners are attached, so this first selection logs no
        // event and triggers no reload. That is why the tab is highlighted by hand here.
        if (!TextUtils.isEmpty(source) && source.equals("playReview")) {
            viewPager.setCurrentItem(1);
            selectTab(auditLabel, auditCount);
        } else {
            selectTab(releasedLabel, releasedCount);
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(pageChangeListener);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                releasedFragment.loadReleased();
                if (releasedFragment.videoPlayer != null) {
                    releasedFragment.videoPlayer.reset();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 初始化布局: findViewById()
     */
    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.vp_gv_issue_contain);
        releasedTab = (RelativeLayout) findView(R.id.rl_gv_issue_released);
        auditTab = (RelativeLayout) findView(R.id.rl_gv_issue_audit);
        draftsTab = (RelativeLayout) findView(R.id.rl_gv_issue_drafts);
        releasedLabel = (TextView) findView(R.id.tv_gv_issue_released);
        releasedCount = (TextView) findView(R.id.tv_gv_issue_num_released);
        auditLabel = (TextView) findView(R.id.tv_gv_issue_audit);
        auditCount = (TextView) findView(R.id.tv_gv_issue_num_audit);
        draftsLabel = (TextView) findView(R.id.tv_gv_issue_drafts);
        draftsCount = (TextView) findView(R.id.tv_gv_issue_num_drafts);

        releasedTab.setOnClickListener(this);
        auditTab.setOnClickListener(this);
        draftsTab.setOnClickListener(this);
        // Shows any counts that arrived through updateCounts before the views existed.
        updateCounts(releasedNum, auditNum);
    }

    @Override
    public void onClick(View v) {
        // The tab is highlighted at once. setCurrentItem then fires the page listeners only if the
        // page actually changes, which highlight the same tab again and log the event.
        if (v.getId() == R.id.rl_gv_issue_released) {
            selectTab(releasedLabel, releasedCount);
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.rl_gv_issue_audit) {
            selectTab(auditLabel, auditCount);
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.rl_gv_issue_drafts) {
            selectTab(draftsLabel, draftsCount);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData; without it the bus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike updateCounts, the draft count is not stored. A value that arrives before initView has
     * found the views is dropped.
     */
    public void updateDraftsCount(int count) {
        if (draftsCount != null) {
            draftsCount.setText("(" + formatCount(count) + ")");
        }
    }

    /**
     * Clears the selected state on all six tab views before setting the chosen pair, so exactly
     * one tab is highlighted.
     */
    private void selectTab(TextView labelView, TextView countView) {
        releasedLabel.setSelected(false);
        releasedCount.setSelected(false);
        auditLabel.setSelected(false);
        auditCount.setSelected(false);
        draftsLabel.setSelected(false);
        draftsCount.setSelected(false);

        labelView.setSelected(true);
        countView.setSelected(true);
    }

    /**
     * Counts below 10000 are shown whole, with any fraction dropped. Larger counts are divided by
     * 10000, given one decimal and a "w" suffix: for example, 12345 becomes "1.2w". String.format
     * uses the default locale, so the decimal mark may be a comma.
     */
    public String formatCount(float count) {
        if (count < 10000) {
            return String.valueOf((int) count);
        }
        return String.format("%.1f", count / 10000) + "w";
    }

    public void updateCounts(int released, int audit) {
        // The user's data may come before initView has run: the counts are kept for it then.
        releasedNum = released;
        auditNum = audit;
        // The check covers both count views, since initView finds them together.
        if (releasedCount != null) {
            releasedCount.setText("(" + formatCount(released) + ")");
            auditCount.setText("(" + formatCount(audit) + ")");
        }
    }

}
