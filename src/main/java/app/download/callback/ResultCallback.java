/*
 * Single-method callback that hands back a result of type T.
 */
package app.download.callback;

/***
 * 返回(请求)应答
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
