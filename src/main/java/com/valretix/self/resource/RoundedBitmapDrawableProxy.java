/*
 * Wraps a RoundedBitmapDrawable built from a bitmap, so corner radius and image placement go
 * through this class. create must be called first, because only create fills mDrawable, and the
 * other methods use it without checking for null.
 */
package com.valretix.self.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class RoundedBitmapDrawableProxy {

    public RoundedBitmapDrawable mDrawable;

    public static RoundedBitmapDrawableProxy create(Resources res,Bitmap bitmap) {
        RoundedBitmapDrawableProxy instance = new RoundedBitmapDrawableProxy();
        instance.mDrawable = RoundedBitmapDrawableFactory.create(res,bitmap);
        return instance;
    }

    /**
     * Changes the drawable itself, so a view already showing it through setImageTo shows the new
     * radius too.
     */
    public void setCornerRadius(float cornerRadius) {
        mDrawable.setCornerRadius(cornerRadius);
    }

    public void setImageTo(ImageView targetView) {
        targetView.setImageDrawable(mDrawable);
    }
}
