package com.zx.database;

/**
 * This class provide log writer mechanism.
 */
public interface LogWriter {

    /**
     * Call to write log.
     */
    void print(int level, String tag, String message);
}
