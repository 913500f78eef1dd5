/*
 * Lets the user change their password or start password recovery. Confirm checks both fields and
 * calls presenter.updatePassword. On success, updatePassword stores the new password in
 * SystemUserCache, the AccountUtils record and XMLUserUtils, then logs in again through
 * presenter.newLogin. newLogin saves the returned token and closes the screen. The newPassword
 * field carries the value through this chain: confirm sets it and both callbacks read it. The
 * forget-password link either looks up the account by the cached phone number and opens
 * FindPasswordByTelActivity from getUserInfoByNameOrTel, or offers to bind a phone.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.datacollect.utils.DataConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.TempAccountForFindPassword;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 修改密码 fragment
 */
public class UpdatePasswordFragment extends SyvimexFragment implements UpdateUserInfoContract.View {


    @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
    TextInputEditText inputOldPasswordEt;
    @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
    TextView showOldPasswordErrTv;
    @BindView(R.id.id_et_updatePassword_inputNewPassword)
    TextInputEditText inputNewPasswordEt;
    @BindView(R.id.id_tv_updatePassword_showNewPasswordErr)
    TextView showNewPasswordErrTv;
    @BindView(R.id.id_btn_updatePassword_confirm)
    Button comfirmBtn;
    @BindView(R.id.id_et_updatePassword_old_password_toggle)
    CheckBox oldPasswordToggle;
    @BindView(R.id.id_et_updatePassword_password_toggle)
    CheckBox newPasswordToggle;
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;
    private SyvimexActionBar actionBar;

    private String oldPassword;
    /**
     * Set when confirm passes its checks. Read later by updatePassword and newLogin, so it must
     * stay the value that was sent.
     */
    private String newPassword;

    private UpdateUserInfoContract.Presenter presenter;


    public static UpdatePasswordFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UpdateUserInfoPresenter(this);
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // The action bar setup and the forget-password handler are installed only inside an
        // UpdateUserInfoActivity; in any other host the link has no handler.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.getBackBtn().setOnClickListener(v -> {
                activity.finish();
            });

            // throttleFirst keeps the first click and drops any others in the next 3 seconds, so
            // one tap cannot start several lookups.
            RxView.clicks(forgetPassword)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        // With a cached phone number the account is looked up, and
                        // getUserInfoByNameOrTel continues the flow. Without one, a two-button
                        // dialog offers to bind a phone, and only the button reported as 3 opens
                        // BindTelActivity.
                        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                            presenter.getUserInfoByNameOrTel(SystemUserCache.getSystemUserCache().tel);
                        } else {
                            BMDialogUtils.getDialogTwoBtn(getActivity(), getString(R.string.binding_prompt), getString(R.string.next_times),
                                    getString(R.string.bind), (dialog, which) -> {
                                        switch (which) {
                                            case 3:
                                                startActivity(new Intent(getActivity(), BindTelActivity.class));
                                                break;
                                            default:
                                                break;
                                        }
                                    }).show();
                        }
                    });
        }
    }

    @OnClick({R.id.id_et_updatePassword_old_password_toggle,
            R.id.id_et_updatePassword_password_toggle,
            R.id.id_btn_updatePassword_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_et_updatePassword_old_password_toggle:
                // A checked toggle uses HideReturnsTransformationMethod to show the password as
                // plain text; unchecked restores PasswordTransformationMethod masking.
                if (oldPasswordToggle.isChecked()) {
                    inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_et_updatePassword_password_toggle:
                if (newPasswordToggle.isChecked()) {
                    inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_btn_updatePassword_confirm:
                TCAgent.onEvent(getContext(), "我的-设置", "修改密码-确定");
                // The old password is checked first, and the new one is read only when the old one
                // is non-empty, so each tap shows at most one error label.
                oldPassword = inputOldPasswordEt.getText().toString();
                if (TextUtils.isEmpty(oldPassword)) {
                    showOldPasswordErrTv.setText(R.string.empty_password);
                    showOldPasswordErrTv.setVisibility(View.VISIBLE);
                } else {
                    newPassword = inputNewPasswordEt.getText().toString();
                    if (TextUtils.isEmpty(newPassword)) {
                        showNewPasswordErrTv.setText(R.string.empty_password);
                        showNewPasswordErrTv.setVisibility(View.VISIBLE);
                    } else {
                        presenter.updatePassword(oldPassword, newPassword);
                        showLoadDialog(resources.getString(R.string.loading));
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
    }

    @Override
    public void updatePassword(DataObjectEvent event) {
        // The loading dialog is dismissed before the type check. An event of any other type still
        // clears the dialog but is otherwise ignored.
        dismissLoadingDialog();
        if (event.type != 5) return;
        // Status -1 and 2 show the network error, and 0 shows the server message. Status 1
        // continues with the local updates below; other values do nothing more.
        switch (event.status) {
            case -1:
            case 2:
                BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                break;
            case 0:
                BMToast.show(activity, event.msg);
                break;
            case 1:
                BMToast.show(activity, R.string.update_password_success);
                SystemUserCache.putPassword(newPassword);

                // The stored account record is saved again with the new password, keeping its
                // username, token, landing time and expiry.
                SimpleUserLocalRecord user = AccountUtils.query();
                AccountUtils.insertOrUpdate(user.getUsername(), newPassword, CheckVersionUtil.getChannel(activity), CheckVersionUtil.getTjId(activity), user.getToken(), user.getLandingTime(), user.getExpires());

                XMLUserUtils.updateUserInfo(SystemUserCache.getSystemUserCache().userName, newPassword, "");

                // A fresh login follows, using the stored username, the new password and the
                // shared public params from MD5Util; its result arrives in newLogin.
                Map<String, Object> params = MD5Util.getPublicNewParams(getActivity());
                params.put("accountNumber", user.getUsername());
                params.put("password", newPassword);
                presenter.newLogin(params);
                break;
        }
    }

    @Override
    public void getUserInfoByNameOrTel(SysUserEvent event) {
        // The temporary username and id are saved only when the lookup returned a user. The
        // recovery screen opens either way, carrying the cached phone number and the "modify"
        // status, and this screen closes.
        if (null != event && null != event.user) {
            TempAccountForFindPassword.putTempUsername(event.user.getUserName());
            TempAccountForFindPassword.putTempId(event.user.getId());
        }
        Intent intent = new Intent(getActivity(), FindPasswordByTelActivity.class);
        intent.putExtra("key_tel", SystemUserCache.getSystemUserCache().tel);
        intent.putExtra("status", "modify");
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void newLogin(BmUserInfo data) {
        // The token is stored only when data and its user token are non-empty and
        // BmGlideUtils.checkContext returns false. It goes to SystemUserCache and the three
        // ACCESSTOKEN constants, and the account record gets the token, the current time as
        // landing time and getExpiresIn() as expiry. The screen closes in every case.
        if (!ObjectUtils.isEmpty(data)) {
            if (!ObjectUtils.isEmpty(data.getUserToken())) {
                if (!BmGlideUtils.checkContext(getActivity())) {
                    SystemUserCache.putToken(data.getUserToken().getToken());
                    BmConstants.ACCESSTOKEN = data.getUserToken().getToken();
                    DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                    AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;

                    // The landing time is in seconds, not milliseconds: 12,345 ms becomes "12".
                    String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
                    String expires = String.valueOf(data.getUserToken().getExpiresIn());
                    AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, newPassword
                            , CheckVersionUtil.getChannel(getActivity()), CheckVersionUtil.getTjId(getActivity())
                            , data.getUserToken().getToken(), landingTime, expires);
                }
            }
        }
        activity.finish();
    }
}
