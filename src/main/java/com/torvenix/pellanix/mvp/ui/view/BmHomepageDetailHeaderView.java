/*
 * Fills the header of an app detail screen: icon, name, version or download count, size, discount,
 * heat, share status, rating, rebate buttons and one of two tag rows. The host calls the public
 * setters after construction, and each one shows, hides or fills only its own child views. The
 * field flag is the one piece of shared state: setShareStatus sets it and setAppComment reads it,
 * so setShareStatus must run first for the rating to be suppressed. inflateKeyWord and
 * inflateGameTag share one slot, each showing its own row and hiding the other's, so whichever
 * runs last decides what is shown.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TargetStatisticsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import app.util.JumpRouter;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * Description：首页APP详情Heard View
 */
public class BmHomepageDetailHeaderView extends RelativeLayout {

    /**
     * Kept for the click listeners, dialogs and activity start, which run after construction.
     */
    private Context context;
    private BmRoundCardImageView appIcon; // 应用图标

    private TextView appName; // 应用名字
    private TextView mAppointmentOfficial; //预约开始游戏
    private TextView downCount; //游戏版本号
    private TextView appSize; // 应用大小
    private TextView myShareGameUpdate; // 游戏更新
    private TextView appShareStatus; // 游戏状态
    private TextView appDiscount;// 折扣
    private FlowLineLayout mKeyWord; //游戏关键字
    /**
     * Values accepted by setApplyReback; any other value hides both rebate views.
     */
    public static final int RECHARGE_REBATE = 0;    //充值返利
    public static final int AUTO_REBATE = 1;        //自动返利
    public static final int NO_REBATE = 2;          //没有返利
    private TextView mTvDegreeHeat;     // 热度
    //游戏自定义标签
    private FlowLineNewLinLayout mFlTags;
    //标签数量太多展开控件
    private ImageView mIvExpandTags,mIvCloseTags;

    //申请返利、自动返利
    private TextView view_apply_reback,tv_auto_reback;

    //破解游戏评论数
    private TextView appCrackComment, appCrackTextComment;

    /**
     * Set to true by setShareStatus when the cached user is the sharer of an entry with share
     * status 2. Nothing in this class resets it, so once set, setAppComment hides the rating for
     * the life of this view.
     */
    private boolean flag = false;

    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    @SuppressLint("CheckResult")
    private void initViews(){
        // Inflates the layout into this view and caches its children; every setter relies on these
        // references, which is why each constructor calls this.
        inflate(getContext(), R.layout.bm_view_homepage_detail_head_title, this);
        appIcon = (BmRoundCardImageView) findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appName = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        downCount = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        appSize = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        myShareGameUpdate = (TextView) findViewById(R.id.myShare_game_update);
        appShareStatus = findViewById(R.id.txt_share_status);
        appDiscount = findViewById(R.id.tv_appDetail_discount);
        //游戏关键字
        mKeyWord = findViewById(R.id.tv_appDetail_appkeyWord_rlt);
        //游戏自定义标签
        mFlTags = findViewById(R.id.tv_appDetail_tags_rlt);
        mIvExpandTags = findViewById(R.id.iv_appDetail_tags_expand);
        mIvCloseTags = findViewById(R.id.iv_appDetail_tags_close);
        //申请返利、自动返利
        view_apply_reback = findViewById(R.id.view_apply_reback);
        tv_auto_reback = findViewById(R.id.tv_auto_reback);

        appCrackComment = findViewById(R.id.tv_crackgame_mark);
        appCrackTextComment = findViewById(R.id.tv_crackgame_mark_hint);
        mAppointmentOfficial = findViewById(R.id.tv_appointment_official);
        mTvDegreeHeat = findViewById(R.id.tv_degree_heat);
        // The discount label's click target is fixed here, so setAppDiscount only has to control
        // its text and visibility.
        appDiscount.setOnClickListener(v -> {
            JumpRouter.INSTANCE.openWebView(context, BmConstants.ZK_DISCOUNTGAME, 1, "");
        });
        mAppointmentOfficial.setOnClickListener(v -> JumpRouter.INSTANCE.openWebView(context,
                BmConstants.CLOUD_PHONE_APPOINTMENT, 1, ""));
    }

    /**
     * type picks the branch. For 1, 3 and 4 the reason is shown only when the flag argument (not
     * the field) is true. For 2, shareStatus 2 hides the status label and, when the cached user id
     * equals shareUserId, shows the update entry and sets the field flag; shareStatus 3 shows the
     * removed label. For example, type 2, status 2 and a matching id shows the update entry. Any
     * other type or status changes nothing.
     */
    public void setShareStatus(int type, String shareReason, int shareStatus, long shareUserId, boolean flag) {
        switch (type) {
            case 1:
            case 3:
            case 4: {
                if (flag) {
                    appShareStatus.setText(shareReason);
                    appShareStatus.setVisibility(VISIBLE);
                }
            }
            break;
            case 2:
                if (shareStatus == 2) {
                    appShareStatus.setVisibility(GONE);
                    if(SystemUserCache.getSystemUserCache().id == shareUserId) {
                        this.flag = true;
                        myShareGameUpdate.setVisibility(VISIBLE);
                    }
                } else if (shareStatus == 3) {
                    appShareStatus.setText("已下架");
                    appShareStatus.setVisibility(VISIBLE);
                }
                break;
        }
    }

