package com.torvenix.downframework.http.okhttp.utils;

public class Exceptions {
    /**
     * Throws {@link IllegalArgumentException} with a {@link String#format(String, Object...)} style
     * message.
     */
    public static void illegalArgument(String msg, Object... args) {
        // String.format throws IllegalFormatException if msg and args do not match, which replaces
        // the intended exception.
        throw new IllegalArgumentException(String.format(msg, args));
    }

}
