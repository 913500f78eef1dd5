// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * One native ad: its id, source type, app name and description, and an icon (a plain coloured
 * square, handed out once loadIconUrlAsyncWithBlock has "fetched" it).
 */
public class Campaign {
    private final String id;
    private final int type;
    private final String appName;
    private final String appDesc;
    private Drawable iconDrawable;

    public Campaign(String id, int type, String appName, String appDesc) {
        this.id = id;
        this.type = type;
        this.appName = appName;
        this.appDesc = appDesc;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    /** The placeholder has no pictures to fetch: no icon or image url. */
    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public double getRating() {
        return 0;
    }

    /** The call to action. */
    public String getAdCall() {
        return "查看";
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void loadIconUrlAsyncWithBlock(final OnImageLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iconDrawable = new ColorDrawable(Color.rgb(0x33, 0x66, 0xCC));
                listener.loadSuccess(iconDrawable, 1);
            }
        });
    }

    @Override
    public String toString() {
        return "Campaign{" + id + ", " + appName + "}";
    }
}