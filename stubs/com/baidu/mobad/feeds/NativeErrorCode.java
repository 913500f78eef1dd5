// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobad.feeds;

/** Why a native request failed. */
public enum NativeErrorCode {
    LOAD_AD_FAILED,
    CONFIG_ERROR
}
