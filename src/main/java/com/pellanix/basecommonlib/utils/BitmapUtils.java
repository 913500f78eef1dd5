package com.pellanix.basecommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers of ViewUtil: an icon scaled to the size it is stored at, and a picture re-encoded
 * at a lower JPEG quality.
 */
public class BitmapUtils {

    /** The longest side, in pixels, of a picture scaled by BitmapSetPictureSize. */
    private static final int PICTURE_SIZE = 144;

    /** Scales the bitmap down so that its longer side is at most 144 pixels; a smaller one is kept. */
    public static Bitmap BitmapSetPictureSize(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= PICTURE_SIZE) {
            return bitmap;
        }
        float scale = (float) PICTURE_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap encoded as JPEG at the given quality (0-100) and decoded again. */
    public static Bitmap quality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
