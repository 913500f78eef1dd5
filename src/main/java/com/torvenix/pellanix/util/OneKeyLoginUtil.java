/*
 * Runs the app's sign-in flows and turns each into a server login whose result fills the local
 * user caches. openOneKeyActivity opens the one-key authorization page, with this object as its
 * button handler, and sends the page's token to oneKeyPhoneLogin. The WeChat, QQ and Weibo buttons
 * go through wxLogin, qqLogin and wbLogin. WeChat takes an extra hop: scope and state come from
 * the server, and the reply arrives as a WxRespEvent on EventBus. Both phoneFlash and
 * thirdPartyLogin store the token and call getUserInfo, which fills the caches, posts sticky
 * events, loads forum permissions and sets a password when none exists.
 */
package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.BmApplication;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import app.config3.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One shared instance serves every login attempt, so the Activity, token, dialog and WeChat code
 * fields persist from one attempt to the next.
 */
public class OneKeyLoginUtil implements UserPermissionView, OneKeyClick {
    /**
     * The static instance holds mContext, which is an Activity, so the lint warning about a static
     * field holding a context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static OneKeyLoginUtil mInstance;
    /**
     * Assigned only in openOneKeyActivity, yet read by every click handler and callback, so that
     * method must run before any of them.
     */
    Activity mContext;
    /**
     * Written just before thirdPartyLogin to record which platform the current server login is
     * for.
     */
    private String loginType;
    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog, so each
     * show after a dismiss builds a new dialog for the Activity passed in.
     */
    private Dialog mProgressDialog;
    /**
     * Holds the last token returned by a successful server login. getUserInfo and
     * showPasswordDialog read it after that login completes.
     */
    BmUserToken mUserToken;
    /**
     * Holds the last WeChat authorization code that was handled, so a repeated event carrying the
     * same code is skipped.
     */
    private String code;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static OneKeyLoginUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OneKeyLoginUtil();
        }
        return mInstance;
    }

    /**
     * 一键登录唤起授权界面
     *
     * @param mContext
     */
    public void openOneKeyActivity(Activity mContext) {
        // EventBus throws when the same subscriber registers twice, so the check keeps repeated
        // openings from failing; registration lets wxLogin(WxRespEvent) receive WeChat replies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showProgressDialog(mContext);
        this.mContext = mContext;
        // The theme config receives this object as its click handler, so the buttons on the
        // authorization page call back into userLogin, wxLogin and the other OneKeyClick methods.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(BmApplication.getInstance(), OneKeyLoginUtil.this));
        // The first listener reports on opening the page. Any code other than 1000 unregisters
        // from EventBus and falls back to LoginActivity, and every code removes the progress
        // dialog.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            dismissProgressDialog();
            if (!(code == 1000)) {
                EventBus.getDefault().unregister(OneKeyLoginUtil.this);
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
            }

        },
                (code, result) -> {
                    // The second listener reports on the user's action. On 1000 the result is JSON
                    // whose "token" field is sent to oneKeyPhoneLogin; a parse failure is only
                    // printed.
                    if (code == 1000) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            oneKeyPhoneLogin(jsonObject.optString("token"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 1011 is logged as the user leaving the authorization page, and other
                        // codes as a failure to get the token. Both branches only log and remove
                        // the dialog.
                        if (1011 == code) {
                            dismissProgressDialog();
                            String  _code= code+"";
                            String  _result=result;
                            BmLogUtils.e("VVV","用户点击授权页返回：" +" _code=="+_code+"   _result=="+_result);
                        }else {
                            dismissProgressDialog();
                            String  _code= code+"";
                            String  _result=result;
                            BmLogUtils.e("VVV","用户点击登录获取token失败：" +" _code=="+_code+"   _result=="+_result);
                        }
                    }
                    // Runs after every outcome, so the authorization page is closed and its
                    // listeners cleared even after a successful token.
                    finishAuthActivity();
                }
        );
    }


    /**
     * 用户登录点击事件
     */
    @Override
    public void userLogin() {
        // Unlike verificationCodeLogin, this method also unregisters from EventBus, because the
        // full LoginActivity takes over from here.
        finishAuthActivity();
        EventBus.getDefault().unregister(this);
        mContext.startActivity(new Intent(mContext,LoginActivity.class));
    }

    @Override
    public void verificationCodeLogin() {
        finishAuthActivity();
        mContext.startActivity(new Intent(mContext,VerificationCodeLoginActivity.class));
    }

    /**
     * 点击微信登录获取配置信息
     */
    @Override
    public void wxLogin() {
        // Logs an analytics event before the authorization page is closed.
        TCAgent.onEvent(mContext,"登录页", "微信登录");
        finishAuthActivity();
        // The Umeng install check for the WeChat client comes first. The config request carries
        // the common parameters plus the signed package name.
        if (UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
            Map<String, Object> paramsMap = MD5Util.getPublicParams(mContext);
            paramsMap.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
            configuration(BmConstants.TYPE_WECHAT, paramsMap);
        } else {
            Toast.makeText(mContext, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击微信登录，获取微信登录的state
     *
     * @param type 登录类型
     */
    private void configuration(String type, Map<String, Object> paramsMap) {
        // The request runs on the io scheduler, and its result comes back on the main thread. Only
        // a non-empty response with non-empty content moves on to the overload that sends the
        // WeChat request; errors get MySubscriber's default handling.
        SyvimexNewLoginModule.getInstance().configuration(type, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {
            @Override
            public void onNext(DataObject<ConfigurationInformationInfo> configurationInformationInfoDataObject) {
                if (!ObjectUtils.isEmpty(configurationInformationInfoDataObject)) {
                    if (!ObjectUtils.isEmpty(configurationInformationInfoDataObject.getContent())) {
                        configuration(configurationInformationInfoDataObject.getContent());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 调起授权登录
     *
     * @param content
     */
    private void configuration(ConfigurationInformationInfo content) {
        // Registers the WeChat API with the app id from resources, then sends a SendAuth request
        // using the scope and state from the server. The reply returns later as a WxRespEvent.
        if (!ObjectUtils.isEmpty(content)) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, mContext.getString(R.string.wx_share_appid), true);
            wxApi.registerApp(mContext.getString(R.string.wx_share_appid));
            SendAuth.Req req = new SendAuth.Req();
            req.scope = content.getScope();
            req.state = content.getState();
            wxApi.sendReq(req);
        }
    }

    /**
     * 微信登录相关回调信息
     * @param wxRespEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxRespEvent wxRespEvent) {
        // Handles only a new code. With "A" already stored, a second event carrying "A" is ignored
        // and one carrying "B" proceeds. The field persists in the singleton, so a code is never
        // processed twice.
        if (wxRespEvent.getResp() != null) {
            if (TextUtils.isEmpty(code) || !TextUtils.equals(code, wxRespEvent.getResp().code)) {
                code = wxRespEvent.getResp().code;
                Toast.makeText(mContext, wxRespEvent.getResult(), Toast.LENGTH_SHORT).show();
                loginType = BmConstants.TYPE_WECHAT;
                showProgressDialog(mContext);
                // The server login receives WeChat's code, state, lang and country, and is asked
                // to generate a username when the account is new.
                Map<String, Object> paramsMap = MD5Util.getPublicNewParams(mContext);
                paramsMap.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
                paramsMap.put("autogenerationUsername", true);
                paramsMap.put("code", wxRespEvent.getResp().code);
                paramsMap.put("state", wxRespEvent.getResp().state);
                paramsMap.put("lang", wxRespEvent.getResp().lang);
                paramsMap.put("country", wxRespEvent.getResp().country);
                thirdPartyLogin(loginType, paramsMap);
            }
        }
    }

    @Override
    public void qqLogin() {
        TCAgent.onEvent(mContext,"登录页", "QQ登录");
        finishAuthActivity();
        // QQ and Weibo share umAuthListener, which decides from the platform argument which login
        // type to send.
        umengLogin(SHARE_MEDIA.QQ, umAuthListener);
    }

    @Override
    public void wbLogin() {
        TCAgent.onEvent(mContext,"登录页", "微博登录");
        finishAuthActivity();
        umengLogin(SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * 关闭一键登录界面
     */
    private void finishAuthActivity() {
        // Clears the listeners as well as closing the page, so callbacks registered by
        // openLoginAuth stop once the user chooses another path.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }






    /**
     * 手机闪验登录
     *
     * @param token
     */
    private void oneKeyPhoneLogin(String token) {
        // The phone-flash request sends the token from the authorization page as thirdPartyToken,
        // along with the signed package name and username generation.
        Map<String, Object> paramsMap = MD5Util.getPublicNewParams(mContext);
        paramsMap.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
        paramsMap.put("thirdPartyToken", token);
        paramsMap.put("autogenerationUsername", true);
        SyvimexNewLoginModule.getInstance().phoneFlash(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
            @Override
            public void onNext(DataObject<BmUserInfo> object) {
                if (!ObjectUtils.isEmpty(object)) {
                    // Success needs both non-empty content and status 1. The token then goes into
                    // SystemUserCache and three static ACCESSTOKEN fields so each module reads the
                    // same value, and the user detail goes to getUserInfo.
                    if (!ObjectUtils.isEmpty(object.getContent()) && object.getStatus() == 1) {
                        dismissProgressDialog();
                        if (!ObjectUtils.isEmpty(object.getContent().getUserToken())) {
                            mUserToken = object.getContent().getUserToken();
                            SystemUserCache.putToken(object.getContent().getUserToken().getToken());
                            BmConstants.ACCESSTOKEN = object.getContent().getUserToken().getToken();
                            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                        }
                        if (!ObjectUtils.isEmpty(object.getContent().getUserDetail())) {
                            getUserInfo(object.getContent().getUserDetail());
                        }
                    } else {
                        // On failure the server's message is shown when present, and the dialog is
                        // removed on every failure path, null response included.
                        if (!TextUtils.isEmpty(object.getMsg())) {
                            BMToast.show(mContext, object.getMsg());
                        }
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Both login paths arrive here after the token is stored. It copies the user detail into
     * SystemUserCache and AtUserCache, then triggers the follow-up steps.
     */
    public void getUserInfo(BmNewUserInfo bmNewUserInfo) {
        UserPermissionPresenterImpl impl = new UserPermissionPresenterImpl(mContext, this);
        // Clears the forum permission map first, so showUserPermission fills it from scratch or
        // leaves it null.
        AppConfig.setParamMap(null);
        SystemUserCache.putId(bmNewUserInfo.getUserId());
        SystemUserCache.putUsername(bmNewUserInfo.getUsername());
        SystemUserCache.putUpdUsername(bmNewUserInfo.getUsernameStatus());
        // These login paths give the client no password, so an empty string is cached.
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
        AtUserCache.putHeadUrl(bmNewUserInfo.getAvatar());
        AtUserCache.putLoginStatus(true);
        AtUserCache.putTel(bmNewUserInfo.getPhone());
        // Reads the token back from SystemUserCache. When the response carried no token, this is
        // whatever token was cached earlier.
        AtUserCache.putToken(SystemUserCache.getSystemUserCache().token);
        AtUserCache.putId(bmNewUserInfo.getUserId());
        AtUserCache.putUsername(bmNewUserInfo.getUsername());
        AtUserCache.putNickname(bmNewUserInfo.getNickname());
        String new_access_token = "";
        String time = "";
        String expires_in = "";
        // The account is recorded only when a token exists. time is in epoch seconds, so 12345678
        // ms becomes "12345". expires_in stays empty when the token string is empty.
        if (ObjectUtils.isNotEmpty(mUserToken)) {
            if (TextUtils.isEmpty(mUserToken.getToken())) {
                new_access_token = "";
            } else {
                new_access_token = mUserToken.getToken();
            }
            time = String.valueOf(System.currentTimeMillis() / 1000);
            expires_in = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(bmNewUserInfo.getUsername(), "", CheckVersionUtil.getChannel(mContext), CheckVersionUtil.getTjId(mContext), new_access_token, time, expires_in);
        }
        // Sticky posts let subscribers that register after this point still receive the
        // login-complete, recharge and price events.
        EventBus.getDefault().postSticky(new LoginComplete(true));
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
        EventBus.getDefault().postSticky(new RechargeSuccessModel());
        EventBus.getDefault().postSticky(new EditPriceBus(true));
        // The presenter was built with this object as its view, so its results come back through
        // showUserPermission and showMsgInfo.
        impl.initialized();
        isUpload();
        // A nonzero passwordStatus means the account has a password. Saved users with a matching
        // username are then rewritten with their stored password and the current token. Zero leads
        // to generating a random password.
        if (bmNewUserInfo.getPasswordStatus() != 0) {
            BMToast.show(mContext, mContext.getString(R.string.login_success));
            List<SimpleUser> users = XMLUserUtils.getAllUsers();
            if (users.size() > 0) {
                for (SimpleUser user : users) {
                    if (TextUtils.equals(user.getUsername(), bmNewUserInfo.getUsername())) {
                        if (ObjectUtils.isNotEmpty(mUserToken)) {
                            //写用户token到每个渠道
                            AccountUtils.insertOrUpdate(bmNewUserInfo.getUsername(), user.getPassword(), CheckVersionUtil.getChannel(mContext), CheckVersionUtil.getTjId(mContext), new_access_token, time, expires_in);
                        }
                    }
                }
            }
        } else {
            //密码为空，自动填充密码，
            showPasswordDialog();
        }
    }

    /**
     * 账号信息统计
     */
    private void isUpload() {
        //判断当前账号是否上传过信息
        String currentUserCode = String.valueOf(SystemUserCache.getSystemUserCache().id);
        // The cached user id, as a string, is compared with the ids stored under "UserList". Base
        // user data is uploaded only when no entry matches.
        boolean flag = false;
        List<String> userList = PreferencesUtil.getList("UserList", "ListSize", "userId");
        for (int i = 0; i < userList.size(); i++) {
            String userCode = userList.get(i);
            if (TextUtils.equals(currentUserCode, userCode)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            //当前帐号没有上传过数据
            UserBaseDatas.getInstance().userBaseUpload(mContext);
        }
    }

    /**
     * 自动设置随机密码
     */
    private void showPasswordDialog() {
        //随机生成一个密码
        String randomPassword = CommonUtils.getRandomPassword();
        // Sends the random password with the current token, or an empty token when none is held.
        // The result is cast to a raw Observer so the untyped stream can be subscribed to.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(mContext);
        paramsMap.put("token", ObjectUtils.isNotEmpty(mUserToken) ? mUserToken.getToken() : "");
        paramsMap.put("password", randomPassword);
        SyvimexNewLoginModule.getInstance().setPassword(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable().subscribe((Observer) new Observer<DataObject<BmUserInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataObject<BmUserInfo> object) {
                // On status 1, each saved user whose name matches gets the random password and
                // token, with empty time and expiry, and a toast shows the password. Otherwise the
                // server message is shown when present.
                if (object != null && object.getStatus() == 1) {
                    List<SimpleUser> users1 = XMLUserUtils.getAllUsers();
                    if (users1.size() > 0) {
                        for (SimpleUser user : users1) {
                            if (TextUtils.equals(user.getUsername(), object.getContent().getUserDetail().getUsername())) {
                                //写入随机生成的密码到每个渠道
                                AccountUtils.insertOrUpdate(object.getContent().getUserDetail().getUsername(), randomPassword, CheckVersionUtil.getChannel(mContext), CheckVersionUtil.getTjId(mContext), ObjectUtils.isNotEmpty(mUserToken) ? mUserToken.getToken() : "", "", "");
                            }
                        }
                    }
                    BMToast.show(mContext, "密码已自动生成为" + randomPassword);
                } else {
                    if (object != null && !TextUtils.isEmpty(object.getMsg())) {
                        BMToast.show(mContext, object.getMsg());
                    }
                }
            }

            // Errors are ignored, so a failed request leaves the account without a password and
            // shows nothing.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void umengLogin(SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        // Asks Umeng for the profile on the given platform; the outcome arrives at umAuthListener.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, share_media, umAuthListener);
    }


    /**
     * Shared by qqLogin and wbLogin. Only onComplete goes on to a server login; the other
     * callbacks only toast and log.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @param share_media 平台类型
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @param share_media 平台名称
         * @param i           行为序列号
         * @param map         返回的数据
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();

            // Only QQ and SINA are handled; any other platform falls through the switch and
            // nothing else happens.
            switch (share_media) {
                case QQ:
                case SINA:
                    Map<String, Object> paramsMap = MD5Util.getPublicNewParams(mContext);
                    paramsMap.put("autogenerationUsername", true);
                    // The map check comes after the success toast, so a null map still shows
                    // "授权成功" but sends nothing.
                    if (map == null) {
                        return;
                    }
                    paramsMap.put("openId", map.get("uid"));//第三方标志
                    String unionId = map.get("unionid");//第三方标志
                    if (!TextUtils.isEmpty(unionId)) {
                        paramsMap.put("unionId", unionId);//第三方标志
                    }
                    paramsMap.put("accessToken", map.get("accessToken"));
                    // The expiry is thirty days from now: 1000*60*60*24 is 86,400,000 ms, and
                    // multiplying by 30L gives 2,592,000,000 ms as a long, which avoids int
                    // overflow.
                    paramsMap.put("expirationTime", DateUtil.getDateFormatter(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 30L));
                    paramsMap.put("nickname", map.get("name"));
                    paramsMap.put("avatar", map.get("iconurl"));

                    // "男" maps to 1 and "女" maps to 0. Anything else, including a missing gender,
                    // maps to -1.
                    if ("男".equals(map.get("gender"))) {
                        paramsMap.put("sex", String.valueOf(1));
                    } else if ("女".equals(map.get("gender"))) {
                        paramsMap.put("sex", String.valueOf(0));
                    } else {
                        paramsMap.put("sex", String.valueOf(-1));
                    }
                    showProgressDialog(mContext);
                    // Picks the login type from the platform, since SINA and QQ share this branch.
                    loginType = share_media == SHARE_MEDIA.QQ ? BmConstants.TYPE_QQ : BmConstants.TYPE_WEIBO;
                    thirdPartyLogin(loginType, paramsMap);
                    break;

            }

        }

        /**
         * @param share_media 平台名称
         * @param i           行为序列号
         * @param throwable   错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            // throwable is used without a null check.
            Log.e("data", "" + throwable.toString());
        }

        /**
         * @param share_media 平台名称
         * @param i           行为序列号
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "关闭授权", Toast.LENGTH_SHORT).show();
            Log.e("data", "关闭授权");
        }
    };

    /**
     * 第三方登录
     *
     * @param type 登录类型
     */
    private void thirdPartyLogin(String type, Map<String, Object> paramsMap) {
        // Handles the response exactly like oneKeyPhoneLogin: on status 1 with content it stores
        // the token and user, and otherwise it shows the message and removes the dialog.
        SyvimexNewLoginModule.getInstance().thirdPartyLogin(type, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
            @Override
            public void onNext(DataObject<BmUserInfo> object) {
                if (!ObjectUtils.isEmpty(object)) {
                    if (!ObjectUtils.isEmpty(object.getContent()) && object.getStatus() == 1) {
                        dismissProgressDialog();
                        if (!ObjectUtils.isEmpty(object.getContent().getUserToken())) {
                            mUserToken = object.getContent().getUserToken();
                            SystemUserCache.putToken(object.getContent().getUserToken().getToken());
                            BmConstants.ACCESSTOKEN = object.getContent().getUserToken().getToken();
                            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                        }
                        if (!ObjectUtils.isEmpty(object.getContent().getUserDetail())) {
                            getUserInfo(object.getContent().getUserDetail());
                        }
                    } else {
                        if (!TextUtils.isEmpty(object.getMsg())) {
                            BMToast.show(mContext, object.getMsg());
                        }
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }
        });
    }




    private void showProgressDialog(Activity activity) {
        // Reuses the current dialog when one exists, so the Activity given on creation stays in
        // use until the next dismiss. The dialog is shown only while the Activity is not
        // finishing.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(activity, "请稍等~").create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Nulling the field makes a second call do nothing and lets the next show create a new
        // dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 保存论坛权限信息
     *
     * @param userPermissionInfo
     */
    @Override
    public void showUserPermission(UserPermissionInfo userPermissionInfo) {
        // A state of "0" returns early and leaves the map null, as getUserInfo cleared it.
        if (userPermissionInfo != null && userPermissionInfo.state != null && userPermissionInfo.state.equals("0")) {
            return;
        }
        //开启复杂Map键的序列化
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

        TypeToken typeToken = new TypeToken<Map<String, String>>() {
        };
        if (userPermissionInfo != null) {
            // msg is serialized to JSON and read back as a Map of String to String, whatever its
            // declared type. The result is copied into a HashMap and stored in AppConfig; a null
            // info changes nothing.
            AppConfig.setParamMap(new HashMap<>(gson.<Map<String, String>>fromJson(gson.toJson(userPermissionInfo.msg), typeToken.getType())));
        }
    }

    @Override
    public void showMsgInfo(String msg) {

    }
}
