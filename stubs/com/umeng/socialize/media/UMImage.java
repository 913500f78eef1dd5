// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// Sharing hands the link to the platform's app through an ACTION_SEND intent.
package com.umeng.socialize.media;

import android.content.Context;

/** A share's picture: a web address or a drawable of the app. */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
