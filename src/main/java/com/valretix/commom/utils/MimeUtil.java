/*
 * Looks up a MIME type from a URL's file extension using the platform MimeTypeMap, which returns
 * null when the extension is unknown.
 */
package com.valretix.commom.utils;

import android.webkit.MimeTypeMap;

public class MimeUtil {
    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

    public static String getMimeTypeByUrl(String url) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url));
        return type;
    }

}
