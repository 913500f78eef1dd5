/*
 * Hosts two child tab fragments, a video feed and a follow list, in one container and switches
 * between them with hide and show so each keeps its state. Tab clicks flip followSelected, restyle
 * both tabs, toggle the share button and swap the visible child. initData relies on the views
 * found by initView, so initView must run first. The public methods let the host forward position,
 * filter, refresh and pause or resume calls to the children, each doing nothing until initData has
 * built them. The search, share and add buttons accept one click per two seconds and open search,
 * a share popup, or a publishing flow that depends on the cached user's phone number and a stored
 * preference.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.config5.prefs.PrefHelper;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.dialog.DialogFactory;
import app.util.StatisticsUtils;
import app.common.util.StatusBarUtil;
import com.torvenix.braroria.utils.SharePop;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;

public class VideoMainFragment extends BaseBraroRiaFragment {

    /**
     * The child currently shown in the container; it is null until the first showFragment call,
     * which is how that call knows to add without hiding anything.
     */
    public Fragment currentFragment;
    public TextView recommendTab;
    public TextView followTab;
    /**
     * True while the follow tab is shown; the tab click handlers read it to ignore clicks on the
     * tab that is already active.
     */
    public boolean followSelected;
    public VideoFragment videoFragment;
    public FollowListFragment followListFragment;


    public ImageView searchButton;
    public ImageView addButton;
    public ImageView shareButton;
    public LinearLayout contentLayout;
    public RelativeLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_main;
    }

    public void hideContentLayout() {
        contentLayout.setVisibility(View.GONE);
    }

    public void hideTitleLayout() {
        titleLayout.setVisibility(View.GONE);
    }

    public void refreshRecommendList() {
        if (videoFragment == null) {
            return;
        }
        videoFragment.loadIfEmpty();
    }

    /**
     * Pauses the player of whichever tab is visible: the recommend tab counts as visible when
     * videoFragment's hidden flag is false, otherwise the follow list is paused.
     */
    public void refreshCurrentTab() {
        if (videoFragment == null || followListFragment == null) {
            return;
        }
        if (!videoFragment.hidden) {
            videoFragment.pausePlayer();
        } else {
            followListFragment.pausePlayer();
        }
    }

    /**
     * Asks both children to load; the call is skipped unless both exist, which is only after
     * initData.
     */
    public void refreshAllLists() {
        if (videoFragment == null || followListFragment == null) {
            return;
        }
        videoFragment.loadMore();
        followListFragment.reloadFollows();
    }

    public void showContentLayout() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void showTitleLayout() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes only when the video fragment exists and is not hidden, so playback does not restart
     * behind the follow tab.
     */
    public void resumeRecommendList() {
        if (videoFragment == null || videoFragment.hidden) {
            return;
        }
        videoFragment.resumeCurrent();
    }

    @Override
    public void initData() {
        // Top padding equal to the status bar height pushes the title row below the status bar.
        titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        videoFragment = new VideoFragment();
        followListFragment = new FollowListFragment();
        // The flag, the tab styling and the first fragment shown are set together so they start
        // out in step: recommend tab active, video fragment visible.
        followSelected = false;
        styleTabs(recommendTab, followTab);
        showFragment(videoFragment);
        // Listeners are attached after both children are created because every handler
        // dereferences videoFragment or followListFragment.
        setupListeners();
    }

    @SuppressLint("CheckResult")
    private void setupListeners() {
        recommendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early makes a click on the already active tab a no-op and avoids a
                // redundant fragment transaction.
                if (!followSelected) {
                    return;
                }
                followSelected = false;
                // The share button is shown only on the recommend tab, since sharing reads the
                // video fragment's current video.
                shareButton.setVisibility(View.VISIBLE);
                styleTabs(recommendTab, followTab);
                showFragment(videoFragment);
            }
        });

        followTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                if (followSelected) {
                    return;
                }
                followSelected = true;
                shareButton.setVisibility(View.GONE);
                styleTabs(followTab, recommendTab);
                showFragment(followListFragment);
                // Runs after the switch and passes the video feed's current position so the follow
                // list's play state matches it.
                followListFragment.setPlayState(videoFragment.getCurrentPosition());
            }
        });

        // throttleFirst lets the first click through and drops further clicks for two seconds, so
        // a quick double tap opens one search screen; position and video id travel as strings.
        RxView.clicks(searchButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                StatisticsUtils.recordEvent(getContext(), "短视频页面", "搜索");
                Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                intent.putExtra("gvPosition", String.valueOf(videoFragment.getCurrentPosition()));
                intent.putExtra("videoId", String.valueOf(videoFragment.getCurrentVideoId()));
                startActivity(intent);
            }
        });

        RxView.clicks(shareButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                // The popup is built with the current video's id and position, and its result
                // callback hands the returned count to the video adapter to mark that item shared.
                SharePop shareHelper = new SharePop(VideoMainFragment.this.getContext(), VideoMainFragment.this.videoFragment.getCurrentVideoId(), VideoMainFragment.this.videoFragment.getCurrentPosition());
                shareHelper.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                    @Override
                    public void onResult(Integer shareCount) {
                        videoFragment.adapter.markShared(shareCount);
                    }
                });
                shareHelper.showAsDropDown(VideoMainFragment.this.searchButton);
            }
        });

        RxView.clicks(addButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                StatisticsUtils.recordEvent(VideoMainFragment.this.getActivity(), "短视频页面", "发布");
                // Three outcomes: with no cached phone number a dialog appears and only a which
                // value of 3 posts the GameIntentMainBus event; with a non-empty preference under
                // "is_exam" plus the user id the release screen opens; otherwise the web view
                // screen opens.
                if (TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)) {
                    DialogFactory.showCommonDialog(VideoMainFragment.this.getContext(), "发布游戏短视频必须先绑定手机号。", "取消", "立即绑定", (dialog, which) -> {
                        if (which == 3) {
                            EventBus.getDefault().post(new GameIntentMainBus(1));
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(PrefHelper.Companion.getInstance(getActivity()).getString("is_exam" + SystemUserCache.loadUserCache().userId))) {
                    startActivity(new Intent(getActivity(), VideoReleaseActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GVWebViewActivity.class));
                }
            }
        });
    }

    @Override
    public void initView() {
        recommendTab = (TextView) findView(R.id.recommend);
        followTab = (TextView) findView(R.id.tv_follow);
        searchButton = (ImageView) findView(R.id.gv_video_search);
        addButton = (ImageView) findView(R.id.gv_video_add);
        shareButton = (ImageView) findView(R.id.gv_video_share);
        contentLayout = (LinearLayout) findView(R.id.layout);
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
    }


    /**
     * Forwards filter text and id to the video fragment; ignored before initData.
     */
    public void forwardFilter(String filterText, String filterId) {
        if (videoFragment == null) {
            return;
        }
        videoFragment.submitAction(filterText, filterId);
    }

    /**
     * Keeps both children on the same position; each is null-checked on its own so whichever
     * exists is updated.
     */
    public void syncPosition(int position) {
        if (videoFragment != null) {
            videoFragment.currentPosition = position;
        }

        if (followListFragment != null) {
            followListFragment.setPosition(position);
        }
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    /**
     * Calls tryPlay(false) on the video fragment; does nothing before initData.
     */
    public void resetVideoState(boolean isFromBackground) {
        if (videoFragment != null) {
            videoFragment.tryPlay(false);
        }
    }

    /**
     * Both tabs stay white, so the active one is told apart only by full opacity and bold weight
     * against 70% alpha and normal weight.
     */
    private void styleTabs(TextView activeTab, TextView inactiveTab) {
        activeTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        activeTab.setAlpha(1.0f);
        activeTab.setTypeface(Typeface.defaultFromStyle(1)); //加粗
        inactiveTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        inactiveTab.setAlpha(0.7f);
        inactiveTab.setTypeface(Typeface.defaultFromStyle(0));
    }

    /**
     * Uses hide and show rather than replace, so a hidden child keeps its views and state; asking
     * for the fragment already shown does nothing. commitAllowingStateLoss lets the switch proceed
     * even after state is saved, at the cost of the transaction possibly not being restored.
     */
    private void showFragment(Fragment nextFragment) {
        if (nextFragment != currentFragment) {
            if (!nextFragment.isAdded()) {
                if (currentFragment == null) {
                    //添加第一个fragment
                    getChildFragmentManager().beginTransaction().add(R.id.video_fragment, nextFragment).commitAllowingStateLoss();
                } else {
                    //不是第一个fragment，隐藏当前fragment,显示下一个fragment
                    getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.video_fragment, nextFragment).commitAllowingStateLoss();
                }
            } else {
                //已经添加了，隐藏当前，显示下一个
                getChildFragmentManager().beginTransaction().hide(currentFragment).show(nextFragment).commitAllowingStateLoss();
            }
            // Updated after the transaction is queued, so the next switch hides the right
            // fragment.
            currentFragment = nextFragment;
        }
    }
}
