/*
 * loadNativeLibrary must run before stringFromJNI, or that call throws UnsatisfiedLinkError.
 */
package com.gm.commonlib;

public class gpvm {

    // Loads the 'native-gamesdk' library.
    public static void  loadNativeLibrary()
   {
        System.loadLibrary("native-gamesdk");
    }

    public static native String stringFromJNI(String packageName, int versionCode);

}
