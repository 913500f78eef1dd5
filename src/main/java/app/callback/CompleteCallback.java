/*
 * Signals that one batch upload pass has ended, whatever its outcome.
 */
package app.callback;

public interface CompleteCallback {
    void onComplete();
}
