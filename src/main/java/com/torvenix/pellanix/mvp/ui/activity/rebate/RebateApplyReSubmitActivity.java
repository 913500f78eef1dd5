/*
 * Lets a user edit and resubmit an earlier rebate application. initView reads the application id
 * from the launching Intent and, when the id is present, asks the presenter for the stored record.
 * The presenter calls back getRebateRecordGameInfo, which fills the form and sets the two flags
 * that decide which fields are mandatory. Pressing submit runs reSubmit, which validates against
 * those flags and sends the edited values through the presenter; getReApplySubmitResult then
 * closes the screen with RESULT_OK on success. The question-mark icons open explanatory popups,
 * and the reward remark opens the game's detail page once the record has loaded.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplySubmitPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.MD5Util;
import app.init2.JumpHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 *<b>description</b>：<br>
 * 返利再次申请
 */
public class RebateApplyReSubmitActivity extends SyvimexActivity implements View.OnClickListener, RebateApplySubmitContract.View {

    /**
     * View references, all bound by findViewById in initView and used by the click handler and the
     * presenter callbacks below.
     */
    TextView mTvGameName;
    TextView mTvSubAccountName;
    TextView mTvTime;
    ImageView mIvTimeMark;
    TextView mTvAmount;
    ImageView mIvAmountMark;
    ImageView mIvRoleMark;
    EditText mEtRoleName;
    EditText mEtRoleId;
    EditText mEtServiceName;
    EditText mEtContact;
    Button mBtSubmit;
    RelativeLayout mRoleIdContainer;
    View mRoleIdDividerLine;
    EditText et_role_reward;
    ImageView iv_role_tool_reward_mark;
    TextView tv_role_tool_reward_remark;
    SyvimexActionBar mActionBar;

