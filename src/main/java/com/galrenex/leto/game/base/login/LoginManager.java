package com.galrenex.leto.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.google.gson.Gson;

import java.util.Random;

/**
 * The game user of this device. A signed-in user is the login the SDK saved; before any login the
 * user is a temporary account, keyed by a generated mgc mobile that stays the same on this device.
 */
public class LoginManager {
    private static final String PREFS = "leto_login";
    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_MGC_MOBILE = "mgc_mobile";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, LoginResultBean info) {
        prefs(context).edit().putString(KEY_LOGIN, info == null ? "" : new Gson().toJson(info)).apply();
    }

    /** The saved login, or null before any. */
    public static LoginResultBean getUserLoginInfo(Context context) {
        String json = prefs(context).getString(KEY_LOGIN, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginResultBean.class);
    }

    public static boolean isSignedIn(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info != null && !TextUtils.isEmpty(info.getMem_id());
    }

    public static String getMemId(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.getMem_id() == null ? "" : info.getMem_id();
    }

    public static String getMobile(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.getMobile() == null ? "" : info.getMobile();
    }

    public static int getRealNameStatus(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null ? 0 : info.getRealname_status();
    }

    /** The user the game servers know: the login's mobile, else this device's temporary one. */
    public static String getUserId(Context context) {
        String mobile = getMobile(context);
        return TextUtils.isEmpty(mobile) ? generateMgcMobile(context) : mobile;
    }

    /** This device's temporary mobile (an 11-digit number), made once and kept. */
    public static String generateMgcMobile(Context context) {
        SharedPreferences sp = prefs(context);
        String mobile = sp.getString(KEY_MGC_MOBILE, "");
        if (TextUtils.isEmpty(mobile)) {
            Random random = new Random();
            StringBuilder sb = new StringBuilder("1");
            for (int i = 0; i < 10; i++) {
                sb.append(random.nextInt(10));
            }
            mobile = sb.toString();
            sp.edit().putString(KEY_MGC_MOBILE, mobile).apply();
        }
        return mobile;
    }
}
