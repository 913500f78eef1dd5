package com.valretix.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

/**
 * Device facts the config request carries.
 */
public class SystemUtil {
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    /** {width, height} in pixels. */
    public static int[] getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static int getNetworkType(Context context) {
        return ContextUtil.getNetworkTypeInt(context);
    }

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 1 portrait, 2 landscape. */
    public static int getScreenDirection(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    /** The screen diagonal in inches. */
    public static double getPhysicalScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double w = metrics.widthPixels / (double) metrics.xdpi;
        double h = metrics.heightPixels / (double) metrics.ydpi;
        return Math.round(Math.sqrt(w * w + h * h) * 10) / 10.0;
    }
}
