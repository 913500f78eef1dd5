/*
 * Profile page that shows a user's short-video stats, title badges and avatar, with three tabs for
 * published videos, likes and comments. initView binds the views and hooks the app bar's collapse
 * state to the header. initData then builds the tab fragments and the title navigator, shows zero
 * counts, and asks GVUserPresenter for the user record. The result comes back through getUserData
 * into setData, which fills the header, rebuilds the tab titles and refreshes the navigator.
 * initData must have run before setData, because setData refreshes the adapters that initData
 * creates. The loaded GVUserBean is kept so that later clicks and PraiseEvent updates can work
 * from its counts.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.TitleInfos;
import com.torvenix.braroria.event.PraiseEvent;
import com.torvenix.braroria.mvp.contract.GVUserContract;
import com.torvenix.braroria.mvp.presenter.GVUserPresenter;
import com.torvenix.braroria.mvp.view.adapter.BraroRiaContainVpAdapter;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;
import com.torvenix.braroria.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.utils.GVHttpUtils;
import com.torvenix.braroria.utils.GvImagesView;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的主页(短视频详情)
 */

public class MyPlayActivity extends BaseImmersiveActivity implements View.OnClickListener,GVUserContract.View{

    /**
     * These are static, so they outlive this instance and hold the avatar and frame URLs from the
     * most recent setData call.
     */
    public static String mHead;
    public static String mHeadFrame;

    private Toolbar mImgBack;// 返回
    private RelativeLayout relativeBraroriaHead;// 头部布局
    private CollapsingToolbarLayout mCollapsingToolbarLayout;// 设置属性的ToolBarLayout
    private CircleImageView headIcon;// 头像
    MagicIndicator homeDetailsMagic;// tabview
    private LinearLayout mTvTitle;// 称号
    private TextView braroriaProfit;// 收益
    private ImageView mImgHeadFrame;//头像框
    ViewPager mVpContain;// viewpager
    private AppBarLayout mAppBar;// appbar
    private TextView mTvPraise;// 收集多少个赞
    private TextView mTvAttention;// 关注
    private TextView mTvFans;// 粉丝
    private TextView lookAllprofit;// 查看所有收益
    /* 发布 收藏 评论Fragment */
    GVIssueFragment mGVIssueFragment;//发布
    GVFavoriteFragment mFavoriteFragment;//收藏
    private GVCommentFragment mGVCommentFragment;//评论
    private BraroRiaContainVpAdapter braroRiaContainVpAdapter;
    /**
     * The navigator adapter reads this field each time it asks for a count or a title, so setData
     * swaps in a new list and then notifies the adapter.
     */
    List<String> titles;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private GVUserContract.Presenter gvUserPresenter;
    /**
     * Stays null until the user data loads. The praise toast and otherPrise both check for null
     * before using it.
     */
    GVUserBean mGVUserBean;// 用户bean
    /**
     * Bound to the same view id as mAppBar, so both listeners attach to one AppBarLayout.
     */
    private AppBarLayout appBarLayout ;

    @Override
    protected int setLayout() {
        return R.layout.activity_mylayout;
    }

    @Override
    protected void initView() {
        StatusCompatUtils.removeTransparent(MyPlayActivity.this);

        mImgBack = (Toolbar) bindViewById(R.id.common_toolbar);
        // The toolbar is optional in the layout. Action bar setup and the back handler are applied
        // only when it is present.
        if (mImgBack != null) {
            setSupportActionBar(mImgBack);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mImgBack.setNavigationOnClickListener(view -> MyPlayActivity.this.onBackPressed());
        }
        relativeBraroriaHead = (RelativeLayout) bindViewById(R.id.ll_braroria_head);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) bindViewById(R.id.collbar_personal_cb);
        headIcon = (CircleImageView) bindViewById(R.id.img_braroria_head_photo);
        homeDetailsMagic = (MagicIndicator) bindViewById(R.id.home_details_magic);
        mTvTitle = (LinearLayout) bindViewById(R.id.ll_braroria_title);
        braroriaProfit = (TextView) bindViewById(R.id.braroria_profit);
        mImgHeadFrame = (ImageView) bindViewById(R.id.img_gv_head_frame);
        mVpContain = (ViewPager) bindViewById(R.id.vp_braroria_contain);
        mAppBar = (AppBarLayout) bindViewById(R.id.appbar_myplay);
        mTvPraise = (TextView) bindViewById(R.id.tv_braroria_praise);
        mTvAttention = (TextView) bindViewById(R.id.tv_braroria_attention);
        mTvFans = (TextView) bindViewById(R.id.tv_braroria_fans);
        lookAllprofit = (TextView) bindViewById(R.id.look_allprofit);

        mTvAttention.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        lookAllprofit.setOnClickListener(this);
        mImgHeadFrame.setOnClickListener(this);

