/*
 * Contract for a platform SDK wrapper: initialize it, then get its controller.
 */
package com.valretix.core.tsdk;

import android.content.Context;

public interface IPlatformSDKManager<T> {
    /**
     * 初始化
     */
    void init(Context context, String appKey, String appSecret, InitCallback callback);

    T getSDKController();
}
