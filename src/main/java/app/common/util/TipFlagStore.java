/*
 * Records which tip keys have been shown in a static map that each method creates on first use.
 * The map lives only in process memory, so every flag is lost when the process ends.
 */
package app.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 tip 标记集中管理
 */
public class TipFlagStore {
    public static Map<String, Boolean> shownTips;

    public static boolean isShown(String tipKey) {
        if (shownTips == null) {
            shownTips = new HashMap<>();
        }
        // The presence of the key decides the answer, not its stored value.
        return shownTips.containsKey(tipKey);
    }

    public static void resetShown(String tipKey) {
        if (shownTips == null) {
            shownTips = new HashMap<>();
        }
        if (shownTips.containsKey(tipKey)) {
            shownTips.remove(tipKey);
        }
    }

    public static void markShown(String tipKey) {
        if (shownTips == null) {
            shownTips = new HashMap<>();
        }
        shownTips.put(tipKey, true);
    }
}