        appBarLayout = (AppBarLayout) bindViewById(R.id.appbar_myplay);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener(){

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed and fully expanded states change the header. During a
                // partial scroll it keeps whatever visibility it last had.
                if(state==State.COLLAPSED){
                    //折叠状态
                    relativeBraroriaHead.setVisibility(View.INVISIBLE);
                }else if(state==State.EXPANDED){
                    //展开状态
                    relativeBraroriaHead.setVisibility(View.VISIBLE);
                }
            }
        });

        // setData later replaces this with the user's nickname.
        mCollapsingToolbarLayout.setTitle("         ");//标题先用空格占位

    }

    @Override
    protected void initData() {
        // Passed on as the issue fragment's source. A missing extra becomes an empty string, so
        // the fragment never gets null.
        String playReview = getIntent().getStringExtra("playReview");
        List<BaseBraroRiaFragment> fragments = new ArrayList<>();
        // Fragments are created only when missing. setSource runs only together with creation, so
        // a retained issue fragment keeps the source it was first given.
        if (mGVCommentFragment == null) mGVCommentFragment = new GVCommentFragment();
        if (mFavoriteFragment == null) mFavoriteFragment = new GVFavoriteFragment();
        if (mGVIssueFragment == null) {
            mGVIssueFragment = new GVIssueFragment();
            mGVIssueFragment.setSource(null == playReview ? "" : playReview);
        }
        fragments.clear();
        // The order here must match the title order in initMagicIndicator and setData: index 0 is
        // published, 1 is liked, 2 is comments.
        fragments.add(mGVIssueFragment);//发布
        fragments.add(mFavoriteFragment);//喜欢
        fragments.add(mGVCommentFragment);//评论
        braroRiaContainVpAdapter = new BraroRiaContainVpAdapter(getSupportFragmentManager(), fragments);
        mVpContain.setAdapter(braroRiaContainVpAdapter);
        // A limit of 3 keeps all three tab fragments alive while the user switches between them.
        mVpContain.setOffscreenPageLimit(3);
        initMagicIndicator();
        // Zero counts are shown until the network response arrives and setData overwrites them.
        mTvPraise.setText(String.format(getResources().getString(R.string.braroria_praise), "0"));
        mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), "0"));
        mTvFans.setText(String.format(getResources().getString(R.string.braroria_fans), "0"));
        gvUserPresenter = new GVUserPresenter(this);
        // The presenter must exist before http(), since http() calls it directly.
        http();
    }

    /**
     * 导航栏
     */
    private void initMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // If titles were null, the count would be 0 instead of an error.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                // Each tab click logs an analytics event for its index, stops the issue tab's
                // player and only then switches the pager page.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (i == 0) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "发布");
                    } else if (i == 1) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "喜欢");
                    } else if (i == 2) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "评论");
                    }
                    //用于Fragment 切换（时发布喜欢评论） 暂停正在播放的 视频资源
                    // (the liked tab plays in the video's own screen, so only the released tab has a player to stop)
                    mGVIssueFragment.releasedFragment.stopPlayback();
                    // After stopPlayback the player reference is cleared, so the released fragment
                    // has to create a new one when it plays again.
                    if (mGVIssueFragment.releasedFragment.videoPlayer != null)
                        mGVIssueFragment.releasedFragment.videoPlayer = null;
                    mVpContain.setCurrentItem(i);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A 64dp line in exact mode draws a fixed-width underline under the selected
                // title, whatever the title's text width.
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_dfdfdf));
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Binding keeps the indicator and the pager in step when the user swipes pages, not only
        // when a title is tapped.
        ViewPagerHelper.bind(homeDetailsMagic, mVpContain);
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    // Both states set the same white back icon.
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                }
            }
        });
    }

    /**
     * Values under 10000 are shown as whole numbers, with any fraction dropped: 9999.7 gives
     * "9999". Larger values are divided by 10000, given one decimal and suffixed "w": 12345 gives
     * "1.2w". The decimal separator comes from the default locale.
     */
    public String getDoubleNum(float num) {
        return num < 10000 ? String.valueOf((int) num) : String.format("%.1f", num / 10000) + "w";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_braroria_attention) {
            TCAgent.onEvent(mContext, "我的短视频主页", "关注");
            Intent intent = new Intent(MyPlayActivity.this, MyAttentionActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_braroria_fans) {
            TCAgent.onEvent(mContext, "我的短视频主页", "粉丝");
            Intent intent = new Intent(MyPlayActivity.this, MyFansActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_braroria_praise) {
            TCAgent.onEvent(mContext, "我的短视频主页", "赞");
            // No toast is shown before the user data has loaded.
            if (mGVUserBean != null) {
                BMToast.show(MyPlayActivity.this, "您已收集" + getDoubleNum(mGVUserBean.getPraise_num()) + "个赞");
            }
        } else if (id == R.id.look_allprofit) {//查看全部收益
            Intent intent = new Intent(MyPlayActivity.this,EarningsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getUserData(GVUserBean mGVUserBean) {
        if (mGVUserBean == null) {
            BMToast.show(MyPlayActivity.this, getResources().getString(R.string.load_failure));
        } else {
            setData(mGVUserBean);
        }
    }

    /**
     * The attention-change callback is deliberately left empty on this page.
     */
    @Override
    public void alterAttention(GVDataObject dataObject) {

    }


    /**
     * When the network is unavailable, no request is made and the page keeps its zero
     * placeholders.
     */
    public void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(MyPlayActivity.this);
        if (BmNetWorkUtils.isNetworkAvailable()) {
            gvUserPresenter.getUserData(params);
        } else {
            BMToast.show(MyPlayActivity.this,"请检查网络");
        }
    }

    /**
     * setData has its own null check even though getUserData already filters null, so a direct
     * call with null is also handled.
     */
    private void setData(GVUserBean bean) {
        if (bean == null) {
            BMToast.show(MyPlayActivity.this, "未搜索到数据");
            return;
        }
        mGVUserBean = bean;
        // The profit number is wrapped in a font tag, and Html.fromHtml turns that tag into
        // colored text.
        braroriaProfit.setText(Html.fromHtml(String.format("短视频收益：<font color=\"#0089FF\">%1$s</font>八门豆",String.valueOf(bean.getProfit_num()))));
        mCollapsingToolbarLayout.setTitle(bean.getUser_nick());
        mTvPraise.setText(String.format(getResources().getString(R.string.braroria_praise), getDoubleNum(bean.getPraise_num())));
        mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), getDoubleNum(bean.getUser_follow_num())));
        mTvFans.setText(String.format(getResources().getString(R.string.braroria_fans), getDoubleNum(bean.getFollow_user_num())));
        // A new list replaces the old one. The adapter's getCount and getTitleView read the field,
        // so the notify calls below pick up the new counts.
        titles = new ArrayList<>();
        titles.add("发布(" + getDoubleNum(bean.getVideo_num()) + ")");
        titles.add("喜欢(" + getDoubleNum(bean.getLike_num()) + ")");
        titles.add("评论(" + getDoubleNum(bean.getComment_num()) + ")");
        //刷新导航栏
        commonNavigatorAdapter.notifyDataSetChanged();
        braroRiaContainVpAdapter.notifyDataSetChanged();
        // Passes the approved and in-review counts to the issue fragment.
        if (mGVIssueFragment != null)
            mGVIssueFragment.updateCounts(bean.getAudit_pass_num(), bean.getIn_audit_num());//用于控制发布Fragment 顶部View 显示切换
        //用户获得的称号
        if (bean.getTitle_infos() != null && bean.getTitle_infos().size() != 0) {

            // Each title entry from the bean is copied into a TitleInfos with its url, height and
            // weight. GvImagesView then draws them into the title container.
            List<TitleInfos> gvtitleInfos = new ArrayList<>();
            TitleInfos title;
            for (int i = 0; i < bean.getTitle_infos().size(); i++) {
                GVUserBean.TitleInfosBean titleInfosBean = bean.getTitle_infos().get(i);
                title = new TitleInfos(titleInfosBean.getUrl(), titleInfosBean.getHeight(), titleInfosBean.getWeight());
                gvtitleInfos.add(title);
            }
            // The constructor does the drawing, so no reference to the object is kept.
            new GvImagesView(MyPlayActivity.this, mTvTitle, gvtitleInfos);

        }


        // Starts as an empty string, so a missing head frame takes the hidden branch below instead
        // of loading a null URL.
        String head_frame_url ="";
        if(bean.getHead_frame()!=null){
            head_frame_url = bean.getHead_frame().getUrl();
        }
        mHead = bean.getHead_url();
        mHeadFrame = head_frame_url;
        BmGlideUtils.photoSetImage(MyPlayActivity.this, bean.getHead_url(), R.drawable.__picker_default_weixin,
                R.drawable.__picker_ic_broken_image_black_48dp, headIcon);
        // The frame view is hidden when no URL is available, and loaded with the same placeholder
        // and error images as the avatar otherwise.
        if(TextUtils.isEmpty(head_frame_url)){
            mImgHeadFrame.setVisibility(View.INVISIBLE);
        }else {
            BmGlideUtils.photoSetImage(MyPlayActivity.this, head_frame_url, R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp, mImgHeadFrame);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so its callbacks can finish.
        UMShareAPI.get(MyPlayActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes the follow count locally when a PraiseEvent arrives, without a new request: add
     * means +1, otherwise -1.
     */
    @Subscribe
    public void otherPrise(PraiseEvent event) {
        // Events that arrive before the user data or the views exist are ignored.
        if (mGVUserBean == null || mTvAttention == null) {
            return;
        }
        int user_follow_num = mGVUserBean.getUser_follow_num();
        if (event.getAdd()) {
            mGVUserBean.setUser_follow_num(user_follow_num + 1);
            mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), getDoubleNum(mGVUserBean.getUser_follow_num())));
        } else {
            mGVUserBean.setUser_follow_num(user_follow_num - 1);
            mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), getDoubleNum(mGVUserBean.getUser_follow_num())));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it is destroyed, so it stops
        // receiving PraiseEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns this screen's page name from a string resource.
     */
    @Override
    public String getClassName() {
        return getString(R.string.bm_my_play_home_page);
    }
}
