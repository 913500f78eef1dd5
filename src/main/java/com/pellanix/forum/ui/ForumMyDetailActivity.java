/*
 * Shows the user's forum profile: a header with avatar, avatar frame and title badges, above a
 * ViewPager of three list pages (posts, replies, favourites) switched by a MagicIndicator tab bar.
 * initViews asks PersonalPresenter for user-center data, and the presenter answers through the
 * PersonalView callbacks. The first userCenter result fills the header and builds the tabs and
 * pages through init. Later results only rewrite the tab counts and badges, and LoadState counts
 * results so the loading and error views appear only before the first success. Pull-to-refresh
 * reloads each page's adapter and asks for the profile again, while the dress-up screen returns
 * new frame and badge data through onActivityResult.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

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
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.fragment.PersonalCollectFrament;
import com.pellanix.forum.ui.fragment.PersonalOfferFrament;
import com.pellanix.forum.ui.fragment.PersonalPostFrament;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社区界面
 */

public class ForumMyDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, PersonalView {

    /**
     * ForumMyDetailActivity_ViewBinding fills these fields from the layout, and the pager below
     * hosts the three list fragments.
     */
    @BindView(R.id.vp_personal_viewpager)
    ViewPager mVpPersonalViewpager;
    @BindView(R.id.iv_personal_photo)
    CircleImageView mIvPersonalPhoto;
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(R.id.al_personal_bar)
    AppBarLayout mAlPersonalBar;
    @BindView(R.id.sf_personal_refresh)
    VpSwipeRefreshLayout mSfPersonalRefresh;
    @BindView(R.id.ll_personal_loadstate)
    LinearLayout mLlPersonalLoadstate;
    @BindView(R.id.pb_personal_progressbar)
    CommonProgressBar mPbPersonalProgressbar;
    @BindView(R.id.fl_personal_content)
    FrameLayout mFlPersonalContent;
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;//头衔
    @BindView(R.id.iv_head_frame)
    ImageView mIvHeaFrame;//头像框
    @BindView(R.id.scroll_touxian)
    HorizontalScrollView mScrollTouxian;//头衔父类

    //数据适配器 主要用于刷新，从被包含的Fragment页获取并在此刷新数据
    private BaseLoadMoreAdapter mPostAdapter;
    private BaseLoadMoreAdapter mOfferAdapter;
    private BaseLoadMoreAdapter mCollectAdapter;


    //刷新逻辑相关
    private int pageIndex = 0;
    /**
     * Start index and size passed to every page load on refresh. Nothing in this class changes
     * them, so each refresh asks every page for 10 items from index 0.
     */
    private int pageEnd = 10;
    private Handler mHandler = new Handler();
    /**
     * Time of the last pull-to-refresh gesture, whether or not it was accepted. onRefresh compares
     * it against a 2050 ms gap.
     */
    private long lastTime;


    //页面对象
    private PersonalPostFrament mPersonalPostFrament;
    private PersonalOfferFrament mPersonalOfferFrament;
    private PersonalCollectFrament mPersonalCollectFrament;

    private PersonalFragmentAdapter mPagerAdapter;

    /**
     * Created in initViews and detached in onDestroy. Every profile request goes through its
     * userCenter call.
     */
    private PersonalPresenter mPresenter;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private List<Fragment> fragments;//保存Fragment对象
    private List<String> titles;//保存标题栏信息

