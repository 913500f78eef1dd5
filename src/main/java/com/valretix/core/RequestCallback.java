package com.valretix.core;

/**
 * Result of an SDK request: onComplete with its results, or onError.
 */
public interface RequestCallback {
    void onComplete(Object... args);

    void onError(int errorCode, String message);
}
