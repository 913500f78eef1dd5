/*
 * Loads images from the app's assets folder and looks up resource ids by name. Each loader opens
 * the named asset, decodes it with BitmapFactory and returns null on failure instead of throwing.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ResourceUtil {


    public static final String TAG = "ValretixAds_ResourceUtil";

    public static int getResourceId(Context context,String pResourceName, String pResourceType) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        return context.getApplicationContext().getResources()
                .getIdentifier(pResourceName, pResourceType, context.getPackageName());
    }

    public static Bitmap getBitmapResource(Context context, String fileName) {
        AssetManager am = context.getAssets();
        Bitmap bitmap = null;
        InputStream is;
        try
        {
            is = am.open(fileName);
            // decodeStream gives null when the data is not a decodable image, so a null result can
            // come without an exception.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Drawable getDrawableResource(Context context, String fileName) {
        AssetManager am = context.getAssets();
        Drawable drawable = null;
        InputStream is;
        try
        {
            is = am.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if(bitmap != null) {
                // Passing the app resources lets the drawable scale to the screen density.
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            is.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(drawable == null) {
            LogUtil.w(TAG, "Failed to drawable the picture resource");
            return null;
        }
        return drawable;
    }

}
