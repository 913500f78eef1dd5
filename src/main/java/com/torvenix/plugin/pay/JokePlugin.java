package com.torvenix.plugin.pay;

import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.plugin.pay.b.AppConfig;
import com.torvenix.plugin.pay.utils.ResourceUtils;

/**
 * The pay plugin's state: its context and environment, the order being paid (its number and the
 * identification the result query sends), and the outcome of the last payment.
 */
public class JokePlugin {

    public static final String TAG = "JokePlugin";

    public static boolean isShowLog = false;
    /** Set when an H5 page handed the payment to the Alipay app. */
    public static boolean isAliH5 = false;
    public static String JokeOrderNo = "";
    public static String Identification = "";

    private static Context mContext;

    /** Keeps the application context, reads the plugin's resources from the host app and sets the environment. */
    public static void init(Context context, int environment) {
        mContext = context.getApplicationContext();
        ResourceUtils.setPackageName(context.getPackageName());
        AppConfig.setEnvironment(environment);
    }

    public static Context getmContext() {
        return mContext;
    }

    /** The signed-in user's token, sent as the Authorization header of the plugin's requests. */
    public static String getToken() {
        return SystemUserCache.getSystemUserCache().token;
    }

    public static void onPaySucc() {
        log("支付成功 " + JokeOrderNo);
        JokeOrderNo = "";
    }

    public static void onPayFailure(int code, String msg) {
        log("支付失败 " + code + " " + msg + " " + JokeOrderNo);
        JokeOrderNo = "";
    }

    public static void onPayCancel() {
        log("支付取消 " + JokeOrderNo);
        JokeOrderNo = "";
    }

    private static void log(String s) {
        if (isShowLog) {
            Log.i(TAG, s);
        }
    }
}
