package app.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** Scales a bitmap so that its longer side is at most maxSide pixels, keeping its ratio. */
    public static Bitmap scaleBitmap(Bitmap bmp, int maxSide) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        if (Math.max(w, h) <= maxSide) return bmp;
        float s = (float) maxSide / Math.max(w, h);
        return Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
    }

    /** An ARGB_8888 copy of a bitmap in another config (what PNG encoding with alpha expects). */
    public static Bitmap normalizeBitmap(Bitmap bmp) {
        return bmp.getConfig() == Bitmap.Config.ARGB_8888 ? bmp : bmp.copy(Bitmap.Config.ARGB_8888, false);
    }
}
