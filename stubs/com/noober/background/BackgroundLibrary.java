// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: only the members the app calls.
package com.noober.background;

import android.content.Context;

/**
 * The library reads its own bl_* layout attributes into background drawables; the app's layouts
 * use none, so there is nothing to hook into the layout inflater.
 */
public final class BackgroundLibrary {

    private BackgroundLibrary() {
    }

    public static void inject(Context context) {
    }
}
