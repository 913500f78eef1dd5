package com.melvoto;

import android.content.Context;

/**
 * 全局 context 变量
 */
public class AtApplication {

    /**
     * Null until some other code assigns it.
     */
    public static Context context;

}