    /**
     * Incremented after each userCenter result, so after the first success it never returns to 0.
     */
    private int LoadState = 0;    //0代表第一次加载，第一次加载需要做对应的控件初始化和监听器设置，之后就是刷新数据


    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_personal;
    }

    @Override
    public void initViews() {
        // Paints the status bar white with no alpha.
        StatusCompatUtils.setColor(this, getResources().getColor(com.torvenix.forum.R.color.white),0);
        mPresenter = new PersonalPresenter(this, this);
        // First profile request. Its result reaches userCenter(ForumPersonalInfo), which builds
        // the pager, so no tabs or pages exist until it arrives.
        mPresenter.userCenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }


    /**
     * Runs once, from the first userCenter result, after titles has been filled, because the tab
     * adapter's getCount and getTitleView read titles. The fragments are created before the pager
     * adapter receives them. With three pages, an offscreen limit of 2 keeps all of them alive
     * from any position.
     */
    public void init() {
        fragments = new ArrayList<>();
        addFragment();//添加 Fragment
        mPagerAdapter = new PersonalFragmentAdapter(getSupportFragmentManager());
        initMagicIndicator();//添加自定义指示器滚动条
        mPagerAdapter.setFragments(fragments);//设置ViewPager适配器需要的Fragment
        mVpPersonalViewpager.setOffscreenPageLimit(2);//设置 ViewPager 的缓存界面
        mVpPersonalViewpager.setAdapter(mPagerAdapter);//设置 ViewPager 适配器
        // Places the refresh spinner so it starts 150 px and ends 350 px from the top, below the
        // collapsing header.
        mSfPersonalRefresh.setProgressViewOffset(false,150,350);//设置刷新控件相对位置
        mSfPersonalRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSfPersonalRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        initEvent();//控件状态监听

    }


    /**
     * Viewpager 的自定义指示器逻辑
     */
    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives zero tabs while titles is unset. On refresh the same list is changed in
                // place and notifyDataSetChanged rebuilds the titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The tab index follows fragment order: 0 posts, 1 replies, 2 favourites.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ForumMyDetailActivity.this, com.torvenix.forum.R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ForumMyDetailActivity.this, com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to the matching page, and ViewPagerHelper
                        // moves the indicator back in step.
                        mVpPersonalViewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                // Draws the underline 70 dp wide in the main theme color, with rounded ends.
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                // 找到主题颜色
                indicator.setColors( ContextCompat.getColor(ForumMyDetailActivity.this, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Keeps the indicator's position and selection in sync with swipes on the pager.
        ViewPagerHelper.bind(homeDetailsMagic, mVpPersonalViewpager);
    }

    /**
     * 添加需要绑定在Viewpager 上面的 Fragment
     */
    private void addFragment() {
        // Add order must match the title order built in userCenter, because tab index i selects
        // fragment i.
        mPersonalPostFrament = new PersonalPostFrament();
        mPersonalOfferFrament = new PersonalOfferFrament();
        mPersonalCollectFrament = new PersonalCollectFrament();
        fragments.add(mPersonalPostFrament);
        fragments.add(mPersonalOfferFrament);
        fragments.add(mPersonalCollectFrament);
    }

    /**
     * 控件监听事件
     */
    private void initEvent() {
        mSfPersonalRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Throttles refreshes. If a pull at t=10000 ms was accepted and the next comes at
                // t=11500, the gap of 1500 is below 2050, so the spinner is just stopped. Because
                // lastTime updates on every pull, repeated pulls less than 2050 ms apart keep
                // being rejected.
                if (System.currentTimeMillis() - lastTime >= 2050) {
                    // Each accepted refresh reads the adapters afresh from the fragments.
                    mPostAdapter = mPersonalPostFrament.getBaseLoadMoreAdapter();
                    mOfferAdapter = mPersonalOfferFrament.getBaseLoadMoreAdapter();
                    mCollectAdapter = mPersonalCollectFrament.getBaseLoadMoreAdapter();

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Sets each fragment's isLoad flag before its adapter reloads. It then
                            // requests the profile again, so the tab counts update through the
                            // later-load branch of userCenter.
                            mPersonalPostFrament.isLoad = true;
                            mPersonalOfferFrament.isLoad = true;
                            mPersonalCollectFrament.isLoad = true;
                            refresh(mPostAdapter);
                            refresh(mOfferAdapter);
                            refresh(mCollectAdapter);
                            mPresenter.userCenter();
                        }
                    });
                } else {
                    // A rejected pull only clears the spinner.
                    if (mSfPersonalRefresh != null) {
                        mSfPersonalRefresh.setRefreshing(false);
                    }
                }
                lastTime = System.currentTimeMillis();
            }
        });
        mAlPersonalBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
