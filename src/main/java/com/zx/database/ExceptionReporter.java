package com.zx.database;

/**
 * Reports a caught exception through the package's log.
 */
public final class ExceptionReporter {

    public static void report(Throwable t) {
        ErrorLogger.logException(t, new StringBuilder("exception: "));
    }
}
