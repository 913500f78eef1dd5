// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public class MiniSDKConst {
    public static class AdConst {
        /** Messages of the ad error codes. */
        public static final Map<Integer, String> CodeMsgMap = new HashMap<>();

        static {
            CodeMsgMap.put(1001, "no ad placement for this slot");
            CodeMsgMap.put(1003, "internal error");
        }
    }
}