    private RebateApplySubmitContract.Presenter mPresenter;
    /**
     * Id of the application being resubmitted. It is -1 when the Intent carries no id, in which
     * case nothing is fetched and the form starts blank.
     */
    private int mRebateAppId;
    /**
     * 1 means the role ID row is shown and required. It starts at 1, so validation demands a role
     * ID until a loaded record says otherwise, and only an exact 0 hides the row.
     */
    private int mNeedRoleId = 1;
    /**
     * Whether the contact field must be filled; it stays false until a loaded record sets it.
     */
    private boolean contactRequired = false;
    /**
     * The last loaded record. It stays null until the presenter returns data, and the reward
     * remark click checks it before navigating.
     */
    RebateRecordGameInfosBean.ContentBean mData;

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_rebate_apply_resubmit_page);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_rebate_apply_submit;
    }

    @Override
    public void initView() {
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvSubAccountName = findViewById(R.id.tv_sub_account_name);
        mTvTime = findViewById(R.id.tv_rebate_time);
        mIvTimeMark = findViewById(R.id.iv_rebate_time_question_mark);
        mTvAmount = findViewById(R.id.tv_rebate_amount);
        mIvAmountMark = findViewById(R.id.iv_rebate_amount_question_mark);
        mIvRoleMark = findViewById(R.id.iv_role_name_question_mark);
        mEtRoleName = findViewById(R.id.et_role_name);
        mEtRoleId = findViewById(R.id.et_role_id);
        mEtServiceName = findViewById(R.id.et_role_service_name);
        mEtContact = findViewById(R.id.et_role_contact);
        mBtSubmit = findViewById(R.id.bt_submit);
        mRoleIdContainer = findViewById(R.id.rl_role_id);
        mRoleIdDividerLine = findViewById(R.id.view_divider_line_role_id);
        et_role_reward = findViewById(R.id.et_role_reward);
        iv_role_tool_reward_mark = findViewById(R.id.iv_role_tool_reward_mark);
        tv_role_tool_reward_remark = findViewById(R.id.tv_role_tool_reward_remark);
        mActionBar = findViewById(R.id.id_bab_activity_actionBar);
        mActionBar.showMiddleTitleWithColor("返利申请信息", "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setRightTitle(getResources().getString(R.string.rebate_guide));
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view ->finish());
        mActionBar.getRightTitle().setOnClickListener(view ->
                JumpHelper.INSTANCE.openWebUrl(this, BmConstants.GUIDE_REBATES_URL, 1, "返利指南"));
        mIvTimeMark.setOnClickListener(this);
        mIvAmountMark.setOnClickListener(this);
        mIvRoleMark.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        iv_role_tool_reward_mark.setOnClickListener(this);
        tv_role_tool_reward_remark.setOnClickListener(this);

        // The presenter is created before the id is read, so requestRebateRecordGameInfo below
        // finds it ready; that method still creates one if it is missing.
        mPresenter = new RebateApplySubmitPresenter(this);
        mRebateAppId = getIntent().getIntExtra("rebate_application_id", -1);
        if (mRebateAppId != -1){
            requestRebateRecordGameInfo(mRebateAppId);
        }
    }

    /**
     * Shows the loading dialog, then requests the record with the given id on top of the shared
     * public parameters. The result arrives in getRebateRecordGameInfo.
     */
    private void requestRebateRecordGameInfo(int rebateAppId) {
        showLoadingDialog();
        if (mPresenter == null) {
            mPresenter = new RebateApplySubmitPresenter(this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("id", rebateAppId);//返利申请记录ID
        mPresenter.getRebateRecordGameInfo(params);
    }

    private void reSubmit() {

        // Checks run in screen order and stop at the first empty field, so each press shows at
        // most one toast. Every value is trimmed, so input made only of whitespace counts as
        // empty.
        if (TextUtils.isEmpty(mEtRoleName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写角色名");
            return;
        }
        // The role ID is required unless the loaded record set mNeedRoleId to 0, which also hides
        // its row.
        if (mNeedRoleId == 1) {
            if (TextUtils.isEmpty(mEtRoleId.getText().toString().trim())) {
                BMToast.showSingleToast(this, "请填写角色ID");
                return;
            }
        }
        if (TextUtils.isEmpty(mEtServiceName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写区服");
            return;
        }
        // The contact check applies only when the loaded record marked the contact as required.
        if (contactRequired) {
            if (TextUtils.isEmpty(mEtContact.getText().toString().trim())) {
                BMToast.showSingleToast(this, "请填写QQ号码");
                return;
            }
        }
        // The loading dialog opens only after validation passes, so a rejected form never shows
        // it.
        showLoadingDialog();
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("rebateApplicationId", mRebateAppId);
        params.put("gameRoleName", mEtRoleName.getText().toString().trim());
        // Role ID and contact are always sent, as empty strings when left blank or hidden. Only
        // propReward is left out of the map when it is empty.
        params.put("gameRoleId", mEtRoleId.getText().toString().trim());
        params.put("gameServiceName", mEtServiceName.getText().toString().trim());
        params.put("contact", mEtContact.getText().toString().trim());
        if (!TextUtils.isEmpty(et_role_reward.getText().toString().trim())){
            params.put("propReward", et_role_reward.getText().toString().trim());
        }

        mPresenter.requestReApplySubmit(params);
    }

    @Override
    public void onClick(View v) {
        // The two reward views do different things: the mark icon explains the reward field, while
        // the remark text opens the game's detail page.
        switch (v.getId()) {
            case R.id.iv_rebate_time_question_mark :
                showPopupWindow(v, "逾期无法申请返利的可联系客服");
                break;
            case R.id.iv_rebate_amount_question_mark:
                showPopupWindow(v, "可申请返利的充值金额=当日充值金\n额-当日上次申请返利的可申请金额；\n建议隔日申请，避免申请后再次充\n值，错过更高返利比例！");
                break;
            case R.id.iv_role_name_question_mark:
                showPopupWindow(v, "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。");
                break;
            case R.id.bt_submit:
                reSubmit();
                break;
            case R.id.iv_role_tool_reward_mark:
                showPopupWindow(v, "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!");
                break;
            case R.id.tv_role_tool_reward_remark:
                // 数据未加载完成时不跳转
                if (mData == null || mData.getApp() == null) {
                    break;
                }
                Intent model = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the app id as a string under the key appId.
                bundle.putString("appId", String.valueOf(mData.getApp().getId()));
                model.putExtras(bundle);
                startActivity(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean data) {//暂时不使用 该处

    }

    /**
     * Fills the form from the stored application. A null data leaves the form and the flags
     * unchanged. Each text field is overwritten only when the stored value is non-empty, so blank
     * values never clear what is already shown.
     */
    @Override
    public void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean data) {
        if (data != null) {
            mData = data;
            if (data.getApp() != null && !TextUtils.isEmpty(data.getApp().getName())) {
                mTvGameName.setText(data.getApp().getName());
            }
            if (data.getChildUserInfo() != null && !TextUtils.isEmpty(data.getChildUserInfo().getNickname())) {
                mTvSubAccountName.setText(data.getChildUserInfo().getNickname());
            }
            if (data.getAppDetail() != null) {
                // If the record has no app detail, mNeedRoleId keeps its previous value, which is
                // 1 on the first load.
                mNeedRoleId = data.getAppDetail().getNeedRoleId();
            }
            // Row visibility is set from the flag on every load, so a later load can show a row
            // that an earlier one hid.
            if (mNeedRoleId == 0) {
                mRoleIdContainer.setVisibility(View.GONE);
                mRoleIdDividerLine.setVisibility(View.GONE);
            } else {
                mRoleIdContainer.setVisibility(View.VISIBLE);
                mRoleIdDividerLine.setVisibility(View.VISIBLE);
            }
            if (data.getRebateApplication() != null) {
                // Without a rebate application in the record, contactRequired keeps its previous
                // value, which is false on the first load.
                contactRequired = data.getRebateApplication().isContactRequired();
            }
            if (data.getRebateApplication() != null){
                if (!TextUtils.isEmpty(data.getRebateApplication().getRebateDate())) {
                    mTvTime.setText(data.getRebateApplication().getRebateDate());
                }
                BigDecimal bigDecimal = BigDecimal.valueOf(data.getRebateApplication().getRebateAmount());
                // The amount is divided by 100 and shown with exactly two decimals, rounding half
                // up: 12345 shows as 123.45, and 5 shows as 0.05. toPlainString keeps the result
                // out of exponent notation.
                BigDecimal result = bigDecimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                mTvAmount.setText(result.toPlainString());
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleName())) {
                    //光标放置到文本后面
                    mEtRoleName.setText(data.getRebateApplication().getGameRoleName());
                    mEtRoleName.setSelection(mEtRoleName.getText().length());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleId())) {
                    mEtRoleId.setText(data.getRebateApplication().getGameRoleId());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameServiceName())) {
                    mEtServiceName.setText(data.getRebateApplication().getGameServiceName());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getContact())) {
                    mEtContact.setText(data.getRebateApplication().getContact());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getPropReward())) {
                    et_role_reward.setText(data.getRebateApplication().getPropReward());
                }
            }

        }
    }

    @Override
    public void getApplySubmitResult(Message msg) {

    }

    /**
     * Status 1 means success: RESULT_OK tells the caller that the application was resubmitted
     * before the screen closes. Any other status shows the server's message and keeps the form
     * open for editing.
     */
    @Override
    public void getReApplySubmitResult(Message msg) {
        if (msg != null) {
            if (msg.getStatus() == 1) {
                BMToast.show(this, "提交成功");
                setResult(RESULT_OK);
                finish();
            } else {
                BMToast.show(this, msg.getMsg());
            }
        } else {
            BMToast.show(this, "msg == null");
        }
    }

    /**
     * Both the record fetch and the resubmit open this same dialog before their request.
     */
    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在加载");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }


    /**
     * Builds a new popup on every tap and anchors it directly under the tapped view with no
     * offset. The width wraps the content, so the newlines inside each message set its line
     * breaks.
     */
    public void showPopupWindow(View v, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        int padding = UIUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(getResources().getDrawable(R.drawable.bm_shape_bg_stroke_gray));
        PopupWindow mPopupWindow = new PopupWindow(textView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it. Being focusable lets the back key close the popup before the key
        // reaches the activity.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(v, 0, 0);
    }

}
