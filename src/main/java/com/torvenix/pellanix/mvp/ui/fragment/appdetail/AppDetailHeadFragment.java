/*
 * Builds the upper part of an app detail page from an AppInfoEntity passed in the fragment
 * arguments. It fills the screenshots, tags, contact rows, description, welfare, recharge rebate
 * and version-update sections. When setPeripheryData later receives a PeripheralInformationEntity,
 * it adds the server-list, short-video, announcement and rebate-activity blocks. onViewCreated
 * reads the arguments and looks up every view in initView, then fills images and tags before
 * initDate, which ends by wiring handlers in onclick and folding long texts in tvPost. Per-section
 * state fields record whether each foldable text is expanded, and the click handlers flip them.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AnnouncementsEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.ShortVideosEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.AppDetailVideoItem;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.torvenix.pellanix.util.ConvertUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.forum.R;
import com.torvenix.braroria.mvp.view.activity.BraroRiaActivity;
import com.torvenix.braroria.utils.IntentUtils;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The view and activity fields used throughout are inherited from BaseObserverFragment, not
 * declared here. setPeripheryData must only run after onViewCreated, since it uses views such as
 * hsvAppDetailImgContainer directly.
 */
public class AppDetailHeadFragment extends BaseObserverFragment{
    TextView tvAppDetailQqName;
    TextView tvAppDetailQqGroupName;
    TextView tv_open_service_state;
    TextView tv_open_service_explain;
    TextView tvAppDetailAppdetail;
    RelativeLayout rlAppDetailShowMore;
    TextView tvAppDetailVipContent;
    ImageView ivAppDetailVipSpread;
    ImageView ivAppDetailVipShrinkUp;
    RelativeLayout tvAppDetailVipContainer;
    RelativeLayout rlAppDetailVipShowMore;
    View vipDivider;
    TextView vipOpenText;
    LinearLayout addQQView;
    LinearLayout joinQQGroupView;
    /**
     * Argument-supplied app data, read once in onViewCreated. initDate fills the page from it, and
     * the click handlers read getApp() and other parts at click time, so it must stay set for the
     * life of the view.
     */
    private AppInfoEntity appInfo;
    LinearLayout appInfoContainer;
    View tagLine;

    private View mRechargeLine;
    private RelativeLayout mRlAppDetailRecharge;
    private ImageView mIvAppDetailRechargeShrinkUp;
    private ImageView mIvAppDetailRechargeSpread;
    private TextView mTvAppDetailRechargeContent;
    private RelativeLayout mRlAppDetailRechargeShowMore;
    private TextView mTvAppDetailRechargeOpen;

    private static final int SPREAD_STATE = 2;//展开状态
    private static final int SHRINK_UP_STATE = 1;//收回状态
    /**
     * These states belong to this instance of the fragment, and each starts collapsed to match the
     * view that tvPost sets up.
     */
    private int mState = SHRINK_UP_STATE;
    private int mVipState = SHRINK_UP_STATE;
    private int mRechargeState = SHRINK_UP_STATE;

    TextView feedback;
    TextView tvRechargrUpdate;
    RelativeLayout rlAppDetailUpdate;
    RelativeLayout vipShowMoreUpdate;
    TextView tvUpdateContent;
    TextView tvUpdateOpen;
    ImageView updateSpread;
    ImageView updateShrinkUp;
    View updateLine;
    TextView versionCode;
    TextView appDetailQq;
    TextView appDetailPalyerQq;
    TextView appDetailShowText;
    TextView appDetailContent;
    TextView ivAppDetailText;
    ImageView ivAppDetailShrinkUp;
    ImageView ivAppDetailSpread;
    View bulletinLine;
    RelativeLayout rlBulletinRecharge;
    TextView tvBulletinRecharge;
    LinearLayout linearNotice;
    RelativeLayout rlBulletinRechargeMore;
    RelativeLayout rlDoubleRecharge;
    TextView tvBulletinRechargeOpen;
    ImageView ivBulletinRechargeSpread;
    ImageView ivBulletinRechargeShrinkUp;
    LinearLayout llAppDetailImgContainer;
    LinearLayout llAppDetailKaiFuMsg;
    LinearLayout llAppDetailVideo;
    HorizontalScrollView hsvAppDetailImgContainer;
    HorizontalScrollView hsvAppDetailKaiFuMsg;
    HorizontalScrollView hsvAppDetailVideo;
    View lineAppDetailKaiFuMsg;
    RelativeLayout linearAppDetail;
    FlowLineLayout appDetailTag;
    LinearLayout linearTag;
    ImageView moreTag;
    TextView tvAppDetailVideo;
    TextView tvAppDetailImage;
    RelativeLayout relativeAppDetailAllVideo;
    RelativeLayout rlVideoOrImage;
    RelativeLayout rlAppDetailKaiFuMsg;
    TextView mTvRechargeRebate;
    /**
     * Passed through unchanged to the all-videos screen together with videoId; neither value is
     * read anywhere else in this class.
     */
    private String gvPosition;
    /**
     * Expanded state of the announcement list: false means only the first three notices show. It
     * starts false and is flipped only by the more handler in onclick.
     */
    private boolean flag;
    /**
     * Set by setPeripheryData and null until then; the announcement more handler returns early
     * while it is null.
     */
    private PeripheralInformationEntity mInformationEntity;
    TextView tvDoubleRechargeTitle;
    TextView tvDoubleRechargeNum;
    TextView tvAutoRebate;
    View divider2;
    private String videoId;
    /**
     * Same per-instance state as the fields above, applied to the update-notes section.
     */
    private int versionUpdate = SHRINK_UP_STATE;

    /**
     * The three keys written here are the ones onViewCreated reads back, so renaming one means
     * changing both places. The entity goes in as a Serializable, so everything it holds must be
     * serializable when the bundle is saved.
     */
    public static AppDetailHeadFragment getInstance(AppInfoEntity appInfoEntity, String gvPosition, String videoId) {
        AppDetailHeadFragment fragment = new AppDetailHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appInfoEntity);
        bundle.putString("gvPosition", gvPosition);
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.appdetail_head_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is expected to be set, so creating the fragment any way other than
        // getInstance makes this line throw.
        appInfo = (AppInfoEntity) getArguments().getSerializable("appListInfo");
        gvPosition = getArguments().getString("gvPosition");
        videoId = getArguments().getString("videoId");
        // initView must come first because every later call uses the view fields it fills. tvPost,
        // called at the end of initDate, measures text that initDate has just set, so that order
        // matters too.
        initView();
        addImg(appInfo.getAppScreenshots());

