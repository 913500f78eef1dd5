/*
 * Changes the account's phone number in two steps, both handled by RegisterByTelPresenter. The
 * code button first checks the entered number, and that reply arrives as event type 4. Status 1
 * starts a 60 second countdown on the button and requests an SMS code. The confirm button sends
 * the token, the old and new numbers and the code; the type 12 reply stores the new number in
 * SystemUserCache and AtUserCache and closes the activity. Every server reply comes through
 * registerCallBack, split by event.type, and shares the newTel field with onClick.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class UpdateTelFragment extends SyvimexFragment implements RegisterByTelContract.View {
    @BindView(R.id.id_et_fragment_updateTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_et_fragment_updateTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_btn_fragment_updateTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;
    @BindView(R.id.id_btn_fragment_updateTell_confirm)
    Button confirmBtn;

    private SyvimexActionBar actionBar;
    private RegisterByTelContract.Presenter presenter;
    private String identifyingCode;
    /**
     * Holds the number as read at the last button press. The type 4 branch sends the SMS to this
     * value, so editing the input afterwards does not change which number gets the code.
     */
    private String newTel;
    /**
     * Holds the seconds left in the resend countdown. The handler counts it down from 60 and sets
     * it back to 60 when it reaches zero.
     */
    private int time = 60;

    public static UpdateTelFragment newInstance() {
        Bundle args = new Bundle();
        UpdateTelFragment fragment = new UpdateTelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_update_tel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new RegisterByTelPresenter(this);
        initView();
    }

    private void initView() {
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_tel, "#000000");
            actionBar.getBackBtn().setOnClickListener((View v) -> {
                activity.finish();
            });
        }
    }

    @OnClick({R.id.id_btn_fragment_updateTel_getIdentifyingCode, R.id.id_btn_fragment_updateTell_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_fragment_updateTel_getIdentifyingCode:
                newTel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(newTel)) {
                    BMToast.show(getActivity(), R.string.empty_tel);
                    return;
                }
                // The SMS code is requested only from the type 4 reply to this check, never
                // directly from the button.
                presenter.checkUsernameOrTelIsExist(newTel, "tel");
                showLoadDialog(resources.getString(R.string.loading));
                break;
            case R.id.id_btn_fragment_updateTell_confirm:
                // The analytics event is recorded on every confirm press, even when the checks
                // below fail.
                TCAgent.onEvent(getContext(), "我的-设置", "绑定手机号-确定");

                // The code is checked before the number, so with both fields empty the user sees
                // the code message first.
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)) {
                    BMToast.show(getActivity(), R.string.empty_identifying_code);
                    return;
                }
                newTel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(newTel)) {
                    BMToast.show(getActivity(), R.string.empty_tel);
                    return;
                }

                // The public params come from MD5Util. The token and the old phone come from the
                // cached logged-in user.
                Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                params.put("token", SystemUserCache.getSystemUserCache().token);
                params.put("oldPhone", SystemUserCache.getSystemUserCache().tel);
                params.put("newPhone", newTel);
                params.put("smsCaptcha", identifyingCode);
                presenter.moreBinding( params);
                showLoadDialog(resources.getString(R.string.loading));
                break;
            default:
                break;
        }
    }

    // Counts down the resend button once per second
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后" + "</font><font color='#000000'>重新获取</font>"));
            // The button stays disabled on every tick, so it cannot be pressed again until the
            // countdown ends.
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
        // Removing the pending messages stops the countdown chain, so no tick touches the button
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        dismissLoadingDialog();
        // Type 1 is the reply to the SMS send. For statuses -1, 2 and 0, a toast appears only when
        // the server sent a non-empty message.
        if (event.type == 1) {
            switch (event.status) {
                case -1:
                case 2:
                case 0:
                    if (!TextUtils.isEmpty(event.msg)) {
                        BMToast.show(getActivity(), event.msg);
                    }
                    break;
                case 1:
                    BMToast.show(activity, R.string.send_identifying_code_to_tel_success);
                    break;
                default:
                    break;
            }

        } else if (event.type == 4) {

            switch (event.status) {
                case 1:
                    // The countdown starts as soon as the number check passes, before the result
                    // of the SMS send is known.
                    handler.sendMessage(handler.obtainMessage());
                    Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                    params.put("mobile",newTel);
                    // The new number is sent with a fixed identity type and the device IMEI from
                    // SystemUtil.
                    params.put("identityType","pellanix");
                    params.put("imei", SystemUtil.getIMEI(getActivity()));
                    presenter.send2Mobile(params);
                    break;
                case -1:
                case 2:
                    BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                    break;
                default:
                    BMToast.show(activity, event.msg);
                    break;
            }

        } else if (event.type == 2) {

            // Status 1 submits the same binding request as confirm, built from the inputs as they
            // are at this moment.
            switch (event.status) {
                case 1:
                    newTel = inputTelEt.getText().toString();
                    identifyingCode = inputIdentifyingCodeEt.getText().toString();
                    Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                    params.put("token", SystemUserCache.getSystemUserCache().token);
                    params.put("oldPhone", SystemUserCache.getSystemUserCache().tel);
                    params.put("newPhone", newTel);
                    params.put("smsCaptcha", identifyingCode);
                    presenter.moreBinding( params);
                    break;
                case -1:
                case 2:
                    BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                    break;
                default:
                    BMToast.show(activity, event.msg);
                    break;
            }
        } else if (event.type == 12) {
            // On failure status 0, this branch shows a fixed message instead of event.msg. On
            // success it writes newTel to both caches before finishing the activity.
            switch (event.status) {
                case -1:
                case 2:
                    BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                    break;
                case 0:
                    BMToast.show(activity, R.string.update_tel_failure);
                    break;
                case 1:
                    BMToast.show(activity, R.string.update_tel_success);
                    SystemUserCache.putTel(newTel);
                    AtUserCache.putTel(newTel);
                    activity.finish();
                    break;
                default:
                    BMToast.show(activity, event.msg);
                    break;
            }
        }
    }

}
