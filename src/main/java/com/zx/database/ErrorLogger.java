package com.zx.database;

/**
 * Helper class used to log an exception message through {@link Logger}.
 */
public final class ErrorLogger {
    /**
     * Appends to the caller's builder, so the passed builder is changed; a null message appends
     * "null".
     */
    public static void logException(Throwable t, StringBuilder message) {
        message.append(t.getMessage());
        Logger.log(message.toString());
    }
}
