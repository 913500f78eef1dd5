/*
 * Account-and-security screen: it shows the cached user's name, masked phone number, real-name
 * state and third-party binding states, and sends each row to an edit, bind or web page. initView
 * registers for EventBus events and builds the presenter and the click streams, and onResume
 * re-reads SystemUserCache each time the screen comes back. QQ and Sina binding run through the
 * UMShareAPI auth callback to presenter.bindQQ or bindSINA, with bindSuccess as the View callback.
 * WeChat binding starts from a WXLoginEvent that asks presenter.configuration for the wechat
 * config. The configuration callback then sends the stored code to presenter.userAuthentication,
 * and success marks WeChat as bound.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.presenter.AccountAndSafePresenter;
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountAndSafeActivity extends SyvimexActivity implements AccountAndSafeContract.View {

    //更新用户名
    public static final int UPDATE_USERNAME_CODE = 1002;
    //更新手机号
    private static final int UPDATE_TEL_CODE = 1004;
    //更新密码
    private static final int UPDATE_PASSWORD_CODE = 1005;
    /**
     * Request code for RealNameActivity. A RESULT_OK with this code marks the user as real-name
     * verified in the view and in both caches.
     */
    private static final int UPDATE_AUTHENTICATION_CODE = 1006;

    @BindView(R.id.id_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.relative_user_name)
    RelativeLayout relativeUserName;
    @BindView(com.torvenix.braroria.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.relative_user_phone)
    RelativeLayout relativeUserPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.relative_change_password)
    RelativeLayout relativeChangePassword;
    @BindView(R.id.relative_weChat)
    RelativeLayout relativeWeChat;
    @BindView(R.id.tv_weChat_status)
    TextView tvWeChatStatus;
    @BindView(R.id.relative_qq)
    RelativeLayout relativeQq;
    @BindView(R.id.tv_qq_status)
    TextView tvQqStatus;
    @BindView(R.id.relative_sina)
    RelativeLayout relativeSina;
    @BindView(R.id.tv_sina_status)
    TextView tvSinaStatus;
    @BindView(R.id.relative_authentication)
    RelativeLayout relativeAuthentication;
    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.account_safe_point)
    ImageView accountSafePoint;
    /**
     * initItem shows this row only when the account_written_off_config preference is non-empty.
     * Otherwise it keeps the visibility set in the layout.
     */
    @BindView(R.id.id_tv_cancellation_account)
    LinearLayout tvCancellationAccount;

    /**
     * Created in initView. It also gets every onActivityResult call, so the SDK's auth flow can
     * finish after the platform page returns.
     */
    private UMShareAPI mShareAPI;
    private AccountAndSafeContract.Presenter presenter;
    /**
     * Last WeChat authorization code taken from a WXLoginEvent, null until one arrives. It is used
     * to drop repeated events and is sent as the code param in configuration.
     */
    private String code;



    @Override
    public void initView() {
        // This registration is paired with the unregister in onDestroy, and both onEvent and
        // wxLoginEvent depend on it.
        EventBus.getDefault().register(this);
        mShareAPI = UMShareAPI.get(this);
        presenter = new AccountAndSafePresenter(this, this);
        initActionBar();
        onClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the cache on every resume picks up a phone number bound in BindTelActivity,
        // which is started without a result.
        initItem();
    }

    @Override
    public String getClassName() {
        return getString(R.string.account_and_safe);
    }

    private void initItem() {

        // The dot marks a missing phone number, prompting the user to bind one.
        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            accountSafePoint.setVisibility(View.VISIBLE);
        } else {
            accountSafePoint.setVisibility(View.GONE);
        }

        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        tvUserPhone.setText(StringUtils.hideTel(systemUserCache.tel));
        tvUserName.setText(systemUserCache.userName);
        if (1 == SystemUserCache.getCommonRealNameStatus()) {
            tvAuthenticationStatus.setText("已认证");
        }
        // A status of 1 sets the row to bound and makes it non-clickable. Any other value leaves
        // the text from the layout as it is.
        if (systemUserCache.wechatStatus == 1) {
            relativeWeChat.setClickable(false);
            tvWeChatStatus.setText("已绑定");
        }
        if (systemUserCache.qqStatus == 1) {
            relativeQq.setClickable(false);
            tvQqStatus.setText("已绑定");
        }
        if (systemUserCache.sinaStatus == 1) {
            relativeSina.setClickable(false);
            tvSinaStatus.setText("已绑定");
        }
        // The URL is checked here and read again at click time. An empty preference keeps the
        // cancellation row at its layout visibility.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("account_written_off_config")))
            tvCancellationAccount.setVisibility(View.VISIBLE);
    }


    private void initActionBar() {
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.account_and_safe, "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the resultCode check, so the SDK sees cancelled results too.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled child screen changes nothing here.
        switch (resultCode) {    //判断返回的resultCode
            case RESULT_OK://判断结果码
                switch (requestCode) {    //判断请求码
                    case UPDATE_USERNAME_CODE:
                        // A missing or empty updateName leaves the shown name unchanged.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                                String updateName = data.getStringExtra("updateName");
                                tvUserName.setText(updateName);
                            }
                        }
                        break;
                    case UPDATE_AUTHENTICATION_CODE:
                        // Verification is recorded in the view, in ACache under two keys as the
                        // string 1, and in SystemUserCache. This way the next initItem and the
                        // authentication row click both see it.
                        tvAuthenticationStatus.setText("已认证");
                        ACache.get(AccountAndSafeActivity.this)
                                .put("isAuthentication", String.valueOf(1));
                        ACache.get(AccountAndSafeActivity.this).put("isIdAuthentication", "1");
                        SystemUserCache.putRealNameAuthentication(1);
                        SystemUserCache.putCommonRealNameStatus(1);
                        break;
                    // UPDATE_TEL_CODE and UPDATE_PASSWORD_CODE end up here. The phone text is
                    // refreshed by onResume or by the -1006 event instead.
                    default:
                        break;
                }
            default:
                break;
        }

    }

    /**
     * Wires each row to a click stream that keeps only the first click in each second, so a double
     * tap opens one screen or starts one auth request. It is called from initView after the views
     * are bound.
     */
    @SuppressLint("CheckResult")
    public void onClick() {
        //用户昵称
        RxView.clicks(relativeUserName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The name editor opens only when updUsername is not 2; when it is 2 the click
                    // does nothing.
                    if (SystemUserCache.getSystemUserCache().updUsername != 2) {
                        Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                        intent.putExtra("fragment_flag", 4);
                        startActivityForResult(intent, UPDATE_USERNAME_CODE);
                    }
                });
        //用户手机号
        RxView.clicks(relativeUserPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With a phone number on file, the editor opens with fragment_flag 1. Without
                    // one, BindTelActivity is started and the new number shows on resume.
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                        intent.putExtra("fragment_flag", 1);
                        startActivityForResult(intent, UPDATE_TEL_CODE);
                    } else {
                        Intent intent = new Intent(this, BindTelActivity.class);
                        startActivity(intent);

                    }
                });
        //更改密码
        RxView.clicks(relativeChangePassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                    intent.putExtra("fragment_flag", 3);
                    startActivityForResult(intent, UPDATE_PASSWORD_CODE);
                });
        //微信授权
        RxView.clicks(relativeWeChat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Only WeChat checks for an installed client; Sina and QQ go straight to the
                    // SDK.
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        // onComplete does nothing for this platform, so WeChat binding carries on
                        // from wxLoginEvent.
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else {
                        Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }

                });
        //微博授权
        RxView.clicks(relativeSina)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                });
        //qq授权
        RxView.clicks(relativeQq)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                });
        //实名认证
        RxView.clicks(relativeAuthentication)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // A status of 1 only shows the stored verification details. Any other value
                    // starts verification with the cached type and waits for
                    // UPDATE_AUTHENTICATION_CODE.
                    if (1 == SystemUserCache.getCommonRealNameStatus()) {
                        startActivity(new Intent(AccountAndSafeActivity.this, AuthenticationMsgActivity.class));
                    } else {
                        Intent intent = new Intent(this, RealNameActivity.class);
                        intent.putExtra("moduleCode", "common_real_name_type");
                        intent.putExtra("authentication_type", SystemUserCache.getCommonRealNameType());
                        startActivityForResult(intent, UPDATE_AUTHENTICATION_CODE);
                    }
                });

        //注销账户
        RxView.clicks(tvCancellationAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", DataPreferencesUtil.getString("account_written_off_config"));
                    PageJumpUtil.goNewWebView(this, bundle);
                });
    }

    /**
     * Re-masks the phone number from the cache, so the cache must already hold the new number when
     * the event is posted.
     */
    @Subscribe
    public void onEvent(Message msg) {
        // -1006: the bound phone number has changed
        if (msg.getStatus() == -1006) {
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            tvUserPhone.setText(StringUtils.hideTel(systemUserCache.tel));
        }
    }

    /**
     * Runs the second WeChat step. Given non-empty info, it sends the code saved by wxLoginEvent
     * together with the state from info, the user token and the package name with signature. Empty
     * info sends nothing.
     */
    @Override
    public void configuration(ConfigurationInformationInfo info) {
        if (!ObjectUtils.isEmpty(info)) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("code", code);
            params.put("state", info.getState());
            params.put("token", SystemUserCache.getSystemUserCache().token);
            params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));

            presenter.userAuthentication(params);
        }
    }

    /**
     * Marks WeChat bound in the view, in SystemUserCache and in ACache. The next initItem then
     * disables the row again.
     */
    @Override
    public void success() {
        tvWeChatStatus.setText("已绑定");
        relativeWeChat.setClickable(false);
        SystemUserCache.putWeChatStatus(1);
        ACache.get(AccountAndSafeActivity.this).put("isAuthentication", String.valueOf(1));
        BMToast.show(this, "微信认证成功~");

    }

    /**
     * name is the platform string that onComplete passes to bindQQ or bindSINA. Any other name is
     * ignored. The status stored in the cache keeps the row disabled after the next resume.
     */
    @Override
    public void bindSuccess(String name) {
        switch (name) {
            case "qq":
                tvQqStatus.setText("已绑定");
                relativeQq.setClickable(false);
                SystemUserCache.putQQStatus(1);
                BMToast.show(this, "QQ绑定成功");

                break;

            case "sina":
                tvSinaStatus.setText("已绑定");
                relativeSina.setClickable(false);
                SystemUserCache.putSINAStatus(1);
                BMToast.show(this, "微博绑定成功");
                break;
            default:
                break;
        }
    }

    /**
     * 友盟授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // The dialog opened here is closed by each of onComplete, onError and onCancel.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog(resources.getString(R.string.loading), true);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            // Any of these keys may be missing from data. Absent values are left out of params,
            // while expirationTime, token, sex and packageName are always sent.
            String nickname = data.get("name");
            String avatar = data.get("iconurl");
            String sex = data.get("gender");
            String accessToken = data.get("access_token");
            // valid for 30 days
            String expirationTime = DateUtil.getDateFormatter(System.currentTimeMillis() + 2592000000L);
            // -1 stays when gender is absent or is neither 男 nor 女. For example, 女 gives sex 0.
            int gender = -1;
            if (sex != null) {
                //男
                if (sex.equals("男")) {
                    gender = 1;
                }
                //女
                if (sex.equals("女")) {
                    gender = 0;
                }
            }
            Map<String, Object> params = MD5Util.getPublicParams(AccountAndSafeActivity.this);
            // This path uses the process name, while the WeChat path sends the package name with
            // signature.
            params.put("packageName", AppVersionUtil.getAppProcessName(AccountAndSafeActivity.this));
            if (nickname != null) {
                params.put("nickname", nickname);
            }
            if (avatar != null) {
                params.put("avatar", avatar);
            }
            if (accessToken != null) {
                params.put("accessToken", accessToken);
            }
            params.put("expirationTime", expirationTime);
            params.put("token", SystemUserCache.getSystemUserCache().token);
            //第三方登入接口 性别:gender 0女 1男
            params.put("sex", gender);
            // Dispatch on the SDK platform name. Any platform other than qq and sina, WeChat
            // included, sends no request.
            switch (platform.getName()) {
                case "qq":
                    String openid = data.get("openid");
                    String unionid = data.get("unionid");
                    // openid and unionid are added only when non-empty.
                    if (!TextUtils.isEmpty(openid)) {
                        params.put("openId", openid);
                    }
                    if (!TextUtils.isEmpty(unionid)) {
                        params.put("unionId", unionid);
                    }
                    presenter.bindQQ("qq", params);
                    break;
                case "sina":
                    // Sina's id is sent under the same openId key that QQ uses.
                    String id = data.get("id");
                    if (!TextUtils.isEmpty(id)) {
                        params.put("openId", id);
                    }
                    presenter.bindSINA("sina", params);
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel only close the dialog and show a toast; no cached status changes.
            dismissProgressDialog();
            BMToast.show(AccountAndSafeActivity.this, "绑定失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
            BMToast.show(AccountAndSafeActivity.this, "取消绑定");

        }
    };

    /**
     * Starts WeChat binding from the code carried by the event. A null event or an empty code
     * counts as a failure.
     */
    @Subscribe
    public void wxLoginEvent(WXLoginEvent wxLoginEvent) {
        dismissProgressDialog();
        if (ObjectUtils.isEmpty(wxLoginEvent) || TextUtils.isEmpty(wxLoginEvent.getCode())) {
            BMToast.show(this, "绑定失败");
        } else {
            // An event with the same code as the last one is dropped, so a code is submitted only
            // once. For example, if code is "A", a second event with "A" returns here, and "B"
            // goes on.
            if (!TextUtils.isEmpty(code) && TextUtils.equals(code, wxLoginEvent.getCode())) {
                return;
            }
            // Stored before the request, because the configuration callback reads it later.
            code = wxLoginEvent.getCode();
            Map<String, Object> params = MD5Util.getPublicParams(this);
            //bamen参数 Bamen包名带签名
            params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
            //微信获取详情参数 wechat
            presenter.configuration("wechat", params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_account_and_safe;
    }

}
