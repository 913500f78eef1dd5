/*
 * Drives sign-up by phone number. The screen checks the phone, SMS code and password fields, asks
 * the presenter to act, and handles DataObjectEvent results in registerCallBack, keyed by type and
 * then status. Results chain through shared fields: a type 4 success sends the SMS request with
 * the tel saved at click time, and a type 1 success starts the Handler countdown that keeps the
 * code button disabled. A type 2 success submits registration with the saved code, and a type 3
 * success stores the credentials, posts a sticky RegisterEvent and closes the screen. Both clicks
 * that start a request show a progress dialog, which the callback dismisses first.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.datacollect.externalopen.UserBaseDatas;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用手机号注册页面
 */
public class RegisterByTelActivity extends SyvimexActivity implements RegisterByTelContract.View {
    /**
     * The bound views below are set from the layout by the binding class, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.id_bab_activity_registerByTel_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_et_activity_registerByTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_til_activity_registerByTel_inputTelContainer)
    TextInputLayout inputTelContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showTelErr)
    TextView showTelErrTv;
    @BindView(R.id.id_et_activity_registerByTel_inputPassword)
    TextInputEditText inputPassword;
    @BindView(R.id.id_til_activity_registerByTel_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.id_et_activity_registerByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;
    @BindView(R.id.id_tv_activity_registerByTel_protocols)
    TextView protocolsTv;
    @BindView(R.id.id_btn_activity_registerByTel_nextStep)
    Button nextStepBtn;
    @BindView(R.id.id_TV_activity_registerByTel_useUsername)
    TextView useUsernameTv;
    @BindView(R.id.id_btn_activity_registerByTel_getIdentifyingCode)
    TextView getIdentifyingCodeBtn;
    @BindView(R.id.cb_activity_register_password_toggle)
    CheckBox passwordToggle;

    /**
     * tel is written when the code button is clicked and again on a type 2 success, while password
     * and identifyingCode are written on Next. The callback reads them later, so they must still
     * hold the values the request was made with.
     */
    private String tel, password,identifyingCode;

    /**
     * Seconds left on the resend countdown. The Handler decrements it before showing it and resets
     * it to 60 once it reaches 0.
     */
    private int time = 60;

    private RegisterByTelContract.Presenter presenter;

    @Override
    public void initView() {
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register_by_tel;
    }

    @Override
    public String getClassName() {
        return getString(R.string.register_by_tel);
    }

    /**
     * Creates the presenter bound to this view, then styles the agreement text and the action bar.
     */
    private void init() {
        presenter = new RegisterByTelPresenter(this);

        // Builds the text as HTML so one TextView can show the grey agreement lead-in and the blue
        // agreement title named after the app; tapping the view opens the agreement.
        String userAgreementStr = resources.getString(R.string.user_agreement);
        String appNameStr = ChannelUtils.getAppName(this);
        protocolsTv.setText(Html.fromHtml(
                "<font color='#909090'>" +
                        userAgreementStr +
                        "</font><font color='#0089FF'>" +
                        "《" + appNameStr + "用户使用协议》" +
                        "</font>"));


        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
    }

