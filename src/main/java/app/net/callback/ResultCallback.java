/*
 * Callback contract keyed by string: results arrive through onResult and are looked up later by
 * key.
 */
package app.net.callback;

import app.net.ResultData;

public interface ResultCallback {
    void onResult(String key, ResultData result); // 返回结果回调

    ResultData fetchResult(String key); // 获取结果
}
