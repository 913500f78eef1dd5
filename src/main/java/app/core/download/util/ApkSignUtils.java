package app.core.download.util;

import android.content.Context;

import com.torvenix.downframework.utils.GetAppListUtils;

/**
 * The signature of an APK file, in the form the download part keeps for an app
 * (GetAppListUtils' digest of the APK's first signing certificate).
 */
public class ApkSignUtils {

    /** The APK's signature digest, or defaultValue when the file gives none. */
    public static String getSignature(Context context, String apkPath, String defaultValue) {
        String sign = GetAppListUtils.getSingInfo(context, apkPath, GetAppListUtils.SHA1);
        return sign == null ? defaultValue : sign;
    }
}
