/*
 * Lets a signed-in user set an account name and password, then signs in again with them. The
 * screen is pre-filled from the intent extras. On submit it checks the name and sends it through
 * the presenter with the cached token and the old password. The presenter then calls back
 * setAccountPasswordSuccess or setAccountPasswordFail. On success a second login runs with the
 * same credentials, and newLogin spreads the returned token and profile across several global
 * holders and caches before it closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.datacollect.utils.DataConstants;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.SetAccountPwContract;
import com.torvenix.pellanix.mvp.presenter.SetAccountPwPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetAccountPwActivity extends SyvimexActivity
        implements View.OnClickListener,SetAccountPwContract.View {

    //点击清空用户名或者清空密码
    @BindView(R.id.iv_activity_login_inputUsername_clear)
    ImageView ivClearInput;
    //显示或隐藏密码
    @BindView(R.id.iv_activity_login_password_toggle)
    CheckBox passwordToggle;
    @BindView(R.id.id_bab_activity_registerByUsername_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassWord;
    private SetAccountPwPresenter presenter;

    /**
     * Set on each submit and read again by setAccountPasswordSuccess and newLogin, so the
     * callbacks always use the values from the last click.
     */
    private String  username;
    private String  password;

    /**
     * Intent extra keys that callers use to pass the current account name and password into this
     * screen.
     */
    public static String OLDACCOUNT_FLAG = "oldaccount";
    public static String OLDPASSWORD_FLAG = "oldPassword";
    /**
     * Starts empty, but getStringExtra returns null when the extra is absent, so it can become
     * null and be sent that way.
     */
    private String oldPassword = "";

    @Override
    public int layoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        // init must run first, because it creates the presenter and fills the fields that the text
        // listener then reads.
        init();
        setListener();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_set_account_pw_page);
    }

    private void init(){
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle("设置账密", "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        presenter = new SetAccountPwPresenter(this);
        Intent data = getIntent();
        if (data != null) {
            String oldAccount = data.getStringExtra(OLDACCOUNT_FLAG);
            oldPassword = data.getStringExtra(OLDPASSWORD_FLAG);
            // RxTextView.textChanges emits the current text on subscribe, so the clear icon
            // matches this pre-filled name once setListener runs.
            mEtUserName.setText(oldAccount);
            mEtUserPassWord.setText(oldPassword);
        }
    }

    //设置各种点击事件
    @SuppressLint("CheckResult")
    private void setListener(){
        //返回按键,点击之后关闭当前界面
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        io.reactivex.Observable<CharSequence> ob1 = RxTextView.textChanges(mEtUserName);
        ob1.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // A null or empty name hides the clear icon and any text shows it; the null
                    // check on the view guards against a late emission.
                    if (charSequence!= null && !TextUtils.isEmpty(charSequence.toString())) {
                        if (null != ivClearInput) {
                            ivClearInput.setVisibility(View.VISIBLE);
                        }
                    }  else {
                        if (null != ivClearInput) {
                            ivClearInput.setVisibility(View.GONE);
                        }
                    }

                });
    }

    //提交账密，清空用户名和密码，显示或隐藏密码
    @Override
    @OnClick({R.id.iv_activity_login_inputUsername_clear, R.id.iv_activity_login_password_toggle, R.id.id_btn_activity_registerByUsername_nextStep})
    public void onClick(View v) {
        // One handler serves all three bound views, told apart by id.
        int i = v.getId();
        if (i == R.id.id_btn_activity_registerByUsername_nextStep) {
            ViewUtil.hideSoftKeyboard(this);
            // The name is trimmed but the password is kept exactly as typed, spaces included.
            username = mEtUserName.getText().toString().trim();
            password = mEtUserPassWord.getText().toString();
            // Only the name is checked here; an empty password still goes to the server.
            if (!StringUtils.checkUsername(username)) {
                BMToast.show(this, R.string.username_rule);
                return;
            }
            Map<String,Object> params = MD5Util.getPublicParams(this);
            params.put("token",SystemUserCache.getSystemUserCache().token);
            params.put("username",username);
            params.put("password", password);
            // The old password from the intent lets the server confirm the change.
            params.put("oldPassword",oldPassword);

            presenter.modifyUsernamePassword(params);
            // The dialog is dismissed only in the success or fail callback.
            showProgressDialog(resources.getString(R.string.loading));
        } else if (i == R.id.iv_activity_login_inputUsername_clear) {
            // The clear icon empties both fields, not just the name.
            if (null != mEtUserName) {
                mEtUserName.setText("");
            }
            if (null != mEtUserPassWord) {
                mEtUserPassWord.setText("");
            }

        }  else if (i == R.id.iv_activity_login_password_toggle) {
            //用户点击显示或者隐藏密码
            if (passwordToggle.isChecked()) {
                mEtUserPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtUserPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text.
            mEtUserPassWord.setSelection(mEtUserPassWord.getText().toString().length());
        }
    }

    @Override
    public void newLogin(BmUserInfo data) {
        // An empty login result leaves the user on this screen with a toast.
        if (ObjectUtils.isEmpty(data)) {
            BMToast.show(this, "重新登录失败");
            return;
        }

        String token = "";

        // The same token is copied into four static holders and the user cache, so code that reads
        // any of them sees the new session. Without a token these stay unchanged and the stored
        // token is "".
        if (!ObjectUtils.isEmpty(data.getUserToken())) {
            token = data.getUserToken().getToken();
            BmConstants.ACCESSTOKEN = data.getUserToken().getToken();
            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
            BaseConstants.TOKE = BmConstants.ACCESSTOKEN;
            SystemUserCache.putToken(data.getUserToken().getToken());
        }
        if (!ObjectUtils.isEmpty(data.getUserDetail())) {
            //缓存用户信息
            SystemUserCache.putId(data.getUserDetail().getUserId());
            SystemUserCache.putUsername(data.getUserDetail().getUsername());
            SystemUserCache.putUpdUsername(data.getUserDetail().getUsernameStatus());
            // The cached password is the one typed on this screen, not a value from the server.
            SystemUserCache.putPassword(password);
            SystemUserCache.putBirthday(data.getUserDetail().getBirthday());
            SystemUserCache.putNickname(data.getUserDetail().getNickname());
            SystemUserCache.putSex(String.valueOf(data.getUserDetail().getSex()));
            SystemUserCache.putTel(data.getUserDetail().getPhone());
            SystemUserCache.putUpdUsername(data.getUserDetail().getUsernameStatus());
            SystemUserCache.putHeadUrl(data.getUserDetail().getAvatar());
            SystemUserCache.putDiscountPlan(data.getUserDetail().getDiscountPlan());
            SystemUserCache.putLoginStatus(true);
            //存储用户名密码到数据库中
            AccountUtils.insertOrUpdate(data.getUserDetail().getUsername(),
                    password,
                    CheckVersionUtil.getChannel(this),
                    CheckVersionUtil.getTjId(this),
                    token,
                    String.valueOf(System.currentTimeMillis() / 1000),
                    ObjectUtils.isEmpty(data.getUserToken()) ? "" : String.valueOf(data.getUserToken().getExpiresIn()));
            // Posted sticky, so subscribers that register after this screen closes still get the
            // login event.
            EventBus.getDefault().postSticky(new LoginComplete(true));

            XMLUserUtils.saveData(new SimpleUser(data.getUserDetail().getUsername(), password));
            // The screen closes only when user details are present; with only a token it stays
            // open and shows nothing.
            finish();
        }
    }

    @Override
    public void setAccountPasswordSuccess() {
        dismissProgressDialog();
        BMToast.show(this,"设置成功");
        // The follow-up login uses the newer common parameter set and sends the name under
        // "accountNumber" instead of "username".
        Map<String,Object> params = MD5Util.getPublicNewParams(this);
        params.put("accountNumber",username);
        params.put("password",password);
        presenter.newLogin(params);
    }

    @Override
    public void setAccountPasswordFail(String msg) {
        // On failure the dialog closes and the server message is shown; the fields stay filled so
        // the user can retry.
        dismissProgressDialog();
        BMToast.show(this,msg);
    }

}
