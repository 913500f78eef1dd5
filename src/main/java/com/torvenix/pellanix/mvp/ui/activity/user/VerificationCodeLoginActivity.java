/*
 * Runs the login-by-SMS-code screen: the get-code click checks the phone field, adds it to the
 * common request parameters and asks the presenter to send a code, and the presenter's send2Mobile
 * callback starts a 60-second countdown on the get-code label. The login click sends phone and
 * code through smsCaptcha; its callback stores the returned token in several static holders, then
 * getUserInfo caches the profile, records the account, posts sticky login events and requests
 * forum permissions. If the account has no password, showPasswordDialog sets a random one on the
 * server and shows it. The fields phone, mUserToken and time carry state between these steps.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.presenter.VerificationCodeLoginPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.torvenix.forum.find.ui.fragments.FindFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机登录界面
 */
public class VerificationCodeLoginActivity extends SyvimexActivity implements UserPermissionView ,VerificationCodeLoginContract.View {

    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.image_phone_clear)
    ImageButton mImagePhoneClear;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_protocol)
    TextView mTvPrivacyProtocol;
    private String phone;
    private VerificationCodeLoginContract.Presenter mPresenter;
    /**
     * Seconds left in the get-code countdown, decremented by the handler and put back to 60 when
     * it reaches zero.
     */
    private int time = 60;
    /**
     * Set only by smsCaptcha when the response carries a token, then read by getUserInfo and
     * showPasswordDialog.
     */
    BmUserToken mUserToken;

    //获取验证码按钮倒计时
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        // Each message is one tick: it decrements time, redraws the label and keeps the label
        // disabled. The first message arrives at once, so the label shows 59 straight away; each
        // tick then posts the next one a second later until time is 0.
        @Override
        public void handleMessage(Message msg) {
            time--;
            // Html.fromHtml renders the remaining seconds in red, followed by the "get again" text
            // in black.
            mGetVerificationCode.setText(Html.fromHtml("<font color='#ff0000'>"+time+"s后</font>"+"<font color='#000000"+"'>重新获取</font>"));
            mGetVerificationCode.setEnabled(false);//在倒计时的过程中不可被点击
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                // Putting time back here lets the next successful send start again from 60 and
                // makes the label clickable again.
                time = 60;
                mGetVerificationCode.setText(R.string.get_identifying_code);
                mGetVerificationCode.setEnabled(true);
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.verification_code_login;
    }

    @Override
    public void initView() {
        // The presenter must exist before onClick wires the handlers, since they call mPresenter.
        mPresenter = new VerificationCodeLoginPresenter(this, this);
        mTvUserAgreement.setText(ChannelUtils.getAppName(this)+"用户协议");
        onClick();
    }

    /**
     * Every click stream goes through throttleFirst, so only the first click in each
     * AtConstants.COMMON_TWO-second window is handled and repeated taps cannot send duplicate
     * requests.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        //返回
        RxView.clicks(mImageBack).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> finish());
        //获取验证码
        RxView.clicks(mGetVerificationCode).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> {
            // Stored in the field so that checkPhone can send the code again for the same number
            // later.
            phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                BMToast.show(VerificationCodeLoginActivity.this, R.string.empty_tel);
                return;
            }
            showProgressDialog(resources.getString(R.string.loading));
            // Takes the common request map from MD5Util.getPublicNewParams and adds the phone and
            // a fixed identity type to it.
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("mobile", phone);
            params.put("identityType", "pellanix");
            mPresenter.send2Mobile(params);
        });
        //登录
        RxView.clicks(mBtnLogin).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> {
            // The login path also overwrites phone, so the number last clicked with is the one
            // that later callbacks use.
            phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                BMToast.show(VerificationCodeLoginActivity.this, R.string.empty_tel);
                return;
            }
            String smsCaptcha = mEtVerificationCode.getText().toString();
            if (TextUtils.isEmpty(smsCaptcha)) {
                BMToast.show(VerificationCodeLoginActivity.this, R.string.empty_identifying_code);
                return;
            }
            showProgressDialog(resources.getString(R.string.loading));
            // autogenerationUsername asks the server for an automatic username, which
            // showPasswordDialog later shows to the user.
            Map<String, Object> parms = MD5Util.getPublicNewParams(this);
            parms.put("autogenerationUsername", true);
            parms.put("phone", phone);
            parms.put("smsCaptcha", smsCaptcha);
            mPresenter.smsCaptcha(parms);
        });
        //删除手机号
        RxView.clicks(mImagePhoneClear).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> mEtPhone.setText(""));
        //用户协议
        RxView.clicks(mTvUserAgreement).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(this, BmWebViewActivity.class);
            intent.putExtra("url", ChannelUtils.getUserAgreement(this));
            intent.putExtra("title",VerificationCodeLoginActivity.this.getString(R.string.about_user));
            startActivity(intent);
        });
        //隐私协议
        RxView.clicks(mTvPrivacyProtocol).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(o -> {
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("title", this.getString(R.string.abouthint));
                intent.putExtra("url", ChannelUtils.getPrivacyAgreement(this));
                startActivity(intent);
        });
        // Shows the clear button only while the phone field has text. The debounce of
        // AtConstants.COMMON_ZERO milliseconds and both schedulers keep the updates on the main
        // thread.
        RxTextView.textChanges(mEtPhone)
                .debounce(AtConstants.COMMON_ZERO, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        mImagePhoneClear.setVisibility(View.VISIBLE);
                    } else {
                        mImagePhoneClear.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Presenter callback after a code was sent. It sends the first countdown message; each later
     * tick is posted by the handler itself.
     */
    @Override
    public void send2Mobile() {
        dismissProgressDialog();
        handler.sendMessage(handler.obtainMessage());
        BMToast.show(VerificationCodeLoginActivity.this, R.string.send_identifying_code_to_tel_success);
    }

    /**
     * Sends the code again with the same parameters as the get-code click, using the phone value
     * saved at the last click.
     */
    @Override
    public void checkPhone() {
        dismissProgressDialog();
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("mobile", phone);
        params.put("identityType", "pellanix");
        mPresenter.send2Mobile(params);
    }

    /**
     * Only closes the progress dialog, so the screen stays as it was for another try.
     */
    @Override
    public void fail() {
        dismissProgressDialog();
    }

    /**
     * The token is copied into SystemUserCache and into the BmConstants, DataConstants and
     * AtConstants ACCESSTOKEN fields, so code reading any of these sees the same value. The screen
     * stays open if the response is empty or has no user detail.
     */
    @Override
    public void smsCaptcha(BmUserInfo bmUserInfo) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(bmUserInfo)) {
            if (!ObjectUtils.isEmpty(bmUserInfo.getUserToken())) {
                mUserToken = bmUserInfo.getUserToken();
                SystemUserCache.putToken(bmUserInfo.getUserToken().getToken());
                BmConstants.ACCESSTOKEN = bmUserInfo.getUserToken().getToken();
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
            }
            if (!ObjectUtils.isEmpty(bmUserInfo.getUserDetail())) {
                getUserInfo(bmUserInfo.getUserDetail());
            }
        }
    }

    /**
     * Caches the profile in SystemUserCache and AtUserCache, stores the account record, broadcasts
     * the login and then either closes the screen or starts password generation. It expects
     * smsCaptcha to have stored the token first.
     */
    public void getUserInfo(BmNewUserInfo bmNewUserInfo) {
        UserPermissionPresenterImpl presenter = new UserPermissionPresenterImpl(this, this);
        // Cleared so that permissions from an earlier account do not remain; showUserPermission
        // fills it again.
        FindFragment.KEY_FORUM_PERMISSION = null;
        SystemUserCache.putId(bmNewUserInfo.getUserId());
        SystemUserCache.putUsername(bmNewUserInfo.getUsername());
        SystemUserCache.putUpdUsername(bmNewUserInfo.getUsernameStatus());
        // The login used an SMS code, so no password is known and an empty one is cached.
        SystemUserCache.putPassword("");
        SystemUserCache.putBirthday(bmNewUserInfo.getBirthday());
        SystemUserCache.putNickname(bmNewUserInfo.getNickname());
        SystemUserCache.putSex(String.valueOf(bmNewUserInfo.getSex()));
        SystemUserCache.putTel(bmNewUserInfo.getPhone());
        SystemUserCache.putLoginStatus(true);
        SystemUserCache.putHeadUrl(bmNewUserInfo.getAvatar());
        SystemUserCache.putRealNameAuthentication(bmNewUserInfo.getRealNameAuthentication());
        SystemUserCache.putWeChatStatus(bmNewUserInfo.getWechatStatus());
        SystemUserCache.putQQStatus(bmNewUserInfo.getQqStatus());
        SystemUserCache.putSINAStatus(bmNewUserInfo.getWeiboStatus());
        SystemUserCache.putDiscountPlan(bmNewUserInfo.getDiscountPlan());
        /*一号通信息缓存*/
        AtUserCache.putHeadUrl(bmNewUserInfo.getAvatar());
        AtUserCache.putLoginStatus(true);
        AtUserCache.putTel(bmNewUserInfo.getPhone());
        // This reads the token that smsCaptcha put into SystemUserCache, so smsCaptcha must run
        // first.
        AtUserCache.putToken(SystemUserCache.getSystemUserCache().token);
        AtUserCache.putId(bmNewUserInfo.getUserId());
        AtUserCache.putUsername(bmNewUserInfo.getUsername());
        AtUserCache.putNickname(bmNewUserInfo.getNickname());
        // mUserToken is only set when the response carried a token, so a user detail without a
        // token stores a blank one.
        String refresh_token = mUserToken == null || TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
        // Time in whole seconds, for example 1234567890123 ms gives "1234567890".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String expires_in = mUserToken == null || TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
        // Saves the account with an empty password; showPasswordDialog overwrites this record with
        // the generated password if the server accepts it.
        AccountUtils.insertOrUpdate(bmNewUserInfo.getUsername(), "", CheckVersionUtil.getChannel(this), CheckVersionUtil.getTjId(this), refresh_token, time, expires_in);
        // Sticky posts stay in EventBus, so subscribers that register after this screen closes
        // still receive the login state.
        EventBus.getDefault().postSticky(new LoginComplete(true));
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
        EventBus.getDefault().postSticky(new RechargeSuccessModel());
        EventBus.getDefault().postSticky(new EditPriceBus(true));
        // The presenter was created with this activity as its UserPermissionView, so
        // showUserPermission is the method that receives its result.
        presenter.initialized();
        isUpload();
        // A passwordStatus of 0 means no password is set, so one is generated and shown. Any other
        // value closes the screen right away.
        if (bmNewUserInfo.getPasswordStatus() != 0) {
            finish();
        } else {//0未设置密码，则自动生成并显示
            showPasswordDialog();
        }
    }

    //判断是否已收集此账号的设备数据，若无，则进行数据收集
    public void isUpload(){
        // Looks for the current user id in the id list stored under "UserList". Device data is
        // uploaded only when the id is not found.
        String mUserId = String.valueOf(SystemUserCache.getSystemUserCache().id);
        boolean is = false;
        List<String> list = PreferencesUtil.getList("UserList", "ListSize", "userId");
        for(int i = 0; i < list.size(); i++){
            if(TextUtils.equals(mUserId, list.get(i))){
                is = true;
                break;
            }
        }
        if(!is){
            UserBaseDatas.getInstance().userBaseUpload(this);
        }
    }

    /**
     * Needs mUserToken, because its token goes into the request. On status 1 it stores the new
     * password and shows it in a dialog; otherwise, or on error, it shows a toast and leaves the
     * screen open.
     */
    private void showPasswordDialog() {
        final String newPassword = CommonUtils.getRandomPassword();
        // Uses MD5Util.getPublicParams, not the getPublicNewParams used by the other requests.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("token", mUserToken.getToken());
        params.put("password", newPassword);

        SyvimexNewLoginModule.getInstance().setPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject obj) {
                        if (!ObjectUtils.isEmpty(obj)) {
                            // Only status 1 counts as success; any other status leads to the retry
                            // toast.
                            if (obj.getStatus() == 1) {
                                String refresh_token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
                                String time = String.valueOf(System.currentTimeMillis() / 1000);
                                String expires_in = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
                                // Replaces the account record saved by getUserInfo, this time with
                                // the generated password.
                                AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, newPassword,
                                        CheckVersionUtil.getChannel(VerificationCodeLoginActivity.this),
                                        CheckVersionUtil.getTjId(VerificationCodeLoginActivity.this), refresh_token, time, expires_in);
                                // If the screen is already finishing, no dialog is shown.
                                if (!isFinishing()) {
                                    runOnUiThread(() -> BMDialogUtils.getShowUserPwDialog(VerificationCodeLoginActivity.this,
                                            SystemUserCache.getSystemUserCache().userName, newPassword, (dialog, flag) -> {
                                                // Flag 3 opens SetAccountPwActivity with the
                                                // generated username and password, and flag 1 saves
                                                // a screenshot of the dialog. Whatever the flag, the
                                                // screen is then closed.
                                                if (flag == 3) { //设置账号密码
                                                    Intent intent = new Intent(VerificationCodeLoginActivity.this, SetAccountPwActivity.class);
                                                    intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG, SystemUserCache.getSystemUserCache().userName);
                                                    intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, newPassword);
                                                    VerificationCodeLoginActivity.this.startActivity(intent);
                                                } else if (flag == 1) {
                                                    dialog.saveScreen();
                                                }
                                                if (!VerificationCodeLoginActivity.this.isFinishing()) {
                                                    VerificationCodeLoginActivity.this.finish();
                                                }
                                            }).show());
                                }
                            } else {
                                BMToast.show(VerificationCodeLoginActivity.this, "密码生成失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a network error only a toast is shown; the account record keeps the
                        // empty password stored earlier.
                        BMToast.show(VerificationCodeLoginActivity.this, "密码生成失败，请重试");
                    }
                });
    }

    @Override
    public void showMsgInfo(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so the handler does not update views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getClassName() {
        return this.getString(R.string.sms_verification_code_login);
    }

    @Override
    public void showUserPermission(UserPermissionInfo userPermission) {
        // Permissions are stored whenever state is missing or not "0". A state of "0" leaves
        // KEY_FORUM_PERMISSION null, as getUserInfo set it.
        if (userPermission == null || userPermission.state == null ||
                !userPermission.state.equals("0")) {
            // Turning msg into JSON and parsing it back converts whatever type msg holds into a
            // Map<String,String>.
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();
            if (userPermission != null)
                FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(userPermission.msg),
                        new TypeToken<Map<String,String>>(){}.getType());
        }
    }
}
