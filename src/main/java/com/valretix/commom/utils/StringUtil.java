package com.valretix.commom.utils;

/**
 * String helpers.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
