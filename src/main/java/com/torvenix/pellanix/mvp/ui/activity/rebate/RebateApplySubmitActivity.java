/*
 * Collects and submits a rebate application for one game, sub-account and day. The game list
 * arrives in the launching Intent. Choosing a game, either preselected or from the picker, resets
 * the form and asks the presenter for that game's info. That info comes back through
 * getRebateApplyGameInfo and fills the account, amount, role and date from the first account's
 * first application. Later picks of an account or a calendar day run the same setter helpers
 * against mInfoLists, and submit validates the fields in order before sending them through the
 * presenter. When launched in guide mode, the form shows fixed sample values and is locked except
 * for the help popups.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.cyraLix.CyraLixHelper;
import com.pellanix.basecommonlib.widget.cyraLix.CyraLixHelperProvider;
import com.pellanix.basecommonlib.widget.cyraLix.support.OnStateChangedListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplySubmitPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.MD5Util;
import app.init2.JumpHelper;
import calendar.decorator.RecentDaysDecorator;
import calendar.decorator.HighlightDatesDecorator;
import calendar.decorator.SelectedDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Activity acting as the contract's view: it holds all form state, passes requests to the
 * presenter and receives results through the contract callbacks, and it handles its own view
 * clicks through onClick.
 */
public class RebateApplySubmitActivity extends SyvimexActivity implements View.OnClickListener,
        RebateApplySubmitContract.View {

    SyvimexActionBar mActionBar;

    TextView mTvGameName;

    TextView mTvSubAccountName;

    TextView mTvTime;

    ImageView mIvTimeMark;

    TextView tv_rebate_time_title;

    TextView tv_rebate_amount_title;

    TextView mTvAmount;

    TextView tv_role_tool_reward_remark;

    ImageView mIvAmountMark;

    ImageView mIvRoleMark;

    ImageView iv_role_tool_reward_mark;

    EditText mEtRoleName;

    EditText mEtRoleId;

    EditText mEtServiceName;

    EditText mEtContact;

    Button mBtSubmit;

    RelativeLayout mRoleIdContainer;

    View mRoleIdDividerLine;

    EditText et_role_reward;

    /**
     * Game chosen from mGameLists; it is null until one is picked, and submit and the calendar
     * refuse to proceed while it or its app is null.
     */
    private RebateApplyBean.ContentBean mCurrentGame;
    /**
     * Games passed in under the "rebate_games" extra; this is the game picker's data.
     */
    private ArrayList<RebateApplyBean.ContentBean> mGameLists;

    /**
     * Per-account rebate info for the current game, set by the presenter callback and cleared
     * whenever a new game is requested; the account picker and the calendar dialog both read it.
     */
    private List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> mInfoLists;

    /**
     * Sub-account whose info is shown; its childUserId is what the calendar dialog matches against
     * mInfoLists and what submit sends.
     */
    private RebateApplyGameInfosBean.ContentBean.RebateInfosBean.ChildUserInfoBean mCurrentAccount;
    /**
     * Day to submit, taken only from an application's rebateDate: either the default first
     * application or one confirmed in the calendar.
     */
    private CalendarDay mSelectedDay;
    /**
     * Day count from the game info, handed to the calendar as how far back from today a day may be
     * chosen; 0 until info arrives.
     */
    private int mEarliestDayRange;
    /**
     * 1 means the role ID row is shown and required by submit; the server's needRoleId replaces
     * it, and only 0 hides the row.
     */
    private int mNeedRoleId = 1;
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");//日期字符串格式

    /**
     * Days that have an application for the current account, given to the calendar to mark in red.
     */
    private List<CalendarDay> mAvailableDays;

    private RebateApplySubmitContract.Presenter mPresenter;
    /**
     * Guide mode from the "isGuild" extra: the form shows sample data, actions are blocked with a
     * toast and no info request is made.
     */
    private boolean isGuild = false;
    /**
     * Limits the guide fill-in and overlay to the first focus gain, since onWindowFocusChanged
     * fires again each time focus returns.
     */
    private boolean isGuildShowed = false;
    /**
     * Whether submit demands a contact value; taken from the game info.
     */
    private boolean contactRequired = false;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvSubAccountName = findViewById(R.id.tv_sub_account_name);
        mTvTime = findViewById(R.id.tv_rebate_time);
        mIvTimeMark = findViewById(R.id.iv_rebate_time_question_mark);
        mTvAmount = findViewById(R.id.tv_rebate_amount);
        tv_role_tool_reward_remark = findViewById(R.id.tv_role_tool_reward_remark);
        mIvAmountMark = findViewById(R.id.iv_rebate_amount_question_mark);
        mIvRoleMark = findViewById(R.id.iv_role_name_question_mark);
        iv_role_tool_reward_mark = findViewById(R.id.iv_role_tool_reward_mark);
        mEtRoleName = findViewById(R.id.et_role_name);
        mEtRoleId = findViewById(R.id.et_role_id);
        mEtServiceName = findViewById(R.id.et_role_service_name);
        mEtContact = findViewById(R.id.et_role_contact);
        mBtSubmit = findViewById(R.id.bt_submit);
        mRoleIdContainer = findViewById(R.id.rl_role_id);
        mRoleIdDividerLine = findViewById(R.id.view_divider_line_role_id);
        et_role_reward = findViewById(R.id.et_role_reward);
        tv_rebate_time_title = findViewById(R.id.tv_rebate_time_title);
        tv_rebate_amount_title = findViewById(R.id.tv_rebate_amount_title);

        mActionBar = findViewById(R.id.id_bab_activity_actionBar);
        mActionBar.showMiddleTitleWithColor("返利申请信息", "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setRightTitle(getResources().getString(R.string.rebate_guide));
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        mActionBar.getRightTitle().setOnClickListener(view -> JumpHelper.INSTANCE.openWebUrl(this, BmConstants.GUIDE_REBATES_URL, 1, "返利指南"));

        mTvGameName.setOnClickListener(this);
        mTvSubAccountName.setOnClickListener(this);
        mIvTimeMark.setOnClickListener(this);
        mIvAmountMark.setOnClickListener(this);
        mIvRoleMark.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        iv_role_tool_reward_mark.setOnClickListener(this);
        tv_role_tool_reward_remark.setOnClickListener(this);
        // The date field uses a throttled click stream instead of onClick, so taps within two
        // seconds of an accepted tap are dropped and a second calendar dialog is not stacked on
        // the first.
        RxView.clicks(mTvTime)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isGuild) {
                        BMToast.show(this, "引导页面，无法进行操作");
                    } else {
                        showCalendarView(mTvTime);
                    }
                });

        mPresenter = new RebateApplySubmitPresenter(this);

        mGameLists = getIntent().getParcelableArrayListExtra("rebate_games");
        isGuild = getIntent().getBooleanExtra("isGuild", false);
        if (!isGuild) {
            if (mGameLists != null && !mGameLists.isEmpty()) {
                // A position of -1, the default when the extra is absent, leaves no game
                // preselected; otherwise the game is shown and its info requested at once.
                int position = getIntent().getIntExtra("rebate_games_position", -1);
                if (position != -1 && mGameLists.get(position).getApp() != null) {
                    mCurrentGame = mGameLists.get(position);

                    if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                        mTvGameName.setText(mCurrentGame.getApp().getName());
                        requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
                    } else {
                        BMToast.showSingleToast(this, "请选择游戏");
                    }
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus gain in guide mode, filling the fields with fixed sample
        // text and then showing the guide overlay.
        if (isGuild && !isGuildShowed) {
            // Only text is set here; mCurrentGame and the other selection fields stay null, and
            // the blocked clicks keep submit from running.
            mTvGameName.setText("天刀GM版");
            mTvSubAccountName.setText("小号1");
            mTvTime.setText("2019-10-28");
            mTvAmount.setText("1800");
            mEtRoleName.setText("起舞001");
            mEtRoleId.setText("2412");
            mEtServiceName.setText("116区");

            openCyraLix();
            isGuildShowed = true;
        }
    }

    /**
     * Builds the guide overlay that highlights the rebate time and amount titles with their guide
     * images; tapping the highlighted view dismisses it.
     */
    private void openCyraLix() {
        CyraLixHelper cyraLixHelper = CyraLixHelperProvider.provideSlidingGuideRebate(
                this, tv_rebate_time_title, tv_rebate_amount_title, com.torvenix.forum.R.drawable.rebate_time_guild, com.torvenix.forum.R.drawable.rebate_sum_guild, 3);
        cyraLixHelper.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHighlightViewClick(View view) {
                cyraLixHelper.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        cyraLixHelper.show();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_rebate_apply_resubmit_page);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_rebate_apply_submit;
    }

    @Override
    public void onClick(View v) {
        // In guide mode only the four question-mark icons get through, so help popups still open
        // while picking, submitting and the game detail link show a toast instead.
        if (isGuild) {
            if (!(v.getId() == R.id.iv_rebate_time_question_mark ||
                    v.getId() == R.id.iv_rebate_amount_question_mark ||
                    v.getId() == R.id.iv_role_name_question_mark ||
                    v.getId() == R.id.iv_role_tool_reward_mark)) {
                BMToast.show(this, "引导页面，无法进行操作");
                return;
            }
        }
        switch (v.getId()) {
            case R.id.iv_rebate_time_question_mark:
                showPopupWindow(v, "逾期无法申请返利的可联系客服");
                break;
            case R.id.iv_rebate_amount_question_mark:
                showPopupWindow(v, "可申请返利的充值金额=当日充值金\n额-当日上次申请返利的可申请金额；\n建议隔日申请，避免申请后再次充\n值，错过更高返利比例！");
                break;
            case R.id.iv_role_name_question_mark:
                showPopupWindow(v, "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。");
                break;
            case R.id.iv_role_tool_reward_mark:
                showPopupWindow(v, "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!");
                break;
            case R.id.bt_submit:
                submit();
                break;
            case R.id.tv_game_name:
                showGamesPickerView(mGameLists);
                break;
            case R.id.tv_sub_account_name:
                showAccountsPickerView(mInfoLists);
                break;
            // Opens the current game's detail page, passing its app id as a string under "appId";
            // a chosen game is required.
            case R.id.tv_role_tool_reward_remark:
                if (mCurrentGame == null || mCurrentGame.getApp() == null) {
                    BMToast.showSingleToast(this, "请选择游戏");
                    break;
                }
                Intent intent = new Intent(RebateApplySubmitActivity.this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(mCurrentGame.getApp().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears every value tied to the previous game before asking for the new one, so a stale
     * account, day or amount cannot be submitted while the request is pending. The role ID row is
     * shown again until the reply says otherwise, and the reply arrives in getRebateApplyGameInfo.
     */
    private void requestRebateApplyGameInfo(int appId) {
        showLoadingDialog();
        mCurrentAccount = null;
        mInfoLists = null;
        mSelectedDay = null;
        mEarliestDayRange = 0;
        mNeedRoleId = 1;
        mRoleIdContainer.setVisibility(View.VISIBLE);
        mRoleIdDividerLine.setVisibility(View.VISIBLE);
        mAvailableDays = null;
        mTvSubAccountName.setText("请选择账号");
        mTvTime.setText("请选择日期");
        mTvAmount.setText("0");

        if (mPresenter == null) {
            mPresenter = new RebateApplySubmitPresenter(this);
        }
        // Common request parameters from MD5Util, plus the game's appId.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appId", appId);
        mPresenter.getRebateApplyGameInfo(params);
    }

    //申请返利
    @Override
    public void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean bean) {
        // A null bean leaves the form in the cleared state set by requestRebateApplyGameInfo.
        if (bean != null) {
            mInfoLists = bean.getRebateInfos();
            mEarliestDayRange = bean.getRebateDays();   // 作用 计算最前日期

            // Without appDetail, mNeedRoleId keeps the 1 set by the reset, so the role ID stays
            // required.
            if (bean.getAppDetail() != null) {
                mNeedRoleId = bean.getAppDetail().getNeedRoleId();
            }

            // needRoleId 0 hides the role ID row and its divider, and submit then skips the role
            // ID check.
            if (mNeedRoleId == 0) {
                // 不需要角色ID
                mRoleIdContainer.setVisibility(View.GONE);
                mRoleIdDividerLine.setVisibility(View.GONE);
            } else {
                mRoleIdContainer.setVisibility(View.VISIBLE);
                mRoleIdDividerLine.setVisibility(View.VISIBLE);
            }
            contactRequired = bean.isContactRequired();


            // The first account and its first application are shown by default; each helper checks
            // its bounds, so an empty info list leaves the reset placeholders in place.
            int defaultPosition = 0;
            setSubAccountDatas(mInfoLists, defaultPosition);  //默认第一个
            setRoleInfoDatas(mInfoLists, defaultPosition, 0);
            setAvailableDaysDatas(mInfoLists, defaultPosition);
            setDateTimeDatas(mInfoLists, defaultPosition, 0);
        }
    }

    /**
     * Makes the account at position current and shows its nickname; out-of-range positions change
     * nothing.
     */
    private void setSubAccountDatas(List<RebateApplyGameInfosBean.ContentBean
            .RebateInfosBean> infos, int position) {
        if (infos == null || position >= infos.size() || infos.get(position) == null) {
            return;
        }

        // Reads from mInfoLists rather than infos, which is the same list because every caller
        // passes mInfoLists. If the account info is null, mCurrentAccount becomes null while the
        // old nickname text stays, and submit will then ask for an account.
        mCurrentAccount = mInfoLists.get(position).getChildUserInfo();
        if (mCurrentAccount != null) {
            mTvSubAccountName.setText(mCurrentAccount.getNickname());
        }
    }

    /**
     * Rebuilds the marked days from every application of the chosen account that has a non-empty
     * date; LocalDate.parse expects ISO yyyy-MM-dd text.
     */
    private void setAvailableDaysDatas(List<RebateApplyGameInfosBean.ContentBean
            .RebateInfosBean> infos, int position) {

        if (infos == null || position >= infos.size() || infos.get(position) == null) {
            return;
        }

        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean
                .RebateApplicationsBean> beans = infos.get(position).getRebateApplications();

        // Created on first use after a game reset set it to null; otherwise the same list is
        // emptied and refilled.
        if (mAvailableDays == null) {
            mAvailableDays = new ArrayList<>();
        } else {
            mAvailableDays.clear();
        }
        if (beans != null) {
            for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean
                    .RebateApplicationsBean date : beans) {
                if (!TextUtils.isEmpty(date.getRebateDate())) {
                    mAvailableDays.add(CalendarDay.from(LocalDate.parse(date.getRebateDate())));
                }
            }
        }
    }

    //设置选中的返利日期
    private void setDateTimeDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean>
                                          infos, int accountPosition, int dateTimePosition) {

        // Makes the application at dateTimePosition of the account at accountPosition the selected
        // day and shows its date; out-of-range positions or an empty date leave the previous
        // selection and text.
        if (infos == null || accountPosition >= infos.size() || infos.get(accountPosition) == null) {
            return;
        }

        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean
                .RebateApplicationsBean> beans = infos.get(accountPosition).getRebateApplications();
        if (beans != null && dateTimePosition < beans.size() && beans.get(dateTimePosition) != null) {
            String date = beans.get(dateTimePosition).getRebateDate();
            if (!TextUtils.isEmpty(date)) {
                mSelectedDay = CalendarDay.from(LocalDate.parse(date));
                // The display text joins the CalendarDay parts without zero padding, so a
                // single-digit month or day shows as one digit, while submit formats the same day
                // through FORMATTER.
                date = mSelectedDay.getYear() + "-" + mSelectedDay.getMonth() + "-" + mSelectedDay.getDay();
                mTvTime.setText(date);
            }
        }
    }

    /**
     * Shows the chosen application's amount and prefills the role name and server; empty values
     * leave whatever the user already typed.
     */
    private void setRoleInfoDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean>
                                          infos, int accountPosition, int dateTimePosition){
        if (infos == null || accountPosition >= infos.size() || infos.get(accountPosition) == null) {
            return;
        }

        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.
                RebateApplicationsBean> beans = infos.get(accountPosition).getRebateApplications();
        if (beans != null && dateTimePosition < beans.size() && beans.get(dateTimePosition) != null) {
            // The stored amount is divided by 100 and rounded half-up to two places, e.g. 180050
            // becomes 1800.50 and 12345 becomes 123.45; toPlainString keeps exponent notation out
            // of the text.
            BigDecimal rebateAmountStr = BigDecimal.valueOf(beans.get(dateTimePosition).
                    getRebateAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            mTvAmount.setText(rebateAmountStr.toPlainString());

            // 角色名
            String roleName = beans.get(dateTimePosition).getGameRoleName();
            if (!TextUtils.isEmpty(roleName)) {
                mEtRoleName.setText(roleName);
                // Moves the cursor to the end of the prefilled name.
                mEtRoleName.setSelection(mEtRoleName.getText().length());
            }

            // 角色服务器名
            String serviceName = beans.get(dateTimePosition).getGameServiceName();
            if (!TextUtils.isEmpty(serviceName)) {
                mEtServiceName.setText(serviceName);
            }
        }
    }

    @Override
    //查看返利详情
    public void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean bean) {}

    @Override
    //重新申请返利
    public void getReApplySubmitResult(Message msg) {}

    @Override
    //提交申请返利
    public void getApplySubmitResult(Message msg) {
        // Status 1 counts as success: the caller gets RESULT_OK and the screen closes. Any other
        // status shows the server's message and keeps the form for another try.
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

    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在加载");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    /**
     * Checks run in form order and stop at the first gap with a toast: game, account, day, role
     * name, role ID only when mNeedRoleId is 1, server, and contact only when contactRequired.
     */
    private void submit() {
        if (mCurrentGame == null || mCurrentGame.getApp() == null) {
            BMToast.showSingleToast(this, "请选择游戏");
            return;
        }

        if (mCurrentAccount == null) {
            BMToast.showSingleToast(this, "请选择账号");
            return;
        }

        if (mSelectedDay == null ) {
            BMToast.showSingleToast(this, "请选择日期");
            return;
        }

        if (TextUtils.isEmpty(mEtRoleName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写角色名");
            return;
        }

        if (mNeedRoleId == 1
                && TextUtils.isEmpty(mEtRoleId.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写角色ID");
            return;
        }

        if (TextUtils.isEmpty(mEtServiceName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写区服");
            return;
        }

        if (contactRequired && TextUtils.isEmpty(mEtContact.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写QQ号码");
            return;
        }



        // The rebate date goes out as yyyy-MM-dd via FORMATTER. Role ID and contact are always
        // sent, even if empty, while propReward is added only when filled in.
        showLoadingDialog();
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appId", mCurrentGame.getApp().getId());
        params.put("childUserId", mCurrentAccount.getChildUserId());
        params.put("rebateDate", FORMATTER.format(mSelectedDay.getDate()));
        params.put("gameRoleName", mEtRoleName.getText().toString().trim());
        params.put("gameRoleId", mEtRoleId.getText().toString().trim());
        params.put("gameServiceName", mEtServiceName.getText().toString().trim());
        params.put("contact", mEtContact.getText().toString().trim());
        if (!TextUtils.isEmpty(et_role_reward.getText().toString().trim())) {
            params.put("propReward", et_role_reward.getText().toString().trim());
        }
        // The reply arrives in getApplySubmitResult.
        mPresenter.requestApplySubmit(params);
    }

    /**
     * Calendar dialog for picking the rebate day. The activity passes the marked days and the day
     * range through the setters before show. A tapped day is only remembered, and pressing OK
     * applies it to the activity when an application exists for that day.
     */
    public static class SimpleCalendarDialogFragment extends AppCompatDialogFragment implements OnDateSelectedListener {
        private com.prolificinteractive.materialcalendarview.CalendarDay mSelectedDate;
        /**
         * Days back from today, used both by RecentDaysDecorator and for the calendar's minimum
         * month.
         */
        private int mEarliestDay;
        /**
         * Days highlighted in red; none are highlighted when null or empty.
         */
        private List<CalendarDay> mMarkDays;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View dialogView = getActivity().getLayoutInflater()
                    .inflate(R.layout.dialog_basic_calendar_view, null);
            MaterialCalendarView mcv = dialogView.findViewById(R.id.calendarView);
            mcv.addDecorator(new SelectedDayDecorator(getActivity()));
            if (mMarkDays != null && !mMarkDays.isEmpty()) {
                mcv.addDecorator(new HighlightDatesDecorator(Color.RED, mMarkDays));
            }
            // RecentDaysDecorator gets the same day count that is used for the minimum date below, so
            // both describe one window.
            mcv.addDecorator(new RecentDaysDecorator(mEarliestDay));

            LocalDate now = LocalDate.now();
            // E.g. with mEarliestDay 10 and today on the 5th of a month, min lands in the previous
            // month, so the calendar starts from that month's 1st.
            LocalDate min = now.minusDays(mEarliestDay);
            // The calendar's range is widened to whole months, from the first day of the earliest
            // allowed month to the last day of the current month; RecentDaysDecorator is left to grey
            // out the days outside the real window.
            LocalDate firstDayOfMin = LocalDate.of(min.getYear(), min.getMonthValue(), 1);
            LocalDate lastDayOfNow = LocalDate.of(now.getYear(), now.getMonthValue(), now.lengthOfMonth());
            mcv.state().edit().setMinimumDate(firstDayOfMin).setMaximumDate(lastDayOfNow).commit();

            // Taps only update mSelectedDate; nothing is applied until OK is pressed.
            mcv.setOnDateChangedListener(this);

            return new AlertDialog.Builder(getActivity())
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK does nothing when no day was tapped or the host is not this
                            // activity.
                            if (mSelectedDate != null && getActivity() instanceof RebateApplySubmitActivity) {
                                RebateApplySubmitActivity activity = (RebateApplySubmitActivity) getActivity();
                                if (activity == null || activity.mInfoLists == null || activity.mInfoLists.isEmpty()) {
                                    return;
                                }

                                // Finds the entry for the current account by childUserId, then
                                // searches its applications for one on the chosen day. A match
                                // updates the date, amount and role fields through the activity's
                                // setters; no match keeps the previous selection and shows a
                                // toast.
                                for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean info : activity.mInfoLists) {
                                    if (info.getChildUserInfo() != null && activity.mCurrentAccount != null) {
                                        if (info.getChildUserInfo().getChildUserId() == activity.mCurrentAccount.getChildUserId()) {
                                            // indexOf gives the position the setters expect: the
                                            // first entry equal to info.
                                            int accountIndex = activity.mInfoLists.indexOf(info);
                                            List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean>
                                                    applications = activity.mInfoLists.get(accountIndex).getRebateApplications();
                                            if (applications == null) {
                                                BMToast.show(activity, "当前日期无返利信息");
                                                return;
                                            }
                                            for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean bean : applications) {
                                                if (!TextUtils.isEmpty(bean.getRebateDate()) &&
                                                        mSelectedDate.equals(CalendarDay.from(LocalDate.parse(bean.getRebateDate())))) {
                                                    int dateTimeIndex = applications.indexOf(bean);
                                                    activity.setDateTimeDatas(activity.mInfoLists, accountIndex, dateTimeIndex);
                                                    activity.setRoleInfoDatas(activity.mInfoLists, accountIndex, dateTimeIndex);
                                                    // Returning on the first match skips the no-info
                                                    // toast below.
                                                    return;
                                                }
                                            }
                                            BMToast.show(activity, "当前日期无返利信息");
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .create();
        }

        @Override
        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
            // Keeps the last date reported by the calendar, whatever the selected flag.
            mSelectedDate = date;
        }

        public void setEarliestDay(int earliestDay) {
            this.mEarliestDay = earliestDay;
        }

        public void setMarkDays(List<CalendarDay> markDays) {
            mMarkDays = markDays;
        }
    }

    /**
     * Shows msg in a gray-bordered text bubble just below view. A background drawable set together
     * with outside-touchable and focusable lets a tap outside or the back key dismiss it.
     */
    public void showPopupWindow(View view, String msg){
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        int dp8 = UIUtil.dip2px(this, 8);
        textView.setPadding(dp8,dp8,dp8,dp8);
        textView.setBackground(getResources().getDrawable(R.drawable.bm_shape_bg_stroke_gray));
        PopupWindow popupWindow = new PopupWindow(textView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view,0,0);
    }

    /**
     * Lets the user pick another game from the list passed in; a pick replaces mCurrentGame and
     * reloads the form through requestRebateApplyGameInfo, discarding the previous account and
     * date.
     */
    private void showGamesPickerView(List games) {
        if (games == null || games.isEmpty()) {
            BMToast.showSingleToast(this, "没有可返利的游戏");
            return;
        }
        OptionsPickerView pvOptions = createPickView(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mGameLists != null) {
                    mCurrentGame = mGameLists.get(options1);
                }

                if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                    mTvGameName.setText(mCurrentGame.getApp().getName());
                    requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
                }
            }
        });
        pvOptions.setPicker(games);
        pvOptions.show();
    }

    /**
     * When no account info is loaded, tapping the account field retries the info request for the
     * current game instead of opening an empty picker.
     */
    private void showAccountsPickerView(List accounts) {
        if (accounts == null || accounts.isEmpty()) {
            if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
            } else {
                BMToast.showSingleToast(this, "请选择游戏");
            }
            return;
        }
        OptionsPickerView pvOptions = createPickView(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking an account resets the form to that account's first application: marked
                // days, amount and role fields, and the selected date.
                if (mInfoLists != null && mInfoLists.get(options1) != null) {
                    setSubAccountDatas(mInfoLists, options1);
                    setAvailableDaysDatas(mInfoLists, options1);
                    setRoleInfoDatas(mInfoLists, options1, 0);
                    setDateTimeDatas(mInfoLists, options1, 0);
                }
            }
        });
        pvOptions.setPicker(accounts);
        pvOptions.show();
    }

    /**
     * Shared picker builder for games and accounts, showing seven rows at a time.
     */
    private OptionsPickerView createPickView(OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(this, listener)
                .setItemVisibleCount(7)
                .build();
    }

    /**
     * The calendar needs a chosen game and account. It receives this account's application days
     * and the day range, and it is shown under the "dialog-calendar" tag.
     */
    private void showCalendarView(View anchor) {
        if (mCurrentGame == null || mCurrentGame.getApp() == null) {
            BMToast.showSingleToast(this, "请选择游戏");
            return;
        }

        if (mCurrentAccount == null) {
            BMToast.showSingleToast(this, "请选择账号");
            return;
        }

        SimpleCalendarDialogFragment dialog = new SimpleCalendarDialogFragment();
        dialog.setMarkDays(mAvailableDays);
        dialog.setEarliestDay(mEarliestDayRange);

        dialog.show(this.getSupportFragmentManager(), "dialog-calendar");
    }
}
