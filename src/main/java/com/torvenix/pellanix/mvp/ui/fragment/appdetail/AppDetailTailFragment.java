/*
 * Renders the lower half of an app detail page from an AppInfoEntity and from a later
 * PeripheralInformationEntity. The factory puts the entity and an H5 flag into the arguments, and
 * onViewCreated reads them back. It then starts the unread rebate notice request, adds screenshots
 * and tags, and fills the static sections in initDate. initDate ends by wiring the click handlers
 * in onClick and measuring text in tvPost. setPeripheryData fills the transfer, server-opening,
 * announcement, activity rebate, cloud archive and recommendation blocks, and stores the entity
 * that the announcement toggle reads afterwards. Three toggle state fields and the bulletin flag
 * link the text measurement to the expand and collapse click handlers.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.torvenix.pellanix.basecommons.bean.AnnouncementsEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.InterestAppListEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.data.appdetails.TransferencePlansEntity;
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity;
import com.torvenix.pellanix.data.model.rebate.NoticeRebateBean;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.dialog.AppNoticeDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.torvenix.pellanix.util.ConvertUtils;
import app.util.JumpRouter;
import com.torvenix.pellanix.util.TecentUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.resource.Provider;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class AppDetailTailFragment extends SyvimexFragment {
    /**
     * Restored from the "appListInfo" argument in onViewCreated. Click handlers and the network
     * requests read it later, so it has to stay set for the life of the view.
     */
    private AppInfoEntity appInfo;

    @BindView(R.id.tv_cloud_archiving_title)
    TextView tv_cloud_archiving_title;//标题

    @BindView(R.id.tv_cloud_archiving_content)
    TextView tv_cloud_archiving_content;//内容

    @BindView(R.id.tv_cloud_archiving_look)
    TextView tv_cloud_archiving_look;//立即查看

    /**
     * Root of the cloud archive card. setCloudArchiveShare hides it when no share exists, and
     * otherwise shows it and makes the whole card open the cloud file list.
     */
    @BindView(R.id.item_cloud_archiving)
    View item_cloud_archiving;

    /**
     * 服务状态
     */
    @BindView(R.id.tv_open_service_state)
    TextView mTvOpenServiceState;

    /**
     * 服务时间
     */
    @BindView(R.id.tv_open_service_explain)
    TextView mTvOpenServiceExplain;

    /**
     * 游戏截图
     */
    @BindView(R.id.hsv_appDetail_imgContainer)
    HorizontalScrollView mAppDetailImgContainer;
    @BindView(R.id.ll_appDetail_imgContainer)
    LinearLayout mLlAppDetailImgContainer;

    /**
     * 游戏标签
     */
    @BindView(R.id.tv_appDetail_tag_rlt)
    FlowLineLayout mTvAppDetailTagRlt;


    /**
     * 更多标签
     */
    @BindView(R.id.iv_more_tag)
    ImageView mIvMoreTag;

    /**
     * 游戏标签布局
     */
    @BindView(R.id.linear_tag)
    LinearLayout mLinearTag;


    /**
     * 开服信息
     */
    @BindView(R.id.ll_appDetail_open_service)
    LinearLayout mLinearOpenService;

    /**
     * 活动返利公告
     */
    @BindView(R.id.tv_activity_rebate)
    TextView mActivityRebate;
    /**
     * 应用详情-自动返利
     */
    @BindView(R.id.tv_appDetail_auto_rebate)
    TextView mTvAppDetailAutoRebate;

    /**
     * 应用详情-举报+分享按钮
     */
    @BindView(R.id.app_detail_report)     //应用详情-举报+分享按钮
    ImageButton detailReport;

    /**
     * 游戏简述“内容”
     */
    @BindView(R.id.product_brief_content)
    TextView mProduceBriefContent;

    /**
     * 服务qq
     */
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQQ;

    /**
     * 服务qq点击 联系客服
     */
    @BindView(R.id.linear_contact_qq)
    LinearLayout mLinearContactQQ;


    /**
     * 玩家交流群
     */
    @BindView(R.id.tv_communication_group)
    TextView mTvCommunicationGroup;

    /**
     * 玩家交流群点击 联系客服
     */
    @BindView(R.id.linear_communication_group)
    LinearLayout mLinearCommunicationGroup;

    /**
     * 最新版本点击“全部”
     */
    @BindView(R.id.view_all_edition)
    TextView mViewAllEdition;

    /**
     * 最新版本
     */
    @BindView(R.id.tv_latest_edition)
    TextView mTvLatestEdition;

    /**
     * 最新版本“内容”
     */
    @BindView(R.id.latest_edition_content)
    TextView mLatestEditionContent;


    /**
     * Container for the activity rebate block. setPeripheryData shows it when the entity carries
     * an activity rebate and hides it when it does not.
     */
    @BindView(R.id.rl_appDetail_double_recharge)
    RelativeLayout mRlAppDetailDoubleRecharge;

    /**
     * 返利倍数
     */
    @BindView(R.id.tv_double_recharge_num)
    TextView mTvDoubleRechargeNum;

    /**
     * 返利活动标题
     */
    @BindView(R.id.tv_double_recharge_title)
    TextView mTvDoubleRechargeTitle;

    /**
     * 充值返利点击“全部”
     */
    @BindView(R.id.view_all_rebate)
    TextView mViewAllRebate;

    /**
     * 充值返利内容
     */
    @BindView(R.id.revaluation_rebate_content)
    TextView mRevaluationRebateContent;


    /**
     * 异常福利点击“全部”
     */
    @BindView(R.id.view_all_welfare)
    TextView mViewAllWelfare;

    /**
     * 异常福利内容
     */
    @BindView(R.id.abnormal_welfare_content)
    TextView mAbnormalWelfareContent;


    /**
     * 游戏简述点击“全部”
     */
    @BindView(R.id.view_all_brief)
    TextView mViewAllBrief;


    /**
     * 游戏介绍点击“申请返利”
     */
    @BindView(R.id.tv_apply_rebate)
    TextView mTvApplyRebate;


    /**
     * 公告点击“全部”
     */
    @BindView(R.id.view_all_bulletin)
    TextView mViewAllBulletin;

    /**
     * 活动公告
     */
    @BindView(R.id.relative_activity_bulletin)
    RelativeLayout mRelativeActivityBulletin;

    /**
     * 活动公告布局
     */
    @BindView(R.id.linear_activity_bulletin_content)
    LinearLayout mLinerActivityBulletin;

    /**
     * 游戏简述布局
     */
    @BindView(R.id.relative_product_brie)
    RelativeLayout mRelativeProductBrie;

    /**
     * 联系客服布局
     */
    @BindView(R.id.relative_contact_service)
    RelativeLayout mRelativeContactService;

    /**
     * 最近更新布局
     */
    @BindView(R.id.relative_recent_updates)
    RelativeLayout mRelativeRecentUpdates;

    /**
     * 旧充值返利布局
     */
    @BindView(R.id.relative_revaluation_rebate)
    RelativeLayout mRelativeRevaluationRebate;

    /**
     * 异常福利布局
     */
    @BindView(R.id.relative_abnormal_welfare)
    RelativeLayout mRelativeAbnormalWelfare;

    /**
     * 支持类型
     */
    @BindView(R.id.linear_support_type)
    LinearLayout mLinearSupportType;

    /**
     * 64位标记
     */
    @BindView(R.id.tv_sixty_four_bit)
    TextView mTvSixtyFourBit;
    /**
     * Mod攻略
     */
    @BindView(R.id.tv_mod_start)
    TextView mTvModStart;
    /**
     * 云存档
     */
    @BindView(R.id.tv_cloud_storage)
    TextView mTvCloudStorage;
    /**
     * 谷歌
     */
    @BindView(R.id.tv_google)
    TextView mTvGoogle;

    /**
     * 转游利益布局
     */
    @BindView(R.id.linear_travel_benefits)
    LinearLayout mLinearTravelBenefits;

    /**
     * 产品信息布局
     */
    @BindView(R.id.relative_product_information)
    RelativeLayout mRelativeProduceInformation;

    /**
     * 产品信息
     */
    @BindView(R.id.product_information_content)
    TextView mProductInformationContent;

    /**
     * 转游布局
     */
    @BindView(R.id.relative_travel_benefits)
    RelativeLayout mRelativeTravelBenefits;

    /**
     * 转游条件是否达成
     */
    @BindView(R.id.tv_travel_conditions_success)
    TextView mTvTravelConditionsSuccess;

    /**
     * 如果达成 显示申请字样  没达成显示 转游规则
     */
    @BindView(R.id.tv_travel_status)
    TextView mTvTravelStatus;

    /**
     * 猜你喜欢
     */
    @BindView(R.id.linear_guess_you_like)
    LinearLayout mLinearGuessYouLike;

    /**
     * 猜你喜欢布局
     */
    @BindView(R.id.relative_guess_you_like)
    RelativeLayout mRelativeGuessYouLike;

    /**
     * Made visible only by addKaiFuMsg for the static server list. The dynamic path in
     * addDTKaiFuMsg uses the state and explain text views instead.
     */
    @BindView(R.id.cl_appDetail_open_service)
    ConstraintLayout mRlAppDetailKaiFuMsg;       //开服信息


    /**
     * True while every announcement is shown. The bulletin toggle in onClick flips it and hides or
     * shows the children from index 3 onward to match.
     */
    private boolean flag;//是否为显示全部

    /**
     * The three toggle state fields below use the literal values 1 and 2, which match these two
     * constants. Changing one value without the other would break the expand and collapse switch.
     */
    private final int SHRINK_UP_STATE = 1;//收起状态
    private final int SPREAD_STATE = 2;//展开状态

    /**
     * Each state starts at 1, so the first tap on its view-all link expands to unlimited lines and
     * sets 2, and the next tap brings the text back to 3 lines.
     */
    private int mState = 1;//游戏简述状态
    private int mRechargeState = 1;//充值返利状态
    private int mVipState = 1;//异常福利状态

    /**
     * Set only from a successful unread-notice response. The activity rebate click opens the gift
     * code dialog only while this is true.
     */
    private boolean mReadFlag;
    /**
     * When it equals "h5_game_page", recommended apps opened from this fragment get the same
     * marker in their detail activity bundle.
     */
    private String mH5GameFlag;

    /**
     * Gift code list from the same unread-notice response. The dialog opens only when the list is
     * non-null and non-empty.
     */
    private List<RebateGiftCodeBean> rebateGiftCodeBeans; // 礼包码

    /**
     * Kept by setPeripheryData so the bulletin toggle can later count the announcements. The
     * toggle does nothing while this is still null.
     */
    private PeripheralInformationEntity mInformationEntity;

    /**
     * Stores the entity as a Serializable under "appListInfo" and the flag under "h5GameFlag".
     * onViewCreated reads them back with these exact keys, so the two places have to change
     * together.
     */
    public static AppDetailTailFragment getInstance(AppInfoEntity appInfo, String h5GameFlag) {

        AppDetailTailFragment fragment = new AppDetailTailFragment();
        Bundle args = new Bundle();
        args.putSerializable("appListInfo", appInfo);
        args.putString("h5GameFlag", h5GameFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.app_detail_tail;
    }

    /**
     * Runs after the view exists, so the bound views can be filled here rather than in onCreate.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance or with equivalent arguments.
        appInfo= (AppInfoEntity) getArguments().getSerializable("appListInfo");
        mH5GameFlag = getArguments().getString("h5GameFlag");
        // The request runs before the empty check on appInfo and calls appInfo.getApp() while
        // building its body, so it needs an entity that includes an app.
        getRebateUnreadInfo();
        if (!ObjectUtils.isEmpty(appInfo)) {
            addImg(appInfo.getAppScreenshots());
            inflateFlag(appInfo.getTags());
        }
        // initDate has its own null guard, so it runs even when screenshots and tags were skipped.
        initDate();
    }

    /**
     * 设置外围数据
     * @param informationEntity
     */
    public void setPeripheryData(PeripheralInformationEntity informationEntity) {
        // Stored before any view work, so the bulletin toggle sees this entity even if the steps
        // below return early.
        mInformationEntity = informationEntity;
        // The transfer block is built only when transfer welfare exists and
        // BmGlideUtils.checkContext reports false for the activity. Otherwise the else branch
        // hides the whole transfer section.
        if (!ObjectUtils.isEmpty(informationEntity.getTransferenceWelfare()) && !BmGlideUtils.checkContext(getActivity())) {
            /**
             * 判断是否达到转游利益条件
             */
            if (informationEntity.getTransferenceWelfare().isOutTransference()) {
                if (mTvTravelConditionsSuccess != null){
                    mTvTravelConditionsSuccess.setVisibility(View.VISIBLE);
                }
                // Both outcomes wire the label and the section to the same web page: the URL that
                // BmConstants.getCurrentNetworkUrl picks from its two constants, with the app id
                // appended. Only the red or blue background and the label text differ.
                if (mTvTravelStatus != null && !BmGlideUtils.checkContext(getActivity())){
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_red));
                    mTvTravelStatus.setText("立即\n申请");
                    mTvTravelStatus.setOnClickListener(view -> JumpRouter.INSTANCE.openWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST,BmConstants.TRANSFER_APPLY) + informationEntity.getAppId(), 1, ""));
                    if (mRelativeTravelBenefits!=null){
                        mRelativeTravelBenefits.setOnClickListener(v -> JumpRouter.INSTANCE.openWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST,BmConstants.TRANSFER_APPLY) + informationEntity.getAppId(), 1, ""));//转游
                    }
                }

            } else {
                // When the conditions are not met, the section is still made visible so the rules
                // link can be reached, but the success marker is hidden.
                if (mTvTravelConditionsSuccess != null){
                    mTvTravelConditionsSuccess.setVisibility(View.GONE);
                }
                if (mRelativeTravelBenefits!=null){
                    mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                }

                if (mTvTravelStatus != null && !BmGlideUtils.checkContext(getActivity())) {
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_blue));
                    mTvTravelStatus.setText("转游\n规则");
                    mTvTravelStatus.setOnClickListener(view -> JumpRouter.INSTANCE.openWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST,BmConstants.TRANSFER_APPLY) + informationEntity.getAppId(), 1, ""));
                    if (mRelativeTravelBenefits!=null){
                        mRelativeTravelBenefits.setOnClickListener(v -> JumpRouter.INSTANCE.openWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST,BmConstants.TRANSFER_APPLY) + informationEntity.getAppId(), 1, ""));//转游
                    }

                }

            }

            // The plan list is rebuilt from scratch on each call. removeAllViews clears the rows
            // from an earlier call, so calling this method again does not leave duplicate plans.
            if (informationEntity.getTransferenceWelfare().getTransferencePlanWelfare() != null && informationEntity.getTransferenceWelfare().getTransferencePlanWelfare().size() > 0) {
                /**
                 * 转游
                 */
                if (mRelativeTravelBenefits!=null){
                    mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                }
                //添加转游数据
                if (mLinearTravelBenefits!=null){
                    mLinearTravelBenefits.removeAllViews();
                }
                // One notice row per plan, each labelled "方案", with the divider on the right
                // hidden by isVisibility(false). For three plans, rows 0 to 2 are added and only
                // row 2 loses its bottom line.
                for (int i = 0; i < informationEntity.getTransferenceWelfare().getTransferencePlanWelfare().size(); i++) {
                    TransferencePlansEntity transferencePlansEntity = informationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(i);//转游数据
                    BmDetailsNoticeViewHolder holder = new BmDetailsNoticeViewHolder(getContext());
                    holder.setTvNotice("方案");
                    holder.getTvNoticeTitle().setText(transferencePlansEntity.getName());
                    holder.isVisibility(false);
                    if (mLinearTravelBenefits!=null){
                        mLinearTravelBenefits.addView(holder);
                    }
                    //最后一个不显示横线
                    if (i == informationEntity.getTransferenceWelfare().getTransferencePlanWelfare().size() - 1) {
                        holder.getViewLine().setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // Absent welfare data, or a failing context check, hides the section even if an
            // earlier call had shown it.
            if (mRelativeTravelBenefits!=null){
                mRelativeTravelBenefits.setVisibility(View.GONE);
            }
        }
        // Dynamic server entries take priority. The static list is built only when the dynamic
        // list is null or empty, and when both are empty nothing changes.
        if (informationEntity.getDynamicKaifus() != null && informationEntity.getDynamicKaifus().size() > 0) {
            // 开服信息
            addDTKaiFuMsg(informationEntity.getDynamicKaifus());

        }else if (informationEntity.getKaifus() != null && informationEntity.getKaifus().size() > 0) {
            // 开服信息
            addKaiFuMsg(informationEntity.getKaifus());

        }

        // 公告
        if (informationEntity.getAnnouncementVos() != null && informationEntity.getAnnouncementVos().size() > 0  && !BmGlideUtils.checkContext(getActivity())) {
            if (mRelativeActivityBulletin!=null){
                mRelativeActivityBulletin.setVisibility(View.VISIBLE);
            }

            // With three or fewer announcements every row fits, so the view-all link is hidden.
            // With more, the link keeps its layout visibility and the rows after the third start
            // hidden.
            int annoucucementSize = informationEntity.getAnnouncementVos().size();
            if (annoucucementSize <= 3){
                if (mViewAllBulletin != null){
                    mViewAllBulletin.setVisibility(View.GONE);
                }

            }

            if (mLinerActivityBulletin!=null){
                mLinerActivityBulletin.removeAllViews();

                // Each loop pass adds one child, so child index i is expected to be the holder
                // just added. The tag and click lookups below depend on that one-to-one order.
                for (int i = 0; i < annoucucementSize; i++) {
                    AnnouncementsEntity announcement = informationEntity.getAnnouncementVos().get(i);
                    // Rows are skipped while BmGlideUtils.checkContext reports true for the
                    // context, so no holder is built for them.
                    if (BmGlideUtils.checkContext(getContext())) {
                        continue;
                    }

                    BmDetailsNoticeViewHolder holder = new BmDetailsNoticeViewHolder(getContext());
                    holder.setTvNotice(!TextUtils.isEmpty(announcement.getTagTypeStr())?announcement.getTagTypeStr():"公告");
                    holder.getTvNoticeTitle().setText(announcement.getTitle());
                    holder.isVisibility(true);
                    mLinerActivityBulletin.addView(holder);

                    // Indices 0, 1 and 2 stay visible. For five announcements, rows 3 and 4 start
                    // hidden until the bulletin toggle expands them.
                    if (i > 2) holder.setVisibility(View.GONE);

                    if (i == (annoucucementSize - 1)) holder.getViewLine().setVisibility(View.GONE);
                    // The announcement id travels on the view tag, so one shared listener shape
                    // can read the id of whichever row was tapped.
                    mLinerActivityBulletin.getChildAt(i).setTag(announcement.getId());
                    mLinerActivityBulletin.getChildAt(i).setOnClickListener((v)-> {
                        // The tag is cast straight to int, so announcement ids must be stored as
                        // Integer values for this unboxing to work.
                        int id = (int) v.getTag();
                        Intent webViewIntent = new Intent(activity, BmWebViewActivity.class);
                        // The H5 domain property and a fixed notice page path form the URL. The
                        // web view receives the id as a separate extra rather than as part of the
                        // URL.
                        String url = Provider.getProperty("SYVIMEX_H5_DOMAIN") + "syvimex-h5/help/fanli/notice.html";
                        webViewIntent.putExtra("url", url);
                        webViewIntent.putExtra("id", id);
                        webViewIntent.putExtra("title", "公告详情");
                        startActivity(webViewIntent);
                    });
                }

            }

        } else {
            if (mRelativeActivityBulletin!=null){
                mRelativeActivityBulletin.setVisibility(View.GONE);
            }

        }

        // The activity rebate reuses mRevaluationRebateContent and mViewAllRebate, the same views
        // initDate fills for the older recharge rebate, so whichever runs later decides their
        // text.
        if (informationEntity.getActivityRebate() != null){
            if (mRlAppDetailDoubleRecharge != null){
                mRlAppDetailDoubleRecharge.setVisibility(View.VISIBLE);
            }

            String title = "";
            if (informationEntity.getActivityRebate().getTitle() != null) {
                title = informationEntity.getActivityRebate().getTitle();
            }
            // The period is appended even when the title is missing. Start "A" and end "B" give
            // "(A-B)" after the title, and "(null-null)" when both times are null.
            title += "(" + informationEntity.getActivityRebate().getStartingTime() + "-" + informationEntity.getActivityRebate().getEndTime() + ")";

            // A null description is treated as empty text.
            String content = informationEntity.getActivityRebate().getRechargeRebate(); // 储值返利描述字段
            if (content == null) content = "";
            // Newlines become <br> so that Html.fromHtml keeps the line breaks. Without this step,
            // HTML parsing would fold the newlines into spaces.
            content = content.replaceAll("\n", "<br>");
            String rebateMultiples = informationEntity.getActivityRebate().getRebateMultiples(); // 储值返利倍数字段
            if (!TextUtils.isEmpty(rebateMultiples)){
                // A multiplier of "3" gives the label "返利翻3倍". An empty or null multiplier leaves
                // whatever text the label already had.
                String contentTitle = "返利翻" + rebateMultiples + "倍";
                if (mTvDoubleRechargeNum != null){
                    mTvDoubleRechargeNum.setText(contentTitle);
                }

            }

            if (mTvDoubleRechargeTitle != null){
                mTvDoubleRechargeTitle.setText(title);
            }

            if (mRevaluationRebateContent != null)
            {mRevaluationRebateContent.setText(Html.fromHtml(content));

                int width = getWindowWidth();
                // Under 3 measured lines the view-all link is hidden. From 3 lines up the text is
                // cut to 3 with an ellipsis and the link shows, which the recharge toggle in
                // onClick then expands.
                if (BmTextViewUtils.getTextViewLines(mRevaluationRebateContent, width) < 3) {
                    if (mViewAllRebate != null){
                        mViewAllRebate.setVisibility(View.GONE);
                    }

                } else {
                    mRevaluationRebateContent.setEllipsize(TextUtils.TruncateAt.END);
                    mRevaluationRebateContent.setMaxLines(3);
                    if (mViewAllRebate != null){
                        mViewAllRebate.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else {
            if (mRlAppDetailDoubleRecharge != null){
                mRlAppDetailDoubleRecharge.setVisibility(View.GONE);
            }

        }

        // The cloud archive and recommendation blocks are filled after the others and do not
        // depend on their results.
        setCloudArchiveShare(informationEntity.getUserArchiveShareVo());


        setGuessYouLike(informationEntity.getInterestAppList());
    }

    /**
     * A null share object returns at once and leaves the card as it was. A share flag of 0 hides
     * the card, and any other value shows it with the share count in the title and the sharer and
     * archive title in the body.
     */
    @SuppressLint("DefaultLocale")
    private void setCloudArchiveShare(UserArchiveShareVoEntity userArchiveShareVo) {
        if(null == userArchiveShareVo) {
            return;
        }
        if(userArchiveShareVo.getShareExist() == 0) {
            if(null!=item_cloud_archiving) {
                item_cloud_archiving.setVisibility(View.GONE);
            }
        } else {
            if(null!=tv_cloud_archiving_title) {
                // String.format puts the share count inside the full-width brackets, so a count of
                // 5 gives "玩家存档（5）". The DefaultLocale suppression covers this call.
                tv_cloud_archiving_title.setText(String.format("玩家存档（%d）",userArchiveShareVo.getShareNum()));
            }

            if(null!=tv_cloud_archiving_content) {
                tv_cloud_archiving_content.setText(getCloudArchiveText(userArchiveShareVo.getUserName(),userArchiveShareVo.getTitle()));
            }

            if(null!=tv_cloud_archiving_look) {
                tv_cloud_archiving_look.setOnClickListener(v -> jumpToPageCloudFile());
            }

            if(null!=item_cloud_archiving) {
                item_cloud_archiving.setVisibility(View.VISIBLE);
                item_cloud_archiving.setOnClickListener(v -> jumpToPageCloudFile());
            }
        }
    }



    /**
     * Opens the cloud file list for this app and passes the name, the id as a string, and the
     * package name.
     */
    private void jumpToPageCloudFile() {
        // Returns quietly when the app or its Android package is missing, so a click on the card
        // does nothing instead of building an incomplete intent.
        if(null==appInfo || null==appInfo.getApp() || null==appInfo.getAndroidPackage()) {
            return;
        }

        Intent intent = new Intent(getContext(), CloudFileListActivity.class);
        intent.putExtra( "tag_app_name", appInfo.getApp().getName() );
        intent.putExtra( "tag_app_id", String.valueOf(appInfo.getApp().getId()) );
        intent.putExtra( "packageName", appInfo.getAndroidPackage().getPackageName() );
        startActivity( intent );
    }

    /**
     * The sharer name comes first in the formatted text, so coloring from 0 to the name length
     * covers exactly the name. Name "abc" colors characters 0 to 3.
     */
    @SuppressLint("DefaultLocale")
    private SpannableString getCloudArchiveText(String name,String title) {
        SpannableString spannableString = new SpannableString(String.format("%s 分享了存档【%s】",name,title));

        // An empty or null name gets no span. String.format has already written "null" into the
        // text for a null name, and that text stays uncolored.
        if(!TextUtils.isEmpty(name)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")),0,name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Fills customer service, introduction, product info, welfare, recharge rebate, version and
     * report sections from appInfo. It then wires the clicks and measures text, and it must run
     * after the views are bound.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initDate() {
        if(null == appInfo) {
            return;
        }
        if (appInfo.getCategory() != null) {
            // The customer-service type decides the contact route. "normal" needs a service number
            // and adds it as a friend through TecentUtil. "enterprise" needs a URL and opens it
            // through TecentUtil. Any other type leaves the row unwired.
            if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                //联系客服
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                    if (mTvServiceQQ != null){
                        mTvServiceQQ.setText("客服QQ：" + appInfo.getCategory().getCustomerServiceQq());
                    }
                    if (mLinearContactQQ != null){
                        mLinearContactQQ.setOnClickListener(v -> TecentUtil.addQQFriend(activity, appInfo.getCategory().getCustomerServiceQq()));
                    }
                    if (mRelativeContactService != null){
                        mRelativeContactService.setVisibility(View.VISIBLE);
                    }
                }

            } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())) {
                // The enterprise branch checks the URL, but the label still shows the plain
                // service number, which may be empty.
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                    if (mTvServiceQQ != null){
                        mTvServiceQQ.setText("客服QQ：" + appInfo.getCategory().getCustomerServiceQq());
                    }
                    if (mLinearContactQQ != null){
                        mLinearContactQQ.setOnClickListener(v -> TecentUtil.QQEnterpriseNumber(activity, appInfo.getCategory().getCustomerQqUrl()));
                    }
                    if (mRelativeContactService != null){
                        mRelativeContactService.setVisibility(View.VISIBLE);
                    }
                }
            }

            //玩家群
            if (TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())) {
                if (mLinearCommunicationGroup != null){
                    mLinearCommunicationGroup.setVisibility(View.GONE);
                }
            } else {
                if (mLinearCommunicationGroup != null){
                    mLinearCommunicationGroup.setVisibility(View.VISIBLE);
                }
                // The player group row is shown whenever a group exists, but it only gets a click
                // handler when a group key is present too.
                mTvCommunicationGroup.setText("玩家交流群：" + appInfo.getCategory().getPlayerQqGroup());
                if (!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())) {
                    mLinearCommunicationGroup.setOnClickListener(v -> TecentUtil.joinQQGroup(activity, appInfo.getCategory().getPlayerQqGroupKey()));
                }
                if (mRelativeContactService != null){
                    mRelativeContactService.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mRelativeContactService != null){
                mRelativeContactService.setVisibility(View.GONE);
            }
        }

        // Each appDetail text section is shown when its field is non-empty and hidden otherwise.
        // The HTML is rendered through Html.fromHtml.
        if (!ObjectUtils.isEmpty(appInfo.getAppDetail())) {
            if (TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                if (mRelativeProductBrie!=null){
                    mRelativeProductBrie.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeProductBrie!=null){
                    mRelativeProductBrie.setVisibility(View.VISIBLE);
                }
                if (mProduceBriefContent!=null){
                    mProduceBriefContent.setText(android.text.Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
                }

            }

            if (TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                if (mRelativeProduceInformation!=null){
                    mRelativeProduceInformation.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeProduceInformation!=null){
                    mRelativeProduceInformation.setVisibility(View.VISIBLE);
                }
                // The label-plus-break fragments are removed before HTML parsing, so each label
                // drops out together with its line break. The result is converted to a plain
                // String, so any HTML styling is lost.
                String countentStr = android.text.Html.fromHtml(appInfo.getAppDetail().getContent()
                        .replace("联网要求：<br>", "")
                        .replace("语言：<br>", "")
                        .replace("更新版本：<br>", "")
                        .replace("作者：<br>", "")
                        .replace("更新时间：<br>", "")).toString();
                SpannableStringBuilder style = new SpannableStringBuilder(countentStr);
                if (countentStr.contains("求更新")) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0089FF"));
                    // “求更新”文字的点击处理
                    AppDetailTailFragmentClosure clickableSpan = new AppDetailTailFragmentClosure(this);
                    // Only the first occurrence is styled. In "abc求更新", indexOf returns 3 and both
                    // spans cover characters 3 to 6.
                    int i = countentStr.indexOf("求更新");
                    style.setSpan(clickableSpan, i, i + "求更新".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(colorSpan, i, i + "求更新".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (mProductInformationContent != null) {
                    mProductInformationContent.setText(style);
                    // LinkMovementMethod routes taps on the text to clickable spans. Without it
                    // the span added above would never receive clicks.
                    mProductInformationContent.setMovementMethod(LinkMovementMethod.getInstance());
                }

            }

            if (TextUtils.isEmpty(appInfo.getAppDetail().getWelfare())) {
                if (mRelativeAbnormalWelfare!=null){
                    mRelativeAbnormalWelfare.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeAbnormalWelfare!=null){
                    mRelativeAbnormalWelfare.setVisibility(View.VISIBLE);
                }
                if (mAbnormalWelfareContent!=null){
                    mAbnormalWelfareContent.setText(android.text.Html.fromHtml(appInfo.getAppDetail().getWelfare()));
                }

            }

            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) {
                if (mRelativeRevaluationRebate!=null){
                    mRelativeRevaluationRebate.setVisibility(View.VISIBLE);
                }
                if (mRevaluationRebateContent!=null){
                    mRevaluationRebateContent.setText(android.text.Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
                }


                // The manual apply button wins when both flags are 1. The auto rebate label is
                // shown only when manual apply is off and auto rebate is 1.
                if (appInfo.getAppDetail().getExistRechargeRebated() == 1) {

                    if (mTvApplyRebate != null){
                        mTvApplyRebate.setVisibility(View.VISIBLE);
                        /**
                         * 申请返利按钮
                         **/
                        com.jakewharton.rxbinding2.view.RxView.clicks(mTvApplyRebate)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> {
                                    // RebateActivity starts with no extras, and the analytics
                                    // event records the app name through TCAgent.
                                    startActivity(new Intent(getContext(), RebateActivity.class));
                                    TCAgent.onEvent(getContext(), "应用详情-申请返利", appInfo.getApp().getName());
                                });
                    }
                    if (mTvAppDetailAutoRebate != null){
                        mTvAppDetailAutoRebate.setVisibility(View.GONE);
                    }

                } else if (appInfo.getAppDetail().getExistAutoRebated() == 1) {
                    if (mTvApplyRebate != null) {
                        mTvApplyRebate.setVisibility(View.GONE);
                    }
                    if (mTvAppDetailAutoRebate != null) {
                        mTvAppDetailAutoRebate.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                if (mRelativeRevaluationRebate!=null){
                    mRelativeRevaluationRebate.setVisibility(View.GONE);
                }
            }
        }

        // The first version record is treated as the latest and supplies the header line and its
        // content.
        if (appInfo.getAppVersionRecords() != null && appInfo.getAppVersionRecords().size() > 0) {
            if (mRelativeRecentUpdates!=null){
                mRelativeRecentUpdates.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                if (mTvLatestEdition!=null){
                    // Only the part before the first space of the publish time is shown, so "d t"
                    // is shown as "d".
                    mTvLatestEdition.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion() + "   " + appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
                }
            } else {
                if (mTvLatestEdition!=null){
                    mTvLatestEdition.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion());
                }

            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent())) {
                if (mLatestEditionContent!=null){
                    mLatestEditionContent.setText(android.text.Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
                }
            }
        } else {
            if (mRelativeRecentUpdates!=null){
                mRelativeRecentUpdates.setVisibility(View.GONE);
            }
        }
        // The report button needs an Android package, and its handler in onClick also returns
        // early when the package or the app is missing.
        if (ObjectUtils.isEmpty(appInfo.getAndroidPackage())) {

            if (detailReport != null) {
                detailReport.setVisibility(View.GONE);
            }

        } else {
            if (detailReport != null) {
                detailReport.setVisibility(View.VISIBLE);
            }
        }

        // Text is set before tvPost runs, because tvPost measures the line count of each TextView
        // to decide whether to show the view-all links.
        onClick();

        tvPost();
    }

    /**
     * Every handler goes through RxView.clicks. throttleFirst with one second lets the first click
     * through and drops further clicks inside that second. The three text toggles read and write
     * the shared state fields.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        if (mViewAllEdition != null){
            // Passes the whole version record list as a Serializable, so the list type must be
            // serializable.
            com.jakewharton.rxbinding2.view.RxView.clicks(mViewAllEdition)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v -> startActivity(new Intent(getContext(), RecentUpdatesActivity.class)
                            .putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords())));
        }
        if (mIvMoreTag != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(mIvMoreTag)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        Intent intentt = new Intent(getContext(), GameLabelActivity.class);
                        intentt.putExtra("title", appInfo.getApp().getName());
                        intentt.putExtra("tagList", (Serializable) appInfo.getTags());
                        startActivity(intentt);
                    });
        }

        // The tap does nothing unless the last notice response marked it readable and returned
        // gift codes. When both hold, the dialog opens and the read mark is sent to the server.
        if (mActivityRebate != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(mActivityRebate)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        if (mReadFlag) {
                            if (rebateGiftCodeBeans != null && rebateGiftCodeBeans.size() > 0) {
                                AppNoticeDialog.createNewDialog(getActivity(), rebateGiftCodeBeans).show();

                                updateReadMark();
                            }
                        }
                    });
        }

        if (mViewAllRebate != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(mViewAllRebate)
                    .throttleFirst(0, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        // State 2 means expanded: the tap limits the text to 3 lines and sets
                        // state 1. State 1 removes the limit and sets state 2. requestLayout makes
                        // the new line limit take effect.
                        if (mRechargeState == 2) {
                            mRevaluationRebateContent.setMaxLines(3);
                            mRevaluationRebateContent.requestLayout();//保证界面刷新
                            mRechargeState = 1;
                            mViewAllRebate.setText("查看全部");
                        } else if (mRechargeState == 1) {
                            mRevaluationRebateContent.setMaxLines(Integer.MAX_VALUE);
                            mRevaluationRebateContent.requestLayout();//保证界面刷新
                            mRechargeState = 2;
                            mViewAllRebate.setText("收起");
                        }
                    });
        }

        if (mViewAllWelfare != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(mViewAllWelfare)
                    .throttleFirst(0, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        if (mVipState == 2) {
                            mAbnormalWelfareContent.setMaxLines(3);
                            mAbnormalWelfareContent.requestLayout();//保证界面刷新
                            mVipState = 1;
                            mViewAllWelfare.setText("查看全部");
                        } else if (mVipState == 1) {
                            mAbnormalWelfareContent.setMaxLines(Integer.MAX_VALUE);
                            mAbnormalWelfareContent.requestLayout();//保证界面刷新
                            mVipState = 2;
                            mViewAllWelfare.setText("收起");
                        }

                    });
        }

        if (mViewAllBrief != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(mViewAllBrief)
                    .throttleFirst(0, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        if (mState == 2) {
                            mProduceBriefContent.setMaxLines(3);
                            mProduceBriefContent.requestLayout();//保证界面刷新
                            mState = 1;
                            mViewAllBrief.setText("查看全部");
                        } else if (mState == 1) {
                            mProduceBriefContent.setMaxLines(Integer.MAX_VALUE);
                            mProduceBriefContent.requestLayout();//保证界面刷新
                            mState = 2;
                            mViewAllBrief.setText("收起");
                        }
                    });
        }


        if (detailReport != null){
            com.jakewharton.rxbinding2.view.RxView.clicks(detailReport)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((v) -> {
                        // The app and package are checked first, but the intent also reads
                        // appInfo.getAppCount(), which this check does not cover.
                        AppEntity appEntity = appInfo.getApp();
                        AppPackageEntity appPackageEntity = appInfo.getAndroidPackage();
                        if (appEntity == null || appPackageEntity==null){
                            return;
                        }else {
                            TCAgent.onEvent(getContext(), "应用详情-举报", appEntity.getName());
                            Intent intentReportShare = new Intent(getActivity(), ReportShareActivity.class);
                            intentReportShare.putExtra("gameIcon", appInfo.getApp().getIcon());//应用icon
                            intentReportShare.putExtra("gameName", appInfo.getApp().getName());//应用name
                            // The extras describe the reported app: icon, name, download count,
                            // size, target id as a long, and the current user id from
                            // SystemUserCache.
                            intentReportShare.putExtra("gameDownloads", appInfo.getAppCount().getDownloadNum());//应用下载量
                            intentReportShare.putExtra("gameSize", appInfo.getAndroidPackage().getSizeStr());//应用大小

                            intentReportShare.putExtra("userIcon", "");
                            intentReportShare.putExtra("targetId", (long) appInfo.getApp().getId());//举报的ID
                            intentReportShare.putExtra("userId", SystemUserCache.getSystemUserCache().id);//本人
                            intentReportShare.putExtra("targetUserId", 2L);
                            intentReportShare.putExtra("appDetails", "appDetails");
                            startActivity(intentReportShare);
                        }

                    });
        }

        if (mViewAllBulletin != null){

            com.jakewharton.rxbinding2.view.RxView.clicks(mViewAllBulletin)
                    .throttleFirst(0, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        if (mInformationEntity == null || mInformationEntity.getAnnouncementVos() == null) {
                            return;
                        } else {
                            // The toggle changes only children from index 3 upward, which matches
                            // the rows setPeripheryData hid. With four announcements, only child 3
                            // changes.
                            if (flag) {
                                flag = false;
                                if (mInformationEntity.getAnnouncementVos().size() > 3) {
                                    for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                                        mLinerActivityBulletin.getChildAt(i).setVisibility(View.GONE);
                                    }
                                }
                                mViewAllBulletin.setText("查看全部");
                            } else {
                                flag = true;
                                if (mInformationEntity.getAnnouncementVos().size() > 3) {
                                    for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                                        mLinerActivityBulletin.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                                mViewAllBulletin.setText("收起");
                            }
                        }
                    });
        }
    }

    /**
     * 判断充值返利文字显示行数
     */
    private void tvPost() {
        // Uses the window width minus horizontal padding as the layout width, so the line counts
        // match the final layout without waiting for a layout pass.
        int width = getWindowWidth();
        if (mRevaluationRebateContent != null){
            int lines = BmTextViewUtils.getTextViewLines(mRevaluationRebateContent, width);

            // The recharge text collapses from exactly 3 lines. The welfare and brief checks below
            // collapse only above 3 lines, so 3 lines of those stay fully shown with no link.
            if (lines < 3) {
                if (mViewAllRebate != null){
                    mViewAllRebate.setVisibility(View.GONE);
                }
            } else {
                mRevaluationRebateContent.setEllipsize(TextUtils.TruncateAt.END);
                mRevaluationRebateContent.setMaxLines(3);
                if (mViewAllRebate != null){
                    mViewAllRebate.setVisibility(View.VISIBLE);
                }

            }
        }

        if (mAbnormalWelfareContent != null){
            int lines = BmTextViewUtils.getTextViewLines(mAbnormalWelfareContent, width);
            // At more than 3 lines the text is cut to 3 with a trailing ellipsis and the link is
            // shown. This matches mVipState starting at 1, the collapsed state.
            if (lines <= 3) {
                if (mViewAllWelfare != null){
                    mViewAllWelfare.setVisibility(View.GONE);
                }
            } else {
                mAbnormalWelfareContent.setEllipsize(TextUtils.TruncateAt.END);
                mAbnormalWelfareContent.setMaxLines(3);
                if (mViewAllWelfare != null){
                    mViewAllWelfare.setVisibility(View.VISIBLE);
                }

            }
        }

        if (mProduceBriefContent != null){

            int lines2 = BmTextViewUtils.getTextViewLines(mProduceBriefContent, width);
            if (lines2 <= 3) {
                if (mViewAllBrief != null){
                    mViewAllBrief.setVisibility(View.GONE);
                }

            } else {
                mProduceBriefContent.setEllipsize(TextUtils.TruncateAt.END);
                mProduceBriefContent.setMaxLines(3);
                if (mViewAllBrief != null){
                    mViewAllBrief.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Shows the state line and uses the server rule of the first dynamic entry as the explanation.
     * The caller passes this method only a non-empty list.
     */
    private void addDTKaiFuMsg(List<KaifusEntity> kaifus) {
        if (mTvOpenServiceState != null) {
            mTvOpenServiceState.setVisibility(View.VISIBLE);
        }

        if (mTvOpenServiceExplain != null){
            mTvOpenServiceExplain.setVisibility(View.VISIBLE);
            mTvOpenServiceExplain.setText(kaifus.get(0).getStartServerRule());
        }
    }

    /**
     * 添加开服信息
     */
    @SuppressLint("SetTextI18n")
    private void addKaiFuMsg(List<KaifusEntity> kaifus) {
        // 界面已销毁或资源缺失时忽略异常
        try {
            // Every row is rebuilt on each call. A missing resource, a malformed start time or a
            // null value stops the loop inside the try block, and the rows added before the
            // failure stay in the layout.
            if (mRlAppDetailKaiFuMsg != null){
                mRlAppDetailKaiFuMsg.setVisibility(View.VISIBLE);
            }

            //添加子条目

            if (mLinearOpenService!=null){
                mLinearOpenService.removeAllViews();
            }
            // Each entry inflates one kaifumsg row. The area code is added in brackets after the
            // area name only when it is present, so area name "S" with area "1" reads "S[1]".
            for (int i = 0; i < kaifus.size(); i++) {
                KaifusEntity kaifu = kaifus.get(i);
                View view = null;
                // Returns without an error if the fragment is detached partway through, because
                // the row inflater comes from the activity.
                if(getActivity()==null){
                    return;
                }
                view = ((FragmentActivity) Objects.requireNonNull(getActivity())).getLayoutInflater().inflate(R.layout.kaifumsg, null);
                TextView name = (TextView) view.findViewById(R.id.kaifumsg_gameName);//名称
                ImageView iv_circular_icon = view.findViewById(R.id.iv_circular_icon);
                if (TextUtils.isEmpty(kaifu.getArea())) {
                    name.setText(kaifu.getAreaName());
                } else {
                    name.setText(kaifu.getAreaName() + "[" + kaifu.getArea() + "]");
                }

                //开服时间
                TextView content = (TextView) view.findViewById(R.id.kaifumsg_gameTime);
                LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first row gets a 17dp left margin and the others 20dp. The last row gets a
                // 20dp right margin and the others 17dp. For a single entry, row 0 takes 17dp on
                // the left and 20dp on the right.
                if (i == 0) {
                    layoutParamsView.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_17);
                } else {
                    layoutParamsView.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_20);
                }

                if (i == kaifus.size() - 1) {
                    layoutParamsView.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_20);
                } else {
                    layoutParamsView.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_17);
                }

                view.setLayoutParams(layoutParamsView);

                // For a start time in "yyyy-MM-dd HH:mm:ss" form, skipping 5 characters drops the
                // year and dash, and cutting 3 from the end drops ":ss". That leaves "MM-dd
                // HH:mm".
                content.setText(kaifu.getStartTime().substring(5, kaifu.getStartTime().length() - 3));
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime sourceTime = LocalDateTime.parse(kaifu.getStartTime(), dtf);
                // The current time is formatted and parsed again so that it has whole-second
                // precision, the same as the parsed start time. The equality case is then judged
                // at the same precision.
                LocalDateTime now = LocalDateTime.parse(LocalDateTime.now().format(dtf), dtf);
                boolean before = sourceTime.isBefore(now);
                // Past start times get the hui_kaifu icon. Future start times and a start time
                // equal to now both get lan_kaifu.
                if (before) {
                    iv_circular_icon.setImageDrawable(getResources().getDrawable(R.drawable.hui_kaifu));
                } else {
                    boolean after = sourceTime.isAfter(now);
                    if (after) {
                        iv_circular_icon.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                    } else {
                        //默认blue
                        iv_circular_icon.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                    }
                }

                if (mLinearOpenService != null){
                    mLinearOpenService.addView(view);

                }


            }
        } catch (Resources.NotFoundException noRes) {
        } catch (DateTimeParseException | IndexOutOfBoundsException badTime) {
        } catch (NullPointerException nullPointer) {

        }
    }


    /**
     * 添加游戏截图
     *
     * @param appScreenshotsList 截图链接
     */
    public void addImg(final List<AppScreenshotsEntity> appScreenshotsList) {
        // Collects one entry per screenshot, including nulls for placeholders. The click handlers
        // share this list, so they all pass the same URL list to the large image viewer.
        final List<String> imageUrl = new ArrayList<>();
        List<AppScreenshotsEntity> appScreenshotsEntities = appScreenshotsList;
        // 没有截图时用四张占位图
        if (appScreenshotsList == null || appScreenshotsList.size() == 0) {
            appScreenshotsEntities = new ArrayList<>();
            // The four placeholders have no URL, so the loop below gives each one the solid f4f4f4
            // drawable.
            for (int i = 0; i < 4; i++) {
                AppScreenshotsEntity appScreenshotsEntity = new AppScreenshotsEntity();
                appScreenshotsEntities.add(appScreenshotsEntity);
            }

        }
        // Always true at this point, because an empty input was replaced by four placeholders. The
        // scroll container therefore always gets its 15dp top and 10dp bottom margins.
        if (appScreenshotsEntities.size() > 0) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            if (mAppDetailImgContainer != null){
                mAppDetailImgContainer.setLayoutParams(layoutParams);
            }

        }
        for (int i = 0; i < appScreenshotsEntities.size(); i++) {
            final AppScreenshotsEntity appScreenshotsEntity = appScreenshotsEntities.get(i);
            // A screenshot with a null URL shows the solid drawable. Any other URL is loaded by
            // BmImageLoader with corner value 10.
            imageUrl.add(appScreenshotsEntity.getUrl());
            ImageView res = new ImageView(getContext());
            res.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //如果取得图片不为空
            if (appScreenshotsEntities.get(i).getUrl() != null) {
                //设置图片为从网络取得
                BmImageLoader.displayRoundImage(activity,appScreenshotsEntity.getUrl(), res,10);
            } else {
                //设置图片默认
                res.setImageResource(com.torvenix.forum.R.drawable.icon_color_f4f4f4);
            }

            //设定显示图片的宽和高
            if (TextUtils.equals("horizontal", appScreenshotsEntity.getAttribute())) {
                // "horizontal" screenshots are 227 by 132 dp and all others are 132 by 227 dp, so
                // a landscape item is as wide as a portrait item is tall.
                res.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 227), ConvertUtils.dip2px(getContext(), 132)));
            } else {
                res.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 132), ConvertUtils.dip2px(getContext(), 227)));
            }
            if (mLlAppDetailImgContainer != null){
                mLlAppDetailImgContainer.addView(res);
                // The child index is the tag, and the click sends it as "code" next to the URL
                // list. This assumes the container held no children before this call, since
                // getChildAt(i) has to be the view just added.
                mLlAppDetailImgContainer.getChildAt(i).setTag(i);
                mLlAppDetailImgContainer.getChildAt(i).setOnClickListener((v)->{
                    int code = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("selet", 2);
                    bundle.putInt("code", code);
                    // The cast works only because imageUrl was created as an ArrayList above.
                    bundle.putStringArrayList("imageuri", (ArrayList<String>) imageUrl);
                    Intent intent = new Intent(getContext(), BmBigImageActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                });
            }

        }
    }

    /**
     * 设置游戏标签
     */
    public void inflateFlag(List<TagsEntity> tags) {
        // 子条目
        if (tags != null && tags.size() > 0) {
            // With a null or empty list nothing changes, and the tag row keeps its layout
            // visibility. Otherwise the flow layout is cleared and refilled with one TextView per
            // tag.
            if (mLinearTag != null){
                mLinearTag.setVisibility(View.VISIBLE);
            }

            if (mTvAppDetailTagRlt != null)  mTvAppDetailTagRlt.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);

                // Each chip is 27dp high with an 18 pixel right margin, a raw pixel value, and
                // 16dp padding on both sides.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(getContext(),27));
                layoutParams.leftMargin=0;
                layoutParams.bottomMargin=0;
                layoutParams.topMargin=0;
                layoutParams.rightMargin=18;
                textView.setLayoutParams(layoutParams);
                textView.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16),0,getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16),0);
                String name = !TextUtils.isEmpty(tags.get(i).getName()) ? tags.get(i).getName() : "";
                textView.setText(name);
                // View ids start at 1, so tags at index 0, 1 and 2 get ids 1, 2 and 3, and no chip
                // gets id 0.
                textView.setId(i + 1);
                textView.setGravity(Gravity.CENTER);

                // The entity is kept in a final local so that each click handler opens the tag
                // page with its own name and id.
                final TagsEntity tagLists = tags.get(i);
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
                    intent.putExtra("title", tagLists.getName());
                    intent.putExtra("manage_dataid", tagLists.getId());
                    intent.putExtra("pageCode", "tagname");
                    getContext().startActivity(intent);
                });

                if (mTvAppDetailTagRlt != null)  mTvAppDetailTagRlt.addView(textView);


            }
        }
    }


    /**
     * 添加猜你喜欢
     *
     * @param dataList
     */
    private void setGuessYouLike(List<InterestAppListEntity> dataList) {
        // The section is rebuilt on each call. An empty list, or a failing context check, hides
        // it.
        if (!ObjectUtils.isEmpty(dataList) && !BmGlideUtils.checkContext(getContext())) {
            if (mRelativeGuessYouLike != null){
                mRelativeGuessYouLike.setVisibility(View.VISIBLE);
            }
            if (mLinearGuessYouLike!=null){
                mLinearGuessYouLike.removeAllViews();
            }
            for (int i = 0; i < dataList.size(); i++) {
                ConstraintLayout childView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.bm_item_category_hori_app_info, null);
                LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Each card gets a 15dp left margin, and only the last one also gets a 15dp right
                // margin, so the last card leaves the same gap at the end of the row.
                layoutParamsView.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                if (i == dataList.size() - 1) {
                    layoutParamsView.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                }
                childView.setLayoutParams(layoutParamsView);
                //app图标
                BmRoundCardImageView iv_bm_item_category_hori_app_icon = childView.findViewById(R.id.iv_category_hori_app_icon);
                if (!ObjectUtils.isEmpty(dataList.get(i).getApp()) && !TextUtils.isEmpty(dataList.get(i).getApp().getIcon())) {
                    iv_bm_item_category_hori_app_icon.setIconImage(dataList.get(i).getApp().getIcon());
                } else {
                    iv_bm_item_category_hori_app_icon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
                }
                // The corner marks go to the icon view as they are, and the icon view decides
                // which badges to draw.
                List<AppCornerMarkEntity> corner =  dataList.get(i).getAppCornerMarks();
                /**
                 * 判断是否显示限时免费、测试服、礼包
                 */
                iv_bm_item_category_hori_app_icon.setTagImage(corner);
                TextView tv_bm_item_category_hori_app_name = childView.findViewById(R.id.tv_category_hori_app_name);
                //app名称
                if (!ObjectUtils.isEmpty(dataList.get(i).getApp()) && !TextUtils.isEmpty(dataList.get(i).getApp().getName())) {
                    tv_bm_item_category_hori_app_name.setText(dataList.get(i).getApp().getName());
                }
                if (mLinearGuessYouLike != null) {
                    mLinearGuessYouLike.addView(childView);
                }
                // Entries without an app stay shown but get no click handler.
                if (ObjectUtils.isEmpty(dataList.get(i).getApp())) continue;
                // The id is copied into a local before the lambda, so each card opens the detail
                // page for its own app. The app id is sent as a string.
                int id = dataList.get(i).getApp().getId();
                childView.setOnClickListener((v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(id));
                    // Adds the H5 marker only when this fragment was created with that flag, so
                    // the next detail page keeps the same mode.
                    if ("h5_game_page".equals(mH5GameFlag)) {
                        bundle.putString("h5_game_page", "h5_game_page");
                    }
                    Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });

            }
        } else {
            if (mRelativeGuessYouLike != null){
                mRelativeGuessYouLike.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Screen width in pixels minus 30dp of horizontal padding. On a 1080 pixel screen at density
     * 3, that is 1080 - 90 = 990. It throws through requireNonNull when the fragment has no
     * activity.
     */
    private int getWindowWidth() {
        WindowManager wm = Objects.requireNonNull(getActivity()).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width - DensityUtil.dip2px(getContext(), 30);
    }

    /**
     * Asks the task-center module whether this game has an unread rebate notice. It runs on the IO
     * scheduler and delivers the result on the main thread.
     */
    private void getRebateUnreadInfo() {

        // The body is the shared public parameters plus the game id from getTaurusGameId and the
        // cached user id. updateReadMark sends the same two keys.
        Map<String, Object> bodyMap = MD5Util.getPublicParams(getActivity());

        bodyMap.put("gameId", appInfo.getApp().getTaurusGameId());
        bodyMap.put("userId", SystemUserCache.getSystemUserCache().id);

        BmTaskCenterModule.getInstance().getRebateUnreadInfo(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<NoticeRebateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<NoticeRebateBean> noticeRebateBean) {
                        if (noticeRebateBean == null || noticeRebateBean.getContent() == null) {
                            return;
                        }
                        // Only status 1 updates the read flag, the gift codes and the link
                        // visibility. Other statuses leave the earlier values in place.
                        if (noticeRebateBean.getStatus() == 1) {
                            mReadFlag = noticeRebateBean.getContent().isReadFlag();
                            rebateGiftCodeBeans = noticeRebateBean.getContent().getRebatePropsVos();
                            if (mReadFlag) {
                                if (mActivityRebate != null){
                                    mActivityRebate.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mActivityRebate != null){
                                    mActivityRebate.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    // Failures are only logged, so the rebate link keeps its layout visibility and
                    // mReadFlag stays false.
                    @Override
                    public void onError(Throwable e) {
                        //网络连接错误
                        BmLogUtils.e("公告error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络连接结束
                    }
                });
    }

    /**
     * 修改阅读状态
     */
    public void updateReadMark() {

        // Sends the same game and user keys as the unread request, so the server can clear the
        // notice that triggered the dialog.
        Map<String, Object> bodyMap = MD5Util.getPublicParams(getActivity());

        bodyMap.put("gameId", appInfo.getApp().getTaurusGameId());
        bodyMap.put("userId", SystemUserCache.getSystemUserCache().id);

        BmTaskCenterModule.getInstance().updateReadMark(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override

                    public void onNext(DataObject taskDetailBean) {
                        // The outcome is only logged. Neither success nor failure changes
                        // mReadFlag or the visibility of the rebate link.
                        if (!ObjectUtils.isEmpty(taskDetailBean) && taskDetailBean.getStatus() == 1) {
                            // 请求成功
                            BmLogUtils.iTag("调取接口", "成功");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 请求失败
                        BmLogUtils.iTag("调取接口", "失败");
                    }

                });
    }

    /**
     * 应用详情-求更新
     */
    public void askUpdate() {
        // Builds the update request from the app name, the numeric id, and the package version
        // name and code. A missing version or code is sent as an empty string so that both keys
        // are always present.
        Map<String, Object> publicParams = MD5Util.getPublicParams(getActivity());
        publicParams.put("appName", appInfo.getApp().getName());
        publicParams.put("appId", appInfo.getApp().getId());
        //当前版本
        publicParams.put("currentVersion", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersion()) ? appInfo.getAndroidPackage().getVersion() : "");
        //当前版本号
        publicParams.put("currentVersionCode", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersionCode()) ? appInfo.getAndroidPackage().getVersionCode() : "");
        // Runs on the IO scheduler and reports back on the main thread, where the toasts below are
        // shown.
        BmTaskCenterModule.getInstance().askUpdate(publicParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        // Status 1 shows the fixed success toast. Any other status shows the
                        // server message when one is present, and shows nothing when it is empty.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                BMToast.show(getContext(), "提交成功~");
                            } else if (!TextUtils.isEmpty(dataObject.getMsg())) {
                                BMToast.show(getContext(), dataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MySubscriber handles the error first, and then a generic failure toast
                        // is shown to the user.
                        super.onError(e);
                        BMToast.show(getContext(), "求更新失败，请稍后再试~");
                    }
                });

    }


}
