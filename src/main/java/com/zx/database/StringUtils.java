/*
 * Creates a StringBuilder that already holds the given text, ready for more appends.
 */
package com.zx.database;

public final class StringUtils {

    public static StringBuilder newStringBuilder(String input) {
        return new StringBuilder().append(input);
    }
}