    public ImageView getIconImageView(){
        return appIcon.getIconImageView();
    }

    public void setAppIcon(String appIconUrl, List<AppCornerMarkEntity> tagImage) {
        // The icon is loaded only for a non-empty URL; the corner marks are applied either way.
        if(!TextUtils.isEmpty(appIconUrl)) appIcon.setIconCenterCrop(appIconUrl);
        appIcon.setTagImage(tagImage);
    }

    public void setAppName(String appName){
        // Null or empty leaves the previous text and size. Names longer than 13 characters drop to
        // 16sp: a 14-character name gets 16sp, a 13-character one 18sp.
        if(!TextUtils.isEmpty(appName)) {
            if (appName.length() > 13) {
                this.appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                this.appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            this.appName.setText(appName);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDownCount(String downCount,int type,String localVersionName,int mode){
        // With type 0 the downCount argument is ignored. The view shows "v" plus localVersionName
        // only when mode equals AtConstants.COMMON_TWO, so "1.2" becomes "v1.2"; otherwise it is
        // hidden. With any other type a non-empty value is shown, and an empty one leaves the view
        // as it was.
        if (type == 0){
            if(mode == AtConstants.COMMON_TWO){
                this.downCount.setText("v"+localVersionName);
                this.downCount.setVisibility(VISIBLE);
            }else{
                this.downCount.setVisibility(GONE);
            }
        }else{
            if(!TextUtils.isEmpty(downCount)){
                this.downCount.setText(downCount);
                this.downCount.setVisibility(VISIBLE);
            }
        }
    }

    public void setAppComment(int type, long userId, TargetStatisticsEntity targetStatistics) {
        // The rating appears only when statistics exist, flag is false, type equals
        // AtConstants.COMMON_TWO and userId is not the cached user. Under 5 comments the hint text
        // replaces the score: 4 comments shows the hint, 5 shows the average score. In that branch
        // the other of the two views is left untouched.
        if (targetStatistics != null && !flag && type == AtConstants.COMMON_TWO
                && userId != SystemUserCache.getSystemUserCache().id) {
            if (targetStatistics.getCommentCount() < 5) {
                appCrackTextComment.setVisibility(VISIBLE);
                appCrackTextComment.setText("评论较少");
            } else {
                appCrackComment.setVisibility(VISIBLE);
                appCrackComment.setText(targetStatistics.getAverageScore());
            }
        } else {
            appCrackComment.setVisibility(View.GONE);
            appCrackTextComment.setVisibility(View.GONE);
        }
    }

    public TextView getDownCount() {
        return downCount;
    }

    public void setAppSize(String appSize){
        // An empty size leaves the previous text in place.
        if(!TextUtils.isEmpty(appSize)){
            this.appSize.setText(appSize);
        }
    }

    public TextView getMyShareGameUpdate() {
        return myShareGameUpdate;
    }

    /**
     * 云手机游戏显示预约按钮，隐藏返利按钮
     */
    public void isVisible(String packageName, boolean flag) {
        // Acts only when packageName equals the fixed package and flag is true; in every other
        // case nothing changes. Because it hides the rebate views, a later setApplyReback call
        // shows one of them again.
        if (!TextUtils.isEmpty(packageName) && TextUtils.equals("com.pkfun.boxcloud", packageName) && flag) {
            this.mAppointmentOfficial.setBackground(AtImageUtils.setStateBg(context, context.getResources().getColor(R.color.color_FF9800), 2));
            this.mAppointmentOfficial.setVisibility(View.VISIBLE);
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.GONE);
        }
    }
    @SuppressLint("SetTextI18n")
    public void setAppDiscount(String appDiscount){
        // An empty value leaves the label as it was; hideAppDiscount is the way to hide it. A
        // non-empty value gets the discount suffix, so "3.5" becomes "3.5折".
        if(!TextUtils.isEmpty(appDiscount)){
            this.appDiscount.setVisibility(View.VISIBLE);
            this.appDiscount.setText(appDiscount+"折");
        }
    }
    @SuppressLint("SetTextI18n")
    public void setDegreeHeat(int degreeHeat){
        // A positive value gets a degree sign (120 becomes "120℃"); zero or a negative value hides
        // the label.
        if(degreeHeat>0){
            mTvDegreeHeat.setText(degreeHeat+"℃");
            mTvDegreeHeat.setVisibility(View.VISIBLE);
        }else{
            mTvDegreeHeat.setVisibility(View.GONE);
        }
    }
    public void hideAppDiscount(){
        if(appDiscount!=null){
            appDiscount.setVisibility(View.GONE);
        }
    }
    public void setApplyReback(int reback){
        // Each branch sets its listener again, replacing any earlier one. The analytics event
        // reads appName's text at click time, so it carries whatever setAppName last set. The auto
        // branch opens a one-button dialog, and the recharge branch starts RebateActivity through
        // the stored context.
        if(reback == AUTO_REBATE){
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.VISIBLE);
            tv_auto_reback.setOnClickListener(v -> {
                BMDialogUtils.getDialogOneBtn(context,"自动返利",
                        "游戏为自动返利，游戏内直接发放，无需申请", null).show();
                TCAgent.onEvent(getContext(), "应用详情-自动返利",appName.getText().toString());
            });
        }else if(reback == RECHARGE_REBATE){
            tv_auto_reback.setVisibility(View.GONE);
            view_apply_reback.setVisibility(View.VISIBLE);
            view_apply_reback.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), RebateActivity.class);
                context.startActivity(intent);
                TCAgent.onEvent(getContext(), "应用详情-申请返利",appName.getText().toString());
            });
        }else{
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.GONE);
        }
    }
    /**
     * 加载游戏关键字
     */
    public void inflateKeyWord(List<AppKeywordsEntity> list){
        // list must not be null; an empty list leaves the keyword row visible but empty. The tag
        // row and both arrow buttons are hidden because the two rows share this slot.
        mKeyWord.setVisibility(View.VISIBLE);
        mFlTags.setVisibility(GONE);
        mIvExpandTags.setVisibility(GONE);
        mIvCloseTags.setVisibility(GONE);
        // Clearing first keeps repeated calls from stacking duplicate keywords.
        mKeyWord.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.bottomMargin = 5;
            lp.topMargin = 5;
            lp.rightMargin = 16;
            textView.setPadding(0, 5, 8, 5);
            textView.setLayoutParams(lp);
            // Long keywords are capped at 7 ems on one line and end in an ellipsis.
            textView.setMaxEms(7);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);//显示省略号
            textView.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
            textView.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp8),getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2),
                    getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp8),getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            background.setColor(Color.parseColor("#14ff4d4d"));
            background.setStroke(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_0_5), Color.parseColor("#33ff3b30"));

            textView.setBackground(background);
            textView.setText(list.get(i).getWord());
            // Ids run from 1 to n in list order.
            textView.setId(i + 1);
            mKeyWord.addView(textView);
        }
    }
    /**
     * 加载游戏自定义标签
     */
    public void inflateGameTag(boolean isMod,boolean isCloud,boolean isNeedGoogle,boolean is64){
        // Hides the keyword row and rebuilds the tag row from scratch. The tags are added in a
        // fixed order: MOD launch, cloud save, Google services, 64-bit.
        mKeyWord.setVisibility(GONE);
        mIvExpandTags.setVisibility(GONE);
        mIvCloseTags.setVisibility(GONE);
        mFlTags.setVisibility(View.VISIBLE);
        mFlTags.removeAllViews();
        mFlTags.setMaxLines(0);
        if(isMod){
            TextView textView = createGameTag(getContext(),"支持MOD启动",R.drawable.ic_support_mod_start);
            mFlTags.addView(textView);
        }
        if (isCloud){
            TextView textView1 = createGameTag(getContext(),"支持云存档",R.drawable.ic_support_cloud_storage);
            mFlTags.addView(textView1);
        }
        if (isNeedGoogle){
            TextView textView2 = createGameTag(getContext(),"需谷歌服务",R.drawable.ic_support_google);
            mFlTags.addView(textView2);
        }
        if (is64){
            TextView textView3 = createGameTag(getContext(),"64位游戏",R.drawable.ic_support_mod_64);
            mFlTags.addView(textView3);
        }

        // Only more than two tags get the expand arrow. With three flags true there are 3 children
        // and the expand arrow shows; with two, both arrows stay hidden.
        if (mFlTags.getChildCount()>2){
            mIvExpandTags.setVisibility(View.VISIBLE);
            // Expanding swaps the arrows and lifts the line limit, and collapsing does the
            // reverse. requestLayout makes the flow layout measure again with the new limit.
            mIvExpandTags.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvCloseTags.setVisibility(View.VISIBLE);
                    mIvExpandTags.setVisibility(GONE);
                    mFlTags.setNoMaxLines(true);
                    mFlTags.requestLayout();
                }
            });
            mIvCloseTags.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvCloseTags.setVisibility(GONE);
                    mIvExpandTags.setVisibility(View.VISIBLE);
                    mFlTags.setNoMaxLines(false);
                    mFlTags.requestLayout();
                }
            });
        }
    }

    /**
     * Builds one grey, single-line label with the icon at its left, a 4dp top margin and a 12dp
     * right margin.
     */
    private TextView createGameTag(Context context,String text,int resId){
        TextView textView = new TextView(context);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.topMargin = DisplayUtils.dp2px(context, 4);
        marginLayoutParams.rightMargin = DisplayUtils.dp2px(context, 12);
        textView.setLayoutParams(marginLayoutParams);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);//显示省略号
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        textView.setTextColor(context.getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        textView.setCompoundDrawablePadding(1);
        return textView;
    }

}
