/*
 * Reports true when the given text is null or empty.
 */
package com.igexin.a;

public final class a {
    public static boolean a(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

}
