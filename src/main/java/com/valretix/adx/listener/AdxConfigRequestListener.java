package com.valretix.adx.listener;

/**
 * Answer of a self-platform (ADX) config request: the raw response once it is parsed and kept, or
 * the error.
 */
public interface AdxConfigRequestListener {
    void onFinished(String response);

    void onError(int error, String message);
}
