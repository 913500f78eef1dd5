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
    public int discountPlan;
    public int points;
    public boolean unReadReply;
    public boolean sign;
    public boolean managestatus;
    public boolean isShowDialog;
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

    /**
     * The cache as one object the callers hold (SystemUserCache.accessor.X): each member reads or
     * writes the same preferences as the static methods above, so both ways see one user.
     */
    public static final Accessor accessor = new Accessor();

    /** The name Java callers of the holder use. */
    public static final Accessor Companion = accessor;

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

        /** 1: verified, 2: verification in progress (the real-name type). */
        public int getRealNameAuthState() {
            return SystemUserCache.getCommonRealNameType();
        }

        public void setRealNameAuthState(int state) {
            putCommonRealNameType(state);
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

        public void setCustomAvatarUrl(String avatar) {
            putString("customAvatarUrl", avatar);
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
        c.realNameAuthentication = sp.getInt("realNameAuthentication", 0);
        c.commonRealNameStatus = sp.getInt("commonRealNameStatus", 0);
        c.commonRealNameType = sp.getInt("commonRealNameType", 0);
        c.wechatStatus = sp.getInt("wechatStatus", 0);
        c.qqStatus = sp.getInt("qqStatus", 0);
        c.sinaStatus = sp.getInt("sinaStatus", 0);
        c.updUsername = sp.getInt("updUsername", 0);
        c.discountPlan = sp.getInt("discountPlan", 0);
        c.points = sp.getInt("points", 0);
        c.unReadReply = sp.getBoolean("unReadReply", false);
        c.sign = sp.getBoolean("sign", false);
        c.managestatus = sp.getBoolean("managestatus", false);
        c.isShowDialog = sp.getBoolean("isShowDialog", false);
        c.mjbSwitch = sp.getBoolean("mjbSwitch", false);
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
        return c;
    }

    public static SystemUserCache loadUserCache() {
        return getSystemUserCache();
    }

    public static SystemUserCache getInstance() {
        return getSystemUserCache();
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
                .putInt("realNameAuthentication", c.realNameAuthentication)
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

    public static void putRealNameAuthentication(int status) {
        putInt("realNameAuthentication", status);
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
