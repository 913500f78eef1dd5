/*
 * Runs a sticky background login that restores the user session without any screen. onStartCommand
 * builds the presenter and calls reLogin, which chooses password login, token refresh or one-key
 * registration from the stored account record. The presenter answers through the
 * LoginServiceContract.View callbacks below, and each callback either finishes through setUserInfo
 * or schedules a retry on the shared Handler. The failure counters and the username, password and
 * mUserToken fields are shared across these callbacks, so each path depends on what earlier steps
 * stored. Success is announced with sticky EventBus posts; giving up clears the user caches and
 * posts a LoginOrRegisterFailEvent.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.utils.DataConstants;
import com.torvenix.pellanix.data.eventbus.LoginOrRegisterFailEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;
import com.torvenix.pellanix.mvp.presenter.LoginServicePresenter;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginService extends Service implements LoginServiceContract.View{

    /**
     * Every retry is posted here, so removeCallbacksAndMessages(null) cancels all pending retries
     * at once.
     */
    private Handler handler = new Handler();
    /**
     * Both delays are in milliseconds: a failed login or registration waits 2 s before its retry
     * runs.
     */
    private static final int LOGIN_DELAY = 2000;
    private static final int REGISTER_DELAY = 2000;
    private int mLoginFailureTimes = 0;  // 登录失败次数
    private int mRegisterFailureTimes = 0;  // 注册失败次数
    /**
     * Login and registration count their failures differently against this limit: login makes two
     * attempts in total, while registration makes three, because its check runs before the delayed
     * increment.
     */
    private static final int MAX_FAILURE_TIMES = 2;

    /**
     * Replaced on every onStartCommand. All network calls go through it, and each result comes
     * back through one of the View callbacks.
     */
    private LoginServiceContract.Presenter presenter;
    /**
     * These credentials are set by reLogin's password branch or by a successful registration.
     * refreshToken falls back to them, and setUserInfo writes the password into the caches and the
     * local record.
     */
    private String username;
    private String password;
    /**
     * Holds the token from the latest login or refresh. setUserInfo persists a record only when
     * this is set, so it must be assigned before setUserInfo runs.
     */
    private BmUserToken mUserToken;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command creates a new presenter, so later calls use the newest one.
        presenter = new LoginServicePresenter(getApplicationContext(), this);
        presenter.advOpen();

        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
            presenter.getVowSwitch("mod_switch");
        }

        // 1、拿手机数据库最后登录账号密码登录
        // 2、账号密码登录失败，拿token登录
        // 3、token登录失败，一键注册
        // 4、一键注册失败，不注册，用游客身份
        reLogin();

        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and restarts the whole login chain.
        return START_STICKY; // 跟随app存活
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This registration lets onEventPushService receive PushInfo events; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventPushService(PushInfo pushInfo) {
        // Reporting is skipped while the cached user id is -1.
        if (SystemUserCache.getSystemUserCache().id != -1) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                params.put("token", SystemUserCache.getSystemUserCache().token);
            }
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            }
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                params.put("getuiClientId", pushInfo.pushClientId);
            }
            String packageName = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(packageName)) {
                params.put("packageName", packageName);
            }
            // This is the same parameter set that setUserInfo sends after a login. Here the client
            // id comes from the event rather than from preferences.
            presenter.sendPushClientId(params);
        }
    }
    // 重连
    private void reLogin() {
        // In the give-up branch, pending retries are cancelled, both caches are cleared and a
        // sticky LoginOrRegisterFailEvent(true) is posted for any later subscriber. Resetting the
        // counter lets a later start command try again from scratch.
        if (mLoginFailureTimes >= MAX_FAILURE_TIMES) {
            mLoginFailureTimes = 0;
            handler.removeCallbacksAndMessages(null);
            SystemUserCache.clearSystemUserCache(); // 清空用户信息缓存
            AtUserCache.clearSystemUserCache();
            // 服务重连失败，弹出重登弹框
            EventBus.getDefault().postSticky(new LoginOrRegisterFailEvent(true));
        } else {
            // 1、拿手机数据库最后登录账号密码登录
            // 2、账号密码登录失败，拿token登录
            // 3、token登录失败，一键注册
            // 4、一键注册失败，不注册，用游客身份
            SimpleUserLocalRecord localRecord = AccountUtils.query();
            // A stored username plus password takes priority. A token with a username but no
            // password goes to token refresh, and that branch leaves the username and password
            // fields untouched. Anything else, including a missing record, registers a new
            // account.
            if (localRecord != null && !TextUtils.isEmpty(localRecord.getUsername()) && !TextUtils.isEmpty(localRecord.getPassword())) {
                // 拿手机数据库最后登录账号密码登录
                username = localRecord.getUsername();
                password = localRecord.getPassword();
                autoLogin(username, password);
            } else if (localRecord != null && !TextUtils.isEmpty(localRecord.getToken()) && !TextUtils.isEmpty(localRecord.getUsername()) && TextUtils.isEmpty(localRecord.getPassword())) {
                // 拿token登录
                tokenLogin(localRecord.getToken());
            } else {
                // 一键注册
                onekeyRegister();
            }
        }
    }

    /**
     * token登录
     * @param token 本地保存的token
     */
    private void tokenLogin(String token) {
        // The result arrives in refreshToken(BmUserToken, int).
        Map<String, Object> params = MD5Util.getPublicNewParams(getApplicationContext());
        params.put("token", token);
        presenter.refreshToken(params);
    }
    /**
     * 自动登录
     * @param accountNumber 用户名
     * @param pwd 密码
     */
    private void autoLogin(String accountNumber, String pwd) {
        // 先判断token存不存在 有效期是否过期，如果过期用密码登录，否则根据当前登录用户名和token用户名是否一致，如果一致用token登陆，否则用密码登录重新获取token
        SimpleUserLocalRecord localRecord = AccountUtils.query();
        // The token is reused only when a token and a landing time are both stored; otherwise a
        // password login fetches a new token.
        if (localRecord != null && !TextUtils.isEmpty(localRecord.getToken()) && !TextUtils.isEmpty(localRecord.getLandingTime())) {
            long currTime = System.currentTimeMillis() / 1000;
            long landTime = Long.parseLong(localRecord.getLandingTime());
            // Landing time and expiry are stored in seconds by setUserInfo, and 600 s is taken off
            // the expiry as a margin. Example: landed at 1000 with expiry 7200 gives a limit of
            // 6600; at 7700 the age is 6700, which is over the limit, so a password login runs.
            long expires = Long.parseLong(localRecord.getExpires()) - 600;
            if (currTime - landTime > expires) {
                // token过期 用密码登录重新获取token
                userLogin(accountNumber, pwd);
            } else {
                // token没有过期 根据当前登录用户名和token用户名是否一致
                String username = SystemUserCache.getSystemUserCache().userName;
                // The local username shadows the field and is the cached user's name. The token is
                // refreshed only when that name matches the account being logged in; otherwise a
                // password login gets a token for this account.
                if (!TextUtils.isEmpty(username) && TextUtils.equals(username, accountNumber)) {
                    tokenLogin(localRecord.getToken());
                } else {
                    userLogin(accountNumber, pwd);
                }
            }
        } else {
            // token不存在 用密码登陆获取token
            userLogin(accountNumber, pwd);
        }
    }

    // 密码登陆获取token
    private void userLogin(String accountNumber, String pwd) {
        Map<String, Object> params = MD5Util.getPublicNewParams(getApplicationContext());
        params.put("accountNumber", accountNumber);
        params.put("password", pwd);
        // The result arrives in newLogin(BmUserInfo).
        presenter.newLogin(params);
    }
    // 一键注册
    private void onekeyRegister() {
        Map<String, Object> params = MD5Util.getPublicNewParams(getApplicationContext());
        // Only the common parameters are sent. The new account comes back through
        // oneKeyRegister(OnekeyRegisterEntity).
        presenter.oneKeyRegister(params);
    }

    private void getUserInfoByToken(String token) {
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("token", token);
        // The result arrives in getUserInfoByToken(BmNewUserInfo).
        presenter.byTokenGetUserInfo(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels scheduled retries so that none runs on a destroyed service.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void newLogin(BmUserInfo bmUserInfo) {
        // An empty result counts as a failed login and is retried after LOGIN_DELAY.
        if (!ObjectUtils.isEmpty(bmUserInfo)) {
            // 登录成功，清空失败次数并保存token
            if (ObjectUtils.isNotEmpty(bmUserInfo.getUserToken())) {
                mLoginFailureTimes = 0;
                this.mUserToken = bmUserInfo.getUserToken();
                // The same token is copied into four static holders, for data collection, account
                // trading and the forum, and into the cached user, so every module sends the same
                // token.
                BmConstants.ACCESSTOKEN = bmUserInfo.getUserToken().getToken();
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN; // 设置数据采集的TOKEN
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN; // 设置账号交易的TOKEN
                BaseConstants.TOKE = BmConstants.ACCESSTOKEN; //论坛
                SystemUserCache.putToken(bmUserInfo.getUserToken().getToken());
            }
            // 如果userDetail为null不刷新用户信息
            if (ObjectUtils.isNotEmpty(bmUserInfo.getUserDetail())) {
                // Without userDetail the token is still stored, but nothing is persisted and no
                // LoginComplete event is posted, since both happen only in setUserInfo.
                setUserInfo(bmUserInfo.getUserDetail());
            }
        } else {
            handler.postDelayed(() -> {
                // The increment runs inside the delayed task, so reLogin sees the new count. The
                // first failure gives 1 and another attempt runs; the second gives 2 and reLogin
                // gives up.
                mLoginFailureTimes++; // 重连次数+1
                reLogin(); // 重连
            }, LOGIN_DELAY);
        }
    }

    @Override
    public void oneKeyRegister(OnekeyRegisterEntity oneKeyRegisterEntity) {
        if (!ObjectUtils.isEmpty(oneKeyRegisterEntity)) {
            // 注册成功用账号密码登录
            password = oneKeyRegisterEntity.getPassword();
            username = oneKeyRegisterEntity.getUsername();

            // The new account is saved with empty token, landing time and expiry. With no token
            // stored, autoLogin takes the password-login path.
            AccountUtils.insertOrUpdate(username, password,  CheckVersionUtil.getChannel(this),
                    CheckVersionUtil.getTjId(this), "",
                    "", "");
            mRegisterFailureTimes = 0;
            TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-一键注册", username);
            autoLogin(username, password);
            // This is a sticky post tagged "service", so subscribers that register later still
            // receive the generated credentials.
            EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password, "service"));
        } else {
            // The check runs before the delayed increment, so failures at counts 0 and 1 each
            // schedule another attempt. A failure at count 2 gives up and posts
            // LoginOrRegisterFailEvent(false), for three attempts in total.
            if (mRegisterFailureTimes >= MAX_FAILURE_TIMES) { // 注册失败
                mRegisterFailureTimes = 0;
                handler.removeCallbacksAndMessages(null);
                SystemUserCache.clearSystemUserCache(); // 清空用户信息缓存
                AtUserCache.clearSystemUserCache();
                // 服务重连失败，弹出重登弹框
                EventBus.getDefault().postSticky(new LoginOrRegisterFailEvent(false));
            } else { // 注册失败
                if (handler != null) {
                    handler.postDelayed(() -> {
                        mRegisterFailureTimes++; // 注册次数+1
                        onekeyRegister(); // 重新注册
                    }, REGISTER_DELAY);
                }
            }
        }
    }

    @Override
    public void requestFail(String msg, int errCode) {
        // Only errCode 1 clears both user caches; any other code just shows the message, if there
        // is one.
        if (errCode == 1) {
            SystemUserCache.clearSystemUserCache();
            AtUserCache.clearSystemUserCache();
        }
        if (!TextUtils.isEmpty(msg)) {
            BMToast.show(getApplicationContext(), msg);
        }
    }

    @Override
    public void getUserInfoByToken(BmNewUserInfo userInfo) {
        if (!ObjectUtils.isEmpty(userInfo)) {
            setUserInfo(userInfo);
        } else {
            // This uses the same delayed retry as a failed password login and shares the login
            // failure counter.
            handler.postDelayed(() -> {
                mLoginFailureTimes++; // 重连次数+1
                reLogin(); // 重连
            }, LOGIN_DELAY);
        }
    }

    @Override
    public void refreshToken(BmUserToken token, int errCode) {
        // Here errCode 1 with a non-empty token marks a successful refresh. The token is spread to
        // the same holders as in newLogin and kept in mUserToken so setUserInfo can persist it,
        // then used to fetch the user details.
        if (errCode==1&& ObjectUtils.isNotEmpty(token)) {
             /**
             * token过期刷新后，key为token的value存放在内存里
             * token过期刷新后，key为ACCESSTOKEN的value存放在内存里
             * token过期刷新后，key为userToken的value存放在内存里
             */
            BmConstants.ACCESSTOKEN = token.getToken();
            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN; //设置数据采集的TOKEN
            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;//设置账号交易的TOKEN
            BaseConstants.TOKE = BmConstants.ACCESSTOKEN; //论坛
            SystemUserCache.putToken(token.getToken());
            this.mUserToken = token;
            getUserInfoByToken(token.getToken());
        } else {
            // token刷新失败 用密码登陆重新获取
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                userLogin(username, password);
            } else {
                handler.postDelayed(() -> {
                    mLoginFailureTimes++; // 重连次数+1
                    reLogin(); // 重连
                }, LOGIN_DELAY);
            }
        }
    }

    @Override
    public void checkUser(DataObject<Integer> dataObject) {
        // Stores the real-name flag as a string under "isAuthentication"; an empty reply is
        // recorded as "0".
        if (!ObjectUtils.isEmpty(dataObject)) {
            // 是否已实名认证
            ACache.get(this).put("isAuthentication", String.valueOf(dataObject.getContent()));
        } else {
            ACache.get(this).put("isAuthentication", String.valueOf(0));
        }
    }

    private void setUserInfo(BmNewUserInfo userInfo) {
        // Copies the profile into the cached user. The password comes from the field, not from the
        // server reply.
        SystemUserCache.putId(userInfo.getUserId());
        SystemUserCache.putUsername(userInfo.getUsername());
        SystemUserCache.putUpdUsername(userInfo.getUsernameStatus());
        SystemUserCache.putPassword(password);
        SystemUserCache.putBirthday(userInfo.getBirthday());
        SystemUserCache.putNickname(userInfo.getNickname());
        SystemUserCache.putSex(String.valueOf(userInfo.getSex()));
        SystemUserCache.putTel(userInfo.getPhone());
        SystemUserCache.putWeChatStatus(userInfo.getWechatStatus());
        SystemUserCache.putQQStatus(userInfo.getQqStatus());
        SystemUserCache.putSINAStatus(userInfo.getWeiboStatus());
        SystemUserCache.putRealNameAuthentication(userInfo.getRealNameAuthentication());
        SystemUserCache.putDiscountPlan(userInfo.getDiscountPlan());
        AtUserCache.putTel(userInfo.getPhone());

        SystemUserCache.putHeadUrl(userInfo.getAvatar());
        AtUserCache.putHeadUrl(userInfo.getAvatar());
        //账号交易传值（登录状态）
        SystemUserCache.putLoginStatus(true);
        AtUserCache.putLoginStatus(true);
        /**
         * 登录成功，保存账号token到手机数据库
         */
        if (ObjectUtils.isNotEmpty(mUserToken)) {
            // landingTime is the current time in seconds and expires is getExpiresIn, matching the
            // units autoLogin compares. Without a token, both the token and the expiry are saved
            // as empty strings.
            String token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
            String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
            String expires = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(userInfo.getUsername(), password,  CheckVersionUtil.getChannel(this),
                    CheckVersionUtil.getTjId(this), token,landingTime, expires);
        }
        // 统计--用户登陆
        TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-用户登录", SystemUserCache.getSystemUserCache().userName);
        // Sticky posts let screens that subscribe after the login still see that it completed.
        EventBus.getDefault().postSticky(new LoginComplete(true));
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
        // Reports a stored push client id with the same parameters as onEventPushService, now that
        // a token and a user id are cached.
        if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId", ""))) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                params.put("token", SystemUserCache.getSystemUserCache().token);
            }
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            }
            if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId"))) {
                params.put("getuiClientId", PreferencesUtil.getString("pushClientId"));
            }
            String packageName = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(packageName)) {
                params.put("packageName", packageName);
            }
            presenter.sendPushClientId(params);
        }
        // Real-name status is queried only when a token is cached; the reply arrives in checkUser.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("token", SystemUserCache.getSystemUserCache().token);
            presenter.checkUser(params); // 查询是否已实名认证
        }

        // Finally, the username and the field's password are also saved through XMLUserUtils.
        XMLUserUtils.saveData(new SimpleUser(userInfo.getUsername(), password));
    }
}
