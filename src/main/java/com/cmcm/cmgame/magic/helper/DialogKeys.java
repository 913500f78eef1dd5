/*
 * Builds per-dialog preference keys by prefixing the dialog id and appending a fixed suffix, so id
 * 7 gives section_common_sdk_dialog_7_dialog_show_count.
 */
package com.cmcm.cmgame.magic.helper;

public class DialogKeys {

    public static String getClickedKey(String dialogId) {
        return keyPrefix(dialogId) + "_dialog_clicked";
    }

    public static String getShowLastKey(String dialogId) {
        return keyPrefix(dialogId) + "_dialog_show_last";
    }

    public static String getShowCountKey(String dialogId) {
        return keyPrefix(dialogId) + "_dialog_show_count";
    }

    public static String keyPrefix(String dialogId) {
        return "section_common_sdk_dialog_" + dialogId;
    }

}
