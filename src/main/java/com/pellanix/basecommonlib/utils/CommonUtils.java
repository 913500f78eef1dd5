/*
 * Static helpers that turn strings into numbers or booleans with a caller-supplied fallback,
 * convert bitmaps to and from PNG bytes, build a short random password and parse HTML into styled
 * text across API levels. The string parsers share one pattern: null or blank input returns the
 * default at once; otherwise a parse is tried and the default kept if it throws.
 */
package com.pellanix.basecommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

/**
 * 常用工具类
 */
public class CommonUtils {

    /**
     * String 转换为 int
     */
    public static int getStringToInt(String str, int defaultInt) {
        int result = defaultInt;
        if (str == null || "".equals(str.trim())) {
            return result;
        }
        try {
            result = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            try {
                // Integer.valueOf rejects decimals such as "3.7", so this second attempt parses a
                // double and casts, truncating toward zero: "3.7" gives 3 and "-3.7" gives -3.
                // Out-of-range values clamp to Integer.MAX_VALUE or MIN_VALUE, and "NaN" becomes
                // 0. The blank check trims but Integer.valueOf does not, so " 5" fails there;
                // Double.valueOf accepts the surrounding whitespace and still yields 5.
                double tempDouble = Double.valueOf(str);
                result = (int) tempDouble;
            } catch (NumberFormatException e1) {
                return result;
            }
        }
        return result;
    }

    /**
     * String 转换为 long
     */
    public static long getStringToLong(String str, long defaultInt) {
        long result = defaultInt;
        if (str == null || "".equals(str.trim())) {
            return result;
        }
        try {
            result = Long.valueOf(str);
        } catch (NumberFormatException e) {
            try {
                double tempDouble = Double.valueOf(str);
                // The double is cast to long, truncating toward zero; values beyond the long range
                // are clamped to Long.MAX_VALUE or MIN_VALUE.
                result = (long) tempDouble;
            } catch (NumberFormatException e1) {
                return result;
            }
        }
        return result;
    }

    /**
     * String 转换为 double
     */
    public static double getStringToDouble(String str, double cDefaultDouble) {
        double result = cDefaultDouble;
        if (str == null || "".equals(str.trim())) {
            return result;
        }
        try {
            result = Double.parseDouble(str);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * String 转换为 float
     */
    public static float getStringToFloat(String str, float defaultFloat) {
        float result = defaultFloat;
        if (str == null || "".equals(str.trim())) {
            return result;
        }
        try {
            result = Float.parseFloat(str);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * String 转换为 boolean
     */
    public static boolean getStringToBoolean(String str, boolean defaultBoolean) {
        boolean result = defaultBoolean;
        if (str == null || "".equals(str.trim())) {
            return result;
        }
        try {
            // Boolean.valueOf never throws. It gives true only for "true" in any letter case and
            // false for every other non-blank string, so the default survives only null or blank
            // input.
            result = Boolean.valueOf(str);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    public static Bitmap Bytes2Bitmap(byte[] b) {
        // An empty array gives null without decoding, and decodeByteArray also returns null when
        // the bytes are not a decodable image.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * The result is "bm" followed by six digits, each drawn from 0 to 9, for example "bm048213",
     * so it is always eight characters.
     */
    public static String getRandomPassword() {
        StringBuffer sb = new StringBuffer("bm");
        Random random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            int now = random.nextInt(10);
            sb.append(now);
        }
        return sb.toString();
    }

    public static Spanned fromHtml(String source) {
        if (!TextUtils.isEmpty(source)) {
            // The flags overload exists from API 24. FROM_HTML_MODE_LEGACY keeps the parsing of
            // the older single-argument call, which is used below that level. Null or empty source
            // returns null instead of an empty Spanned.
            if (Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(source);
            }
        } else {
            return null;
        }
    }
}
