package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellanix.basecommonlib.BmConstants;

/**
 * The logged-in user, kept in the application's shared preferences (BmConstants.APPLICATION).
 * getSystemUserCache reads a fresh copy; each put writes one value, putSystemUserCache writes a
 * whole copy back, and clearSystemUserCache logs the user out (id -1, no token).
 */
public class SystemUserCache {

    private static final String PREFS = "system_user_cache";

    public long id = -1;
    public long userId = -1;
    public String token;
    public String auth;
    public String userName;
    public String password;
    public String tel;
    public String nikeName;
    public String headUrl;
    public String headPortrait;
    public String sex;
    public String birthday;
    public boolean loginStatus;
    public int realNameAuthentication;
    public int commonRealNameStatus;
    public int commonRealNameType;
    public int wechatStatus;
    public int qqStatus;
    public int sinaStatus;
    public int updUsername;
    public int auditLimitDays;
    public int discountPlan;
    public int points;
    public boolean unReadReply;
    public boolean sign;
    public boolean managestatus;
    public boolean isShowDialog;
    /**
     * The whole app's switch (the daily tasks, the video task, the full menus and download buttons):
     * on unless a stored value says otherwise, as no reply of the program writes it (the first
     * generation's simple-switch reply, MJBDataInfo, stands nowhere).
     */
    public boolean mjbSwitch;
    public int minimum_sum;
    public String chargeProportion;
    public int accountRecycle;
    public int insteadOfUpload;
    public String rechargeBmb;
    public String downloadSW;
    public int userTaskTimes;
    public int upLimit;
    public int notReceivedRecordNum;
    public int experienceTime = -1;
    public String contactInformation;
    public Integer nicknameAuditState;
    public String auditingNickname;
    public Integer avatarAuditState;
    public String auditingAvatar;
    /** The WeChat credentials a WeChat authorization returned (the QQ mini games read them). */
    public String wechatUnionId;
    public String wechatOpenId;
    public String wechatToken;
    public String wechatAccessToken;
    public long wechatAccessTokenExpire;

    /**
     * The cache as one object the callers hold (SystemUserCache.accessor.X): each member reads or
     * writes the same preferences as the static methods above, so both ways see one user.
     */
    public static final Accessor accessor = new Accessor();

    /** The name Java callers of the holder use. */
    public static final Accessor Companion = accessor;

    /** The same holder under the name SecurePaymentActivity uses. */
    public static final Accessor userAccessor = accessor;

    public static final class Accessor {

        private Accessor() {
        }

        public SystemUserCache getSystemUserCache() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache getInstance() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache getCurrent() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache getCurrentUser() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache getUser() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache current() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache currentUser() {
            return SystemUserCache.getSystemUserCache();
        }

        public SystemUserCache readSystemUserInfo() {
            return SystemUserCache.getSystemUserCache();
        }

        /** A guest is a user who has not logged in (or was logged out by clear). */
        public boolean isGuestUser() {
            return !prefs().getBoolean("loginStatus", false);
        }

        /** Logs the user out: id -1 and no token. */
        public void clear() {
            clearSystemUserCache();
        }

        /** The server rejected the cached token: it is marked failed, as HeaderInterceptor does. */
        public void onTokenInvalid() {
            setTokenIsFail(true);
        }

        public void setId(long id) {
            putId(id);
        }

        /** The logged-in user's id (LoginService stores it under this name). */
        public void setSyvimexAaid(long id) {
            putId(id);
        }

        public void setToken(String token) {
            putToken(token);
        }

        /** The token a password login returned. */
        public void setWechatUnionId(String token) {
            putToken(token);
        }

        public void setUsername(String userName) {
            putUsername(userName);
        }

        public void setPassword(String password) {
            putPassword(password);
        }

        /** The new password after a password change. */
        public void setUserAgent(String password) {
            putPassword(password);
        }

        public void setNickname(String nikeName) {
            putNickname(nikeName);
        }

        public void setHeadUrl(String headUrl) {
            putHeadUrl(headUrl);
        }

        public void setSex(String sex) {
            putSex(sex);
        }

        public void setBirthday(String birthday) {
            putBirthday(birthday);
        }

        public void setTel(String tel) {
            putTel(tel);
        }

