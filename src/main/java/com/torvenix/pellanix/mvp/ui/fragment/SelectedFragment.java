/*
 * Shows a tabbed community screen. When the presenter delivers tab data, up to four entries become
 * child fragments in a ViewPager, with a matching MagicIndicator title strip above it. The
 * loading, offline and load-failure panels switch visibility depending on which view callback
 * fires. onViewCreated registers with EventBus, opens the draft DAO and creates the presenter, and
 * it fetches tabs right away only when the cached managestatus is set; otherwise getSelectList
 * fetches them after a delay. Tapping the compose area asks the presenter for the user's speech
 * state, and showUserSpeechState then leads to phone binding, a load-draft prompt or the compose
 * screen.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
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
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.forum.ui.presenter.SelectedPresenter;
import com.pellanix.forum.ui.view.SelectedView;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements SelectedView so the presenter can push loading, tab, error and speech-state results
 * back into this fragment.
 */
public class SelectedFragment extends SyvimexFragment implements SelectedView {

    @BindView(R.id.selected_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.mi_selected_indicator)
    MagicIndicator mIndicator;

    @BindView(com.torvenix.forum.R.id.ll_selected)
    LinearLayout mLl_content;

    @BindView(R.id.pb_selected_progressbar)
    CommonProgressBar progressbar;

