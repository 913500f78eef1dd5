/*
 * Shows one user's profile page, with a collapsing header of counts and a follow button over three
 * swipeable tabs of content. The intent's jump_source, userId and position are read in initView,
 * which also binds the views, so it must run before initData. initData builds the three fragments,
 * the pager and its tab indicator, then asks the presenter for the user's data; the reply comes
 * back through getUserData and fills the header and tab titles. The follow button sends a change
 * through the presenter, and alterAttention updates the label and posts EventBus events. Which
 * event is posted depends on the jump source. The static head, frame and name fields are shared
 * with the publish tab's list rows and are refreshed on load and on resume.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.TitleInfos;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.PlayerGzEvent;
import com.torvenix.braroria.event.PraiseEvent;
import com.torvenix.braroria.mvp.contract.GVUserContract;
import com.torvenix.braroria.mvp.presenter.GVUserPresenter;
import com.torvenix.braroria.mvp.view.adapter.BraroRiaContainVpAdapter;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;
import com.torvenix.braroria.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.braroria.mvp.view.fragment.PlayerIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.utils.GVHttpUtils;
import com.torvenix.braroria.utils.GvImagesView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of GVUserContract. The presenter calls getUserData and alterAttention back
 * on it, and it also listens for GVGzEvent on EventBus.
 */
public class PlayerHomeActivity extends BaseImmersiveActivity implements View.OnClickListener,GVUserContract.View{
    private Context mContext;
    private Toolbar mImgBack;
    private CircleImageView headIcon;
    private RelativeLayout relativeBraroriaHead;
    private ImageView mImgHeadFrame;//头饰
    private LinearLayout mTvTitle;
    private ViewPager mVpContain;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    MagicIndicator homeDetailsMagic;
    private AppBarLayout appBarLayout;
    /**
     * These are static, so every instance of this screen shares them and the last one to write
     * wins. setData and onResume write them, and the publish tab's adapter reads them to draw its
     * rows.
     */
    public  static  String mHead;
    public  static  String mHeadFrame;
    public  static  String mHeadName;
    /**
     * Stays 0 when the intent carries no jump_source. 0 matches none of the constants below, so
     * setJumpType falls to its default branch.
     */
    private int jumpSource;//跳转来源
    public final static int KEY_JUMP_HOME_TJ = 1;//跳转来源为主页推荐
    public final static int KEY_JUMP_HOME_GZ = 2;//跳转来源为主页关注
    public final static int KEY_JUMP_PLAYER_GZ = 3;//跳转来源为其他主页关注
    public final static int KEY_JUMP_PLAYER_FS = 4;//跳转来源为其他主页粉丝
    public final static int KEY_JUMP_PLAYER_XQ = 5;//跳转来源为其他主页详情
    private GVFavoriteFragment mFavoriteFragment;//喜欢
    private PlayerIssueFragment mGVIssueFragment;//发布
    private GVCommentFragment mGVCommentFragment;//评论
    private TextView mTvPraise;
    private TextView mTvAttention;
    private TextView mTvFans;
    private TextView mTvPlayerAttention;

    private CommonNavigatorAdapter commonNavigatorAdapter;
    private BraroRiaContainVpAdapter braroRiaContainVpAdapter;