        public void savePhone(String tel) {
            putTel(tel);
        }

        public void setLoginStatus(boolean loginStatus) {
            putLoginStatus(loginStatus);
        }

        public void setAccountRecycle(int accountRecycle) {
            putAccountRecycle(accountRecycle);
        }

        public void setDiscountPlan(int discountPlan) {
            putDiscountPlan(discountPlan);
        }

        public void updatePoints(int points) {
            putPoints(points);
        }

        public void setRealNameAuthentication(int status) {
            putRealNameAuthentication(status);
        }

        public int getCommonRealNameStatus() {
            return SystemUserCache.getCommonRealNameStatus();
        }

        public void setCommonRealNameStatus(int status) {
            putCommonRealNameStatus(status);
        }

        public void setRealNameStatus(int status) {
            putCommonRealNameStatus(status);
        }

        public int getCommonRealNameType() {
            return SystemUserCache.getCommonRealNameType();
        }

        public void setCommonRealNameType(int type) {
            putCommonRealNameType(type);
        }

        /** 1: verified, 2: verification in progress (the real-name state, commonRealNameStatus). */
        public int getRealNameAuthState() {
            return SystemUserCache.getCommonRealNameStatus();
        }

        public void setRealNameAuthState(int state) {
            putCommonRealNameStatus(state);
        }

        public Integer getRealNameType() {
            return getAuthenticationType();
        }

        public Integer getAuthType() {
            return getAuthenticationType();
        }

        public Integer getCommonAdultStatus() {
            return getAdultStatus();
        }

        public void setCommonAdultStatus(Integer status) {
            putInteger("commonAdultStatus", status);
        }

        public int getUpdUsername() {
            return prefs().getInt("updUsername", 0);
        }

        public void setUpdUsername(int status) {
            putUpdUsername(status);
        }

        public int getExperienceTime() {
            return prefs().getInt("experienceTime", -1);
        }

        public void setExperienceTime(int experienceTime) {
            putInt("experienceTime", experienceTime);
        }

        public int getWechatStatus() {
            return prefs().getInt("wechatStatus", 0);
        }

        public void setWechatStatus(int status) {
            putWeChatStatus(status);
        }

        public void setWechatStatusValue(int status) {
            putWeChatStatus(status);
        }

        public int getQqStatus() {
            return prefs().getInt("qqStatus", 0);
        }

        public void setQqStatus(int status) {
            putQQStatus(status);
        }

        public int getSinaStatus() {
            return prefs().getInt("sinaStatus", 0);
        }

        public void setSinaStatus(int status) {
            putSINAStatus(status);
        }

        public String getContact() {
            return prefs().getString("contact", null);
        }

        public void setContact(String contact) {
            putString("contact", contact);
        }

        public void setContactInformation(String contact) {
            putString("contact", contact);
        }

        public void setEmail(String contact) {
            putString("contact", contact);
        }

        public void setNicknameAuditState(Integer state) {
            putInteger("nicknameAuditState", state);
        }

        public void setAuditingNickname(String nickname) {
            putString("auditingNickname", nickname);
        }

        public void setAvatarAuditState(Integer state) {
            putInteger("avatarAuditState", state);
        }

        public void setAuditingAvatar(String avatar) {
            putString("auditingAvatar", avatar);
        }

        /** The user's own picture, kept as the avatar in audit (what user info shows while avatarAuditState is 0). */
        public void setCustomAvatarUrl(String avatar) {
            putString("auditingAvatar", avatar);
        }

        public void setAuditLimitDays(int days) {
            putInt("auditLimitDays", days);
        }

        /** The device ids the push SDK reported (OAID, VAID, AAID). */
        public void setSexName(String oaid) {
            putString("oaid", oaid);
        }

        public void setSyvimexVaid(String vaid) {
            putString("vaid", vaid);
        }

        public void setSyvimexAaid(String aaid) {
            putString("aaid", aaid);
        }
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public boolean isSign() {
        return sign;
    }

    public String getUsername() {
        return userName;
    }

