/*
 * Builds a short-video profile screen: a collapsing header with avatar, frame, counts and
 * earnings, above three tabbed fragment pages. initView finds the views and wires the click and
 * app-bar listeners. initData then creates the fragments, pager and tab indicator, shows zero
 * counts, and asks a UserPresenter for user info when the network is up. The presenter answers
 * through showUserInfo, which passes the bean to bindUserData to fill the header, rebuild the tab
 * titles and hand audit counts to the issue fragment. The stored bean is later read by the praise
 * click and adjusted by PraiseEvent follow changes.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.BaseForumImmersiveActivity;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.TitleInfos;
import com.torvenix.braroria.event.PraiseEvent;
import com.torvenix.braroria.mvp.view.adapter.BraroRiaContainVpAdapter;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;
import com.torvenix.braroria.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ImageLoader;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.common.util.StatusBarUtil;
import app.braroria.api2.UserContract;
import braroria.presenter.UserPresenter;
import app.braroria.feed.RequestParams;
import app.braroria.feed.TitleThumbnailRenderer;

/**
 * Acts both as the click listener for the header counters and as the view side of UserContract, so
 * the presenter it creates reports back here.
 */
public class MyPlayActivityForum extends BaseForumImmersiveActivity implements View.OnClickListener, UserContract.UserView {
    public Toolbar toolbar;
    public LinearLayout titleLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView headFrame;
    public TextView profitText, praiseText, attentionText, fansText, allProfitText;
    public CircleImageView headPhoto;
    public AppBarLayout appBarLayoutMyPlay;
    public AppBarLayout appBarLayout;
    public BraroRiaContainVpAdapter pagerAdapter;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public CommonNavigatorAdapter indicatorAdapter;
    public GVCommentFragment commentFragment;
    public GVFavoriteFragment favoriteFragment;
    public GVIssueFragment issueFragment;
    /**
     * Tab labels read by the indicator adapter on every getCount and getTitleView call;
     * bindUserData swaps in a new list, and the adapter picks it up because it reads this field
     * rather than a captured copy.
     */
    public List<String> titles;
    public RelativeLayout headLayout;
    public UserContract.UserPresenter presenter;
    /**
     * Null until the first non-null user info is bound; onClick and otherPrise check it before
     * using any count.
     */
    public GVUserBean userBean;
    /**
     * Static, so the last loaded avatar and frame URLs outlive this activity instance and can be
     * read without a reference to it; the frame URL is stored as an empty string when the bean has
     * no frame.
     */
    public static String headUrl, headFrameUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylayout;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_my_play_home_page);
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty string before it reaches the issue fragment, so
        // setSource never receives null.
        String playReview = getIntent().getStringExtra("playReview");
        List<BaseBraroRiaFragment> fragments = new ArrayList<>();
        // Each fragment is created only if the field is still null, so a repeated initData call
        // keeps the existing instances.
        if (commentFragment == null) {
            commentFragment = new GVCommentFragment();
        }
        if (favoriteFragment == null) {
            favoriteFragment = new GVFavoriteFragment();
        }
        if (issueFragment == null) {
            issueFragment = new GVIssueFragment();
            issueFragment.setSource(playReview == null ? "" : playReview);
        }
        fragments.clear();
        // The page order released, liked, comments must match the title order built in
        // initMagicIndicator and bindUserData, because a tab's index is used directly as the pager
        // item.
        fragments.add(issueFragment);
        fragments.add(favoriteFragment);
        fragments.add(commentFragment);
        pagerAdapter = new BraroRiaContainVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is at least the page count, so all three fragments stay alive while the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Uses viewPager, magicIndicator, appBarLayout and toolbar, so initView must already have
        // assigned them.
        initMagicIndicator();
        // Placeholder zero counts stay on screen if the request is skipped for lack of network or
        // the presenter returns null.
        praiseText.setText(String.format(getResources().getString(R.string.braroria_praise), "0"));
        attentionText.setText(String.format(getResources().getString(R.string.braroria_attention), "0"));
        fansText.setText(String.format(getResources().getString(R.string.braroria_fans), "0"));
        // The presenter must exist before loadData, which calls it straight away.
        presenter = new UserPresenter(this);
        loadData();
    }

    public void loadData() {
        // Base request parameters are built before the connectivity check but are only sent when a
        // network is connected; otherwise only a toast appears and no request is made.
        Map<String, String> baseParams = RequestParams.baseParams(this);
        if (BmNetWorkUtils.isNetworkConnected()) {
            presenter.requestUserInfo(baseParams);
        } else {
            ToastUtils.show(this, "请检查网络");
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.applyImmersive(this);
        toolbar = (Toolbar) findView(R.id.common_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Both views are later toggled by app-bar listeners, so they are looked up before those
        // listeners are registered.
        headLayout = (RelativeLayout) findView(R.id.ll_braroria_head);
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collbar_personal_cb);
        headPhoto = (CircleImageView) findView(R.id.img_braroria_head_photo);
        magicIndicator = (MagicIndicator) findView(R.id.home_details_magic);
        titleLayout = (LinearLayout) findView(R.id.ll_braroria_title);
        profitText = (TextView) findView(R.id.braroria_profit);
        headFrame = (ImageView) findView(R.id.img_gv_head_frame);
        viewPager = (ViewPager) findView(R.id.vp_braroria_contain);
        appBarLayout = (AppBarLayout) findView(R.id.appbar_myplay);
        praiseText = (TextView) findView(R.id.tv_braroria_praise);
        attentionText = (TextView) findView(R.id.tv_braroria_attention);
        fansText = (TextView) findView(R.id.tv_braroria_fans);
        allProfitText = (TextView) findView(R.id.look_allprofit);
        attentionText.setOnClickListener(this);
        fansText.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        allProfitText.setOnClickListener(this);
        headFrame.setOnClickListener(this);
        // This looks up the same id as appBarLayout above, so both fields point at one view and it
        // receives two offset listeners, this one and the one added in initMagicIndicator.
        appBarLayoutMyPlay = (AppBarLayout) findView(R.id.appbar_myplay);
        appBarLayoutMyPlay.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed and fully expanded states change the header; while the
                // bar is partly scrolled the last visibility is kept.
                if (state == State.COLLAPSED) {
                    headLayout.setVisibility(View.INVISIBLE);// 折叠状态
                } else if (state == State.EXPANDED) {// 展开状态
                    headLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // A blank title keeps the collapsing toolbar from showing any default text until
        // bindUserData sets the nickname.
        collapsingToolbar.setTitle("         ");


    }

    private void initMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the list is null, so the navigator can ask for a count before any
                // titles exist.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at this fixed 64dp width under each tab instead
                // of matching the title text width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 64));
                linePagerIndicator.setColors(ContextCompat.getColor(MyPlayActivityForum.this.context, R.color.color_dfdfdf));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(MyPlayActivityForum.this.context, R.color.color_909090));
                titleView.setSelectedColor(ContextCompat.getColor(MyPlayActivityForum.this.context, R.color.white));
                // The index captured here decides both the statistics label and the page; index 0
                // is released, 1 liked, 2 comments.
                titleView.setOnClickListener(v -> {
                    if (index==0) {
                        StatisticsUtils.onEvent(MyPlayActivityForum.this.context,"我的短视频主页","发布");
                    }else if (index==1){
                        StatisticsUtils.onEvent(MyPlayActivityForum.this.context,"我的短视频主页","喜欢");
                    }else if (index==2){
                        StatisticsUtils.onEvent(MyPlayActivityForum.this.context,"我的短视频主页","评论");
                    }
                    // stop playback in the tabs before switching
                    // (the liked tab plays in the video's own screen, so only the released tab has a player to stop)
                    issueFragment.releasedFragment.stopPlayback();
                    // Clearing the reference after stopPlayback leaves the released fragment
                    // without a player object once the user switches tabs.
                    if (issueFragment.releasedFragment.videoPlayer != null) {
                        issueFragment.releasedFragment.videoPlayer =null;
                    }
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding keeps the indicator in step when pages are swiped; a swipe moves the indicator
        // without running the title click listener above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Both the expanded and the collapsed state set the same white back icon.
                if (state == State.EXPANDED) {
                    toolbar.setNavigationIcon(R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
                    toolbar.setNavigationIcon(R.drawable.back_white);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the Umeng share SDK after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in initView with this listener need handling; the head
        // frame is registered too but its id matches no branch, so its clicks do nothing.
        int id = view.getId();
        if (id == R.id.tv_braroria_attention) {
            StatisticsUtils.onEvent(context,"我的短视频主页","关注");
            Intent intent = new Intent(MyPlayActivityForum.this, MyAttentionActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_braroria_fans) {
            StatisticsUtils.onEvent(context,"我的短视频主页","粉丝");
            Intent intent = new Intent(MyPlayActivityForum.this, MyFansActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_braroria_praise) {
            StatisticsUtils.onEvent(context,"我的短视频主页","赞");
            // The praise toast is shown only after user info has loaded; before that the tap only
            // records the statistics event.
            if (userBean!=null) {
                // The count goes through formatCount, so a praise number of 12345 appears in the
                // toast as "1.2w".
                ToastUtils.show(this, "您已收集" + formatCount(userBean.getPraise_num()) + "个赞");
            }
        } else if (id == R.id.look_allprofit) {
            // The earnings screen opens without a statistics event, unlike the other three
            // counters.
            startActivity(new Intent(MyPlayActivityForum.this, EarningsActivity.class));
        }
    }

    @Override
    public void showUserInfo(GVUserBean bean) {
        // On a null bean the failure toast is shown and the counts already on screen are left
        // unchanged.
        if (bean == null) {
            ToastUtils.show(this, getResources().getString(R.string.load_failure));
            return;
        }
        bindUserData(bean);
    }

    @Override
    public void showFollowResult(GVDataObject bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the superclass first, then detaches this activity from the default EventBus so
        // otherPrise stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void otherPrise(PraiseEvent event) {
        // Events that arrive before user info has loaded, or before the view exists, are ignored,
        // so no count is applied to a missing bean.
        if (userBean == null || attentionText == null) return;
        int userFollowNum = userBean.getUser_follow_num();
        if (event.getAdd()) {//关注对方
            // The bean's own count is changed and then re-read for display, so later events keep
            // building on it; for example 9999 plus one becomes 10000, shown as "1.0w".
            userBean.setUser_follow_num(userFollowNum + 1);
            attentionText.setText(String.format(getResources().getString(R.string.braroria_attention),
                    formatCount(userBean.getUser_follow_num())));
        } else {//取消关注对方
            // A removed follow lowers the count by one with no floor, so a count of 0 becomes -1
            // and formatCount shows "-1".
            userBean.setUser_follow_num(userFollowNum - 1);
            attentionText.setText(String.format(getResources().getString(R.string.braroria_attention),
                    formatCount(userBean.getUser_follow_num())));
        }
    }


    private void bindUserData(GVUserBean dataObject) {
        if (dataObject == null) {
            ToastUtils.show(this, "未搜索到数据");
            return;
        }
        // Stored before any view is updated, so the praise click and follow events use this bean
        // from here on.
        userBean = dataObject;
        // The HTML font tag colours only the profit number; Html.fromHtml turns it into styled
        // text for the TextView.
        profitText.setText(Html.fromHtml(String.format("短视频收益：<font color=\"#0089FF\">%1$s</font>八门豆", String.valueOf(dataObject.getProfit_num()))));

        collapsingToolbar.setTitle(dataObject.getUser_nick());

        praiseText.setText(String.format(getResources().getString(R.string.braroria_praise), formatCount(dataObject.getPraise_num())));

        attentionText.setText(String.format(getResources().getString(R.string.braroria_attention), formatCount(dataObject.getUser_follow_num())));

        fansText.setText(String.format(getResources().getString(R.string.braroria_fans), formatCount(dataObject.getFollow_user_num())));

        // A new list replaces the old one, and each label embeds its count, for example 12345
        // videos gives a released label with 1.2w in the brackets.
        titles = new ArrayList<>();
        titles.add("发布(" + formatCount(dataObject.getVideo_num()) + ")");
        titles.add("喜欢(" + formatCount(dataObject.getLike_num()) + ")");
        titles.add("评论(" + formatCount(dataObject.getComment_num()) + ")");
        // The indicator is told to rebuild its titles from the new list, and the pager adapter is
        // notified as well.
        indicatorAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        if (issueFragment!=null){
            // Passes the counts of videos that passed audit and of those still in audit on to the
            // released tab.
            issueFragment.updateCounts(dataObject.getAudit_pass_num(),
                    dataObject.getIn_audit_num());
        }

        // Title badges are rendered only when the list is non-null and non-empty, so an absent
        // list leaves titleLayout as it was.
        if (dataObject.getTitle_infos() != null && dataObject.getTitle_infos().size() != 0) {
            List<TitleInfos> infos = new ArrayList<>();
            for (int i = 0; i < dataObject.getTitle_infos().size(); i++) {
                GVUserBean.TitleInfosBean titleInfosBean = dataObject.getTitle_infos().get(i);
                // Each bean entry is copied into a TitleInfos built from its URL, height and
                // weight values.
                infos.add(new TitleInfos(titleInfosBean.getUrl(), titleInfosBean.getHeight(), titleInfosBean.getWeight()));
            }
            // The renderer is constructed with the layout and entries, and the new instance is not
            // kept.
            new TitleThumbnailRenderer(this, titleLayout, infos);
        }
        // A missing head frame object becomes an empty string, which both goes into the static
        // field and hides the frame view below.
        String urlFrame=dataObject.getHead_frame()!=null?dataObject.getHead_frame().getUrl():"";
        headUrl=dataObject.getHead_url();
        headFrameUrl=urlFrame;
        // The avatar is always requested, with one placeholder drawable while loading and another
        // for a failed load.
        ImageLoader.INSTANCE.loadImageWithSize(this, dataObject.getHead_url(),
                R.drawable.__picker_default_weixin,
                R.drawable.__picker_ic_broken_image_black_48dp,
                headPhoto);
        // Without a frame URL the frame view is made INVISIBLE rather than GONE, so it still takes
        // up its space around the avatar.
        if (TextUtils.isEmpty(urlFrame)) {
            headFrame.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.INSTANCE.loadImageWithSize(this,
                    urlFrame,
                    R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp,
                    headFrame);
        }

    }

    /**
     * Counts under 10000 are cut to a whole number, so 9999.9 shows as "9999"; larger counts are
     * divided by 10000 and shown with one decimal and a "w" suffix, so 123456 becomes "12.3w".
     */
    public String formatCount(float count) {
        if (count < 10000)
            return String.valueOf((int)count);
        // The division is done in float and then widened to double for String.format, which rounds
        // to one decimal using the default locale.
        double num = count / 10000.0f;
        return String.format("%.1f", num) + "w";
    }
}
