/*
 * Runs a sign-up screen with two paths: registering a typed username and password, or a one-key
 * registration in which the server issues the credentials and the screen logs in with them at
 * once. Taps go to RegisterByTelPresenter or LoginPresenter, and results come back through this
 * object's view callbacks. The one-key path is a chain: registerByOneKey, then oneKeyRegister
 * shows a dialog, its dismissal calls doLogin, newLogin stores the token and asks for the user
 * info, and getUserInfoByToken writes the user into several caches, posts sticky EventBus events
 * and closes both this screen and LoginActivity.instant. The flag field stops that chain from
 * being started twice and is cleared on its failure exits and when it ends.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three view contracts so that the registration presenter, the login presenter and the
 * permission presenter can all report results back to this one screen.
 */
public class RegisterByUserNameActivity extends SyvimexActivity implements UserPermissionView,
        LoginContract.View,
        RegisterByTelContract.View {

    /**
     * The bound views below are assigned by RegisterByUserNameActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.id_bab_activity_registerByUsername_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.id_et_activity_registerByUsername_inputUsername)
    TextInputEditText inputUsernameEt;

    @BindView(R.id.id_tv_activity_registerByUsername_showUsernameErr)
    TextView showUsernameErrTv;

    @BindView(R.id.id_et_activity_registerByUsername_inputPassword)
    TextInputEditText inputPasswordEt;

    @BindView(R.id.id_tv_activity_registerByUsername_showPasswordErr)
    TextView showPasswordErrTv;

    @BindView(R.id.id_tv_activity_registerByUsername_protocols)
    TextView protocolsTv;
    @BindView(R.id.id_tv_activity_oneKeyRegister_register)
    TextView register;
    @BindView(R.id.cb_activity_register_password_toggle)
    CheckBox passwordToggle;
    /**
     * Token from the latest successful newLogin; getUserInfoByToken reads its token and expiry, so
     * it relies on newLogin having stored it first.
     */
    private BmUserToken mUserToken;


    private RegisterByTelContract.Presenter presenter;

    private LoginContract.Presenter loginPresenter;

    /**
     * True while a one-key registration and its follow-up login are in flight; a further one-key
     * tap is ignored until a callback or a failed validation sets it back to false.
     */
    private boolean flag = false;
    /**
     * Set to true only in oneKeyRegister; getUserInfoByToken checks it to decide whether to post
     * an OnekeyRegisterEntity.
     */
    private boolean onekeyRegister = false;//是否是一键注册

    /**
     * Holds the server-issued credentials after one-key registration, and is then overwritten with
     * the trimmed field text in doLogin; getUserInfoByToken saves this value into the caches.
     */
    private String password;
    private String username;

    @Override
    public int layoutId() {
        return R.layout.activity_register_by_username;
    }

    @Override
    public void initView() {
        // init must run first, because the handlers installed by setListener call into the
        // presenters it creates.
        init();
        setListener();
    }

    private void init() {
        // Both presenters take this activity as their view, so their replies arrive at the
        // callback methods below.
        presenter = new RegisterByTelPresenter(this);
        loginPresenter = new LoginPresenter(this, this);

        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setActionBarBackgroundColor("#ffffff");
        String agreement = resources.getString(R.string.user_agreement);
        String appName = ChannelUtils.getAppName(this);
        // Builds the agreement line as grey prefix text followed by the app name in blue inside
        // book-title brackets; tapping it is handled by the protocols case in onClick.
        protocolsTv.setText(Html.fromHtml("<font color='#909090'>" + agreement + "</font><font color='#0089FF'>" + "《" + appName + "用户使用协议》" + "</font>"));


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
    public String getClassName() {
        return getString(R.string.register_by_username);
    }

    @SuppressLint("CheckResult")
    private void setListener() {

        actionBar.getBackBtn().setOnClickListener(view -> {
            TCAgent.onEvent(this, "用户名注册", "返回");
            finish();
        });
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });
        // throttleFirst passes the first tap and drops any others within 3 seconds, e.g. taps at 0
        // s, 1 s and 2.5 s give one event, and a tap at 3.2 s gives a second; flag then blocks
        // repeats for as long as the request runs.
        RxView.clicks(register)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    TCAgent.onEvent(this, ChannelUtils.getAppName(this), "一键注册");
                    // The network check comes before flag is set, so an offline tap does not leave
                    // the one-key path locked.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(this, resources.getString(com.torvenix.basecommonres.R.string.network_err));
                        return;
                    }
                    if (!flag) {
                        flag = true;
                        registerByOneKey();
                    }
                });
    }

    /**
     * One handler for four views; the binding class forwards each of their clicks here and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.id_btn_activity_registerByUsername_nextStep, R.id.cb_activity_register_password_toggle, R.id.id_tv_activity_registerByUsername_useTel, R.id.id_tv_activity_registerByUsername_protocols})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_activity_registerByUsername_useTel:
                TCAgent.onEvent(this, "用户名注册", "手机号码注册");

                Intent rbtActivityIntent = new Intent(this, RegisterByTelActivity.class);
                startActivity(rbtActivityIntent);
                finish();
                break;

            case R.id.id_btn_activity_registerByUsername_nextStep:
                TCAgent.onEvent(this, "用户名注册", "下一步");

                String inputUsername = inputUsernameEt.getText().toString();
                String inputPassword = inputPasswordEt.getText().toString();

                // Only the username is checked, with StringUtils.checkUsername; the password is
                // sent exactly as typed, without trimming.
                if (!StringUtils.checkUsername(inputUsername)) {
                    showUsernameErrTv.setText(R.string.username_rule);
                    showUsernameErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // getPublicNewParams supplies the common request parameters, and the typed
                // credentials are added on top.
                Map<String, Object> map = MD5Util.getPublicNewParams(this);
                map.put("username", inputUsername);
                map.put("password", inputPassword);

                presenter.registerName(map);

                // The progress dialog is dismissed in registerCallBack when the presenter answers.
                showProgressDialog(resources.getString(R.string.loading));
                break;
            case R.id.cb_activity_register_password_toggle:
                // The checkbox has already toggled by the time the click arrives, so checked shows
                // the password as plain text and unchecked masks it again.
                if (passwordToggle.isChecked()) {
                    //  设置EditText文本为可见的
                    inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //  设置EditText文本为隐藏的
                    inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.id_tv_activity_registerByUsername_protocols:
                TCAgent.onEvent(this, "用户名注册", "用户使用协议");
                Intent webActivity = new Intent(this, BmWebViewActivity.class);
                // Opens the agreement in BmWebViewActivity, passing its address and title as the
                // "url" and "title" extras.
                webActivity.putExtra("url", ChannelUtils.getUserAgreement(this));
                webActivity.putExtra("title", getString(R.string.about_user));
                startActivity(webActivity);
                break;
        }
    }


    /**
     * On a non-empty entity, stores the issued credentials and shows them in a dialog; flag stays
     * true the whole time, and closing the dialog in any way fills both fields and starts doLogin.
     * An empty entity clears flag so the user can tap again.
     */
    @Override
    public void oneKeyRegister(OnekeyRegisterEntity onekeyRegisterEntity) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(onekeyRegisterEntity)) {
            password = onekeyRegisterEntity.getPassword();
            username = onekeyRegisterEntity.getUsername();
            onekeyRegister = true;
            Bundle bundle = new Bundle();
            bundle.putString("key_username", username);
            bundle.putString("key_password", password);
            OnekeyRegisterDialog onekeyRegisterDialog = new OnekeyRegisterDialog(this, bundle);
            onekeyRegisterDialog.setOnDismissListener(view -> {
                inputUsernameEt.setText(username);
                inputPasswordEt.setText(password);
                doLogin();
            });
            onekeyRegisterDialog.show();
        } else {
            flag = false;
        }
    }

    /**
     * On success, copies the token into four static constants and SystemUserCache, then requests
     * the user info with it; the progress dialog stays up until getUserInfoByToken. A missing
     * reply or a missing token ends the chain by clearing flag and the dialog.
     */
    @Override
    public void newLogin(BmUserInfo requestObjectData) {
        if (!ObjectUtils.isEmpty(requestObjectData)) {
            if (!ObjectUtils.isEmpty(requestObjectData.getUserToken())) {
                mUserToken = requestObjectData.getUserToken();
                BmConstants.ACCESSTOKEN = requestObjectData.getUserToken().getToken();
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                BaseConstants.TOKE = BmConstants.ACCESSTOKEN;
                SystemUserCache.putToken(requestObjectData.getUserToken().getToken());
                Map<String, Object> map = MD5Util.getPublicParams(this);
                map.put("token", requestObjectData.getUserToken().getToken());
                loginPresenter.byTokenGetUserInfo(map);
            } else {
                flag = false;
                dismissProgressDialog();
            }
        } else {
            flag = false;
            dismissProgressDialog();

        }


    }

    /**
     * Clears flag and the dialog before the check, so the chain ends even when the reply is empty;
     * a non-empty reply saves the user into SystemUserCache and AtUserCache and resets the forum
     * permission to null until showUserPermission fills it again.
     */
    @Override
    public void getUserInfoByToken(BmNewUserInfo requestObjectData) {
        flag = false;
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(requestObjectData)) {
            TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-用户登录", requestObjectData.getUsername());
            UserPermissionPresenterImpl userPermissionPresenter = new UserPermissionPresenterImpl(this, this);
            FindFragment.KEY_FORUM_PERMISSION = null;
            BMToast.show(this, getString(R.string.login_success));
            SystemUserCache.putId(requestObjectData.getUserId());
            SystemUserCache.putUsername(requestObjectData.getUsername());
            SystemUserCache.putUpdUsername(requestObjectData.getUsernameStatus());
            SystemUserCache.putPassword(password);
            SystemUserCache.putBirthday(requestObjectData.getBirthday());
            SystemUserCache.putNickname(requestObjectData.getNickname());
            SystemUserCache.putSex(String.valueOf(requestObjectData.getSex()));
            SystemUserCache.putTel(requestObjectData.getPhone());
            SystemUserCache.putWeChatStatus(requestObjectData.getWechatStatus());
            SystemUserCache.putQQStatus(requestObjectData.getQqStatus());
            SystemUserCache.putSINAStatus(requestObjectData.getWeiboStatus());
            SystemUserCache.putRealNameAuthentication(requestObjectData.getRealNameAuthentication());
            SystemUserCache.putHeadUrl(requestObjectData.getAvatar());
            SystemUserCache.putLoginStatus(true);
            SystemUserCache.putDiscountPlan(requestObjectData.getDiscountPlan());
            AtUserCache.putHeadUrl(requestObjectData.getAvatar());
            AtUserCache.putLoginStatus(true);
            AtUserCache.putTel(requestObjectData.getPhone());
            //保存登录信息
            String token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
            String tokenTime = String.valueOf(System.currentTimeMillis() / 1000);
            String tokenIsExp = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(requestObjectData.getUsername(), password, CheckVersionUtil.getChannel(this), CheckVersionUtil.getTjId(this), token, tokenTime, tokenIsExp);
            //向主界面发送更新成功信息
            EventBus.getDefault().postSticky(new LoginComplete(true));
            EventBus.getDefault().postSticky(new EditPriceBus(true));
            if (onekeyRegister) {//如果是一键注册登录，通知主界面
                EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password, ""));

            }


            // The push client id is sent to the server only when one has been stored under
            // "pushClientId".
            String pushClientId = PreferencesUtil.getString("pushClientId", "");
            if (!TextUtils.isEmpty(pushClientId)) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("token", token);
                if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                    params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
                }
                if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId"))) {
                    params.put("getuiClientId", PreferencesUtil.getString("pushClientId"));
                }
                String pkName = AppVersionUtil.getPackageName(this);
                if (!TextUtils.isEmpty(pkName)) {
                    params.put("packageName", pkName);
                }
                loginPresenter.sendPushClientId(params);

            }
            UserBaseDatas.getInstance().userBaseUpload(this);
            //请求登录成功后的接口
            userPermissionPresenter.initialized();

            // Runs the user check only when a token is cached; its result arrives at checkUser
            // below.
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("token", SystemUserCache.getSystemUserCache().token);
                loginPresenter.checkUser(this, params);
            }
            XMLUserUtils.saveData(new SimpleUser(requestObjectData.getUsername(), password));
            // Closes this screen and LoginActivity.instant, then clears that static so it no
            // longer holds the finished activity.
            finish();
            LoginActivity.instant.finish();
            LoginActivity.instant = null;
        }
    }

    /**
     * Handles only events of type 3; status -1 and 2 show the network error, 0 shows the server's
     * message through the application context, and 1 means the username registration succeeded.
     */
    @Override
    public void registerCallBack(DataObjectEvent event) {
        dismissProgressDialog();
        if (event.type == 3) {
            switch (event.status) {
                case -1:
                case 2://网络异常
                    BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                case 0:
                    BMToast.show(SyvimexApplication.getInstance(), event.msg);
                    break;
                case 1:
                    // The credentials are read again from the fields, because this path never
                    // writes the username and password fields of the activity.
                    String inputUsername = inputUsernameEt.getText().toString();
                    String inputPassword = inputPasswordEt.getText().toString();
                    TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-用户注册成功", inputUsername);
                    //保存本地用户信息
                    XMLUserUtils.saveData(new SimpleUser(inputUsername, inputPassword));
                    // Both handled buttons post a sticky RegisterEvent with the new credentials
                    // before leaving: which == 3 goes on to BindTelActivity, which == 2 only
                    // closes this screen, and any other value leaves the dialog's result
                    // unhandled.
                    BmCommonDialog defaultDialog = BMDialogUtils.getDialogTwoBtn(this, getString(R.string.bind_tel_tips),
                            getString(R.string.next_times), getString(R.string.bind), (dialog, which) -> {
                                if (which == 3) {
                                    EventBus.getDefault().postSticky(new RegisterEvent(inputUsername, inputPassword));
                                    startActivity(new Intent(RegisterByUserNameActivity.this, BindTelActivity.class));
                                    finish();
                                } else if (which == 2) {
                                    EventBus.getDefault().postSticky(new RegisterEvent(inputUsername, inputPassword));
                                    finish();
                                }
                            });
                    defaultDialog.show();
                    break;
                default:
                    break;
            }
        }

    }


    /*
     * 一键注册
     * */
    private void registerByOneKey() {

        // The request carries only the common parameters; the reply comes to oneKeyRegister, or to
        // requestFail.
        TCAgent.onEvent(this, "登录页", "一键注册");
        showProgressDialog(getString(R.string.onekey_register_ing));
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        loginPresenter.oneKeyRegister(map);

    }

    /*
     * 登录
     * */

    private void doLogin() {
        // Both values are trimmed and written to the fields, so the login and the later cache
        // writes use the trimmed text.
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();
        //进行各种校验
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            flag = false;
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
            flag = false;
            return;
        }

        TCAgent.onEvent(this, "登录页", "登录");
        showProgressDialog(getString(R.string.loging_ing));
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        // Login sends the account under "accountNumber", while username registration uses the key
        // "username".
        map.put("accountNumber", username);
        map.put("password", password);
        loginPresenter.newLogin(map);

    }

    /**
     * A state of "0" returns early and leaves FindFragment.KEY_FORUM_PERMISSION at the null set in
     * getUserInfoByToken; otherwise msg is turned into JSON and read back as a Map<String,
     * String>.
     */
    @Override
    public void showUserPermission(UserPermissionInfo permissionInfo) {
        if (permissionInfo != null && permissionInfo.state != null && permissionInfo.state.equals("0")) {
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (permissionInfo != null) {
            FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(permissionInfo.msg), new TypeToken<Map<String, String>>() {
            }.getType());
        }
    }

    /**
     * Stores the returned content as text under "isAuthentication", and "0" when the reply is
     * empty.
     */
    @Override
    public void checkUser(DataObject<Integer> dataObject) {
        if (!ObjectUtils.isEmpty(dataObject)) {
            ACache.get(this).put("isAuthentication", String.valueOf(dataObject.getContent()));

        } else {
            ACache.get(this).put("isAuthentication", String.valueOf(0));
        }


    }

    @Override
    public void showMsgInfo(String msg) {

    }

    /**
     * Shared failure callback: it clears flag and the progress dialog so a new attempt can start,
     * and shows a toast only for a non-empty message.
     */
    @Override
    public void requestFail(String message) {
        flag = false;
        dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            BMToast.show(this, message);
        }


    }

    @Override
    public void configuration(ConfigurationInformationInfo configurationInformationInfo) {

    }
}
