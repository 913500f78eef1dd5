/*
 * Runs a real-name verification screen that collects a real name, an ID card number and, unless
 * the phone section is hidden, a phone number with an SMS code, and hands them to the presenter.
 * initView creates the presenter, reads the intent extras that choose the title, the hint text and
 * whether the phone section shows, wires throttled click streams, and asks for existing ID data to
 * prefill. The presenter answers through three callbacks: registerCallBack for the SMS send
 * result, success for the verification result and getIDCardNumber for prefill. The handler and the
 * time field together drive a 60-second resend countdown on the get-code text.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.entity.RealNameSuccess;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RealNameContract;
import com.torvenix.pellanix.mvp.presenter.RealNamePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.torvenix.pellanix.util.MD5Util;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/userCenter/RealNameActivity")
public class RealNameActivity extends SyvimexActivity implements RealNameContract.View {

    @BindView(R.id.id_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_cardId)
    EditText etUserCardId;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.button_submit)
    Button submit;
    @BindView(R.id.tv_real_type)
    TextView tvRealType;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;

    /**
     * Seconds left in the resend countdown; only the handler changes it, and it goes back to 60
     * when the countdown ends.
     */
    private int time = 60;
    private RealNameContract.Presenter presenter;
    private String phone;
    /**
     * Read from the "authentication_type" extra, with -1 if absent; only 2 hides the phone section
     * and drops phone and code from submission, so any other value, -1 included, requires them.
     */
    private int mType;
    private String moduleCode;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            time--;
            tvGetCode.setText(Html.fromHtml("<font color='#ff0000'>" + time
                    + "s后</font><font color='#000000'>重新获取</font>"));
            tvGetCode.setEnabled(false);
            if (time > 0) {
                Message msg1 = handler.obtainMessage();
                handler.sendMessageDelayed(msg1, 1000);
            } else {
                time = 60;
                tvGetCode.setText(R.string.get_identifying_code);
                tvGetCode.setEnabled(true);
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.real_name_activity;
    }

    @Override
    public void initView() {
        // The presenter must exist before request() and the click subscribers run, since both call
        // it.
        presenter = new RealNamePresenter(this, this);
        initActionBar();
        onClick();
        request();
    }

    @SuppressLint("SetTextI18n")
    private void initActionBar() {
        // Both extras are read here, before onClick subscribes, because the submit handler and the
        // hint text depend on them.
        moduleCode = this.getIntent().getStringExtra("moduleCode");
        mType = this.getIntent().getIntExtra("authentication_type", -1);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        if (TextUtils.equals("reward_real_name_type", moduleCode) || TextUtils.equals("exchange_real_name_type", moduleCode)) {
            actionBar.setMiddleTitle(R.string.real_name_new_title, "#000000");
        } else {
            actionBar.setMiddleTitle(R.string.real_name_title, "#000000");
        }
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // mType values other than 1 or 2 leave both the hint text and the phone section unchanged,
        // so the phone section stays visible.
        if (TextUtils.equals("common_real_name_type", moduleCode) || TextUtils.equals("community_real_name_type", moduleCode)) {
            if (mType == 1) {
                tvRealType.setText(" 根据国家相关规定，游戏用户需进行实名认证。\n认证时需本人实名手机号验证，否则无法通过验证。");
            } else if (mType == 2) {
                tvRealType.setText("根据国家相关规定，游戏用户需进行实名认证。");
                linearPhone.setVisibility(View.GONE);
            }
        } else {
            if (mType == 1) {
                tvRealType.setText("打赏和兑换需要进行身份核验。\n实名+手机号认证时需本人实名手机号验证，否则无法通过验证。");
            } else if (mType == 2) {
                tvRealType.setText("打赏和兑换需要进行身份核验。");
                linearPhone.setVisibility(View.GONE);
            }
        }
    }

    public void request() {
        // The answer comes back asynchronously through getIDCardNumber, which prefills the name
        // and ID fields.
        Map<String, Object> mapParams = MD5Util.getPublicParams(this);
        mapParams.put("token", SystemUserCache.getSystemUserCache().token);
        presenter.getIDCardNumber(mapParams);
    }

    @SuppressLint("CheckResult")
    public void onClick() {
        // throttleFirst drops taps within one second of an accepted tap; during the countdown the
        // handler also keeps this view disabled.
        RxView.clicks(tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    phone = etUserPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        BMToast.show(RealNameActivity.this, "手机号不能为空");
                    } else {
                        Map<String, Object> mapParams = MD5Util.getPublicParams(RealNameActivity.this);
                        mapParams.put("mobile", phone);
                        mapParams.put("identityType", "pellanix");
                        mapParams.put("imei", SystemUtil.getIMEI(RealNameActivity.this));
                        // The countdown does not start here; it starts only when registerCallBack
                        // reports a successful send.
                        presenter.send2Mobile(mapParams);
                        showProgressDialog(resources.getString(R.string.loading));
                    }
                });

        // Fields are checked in order (name, ID, then phone and code unless mType is 2); the first
        // empty one shows a toast and stops, so no dialog opens and no request is sent.
        RxView.clicks(submit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String userName = etUserName.getText().toString();
                    if (TextUtils.isEmpty(userName)) {
                        BMToast.show(RealNameActivity.this, "请输入您的真实姓名");
                    } else {
                        String IDCardNumber = etUserCardId.getText().toString();
                        if (TextUtils.isEmpty(IDCardNumber)) {
                            BMToast.show(RealNameActivity.this, "请输入身份证号");
                        } else {
                            // Phone and SMS code are only required when the phone section is shown
                            String code = null;
                            if (mType != 2) {
                                phone = etUserPhone.getText().toString();
                                if (TextUtils.isEmpty(phone)) {
                                    BMToast.show(RealNameActivity.this, "手机号不能为空");
                                    return;
                                }
                                code = etVerificationCode.getText().toString();
                                if (TextUtils.isEmpty(code)) {
                                    BMToast.show(RealNameActivity.this, "验证码不能为空");
                                    return;
                                }
                            }
                            // The dialog is closed by success() or registerCallBack(), so the
                            // presenter must answer for it to disappear.
                            showProgressDialog(resources.getString(R.string.loading));

                            Map<String, Object> mapParams = MD5Util.getPublicParams(RealNameActivity.this);
                            mapParams.put("realName", userName);
                            mapParams.put("iDCardNumber", IDCardNumber);
                            if (mType != 2) {
                                mapParams.put("phone", phone);
                                mapParams.put("smsCaptcha", code);
                            }
                            mapParams.put("token", SystemUserCache.getSystemUserCache().token);
                            mapParams.put("productCode", "pellanix");
                            mapParams.put("moduleCode", moduleCode);
                            presenter.realName(mapParams);
                        }
                    }
                });
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        dismissProgressDialog();
        // Only type 1 events are acted on; any other type just closes the dialog, and a failed
        // send with an empty message shows nothing.
        if (event.type == 1) {//获取验证码
            if (event.status == 1) {
                // One message starts the handler's self-repeating countdown.
                handler.sendMessage(handler.obtainMessage());
                BMToast.show(this, R.string.send_identifying_code_to_tel_success);
            } else if (!TextUtils.isEmpty(event.msg)) {
                BMToast.show(this, event.msg);
            }
        }
    }

    @Override
    public void success(boolean isSuccess) {
        dismissProgressDialog();
        // RealNameSuccess is posted for both outcomes; on failure the screen stays open so the
        // user can correct the input.
        EventBus.getDefault().post(new RealNameSuccess(isSuccess));
        if (isSuccess) {
            // Cached flags and user-cache statuses are updated before finishing so other screens
            // read the verified state.
            ACache.get(this).put("isAuthentication", "1");
            ACache.get(this).put("isIdAuthentication", "1");
            SystemUserCache.putCommonRealNameStatus(1);
            SystemUserCache.putRealNameAuthentication(1);
            CommonDataRefreshUtil.refreshPhone(this);
            BMToast.show(this, "认证成功");
            // Lets a caller that started this screen for a result see RESULT_OK only on success.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void getIDCardNumber(BmUserIDInfo bmUserIDInfo) {
        // Prefill happens only when a non-empty result arrives; otherwise the fields keep whatever
        // the user typed.
        if (!ObjectUtils.isEmpty(bmUserIDInfo)) {
            etUserName.setText(bmUserIDInfo.getRealName());
            etUserCardId.setText(bmUserIDInfo.getIdCardNumber());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending countdown messages so the self-posting loop stops and no longer updates
        // the get-code view after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getClassName() {
        // Uses the title text set in initActionBar, so it gives one of the two title strings
        // chosen there.
        return actionBar.getMiddleTitle().toString();
    }
}