    private void setListener() {
        //返回
        actionBar.getBackBtn().setOnClickListener(view -> finish());

        // Hides the phone error as soon as the field is about to change, so an error stays up
        // until the user edits that field. INVISIBLE keeps the error's space in the layout, so the
        // fields do not shift.
        inputTelEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
            //软键盘的ui焦点跳转
            int mLength = 11;//默认的电话号码长度
            // Focus jumps to the code field, skipping the password field, only when the text is
            // exactly 11 characters long, for example after typing the eleventh digit. Deleting
            // back to 10 characters or pasting longer text does not move focus.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.toString().length()==mLength){
                    //当输入的字符长度等于限定长度时,将验证码输入框获取焦点
                    inputIdentifyingCodeEt.setFocusable(true);
                    inputIdentifyingCodeEt.setFocusableInTouchMode(true);
                    inputIdentifyingCodeEt.requestFocus();
                }
            }
        });
        // The password and code listeners only clear their own error when the user edits the
        // field.
        inputPassword.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }

        });
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * One handler serves all five bound clickable views and dispatches on the view id.
     */
    @OnClick({R.id.id_TV_activity_registerByTel_useUsername, R.id.id_btn_activity_registerByTel_getIdentifyingCode, R.id.id_tv_activity_registerByTel_protocols, R.id.id_btn_activity_registerByTel_nextStep, R.id.cb_activity_register_password_toggle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_registerByTel_getIdentifyingCode:
                TCAgent.onEvent(this, "手机号注册页面", "获取验证码");
                // Saves the trimmed number in the tel field, which the type 4 success branch later
                // sends as the mobile parameter.
                tel = inputTelEt.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                // The button is disabled before the request so repeated taps cannot start several
                // checks. registerCallBack re-enables it on any type 1 or type 4 status other than
                // 1; a success leaves it disabled until the countdown ends.
                getIdentifyingCodeBtn.setEnabled(false);
                presenter.checkUsernameOrTelIsExist(tel, "tel");
                showProgressDialog(resources.getString(R.string.loading));


                break;
            case R.id.id_TV_activity_registerByTel_useUsername:
                TCAgent.onEvent(this, "手机号注册页面", "使用用户名注册");
                // Finishing replaces this screen with the username sign-up screen, so Back does
                // not return here.
                startActivity(new Intent(this, RegisterByUserNameActivity.class));
                finish();
                break;
            case R.id.id_btn_activity_registerByTel_nextStep:
                TCAgent.onEvent(this, "手机号注册页面", "下一步");
                // Fields are checked in the order phone, code, password, and only the first empty
                // one gets an error. For example, with all three empty only the phone error
                // appears.
                final String tel = inputTelEt.getText().toString().trim();
                password = inputPassword.getText().toString().trim();
                identifyingCode = inputIdentifyingCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showPasswordErrTv.setText(R.string.empty_password);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // Only the code is verified here. Registration waits for a type 2 success in
                // registerCallBack, which uses the password and identifyingCode saved above.
                presenter.checkIdentifyingCode(tel, identifyingCode);
                showProgressDialog(resources.getString(R.string.loading));

                break;
            case R.id.id_tv_activity_registerByTel_protocols:
                TCAgent.onEvent(this, "手机号注册页面", "用户使用协议");
                // Opens the agreement page in the web view screen, passing its address and title
                // as the url and title extras.
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", ChannelUtils.getUserAgreement(this));
                intent.putExtra("title", getString(R.string.about_user));
                startActivity(intent);
                break;
            case  R.id.cb_activity_register_password_toggle:
                // isChecked already reflects this click, so a checked box shows the password as
                // plain text and an unchecked box masks it again.
                if (passwordToggle.isChecked()){
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 获取验证码后的倒计时
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        // Each message is one countdown tick: time is decremented and shown, and the next tick is
        // queued one second later while time is still positive. Starting from 60, the first tick
        // (sent at once by registerCallBack) shows 59s. The 60th tick brings time to 0, restores
        // the label, re-enables the button and resets time to 60, so the button stays blocked for
        // about 59 seconds.
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>"));
            // Disabled again on every tick, so the button stays unusable for the whole countdown.
            getIdentifyingCodeBtn.setEnabled(false);


            if (time > 0) {
                Message msg2 = handler.obtainMessage();
                handler.sendMessageDelayed(msg2, 1000);
            } else {
                time = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so no delayed message touches this activity's views after it is
        // destroyed.
        if (handler !=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * 返回的数据
     *
     * @param map
     */
    @Override
    public void registerCallBack(DataObjectEvent map) {
        // Dismissed first because both request-starting clicks show the dialog, and any result,
        // success or failure, ends that wait. Within each type, statuses that no case matches do
        // nothing, except in the type 4 default.
        dismissProgressDialog();
        // 发送验证码事件
        if (map.type == 1) {
            // Any status other than 1 frees the button for a retry; on 1 it stays disabled and the
            // countdown takes over.
            if (map.status != 1) getIdentifyingCodeBtn.setEnabled(true);
            switch (map.status) {
                case 1:
                    TCAgent.onEvent(this, "手机号注册页面", "验证码成功发送到手机号码上");
                    // Starts the countdown; the first tick runs without delay.
                    handler.sendMessage(handler.obtainMessage());
                    BMToast.show(this, R.string.send_identifying_code_to_tel_success);
                    break;
                case 0:
                    TCAgent.onEvent(this, "手机号注册页面", "验证码发送到手机上失败");
                    BMToast.show(this, map.msg);
                    break;
            }
        }
        // 检查手机号是否可用事件
        else if (map.type == 4) {
            if (map.status != 1) getIdentifyingCodeBtn.setEnabled(true);
            switch (map.status) {
                case 1:
                    // Builds the SMS request from the shared public parameters plus the number
                    // saved when the code button was clicked, not the field's current text.
                    Map<String, Object> mapTemp = MD5Util.getPublicParams(this);
                    mapTemp.put("mobile", tel);
                    mapTemp.put("identityType", "pellanix");
                    mapTemp.put("imei", SystemUtil.getIMEI(this));
                    presenter.send2Mobile(mapTemp);
                    break;
                case 0:
                    //提示去登录
                    RegisterByTelActivity mActivity = this;
                    // Offers to leave the screen. The callback finishes this activity only when
                    // which equals 3 and does nothing for any other value.
                    BMDialogUtils.getDialogTwoBtn(this,
                            getString(R.string.tel_is_exist),
                            "取消",
                            "去登陆",
                            (dialog, which) -> {
                                if (which == 3) {
                                    mActivity.finish();
                                }
                            })
                            .show();
                    break;
                case 2: //网络异常或系统异常
                case -1:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                // Any unlisted status shows the message carried by the event.
                default:
                    BMToast.show(this, map.msg);
                    break;
            }
        }
        // 使用手机号验证码注册
        else if (map.type == 2) {
            switch (map.status) {
                case 1:
                    // Phone and password are read again from the inputs, but the code comes from
                    // identifyingCode saved on Next. Editing the code field in between therefore
                    // does not change this request.
                    tel = inputTelEt.getText().toString().trim();
                    password = inputPassword.getText().toString().trim();
                    Map<String, Object> paramsTemp = MD5Util.getPublicNewParams(this);
                    paramsTemp.put("autogenerationUsername", true);
                    paramsTemp.put("phone", tel);
                    paramsTemp.put("password", password);
                    paramsTemp.put("smsCaptcha", identifyingCode);
                    presenter.registerPhone(paramsTemp);
                    break;
                case 0:
                    BMToast.show(this, R.string.err_identifying_code);
                    break;
                case 2: //网络异常或系统异常
                case -1:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                default:

                    break;
            }
        }
        // 使用手机号注册
        else if (map.type == 3) {
            switch (map.status) {
                case 1:
                    //数据打点
                    UserBaseDatas.getInstance().userBaseUpload(getApplicationContext());
                    XMLUserUtils.saveData(new SimpleUser(tel, password));
                    Log.d("gl", "注册成功");
                    TCAgent.onEvent(this, ChannelUtils.getAppName(this)+"-用户注册成功", tel);
                    BMToast.show(this, "注册成功");
                    EventBus.getDefault().postSticky(new RegisterEvent(tel, password));
                    finish();
                    break;
                case 0:
                    TCAgent.onEvent(this, ChannelUtils.getAppName(this)+"-用户注册失败", tel);
                    BMToast.show(this, "注册失败");
                    break;
                case 2: //网络异常或系统异常
                case -1:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                default:

                    break;
            }
        }
    }
}
