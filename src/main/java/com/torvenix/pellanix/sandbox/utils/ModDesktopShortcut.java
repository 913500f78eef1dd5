/*
 * Shows a custom notification with the bm_speed_sandbox string as its title and the app icon. When
 * image URLs are given, it first produces a bitmap from them and attaches that bitmap to the
 * notification.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.sandbox.R;

import app.main.modules.common.utils.NotificationHelper;
import app.main.modules.common.utils.ResourceUtils;
import j.f0.a.e.c_2;
import j.f0.a.f.b;

public class ModDesktopShortcut {

    public static void loadDingBitmap(Context context, String[] urls) {
        // An empty array skips the image work and shows the notification at once with a null
        // bitmap. urls must not be null, because .length is read first.
        if (urls.length > 0) {
            // Build one bitmap from the given images, then show the notification with it
            j.f0.a.b.a(context)
                    .a(new c_2())
                    .d(100)
                    .a(2)
                    .b(ContextCompat.getColor(context, R.color.color_F3F4F5))
                    .a(urls)
                    .a(new b() {
                        // Nothing happens at start, so no notification appears until onComplete
                        // delivers the bitmap.
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            // Uses the same title and icon as the empty-array path, so the only
                            // difference is the attached bitmap.
                            NotificationHelper.INSTANCE.showCustomNotification(context, bitmap, context.getString(R.string.bm_speed_sandbox), ResourceUtils.INSTANCE.getAppIcon(context));
                        }
                    }).a();
        } else {
            NotificationHelper.INSTANCE.showCustomNotification(context, null, context.getString(R.string.bm_speed_sandbox), ResourceUtils.INSTANCE.getAppIcon(context));
        }
    }
}
