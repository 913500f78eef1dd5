/*
 * Lets a user set a new password after a verification step. The code, phone-or-email value and
 * status arrive as intent extras, the typed password goes to a RegisterByTelContract presenter,
 * and the result returns through registerCallBack. onClick stores the password in newPassword
 * before calling the presenter. The success branch of registerCallBack reads that same field to
 * update the local account store and the cached XML user info, and to post a sticky Close event. A
 * progress dialog is shown while the request is pending and is dismissed at the start of every
 * callback, whatever the outcome.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.TempAccountForFindPassword;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends SyvimexActivity implements RegisterByTelContract.View {

    /**
     * Intent extra keys a caller must fill before starting this screen; init reads all three, and
     * a missing one reaches the presenter as null.
     */
    public static final String KEY_IDENTIFYING_CODE = "key_identifying_code";
    public static final String KEY_IDENTIFYING_TEL = "key_identifying_tel";
    public static final String KEY_IDENTIFYING_STATUS = "key_identifying_status";
    @BindView(R.id.id_bab_activity_resetPassword_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_et_activity_resetPassword_inputPassword)
    TextInputEditText inputPasswordEt;
    @BindView(R.id.id_til_activity_resetPassword_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_resetPassword_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.id_btn_activity_resetPassword_confirm)
    Button confirmBtn;
    private RegisterByTelContract.Presenter presenter;
    /**
     * Set on each confirm tap and read later by the success branch of registerCallBack, so it
     * holds the password that was actually sent.
     */
    private String newPassword;
    private String identifyingCode;
    private String telOrEmail;
    private String mStatus;

    @Override
    public int layoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void setListener() {
        // Hides the error text as soon as the user starts editing, so a stale empty-password
        // message does not linger.
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        actionBar.getBackBtn().setOnClickListener(v -> {
            ResetPasswordActivity.this.finish();
        });
    }

    private void init() {
        presenter = new RegisterByTelPresenter(this);
        // Extras are read once here and reused unchanged for every reset attempt from this screen.
        identifyingCode = getIntent().getStringExtra(KEY_IDENTIFYING_CODE);
        telOrEmail = getIntent().getStringExtra(KEY_IDENTIFYING_TEL);
        mStatus = getIntent().getStringExtra(KEY_IDENTIFYING_STATUS);
        actionBar.setMiddleTitle(R.string.reset_password, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
    }

    @OnClick(R.id.id_btn_activity_resetPassword_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.id_btn_activity_resetPassword_confirm) {
            newPassword = inputPasswordEt.getText().toString();
            // An empty field is rejected locally with an inline message and no request is made;
            // whitespace-only input is not empty under TextUtils.isEmpty and is sent as typed.
            if (TextUtils.isEmpty(newPassword)) {
                showPasswordErrTv.setText(R.string.empty_password);
                showPasswordErrTv.setVisibility(View.VISIBLE);
            } else {
                presenter.resetPassword(identifyingCode, newPassword, telOrEmail, mStatus);
                // The dialog opened here is closed at the top of registerCallBack.
                showProgressDialog(resources.getString(R.string.loading));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        return getString(R.string.reset_password);
    }

    @Override
    public void registerCallBack(DataObjectEvent dataObjectEvent) {
        dismissProgressDialog();
        // Only events with type 6 are acted on; any other type just closes the dialog.
        if (dataObjectEvent.type == 6) {
            switch (dataObjectEvent.status) {
                // Statuses -1 and 2 share the generic network-error toast; 0 shows the server
                // message only when it has text; any other status is silently ignored.
                case -1:
                case 2:
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                case 0:
                    if (!TextUtils.isEmpty(dataObjectEvent.msg)) {
                        BMToast.show(this, dataObjectEvent.msg);
                    }
                    break;
                case 1:
                    BMToast.show(this, "密码重置成功");
                    String username = TempAccountForFindPassword.getTempUsername();
                    // The existing local record supplies the token, landing time and expiry, so
                    // only the username and password change in the stored account.
                    SimpleUserLocalRecord userLocalRecord = AccountUtils.query();
                    AccountUtils.insertOrUpdate(username, newPassword,
                            CheckVersionUtil.getChannel(this),
                            CheckVersionUtil.getTjId(this), userLocalRecord.getToken(), userLocalRecord.getLandingTime(), userLocalRecord.getExpires());
                    // Posted sticky so a subscriber that registers after this screen closes still
                    // receives the username and new password.
                    EventBus.getDefault().postSticky(new Close(true, username, newPassword));
                    // The XML copy is keyed by the user name from the system cache, not by the
                    // temporary username used above.
                    XMLUserUtils.updateUserInfo(SystemUserCache.getSystemUserCache().userName, newPassword, "");
                    ResetPasswordActivity.this.finish();
                    break;
            }
        }
    }
}
