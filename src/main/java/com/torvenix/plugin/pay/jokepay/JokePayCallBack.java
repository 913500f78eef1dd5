/*
 * Listener for the final payment outcomes: success, failure with a code and detail, and
 * cancellation.
 */
package com.torvenix.plugin.pay.jokepay;

public interface JokePayCallBack {

    void onPaySucc(String msg);

    void onPayFailure(int err, String msg, String extra);

    void onPayCancel(String msg);
}
