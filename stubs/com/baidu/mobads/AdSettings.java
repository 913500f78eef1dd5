// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads;

/**
 * SDK-wide settings.
 */
public class AdSettings {
    private static boolean supportHttps;

    public static void setSupportHttps(boolean support) {
        supportHttps = support;
    }

    public static boolean isSupportHttps() {
        return supportHttps;
    }
}
