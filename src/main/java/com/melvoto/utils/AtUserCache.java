package com.melvoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellanix.basecommonlib.BmConstants;

/**
 * The trading screens' own copy of the signed-in user, written beside SystemUserCache when the
 * user signs in and cleared when they sign out.
 */
public class AtUserCache {
    private static final String PREFS = "at_user_cache";

    public long id = -1;
    public String token;
    public String userName;
    public String tel;
    public String nikeName;
    public String headUrl;
    public boolean loginStatus;

    private static SharedPreferences prefs() {
        return BmConstants.APPLICATION.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AtUserCache getSystemUserCache() {
        SharedPreferences sp = prefs();
        AtUserCache c = new AtUserCache();
        c.id = sp.getLong("id", -1);
        c.token = sp.getString("token", null);
        c.userName = sp.getString("userName", null);
        c.tel = sp.getString("tel", null);
        c.nikeName = sp.getString("nikeName", null);
        c.headUrl = sp.getString("headUrl", null);
        c.loginStatus = sp.getBoolean("loginStatus", false);
        return c;
    }

    public static void clearSystemUserCache() {
        prefs().edit().clear().apply();
    }

    public static void putId(long id) {
        prefs().edit().putLong("id", id).apply();
    }

    public static void putToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static void putUsername(String userName) {
        prefs().edit().putString("userName", userName).apply();
    }

    public static void putTel(String tel) {
        prefs().edit().putString("tel", tel).apply();
    }

    public static void putNickname(String nikeName) {
        prefs().edit().putString("nikeName", nikeName).apply();
    }

    public static void putHeadUrl(String headUrl) {
        prefs().edit().putString("headUrl", headUrl).apply();
    }

    public static void putLoginStatus(boolean loginStatus) {
        prefs().edit().putBoolean("loginStatus", loginStatus).apply();
    }
}
