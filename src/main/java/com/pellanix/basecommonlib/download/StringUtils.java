package com.pellanix.basecommonlib.download;

/** Text checks: those of com.torvenix.pellanix.util.StringUtils, and whether a text holds an emoji. */
public class StringUtils extends com.torvenix.pellanix.util.StringUtils {

    /** True when text holds an emoji or another picture symbol. */
    public static boolean checkEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            int type = Character.getType(cp);
            if (Character.isSupplementaryCodePoint(cp) || type == Character.OTHER_SYMBOL
                    || type == Character.SURROGATE || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
