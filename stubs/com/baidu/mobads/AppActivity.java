// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads;

/**
 * The SDK's landing page screen; whether it may show over the lock screen.
 */
public class AppActivity {
    private static boolean showWhenLocked;

    public static void canLpShowWhenLocked(boolean canShow) {
        showWhenLocked = canShow;
    }

    public static boolean isShowWhenLocked() {
        return showWhenLocked;
    }
}
