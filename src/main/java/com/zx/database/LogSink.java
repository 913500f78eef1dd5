/*
 * Single-method sink that receives a level, tag, message and throwable for each log call.
 */
package com.zx.database;

public interface LogSink {

	void log(int level, String tag, String message, Throwable t);
}
