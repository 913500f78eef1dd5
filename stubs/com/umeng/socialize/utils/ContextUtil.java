// Stand-in for the Umeng share SDK's ContextUtil (com.umeng.socialize.utils), which no registry serves:
// the application's context, which the SDK keeps once the app starts.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    /** The running application (the process's ActivityThread holds it). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