    @BindView(R.id.id_activity_offline)
    LinearLayout offline;

    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.iv_post_drafts)
    ImageView mIvPostDrafts;

    @BindView(R.id.layout_section)
    FrameLayout mLayoutSection;

    @BindView(R.id.iv_bbs_search)
    ImageView mIvBBSSearch;

    private SelectedPresenter mPresenter;
    /**
     * Opened in onViewCreated and queried in onResume, so onResume depends on onViewCreated having
     * run first.
     */
    private AuditPostTableDao postDao;
    /**
     * Draft row with id 1, reloaded on every onResume; null when no such row exists.
     */
    private AuditPostTable postTable;
    /**
     * Raw tab list from the most recent showSelectedTabInfos call.
     */
    private List<CommunityBean.DataEntity> mData;

    private PersonalFragmentAdapter mPagerAdapter;
    private boolean loginStatus = false;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * True when onResume found a non-empty draft; showUserSpeechState reads it to decide whether
     * to offer loading that draft.
     */
    private boolean isLoadDraft;
    /**
     * Built on first need and reused afterwards, so its click listener keeps the Intent created at
     * that time.
     */
    private BmCommonDialog mDialog;


    /**
     * Full-width params whose height equals the status bar height, measured for the host activity.
     */
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarCompat.getStateBarHeight(getActivity()));
    }

    @Override
    public int layoutId() {
        return R.layout.dz_layout_selected_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is required because EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        postDao = SyvimexDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        mPresenter = new SelectedPresenter(getContext(), this);
        // When managestatus is false, no tabs are fetched here; getSelectList is the other route
        // to the first fetch.
        if (SystemUserCache.getSystemUserCache().managestatus) {
            mPresenter.getCommunityTabs();
        }
    }

    /**
     * titles and fragments are parallel lists: index i in both describes the same tab. They are
     * cleared and refilled together in showSelectedTabInfos, then read by the indicator adapter
     * and the pager adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showLoading(String msg) {
        // Hides the content and both error panels, then shows and starts the progress bar, so only
        // the spinner is visible while tabs load.
        if (mLl_content != null) mLl_content.setVisibility(View.GONE);
        if (offline != null) offline.setVisibility(View.GONE);
        if (loadlose != null) loadlose.setVisibility(View.GONE);
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startProgress();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // Clearing isLoad lets the next tap on the compose area send a new speech-state request
        // after a failure.
        isLoad = false;
        BMToast.showSingleToast(getContext(), msg);
    }

    /**
     * Stays true until a delayed fetch has run; after that, getSelectList does nothing.
     */
    private boolean flag = true;

    /**
     * Waits 300 ms on the io scheduler, then on the main thread fetches tabs, stores managestatus
     * as true and clears flag. Two calls within the 300 ms window both schedule a fetch, because
     * flag changes only when a timer fires.
     */
    @SuppressLint("CheckResult")
    public void getSelectList() {
        if (flag) {
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new RxjavaSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // If the presenter does not exist yet, the method returns without
                            // clearing flag, so a later call can try again.
                            if (mPresenter == null) {
                                return;
                            }
                            mPresenter.getCommunityTabs();
                            // Because managestatus is now stored as true, onViewCreated fetches
                            // tabs directly the next time the fragment is created.
                            SystemUserCache.putManageSattus(true);
                            flag = false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }

    @Override
    public void showSelectedTabInfos(CommunityBean communityBean) {
        // Swaps from spinner to content before rebuilding the tabs.
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (offline != null) offline.setVisibility(View.GONE);
        if (loadlose != null) loadlose.setVisibility(View.GONE);
        if (mLl_content != null) mLl_content.setVisibility(View.VISIBLE);

        mData = communityBean.data;
        fragments.clear();
        titles.clear();
        // Entries with tab_state "1", "2" and "3" become RecommendFragment, WateringFragment and
        // CommunityDetailFragment, each built from b_forum_id as a string. Any other state adds no
        // tab but still uses up a slot. A null data list or a null tab_state throws.
        for (int i = 0; i < mData.size(); i++) {
            CommunityBean.DataEntity dataEntity = mData.get(i);
            if (dataEntity.tab_state.equals("1")) {
                titles.add(dataEntity.tab_name);
                fragments.add(RecommendFragment.getInstance(dataEntity.b_forum_id + ""));
            } else if (dataEntity.tab_state.equals("2")) {
                titles.add(dataEntity.tab_name);
                fragments.add(WateringFragment.getInstance(dataEntity.b_forum_id + ""));
            } else if (dataEntity.tab_state.equals("3")) {
                titles.add(dataEntity.tab_name);
                fragments.add(CommunityDetailFragment.getInstance(dataEntity.b_forum_id + ""));
            }
            // The loop stops after index 3, so at most four entries are checked. For example,
            // states 1, 9, 2, 3, 1 give three tabs from indices 0, 2 and 3, and index 4 is never
            // read.
            if (i >= 3) {
                break;
            }
        }
        // Runs after every tab response; each run subscribes new click streams and adds another
        // page-change listener.
        initView();

    }

    @SuppressLint("CheckResult")
    private void initView() {
        // throttleFirst drops taps that come within 2 seconds of an accepted tap, then logs an
        // analytics event and opens search.
        RxView.clicks(mIvBBSSearch).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(value -> {
                    TCAgent.onEvent(getContext(), "社区", "社区搜索");
                    startActivity(new Intent(getContext(), BBSSearchActivity.class));
                });
        RxView.clicks(mLayoutSection).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(value -> {
                    // With no network, the user sees a timeout toast and no request is sent.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(getContext(), getContext().getString(R.string.network_connected_timeout));
                        return;
                    }
                   // isLoad stays true until showUserSpeechState or showError clears it, so
                   // repeated taps during a pending request send nothing more.
                   if (!isLoad) {
                        mPresenter.getUserSpeechState("0");
                    }
                    isLoad = true;
                });
        // The click streams are wired before this check; the pager is rebuilt only while the
        // fragment is attached, because getChildFragmentManager needs a host.
        if (!isAdded()) {
            return;
        }
        mPagerAdapter = new PersonalFragmentAdapter(getChildFragmentManager());
        // The indicator is built before the fragment list is set; it reads titles through
        // getCount, which the preceding loop has already filled.
        initMagicIndicator();
        mPagerAdapter.setFragmentList(fragments);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Releases the player held by VideoViewManager whenever another page is selected,
                // so a video on the page left behind does not keep its player.
                VideoViewManager.instance().release();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick(com.torvenix.forum.R.id.id_ib_view_actionBar_back)
    public void gouserCenter() {
        // The back button closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    /**
     * Because the subscription is sticky, this receives the last LoginComplete posted even if it
     * was posted before registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            SystemUserCache.getSystemUserCache();
            loginStatus = true;
        } else {
            loginStatus = false;
        }

    }


    /**
     * Builds the title strip. The adapter reads titles live, so getCount returns its current size
     * (0 if the list is null). Tapping a title jumps the pager to the same index. Titles fade from
     * gray to the main color as they become selected.
     */
    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, com.torvenix.forum.R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // With MODE_EXACTLY, the underline is a fixed 70 dp wide no matter how long the
                // title is.
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setColors(ContextCompat.getColor(context, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        // Forwards pager scroll and selection to the indicator so the underline follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // unique() returns null when no row has id 1.
        postTable = postDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        if (postTable == null) {
            mIvPostDrafts.setVisibility(View.GONE);
            isLoadDraft = false;
        } else {
            // A draft counts as empty only when name and content are null and the app, image and
            // video lists are each null or empty. Only null is checked for text, so a draft whose
            // name is "" still shows the draft icon.
            if (postTable.getPost_name() == null && postTable.getPost_content() == null
                    && (postTable.getAuditApps() == null || postTable.getAuditApps().size() <= 0)
                    && (postTable.getAuditImages() == null || postTable.getAuditImages().size() <= 0)
                    && (postTable.getAuditVideos() == null || postTable.getAuditVideos().size() <= 0)) {
                mIvPostDrafts.setVisibility(View.GONE);
                isLoadDraft = false;
            } else {
                isLoadDraft = true;
                mIvPostDrafts.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo updateInfo) {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        mPresenter.getCommunityTabs();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        mPresenter.getCommunityTabs();
    }

    @Override
    public void showTabInfosEmpty(String msg) {
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTabInfosFail(String msg) {
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (!ConnectionUtil.isConn(getContext())) {
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True while a speech-state request is pending. The compose-area tap sets it;
     * showUserSpeechState and showError clear it.
     */
    boolean isLoad;

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {//加载发帖界面
        // Cleared before the null check, so even a null reply unblocks the next tap.
        isLoad = false;
        if (msgInfo == null) {
            return;
        }
        // Posting is allowed only when state equals KEY_SUCCESS_CODE and speech_state equals
        // KEY_ZERO_CODE; any other reply shows msg as a toast.
        if ((msgInfo.state == Constant.KEY_SUCCESS_CODE) && (msgInfo.speech_state == Constant.KEY_ZERO_CODE)) {
            TCAgent.onEvent(getContext(), "社区-发帖");
            // A user with no cached phone number is asked to bind one first; choice 3 opens
            // BindTelActivity, and any other choice does nothing.
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                BMDialogUtils.getDialogTwoBtn(activity, getString(com.torvenix.forum.R.string.string_bind_tel_hint), getString(R.string.dz_string_later_bind),
                        getString(R.string.dz_string_immediately_bind), (dialog, which) -> {
                            if (which == 3) {
                                startActivity(new Intent(getActivity(), BindTelActivity.class));
                            }
                        }).show();
            } else {
                if (isLoadDraft) {
                    // The shared Intent is reused across shows. Both branches set isLoadDraft
                    // before starting it, so an earlier choice never carries over. Choice 3 loads
                    // the draft, choice 2 starts fresh, and other values do nothing.
                    if (mDialog == null){
                        Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                        mDialog = BMDialogUtils.getDialogTwoBtn(getContext(), "是否加载草稿?", "不加载", "加载", (dialog, which) -> {
                            if (which == 3) {
                                intent.putExtra("isLoadDraft", true);
                                startActivityForResult(intent, 1);
                            } else if (which == 2) {
                                intent.putExtra("isLoadDraft", false);
                                startActivityForResult(intent, 1);
                            }
                        });
                    }
                    mDialog.show();
                } else {
                    // With no stored draft, the compose screen opens at once without asking.
                    Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                    intent.putExtra("isLoadDraft", false);
                    startActivityForResult(intent, 1);
                }
            }
        } else {
            BMToast.showSingleToast(getContext(), msgInfo.msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
