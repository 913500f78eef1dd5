package com.torvenix.forum.utils;

/**
 * Argument checks of the forum's presenters.
 */
public class CheckUtils {

    /** The reference itself; a null one fails at once instead of at its first use. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
