// Stand-in for the game SDK's native helper (libnative-gamesdk.so, whose loader is
// com.gm.commonlib.gpvm), which is not in the tree and no registry serves: there is no native code
// to start, so init does nothing.
package com.gm.commonlib;

public class NativeLib {
    public static void init() {
    }
}
