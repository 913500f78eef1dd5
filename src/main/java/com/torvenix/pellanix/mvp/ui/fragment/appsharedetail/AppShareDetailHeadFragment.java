/*
 * Builds the header of a shared-app detail page: screenshot row, tags, introduction, product info,
 * latest version, reward list, shared-save card and a "guess you like" row. Data comes in through
 * two entry points. updateInfo takes the app details and fills the screenshots, tags and text
 * sections; setPeripheryData takes the peripheral info and fills rewards, shared saves,
 * suggestions and fallback tags. Both inputs are kept in fields so onViewCreated can replay them
 * once the views are bound. The click handlers bound in onclick read appInfo when they fire.
 * Rewarding is a two-step flow: a real-name dialog started for request 3007, then the reward
 * dialog opened from onActivityResult.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.InterestAppListEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.util.ConvertUtils;
import com.torvenix.basecommonres.view.xpopup.XppImageLoader;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fields view and activity used below are not declared here and come from
 * BaseObserverFragment; several methods return early while they are null.
 */
public class AppShareDetailHeadFragment extends BaseObserverFragment {
    /**
     * The two values of mState. Only the "view all" click on the introduction toggles between
     * them.
     */
    private final int SHRINK_UP_STATE = 1;// 收起状态
    private final int SPREAD_STATE = 2;// 展开状态

    /**
     * Starts collapsed, which matches tvPost cutting the introduction to three lines when it is
     * longer.
     */
    private int mState = SHRINK_UP_STATE;// 当前状态

    /**
     * Shown only when there are more than two reward records, e.g. three records show it and two
     * hide it; its click opens the full reward record list.
     */
    @BindView(R.id.tv_reward_more) TextView llRewardMore;
    @BindView(R.id.hsv_appDetail_imgContainer) HorizontalScrollView hsvAppDetailImgContainer;
    @BindView(R.id.ll_appDetail_imgContainer) LinearLayout llAppDetailImgContainer;
    @BindView(R.id.linear_tag) LinearLayout linearTag;
    @BindView(R.id.tv_appDetail_tag_rlt) FlowLineLayout appDetailTag;
    @BindView(R.id.iv_more_tag) ImageView moreTag;

    @BindView(R.id.latest_edition_content) TextView mLatestEditionContent;// 最新版本内容
    @BindView(R.id.relative_reward) RelativeLayout mRelativeReward;
    @BindView(R.id.relative_recent_updates) RelativeLayout mRelativeRecentUpdates;
    @BindView(R.id.relative_product_brie) RelativeLayout mRelativeProductBrie;
    @BindView(R.id.relative_product_information) RelativeLayout mRelativeProduceInformation;

    @BindView(R.id.product_information_content) TextView mProductInformationContent;// 产品信息内容
    @BindView(R.id.view_all_edition) TextView mViewAllEdition;// 全部版本
    @BindView(R.id.view_all_brief) TextView mViewAllBrief;// 全部信息
    @BindView(R.id.tv_latest_edition) TextView mTvLatestEdition;// 最新版本
    @BindView(R.id.linear_support_type) LinearLayout mLinearSupportType;// 支持类型
    @BindView(R.id.tv_google) TextView mTvGoogle;// 谷歌
    @BindView(R.id.tv_mod_start) TextView mTvModStart;// mod启动
    @BindView(R.id.tv_cloud_storage) TextView mTvCloudStorage; // 云存储
    @BindView(R.id.product_brief_content) TextView mProduceBriefContent;// 产品简介

    @BindView(R.id.topic_test) RecyclerView topicTest;
    @BindView(R.id.tv_topic_reward) ImageButton topicReward; // 打赏
    @BindView(R.id.app_detail_report) ImageButton detailReport; // 举报

    /**
     * Rebuilt on every initView call and always bound to whatever list rewardList refers to at
     * that moment.
     */
    private CommonAdapter<RewardRecirdsEntity> adapter;
    /**
     * Starts empty and is replaced by the periphery's reward list, so the adapter built afterwards
     * shows the server records.
     */
    private List<RewardRecirdsEntity> rewardList = new ArrayList<>();

    @BindView(R.id.txt_edit) TextView txtEdit;

    /**
     * Tags from the periphery data. They serve as a fallback for the tag screen when the app
     * details carry no tags, and they are also passed on by the edit action.
     */
    private List<GameTagsInfo.TagListBean> mCustomTagList;

    // 猜你喜欢
    @BindView(R.id.relative_guess_you_like) RelativeLayout mRelativeGuessYouLike;
    @BindView(R.id.linear_guess_you_like) LinearLayout mLinearGuessYouLike;