    public String getNickname() {
        return nikeName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getAvatarUrl() {
        return headUrl;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPhone() {
        return tel;
    }

    public int getPoints() {
        return points;
    }

    /** The login token, which the real-name and WeChat-auth requests send as their token. */
    public String getAccessToken() {
        return token;
    }

    public String getEncryptToken() {
        return token;
    }

    /** The lowest service charge of an account sale (chargeMinAmount / 100). */
    public int getMinimumSum() {
        return minimum_sum;
    }

    /** The sale's screenshot switch (insteadOfUpload): 0, the seller uploads the screenshots; 1, the service does. */
    public int getCommonRealNameType2() {
        return insteadOfUpload;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatToken() {
        return wechatToken;
    }

    public String getWechatAccessToken() {
        return wechatAccessToken;
    }

    private static SharedPreferences prefs() {
        return BmConstants.APPLICATION.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SystemUserCache getSystemUserCache() {
        SharedPreferences sp = prefs();
        SystemUserCache c = new SystemUserCache();
        c.id = c.userId = sp.getLong("id", -1);
        c.token = sp.getString("token", null);
        c.auth = sp.getString("auth", null);
        c.userName = sp.getString("userName", null);
        c.password = sp.getString("password", null);
        c.tel = sp.getString("tel", null);
        c.nikeName = sp.getString("nikeName", null);
        c.headUrl = sp.getString("headUrl", null);
        c.headPortrait = sp.getString("headPortrait", null);
        c.sex = sp.getString("sex", null);
        c.birthday = sp.getString("birthday", null);
        c.loginStatus = sp.getBoolean("loginStatus", false);
        c.realNameAuthentication = sp.getInt("commonRealNameStatus", 0);
        c.commonRealNameStatus = sp.getInt("commonRealNameStatus", 0);
        c.commonRealNameType = sp.getInt("commonRealNameType", 0);
        c.wechatStatus = sp.getInt("wechatStatus", 0);
        c.qqStatus = sp.getInt("qqStatus", 0);
        c.sinaStatus = sp.getInt("sinaStatus", 0);
        c.updUsername = sp.getInt("updUsername", 0);
        c.auditLimitDays = sp.getInt("auditLimitDays", 0);
        c.discountPlan = sp.getInt("discountPlan", 0);
        c.points = sp.getInt("points", 0);
        c.unReadReply = sp.getBoolean("unReadReply", false);
        c.sign = sp.getBoolean("sign", false);
        c.managestatus = sp.getBoolean("managestatus", false);
        c.isShowDialog = sp.getBoolean("isShowDialog", false);
        c.mjbSwitch = sp.getBoolean("mjbSwitch", true);
        c.minimum_sum = sp.getInt("minimum_sum", 0);
        c.chargeProportion = sp.getString("chargeProportion", null);
        c.accountRecycle = sp.getInt("accountRecycle", 0);
        c.insteadOfUpload = sp.getInt("insteadOfUpload", 0);
        c.rechargeBmb = sp.getString("rechargeBmb", null);
        c.downloadSW = sp.getString("downloadSW", null);
        c.userTaskTimes = sp.getInt("userTaskTimes", 0);
        c.upLimit = sp.getInt("upLimit", 0);
        c.notReceivedRecordNum = sp.getInt("notReceivedRecordNum", 0);
        c.experienceTime = sp.getInt("experienceTime", -1);
        c.contactInformation = sp.getString("contact", null);
        c.nicknameAuditState = sp.contains("nicknameAuditState") ? sp.getInt("nicknameAuditState", 0) : null;
        c.auditingNickname = sp.getString("auditingNickname", null);
        c.avatarAuditState = sp.contains("avatarAuditState") ? sp.getInt("avatarAuditState", 0) : null;
        c.auditingAvatar = sp.getString("auditingAvatar", null);
        c.wechatUnionId = sp.getString("wechatUnionId", null);
        c.wechatOpenId = sp.getString("wechatOpenId", null);
        c.wechatToken = sp.getString("wechatToken", null);
        c.wechatAccessToken = sp.getString("wechatAccessToken", null);
        c.wechatAccessTokenExpire = sp.getLong("wechatAccessTokenExpire", 0L);
        return c;
    }

    public static SystemUserCache loadUserCache() {
        return getSystemUserCache();
    }

    public static SystemUserCache getInstance() {
        return getSystemUserCache();
    }

    // The names the Kotlin callers read the cached user under; each is a fresh copy, as getSystemUserCache.

    public static SystemUserCache getUser() {
        return getSystemUserCache();
    }

    public static SystemUserCache getCurrentUser() {
        return getSystemUserCache();
    }

    public static SystemUserCache current() {
        return getSystemUserCache();
    }

    public static SystemUserCache currentUser() {
        return getSystemUserCache();
    }

    public static SystemUserCache getCachedUser() {
        return getSystemUserCache();
    }

    public static SystemUserCache getSystemUserSafe() {
        return getSystemUserCache();
    }

    public static SystemUserCache getCurrentUserCache() {
        return getSystemUserCache();
    }

    public static SystemUserCache getUerInfo() {
        return getSystemUserCache();
    }

    public static SystemUserCache getUserInfo() {
        return getSystemUserCache();
    }

    public static SystemUserCache getUserInfoEntity() {
        return getSystemUserCache();
    }

    public static SystemUserCache getSystemUser() {
        return getSystemUserCache();
    }

    public static SystemUserCache getSystemUserEntity() {
        return getSystemUserCache();
    }

    public static SystemUserCache getSystemUserInfo() {
        return getSystemUserCache();
    }

    public static SystemUserCache getCache() {
        return getSystemUserCache();
    }

    public static SystemUserCache instanceLogin() {
        return getSystemUserCache();
    }

    public static SystemUserCache getExperienceTime() {
        return getSystemUserCache();
    }

    /** A guest has not logged in, or was logged out (clear). */
    public static boolean isGuest() {
        return !prefs().getBoolean("loginStatus", false);
    }

    public static boolean isLoginRequired() {
        return isGuest();
    }

    public static boolean isLoggedOut() {
        return isGuest();
    }

    public static boolean isNotLoggedIn() {
        return isGuest();
    }

    /** A gift is received only by a logged-in user: a guest is restricted. */
    public static boolean isRestricted() {
        return isGuest();
    }

    /** The user passed the real-name check (commonRealNameStatus 1). */
    public static boolean hasRealName() {
        return getCommonRealNameStatus() == 1;
    }

    public static Integer getCommonRealNameState() {
        return getCommonRealNameStatus();
    }

    public static Integer getRealNameType() {
        return getCommonRealNameType();
    }

    public static void clear() {
        clearSystemUserCache();
    }

    public static void clearUserCache() {
        clearSystemUserCache();
    }

    public static void setTokenIsFail(boolean tokenIsFail) {
        putBoolean("tokenIsFail", tokenIsFail);
    }

    public static void putSystemUserCache(SystemUserCache c) {
        prefs().edit()
                .putLong("id", c.id)
                .putString("token", c.token)
                .putString("auth", c.auth)
                .putString("userName", c.userName)
                .putString("password", c.password)
                .putString("tel", c.tel)
                .putString("nikeName", c.nikeName)
                .putString("headUrl", c.headUrl)
                .putString("headPortrait", c.headPortrait)
                .putString("sex", c.sex)
                .putString("birthday", c.birthday)
                .putBoolean("loginStatus", c.loginStatus)
                .putInt("commonRealNameStatus", c.commonRealNameStatus)
                .putInt("commonRealNameType", c.commonRealNameType)
                .putInt("wechatStatus", c.wechatStatus)
                .putInt("qqStatus", c.qqStatus)
                .putInt("sinaStatus", c.sinaStatus)
                .putInt("updUsername", c.updUsername)
                .putInt("discountPlan", c.discountPlan)
                .putInt("points", c.points)
                .putBoolean("unReadReply", c.unReadReply)
                .putBoolean("sign", c.sign)
                .putBoolean("managestatus", c.managestatus)
                .putBoolean("isShowDialog", c.isShowDialog)
                .putBoolean("mjbSwitch", c.mjbSwitch)
                .putInt("minimum_sum", c.minimum_sum)
                .putString("chargeProportion", c.chargeProportion)
                .putInt("accountRecycle", c.accountRecycle)
                .putInt("insteadOfUpload", c.insteadOfUpload)
                .putString("rechargeBmb", c.rechargeBmb)
                .putString("downloadSW", c.downloadSW)
                .putInt("userTaskTimes", c.userTaskTimes)
                .putInt("upLimit", c.upLimit)
                .putInt("notReceivedRecordNum", c.notReceivedRecordNum)
                .putInt("experienceTime", c.experienceTime)
                .putString("contact", c.contactInformation)
                .putString("wechatUnionId", c.wechatUnionId)
                .putString("wechatOpenId", c.wechatOpenId)
                .putString("wechatToken", c.wechatToken)
                .putString("wechatAccessToken", c.wechatAccessToken)
                .putLong("wechatAccessTokenExpire", c.wechatAccessTokenExpire)
                .apply();
    }

    /** Logs the user out: every stored value goes, so id is -1 and the token empty again. */
    public static void clearSystemUserCache() {
        prefs().edit().clear().apply();
    }

    public static void clearManagestatus() {
        putBoolean("managestatus", false);
    }

    public static int getCommonRealNameStatus() {
        return prefs().getInt("commonRealNameStatus", 0);
    }

    public static int getCommonRealNameType() {
        return prefs().getInt("commonRealNameType", 0);
    }

    /** The kind of real-name check to open the real-name page with (its authentication_type). */
    public static Integer getAuthenticationType() {
        return getCommonRealNameType();
    }

    /** The user's adult status from the real-name check (1: adult); 0 until the check has stored one. */
    public static Integer getAdultStatus() {
        return prefs().getInt("commonAdultStatus", 0);
    }

    public static void putId(long id) {
        prefs().edit().putLong("id", id).apply();
    }

    public static void putToken(String token) {
        putString("token", token);
    }

    public static void putUsername(String userName) {
        putString("userName", userName);
    }

    public static void putPassword(String password) {
        putString("password", password);
    }

    public static void putTel(String tel) {
        putString("tel", tel);
    }

    public static void putNickname(String nikeName) {
        putString("nikeName", nikeName);
    }

    public static void putHeadUrl(String headUrl) {
        putString("headUrl", headUrl);
    }

    public static void putSex(String sex) {
        putString("sex", sex);
    }

    public static void putBirthday(String birthday) {
        putString("birthday", birthday);
    }

    public static void putLoginStatus(boolean loginStatus) {
        putBoolean("loginStatus", loginStatus);
    }

    /** The user's real-name state (0 none, 1 verified, 2 in review, 3 refused): one value with commonRealNameStatus. */
    public static void putRealNameAuthentication(int status) {
        putInt("commonRealNameStatus", status);
    }

    public static void putCommonRealNameStatus(int status) {
        putInt("commonRealNameStatus", status);
    }

    public static void putCommonRealNameType(int type) {
        putInt("commonRealNameType", type);
    }

    public static void putWeChatStatus(int status) {
        putInt("wechatStatus", status);
    }

    public static void putQQStatus(int status) {
        putInt("qqStatus", status);
    }

    public static void putSINAStatus(int status) {
        putInt("sinaStatus", status);
    }

    public static void putUpdUsername(int status) {
        putInt("updUsername", status);
    }

    public static void putDiscountPlan(int discountPlan) {
        putInt("discountPlan", discountPlan);
    }

    public static void putPoints(int points) {
        putInt("points", points);
    }

    public static void putUnReadReply(boolean unReadReply) {
        putBoolean("unReadReply", unReadReply);
    }

    public static void putSignStatus(boolean sign) {
        putBoolean("sign", sign);
    }

    public static void putManageSattus(boolean managestatus) {
        putBoolean("managestatus", managestatus);
    }

    public static void putIsShowDialog(boolean isShowDialog) {
        putBoolean("isShowDialog", isShowDialog);
    }

    public static void putMinimum_sum(int minimumSum) {
        putInt("minimum_sum", minimumSum);
    }

    public static void putChargeProportion(String chargeProportion) {
        putString("chargeProportion", chargeProportion);
    }

    public static void putAccountRecycle(int accountRecycle) {
        putInt("accountRecycle", accountRecycle);
    }

    public static void putInsteadOfUpload(int insteadOfUpload) {
        putInt("insteadOfUpload", insteadOfUpload);
    }

    public static void putRechargeBmb(String rechargeBmb) {
        putString("rechargeBmb", rechargeBmb);
    }

    public static void putDownloadSW(String downloadSW) {
        putString("downloadSW", downloadSW);
    }

    public static void putUserTaskTimes(int userTaskTimes) {
        putInt("userTaskTimes", userTaskTimes);
    }

    public static void putNotReceivedRecordNum(int num) {
        putInt("notReceivedRecordNum", num);
    }

    // The setters the Kotlin callers write the user with, each storing what its caller hands it.

    public static void setToken(String token) {
        putToken(token);
    }

    /** The token a user-name registration returned (RegisterByUserNameActivity.saveUserToken). */
    public static void setWechatUnionId(String token) {
        putToken(token);
    }

    /** The new user's id. */
    public static void setWechatAccessTokenExpire(long id) {
        putId(id);
    }

    public static void setUserNickName(String userName) {
        putUsername(userName);
    }

    public static void setUserNickNameStatus(int status) {
        putUpdUsername(status);
    }

    public static void setUserPassword(String password) {
        putPassword(password);
    }

    public static void setUserBir(String birthday) {
        putBirthday(birthday);
    }

    public static void setNickname(String nikeName) {
        putNickname(nikeName);
    }

    public static void setSex(String sex) {
        putSex(sex);
    }

    public static void setUserPhone(String tel) {
        putTel(tel);
    }

    public static void setIconUrl(String headUrl) {
        putHeadUrl(headUrl);
    }

    public static void setLoginState(boolean loginStatus) {
        putLoginStatus(loginStatus);
    }

    public static void setVipPrivilege(int discountPlan) {
        putDiscountPlan(discountPlan);
    }

    public static void setWechatStatus(int status) {
        putWeChatStatus(status);
    }

    /** A WeChat authorization in the web page succeeded. */
    public static void setWechatAuthState(int status) {
        putWeChatStatus(status);
    }

    public static void updateWechatAuth(int status) {
        putWeChatStatus(status);
    }

    public static void setQqStatus(int status) {
        putQQStatus(status);
    }

    public static void setWeiboStatus(int status) {
        putSINAStatus(status);
    }

    public static void setRealNameStatus(int status) {
        putRealNameAuthentication(status);
    }

    /** A real-name authentication in the web page succeeded. */
    public static void setAuthState(int status) {
        putRealNameAuthentication(status);
    }

    public static void updateAuthentication(int status) {
        putRealNameAuthentication(status);
    }

    /** The user's contact (what the contact and report forms show). */
    public static void setOurCustomerService(String contact) {
        putString("contact", contact);
    }

    public static void updateContactInformation(String contact) {
        putString("contact", contact);
    }

    public static void setHeadPortrait(String contact) {
        putString("contact", contact);
    }

    public static void setUserNicknameAuditState(Integer state) {
        putInteger("nicknameAuditState", state);
    }

    public static void setAuditingNickname(String nickname) {
        putString("auditingNickname", nickname);
    }

    public static void setAvatarAuditState(Integer state) {
        putInteger("avatarAuditState", state);
    }

    public static void setAuditingAvatar(String avatar) {
        putString("auditingAvatar", avatar);
    }

    public static void setLimitDays(int days) {
        putInt("auditLimitDays", days);
    }

    public static void updatePoints(int points) {
        putPoints(points);
    }

    public static void updateAmount(int amount) {
        putPoints(amount);
    }

    public static void setUpLimit(int upLimit) {
        putInt("upLimit", upLimit);
    }

    /** Unread messages: the red point on the mine tab. */
    public static void setMessageRedPoint(boolean unread) {
        putUnReadReply(unread);
    }

    /** The sign flag HomeRecommendFragment sets from today's sign info (read back as isSign). */
    public static void setSignReminder(boolean sign) {
        putSignStatus(sign);
    }

    /** The account-sale settings (initparameter): the lowest charge (chargeMinAmount / 100). */
    public static void setNotReceivedRecordNum(int minimumSum) {
        putMinimum_sum(minimumSum);
    }

    public static void setEmail(String chargeProportion) {
        putChargeProportion(chargeProportion);
    }

    public static void setAccountRecycle(int accountRecycle) {
        putAccountRecycle(accountRecycle);
    }

    public static void setMoney(int insteadOfUpload) {
        putInsteadOfUpload(insteadOfUpload);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** A null value removes the key, so a read falls back to its default. */
    private static void putInteger(String key, Integer value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            putInt(key, value);
        }
    }
}
