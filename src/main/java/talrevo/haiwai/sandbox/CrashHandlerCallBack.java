/*
 * Uncaught-exception handler that can also receive an accompanying message string.
 */
package talrevo.haiwai.sandbox;

public interface CrashHandlerCallBack extends Thread.UncaughtExceptionHandler {
    void uncaughtException(Thread thread, Throwable ex, String message);
}
