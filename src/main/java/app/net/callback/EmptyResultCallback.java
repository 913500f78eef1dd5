/*
 * No-op ResultCallback: onResult discards every result, and fetchResult returns null for every
 * key.
 */
package app.net.callback;

import app.net.ResultData;

public class EmptyResultCallback implements ResultCallback {
    @Override
    public void onResult(String key, ResultData result) {
    }

    @Override
    public ResultData fetchResult(String key) {
        return null;
    }
}
