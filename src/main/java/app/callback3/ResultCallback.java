/*
 * Async result: onSuccess with data of type T, or onFailure with a message.
 */
package app.callback3;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFailure(String msg);
}
