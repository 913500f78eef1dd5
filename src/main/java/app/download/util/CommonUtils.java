/*
 * Mixed helpers: random codes, conversion between bitmaps and bytes, HTML to Spanned, and lenient
 * parsing of strings into numbers and booleans. The parsers return the default on null, blank or
 * malformed input. The constructor is private, so instance methods are reached through the
 * INSTANCE singleton, while a few helpers are static. The Intrinsics checks throw when a @NotNull
 * argument or result is null.
 */
package app.download.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonUtils {

    /**
     * 随机生成的6位数
     */
    @NotNull
    public static String generateRandomCode() {
        // The result is always "bm" followed by six digits, eight characters in all, e.g.
        // "bm042917". SecureRandom.nextInt(10) picks each digit from 0 to 9.
        StringBuffer code = new StringBuffer("bm");
        Random random = new SecureRandom();
        for (int i = 1; i <= 6; i++) {
            //每次生成一个0-9的随机数，拼接在code上
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /**
     * 随机生成的6位数
     */
    @JvmName(name = "getRandomPassword1")
    @NotNull
    public final String generateRandomPassword() {
        // Builds the same "bm" plus six-digit form as generateRandomCode, but as an instance
        // method reached through INSTANCE.
        StringBuffer code = new StringBuffer("bm");
        Random random = new SecureRandom();
        for (int i = 1; i <= 6; i++) {
            //每次生成一个0-9的随机数，拼接在code上
            code.append(random.nextInt(10));
        }
        return code.toString();
    }


    /**
     * The single instance used to call the non-static helpers.
     */
    @NotNull
    public static final CommonUtils INSTANCE = new CommonUtils();

    private CommonUtils() {
    }

    // Convert a Bitmap to byte array
    @NotNull
    public final byte[] bitmapToBytes(@NotNull Bitmap bm) {
        Intrinsics.checkNotNullParameter(bm, "bm");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored and the bytes hold the full
        // image.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        Intrinsics.checkNotNullExpressionValue(b, "baos.toByteArray()");
        return b;
    }

    /**
     * byte[]转Bitmap
     */
    @Nullable
    public final Bitmap bytesToBitmap(@NotNull byte[] b) {
        Intrinsics.checkNotNullParameter(b, "b");
        // An empty array returns null without decoding; decodeByteArray also returns null when the
        // bytes are not a decodable image.
        return b.length != 0 ? BitmapFactory.decodeByteArray(b, 0, b.length) : null;
    }

    /**
     * html 转为 Spanned
     * (static: Kotlin callers call it on the class, Java callers through INSTANCE)
     */
    @Nullable
    public static Spanned htmlToSpanned(@Nullable String html) {
        //版本高于24使用不同的函数
        if (TextUtils.isEmpty(html)) return null;
        // On API 24 and up the legacy mode keeps the older single-argument behaviour. Null or
        // empty input has already returned null above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        else {
            //noinspection deprecation
            return Html.fromHtml(html);
        }
    }


    /**
     * 获取指定范围内的随机数 例如[100,200]
     */
    public final String randomIntString(int min, int max) {
        Random rand = new Random();
        // nextInt(max) draws from 0 to max-1, then the remainder by the range size is shifted by
        // min. For example, with min 100 and max 200, a draw of 150 gives 150 % 101 + 100 = 249 %
        // ... no: 49 + 100 = 149. max must be positive, or nextInt throws
        // IllegalArgumentException.
        int randomNum = rand.nextInt(max) % (max - min + 1) + min;
        return String.valueOf(randomNum);
    }


    @JvmStatic
    public static final int parseIntOrDefault(@Nullable String value,
                                             final int defaultValue) {
        if (value == null) return defaultValue;
        String trimmed = value.trim();
        if (Intrinsics.areEqual("", trimmed)) return defaultValue;
        Integer result;
        try {
            // The untrimmed value is parsed, so " 5" fails here and falls through to the Double
            // path. Double.valueOf ignores surrounding whitespace, so that input still yields 5.
            result = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            int fallback = defaultValue;
            try {
                // The cast truncates toward zero and clamps out-of-range values. For example,
                // "3.9" becomes 3, "-2.5" becomes -2, "1e10" becomes Integer.MAX_VALUE and "NaN"
                // becomes 0. Text that Double cannot read keeps the default.
                fallback = (int) Double.valueOf(value).doubleValue();
            } catch (NumberFormatException ignored) {
                ;
            }
            result = fallback;
        }
        return result;
    }


    @JvmStatic
    public static final long parseLongOrDefault(@Nullable String value,
                                               final long defaultValue) {
        if (value == null) return defaultValue;
        String trimmed = value.trim();
        if (Intrinsics.areEqual("", trimmed)) return defaultValue;
        Long result;
        try {
            // Same flow as parseIntOrDefault: a plain long first, then a truncating cast from
            // double, then the default. For example, "7.8" gives 7.
            result = java.lang.Long.valueOf(value);
        } catch (NumberFormatException e) {
            long fallback = defaultValue;
            try {
                fallback = (long) Double.valueOf(value).doubleValue();
            } catch (NumberFormatException ignored) {
                ;
            }
            result = fallback;
        }
        return result;
    }

    /**
     * 慎用，会返回NaN
     */
    public final double parseDoubleOrDefault(@Nullable String value, final double defaultValue) {
        if (value == null) return defaultValue;
        String trimmed = value.trim();
        if (Intrinsics.areEqual("", trimmed)) return defaultValue;
        Double result = null;
        try {
            // Double.parseDouble also accepts "Infinity" and ignores surrounding whitespace. Only
            // unreadable text falls back to the default.
            result = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            ;
        }
        result = result != null ? result : defaultValue;
        return result;
    }

    public final float parseFloatOrDefault(@Nullable String value, final float defaultValue) {
        if (value == null) return defaultValue;
        String trimmed = value.trim();
        if (Intrinsics.areEqual("", trimmed)) return defaultValue;
        Float result = null;
        try {
            // Values beyond the float range become Infinity rather than the default, e.g. "1e40".
            result = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            ;
        }
        result = result != null ? result : defaultValue;
        return result;
    }

    public final boolean parseBooleanOrDefault(@Nullable String value, final boolean defaultValue) {
        if (value == null) return defaultValue;
        String trimmed = value.trim();
        if (Intrinsics.areEqual("", trimmed)) return defaultValue;
        Boolean results = defaultValue;
        try {
            // Only "true" or "false", in any letter case, change the result. "yes", "1" and a
            // padded " true" keep the default, because the untrimmed value is compared.
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                results = Boolean.valueOf(value);
            }
        } catch (NumberFormatException e) {

        }
        return results;
    }
}
