/*
 * Turns doubles and cent amounts (a Long divided by 100) into decimal strings through
 * DecimalFormat patterns, and parses a decimal price string back into whole cents. The cent
 * helpers return the pattern text itself ("0.0" or "0.00") when given null.
 */
package accounttransaction.home.util;

import java.text.DecimalFormat;

public class NumberFormats {
    public static final String twoDecimalPattern = "0.00";
    /**
     * 1位小数点
     */
    public static final String oneDecimalPattern = "0.0";
    
    public static final String dotPattern = "\\.";
    
    public static String formatTwoDecimals(double num) {
        return NumberFormats.formatWithPattern(num, twoDecimalPattern);
    }
    
    public static String formatFloor(double num) {
        // Flooring first stops the "0" pattern from rounding: 2.7 gives "2" rather than "3".
        return NumberFormats.formatWithPattern(Math.floor(num), "0");
    }
    
    public static String formatOneDecimal(double num) {
        return NumberFormats.formatWithPattern(num, oneDecimalPattern);
    }
    
    public static String formatCentsOneDecimal(Long cents) {
        if (cents == null) {
            return oneDecimalPattern;
        }
        // For example, 1234 cents becomes 12.34, which is shown as "12.3".
        return NumberFormats.formatOneDecimal(cents.doubleValue() / 100);
    }
    
    public static String formatCentsTwoDecimals(Long cents) {
        if (cents == null) {
            return twoDecimalPattern;
        }
        return NumberFormats.formatTwoDecimals(cents.doubleValue() / 100);
    }
    
    public static String formatCentsFloor(Long cents) {
        if (cents == null) {
            return twoDecimalPattern;
        }
        return NumberFormats.formatFloor(cents.doubleValue() / 100);
    }
    
    public static String formatWithPattern(double num, String pattern) {
        // A new DecimalFormat is built on every call and uses the default locale's symbols.
        return new DecimalFormat(pattern).format(num);
    }
    
    
    /**
     * 将数字字符串解析为分
     *
     */
    public static long parseCents(String price) {
        if (isBlank(price)) {
            return 0;
        }
        // The dot is escaped because split takes a regex. "12.345" gives ["12","345"], so cents
        // starts at 1200, the fraction is cut to "34", and the result is 1234. ".5" gives an empty
        // first part, so the result is 0 + 50 = 50. "12." splits to one element, because trailing
        // empty strings are dropped, so the result is 1200.
        String[] arr = price.split(dotPattern);
        long cents = (arr[0].isEmpty() ? 0 : Long.parseLong(arr[0])) * 100;
        if (arr.length == 1) {
            return cents;
        } else {
            String part = arr[1];
            if (part.length() == 1) {
                // A single fraction digit means tenths, so "12.5" is padded to "50" and yields
                // 1250.
                part += "0";
            } else {
                // Digits beyond two are truncated, not rounded.
                part = part.substring(0, 2);
            }
            return cents + Long.parseLong(part);
        }
    }
    
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // Null, empty and whitespace-only input all count as blank.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
