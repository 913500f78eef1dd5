/*
 * Passes the context, authority and file straight to FileProvider.getUriForFile and returns the
 * content URI it gives.
 */
package com.valretix.self.context;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderProxy {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
