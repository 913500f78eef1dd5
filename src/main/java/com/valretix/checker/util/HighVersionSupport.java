/*
 * Constants for showing overlay windows on API 26 and above.
 */
package com.valretix.checker.util;

@SuppressWarnings("unused")
public class HighVersionSupport {

    public static final int ANDROID_O_VERSION_CODE = 26;

    /**
     * 辅助窗口的类型，在API26及以上，需要使用这个，否则不能正常显示
     */
    public static final int WINDOW_TYPE_APPLICATION_OVERLAY = 0x7f6;
}
