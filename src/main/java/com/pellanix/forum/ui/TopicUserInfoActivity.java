/*
 * Shows a forum user's profile: a header with avatar, an optional avatar frame and a badge row,
 * above a pager of three tabs, each backed by its own fragment. initViews reads user_id and token
 * from the intent extras, creates the presenter, requests the user info and builds the pager. The
 * presenter answers through the TopicUserInfoView callbacks. The first successful showUserInfo
 * fills the header, creates the tab titles and rebuilds the pager; later ones only rewrite the
 * titles. Pull-to-refresh reloads the first page of all three fragment lists together.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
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
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.fragment.TopicUserCollectFragment;
import com.pellanix.forum.ui.fragment.TopicUserPostFragment;
import com.pellanix.forum.ui.fragment.TopicUserReplyFragment;
import com.pellanix.forum.ui.presenter.impl.TopicUserInfoPresenter;
import com.pellanix.forum.ui.view.TopicUserInfoView;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicUserInfoActivity extends BaseAppCompatActivity implements View.OnClickListener, TopicUserInfoView {

    @BindView(R.id.iv_personal_photo)
    CircleImageView mIvPersonalPhoto;
    @BindView(R.id.iv_head_frame)
    ImageView mIvHeaFrame;
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(R.id.al_personal_bar)
    AppBarLayout mAlPersonalBar;
    @BindView(R.id.sf_personal_refresh)
    VpSwipeRefreshLayout mSfPersonalRefresh;
    @BindView(R.id.vp_personal_viewpager)
    ViewPager mVpPersonalViewpager;
    @BindView(R.id.ll_personal_loadstate)
    LinearLayout mLlPersonalLoadState;
    @BindView(R.id.pb_personal_progressbar)
    CommonProgressBar mPbPersonalProgressbar;
    @BindView(R.id.fl_personal_content)
    FrameLayout mFlPersonalContent;
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;
    @BindView(R.id.scroll_touxian)
    HorizontalScrollView mScrollTouxian;
    private TopicUserInfoPresenter mPresenter;
    /**
     * Tab labels read by the navigator adapter. They stay null until the first successful
     * showUserInfo, so until then the indicator reports zero tabs.
     */
    private List<String> titles;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * pageIndex and pageEnd are the page arguments passed to every fragment loader on
     * pull-to-refresh; nothing in this class changes them.
     */
    private int pageIndex = 0;
    private int pageEnd = 10;
    private List<Fragment> fragments;
    private SectionsPagerAdapter mPagerAdapter;
    private TopicUserPostFragment mPostFragment;
    private TopicUserReplyFragment mReplyFragment;
    private TopicUserCollectFragment mCollectFragment;
    /**
     * Fetched from the fragments at refresh time rather than at creation, so each refresh uses
     * whatever adapter the fragment holds then.
     */
    private BaseLoadMoreAdapter mPostAdapter;
    private BaseLoadMoreAdapter mOfferAdapter;
    private BaseLoadMoreAdapter mCollectAdapter;
    /**
     * Created while the activity is constructed, so posted work runs on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the last pull in milliseconds. It starts at 0, so the first pull always passes the
     * throttle.
     */
    private long lastTime;
    /**
     * Count of showUserInfo calls. 0 means the header has not loaded yet, which is the only state
     * in which the progress, error and content views are switched.
     */
    private int LoadState=0;
    private String mUserId;
    private String mToken;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_topic_user_layout;
    }
    @Override
    public void initViews() {
        // The extras must be read before init(), because addFragment passes mUserId and mToken
        // into the fragments. With no extras, both stay null.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mUserId = arguments.getString("user_id");
            mToken = arguments.getString("token");
        }

        StatusCompatUtils.setColor(this, getResources().getColor(com.torvenix.forum.R.color.white), 0);
        mPresenter = new TopicUserInfoPresenter(this, this);
        // The request is started before the pager exists; its result may arrive later and rebuild
        // the pager through init().
        mPresenter.showUserInfo();
        init();
    }

    /**
     * Builds three fresh fragments and a new pager adapter on every call. It runs from initViews
     * and again on the first successful user-info load, once titles exist.
     */
    public void init() {
        fragments = new ArrayList<>();
        addFragment();
        mPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        initMagicIndicator();
        mPagerAdapter.setFragmentList(fragments);
        // A limit of 2 with three pages keeps every page attached once it has been created, so
        // switching tabs does not drop them.
        mVpPersonalViewpager.setOffscreenPageLimit(2);
        mVpPersonalViewpager.setAdapter(mPagerAdapter);
        // The spinner starts 150 px down and settles at 350 px, in pixels rather than dp.
        mSfPersonalRefresh.setProgressViewOffset(false, 150, 350);
        mSfPersonalRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSfPersonalRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        initEvent();
    }

    private void initEvent() {
        mSfPersonalRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long currentTime = System.currentTimeMillis();

                // A pull within 2050 ms of the previous one is dropped. For example, with lastTime
                // 1000 a pull at 2500 is only 1500 ms later, so the spinner is simply stopped.
                if (currentTime - lastTime >= 150 + 1900) {
                    mPostAdapter = mPostFragment.getBaseLoadMoreAdapter();
                    mOfferAdapter  = mReplyFragment.getBaseLoadMoreAdapter();
                    mCollectAdapter=mCollectFragment.getBaseLoadMoreAdapter();
                    // The flag setting and the three reloads run later, in order, on the handler's
                    // looper after the listener returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPostFragment.isLoad = true;
                            mReplyFragment.isLoad=true;
                            mCollectFragment.isLoad=true;
                            refresh(mPostAdapter);
                            refresh(mOfferAdapter);
                            refresh(mCollectAdapter);
                        }
                    });
                } else {
                    if (mSfPersonalRefresh != null) {
                        mSfPersonalRefresh.setRefreshing(false);
                    }
                }

                // Updated for accepted and rejected pulls alike, so rapid repeated pulls keep
                // pushing the allowed time forward.
                lastTime = System.currentTimeMillis();
            }
        });

        // Both the expanded and the collapsed state set the same white back icon on the inherited
        // toolbar.
        mAlPersonalBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbar.setNavigationIcon(com.melvoto.R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
                    toolbar.setNavigationIcon(com.melvoto.R.drawable.back_white);
                }
            }
        });
    }

    /**
     * Insertion order fixes tab order: index 0 is the post fragment, 1 the reply fragment and 2
     * the collect fragment. It must match the order of the labels in showUserInfo.
     */
    private void addFragment() {
        mPostFragment = TopicUserPostFragment.newInstance(mUserId, mToken);
        mReplyFragment = TopicUserReplyFragment.newInstance(mUserId, mToken);
        mCollectFragment=TopicUserCollectFragment.newInstance(mUserId,mToken);
        fragments.add(mPostFragment);
        fragments.add(mReplyFragment);
        fragments.add(mCollectFragment);
    }

    private void initMagicIndicator() {
        // Reads titles lazily. Because getCount is 0 while titles is null, getTitleView is never
        // asked for an index before labels exist.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(TopicUserInfoActivity.this, com.torvenix.forum.R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(TopicUserInfoActivity.this, com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the page with the same index.
                        mVpPersonalViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10.0f);
                // In exact mode the line is a fixed 70 dp wide, whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setColors(ContextCompat.getColor(TopicUserInfoActivity.this, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links the indicator to the pager so that page scrolls and selections move the indicator.
        ViewPagerHelper.bind(homeDetailsMagic, mVpPersonalViewpager);
    }

    /**
     * Asks the adapter's loader for the range pageIndex to pageEnd and maps each outcome to an
     * adapter state; only onSuccess redraws the list. The spinner is stopped as soon as the
     * request is issued, without waiting for any callback.
     */
    private void refresh(final BaseLoadMoreAdapter adapter) {
        adapter.getmOnLoad().load(pageIndex, pageEnd, new BaseLoadMoreAdapter.ILoadCallback() {
            @Override
            public void onSuccess() {
                adapter.setHasMoreData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                adapter.setNoMoreData();
            }

            @Override
            public void onEmpty() {
                adapter.setNoData();
            }

            @Override
            public void onEmptyPage() {
                adapter.setNoDataPage();
            }
        });
        if (mSfPersonalRefresh != null) {
            mSfPersonalRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the load-state view hides it and repeats the user-info request.
        if (view.getId() == R.id.ll_personal_loadstate) {
            if (mLlPersonalLoadState != null) {
                mLlPersonalLoadState.setVisibility(View.GONE);
            }
            mPresenter.showUserInfo();
        }
    }

    @Override
    public void showLoading(String message) {
        // This only has an effect before the first successful load. It shows the progress bar
        // and hides the content.
        if(LoadState==0){
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.setVisibility(View.VISIBLE);
            }
            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Before the first success, the spinner is replaced by the load-state view. After that,
        // errors leave the visible profile as it is.
        if(LoadState==0){
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.stopAnim();
                mPbPersonalProgressbar.setVisibility(View.GONE);
            }

            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.GONE);
            }

            if (mLlPersonalLoadState != null) {
                mLlPersonalLoadState.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showUserInfo(ForumPersonalInfo data) {
        // On the first call this reveals the content, draws the header and calls init() so the
        // pager and indicator are rebuilt with the new labels. On later calls only the badge row
        // and the labels change, and both adapters are notified.
        if(LoadState==0){
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.stopAnim();
                mPbPersonalProgressbar.setVisibility(View.GONE);
            }

            if (mLlPersonalLoadState != null) {
                mLlPersonalLoadState.setVisibility(View.GONE);
            }

            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.VISIBLE);
            }
            // Expects data.userCenterData to be non-null; the frame check below only guards the
            // frame object.
            BmImageLoader.displayImage(this,
                    data.userCenterData.new_head_url,
                    mIvPersonalPhoto,
                    R.drawable.bm_default_icon);
            //设置头像挂件
            if(data.userCenterData.user_head_frame != null && !TextUtils.isEmpty(data.userCenterData.user_head_frame.url)){
                BmImageLoader.displayImage(this, data.userCenterData.user_head_frame.url,mIvHeaFrame);
                mIvHeaFrame.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the frame's space in the layout.
                mIvHeaFrame.setVisibility(View.INVISIBLE);
            }
            new ImagesView(context, data.userCenterData, mIv_touxian);

            // The nickname becomes the action bar title only on the first load.
            getSupportActionBar().setTitle(data.userCenterData.user_nick);


            titles = new ArrayList<>();
            titles.add("帖子(" + data.post_num + ")");
            titles.add("回帖(" + data.reply_num + ")");
            titles.add("收藏(" + data.collection_num + ")");
            init();
        }else {
            new ImagesView(context, data.userCenterData, mIv_touxian);
            // Clearing and refilling the list keeps the same list object that the navigator
            // adapter reads.
            titles.clear();
            titles.add("帖子(" + data.post_num + ")");
            titles.add("回帖(" + data.reply_num + ")");
            titles.add("收藏(" + data.collection_num + ")");
            commonNavigatorAdapter.notifyDataSetChanged();
            mPagerAdapter.notifyDataSetChanged();
        }
        // Counts every call, so any value above 0 means the profile has loaded at least once.
        LoadState++;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getClassName() {
        return "TopicUserInfoActivity";
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the presenter.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
