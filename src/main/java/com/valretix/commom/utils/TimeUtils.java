/*
 * Formats a millisecond count as seconds with two decimals, so 1234 becomes "1.23s".
 */
package com.valretix.commom.utils;

import java.text.DecimalFormat;

public class TimeUtils {

    public static String convertSecond(long ms) {
        double millis = ms;
        DecimalFormat format = new DecimalFormat("#0.00");
        String result = format.format(millis / 1000) + "s";
        return result;
    }
}
