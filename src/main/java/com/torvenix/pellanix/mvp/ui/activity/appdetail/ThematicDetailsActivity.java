/*
 * Shows one topic page: initData reads the topic id and asks the presenter for details, and
 * specialDetails builds two tabs, games then comments, before requesting the comment total for the
 * comment tab's badge. titles, number and fragments are parallel lists indexed by tab position, so
 * the comment tab is index 1. Scrolling the collapsing header fades the toolbar from transparent
 * to white. The share button fetches share data that getShareInfo turns into a share panel. The
 * comment button starts a post screen whose 3003 result refreshes the comment list and bumps the
 * count.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;
import com.torvenix.pellanix.mvp.presenter.ThematicDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.ThematicCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.ThematicGameFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.presenter.MODSharePresenter;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ThematicDetailsActivity extends BaseImmersiveActivity implements
        ThematicDetailsContract.View, MODShareContract.View, UMShareListener {
    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Tab titles. number holds each tab's badge text at the same index, and specialDetails fills
     * both lists in pairs.
     */
    List<String> titles;
    List<String> number;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<Fragment> fragments;
    private SyvimexActionBar mImgBack;
    private Toolbar mToolbar;
    private MODShareContract.Presenter sharePresenter;
    private ThematicDetailsContract.Presenter thematicPresenter;
    private String include;
    private int dataId;
    private Button mButton;
    private int detailsId;
    /**
     * Starts at 0, is set from the server total in specialTopic, then incremented locally after
     * each posted comment.
     */
    private int mCommentCount;
    private ImageView ivThematicIcon;
    private TextView tvThematicContent;
    private String iconUrl;
    private String title;
    /**
     * Status bar height, used both as the toolbar's top padding and in the fade distance of the
     * header scroll listener.
     */
    private int stateBarHeight;
    private ThematicCommentFragment thematicCommentFragment;
    @Override
    protected int setLayout() {
        return R.layout.thematic_details_activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        sharePresenter = new MODSharePresenter(this);
        // initData calls this presenter, so initView has to run before initData.
        thematicPresenter = new ThematicDetailsPresenter(this);
        stateBarHeight = StatusCompatUtils.getStateBarHeight(this);
        ivThematicIcon = bindViewById(R.id.iv_thematic_icon);
        tvThematicContent = bindViewById(R.id.tv_thematic_content);
        AppBarLayout appBarLayout = bindViewById(R.id.appBarLayout);
        mImgBack = bindViewById(R.id.toolbar);
        mToolbar = bindViewById(com.torvenix.forum.R.id.common_toolbar);
        magicIndicator = bindViewById(R.id.thematic_details_magic);
        viewPager = bindViewById(R.id.thematic_detail_vp);
        mButton = bindViewById(R.id.id_special_bottom_comment);
        // Pads the toolbar down by the status bar height so its content sits below the status bar.
        mToolbar.setPadding(0, stateBarHeight, 0, 0);
        mImgBack.setActionBarBackgroundColor("#ffffff");
        mImgBack.setBackBtnResource(R.drawable.back_black_shadow);
        mImgBack.setRightBtnResource(R.drawable.ic_share_shadow);
        // Shows a loading dialog, then requests share data; getShareInfo dismisses the dialog when
        // the reply arrives.
        mImgBack.getRightBtn().setOnClickListener(view -> {
            DialogUtils.exitDialog(this, "获取分享数据中");
            Map<String, Object> param = MD5Util.getPublicParams(this);
            param.put("type", 2);
            param.put("target", "specialShare");
            param.put("random", true);
            sharePresenter.getShareInfo(param);
        });
        mImgBack.getBackBtn().setOnClickListener(view -> finish());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // Offset 0 means the header is fully expanded, so title and bars go transparent.
            if (verticalOffset == 0) {
                StatusCompatUtils.removeTransparent(ThematicDetailsActivity.this);
                StatusCompatUtils.setImmersiveStatusBar(ThematicDetailsActivity.this, true);
                mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));
                mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));
                mToolbar.setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));
            } else {
                // Fade distance: header height minus action bar height minus four status bar
                // heights. With a header of 800, an action bar of 150 and a status bar of 50, it
                // is 450.
                int temp = appBarLayout1.getHeight() - mImgBack.getHeight() - stateBarHeight * 4;
                // Past the fade distance, the bars are opaque white and the title is black. A zero
                // or negative distance always lands here, so the division below never divides by
                // zero.
                if (Math.abs(verticalOffset) > temp) {
                    StatusCompatUtils.setTranslucent(ThematicDetailsActivity.this, 255, 255, 255, 255);
                    mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.white));
                    mToolbar.setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.white));
                    mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.valretix.ads.lib.R.color.black));
                } else if (Math.abs(verticalOffset) <= temp) {
                    // Alpha grows linearly with scroll: offset -225 over a distance of 450 gives
                    // 0.5 × 255 = 127.5, truncated to 127. That alpha is used for the bars' white
                    // and the title's black.
                    double d = (Math.abs(verticalOffset) / (temp * 1.0)) * 255;
                    int current = (int) d;
                    StatusCompatUtils.setTranslucent(ThematicDetailsActivity.this, 255, 255, 255, current);
                    mImgBack.getParentView().setBackgroundColor(Color.argb(current, 255, 255, 255));
                    mToolbar.setBackgroundColor(Color.argb(current, 255, 255, 255));
                    mImgBack.getMiddleTitle().setTextColor(Color.argb(current, 0, 0, 0));
                }
            }
        });
        // Throttled so a quick double tap opens the comment screen once.
        RxView.clicks(mButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> goComment());
    }

    @Override
    public void initData() {
        // Fallback ids from the intent. specialDetails replaces dataId with the server value when
        // details arrive.
        dataId = getIntent().getIntExtra("manage_dataid", 0);
        include = getIntent().getStringExtra("jump_common_list_filter");
        title = getIntent().getStringExtra("title");
        // The topic id arrives as a string extra, with -1 passed as the fallback argument.
        detailsId = CommonUtils.getStringToInt(getIntent().getStringExtra("specialId"), -1);
        Map<String, Object> details = MD5Util.getPublicParams(this);
        details.put("id", detailsId);
        // The reply lands in specialDetails, which builds the tabs.
        thematicPresenter.specialDetails(details);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_thematic_details_page);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(this);
        // Records a share-success analytics event labelled with the topic title.
        TCAgent.onEvent(this, "专题详情页-分享成功", title);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard lets the navigator be built before any title exists.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.color_323232));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                // 设置simplePagerTitleView
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // 数量为空或为0时不显示角标
                if (number == null || number.size() <= 0 ||
                        TextUtils.isEmpty(number.get(index)) || TextUtils.equals("0", number.get(index))) {
                    return badgeTitleView;
                }
                // The badge text comes from the same index as the title, and the inflated layout's
                // root view is used directly as the badge TextView.
                View view = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                TextView messageNumber = (TextView) view;
                // 角标数据
                messageNumber.setText(number.get(index));
                // 添加角标布局
                badgeTitleView.setBadgeView(messageNumber);
                // 定位角标的位置
                badgeTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
                badgeTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                // 选中时不取消角标显示
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius((float) 10);
                // 固定线宽模式
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // 分割线
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Dividers go only between tabs, inset by 15 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 is the comment tab, so the post-comment button shows only there.
                if (i == 1) {
                    mButton.setVisibility(View.VISIBLE);
                } else {
                    mButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void specialTopic(CommentScore commentScore) {
        if (!ObjectUtils.isEmpty(commentScore)) {
            mCommentCount = commentScore.getCommentCount();
            // Index 1 exists only after specialDetails has added both tabs; that holds because
            // this request is sent at the end of specialDetails. An empty reply leaves the badge
            // at "0", which the title view hides.
            number.set(1, getLongToString(commentScore.getCommentCount()));
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void specialDetails(ThematicDetailsInfo bean) {
        if (!ObjectUtils.isEmpty(bean)) {
            title = bean.getName();
            dataId = bean.getDataId();
            BmImageLoader.displayImage(this, bean.getBackgroundUrl(), ivThematicIcon, com.torvenix.forum.R.drawable.default_show);
            tvThematicContent.setText(bean.getDescribe());
            mImgBack.setMiddleTitle(bean.getName(), "#000000");
        }
        // Tabs are built even when details are empty, using the intent's dataId and title as they
        // stand.
        titles.add("游戏");
        number.add(String.valueOf(0));
        fragments.add(ThematicGameFragment.getInstance(dataId));
        titles.add("评论");
        number.add(String.valueOf(0));
        // Kept in a field so onActivityResult can refresh this fragment after a comment is posted.
        thematicCommentFragment = ThematicCommentFragment.getInstance(detailsId, title);
        fragments.add(thematicCommentFragment);
        BmDynamicPageAdapter adapter1 = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
        initMagicIndicator();
        // With two pages, a limit of 1 keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter1);
        Map<String, Object> details = MD5Util.getPublicParams(this);
        details.put("id", detailsId);
        // Requested only now, once the comment tab and its number entry exist for specialTopic to
        // overwrite.
        thematicPresenter.specialTopic(details);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish its own flows and reach the share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, so the post screen has to finish with 3003
        // for the refresh to run.
        if (resultCode == 3003) {
            //刷新评论列表
            thematicCommentFragment.refresh();
            //更新评论头部
            updateCommentCount();
        }
    }
    /**
     * 发表评论后更新评论总数
     */
    public void updateCommentCount() {
        // Counts up locally instead of asking the server again.
        mCommentCount++;
        // Replaces the entry whose title contains the comment label in place, at its own index, so
        // both lists keep their size and stay aligned.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, getLongToString(mCommentCount));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }
    /**
     * 转换数量
     */
    private String getLongToString(long num) {
        String toStr = "";
        // Values from 10000 up are shown in ten-thousands with one decimal and a suffix: 12345
        // becomes "1.2万+", and 9999 stays "9999".
        if (num >= 10000) {
            double f = num * 1.0 / 10000;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            toStr = decimalFormat.format(f) + "万+";
        } else {
            toStr = String.valueOf(num);
        }
        return toStr;
    }
    public void goComment() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", true);
        // These extras tell the post screen which topic the comment belongs to.
        bundle.putInt("specialId",detailsId);
        bundle.putString("specialName", title);
        intent.putExtras(bundle);
        // Request code 3003 matches the result code checked in onActivityResult.
        startActivityForResult(intent, 3003);
    }

    @Override
    public void getShareInfo(BmShareInfo data) {
        // Dismissed first so the loading dialog closes even when the reply is empty or building
        // the share fails.
        DialogUtils.onDismiss();
        if (!ObjectUtils.isEmpty(data)) {
            try {
                String linkUrl = data.getLinkUrl();
                BmLogUtils.aTag("linekUrl",linkUrl);
                // Topic and data ids are appended as a query: id 12 and dataId 34 add
                // "?id=12&dataId=34".
                linkUrl += "?id=" + detailsId + "&dataId=" + dataId;
                BmLogUtils.aTag("linekUrl1111",linkUrl);
                UMWeb mShare = new UMWeb(linkUrl);
                mShare.setTitle(title);
                // With no icon URL, the channel logo becomes the thumbnail.
                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                    mShare.setThumb(new UMImage(this, iconUrl));
                } else {
                    mShare.setThumb(new UMImage(this, ChannelUtils.getLogoIcon(this)));
                }
                // An empty server description falls back to the topic title.
                if (TextUtils.isEmpty(data.getContent())) {
                    mShare.setDescription(title);
                } else {
                    mShare.setDescription(data.getContent());
                }
                // setCallback(this) routes the outcome to onResult, onError or onCancel.
                new ShareAction(this).withMedia(mShare)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (Exception e) {
                // A failure while building the share is only logged, and no panel opens.
                BmLogUtils.e(e.getMessage());
            }
        }
    }
}
