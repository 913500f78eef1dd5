package com.valretix.commom.utils;

import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the ad SDK.
 */
public class BitmapUtil {
    /** The width and height of the image file, read from its header without decoding it ({0, 0} if unreadable). */
    public static int[] getImageDimenByPathName(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
