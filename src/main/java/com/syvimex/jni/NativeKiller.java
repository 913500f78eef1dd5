package com.syvimex.jni;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * The static block parses the major release number. A non-numeric release throws, and the
 * exception is caught and logged, so class loading still succeeds.
 */
public class NativeKiller {


     public static String nameStr = "com.syvimex.jni.NativeKiller";
     static{
        try {
            String sdkvar =  Build.VERSION.RELEASE;

            if(sdkvar.contains("."))
                sdkvar = sdkvar.substring(0,sdkvar.indexOf("."));


            Integer.parseInt(sdkvar);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void log(int value){



    }


    /**
     * Returns the name of the running process whose pid equals this one, or null if none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