        inflateFlag(appInfo.getTags());
        initDate();
    }
    /**
     * Adds the blocks that come from the second data source. A nonempty dynamic server list takes
     * precedence over the plain one, so at most one of the two is shown. The video strip is forced
     * on only when the app's short video switch is "on" and videos exist. The announcements and
     * the rebate activity each show or hide their own section depending on whether data is
     * present.
     */
    public void setPeripheryData(PeripheralInformationEntity mInformationEntity){
        this.mInformationEntity = mInformationEntity;
        if( mInformationEntity.getDynamicKaifus() != null && mInformationEntity.getDynamicKaifus().size() > 0){
            addDTKaiFuMsg(mInformationEntity.getDynamicKaifus());
        }else if(mInformationEntity.getKaifus() != null && mInformationEntity.getKaifus().size() > 0) {
            addKaiFuMsg(mInformationEntity.getKaifus());
        }
        if(appInfo != null && appInfo.getApp() != null
                && TextUtils.equals("on",appInfo.getApp().getShortVideoSwitch())
                && mInformationEntity.getShortVideoVos() != null && mInformationEntity.getShortVideoVos().size() > 0) {
            if(rlVideoOrImage != null) {
                rlVideoOrImage.setVisibility(View.VISIBLE);
            }
            // Switches to the video strip like the video tab handler in onclick does. It does not
            // change the tab text colors or show the all-videos link, though.
            hsvAppDetailImgContainer.setVisibility(View.GONE);
            hsvAppDetailVideo.setVisibility(View.VISIBLE);
            // isAdded guards getResources and getContext, which need an attached fragment.
            if (isAdded()) {
                tvAppDetailVideo.setBackground(AtImageUtils.setStateBg(getContext(),getResources().getColor(R.color.color_f3f4f5)));
            }
            // Videos are built only when BmGlideUtils.checkContext returns false for the activity.
            // The same check, applied to getContext, skips notice rows in the loop below.
            if(!BmGlideUtils.checkContext(getActivity())){
                addVideo(mInformationEntity.getShortVideoVos());
            }
        }
        if( mInformationEntity.getAnnouncementVos() != null && mInformationEntity.getAnnouncementVos().size() > 0) {
            if(bulletinLine != null) {
                bulletinLine.setVisibility(View.VISIBLE);
            }
            if(rlBulletinRecharge != null) {
                rlBulletinRecharge.setVisibility(View.VISIBLE);
            }
            // With three or fewer notices there is nothing to fold, so the more row is hidden.
            // With more notices, the row keeps whatever visibility it already had. For example, 5
            // notices leave the row untouched, and the loop hides notices 4 and 5.
            int size = mInformationEntity.getAnnouncementVos().size();
            if (rlBulletinRechargeMore != null) {
                if (size <= 3) {
                    rlBulletinRechargeMore.setVisibility(View.GONE);
                }
            }

            if(linearNotice != null) {
                // Clearing first keeps child index i in step with announcement index i. Both
                // getChildAt(i) below and the more handler's loop in onclick rely on that.
                linearNotice.removeAllViews();
                for (int i = 0; i < size; i++) {
                    AnnouncementsEntity noticeBean = mInformationEntity.getAnnouncementVos().get(i);
                    if(BmGlideUtils.checkContext(getContext())){
                        continue;
                    }
                    BmDetailsNoticeViewHolder holder = new BmDetailsNoticeViewHolder(getContext());
                    holder.getTvNoticeTitle().setText(noticeBean.getTitle());
                    linearNotice.addView(holder);
                    // Indices 0 to 2 stay visible, and from index 3 on the rows start hidden. The
                    // more handler toggles exactly the indices from 3 up.
                    if (i > 2) {
                        holder.setVisibility(View.GONE);
                    }
                    // The notice id is stored as the view tag and cast back to int on click, so
                    // each row opens the notice that was tapped rather than the one the loop
                    // variable last held.
                    linearNotice.getChildAt(i).setTag(noticeBean.getId());
                    linearNotice.getChildAt(i).setOnClickListener(v->{
                        int id = (int) v.getTag();
                        Intent intent= new Intent(activity, WebViewActivity.class);
                        // The page URL is the configured H5 domain plus a fixed path; the notice
                        // id travels separately as the id extra.
                        intent.putExtra("webUrl", Provider.getProperty("SYVIMEX_H5_DOMAIN")+"syvimex/help/fanli/notice.html");
                        intent.putExtra("id",id);
                        intent.putExtra("title","公告详情");
                        startActivity(intent);
                    });
                }
            }
        }else {
            if(bulletinLine != null) {
                bulletinLine.setVisibility(View.GONE);
            }

            if (rlBulletinRecharge != null) {
                rlBulletinRecharge.setVisibility(View.GONE);
            }
        }

        // A null rebate activity only hides the double-recharge block. The recharge content set by
        // initDate then stays as it was.
        if(mInformationEntity.getActivityRebate() != null){
            if(rlDoubleRecharge != null) {
                rlDoubleRecharge.setVisibility(View.VISIBLE);
            }
            // The title line reads title(start-end), and a null title gives an empty prefix. For
            // example, title "A", start "S" and end "E" give "A(S-E)".
            String activityTime ="";
            String title = mInformationEntity.getActivityRebate().getTitle() == null ? "" : mInformationEntity.getActivityRebate().getTitle();
            activityTime = title + "(" + mInformationEntity.getActivityRebate().getStartingTime()
                    + "-" +mInformationEntity.getActivityRebate().getEndTime()
                    + ")";
            // Newlines become <br> because Html.fromHtml collapses plain line breaks. A null
            // rechargeRebate gives empty text.
            String rebateContent = mInformationEntity.getActivityRebate().getRechargeRebate() == null ? "" : mInformationEntity.getActivityRebate().getRechargeRebate().replaceAll("\n","<br>");
            String num = mInformationEntity.getActivityRebate().getRebateMultiples();

            // The multiple is shown only when present; an empty value leaves tvDoubleRechargeNum
            // with its previous text.
            if(!TextUtils.isEmpty(num)){
                num = "返利翻"+num+"倍";
                if (tvDoubleRechargeNum != null) {
                    tvDoubleRechargeNum.setText(num);
                }
            }
            if (tvDoubleRechargeTitle != null) {
                tvDoubleRechargeTitle.setText(activityTime);
            }
            if (mTvAppDetailRechargeContent != null) {
                mTvAppDetailRechargeContent.setText(Html.fromHtml(rebateContent));
                // Uses the same folding rule as tvPost. Under five measured lines, the show-more
                // row is hidden; at five or more, the text is clamped to five lines with an
                // ellipsis. This writes into the same content view that initDate fills from the
                // app detail rebate text, so it replaces that text.
                if (BmTextViewUtils.getTextViewLines(mTvAppDetailRechargeContent, getWindowWidth()) < 5) {
                    mRlAppDetailRechargeShowMore.setVisibility(View.GONE);
                } else {
                    mTvAppDetailRechargeContent.setEllipsize(TextUtils.TruncateAt.END);
                    mTvAppDetailRechargeContent.setMaxLines(5);
                    if (mRlAppDetailRechargeShowMore != null) {
                        mRlAppDetailRechargeShowMore.setVisibility(View.VISIBLE);
                    }
                }
            }

        }else {
            if (rlDoubleRecharge != null) {
                rlDoubleRecharge.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Binds every field to its view in the layout. View ids come from the help module's R class,
     * while the dimensions and most colors used elsewhere come from the forum R class imported at
     * the top.
     */
    private void initView() {
        ivAppDetailText = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_text);
        ivAppDetailShrinkUp = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_shrinkUp);
        ivAppDetailSpread = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_spread);
        llAppDetailImgContainer = view.findViewById(com.torvenix.pellanix.help.R.id.ll_appDetail_imgContainer);
        hsvAppDetailImgContainer = view.findViewById(com.torvenix.pellanix.help.R.id.hsv_appDetail_imgContainer);
        llAppDetailKaiFuMsg = view.findViewById(com.torvenix.pellanix.help.R.id.ll_appDetail_kaifuMsg);
        hsvAppDetailKaiFuMsg = view.findViewById(com.torvenix.pellanix.help.R.id.hsv_appDetail_kaifuMsg);
        rlAppDetailKaiFuMsg = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_kaifumsg);
        lineAppDetailKaiFuMsg = view.findViewById(com.torvenix.pellanix.help.R.id.line_appDetail_kaifumsg);


        appDetailQq = view.findViewById(com.torvenix.pellanix.help.R.id.app_detail_qq);
        appDetailPalyerQq = view.findViewById(com.torvenix.pellanix.help.R.id.app_detail_palyerqq);
        appDetailShowText = view.findViewById(com.torvenix.pellanix.help.R.id.app_detail_showText);
        appDetailContent = view.findViewById(com.torvenix.pellanix.help.R.id.app_detail_content);
        divider2 = view.findViewById(com.torvenix.pellanix.help.R.id.id_tv_homepageDetail_line2);
        tvAppDetailQqName = view.findViewById(com.torvenix.pellanix.help.R.id.tv_app_detail_qqName);
        tvAppDetailQqGroupName = view.findViewById(com.torvenix.pellanix.help.R.id.tv_app_detail_qqGroupName);
        tv_open_service_state = view.findViewById(com.torvenix.pellanix.help.R.id.tv_open_service_state);
        tv_open_service_explain = view.findViewById(com.torvenix.pellanix.help.R.id.tv_open_service_explain);
        tvAppDetailAppdetail = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_appdetail);
        rlAppDetailShowMore = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_showMore);
        tvAppDetailVipContent = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_vipContent);
        ivAppDetailVipSpread = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_vipSpread);
        ivAppDetailVipShrinkUp = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_vipShrinkUp);
        tvAppDetailVipContainer = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_vipContainer);
        rlAppDetailVipShowMore = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_vipShowMore);
        vipDivider = view.findViewById(com.torvenix.pellanix.help.R.id.id_tv_homepageDetail_line);
        vipOpenText = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_vipOpen);
        addQQView = view.findViewById(com.torvenix.pellanix.help.R.id.add_qq_view);
        joinQQGroupView = view.findViewById(com.torvenix.pellanix.help.R.id.join_qqGroup_view);
        appInfoContainer = view.findViewById(com.torvenix.pellanix.help.R.id.app_info_container);
        linearAppDetail = view.findViewById(com.torvenix.pellanix.help.R.id.relat_appdetail);
        tagLine = view.findViewById(com.torvenix.pellanix.help.R.id.view_tag_line);

        mRechargeLine = view.findViewById(com.torvenix.pellanix.help.R.id.id_tv_tv_recharge_line);
        mRlAppDetailRecharge = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_recharge);
        mTvAppDetailRechargeContent = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_rechargeContent);
        mRlAppDetailRechargeShowMore = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_vipShowMore_recharge);
        mTvAppDetailRechargeOpen = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_rechargeOpen);
        mIvAppDetailRechargeSpread = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_rechargeSpread);
        mIvAppDetailRechargeShrinkUp = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_rechargeShrinkUp);
        mTvRechargeRebate = view.findViewById(com.torvenix.pellanix.help.R.id.tv_recharge_rebate);


        rlDoubleRecharge = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_double_recharge);
        tvAutoRebate = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_auto_rebate);
        tvDoubleRechargeTitle = view.findViewById(com.torvenix.pellanix.help.R.id.tv_double_recharge_title);
        tvDoubleRechargeNum = view.findViewById(com.torvenix.pellanix.help.R.id.tv_double_recharge_num);

        bulletinLine = view.findViewById(com.torvenix.pellanix.help.R.id.id_tv_bulletin_line);
        rlBulletinRecharge = view.findViewById(com.torvenix.pellanix.help.R.id.rl_bulletin_recharge);
        tvBulletinRecharge = view.findViewById(com.torvenix.pellanix.help.R.id.tv_bulletin_recharge);
        linearNotice = view.findViewById(com.torvenix.pellanix.help.R.id.linear_notice);
        rlBulletinRechargeMore = view.findViewById(com.torvenix.pellanix.help.R.id.rl_bulletin_recharge_more);
        tvBulletinRechargeOpen = view.findViewById(com.torvenix.pellanix.help.R.id.tv_bulletin_rechargeOpen);
        ivBulletinRechargeSpread = view.findViewById(com.torvenix.pellanix.help.R.id.iv_bulletin_rechargeSpread);
        ivBulletinRechargeShrinkUp = view.findViewById(com.torvenix.pellanix.help.R.id.iv_bulletin_rechargeShrinkUp);

        tvAppDetailVideo = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_video);
        tvAppDetailImage = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_image);

        relativeAppDetailAllVideo = view.findViewById(com.torvenix.pellanix.help.R.id.relative_appDetail_AllVideo);
        hsvAppDetailVideo = view.findViewById(com.torvenix.pellanix.help.R.id.hsv_appDetail_video);
        llAppDetailVideo = view.findViewById(com.torvenix.pellanix.help.R.id.ll_appDetail_video);
        rlVideoOrImage = view.findViewById(com.torvenix.pellanix.help.R.id.relative_videoOrImage);
        tvRechargrUpdate = view.findViewById(com.torvenix.pellanix.help.R.id.tv_recharge_update);
        rlAppDetailUpdate = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_update);
        tvUpdateContent = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_updateContent);
        vipShowMoreUpdate = view.findViewById(com.torvenix.pellanix.help.R.id.rl_appDetail_vipShowMore_update);
        tvUpdateOpen = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_updateOpen);
        updateSpread = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_updateSpread);
        updateShrinkUp = view.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_updateShrinkUp);
        updateLine = view.findViewById(com.torvenix.pellanix.help.R.id.id_tv_update_line);
        versionCode = view.findViewById(com.torvenix.pellanix.help.R.id.tv_versionCode);
        feedback = view.findViewById(com.torvenix.pellanix.help.R.id.app_detail_feedback);

        linearTag = view.findViewById(com.torvenix.pellanix.help.R.id.linear_tag);
        appDetailTag = view.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_tag_rlt);
        moreTag = view.findViewById(com.torvenix.pellanix.help.R.id.iv_more_tag);
    }

    /**
     * Fills the sections that depend only on appInfo, showing or removing each one according to
     * whether its data is empty. A null appInfo returns immediately, which also skips onclick and
     * tvPost, so in that case no handlers are wired and no text is folded.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initDate() {
        if (appInfo == null) return;
            // When a category exists, the contact rows start visible and are removed one by one if
            // their data is empty. Without a category, the whole contact container is emptied.
            if (appInfo.getCategory() != null) {
              tagLine.setVisibility(View.VISIBLE);
                appInfoContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq()) && TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                    tagLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl()) && TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                    addQQView.setVisibility(View.GONE);
                    appInfoContainer.removeView(addQQView);
                }
                // The contact type decides the tap action. "normal" adds the service number as a
                // friend. "enterprise" needs the URL and opens it through
                // TecentUtil.QQEnterpriseNumber, while still showing the number as text. Any other
                // type leaves the text and tap action as the layout had them.
                if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                    if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                        appDetailQq.setText(appInfo.getCategory().getCustomerServiceQq());
                        appDetailQq.setOnClickListener(v -> TecentUtil.addQQFriend(activity, appInfo.getCategory().getCustomerServiceQq()));
                    }
                } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())) {
                    if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                        appDetailQq.setText(appInfo.getCategory().getCustomerServiceQq());
                        appDetailQq.setOnClickListener(v -> TecentUtil.QQEnterpriseNumber(activity, appInfo.getCategory().getCustomerQqUrl()));
                    }
                }
                if (TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())) {
                    joinQQGroupView.setVisibility(View.GONE);
                    appInfoContainer.removeView(joinQQGroupView);
                } else {
                    appDetailPalyerQq.setText(appInfo.getCategory().getPlayerQqGroup());
                    // The group number is shown even without a key, but a tap joins the group only
                    // when the key is present.
                    if (!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())) {
                        appDetailPalyerQq.setOnClickListener(v -> TecentUtil.joinQQGroup(activity, appInfo.getCategory().getPlayerQqGroupKey()));
                    }
                }
            }else {
                addQQView.setVisibility(View.GONE);
                joinQQGroupView.setVisibility(View.GONE);
                appInfoContainer.removeAllViews();
            }
        // A null app detail leaves the introduction, content, welfare and recharge views as the
        // layout defines them; tvPost still measures them afterwards.
        if (appInfo.getAppDetail() != null) {
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                appDetailShowText.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
            }
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                // Each replace removes one fixed label that is directly followed by <br>, so
                // labels with no value on their line drop out before rendering. A label followed
                // by text on the same line is left alone.
                String content = appInfo.getAppDetail().getContent();
                content = content.replace("联网要求：" + "<br>","");
                content = content.replace("语言：" + "<br>","");
                content = content.replace("更新版本：" + "<br>","");
                content = content.replace("作者：" + "<br>","");
                content = content.replace("更新时间：" + "<br>","");
                appDetailContent.setText(Html.fromHtml(content));
            }else {
                linearAppDetail.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getWelfare())) {
                tvAppDetailVipContent.setText(Html.fromHtml(appInfo.getAppDetail().getWelfare()));
            } else {
                vipDivider.setVisibility(View.GONE);
                tvAppDetailVipContainer.setVisibility(View.GONE);
            }
            // The rebate text is rendered as HTML; setPeripheryData may later overwrite this same
            // view with the activity rebate text.
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) {

                mTvAppDetailRechargeContent.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
                // Two flags pick the action row. existRechargeRebated == 1 shows and wires the
                // apply button; otherwise, existAutoRebated == 1 shows the auto-rebate label. If
                // neither equals 1, both views keep their layout visibility.
                if (appInfo.getAppDetail().getExistRechargeRebated() == 1) {
                    mTvRechargeRebate.setVisibility(View.VISIBLE);
                    tvAutoRebate.setVisibility(View.GONE);
                    // throttleFirst drops repeat taps within one second, so a double tap opens
                    // RebateActivity only once. Each accepted tap also logs an analytics event
                    // carrying the app name.
                    RxView.clicks(mTvRechargeRebate)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(v -> {
                                startActivity(new Intent(getContext(), RebateActivity.class));
                                TCAgent.onEvent(getContext(),"应用详情-申请返利",appInfo.getApp().getName());

                            });
                } else if (appInfo.getAppDetail().getExistAutoRebated() == 1) {
                    mTvRechargeRebate.setVisibility(View.GONE);
                    tvAutoRebate.setVisibility(View.VISIBLE);
                }
            } else {
                mRechargeLine.setVisibility(View.GONE);
                mRlAppDetailRecharge.setVisibility(View.GONE);
            }
        }
            // Only the first version record is shown. The publish time keeps the part before the
            // first space, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd"; an empty time
            // shows the version alone.
            if (appInfo.getAppVersionRecords() != null && appInfo.getAppVersionRecords().size() > 0) {
                if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                    versionCode.setText("版本"+appInfo.getAppVersionRecords().get(0).getVersion() + "   " + appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
                }else {
                    versionCode.setText("版本"+appInfo.getAppVersionRecords().get(0).getVersion());
                }
                if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent())) {
                    tvUpdateContent.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
                }
            }else {
                rlAppDetailUpdate.setVisibility(View.GONE);
                updateLine.setVisibility(View.GONE);
            }

        // Handlers are wired and texts folded only after all the texts above are set, because
        // tvPost measures the current text of each view.
        onclick();
        tvPost();

    }
    /**
     * Shows only the start-server rule of the first entry, as plain text. The caller passes a
     * nonempty list, so get(0) exists, and the remaining entries are not displayed.
     */
    private void addDTKaiFuMsg(List<KaifusEntity> kaifusEntities) {
        tv_open_service_state.setVisibility(View.VISIBLE);
        tv_open_service_explain.setVisibility(View.VISIBLE);
        tv_open_service_explain.setText(kaifusEntities.get(0).getStartServerRule());
    }
    /**
     * Adds one row per server entry to the horizontal strip and picks each row's icon by whether
     * its start time has passed. After layout, it sizes the strip and its divider. A
     * Resources.NotFoundException ends the method quietly and keeps the rows already added; a
     * detached activity mid-loop returns the same way.
     */
    @SuppressLint("SetTextI18n")
    private void addKaiFuMsg(List<KaifusEntity> kaifusEntities) {
        try {
            if (hsvAppDetailKaiFuMsg != null) {
                hsvAppDetailKaiFuMsg.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < kaifusEntities.size(); i++) {

                KaifusEntity kaifusEntity = kaifusEntities.get(i);
                if( getActivity() == null){
                    return;
                }
                // The row is inflated with a null parent, so the XML root's layout params are not
                // applied; explicit LinearLayout params are set below instead.
                View kaiFuMsgView = getActivity().getLayoutInflater().inflate(com.torvenix.pellanix.help.R.layout.kaifumsg, null);
                TextView kaifuMsg_gameName = (TextView) kaiFuMsgView.findViewById(com.torvenix.pellanix.help.R.id.kaifumsg_gameName);
                ImageView iv_circular_icon = (ImageView) kaiFuMsgView.findViewById(com.torvenix.pellanix.help.R.id.iv_circular_icon);
                // Shows the area name alone when area is empty; otherwise the name is followed by
                // the area in brackets. For example, name "N" and area "2" give "N[2]".
                if (TextUtils.isEmpty(kaifusEntity.getArea())) {
                    kaifuMsg_gameName.setText(kaifusEntity.getAreaName());
                } else {
                    kaifuMsg_gameName.setText(kaifusEntity.getAreaName() + "[" + kaifusEntity.getArea() + "]");
                }
                TextView kaifuMsg_gameTime = (TextView) kaiFuMsgView.findViewById(com.torvenix.pellanix.help.R.id.kaifumsg_gameTime);
                LinearLayout.LayoutParams kaiFuLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The outer ends get 30dp on their open side and inner gaps are 15dp on each side.
                // A single entry is both first and last, so it gets 30dp on both sides.
                if (i == 0) {//第一个
                    kaiFuLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                } else {
                    kaiFuLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                }
                if (i == kaifusEntities.size() - 1) {//最后一个
                    kaiFuLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                } else {
                    kaiFuLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                }
                kaiFuMsgView.setLayoutParams(kaiFuLayoutParams);
                // startTime must have the form "yyyy-MM-dd HH:mm:ss". The substring drops the
                // first five characters and the last three, leaving "MM-dd HH:mm". A shorter
                // string throws StringIndexOutOfBoundsException, which the catch below does not
                // handle.
                kaifuMsg_gameTime.setText(kaifusEntity.getStartTime().substring(5, kaifusEntity.getStartTime().length() - 3));
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime dateTime = LocalDateTime.parse(kaifusEntity.getStartTime(), formatter);
                LocalDateTime dateNowTime = LocalDateTime.now();
                // Formatting the current time and parsing it back truncates it to whole seconds,
                // the same precision as the parsed start time. Start times in the past get the
                // hui_kaifu icon; future and equal times get lan_kaifu.
                String nowTime = dateNowTime.format(formatter);

                LocalDateTime now = LocalDateTime.parse(nowTime, formatter);
                if (dateTime.isBefore(now)) {
                    iv_circular_icon.setImageDrawable(getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.hui_kaifu));
                } else if (dateTime.isAfter(now)) {
                    iv_circular_icon.setImageDrawable(getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.lan_kaifu));
                } else {
                    iv_circular_icon.setImageDrawable(getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.lan_kaifu));
                }
                llAppDetailKaiFuMsg.addView(kaiFuMsgView);
            }
            // Posted so it runs after the rows are laid out and getWidth reports the real content
            // width, which could still be zero if read directly. For example, 600 px of content on
            // a 1080 px screen sizes both views to 1080, while 1500 px of content sizes them to
            // 1500.
            llAppDetailKaiFuMsg.post(() -> {
                DisplayMetrics dm = new DisplayMetrics();
                if (getActivity() != null) {
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                    //分割线宽度取内容宽度与屏幕宽度中较大者
                    int dmWidth = llAppDetailKaiFuMsg.getWidth();

                    int hsvKaiFuWidth = dm.widthPixels;

                    if(dmWidth < hsvKaiFuWidth){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(hsvKaiFuWidth,getResources().getDimensionPixelOffset(R.dimen.dp_1));
                        // The divider sits dp42 below the top of the strip container and is one
                        // dp_1 tall.
                        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp42);
                        lineAppDetailKaiFuMsg.setLayoutParams(layoutParams);
                        FrameLayout.LayoutParams rlKaiFuLayoutParams = new FrameLayout.LayoutParams(hsvKaiFuWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlAppDetailKaiFuMsg.setLayoutParams(rlKaiFuLayoutParams);
                    }else{
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dmWidth,getResources().getDimensionPixelOffset(R.dimen.dp_1));
                        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp42);
                        lineAppDetailKaiFuMsg.setLayoutParams(layoutParams);
                        FrameLayout.LayoutParams rlKaiFuLayoutParams = new FrameLayout.LayoutParams(dmWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlAppDetailKaiFuMsg.setLayoutParams(rlKaiFuLayoutParams);
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
        }
    }
    /**
     * Fills the screenshot strip with one image per entry and opens a full-screen viewer on tap.
     * Null or empty input becomes four blank entries, each with no URL, the flat color drawable
     * and, because it has no attribute, the portrait size. The method appends without clearing, so
     * getChildAt(i) only lines up because the container starts empty; onViewCreated calls it once.
     */
    public void addImg(List<AppScreenshotsEntity> imgList) {
        List<String> imgUrls = new ArrayList();
        if(imgList == null || imgList.size() == 0){//占位图，给宽高
            imgList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                AppScreenshotsEntity screenshotsEntity = new AppScreenshotsEntity();
                imgList.add(screenshotsEntity);
            }
        }
        // This is always true after the padding above, so the margins are set on every call.
        if(imgList.size() > 0 ){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            hsvAppDetailImgContainer.setLayoutParams(layoutParams);
        }

        for (int i = 0; i < imgList.size(); i++) {
            AppScreenshotsEntity appScreenshotsEntity = imgList.get(i);
            // Placeholders add null URLs too, so the list handed to the viewer has exactly one
            // entry per child and tap index matches URL index.
            imgUrls.add(appScreenshotsEntity.getUrl());
            Context context = getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imgList.get(i).getUrl() != null) {
                BmImageLoader.displayRoundImage(activity,appScreenshotsEntity.getUrl(), imageView, 10);
            }else {
                imageView.setImageResource(R.drawable.icon_color_f4f4f4);
            }
            // "horizontal" gives a landscape 227x132 dp tile; anything else, including null, gives
            // a portrait 132x227 dp tile.
            if(TextUtils.equals("horizontal",appScreenshotsEntity.getAttribute())){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 227), ConvertUtils.dip2px(getContext(), 132));
                imageView.setLayoutParams(layoutParams);
            }else{
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 132), ConvertUtils.dip2px(getContext(), 227));
                imageView.setLayoutParams(layoutParams);
            }

            llAppDetailImgContainer.addView(imageView);
            // The tag holds the index, so one listener body serves every tile.
            llAppDetailImgContainer.getChildAt(i).setTag(i);
            llAppDetailImgContainer.getChildAt(i).setOnClickListener(v->{
                int tag = (int) v.getTag();
                Bundle bundle = new Bundle();
                // The viewer gets the tapped index as code and the whole URL list; selet is always
                // 2.
                bundle.putInt("selet", 2);
                bundle.putInt("code", tag);
                bundle.putStringArrayList("imageuri", (ArrayList<String>) imgUrls);
                Intent intent = new Intent(getContext(), BmBigImageActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });
        }
    }

    /**
     * Rebuilds the video strip from scratch. Old items are cleared first, so child index i always
     * matches list index i even on a repeated call. Tapping an item opens the video details with
     * its id, URL, cover, the tapped view and its declared size.
     */
    public void addVideo(List<ShortVideosEntity> videoList){

        // The list must not be null. An empty list gets no margins and the loop below adds
        // nothing.
        if(videoList.size() > 0 ){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            hsvAppDetailVideo.setLayoutParams(layoutParams);
        }
        llAppDetailVideo.removeAllViews();

        for (int i = 0; i < videoList.size(); i++) {
            ShortVideosEntity bmVideoBean = videoList.get(i);
            AppDetailVideoItem appDetailVideoItem = new AppDetailVideoItem(getContext());
            appDetailVideoItem.setVideoIcon(bmVideoBean.getVideoCoverImg());
            appDetailVideoItem.setVideoIntroduction(bmVideoBean.getTitle());
            llAppDetailVideo.addView(appDetailVideoItem);
            llAppDetailVideo.getChildAt(i).setTag(i);
            llAppDetailVideo.getChildAt(i).setOnClickListener(v->{
                int tag = (int) v.getTag();
                String videoWidth = videoList.get(tag).getWidth();
                String videoHeight = videoList.get(tag).getHeight();
                int width;
                int height;
                // An empty width or height becomes 0; a non-numeric value throws
                // NumberFormatException inside the click handler.
                width =   TextUtils.isEmpty(videoWidth) ? 0 : Integer.parseInt(videoWidth);
                height =  TextUtils.isEmpty(videoHeight)? 0 : Integer.parseInt(videoHeight);
                IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(videoList.get(tag).getId()), "", videoList.get(tag).getVideoUrl()
                        , videoList.get(tag).getVideoCoverImg(), v, width, height);
            });
        }

    }
    /**
     * Adds one tappable label per tag to the flow layout, clearing old labels first. A null or
     * empty list changes nothing, so linearTag keeps its layout visibility. Each tap opens the tag
     * listing screen with the tag name as title, the tag id and the fixed pageCode "tagname".
     */
    public void inflateFlag(List<TagsEntity> tagList) {
       if(tagList != null && tagList.size() > 0 ) {
           linearTag.setVisibility(View.VISIBLE);
           appDetailTag.removeAllViews();
           for (int i = 0; i < tagList.size(); i++) {
               TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(com.torvenix.pellanix.help.R.layout.app_detail_keyword, null);
               // -2 is WRAP_CONTENT for the width, and the height is 27dp converted to pixels. The
               // right margin of 18 is raw pixels, not dp.
               ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2,UIUtil.dip2px(getContext(),27));
               marginLayoutParams.leftMargin = 0;
               marginLayoutParams.bottomMargin = 0;
               marginLayoutParams.topMargin = 0;
               marginLayoutParams.rightMargin = 18;

               textView.setLayoutParams(marginLayoutParams);
               textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp16), 0, getResources().getDimensionPixelOffset(R.dimen.dp16), 0);
               textView.setText(TextUtils.isEmpty(tagList.get(i).getName()) ? "" : tagList.get(i).getName());
               textView.setId(i + 1);
               textView.setGravity(Gravity.CENTER);
               // Captured per iteration so each listener opens its own tag.
               TagsEntity tagsEntity = tagList.get(i);
               textView.setOnClickListener(v -> {
                   Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
                   intent.putExtra("title", tagsEntity.getName());
                   intent.putExtra("manage_dataid", tagsEntity.getId());
                   intent.putExtra("pageCode", "tagname");
                   getContext().startActivity(intent);
               });
               appDetailTag.addView(textView);
           }
       }
    }
    /**
     * Wires every click handler once. Each fold toggle flips its state field between
     * SHRINK_UP_STATE and SPREAD_STATE, switches between unlimited and fixed max lines, swaps the
     * arrow icons and relabels the button. The collapsed line counts match those tvPost applies,
     * so collapsing returns each text to its first height.
     */
    @SuppressLint("CheckResult")
    public void onclick() {

         // The whole version list is passed as a Serializable to the recent-updates screen.
         RxView.clicks(tvRechargrUpdate).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v -> startActivity(new Intent(getContext(), RecentUpdatesActivity.class)
                            .putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords())));

        RxView.clicks(moreTag).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    Intent intent = new Intent(getContext(), GameLabelActivity.class);
                    intent.putExtra("title",appInfo.getApp().getName());
                    intent.putExtra("tagList", (Serializable) appInfo.getTags());
                    startActivity(intent);
                });

        // The collapsed height is 3 lines here and for the introduction, and 5 lines for welfare
        // and recharge.
        RxView.clicks(vipShowMoreUpdate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (versionUpdate == SPREAD_STATE) {
                        tvUpdateContent.setMaxLines(3);
                        tvUpdateContent.requestLayout();
                        updateShrinkUp.setVisibility(View.GONE);
                        updateSpread.setVisibility(View.VISIBLE);
                        versionUpdate = SHRINK_UP_STATE;
                        tvUpdateOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.open));
                    } else if(versionUpdate == SHRINK_UP_STATE) {
                        tvUpdateContent.setMaxLines(Integer.MAX_VALUE);
                        tvUpdateContent.requestLayout();
                        updateShrinkUp.setVisibility(View.VISIBLE);
                        updateSpread.setVisibility(View.GONE);
                        versionUpdate = SPREAD_STATE;
                        tvUpdateOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.packup));
                    }
                });

        // Uses a zero-second throttle window, unlike the one-second window on most other handlers.
        RxView.clicks(rlAppDetailShowMore).throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mState == SPREAD_STATE) {
                        appDetailShowText.setMaxLines(3);
                        appDetailShowText.requestLayout();
                        ivAppDetailShrinkUp.setVisibility(View.GONE);
                        ivAppDetailSpread.setVisibility(View.VISIBLE);
                        mState = SHRINK_UP_STATE;
                        ivAppDetailText.setText(activity.getString(com.torvenix.pellanix.help.R.string.open));
                    } else if(mState == SHRINK_UP_STATE) {
                        appDetailShowText.setMaxLines(Integer.MAX_VALUE);
                        appDetailShowText.requestLayout();
                        ivAppDetailShrinkUp.setVisibility(View.VISIBLE);
                        ivAppDetailSpread.setVisibility(View.GONE);
                        mState = SPREAD_STATE;
                        ivAppDetailText.setText(activity.getString(com.torvenix.pellanix.help.R.string.packup));
                    }
                });

        RxView.clicks(rlAppDetailVipShowMore).throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mVipState == SPREAD_STATE) {
                        tvAppDetailVipContent.setMaxLines(5);
                        tvAppDetailVipContent.requestLayout();
                        ivAppDetailVipShrinkUp.setVisibility(View.GONE);
                        ivAppDetailVipSpread.setVisibility(View.VISIBLE);
                        mVipState = SHRINK_UP_STATE;
                        vipOpenText.setText(activity.getString(com.torvenix.pellanix.help.R.string.open));
                    } else if(mVipState == SHRINK_UP_STATE) {
                        tvAppDetailVipContent.setMaxLines(Integer.MAX_VALUE);
                        tvAppDetailVipContent.requestLayout();
                        ivAppDetailVipShrinkUp.setVisibility(View.VISIBLE);
                        ivAppDetailVipSpread.setVisibility(View.GONE);
                        mVipState = SPREAD_STATE;
                        vipOpenText.setText(activity.getString(com.torvenix.pellanix.help.R.string.packup));
                    }
                });

        // The whole recharge section is the tap target here, not only its show-more row, so a tap
        // anywhere in it toggles the text.
        RxView.clicks(mRlAppDetailRecharge).throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mRechargeState == SPREAD_STATE) {
                        mTvAppDetailRechargeContent.setMaxLines(5);
                        mTvAppDetailRechargeContent.requestLayout();
                        mIvAppDetailRechargeShrinkUp.setVisibility(View.GONE);
                        mIvAppDetailRechargeSpread.setVisibility(View.VISIBLE);
                        mRechargeState = SHRINK_UP_STATE;
                        mTvAppDetailRechargeOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.open));
                    } else if(mRechargeState == SHRINK_UP_STATE) {
                        mTvAppDetailRechargeContent.setMaxLines(Integer.MAX_VALUE);
                        mTvAppDetailRechargeContent.requestLayout();
                        mIvAppDetailRechargeShrinkUp.setVisibility(View.VISIBLE);
                        mIvAppDetailRechargeSpread.setVisibility(View.GONE);
                        mRechargeState = SPREAD_STATE;
                        mTvAppDetailRechargeOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.packup));
                    }
                });

        // The two tabs are exclusive. The video tab shows the video strip and the all-videos link
        // and highlights itself, and the image tab below reverses all of it.
        RxView.clicks(tvAppDetailVideo).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    hsvAppDetailImgContainer.setVisibility(View.GONE);
                    hsvAppDetailVideo.setVisibility(View.VISIBLE);
                    relativeAppDetailAllVideo.setVisibility(View.VISIBLE);
                    tvAppDetailVideo.setTextColor(getResources().getColor(R.color.color_323232));
                    tvAppDetailVideo.setBackground(AtImageUtils.setStateBg(getContext(),getResources().getColor(R.color.color_f3f4f5)));
                    tvAppDetailImage.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    tvAppDetailImage.setBackground(null);
                });
        RxView.clicks(tvAppDetailImage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    hsvAppDetailImgContainer.setVisibility(View.VISIBLE);
                    hsvAppDetailVideo.setVisibility(View.GONE);
                    relativeAppDetailAllVideo.setVisibility(View.GONE);
                    tvAppDetailVideo.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    tvAppDetailVideo.setBackground(null);
                    tvAppDetailImage.setTextColor(getResources().getColor(R.color.color_323232));
                    tvAppDetailImage.setBackground(AtImageUtils.setStateBg(getContext(),getResources().getColor(R.color.color_f3f4f5)));
                });

        // Passes the app id as a string and the app name, plus gvPosition and videoId exactly as
        // they came from the arguments.
        RxView.clicks(relativeAppDetailAllVideo).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    startActivity(new Intent(getActivity(), BraroRiaActivity.class)
                            .putExtra("gameId", String.valueOf(appInfo.getApp().getId()))
                            .putExtra("gameName", appInfo.getApp().getName())
                            .putExtra("gvPosition", gvPosition).putExtra("videoId", videoId)
                    );
                });

        // Returns early until setPeripheryData has supplied announcements. It toggles exactly
        // children 3 and up, the ones setPeripheryData hid, so linearNotice must hold one child
        // per announcement.
        RxView.clicks(rlBulletinRechargeMore).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {

                    if(mInformationEntity == null || mInformationEntity.getAnnouncementVos() == null){
                        return;
                    }
                    if (flag) {
                        flag = false;

                        if(mInformationEntity.getAnnouncementVos().size() > 3){
                            for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {

                                linearNotice.getChildAt(i).setVisibility(View.GONE);
                            }
                        }
                        ivBulletinRechargeShrinkUp.setVisibility(View.GONE);
                        ivBulletinRechargeSpread.setVisibility(View.VISIBLE);
                        tvBulletinRechargeOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.open));

                    } else {
                        flag = true;
                        if(mInformationEntity.getAnnouncementVos().size() > 3){
                            for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                                linearNotice.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                        ivBulletinRechargeShrinkUp.setVisibility(View.VISIBLE);
                        ivBulletinRechargeSpread.setVisibility(View.GONE);
                        tvBulletinRechargeOpen.setText(activity.getString(com.torvenix.pellanix.help.R.string.packup));

                    }
                });

        // Logs an analytics event, then opens the report screen for this app with its icon, name,
        // download count, package size and id. userIcon is empty and targetUserId is the constant
        // 2.
        RxView.clicks(feedback)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    TCAgent.onEvent(getContext(),"应用详情-反馈",appInfo.getApp().getName());
                    Intent intent = new Intent(getActivity(), ReportShareActivity.class);
                    intent.putExtra("gameIcon", appInfo.getApp().getIcon());
                    intent.putExtra("gameName", appInfo.getApp().getName());
                    intent.putExtra("gameDownloads", appInfo.getAppCount().getDownloadNum());
                    intent.putExtra("gameSize", appInfo.getAndroidPackage().getSizeStr());
                    intent.putExtra("userIcon", "");
                    intent.putExtra("targetId", (long) appInfo.getApp().getId());
                    intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
                    intent.putExtra("targetUserId", 2L);
                    intent.putExtra("appDetails","appDetails");
                    startActivity(intent);
                });

    }

    /**
     * Decides for each foldable text whether it needs folding, by measuring its lines at
     * getWindowWidth. Welfare folds above 5 lines, the introduction and update notes above 3, and
     * recharge at 5 or more. For example, exactly 5 lines leaves welfare open with no show-more
     * row, but clamps recharge to 5 lines with the row shown.
     */
    public void tvPost() {
        int windowWidth = getWindowWidth();

        if (BmTextViewUtils.getTextViewLines(tvAppDetailVipContent, windowWidth) <= 5) {
            rlAppDetailVipShowMore.setVisibility(View.GONE);

        } else {
            tvAppDetailVipContent.setEllipsize(TextUtils.TruncateAt.END);
            tvAppDetailVipContent.setMaxLines(5);
            rlAppDetailVipShowMore.setVisibility(View.VISIBLE);
        }

        // A short introduction hides the label and both arrows. A long one shows the expand arrow
        // and the label, and leaves the collapse arrow as the layout has it.
        if (BmTextViewUtils.getTextViewLines(appDetailShowText, windowWidth) <= 3) {
            ivAppDetailText.setVisibility(View.GONE);
            ivAppDetailSpread.setVisibility(View.GONE);
            ivAppDetailShrinkUp.setVisibility(View.GONE);
        } else {
            appDetailShowText.setEllipsize(TextUtils.TruncateAt.END);
            appDetailShowText.setMaxLines(3);
            ivAppDetailSpread.setVisibility(View.VISIBLE);
            ivAppDetailText.setVisibility(View.VISIBLE);

        }
        if (BmTextViewUtils.getTextViewLines(tvUpdateContent, windowWidth) <= 3) {
            tvUpdateOpen.setVisibility(View.GONE);
            updateSpread.setVisibility(View.GONE);
            updateShrinkUp.setVisibility(View.GONE);
        } else {
            tvUpdateContent.setEllipsize(TextUtils.TruncateAt.END);
            tvUpdateContent.setMaxLines(3);
            updateSpread.setVisibility(View.VISIBLE);
            tvUpdateOpen.setVisibility(View.VISIBLE);
        }
        if (BmTextViewUtils.getTextViewLines(mTvAppDetailRechargeContent, windowWidth) < 5) {
            mRlAppDetailRechargeShowMore.setVisibility(View.GONE);

        } else {
            mTvAppDetailRechargeContent.setEllipsize(TextUtils.TruncateAt.END);
            mTvAppDetailRechargeContent.setMaxLines(5);

            mRlAppDetailRechargeShowMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the screen width in pixels less 30dp, which is the width used to measure text for
     * folding. For example, a 1080 px screen at density 3 gives 1080 - 90 = 990. It needs an
     * attached activity, because a null getActivity() makes this throw.
     */
    private int getWindowWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels - DensityUtil.dip2px(getContext(), 30);
    }
}
