/*
 * Logging interface that can first be asked whether a level and tag should be logged.
 */
package com.zx.database;

/**
 * Provide a logger
 */
public interface LogPrinter {

    boolean isLoggable(int level, String tag);

    void println(int level, String tag, String message, Throwable throwable);
}