    @BindView(R.id.item_cloud_archiving) View item_cloud_archiving;
    @BindView(R.id.tv_cloud_archiving_title) TextView tv_cloud_archiving_title;
    @BindView(R.id.tv_cloud_archiving_content) TextView tv_cloud_archiving_content;
    @BindView(R.id.tv_cloud_archiving_look) TextView tv_cloud_archiving_look;


    /**
     * Last details passed to updateInfo, or null before that. All handlers except report and
     * shared-save open read it directly, so they expect updateInfo to have run first.
     */
    private AppInfoEntity appInfo;

    /**
     * Creates the fragment with the two given strings stored in its arguments under the keys
     * "gvPosition" and "videoId".
     */
    public static AppShareDetailHeadFragment getInstance(String gvPosition, String videoId) {
        AppShareDetailHeadFragment sf = new AppShareDetailHeadFragment();
        Bundle args = new Bundle();
        args.putString("gvPosition", gvPosition);
        args.putString("videoId", videoId);
        sf.setArguments(args);
        return sf;
    }

    /**
     * When true and upgrade records exist, the first upgrade record replaces the published data
     * for the screenshots, introduction and latest version sections.
     */
    private boolean mNewDetails;
    /**
     * Stores both arguments so a later onViewCreated can replay them, then fills the screenshots,
     * app tags and text sections. Filling the tags before inflateGameTags runs is what lets app
     * tags take precedence over the periphery's tags.
     */
    public void updateInfo(AppInfoEntity appInfo, boolean newDetails) {
        this.appInfo = appInfo;
        this.mNewDetails = newDetails;
        // 图片相关
        if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) && newDetails) {
            addImg(appInfo.getBiuAppUpgradeRecords().get(0).getAppScreenshots());
        } else {
            addImg(appInfo.getAppScreenshots());
        }
        // 标签相关
        inflateFlag(appInfo.getTags());
        // 设置数据
        initDate(appInfo, newDetails);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound here because the guarded views only exist after binding. Each
        // handler is bound only if its view is non-null.
        onclick();
        // the details may have come before the view (the pager adds this tab on its first layout)
        if (appInfo != null) updateInfo(appInfo, mNewDetails);
        // Replays peripheral data that arrived before the view, for the same reason as the details
        // above.
        if (periphery != null) setPeripheryData(periphery);
    }

    private PeripheralInformationEntity periphery;

    @Override
    public int layoutId() {
        return R.layout.appsharedetail_head_view;
    }

    /**
     * Stores the data for replay, then updates the reward section. It also fills the shared-save
     * card, suggestions and fallback tags when data is present. initView runs at the end in every
     * case, including null data, so the reward adapter is always rebuilt from the current
     * rewardList.
     */
    public void setPeripheryData(PeripheralInformationEntity data) {
        periphery = data;
        if (!ObjectUtils.isEmpty(data) && data.getRewardRecordVos() != null) {
            rewardList = data.getRewardRecordVos();
            // The list section is toggled here only while the "reward_switch" preference is false.
            // When it is true, this block leaves the section alone, and initView shows the reward
            // button instead.
            if (!DataPreferencesUtil.getBoolean("reward_switch") && mRelativeReward != null) {
                if (rewardList != null && rewardList.size() != 0) {
                    mRelativeReward.setVisibility(View.VISIBLE);
                } else {
                    mRelativeReward.setVisibility(View.GONE);
                }
            }

            // More than two records reveals the "more" link. Exactly two or fewer hides it, as
            // does missing data.
            if (data.getRewardRecordVos().size() > 2) {
                if (llRewardMore != null) {
                    llRewardMore.setVisibility(View.VISIBLE);
                }
            } else {
                if (llRewardMore != null) {
                    llRewardMore.setVisibility(View.GONE);
                }
            }
        } else {
            if (llRewardMore != null) {
                llRewardMore.setVisibility(View.GONE);
            }
        }
        if (ObjectUtils.isNotEmpty(data)) {
            // setCloudArchiveShare returns early for a null share object, so the card keeps its
            // layout default in that case.
            setCloudArchiveShare(data.getUserArchiveShareVo());
            setGuessYouLike(data.getInterestAppList());
            // Kept before inflateGameTags so the tag screen and edit action can use these tags
            // even when inflateGameTags skips drawing them.
            mCustomTagList = data.getTagVos();
            inflateGameTags(data.getTagVos());
        }
        initView();
    }
    /**
     * A share flag of 0 hides the card. Any other value fills the title with the share count,
     * fills the "user shared save" line, binds the view link and shows the card.
     */
    private void setCloudArchiveShare(UserArchiveShareVoEntity usa) {
        if (usa == null) {
            return;
        }
        if (usa.getShareExist() == 0) {
            if (item_cloud_archiving != null) {
                item_cloud_archiving.setVisibility(View.GONE);
            }
        } else {
            if (tv_cloud_archiving_title != null) {
                tv_cloud_archiving_title.setText(String.format("玩家存档（%d）", usa.getShareNum()));
            }
            if (tv_cloud_archiving_content != null) {
                tv_cloud_archiving_content.setText(getCloudArchiveText(usa.getUserName(), usa.getTitle()));
            }
            if (tv_cloud_archiving_look != null) {
                tv_cloud_archiving_look.setOnClickListener(v -> {
                    // The click reads appInfo when it fires, so the link works even if the details
                    // arrive after the peripheral data. It does nothing until the app and package
                    // are known.
                    if (appInfo == null || appInfo.getApp()  == null || appInfo.getAndroidPackage() == null) {
                        return;
                    }

                    Intent intent = new Intent(getContext(), CloudFileListActivity.class);
                    intent.putExtra("tag_app_name", appInfo.getApp().getName());
                    intent.putExtra("tag_app_id", String.valueOf(appInfo.getApp().getId()));
                    intent.putExtra("packageName", appInfo.getAndroidPackage().getPackageName());
                    startActivity(intent);
                });
            }
            if (item_cloud_archiving != null) {
                item_cloud_archiving.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats the "user shared save [title]" line and colors only its leading characters, for as
     * many characters as the user name has. For example, a 4-character name colors characters 0 to
     * 3, and the title stays in the default color.
     */
    @SuppressLint("DefaultLocale")
    private SpannableString getCloudArchiveText(String userName, String title) {
        String content = String.format("%s 分享了存档【%s】", userName, title);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0089FF"));
        spannableString.setSpan(span, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows the reward button according to the "reward_switch" preference. It then sets up the
     * reward list as a vertical list and attaches a fresh adapter over rewardList. Without a bound
     * view it does nothing.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        if (view == null) {
            return;
        }
        if (topicReward != null) {
            if (DataPreferencesUtil.getBoolean("reward_switch")) {
                topicReward.setVisibility(View.VISIBLE);
            } else {
                topicReward.setVisibility(View.GONE);
            }
        }
        // Looks the list up again from the root view rather than relying only on the bound field.
        topicTest = view.findViewById(R.id.topic_test);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicTest.setLayoutManager(linearLayoutManager);
        // When this context check returns true, no adapter is attached and the list stays empty.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        // Each row shows the amount prefixed with "+", the comment, nickname, date and avatar,
        // with a default icon while the avatar loads. The divider view in the shared row layout is
        // hidden for every row.
        adapter = new CommonAdapter<RewardRecirdsEntity>(getContext(), R.layout.layout_share_reward, rewardList) {
            @Override
            protected void convert(ViewHolder viewHolder, RewardRecirdsEntity data, int position) {
                TextView forumBmBeans = viewHolder.getView(R.id.tv_item_reward_bmbeans);
                TextView forumReply = viewHolder.getView(R.id.tv_item_reward_reply);
                TextView forumName = viewHolder.getView(R.id.tv_item_reward_name);
                TextView forumTime = viewHolder.getView(R.id.tv_item_reward_time);
                CircleImageView forumHeadPhoto = viewHolder.getView(R.id.hv_item_reward_headphoto);
                View forumLine = viewHolder.getView(com.torvenix.forum.R.id.view_line);
                forumLine.setVisibility(View.GONE);
                forumBmBeans.setText("+" + data.getAmount());
                forumReply.setText(data.getComment());
                forumName.setText(data.getNickname());
                forumTime.setText(data.getRewardDateStr());
                BmImageLoader.displayImage(getActivity(), data.getHeadUrl(), forumHeadPhoto, R.drawable.bm_default_icon);
            }
        };
        topicTest.setAdapter(adapter);
    }

    /**
     * Fills the owner-dependent buttons, introduction, product info and latest-version sections
     * from the given details. It finishes with tvPost, which has to run after the introduction
     * text is set because it measures that text.
     */
    private void initDate(AppInfoEntity bean, boolean newDetails) {
        // 当前用户是分享者时隐藏举报
        if (bean.getBiuApp() != null && bean.getBiuApp().getUserId() == SystemUserCache.getSystemUserCache().id) {
            if (detailReport != null) {
                detailReport.setVisibility(View.GONE);
            }
            // 只有分享状态为2或4且应用状态不为3时才可以编辑
            if ((bean.getBiuApp().getState() == 2 || bean.getBiuApp().getState() == 4) && bean.getApp().getState() != 3) {
                // 判断是否有升级中的信息
                if (ObjectUtils.isEmpty(bean.getBiuAppUpgradeRecords())) {
                    if (txtEdit != null) {
                        txtEdit.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (txtEdit != null) {
                        txtEdit.setVisibility(View.GONE);
                    }
                }
            } else {
                if (txtEdit != null) {
                    txtEdit.setVisibility(View.GONE);
                }
            }
        } else {
            if (detailReport != null) {
                detailReport.setVisibility(View.VISIBLE);
            }
        }
        // 产品简介 产品信息 来自appDetail
        if (!ObjectUtils.isEmpty(bean.getAppDetail())) {
            // 产品简介
            if (!ObjectUtils.isEmpty(bean.getBiuAppUpgradeRecords()) && newDetails) {
                if (mRelativeProductBrie != null) {
                    mRelativeProductBrie.setVisibility(View.VISIBLE);
                }
                if (mProduceBriefContent != null) {
                    String upgradeIntroduction = bean.getBiuAppUpgradeRecords().get(0).getIntroduction();
                    mProduceBriefContent.setText(Html.fromHtml(TextUtils.isEmpty(upgradeIntroduction) ? "" : upgradeIntroduction));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getAppDetail().getIntroduction())) {
                    if (mRelativeProductBrie != null) {
                        mRelativeProductBrie.setVisibility(View.VISIBLE);
                    }
                    if (mProduceBriefContent != null) {
                        mProduceBriefContent.setText(Html.fromHtml(bean.getAppDetail().getIntroduction()));
                    }
                } else {
                    if (mRelativeProductBrie != null) {
                        mRelativeProductBrie.setVisibility(View.GONE);
                    }
                }
            }
            // 产品信息
            if (TextUtils.isEmpty(bean.getAppDetail().getContent())) {
                if (mRelativeProduceInformation != null) {
                    mRelativeProduceInformation.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeProduceInformation != null) {
                    mRelativeProduceInformation.setVisibility(View.VISIBLE);
                }
                // Strips five fixed "label:<br>" fragments before parsing the HTML. toString then
                // drops any HTML styling, so only the plain text and the spans added below remain.
                String text = Html.fromHtml(bean.getAppDetail().getContent().replace("联网要求：<br>", "").replace("语言：<br>", "").replace("更新版本：<br>", "").replace("作者：<br>", "").replace("更新时间：<br>", "")).toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Only the first occurrence of the request-update word is handled. The owner sees
                // it colored and rewritten as a count only under the condition below; otherwise
                // the word is removed. Other users get the word colored and wrapped in the
                // clickable span built from this fragment.
                if (text.contains("求更新")) {
                    /*设置文字指定位置颜色*/
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0089FF"));
                    /*设置点击事件*/
                    AppShareDetailHeadFragmentClosure2 clickableSpan = new AppShareDetailHeadFragmentClosure2(this);
                    int start = text.indexOf("求更新");
                    int end = start + "求更新".length();
                    if (bean.getBiuApp() != null && bean.getBiuApp().getUserId() == SystemUserCache.getSystemUserCache().id) {
                        if (bean.getBiuApp().getState() == 2 && bean.getApp() != null
                                && bean.getApp().getState() == AtConstants.COMMON_TWO && bean.getUpgradingDemandUsers() > 0) {
                            // The color span is set before the word is replaced with inclusive
                            // flags. For example, 5 demand users turns the word into "5人求更新".
                            style.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            style.replace(start, end, bean.getUpgradingDemandUsers() + "人求更新");
                        } else {
                            style.replace(start, end, "");
                        }
                    } else {
                        style.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                if (mProductInformationContent != null) {
                    mProductInformationContent.setText(style);
                    // The clickable span only receives taps when the TextView has a link movement
                    // method.
                    mProductInformationContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        //最新版本
        if (!ObjectUtils.isEmpty(bean.getBiuAppUpgradeRecords()) && newDetails) {
            if (mRelativeRecentUpdates != null) {
                mRelativeRecentUpdates.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getBiuAppUpgradeRecords().get(0).getCreateTime())) {
                if (mTvLatestEdition != null) {
                    // Only the text before the first space of the creation time is shown. For
                    // example, a value of the form "D T" displays as "D", followed by the
                    // upgrade's state text.
                    mTvLatestEdition.setText(String.format("版本%s   %s   %s"
                            , bean.getBiuAppUpgradeRecords().get(0).getVersion()
                            , bean.getBiuAppUpgradeRecords().get(0).getCreateTime().split(" ")[0]
                            , bean.getBiuAppUpgradeRecords().get(0).getStateStr()));
                }
            } else {
                if (mTvLatestEdition != null) {
                    mTvLatestEdition.setText(String.format("版本%s   %s", bean.getBiuAppUpgradeRecords().get(0).getVersion()
                            , bean.getBiuAppUpgradeRecords().get(0).getStateStr()));
                }
            }
            if (!TextUtils.isEmpty(bean.getBiuAppUpgradeRecords().get(0).getUpdateContent())) {
                if (mLatestEditionContent != null) {
                    mLatestEditionContent.setText(Html.fromHtml(bean.getBiuAppUpgradeRecords().get(0).getUpdateContent()));
                }
            }
        } else if (!ObjectUtils.isEmpty(bean.getAppVersionRecords())) {
            if (mRelativeRecentUpdates != null) {
                mRelativeRecentUpdates.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getAppVersionRecords().get(0).getPublishTime())) {
                if (mTvLatestEdition != null) {
                    mTvLatestEdition.setText(String.format("版本%s   %s"
                            , bean.getAppVersionRecords().get(0).getVersion()
                            , bean.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]));
                }
            } else {
                if (mTvLatestEdition != null) {
                    mTvLatestEdition.setText(String.format("版本%s", bean.getAppVersionRecords().get(0).getVersion()));
                }
            }
            if (!TextUtils.isEmpty(bean.getAppVersionRecords().get(0).getContent())) {
                if (mLatestEditionContent != null) {
                    mLatestEditionContent.setText(Html.fromHtml(bean.getAppVersionRecords().get(0).getContent()));
                }
            }
        } else {
            if (mRelativeRecentUpdates != null) {
                mRelativeRecentUpdates.setVisibility(View.GONE);
            }
        }
        // Decides whether the introduction gets collapsed, based on the text just set.
        tvPost();
    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    public void onclick() {
        // 最新版本所有内容
        if (mViewAllEdition != null) {
            RxView.clicks(mViewAllEdition).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // This uses the same choice as updateInfo: a pending upgrade list under
                // "shareVersionRecords" with the "appShare" flag, or else the published records
                // under "versionRecords".
                if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) && mNewDetails) {
                    startActivity(new Intent(getContext(), RecentUpdatesActivity.class).putExtra("shareVersionRecords", (Serializable) appInfo.getBiuAppUpgradeRecords()).putExtra("appShare", true));
                } else {
                    startActivity(new Intent(getContext(), RecentUpdatesActivity.class).putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords()));
                }
            });
        }
        // 游戏标签
        if (moreTag != null) {
            // The app's own tags go to the tag screen when present. Otherwise the periphery tags
            // are copied into TagsEntity objects using id and name. With neither, the screen opens
            // without a "tagList" extra.
            RxView.clicks(moreTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                Intent intent = new Intent(getContext(), GameLabelActivity.class);
                intent.putExtra("title", appInfo.getApp().getName());
                if (appInfo.getTags() != null && appInfo.getTags().size() > 0) {
                    intent.putExtra("tagList", (Serializable) appInfo.getTags());
                } else if (mCustomTagList != null && mCustomTagList.size() > 0) {
                    List<TagsEntity> tagList = new ArrayList<>();
                    for (GameTagsInfo.TagListBean bean : mCustomTagList) {
                        TagsEntity tagsEntity = new TagsEntity();
                        tagsEntity.setId(bean.getTagId());
                        tagsEntity.setName(bean.getTagName());
                        tagList.add(tagsEntity);
                    }
                    intent.putExtra("tagList", (Serializable) tagList);
                }
                startActivity(intent);
            });
        }
        // 产品简介点击展开事件
        if (mViewAllBrief != null) {
            // A zero throttle window lets every tap toggle. Expanding lifts the line limit, and
            // collapsing returns to three lines.
            RxView.clicks(mViewAllBrief).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                if (mState == SPREAD_STATE) {
                    mProduceBriefContent.setMaxLines(3);
                    mProduceBriefContent.requestLayout();
                    // 箭头向下
                    mState = SHRINK_UP_STATE;
                    mViewAllBrief.setText("查看全部");
                } else if (mState == SHRINK_UP_STATE) {
                    mProduceBriefContent.setMaxLines(Integer.MAX_VALUE);
                    mProduceBriefContent.requestLayout();
                    // 箭头向上
                    mState = SPREAD_STATE;
                    mViewAllBrief.setText("收起");
                }
            });
        }
        // 帖子打赏
        if (topicReward != null) {
            // Opens the real-name dialog for result code 3007. The reward itself continues in
            // onActivityResult only if that dialog returns RESULT_OK.
            RxView.clicks(topicReward).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                Intent intent = new Intent(getActivity(), RealAuthenticationNewDialog.class);
                intent.putExtra("moduleCode", "reward_real_name_type");
                startActivityForResult(intent, 3007);
            });
        }
        // 举报
        if (detailReport != null) {
            // Does nothing unless the app, package and sharer details are all present. The
            // download count falls back to 0 when the count object is missing, and an analytics
            // event is logged before opening the report screen.
            RxView.clicks(detailReport).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                if (appInfo == null) {
                    return;
                }
                AppEntity app = appInfo.getApp();
                AppPackageEntity androidPackage = appInfo.getAndroidPackage();
                AppCountEntity appCount = appInfo.getAppCount();
                UserInfoEntity userDetail = appInfo.getUserDetail();
                if (app != null && androidPackage != null && userDetail != null) {
                    //添加埋点
                    TCAgent.onEvent(getContext(), "应用详情-举报", app.getName());
                    Intent intent = new Intent(getActivity(), ReportShareActivity.class);
                    intent.putExtra("gameIcon", app.getIcon());
                    intent.putExtra("gameName", app.getName());
                    intent.putExtra("gameDownloads", appCount != null ? appCount.getDownloadNum() : 0);
                    intent.putExtra("gameSize", androidPackage.getSizeStr());
                    intent.putExtra("userIcon", userDetail.getAvatar());
                    intent.putExtra("nikeName", userDetail.getNickname());
                    intent.putExtra("targetId", (long) app.getId());
                    intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
                    intent.putExtra("targetUserId", userDetail.getUserId());
                    startActivity(intent);
                }
            });
        }
        // 打赏内容点击事件
        if (llRewardMore != null) {
            RxView.clicks(llRewardMore).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
                intent.putExtra("targetId", (long) appInfo.getApp().getId());
                startActivity(intent);
            });
        }
        // 修改
        if (txtEdit != null) {
            // Rebuilds the shared scratch lists from the published screenshots on each tap. They
            // are cleared first so repeated taps do not append duplicates. The upgrade screenshots
            // are not used here.
            RxView.clicks(txtEdit).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                imgList.clear();
                idList.clear();
                if (appInfo.getAppScreenshots() != null && appInfo.getAppScreenshots().size() > 0) {
                    for (int i = 0; i < appInfo.getAppScreenshots().size(); i++) {
                        imgList.add(appInfo.getAppScreenshots().get(i).getUrl());
                        idList.add(String.valueOf(appInfo.getAppScreenshots().get(i).getId()));
                    }
                }
                AppShareInfo appShareInfo = new AppShareInfo();
                if (appInfo.getAppDetail() != null) {
                    appShareInfo.setIntroduction(appInfo.getAppDetail().getIntroduction());
                    appShareInfo.setFeatures(appInfo.getAppDetail().getFeatures());
                }
                appShareInfo.setIdentification(appInfo.getBiuApp().getIdentification());
                appShareInfo.setUploadImgIcon(appInfo.getApp().getIcon());
                appShareInfo.setName(appInfo.getApp().getName());
                appShareInfo.setSize(appInfo.getAndroidPackage().getSize());
                appShareInfo.setPackageName(appInfo.getAndroidPackage().getPackageName());
                appShareInfo.setLocalImgPaths(imgList);
                appShareInfo.setAppId(appInfo.getApp().getId());
                if (mCustomTagList != null && mCustomTagList.size() > 0) {
                    List<String> newTagList = new ArrayList<>();
                    for (GameTagsInfo.TagListBean bean : mCustomTagList) {
                        // Each periphery tag is passed in its toString form.
                        newTagList.add(bean.toString());
                    }
                    if (newTagList.size() > 0) {
                        appShareInfo.setAddedTagList(newTagList);
                    }
                }
                Intent intent = new Intent(getActivity(), SharingApplicationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", appShareInfo);
                intent.putExtra("status", "shareDetail");
                // The cast holds because idList is created as an ArrayList in its field
                // initializer.
                intent.putStringArrayListExtra("idList", (ArrayList<String>) idList);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }

    /**
     * 产品简介换行
     */
    public void tvPost() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        int width = getWindowWidth();
        if (BmTextViewUtils.getTextViewLines(mProduceBriefContent, width) <= 3) {
            if (mViewAllBrief != null) {
                mViewAllBrief.setVisibility(View.GONE);
            }
        } else {
            // 如果大于就折叠起来并显示查看更多
            if (mProduceBriefContent != null) {
                mProduceBriefContent.setEllipsize(TextUtils.TruncateAt.END);
                mProduceBriefContent.setMaxLines(3);
            }
            if (mViewAllBrief != null) {
                mViewAllBrief.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the activity's default display width in pixels minus 30dp converted to pixels. For
     * example, a 1080 px display and a 90 px conversion give 990.
     */
    private int getWindowWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width - DensityUtil.dip2px(getContext(), 30);
    }

    /**
     * 添加图片
     */
    public void addImg(List<AppScreenshotsEntity> data) {
        ArrayList<Object> appDetailImageList = new ArrayList<>();
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                data.add(new AppScreenshotsEntity());
            }
        }
        if (activity == null || !isAdded()) {
            return;
        }
        if (data.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            params.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailImgContainer.setLayoutParams(params);
        }
        // The first screenshot decides the orientation for all of them. If its URL is empty, the
        // row is laid out in portrait without loading it.
        if (TextUtils.isEmpty(data.get(0).getUrl())) {
            setImgUrl(data, appDetailImageList, false);
        } else {
            getImgAttribute(data, appDetailImageList, data.get(0).getUrl());
        }
    }

    /**
     * Loads the first screenshot as a bitmap only to read its size. The whole row is built in the
     * load callback, so it appears after that image arrives. For example, 1280x720 gives landscape
     * tiles and 720x1280 gives portrait ones.
     */
    private void getImgAttribute(List<AppScreenshotsEntity> data, ArrayList<Object> appDetailImageList, String imgUrl) {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getActivity()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    if (width > height) {
                        setImgUrl(data, appDetailImageList, true);
                    } else {
                        setImgUrl(data, appDetailImageList, false);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Appends one tile per screenshot to the container: 220x140dp when landscape, 140x220dp
     * otherwise. A tile shows the rounded image when it has a URL and a gray drawable when the URL
     * is null. The same appDetailImageList is shared by every tile's click and is complete by the
     * time any tile is tapped.
     */
    public void setImgUrl(List<AppScreenshotsEntity> data, ArrayList<Object> appDetailImageList, boolean isLand) {
        for (int i = 0; i < data.size(); i++) {
            AppScreenshotsEntity bean = data.get(i);
            appDetailImageList.add(data.get(i).getUrl());
            // 动态创建imageView
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isLand) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 220f), ConvertUtils.dip2px(getContext(), 140f)));
            } else {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 140f), ConvertUtils.dip2px(getContext(), 220f)));
            }
            if (bean.getUrl() != null) {
                BmImageLoader.displayRoundImage(activity, bean.getUrl(), imageView, 10);
            } else {
                imageView.setImageResource(com.torvenix.forum.R.drawable.icon_color_f4f4f4);
            }
            if (llAppDetailImgContainer != null) {
                llAppDetailImgContainer.addView(imageView);
                // The tag stores the loop index as the viewer's start position. It is read back
                // through getChildAt(i), which matches the new tile only while the container held
                // no earlier children.
                llAppDetailImgContainer.getChildAt(i).setTag(i);
                llAppDetailImgContainer.getChildAt(i).setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    //点击放大图片的代码
                    ImageViewerPopupView imageViewerPopupView = BMDialogUtils.getImageViewerPopupView(getContext(),
                            imageView,
                            position,
                            appDetailImageList,//用于轮播的图片集合
                            (popupView, position1) -> popupView.updateSrcView((ImageView) llAppDetailImgContainer.getChildAt(position1)),//这个回调用来设置，轮播过程中，动画移动的view
                            new XppImageLoader()); //图片加载的回调
                    imageViewerPopupView.show();
                });
            }
        }
    }

    /**
     * 标签
     */
    public void inflateFlag(List<TagsEntity> tags) {
        if (activity == null || !isAdded()) {
            return;
        }
        if (tags == null || tags.size() <= 0) {
            return;
        }
        linearTag.setVisibility(View.VISIBLE);
        appDetailTag.removeAllViews();
        for (int i = 0; i < tags.size(); ++i) {
            TextView flag = createTagView(tags.get(i).getName(), tags.get(i).getId());
            appDetailTag.addView(flag);
        }
    }

    /**
     * Draws the periphery tags only when the row is still empty, so tags already drawn by
     * inflateFlag are kept. This holds whichever data arrived first.
     */
    private void inflateGameTags(List<GameTagsInfo.TagListBean> tags) {
        if (activity == null || !isAdded()) {
            return;
        }
        if (tags == null || tags.size() <= 0) {
            return;
        }
        if (appDetailTag.getChildCount() > 0) {
            return;
        }
        linearTag.setVisibility(View.VISIBLE);
        appDetailTag.removeAllViews();
        for (int i = 0; i < tags.size(); ++i) {
            TextView flag = createTagView(tags.get(i).getTagName(), tags.get(i).getTagId());
            appDetailTag.addView(flag);
        }
    }

    /**
     * Inflates one tag chip 27dp high with 16dp side padding and an 18 px right margin. A null or
     * empty name shows as blank. Tapping it opens the category page with the tag's name, its id as
     * "manage_dataid" and the page code "tagname".
     */
    private TextView createTagView(String tagName, int id) {
        TextView flag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
        ViewGroup.MarginLayoutParams itemLP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(getContext(), 27));
        itemLP.leftMargin = 0;
        itemLP.bottomMargin = 0;
        itemLP.topMargin = 0;
        itemLP.rightMargin = 18;
        flag.setLayoutParams(itemLP);
        flag.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0);
        flag.setEllipsize(TextUtils.TruncateAt.END);
        flag.setText(TextUtils.isEmpty(tagName) ? "" : tagName);
        flag.setGravity(Gravity.CENTER);
        flag.setOnClickListener(v -> {
            // 跳转到分类
            Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
            intent.putExtra("title", tagName);
            intent.putExtra("manage_dataid", id);
            intent.putExtra("pageCode", "tagname");
            getContext().startActivity(intent);
        });
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after the real-name dialog started with 3007 returns RESULT_OK. The reward
        // dialog gets the sharer's avatar and nickname when known, plus the app id and sharer's
        // user id as targets. With no details it opens without those extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 3007) {
            // 打赏
            Intent brakeAboutIntent = new Intent(getActivity(), BmShareRewardDialog.class);
            if (!ObjectUtils.isEmpty(appInfo)) {
                if (appInfo.getUserDetail() != null) {
                    brakeAboutIntent.putExtra("headUrl", appInfo.getUserDetail().getAvatar());
                    brakeAboutIntent.putExtra("nikeName", appInfo.getUserDetail().getNickname());
                }
                brakeAboutIntent.putExtra("targetId", (long) appInfo.getApp().getId());
                brakeAboutIntent.putExtra("targetUserId", appInfo.getBiuApp().getUserId());
            }
            startActivity(brakeAboutIntent);
        }
    }

    /**
     * 请求更新
     */
    public void askUpdate() {
        Map<String, Object> askUpdateParams = MD5Util.getPublicParams(getActivity());
        askUpdateParams.put("appName", appInfo.getApp().getName());
        askUpdateParams.put("appId", appInfo.getApp().getId());
        askUpdateParams.put("currentVersion", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersion()) ? appInfo.getAndroidPackage().getVersion() : "");
        askUpdateParams.put("currentVersionCode", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersionCode()) ? appInfo.getAndroidPackage().getVersionCode() : "");
        BmTaskCenterModule.getInstance().askUpdate(askUpdateParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject dataObject) {
                if (dataObject != null) {
                    // Stops before toasting when the context check fails, e.g. when the response
                    // arrives after the screen is gone.
                    if (BmGlideUtils.checkContext(getContext())) return;
                    if (dataObject.getStatus() == 1) {
                        BMToast.show(getContext(), "提交成功~");
                    } else {
                        if (!TextUtils.isEmpty(dataObject.getMsg())) {
                            BMToast.show(getContext(), dataObject.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BMToast.show(getContext(), "求更新失败，请稍后再试~");
            }
        });
    }

    /**
     * 猜你喜欢
     *
     * @param guessYouLike
     */
    private void setGuessYouLike(List<InterestAppListEntity> guessYouLike) {
        if (ObjectUtils.isEmpty(guessYouLike) || BmGlideUtils.checkContext(getContext())) {
            if (mRelativeGuessYouLike != null) {
                mRelativeGuessYouLike.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mRelativeGuessYouLike != null) {
                mRelativeGuessYouLike.setVisibility(View.VISIBLE);
            }
        }
        if (mLinearGuessYouLike != null) {
            mLinearGuessYouLike.removeAllViews();
        }
        for (int i = 0; i < guessYouLike.size(); i++) {
            ConstraintLayout guessYouLikeLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.bm_item_category_hori_app_info, null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            lp.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);

            if (i == guessYouLike.size() - 1) {
                lp.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            }

            guessYouLikeLayout.setLayoutParams(lp);


            BmRoundCardImageView imageView = (BmRoundCardImageView) guessYouLikeLayout.findViewById(R.id.iv_category_hori_app_icon);
            // A missing app or empty icon falls back to the default icon. The corner marks are
            // applied in both cases.
            if (!ObjectUtils.isEmpty(guessYouLike.get(i).getApp()) && !TextUtils.isEmpty(guessYouLike.get(i).getApp().getIcon())) {
                imageView.setIconImage(guessYouLike.get(i).getApp().getIcon());
            } else {
                imageView.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
            }
            imageView.setTagImage(guessYouLike.get(i).getAppCornerMarks());

            TextView tv2 = (TextView) guessYouLikeLayout.findViewById(R.id.tv_category_hori_app_name);
            if (!ObjectUtils.isEmpty(guessYouLike.get(i).getApp()) && !TextUtils.isEmpty(guessYouLike.get(i).getApp().getName())) {
                tv2.setText(guessYouLike.get(i).getApp().getName());

            }
            if (mLinearGuessYouLike != null) {
                mLinearGuessYouLike.addView(guessYouLikeLayout);
            }

            //点击事件的跳转
            if (guessYouLike.get(i).getApp() == null) {
                continue;
            }
            // Copied into a local so the click lambda captures this entry's id rather than reading
            // the list later.
            int id = guessYouLike.get(i).getApp().getId();

            guessYouLikeLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(id));
                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }

    /**
     * Scratch lists filled by the edit click: screenshot URLs go into the share info and
     * screenshot ids go into the "idList" extra.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();

}
