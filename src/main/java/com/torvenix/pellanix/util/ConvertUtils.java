/*
 * Static helpers for readable byte sizes, one-decimal formatting, dp/sp/px conversion, an
 * unchecked generic cast and lenient string-to-number parsing that yields 0 on bad input.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.res.Resources;

import java.text.DecimalFormat;

public class ConvertUtils {
    /**
     * Divides by 1024 at most three times, moving up a unit only when the value is strictly above
     * 1024. So 1536 gives "1.5KB", exactly 1024 stays "1024.0B", and 3221225472 gives "3.0G".
     */
    public static String ByteToBig(long size) {
        long kb = 1024;// 定义KB的计算常量

        double result = size;
        String unit = "B";
        if (size > kb) {
            result = (double) size / kb;
            unit = "KB";
        }
        if (result > kb) {
            result = result / kb;
            unit = "M";
        }
        if (result > kb) {
            result = result / kb;
            unit = "G";
        }
        // 保留1位小数
        result = Math.round(result * 10) / 10.0;
        return result + unit;
    }

    /**
     * 显示保留一位小数
     */
    public static String continueToHaveOneBit(double d) {
        // The "#.0" pattern always shows one decimal but drops a leading zero: 3 gives "3.0" and
        // 0.5 gives ".5".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return decimalFormat.format(d);
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28px at density 2.75 is about 10.2, which
        // becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 转换类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T convertObject(Object object) {
        if (object == null) {
            return null;
        }
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) object;
    }

    /**
     * 字符串转换int
     */
    public static int parseStringToInt(String str) {
        // Both null and malformed text make parseInt throw NumberFormatException, so inputs like
        // "12a" and null both return 0.
        int value = 0;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 字符串转换long
     */
    public static long parseStringToLong(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    //数字单位换算，换算结果未使用，返回原始数字
    public static String numToString(long count) {
        String str = count + "";
        double result = count;
        String unit = null;
        if (count > 10000) {
            result = (double) count / 10000;
            unit = "\ufffd\ufffd";
            if (result > 1000) {
                result = result / 10000;
                unit = "\ufffd\ufffd";
            }
        }
        // The scaled result and unit are computed but never used. The method always returns count
        // unchanged as text.
        result = Math.round(result * 10) / 10.0;
        return str;
    }
}
