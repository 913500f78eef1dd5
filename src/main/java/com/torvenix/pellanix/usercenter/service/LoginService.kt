/*
 * Runs a background Android service that signs in the stored account when started. It tries the
 * saved password first, then a saved token, and otherwise asks the view model for the one-key
 * register switch. Results come back as LiveData from LoginServiceVM, observed in onCreate. The
 * handlers write the token and profile into SystemUserCache and AccountSaver, post sticky EventBus
 * events and then stop the service. Empty results schedule delayed retries through the shared
 * handler until MAX_RETRY_COUNT posts a failure event. username, password and userToken carry
 * state between the asynchronous callbacks, so saveUserInfo depends on them being set before the
 * profile arrives.
 */
package com.torvenix.pellanix.usercenter.service

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.base.BaseServiceVM
import com.torvenix.pellanix.basecommons.base.LifecycleService
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.vm.LoginServiceVM
import app.common.util.AccountSaver
import app.core.base.config.AppConfig
import app.common.core.base.event.LoginStatusEvent
import com.melvoto.constant.AtConstants
import com.pellanix.basecommonlib.BmConstants
import app.download.task.AppChecks
import app.download.util.CommonUtils
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.AppBrand
import app.util.PackageInfoHelper
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.UserListStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginService : LifecycleService() {

    companion object{
        /**
         * Delay before each retry that handleUserInfo, handleNewUserInfo and
         * handleOneKeyRegisterData schedule.
         */
        const val RETRY_DELAY_MS = 2000
        const val REFRESH_DELAY_MS = 2000
        /**
         * With 2, the first autoLogin runs at count 0 and one retry runs at count 1. The retry
         * that bumps the count to 2 hits the limit, so a failing login gets two attempts before
         * the failure event.
         */
        const val MAX_RETRY_COUNT = 2
    }

    /**
     * Reset to 0 when handleUserInfo receives a token, and when autoLogin gives up.
     */
    private var loginRetryCount = 0
    /**
     * Counts one-key register retries separately from login retries, so each path has its own
     * limit.
     */
    private var onekeyRetryCount = 0

    /**
     * Stays null until onCreate, so every viewModel?. call made before then does nothing.
     */
    private var viewModel: LoginServiceVM? = null

    /**
     * Set by autoLogin or by a one-key registration. saveUserInfo persists the password field, and
     * handleRefreshToken falls back to a password login with these two fields.
     */
    private var username: String? = null

    private var password: String? = null

    /**
     * Set by handleUserInfo or handleRefreshToken. saveUserInfo writes token, landing time and
     * expiry to AccountSaver only when this is non-empty.
     */
    private var userToken: BmUserToken? = null

    /**
     * Shared by every delayed retry, so a single removeCallbacksAndMessages(null) cancels all
     * pending retries at once.
     */
    private val handler = Handler()

    override fun getServiceVM(): BaseServiceVM? {
        return viewModel
    }

    override fun onCreate() {
        super.onCreate()
        // The observers are bound to this service's lifecycle, and all follow-up steps of the
        // login flow start from them.
        viewModel = LoginServiceVM().also {
            it.token?.observe(this, Observer { token ->
                handleRefreshToken(token)
            })
            it.userInfo?.observe(this, Observer { user ->
                handleUserInfo(user)
            })
            it.checkUserResult?.observe(this, Observer { result ->
                handleAutoAuditResult(result)
            })
            it.oneKeyRegister?.observe(this, Observer { entity ->
                handleOneKeyRegisterData(entity)
            })
            it.newUserInfo?.observe(this, Observer { user ->
                user?.let { handleNewUserInfo(user) }
            })
            // A true switch state requests user info using only the device parameters.
            it.switchState?.observe(this, Observer {
                if (it){
                    getUserInfoByToken()
                }
            })
        }
        // Needed for onEventPushService to receive PushInfo; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops queued retries, so autoLogin cannot run again after the service is gone.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // A missing cache or id counts as 0 and still sends; only an id of exactly -1 skips the
        // upload.
        if ((SystemUserCache.getSystemUserCache()?.id ?: 0L) != -1L){
            val map = RequestParams.buildBasicStringParams(this)
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
                map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            }
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.id.toString())) {
                map["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()
            }
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                map["getuiClientId"] = pushInfo.pushClientId ?: ""
            }
            val packageName = PackageInfoHelper.getPackageName(this@LoginService)
            if (!TextUtils.isEmpty(packageName)) {
                map["packageName"] = packageName
            }
            viewModel?.sendPushClientId(map)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Only the "baidu" and "baidu2" channels load the mod_switch flag; every start still goes
        // on to autoLogin.
        if (TextUtils.equals(
                "baidu",
                ChannelUtils.getChannel(this)) ||
            TextUtils.equals(
                "baidu2",
                ChannelUtils.getChannel(this))
        ) {
            viewModel?.loadVowSwitch("mod_switch")
        }
        autoLogin()
        // If the system kills the service, it recreates it and calls onStartCommand again, which
        // reruns autoLogin.
        return START_STICKY
    }



    private fun autoLogin() {
        // At the limit, reset the counter, cancel pending retries and clear the cached user. The
        // sticky event is then posted with true, while the one-key path posts false.
        if (loginRetryCount >= MAX_RETRY_COUNT) {
            loginRetryCount = 0
            handler.removeCallbacksAndMessages(null)
            SystemUserCache.accessor.clear()
            EventBus.getDefault().postSticky(LoginOrRegisterFailEvent(true))
            return
        }
        val record: SimpleUserLocalRecord = AccountSaver.loadAccount()
        // Username plus password takes the password route. Username plus token with no password
        // takes the token route. Anything else asks whether one-key registration is allowed.
        if (!TextUtils.isEmpty(record.username) && !TextUtils.isEmpty(record.password)) {
            username = record.username
            password = record.password
            login(username, password)
        } else if (!TextUtils.isEmpty(record.token) && !TextUtils.isEmpty(record.username) && TextUtils.isEmpty(record.password)) {
            loginWithToken(record.token)
        } else {
            viewModel?.loadOneKeyRegisterSwitch("auto_register_channel_blacklist")
        }
    }

    private fun login(mUserName: String?, mUserPassword: String?) {
        val record: SimpleUserLocalRecord = AccountSaver.loadAccount()
        // Reusing the token needs both a stored token and its landing time; otherwise the password
        // is always used.
        if (!TextUtils.isEmpty(record.token) && !TextUtils.isEmpty(record.landingTime)) {
            val nowTime = System.currentTimeMillis() / 1000
            val loginTime: Long = CommonUtils.parseLongOrDefault(record.landingTime, 0)
            val expires: Long = CommonUtils.parseLongOrDefault(record.expires, 0)
            // Stored token expires within ten minutes: log in with the password again
            if (nowTime - loginTime > (expires - 10 * 60)) {
                loginWithPassword(mUserName, mUserPassword)
            } else {
                // The token is reused only when the cached password equals the one being logged in
                // with, so a changed password forces a fresh password login.
                val currentPass = if (SystemUserCache.getSystemUserCache() != null) SystemUserCache.getSystemUserCache()?.password ?: "" else ""
                if (!TextUtils.isEmpty(currentPass) && TextUtils.equals(currentPass, mUserPassword)) {
                    loginWithToken(record.token)
                } else {
                    loginWithPassword(mUserName, mUserPassword)
                }
            }
        } else {
            loginWithPassword(mUserName, mUserPassword)
        }
    }

    private fun loginWithToken(token: String) {
        val map = RequestParams.buildDeviceParams(applicationContext)
        map["token"] = token
        viewModel?.checkUser(map)
    }

    private fun loginWithPassword(username: String?, password: String?) {
        val map = RequestParams.buildDeviceParams(applicationContext)
        // Null credentials are sent as empty strings instead of being omitted.
        map["accountNumber"] = username ?: ""
        map["password"] = password ?: ""

        viewModel?.newLogin(map)
    }

    private fun getUserInfoByToken() {
        val map = RequestParams.buildDeviceParams(applicationContext)
        viewModel?.getUserInfoByToken(map)
    }

    /**
     * After a refresh, user info is fetched again with the new token.
     */
    private fun refreshToken(token: String) {
        val map = RequestParams.buildDeviceParams(this)
        map["token"] = token
        viewModel?.getUserInfoByToken(map)
    }

    private fun handleAutoAuditResult(result: Int?) {
        if (result == null){
            // A null audit result is stored as "0"; any other value is stored as its decimal
            // string.
            PrefHelper.getInstance(this).putString("isAuthentication","0")
        }else{
            PrefHelper.getInstance(this).putString("isAuthentication",result.toString())
        }
    }

    private fun handleUserInfo(userInfo: BmUserInfo?) {
        if (userInfo != null) {
            if (AppChecks.EntityChecker.isNotEmpty(userInfo.userToken)) {
                // The login retry counter is reset only when a token arrives, not when only the
                // profile does. The same token then goes into AppConfig, both ACCESSTOKEN
                // constants and the cache.
                loginRetryCount = 0
                userToken = userInfo.userToken
                AppConfig.cachedDeviceId = userInfo.userToken.token
                BmConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
                AtConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
                SystemUserCache.accessor.setToken(userInfo.userToken.token)
            }

            if (AppChecks.EntityChecker.isNotEmpty(userInfo.userDetail)) {
                saveUserInfo(userInfo.userDetail)
            }
        } else {
            // A null user info schedules another autoLogin, but the cache is cleared at once,
            // before the retry runs.
            handler.postDelayed({
                loginRetryCount++
                autoLogin()
            }, RETRY_DELAY_MS.toLong())
            SystemUserCache.accessor.clear()
        }
    }

    private fun handleOneKeyRegisterData(oneKey: OnekeyRegisterEntity?) {
        if (oneKey != null) {
            PrefHelper.getInstance(application).putString("register_user","register")
            password = oneKey.password
            username = oneKey.username
            // The account is saved with empty token, landing time and expiry, so the next
            // autoLogin takes the password route.
            AccountSaver.saveAccount(username, password, ChannelUtils.getChannel(this), ChannelUtils.getChannelType(this), "", "", "")
            onekeyRetryCount = 0
            // The elvis operator binds looser than +, so the app-name label is reported only when
            // username is null.
            StatisticsUtils.EventReporter.report(this, "\u4e00\u952e\u6ce8\u518c", username ?: "\u5e94\u7528\u540d\uff1a" + AppBrand.getAppName(this))
            login(username, password)
            // The source tag "service" marks this as a registration made by the service.
            EventBus.getDefault().postSticky(OnekeyRegisterEntity(username ?: "", password ?: "", "service"))
        } else {
            // One-key retries call getUserInfoByToken instead of autoLogin. After two retries the
            // sticky failure event is posted with false.
            if (onekeyRetryCount >= MAX_RETRY_COUNT) {
                onekeyRetryCount = 0
                handler.removeCallbacksAndMessages(null)
                SystemUserCache.accessor.clear()
                EventBus.getDefault().postSticky(LoginOrRegisterFailEvent(false))
            } else {
                handler.postDelayed({
                    onekeyRetryCount++
                    getUserInfoByToken()
                }, RETRY_DELAY_MS.toLong())
            }
        }
    }

    /**
     * An empty user restarts autoLogin after the delay. That retry advances
     * loginRetryCount.
     */
    private fun handleNewUserInfo(user: BmNewUserInfo) {
        // The observer passes only non-null users, so this check covers users that are present but
        // empty.
        if (AppChecks.EntityChecker.isEmpty(user)) {
            handler.postDelayed({
                loginRetryCount++
                autoLogin()
            }, RETRY_DELAY_MS.toLong())
        } else {
            saveUserInfo(user)
        }
    }

    /**
     * Steps run in order: fill the cache, persist the account, post the login events, upload the
     * push id, request a token refresh, save the simple user, then stop the service.
     */
    private fun saveUserInfo(user: BmNewUserInfo){
        SystemUserCache.accessor.setSyvimexAaid(user.userId.toLong())
        SystemUserCache.accessor.setUsername(user.username)
        SystemUserCache.accessor.setAccountRecycle(user.usernameStatus)
        // The password comes from the field set during login or registration, not from the server
        // response.
        SystemUserCache.accessor.setPassword(password)
        SystemUserCache.accessor.setBirthday(user.birthday)
        SystemUserCache.accessor.setNickname(user.nickname)
        SystemUserCache.accessor.setSex(user.sex.toString())
        SystemUserCache.accessor.setTel(user.phone)
        SystemUserCache.accessor.setWechatStatus(user.wechatStatus)
        SystemUserCache.accessor.setQqStatus(user.qqStatus)
        SystemUserCache.accessor.setSinaStatus(user.weiboStatus)
        SystemUserCache.accessor.setCommonRealNameType(user.realNameAuthentication)
        SystemUserCache.accessor.setCommonRealNameStatus(user.realNameAuthentication)
        SystemUserCache.accessor.setEmail(user.contact)
        SystemUserCache.accessor.setHeadUrl(user.avatar)
        SystemUserCache.accessor.setLoginStatus(true)
        SystemUserCache.accessor.setNicknameAuditState(user.nicknameAuditState)
        SystemUserCache.accessor.setAuditingNickname(user.auditingNickname)
        SystemUserCache.accessor.setAvatarAuditState(user.avatarAuditState)
        SystemUserCache.accessor.setAuditingAvatar(user.auditingAvatar)
        SystemUserCache.accessor.setAuditLimitDays(user.limitDays)
        // landingTime is now in seconds, and together with expires it feeds the expiry check in
        // login on the next start.
        if (AppChecks.EntityChecker.isNotEmpty(userToken)) {
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            val landingTime = (System.currentTimeMillis() / 1000).toString()
            val expires = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn?.toString() ?: "null"
            AccountSaver.saveAccount(user.username, password, ChannelUtils.getChannel(this), ChannelUtils.getChannelType(this), token, landingTime, expires)
        }
        StatisticsUtils.EventReporter.report(this, "\u7528\u6237\u767b\u5f55", user.username ?: "\u5e94\u7528\u540d\uff1a" + AppBrand.getAppName(this))
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginStatusEvent(true))

        // The push client id is uploaded only when one is already stored in preferences. That is
        // the same map onEventPushService builds from a pushed id.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("pushClientId"))) {
            val map = RequestParams.buildBasicStringParams(this)
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
                map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            }
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.id.toString())) {
                map["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()
            }
            if (!TextUtils.isEmpty(PreferenceHelper.getString("pushClientId"))) {
                map["getuiClientId"] = PreferenceHelper.getString("pushClientId")
            }
            val packageName = PackageInfoHelper.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                map["packageName"] = packageName
            }
            viewModel?.sendPushClientId(map)
        }
        // The token refresh is requested only when the cache holds a token; its answer arrives in
        // handleRefreshToken.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
            val map = RequestParams.buildBasicStringParams(this)
            map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            viewModel?.refreshToken(map)
        }
        UserListStore.saveSimpleUser(SimpleUser(user.username, password))
        // The service ends once the profile is saved; onDestroy then clears any pending retries.
        stopSelf()
    }

    private fun handleRefreshToken(refreshTokenInfo: BmUserToken?){
        // A refreshed token replaces the token everywhere handleUserInfo wrote it, then user info
        // is fetched again with it.
        if (refreshTokenInfo != null) {
            AppConfig.cachedDeviceId = refreshTokenInfo.token
            BmConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
            AtConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
            SystemUserCache.accessor.setToken(refreshTokenInfo.token)
            userToken = refreshTokenInfo
            refreshToken(refreshTokenInfo.token)
        } else {
            // With no refreshed token, fall back to a password login, but only when both
            // credentials are known. Otherwise nothing further happens.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
               loginWithPassword(username, password)
            }
        }
    }

}
