package app.core.gamevideo.utils;

import android.content.Context;
import android.content.res.Resources;

/** Screen measures the video feed lays its rows out by. */
public class ScreenHelper {

    /** The height of the navigation bar at the bottom of the screen, or 0 where there is none. */
    public static int getBottomInset(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
