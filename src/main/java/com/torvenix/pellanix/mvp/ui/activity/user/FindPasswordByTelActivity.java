/*
 * Runs the phone-based password recovery screen. It shows the masked phone number from the
 * launching intent and asks the presenter to send a verification code. While that happens, a
 * self-reposting Handler counts the code button down from 60 seconds. On confirm it asks the
 * presenter to check the entered code. Results for both requests come back through
 * registerCallBack, told apart by event type, and a successful check opens ResetPasswordActivity
 * and closes this screen. EventBus registration in initView is paired with unregistration in
 * onDestroy, and a Close event with its flag set also finishes the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.MD5Util;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *@desc 找回密码-手机号找回
 */
public class FindPasswordByTelActivity extends SyvimexActivity implements RegisterByTelContract.View {
    @BindView(R.id.id_bab_activity_findByTel_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_et_activity_findByTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_til_activity_findByTel_inputTelContainer)
    TextInputLayout inputTelContainer;
    @BindView(R.id.id_et_activity_findByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;
    @BindView(R.id.id_btn_activity_findByTel_getIdentifyingCode)
    TextView getIdentifyingCodeBtn;
    @BindView(R.id.id_tv_activity_findByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;
    @BindView(R.id.id_btn_activity_findByTel_confirm)
    Button confirmBtn;

    /**
     * Created in init, so it stays null until initView has run.
     */
    private RegisterByTelContract.Presenter presenter;
    /**
     * tel is the unmasked number from the intent, and every request uses it; the input field only
     * shows the masked form. identifyingCode is kept from the confirm click so it can be forwarded
     * after a successful check, and mStatus is passed through unchanged.
     */
    private String tel, identifyingCode, mStatus;
    /**
     * Seconds left in the resend countdown; the handler puts it back to 60 once it reaches 0.
     */
    private int time = 60;

    /**
     * 获取验证码
     **/
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        // Each message takes one second off and reposts itself 1000 ms later while time is above
        // 0. Example: the click's message turns 60 into 59 and shows "59s"; after 59 more ticks
        // time is 0, the label is restored, the button is re-enabled and time returns to 60.
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>"));
            // Disabled from the first tick, so further clicks cannot start a second countdown
            // chain while one is running.
            getIdentifyingCodeBtn.setEnabled(false);
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                time = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };


    @Override
    public void initView() {
        // Must be balanced by the unregister in onDestroy so the bus drops its reference to this
        // activity.
        EventBus.getDefault().register(this);
        init();
        setListener();
    }


    private void setListener() {
        actionBar.getBackBtn().setOnClickListener(view -> this.finish());
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any edit to the code field hides the error shown by an earlier empty-code
                // confirm.
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });


    }


    private void init() {
        presenter = new RegisterByTelPresenter(this);
        actionBar.setMiddleTitle(R.string.find_by_tel_only, "#000000");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setActionBarBackgroundColor("#ffffff");
        this.tel = getIntent().getStringExtra("key_tel");
        mStatus = getIntent().getStringExtra("status");
        // Only the masked form is displayed; the raw number stays in tel.
        inputTelEt.setText(StringUtils.hideTel(tel));
    }

    @OnClick({R.id.id_btn_activity_findByTel_getIdentifyingCode, R.id.id_btn_activity_findByTel_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_findByTel_confirm:
                // Saved in the field, not a local, because the success branch of registerCallBack
                // forwards it.
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                // Only checks that the displayed masked text is not empty; the request itself
                // sends tel.
                if (TextUtils.isEmpty(inputTelEt.getText().toString())) {
                    BMToast.show(this, R.string.empty_tel);
                    return;
                }
                presenter.checkIdentifyingCode(tel, identifyingCode);
                // The dialog is dismissed in registerCallBack when the presenter reports back.
                showProgressDialog(resources.getString(R.string.loading));
                break;
            case R.id.id_btn_activity_findByTel_getIdentifyingCode:
                // The countdown starts at once, before and regardless of the send result.
                handler.sendMessage(handler.obtainMessage());
                // Public request parameters are extended with the phone, a fixed identity type and
                // the device IMEI.
                Map<String, Object> params = MD5Util.getPublicParams(FindPasswordByTelActivity.this);
                params.put("mobile", tel);
                params.put("identityType", "pellanix");
                params.put("imei", SystemUtil.getIMEI(this));
                presenter.send2Mobile(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no tick touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(R.string.find_by_tel_only);
    }

    @Subscribe
    public void close(Close close) {
        // An event whose flag is false is ignored.
        if (close.close) {
            finish();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_findpassword_by_tel;
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        // Dismissed for every callback, whichever request produced it.
        dismissProgressDialog();
        // Type 1 is the send-code result: status 1 succeeded, 0 failed, and 2 or -1 is a network
        // error. Any other status shows nothing.
        if (event.type == 1) {
            switch (event.status) {
                case 1:
                    BMToast.show(this, R.string.send_identifying_code_to_tel_success);
                    break;
                case 0:
                    BMToast.show(this, R.string.send_identifying_code_failure);
                    break;
                case 2:
                case -1:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
            }

        } else if (event.type == 2) {
            // Type 2 is the code check; on status 1 the code, phone and status go to the reset
            // screen.
            switch (event.status) {
                case 1:
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("key_identifying_code", identifyingCode);
                    intent.putExtra("key_identifying_tel", tel);
                    intent.putExtra("key_identifying_status", mStatus);

                    startActivity(intent);
                    // Finishing means back navigation from the reset screen does not return here.
                    finish();
                    break;
                case 0:
                    BMToast.show(this, R.string.err_identifying_code);
                    break;
                case 2:
                case -1:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
            }
        }
    }

}
