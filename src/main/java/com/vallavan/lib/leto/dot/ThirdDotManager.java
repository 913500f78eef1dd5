package com.vallavan.lib.leto.dot;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Stand-in for the SDK's third-party analytics ("dot") reporting, whose service is not part of
 * this build: the start is only traced.
 */
public class ThirdDotManager {
    public static void init(Context context) {
        LetoTrace.d("ThirdDotManager", "init");
    }
}
