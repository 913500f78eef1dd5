package com.melvoto.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts the server gives in cents, shown in yuan. A missing or unreadable amount shows as 0. */
public final class DataFormatUtils {
    private DataFormatUtils() {
    }

    private static BigDecimal yuan(String cents) {
        try {
            return new BigDecimal(cents.trim()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** Two decimals: 150 gives "1.50". */
    public static String centToYuan(String cents) {
        return cents == null ? "0.00" : yuan(cents).toPlainString();
    }

    public static String centToYuan(Long cents) { return centToYuan(cents == null ? null : cents.toString()); }

    public static String centToYuan(Integer cents) { return centToYuan(cents == null ? null : cents.toString()); }

    /** Without trailing zeros: 150 gives "1.5", 100 gives "1". */
    public static String centToYuanRemoveDecimal(String cents) {
        if (cents == null) return "0";
        BigDecimal value = yuan(cents).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    public static String centToYuanRemoveDecimal(Long cents) { return centToYuanRemoveDecimal(cents == null ? null : cents.toString()); }

    public static String centToYuanRemoveDecimal(Integer cents) { return centToYuanRemoveDecimal(cents == null ? null : cents.toString()); }
}
