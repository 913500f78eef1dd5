/*
 * Static helpers for the feed screens: an uppercase MD5 hex digest, screen size, notch and density
 * checks read through BraroRiaApplication.applicationContext (which must be set before they are
 * called), a digit-only test, and display text for play durations and counts.
 */
package app.braroria.feed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torvenix.braroria.BraroRiaApplication;

import java.security.MessageDigest;

public class AppUtils {

    /**
     * MD5加密
     * @param str 待加密的字符串
     */
    public static String md5Hex(String str) {
        // Each digest byte gives two hex characters, high nibble first, so a result is always 32
        // characters long; any failure, a null str included, is caught and yields an empty string.
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes("utf-8"));
            char[] code = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                sb.append(code[(digest[i] >> 4) & 0xF]);
                sb.append(code[digest[i] & 0xF]);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

     /**
    * 获取屏幕高度
    */
     public static int getScreenHeight() {
         WindowManager wm = (WindowManager) BraroRiaApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
         return wm.getDefaultDisplay().getHeight();
    }

     /**
     * 获取屏幕宽度
   */
    public static int getScreenWidth() {
         WindowManager wm = (WindowManager) BraroRiaApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
         return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Whether the screen has a notch: its status bar is taller than the 24dp of a plain one.
     */
    public static boolean hasNotch() {
        android.content.res.Resources res = BraroRiaApplication.applicationContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Both sides are in pixels: at density 3.0 the threshold is 72px, so a 96px status bar
        // counts as a notch; when the framework dimension is not found the result is false.
        return id > 0 && res.getDimensionPixelSize(id) > 24 * res.getDisplayMetrics().density;
    }

    /**
     * 判断字符串是不是全为数字
     */
    public static boolean isDigits(String value) {
        // An empty string returns true, since no character is ever tested.
        int length = value.length();
        while (--length >= 0) {
            if (!Character.isDigit(value.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化播放时长文本
     */
    public static String formatDuration(long duration){
        if (duration < 0) {
            return "00:00";
        }
        // Minutes are not wrapped into hours: 3725000 ms gives 3725 s, 62 minutes and 5 seconds,
        // printed as "62:05".
        int second = (int) (duration / 1000);
        int minute = second / 60;
        int sec = second % 60;
        int hour = minute;
        String minStr = String.valueOf(hour);
        String secStr = String.valueOf(sec);
        if (hour < 10) {
            minStr = "0" + minStr;
        }
        if (sec < 10) {
            secStr = "0" + secStr;
        }
        return minStr + ":" + secStr;
    }

    public static boolean isDensityInteger() {
        WindowManager windowManager = (WindowManager) BraroRiaApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // True for densities such as 2.0, false for 2.75.
        return displayMetrics.density == (int) displayMetrics.density;
    }

    /**
     * 数值超过1万，格式化一位小数+‘万’,如12561 ——》1.3w
     */
    public static String formatCount(float digit){
        // Below 10000 the value is truncated, not rounded (9999.9 prints "9999"); above it, 12561
        // becomes 1.2561 and prints "1.3w", using the default locale's decimal sign.
        if(digit < 10000){
            return String.valueOf((int)digit);
        }
        float f = (digit)/10000.0f;
        return String.format("%.1f", Double.valueOf(f))+"w";
    }
}
