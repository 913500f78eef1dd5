/*
 * Receives how an initialization ended: an error code with a message, or success.
 */
package com.valretix.core.tsdk;

public interface InitCallback {
    void onError(int code, String message);
    void onSuccess();
}
