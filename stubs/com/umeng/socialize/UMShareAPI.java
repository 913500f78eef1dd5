// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// Sharing hands the link to the platform's app through an ACTION_SEND intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Entry point of the share SDK. */
public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Whether the platform's app is on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs in through the platform: no platform sign-in service is here, so it answers onError. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_INFO, new IllegalStateException(platform + " sign-in is not available"));
    }

    /** Drops the platform's authorisation; nothing is kept, so there is nothing to drop. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    /** The action code of getPlatformInfo in the listener's calls. */
    public static final int ACTION_GET_INFO = 2;

    /** The SDK reads the platform app's answer here; shares through ACTION_SEND bring none back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Lets go of the screen that used the SDK; this stand-in keeps no screen. */
    public void release() {
    }
}
