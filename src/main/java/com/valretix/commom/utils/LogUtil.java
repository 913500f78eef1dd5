/*
 * A static logging wrapper over android.util.Log that prints only while sIsDebug is true. When the
 * class loads, its static block looks for marker files in external storage and flips debug and
 * developer flags in ValretixAdsConfig. Every level method, with or without a tag, goes through
 * printLevelLog. That method splits long messages before printLog maps the numeric priority to a
 * Log call.
 */
package com.valretix.commom.utils;

import android.os.Environment;
import android.util.Log;

import com.valretix.commom.config.ValretixAdsConfig;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

    public static final String TAG = "ValreTixAdSDK";

    /**
     * This flag gates v, d, i, w and e. printLevelLog and printLog are public and print regardless
     * of it.
     */
    public static boolean sIsDebug = false;

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    public LogUtil() {
        throw new UnsupportedOperationException("LogUtil be instantiated");
    }

    static {
        // 激活触发机制，debug模式的配置。
        File file = null;
        try {
            // A marker file in external storage root turns on debug logging and
            // ValretixAdsConfig.DEBUG_MODE when this class loads. Its later removal has no effect
            // until the process restarts.
            file = new File(Environment.getExternalStorageDirectory(), "mobgiaddebug.txt");
            if (file.exists()) {
                ValretixAdsConfig.DEBUG_MODE = true;
                setDebug(true);
            }
        } catch (Exception e) {
            Log.d("ValretixAds", "Failed to open valretix ads log.");
        }

        // 如果检测到SDCard内有一个mobgiaddev2.txt的文件，将开启开发者模式。
        try {
            // This second marker only sets DEV_MODE_2. It does not turn on logging.
            file = new File(Environment.getExternalStorageDirectory(), "mobgiaddev2.txt");
            if (file.exists()) {
                ValretixAdsConfig.DEV_MODE_2 = true;
            }
        } catch (Exception e) {
            Log.d("ValretixAds", "Failed to open developer tool.");
        }
    }

    public static void setDebug(boolean isDebug){
        LogUtil.sIsDebug = isDebug;
    }

    public static void v(String msg){
        v(TAG, msg);
    }

    public static void v(String tag, String msg){
        if (sIsDebug) {
            printLevelLog(1, tag, msg);
        }
    }

    public static void d(String msg){
        d(TAG, msg);
    }

    public static void d(String tag, String msg){
        if (sIsDebug) {
            printLevelLog(3, tag, msg);
        }
    }

    public static void i(String msg){
        i(TAG, msg);
    }

    public static void i(String tag, String msg){
        if (sIsDebug) {
            printLevelLog(2, tag, msg);
        }
    }

    public static void w(String msg){
        w(TAG, msg);
    }

    public static void w(String tag, String msg){
        if (sIsDebug) {
            printLevelLog(4, tag, msg);
        }
    }

    public static void e(String msg){
        e(TAG, msg);
    }

    public static void e(String tag, String msg){
        if (sIsDebug) {
            printLevelLog(5, tag, msg);
        }
    }

    /**
     * Messages over 4000 characters are printed in 4000-character pieces, each tagged with a
     * 1-based index. For example, 9000 characters print as tag[1] with 0–3999, tag[2] with
     * 4000–7999, and tag[3] with 8000–8999. A message of exactly 4000 prints once without an
     * index. msg must be non-null because its length is read first.
     */
    public static void printLevelLog(final int priority, final String initialTag, final String initialMsg){
        String msg = initialMsg;
        if (msg.length() > 4000) {
            int i = 1;
            for (int index = 0; index < msg.length(); index += 4000) {
                if (index + 4000 < msg.length()) {
                    printLog(priority, initialTag + "[" + i++ + "]", msg.substring(index, index + 4000));
                } else {
                    printLog(priority, initialTag + "[" + i++ + "]", msg.substring(index));
                }
            }
        } else {
            printLog(priority, initialTag, msg);
        }
    }

    // 级别：1 verbose，2 info，3 debug，4 warn，5 error
    public static void printLog(final int priority, final String tag, final String msg){
        switch (priority) {
            case 2:
                Log.i(tag, msg);
                break;
            case 3:
                Log.d(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 1:
                Log.v(tag, msg);
                break;
        }
    }

    /**
     * Renders the throwable's full printed stack trace into a String by writing it through a
     * PrintWriter into a StringWriter.
     */
    public static String getStackTrace(Throwable throwable) {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

}
