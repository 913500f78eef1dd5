/*
 * Checks whether two views' vertical extents on screen intersect.
 */
package forum.banner;

import android.view.View;

/**
 * View重叠问题
 */

public class ViewOverlapUtils {

    /**
     * 垂直重叠逻辑
     */
    public static boolean isVerticallyOverlapping(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }
        int[] view1Locations = new int[2];
        view1.getLocationOnScreen(view1Locations);
        int[] view2Locations = new int[2];
        view2.getLocationOnScreen(view2Locations);
        // Touching edges don't count: view1 at y 100 with height 50 ends at 150, and a view2
        // starting at 150 gives 150 <= 150, so the result is false.
        boolean isVerticallyOverlapping = !((view1Locations[1] + view1.getHeight() <= view2Locations[1])
                || (view1Locations[1] >= view2Locations[1] + view2.getHeight()));
        return isVerticallyOverlapping;
    }
}