//                ｜展开状态
                    toolbar.setNavigationIcon(com.melvoto.R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
//                ｜折叠状态
                    toolbar.setNavigationIcon(com.melvoto.R.drawable.back_white);
                }
            }
        });

    }

    /**
     * 执行刷新逻辑
     */
    private void refresh(final BaseLoadMoreAdapter adapter) {
        // Asks the adapter's loader for items from pageIndex with size pageEnd and maps each
        // outcome onto the adapter's state. Only success also calls notifyDataSetChanged so the
        // list redraws.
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

        // The spinner is cleared once load() returns, without waiting for any callback.
        if (mSfPersonalRefresh != null) {
            mSfPersonalRefresh.setRefreshing(false);
        }
    }

    /**
     * 点击事件监听
     * @param view 接入View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry from the error layout: hides it and requests the profile again, which goes
            // through showLoading while LoadState is still 0.
            case R.id.ll_personal_loadstate:
                if (mLlPersonalLoadstate != null) {
                    mLlPersonalLoadstate.setVisibility(View.GONE);
                }
                mPresenter.userCenter();
                break;
        }
    }

    @OnClick(R.id.tv_jump_dress_up)
    public void jumpToDressUp(){
        // Logs an analytics event for opening dress-up.
        TCAgent.onEvent(this, "我的社区", "个性装扮");
        Intent i = new Intent(this, DressUpActivity.class);
        // Request code 1001 is the only one onActivityResult handles.
        startActivityForResult(i, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted, and a null Intent leaves the header unchanged.
        if(requestCode == 1001){
            if(data != null){
                String headUrl = data.getStringExtra("headUrl");
                // A null or empty URL hides the frame with INVISIBLE, which keeps its layout space
                // so the avatar does not shift.
                if(!TextUtils.isEmpty(headUrl)){
                    mIvHeaFrame.setVisibility(View.VISIBLE);
                    BmImageLoader.displayImage(this, headUrl, mIvHeaFrame, R.drawable.bm_default_icon);
                } else {
                    mIvHeaFrame.setVisibility(View.INVISIBLE);
                }

                // The badge list comes back as a raw serialized ArrayList and is handed straight
                // to ImagesView, which fills the badge row.
                ArrayList titleList = (ArrayList) data.getSerializableExtra("titleList");

                // A null or empty list hides the badge row and keeps its space.
                if (titleList != null && !titleList.isEmpty()) {
                    mIv_touxian.setVisibility(View.VISIBLE);
                    new ImagesView(context,titleList, mIv_touxian );
                } else {
                    mIv_touxian.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * The post, reply and favourite empty callbacks are not acted on by this screen.
     */
    @Override
    public void showPostEmpty(String msg) {

    }

    @Override
    public void showOfferEmpty(String msg) {

    }

    @Override
    public void showCollectEmpty(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        // Before the first success, this hides the error layout and the content and shows the
        // progress bar. Later loads leave the visible page alone.
        if (LoadState == 0) {
            if (mLlPersonalLoadstate != null) {
                mLlPersonalLoadstate.setVisibility(View.GONE);
            }
            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.GONE);
            }
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.setVisibility(View.VISIBLE);
                mPbPersonalProgressbar.startProgress();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Runs whatever LoadState is, stopping the progress animation before hiding the bar.
        if (mPbPersonalProgressbar != null) {
            mPbPersonalProgressbar.stopAnim();
            mPbPersonalProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // The error layout appears only on the first load. Later failures keep the page already
        // shown.
        if (LoadState == 0) {
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.stopAnim();
                mPbPersonalProgressbar.setVisibility(View.GONE);
            }
            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.GONE);
            }
            if (mLlPersonalLoadstate != null) {
                mLlPersonalLoadstate.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void userCenter(ForumPersonalInfo forumPersonalInfo) {
        // The first result reveals the content, fills the header, builds titles and then calls
        // init, which depends on titles existing.
        if (LoadState == 0) {
            //初始化整个页面
            if (mPbPersonalProgressbar != null) {
                mPbPersonalProgressbar.stopAnim();
                mPbPersonalProgressbar.setVisibility(View.GONE);
            }
            if (mLlPersonalLoadstate != null) {
                mLlPersonalLoadstate.setVisibility(View.GONE);
            }
            if (mFlPersonalContent != null) {
                mFlPersonalContent.setVisibility(View.VISIBLE);
            }
            // Loads the avatar, with the default icon as placeholder.
            BmImageLoader.displayImage(this, forumPersonalInfo.userCenterData.new_head_url, mIvPersonalPhoto,R.drawable.bm_default_icon);

            // The frame is shown only when both the frame object and its URL are present.
            // Otherwise it is INVISIBLE.
            if(forumPersonalInfo.userCenterData.user_head_frame != null && !TextUtils.isEmpty(forumPersonalInfo.userCenterData.user_head_frame.url)){
                BmImageLoader.displayImage(this, forumPersonalInfo.userCenterData.user_head_frame.url, mIvHeaFrame);
                mIvHeaFrame.setVisibility(View.VISIBLE);
            }else{
                mIvHeaFrame.setVisibility(View.INVISIBLE);
            }

            if(mIv_touxian!=null) {
                new ImagesView(context,forumPersonalInfo.userCenterData, mIv_touxian);
            }

            // Uses the user's nickname as the action bar title.
            getSupportActionBar().setTitle(forumPersonalInfo.userCenterData.user_nick);
            titles = new ArrayList<>();
            // Each tab shows its count in brackets, for example post_num 12 gives "帖子(12)".
            titles.add("帖子(" + forumPersonalInfo.post_num + ")");
            titles.add("回帖(" + forumPersonalInfo.reply_num + ")");
            titles.add("收藏(" + forumPersonalInfo.collection_num + ")");
            //将对应的Fragment添加到页面中 适配器即可
            init();
        }else {
//            刷新头衔与标题数据
            new ImagesView(context,forumPersonalInfo.userCenterData, mIv_touxian);//刷新头衔
            // Clears and refills the same list object the navigator adapter reads, so its
            // notifyDataSetChanged picks up the new counts.
            titles.clear();//清除之前的标题记录
            titles.add("帖子(" + forumPersonalInfo.post_num + ")");
            titles.add("回帖(" + forumPersonalInfo.reply_num + ")");
            titles.add("收藏(" + forumPersonalInfo.collection_num + ")");
            commonNavigatorAdapter.notifyDataSetChanged();
            // Also notifies the pager adapter; the fragment list itself is unchanged.
            mPagerAdapter.notifyDataSetChanged();
        }
        // Counts every successful result, so showLoading and showError stop acting after the
        // first.
        LoadState++;

    }
    /**
     * The remaining PersonalView callbacks have no effect on this screen.
     */
    @Override
    public void showMyReply(MyReply bean) {

    }
    @Override
    public void postSuccess() {

    }
    @Override
    public void showMsgInfo(MsgInfo bean) {

    }

    @Override
    public void LookTopicInfo(TopicListInfo topicListInfo) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo topicListInfo) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showVideoBrowseSuccess(String msg) {

    }

    @Override
    public void showVideoBrowseFailed(String msg) {

    }

    @Override
    public String getClassName() {
        // Returns a fixed screen name rather than one read through reflection.
        return "ForumMyDetailActivity";
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
