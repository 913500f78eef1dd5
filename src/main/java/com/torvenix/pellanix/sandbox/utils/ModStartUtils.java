/*
 * Starts a sandboxed app by package name through either the virtual core or the 64-bit engine
 * helper.
 */
package com.torvenix.pellanix.sandbox.utils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.solrotro.virtualbox_core.VirtualCore;

public class ModStartUtils {

    /**
     * Null names are ignored. When isShe64 is false, VirtualCore.checkInstalled is called; when
     * true, the default activity is launched with the application context.
     */
    public static void startApp(String packageName, boolean isShe64 ) {
        if (packageName == null) {
            return;
        }
        if (!isShe64) {
            VirtualCore.getInstance().checkInstalled(null, packageName, 0);
        }else{
            ModAloneUtils.Companion.getInstance().start64ShaheDefaultActivity(
                    BaseApplication.baseApplication,"",packageName,"",0,"");
        }
    }
}