    /**
     * getCount and getTitleView read this field each time they run, so setData can swap in a new
     * list and then notify the adapter.
     */
    private List<String> titles ;
    private GVUserContract.Presenter  gvUserPresenter;
    /**
     * Holds the follow state as it was when the data loaded. Later follow actions use it to choose
     * between state 1 and state 2.
     */
    private int currentGz;
    private String userId;
    /**
     * Only filled for the two home jump sources; otherwise it stays 0.
     */
    private int position;
    private GVUserBean mGVUserBean;
    @Override
    protected int setLayout() {
        return R.layout.activity_player_home;
    }
    @Override
    protected <T extends View> T bindViewById(int id) {
        return findViewById(id);
    }
    @Override
    protected void initView() {
        mContext=this;
        StatusCompatUtils.removeTransparent(this);
        if (getIntent()!=null){
            // The switch reads position only for KEY_JUMP_HOME_TJ and KEY_JUMP_HOME_GZ, because
            // only those paths pass a list position on in the follow event.
            jumpSource =getIntent().getIntExtra("jump_source",0);
            userId=getIntent().getStringExtra("userId");
            switch (jumpSource){
                case KEY_JUMP_HOME_TJ:
                case KEY_JUMP_HOME_GZ:
                    position = getIntent().getIntExtra("position", 0);
                    break;
            }
        }
        headIcon=(CircleImageView)bindViewById(R.id.img_braroria_head_photo);
        mImgBack = (Toolbar) bindViewById(R.id.common_toolbar);
        if (mImgBack != null) {
            setSupportActionBar(mImgBack);
            // Right after setSupportActionBar with a Toolbar, getSupportActionBar returns that
            // bar, so the calls here are made on it.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mImgBack.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        relativeBraroriaHead=(RelativeLayout)bindViewById(R.id.ll_braroria_head);
        mTvTitle=(LinearLayout)bindViewById(R.id.ll_braroria_title);
        mImgHeadFrame=(ImageView)bindViewById(R.id.img_gv_head_frame);
        mVpContain=(ViewPager) bindViewById(R.id.vp_braroria_contain);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) bindViewById(R.id.collbar_personal_cb);
        homeDetailsMagic = (MagicIndicator) bindViewById(R.id.home_details_magic);
        mTvPraise=(TextView)bindViewById(R.id.tv_braroria_praise);
        mTvAttention=(TextView)bindViewById(R.id.tv_braroria_attention);
        mTvFans=(TextView)bindViewById(R.id.tv_braroria_fans);
        mTvPlayerAttention=(TextView)bindViewById(R.id.tv_player_attention);
        mTvAttention.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mTvPlayerAttention.setOnClickListener(this);
        appBarLayout = (AppBarLayout) bindViewById(R.id.appbar_myplay);
        // Sets a title made only of spaces, so the collapsing bar shows no visible text until
        // setData puts in the nickname.
        mCollapsingToolbarLayout.setTitle("         ");
    }
    private void initMagicIndicator() {
        // Starts the titles with zero counts. Their order must match the fragment order in
        // initData: publish, like, comment.
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(index ==0){
                            TCAgent.onEvent(mContext,"我的短视频主页","发布");
                        }else if (index ==1){
                            TCAgent.onEvent(mContext,"我的短视频主页","喜欢");
                        }else if (index ==2){
                            TCAgent.onEvent(mContext,"我的短视频主页","评论");
                        }
                        // Stops playback in the publish tab and pauses the like tab before
                        // changing page, so video does not keep playing off screen. Both fragments
                        // are created in initData before this method is called, so they are not
                        // null here.
                        mGVIssueFragment.releasePlayback();
                        mFavoriteFragment.pauseVideo();
                        mVpContain.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_dfdfdf));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(PlayerHomeActivity.this);
        // Adjust mode lays the three titles across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Shows dividers only between titles, not at the two ends, inset 15dp from top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links the indicator and the pager both ways, so a swipe moves the line and a tapped
        // title selects its page.
        ViewPagerHelper.bind(homeDetailsMagic, mVpContain);
        // Hides the avatar block when the bar is fully collapsed and shows it when the bar is
        // fully expanded. States in between leave visibility as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                    relativeBraroriaHead.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                    relativeBraroriaHead.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    @Override
    protected void initData() {
        // Registration lets gzEvent receive follow changes, including the ones this screen posts
        // itself. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        List<BaseBraroRiaFragment> fragmentList = new ArrayList<>();
        // All three fragments share this one bundle, and each reads only the userId.
        Bundle bundle=new Bundle();
        bundle.putString("userId",userId);
        // The null checks keep the fragments that already exist if initData runs again.
        if (mGVCommentFragment == null) {
            mGVCommentFragment = new GVCommentFragment();
            mGVCommentFragment.setArguments(bundle);
        }
        if (mFavoriteFragment == null) {
            mFavoriteFragment = new GVFavoriteFragment();
            mFavoriteFragment.setArguments(bundle);
        }
        if (mGVIssueFragment == null) {
            mGVIssueFragment = new PlayerIssueFragment();
            mGVIssueFragment.setArguments(bundle);
        }
        fragmentList.clear();
        fragmentList.add(mGVIssueFragment);
        fragmentList.add(mFavoriteFragment);
        fragmentList.add(mGVCommentFragment);
        braroRiaContainVpAdapter = new BraroRiaContainVpAdapter(getSupportFragmentManager(), fragmentList);
        mVpContain.setAdapter(braroRiaContainVpAdapter);
        // There are only three pages, so a limit of 3 keeps every fragment alive while the user
        // switches tabs.
        mVpContain.setOffscreenPageLimit(3);
        // Must come after the pager adapter and the fragments exist, because binding uses
        // mVpContain and the title click handlers call into the fragments.
        initMagicIndicator();
        mTvPraise.setText(String.format(getResources().getString(R.string.braroria_praise), "0"));
        mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), "0"));
        mTvFans.setText(String.format(getResources().getString(R.string.braroria_fans), "0"));
        // Created before http(), which uses it straight away.
        gvUserPresenter = new GVUserPresenter(this);
        http();
    }
    public void http(){
        // Sends the shared public parameters plus user_id. The reply arrives later in getUserData;
        // when there is no network, only a toast is shown and nothing is requested.
        Map<String, String> publicParams = GVHttpUtils.getPublicParams(this);
        publicParams.put("user_id",userId);

        if (BmNetWorkUtils.isNetworkAvailable()) {
            gvUserPresenter.getUserData(publicParams);
        }else{
            BMToast.show(this, "请检查网络");
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_braroria_attention) {
            TCAgent.onEvent(mContext,"我的短视频主页","关注");
            Intent intentAttention =new Intent(this,MyAttentionActivity.class);
            intentAttention.putExtra("userId",userId);
            startActivity(intentAttention);
        } else if (id == R.id.tv_braroria_fans) {
            TCAgent.onEvent(mContext,"我的短视频主页","粉丝");
            Intent intentFans =new Intent(this,MyFansActivity.class);
            intentFans.putExtra("userId",userId);
            startActivity(intentFans);
        } else if (id == R.id.tv_braroria_praise) {
            TCAgent.onEvent(mContext,"我的短视频主页","赞");
            // Shows the praise toast only after setData has stored the user. Before that, the tap
            // still reports its analytics event but does nothing else.
            if (mGVUserBean!=null){
                BMToast.show(this, "\"" + mGVUserBean.getUser_nick() + "\"已收集" + getDoubleNum(mGVUserBean.getPraise_num()) + "个赞");
            }
        } else if (id == R.id.tv_player_attention) {//关注和取消关注
            Map<String, String> params = GVHttpUtils.getPublicParams(this);
            params.put("by_user_id", mGVUserBean.getUser_id());
            // Sends flag 1 when the current state is 0, and flag 2 for any other state. For
            // example, state 2 sends "2". The reply arrives in alterAttention.
            params.put("flag", mGVUserBean.getFollow_state() == 0 ? "1" : "2");
            gvUserPresenter.alterAttention(params);
        }
    }
    @Override
    public void getUserData(GVUserBean data) {
        // A null reply means the load failed. The header keeps its zero counts and the follow
        // button stays as it was.
        if (data==null){
            BMToast.show(this,getResources().getString(R.string.load_failure));
        }else {
            setData(data);
        }
    }

    @Override
    public void alterAttention(GVDataObject data) {
        // Checks the network after the reply arrives; when it is down, only a toast is shown and
        // the local state is left alone.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(this, "网断了，请检查网络");
            return;
        }
        if (data==null){
            BMToast.show(this,"操作失败");
            return;
        }
        BMToast.show(this, data.getMsg());
        // State "0" changes nothing locally; only the server message is shown. Any other state
        // flips the button.
        if (data.getState().equals("0")) {

        } else {
            // States 1 and 2 both count as following, so this branch unfollows: it posts
            // PraiseEvent(false), sets the state to 0 and notifies other screens.
            if (mGVUserBean.getFollow_state() == 1 || mGVUserBean.getFollow_state() == 2) {
                EventBus.getDefault().post(new PraiseEvent(false));
                mGVUserBean.setFollow_state(0);
                mTvPlayerAttention.setText("+ 关注");
                setJumpType(false,userId,position);
            } else {
                EventBus.getDefault().post(new PraiseEvent(true));
                // Uses the state from load time. For example, if the profile loaded as 2 and the
                // user unfollows and then follows again, currentGz is still 2, so the label goes
                // back to mutual follow rather than plain followed.
                if(currentGz>1){
                    mGVUserBean.setFollow_state(2);
                    mTvPlayerAttention.setText("相互关注");
                } else {
                    mGVUserBean.setFollow_state(1);
                    mTvPlayerAttention.setText("已关注");
                }
                setJumpType(true,userId,position);
            }
        }
    }
    /**
     * 选择通知主页关注的哪一个
     */
    private void setJumpType(boolean gz,String userId,int post){
        // Both home sources post GVGzEvent with the stored list position. Both player-page sources
        // and the details source post PlayerGzEvent. Any other value, including 0, posts GVGzEvent
        // with position -1.
        switch (jumpSource){
            case KEY_JUMP_HOME_TJ:
            case KEY_JUMP_HOME_GZ:
                informHomeTj(gz,userId,post);
                break;
            case KEY_JUMP_PLAYER_GZ:
            case KEY_JUMP_PLAYER_FS:
            case KEY_JUMP_PLAYER_XQ:
                informHomeGz(gz);
                break;
            default:
                informHomeTj(gz,userId,-1);
                break;
        }
    }
    /**
     * 通知主页是否刷新列表
     */
    private void informHomeTj(boolean gz,String userId,int position){
        // This screen is registered too, so its own gzEvent also receives this event and applies
        // the same state and label again.
        GVGzEvent gzEvent=new GVGzEvent();
        gzEvent.setGz(gz);
        gzEvent.setUserId(userId);
        gzEvent.setPosition(position);
        EventBus.getDefault().post(gzEvent);
    }
    /**
     * 通知主页是否刷新关注列表
     */
    private void informHomeGz(boolean gz){
        // Carries only the flag; no user id or position is sent.
        EventBus.getDefault().post(new PlayerGzEvent(gz));
    }
    private void setData(GVUserBean data){
        if(data==null){
            BMToast.show(this,"未搜索到数据");
            return;
        }
        // Captures the loaded follow state before any follow action can change mGVUserBean.
        currentGz=data.getFollow_state();
        mTvPlayerAttention.setVisibility(View.VISIBLE);
        mGVUserBean= data;
        mCollapsingToolbarLayout.setTitle(mGVUserBean.getUser_nick());
        // getDoubleNum shortens each count, so 23456 likes shows as "2.3w".
        mTvPraise.setText(String.format(getResources().getString(R.string.braroria_praise),getDoubleNum(mGVUserBean.getPraise_num())));
        mTvAttention.setText(String.format(getResources().getString(R.string.braroria_attention), getDoubleNum(mGVUserBean.getUser_follow_num())));
        mTvFans.setText(String.format(getResources().getString(R.string.braroria_fans),getDoubleNum(mGVUserBean.getFollow_user_num())));
        // Builds a new list with the real counts, then notifies both adapters so the titles and
        // pages redraw.
        titles = new ArrayList<>();
        titles.add("发布(" + getDoubleNum(mGVUserBean.getVideo_num()) + ")");
        titles.add("喜欢(" + getDoubleNum(mGVUserBean.getLike_num()) + ")");
        titles.add("评论(" + getDoubleNum(mGVUserBean.getComment_num()) + ")");
        commonNavigatorAdapter.notifyDataSetChanged();
        braroRiaContainVpAdapter.notifyDataSetChanged();
        // The title images are built only when the list is non-empty. Each TitleInfos gets the
        // url, height and weight in that order.
        if(mGVUserBean.getTitle_infos()!=null&&mGVUserBean.getTitle_infos().size()!=0){
            List<TitleInfos> list = new ArrayList<TitleInfos>();
            GVUserBean.TitleInfosBean titleInfosBean ;
            for (int i=0;i< mGVUserBean.getTitle_infos().size();i++){
                titleInfosBean = mGVUserBean.getTitle_infos().get(i);
                list.add( new TitleInfos(titleInfosBean.getUrl(),titleInfosBean.getHeight(),titleInfosBean.getWeight()));
            }
            new GvImagesView(this, mTvTitle, list);
        }
       // Stays empty when the user has no head frame. That empty value is stored in mHeadFrame and
       // also hides the frame view further down.
       String url = "";
        if(mGVUserBean.getHead_frame()!=null){
            url=mGVUserBean.getHead_frame().getUrl();
        }
        mHead=mGVUserBean.getHead_url();
        mHeadFrame=url;
        mHeadName=mGVUserBean.getUser_nick();
        // The adapter may still be null if the fragment has not built its list yet, so the guard
        // skips the refresh in that case.
        if (mGVIssueFragment.adapter != null) {
            mGVIssueFragment.adapter.notifyDataSetChanged(); // its rows show his name and head
        }
        BmGlideUtils.photoSetImage(this,mGVUserBean.getHead_url(),R.drawable.__picker_default_weixin,R.drawable.__picker_ic_broken_image_black_48dp,headIcon);//头像
        // An empty url hides the frame view. Otherwise the frame image is loaded into it, with the
        // same placeholder and error images used for the avatar.
        if (TextUtils.isEmpty(url)){
            mImgHeadFrame.setVisibility(View.INVISIBLE);
        }else{
            BmGlideUtils.photoSetImage(this,url,R.drawable.__picker_default_weixin,R.drawable.__picker_ic_broken_image_black_48dp,mImgHeadFrame);//头饰
        }
        // 0 shows the follow label, 1 shows followed, and 2 shows mutual follow. Any other value
        // is shown the same way as 0.
        if (mGVUserBean.getFollow_state() == 0) {
            mTvPlayerAttention.setText("+ 关注");
        } else if (mGVUserBean.getFollow_state() == 1) {
            mTvPlayerAttention.setText("已关注");
        } else if(mGVUserBean.getFollow_state() == 2){
            mTvPlayerAttention.setText("相互关注");
        }else {
            mTvPlayerAttention.setText("+ 关注");
        }
    }
    /**
     * Ignores the event before data has loaded, and ignores events for any other user, so only a
     * change to the profile shown here updates the button. The choice between 1 and 2 follows the
     * same currentGz rule as alterAttention.
     */
    @Subscribe
    public void gzEvent(GVGzEvent event){   //关注状态变化后同步关注按钮
        if (mGVUserBean == null || !TextUtils.equals(userId, event.getUserId())) {
            return;
        }
        if (event.isGz()){
            if(currentGz>1){
                mGVUserBean.setFollow_state(2);
                mTvPlayerAttention.setText("相互关注");
            } else {
                mGVUserBean.setFollow_state(1);
                mTvPlayerAttention.setText("已关注");
            }
        }else{
            mTvPlayerAttention.setText("+ 关注");
            mGVUserBean.setFollow_state(0);
        }
    }

    /**
     * 一万及以上以w为单位显示，保留一位小数
     */
    public String getDoubleNum(float number){
        // Values below 10000 are cut to a whole number, so 9999.9 gives "9999". Larger values are
        // divided by 10000 and shown with one decimal: 12345 gives "1.2w". String.format uses the
        // default locale, so the decimal mark can differ between devices.
        if(number<10000){
            return String.valueOf((int)number);
        }else{
            return String.format("%.1f",(double) (number/10000.0f))+"w";
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Does nothing until setData has stored a user.
        super.onResume();
        // Puts this profile's head, frame and name back into the shared fields, since another
        // profile screen may have replaced them while this one was in the background.
        if (mGVUserBean != null) {
            mHead = mGVUserBean.getHead_url();
            mHeadFrame = mGVUserBean.getHead_frame() != null ? mGVUserBean.getHead_frame().getUrl() : "";
            mHeadName = mGVUserBean.getUser_nick();
            if (mGVIssueFragment != null && mGVIssueFragment.adapter != null) {
                mGVIssueFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public String getClassName() {
        // Returns the page name from a string resource, not the class name.
        return getString(R.string.bm_my_short_video_home_page);
    }
}
