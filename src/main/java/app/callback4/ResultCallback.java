/*
 * A two-method callback that receives typed data on success and a String message on failure.
 */
package app.callback4;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFailure(String msg);
}
