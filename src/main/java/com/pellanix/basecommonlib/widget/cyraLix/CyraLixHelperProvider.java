/*
 * Builds CyraLixHelper guides over one to three views. Each factory reads the views' screen
 * positions with getLocationOnScreen and adds a highlight area for each view with the given shape.
 * It then places one drawable indicator per view at a point derived from that view's position and
 * size. Every builder here is set with dismissAnyWhere(false) and performViewClick(true). Several
 * public entry points only forward to a private layout method and ignore their type argument.
 * Positions and sizes are read when the method runs, so it must be called after layout, since
 * getWidth and getHeight return 0 before then.
 */
package com.pellanix.basecommonlib.widget.cyraLix;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.cyraLix.support.HShape;

public final class CyraLixHelperProvider {

    /**
     * Selector values for the type argument of the four-argument provideCyraLixHelper.
     */
    public static final int OFF_LEFT = 1;
    public static final int OFF_RIGHT = 2;

    /**
     * Picks the indicator placement by type. Any value other than OFF_RIGHT, including 0 or an
     * unknown number, falls through to the OFF_LEFT layout, so the default branch behaves exactly
     * like OFF_LEFT.
     */
    public static CyraLixHelper provideCyraLixHelper(Activity activity, View view, @DrawableRes int res, int type, @HShape int shape) {
        CyraLixHelper cyraLixHelper =null;
        switch (type) {
            case OFF_LEFT:
                cyraLixHelper =provideOffLeftCyraLixHelper(activity, view, res, shape);
                break;
            case OFF_RIGHT:
                cyraLixHelper =provideOffRightCyraLixHelper(activity, view, res, shape);
                break;
            default:
                cyraLixHelper =provideOffLeftCyraLixHelper(activity, view, res, shape);
                break;
        }
        return cyraLixHelper;
    }

    /**
     * Forwards to the three-view manage layout; type is not used.
     */
    public static CyraLixHelper provideNoviceManageGuideHelper(Activity activity, View view, View view2, View view3, int res, int res2, int res3, int type, @HShape int shape) {
      return  provideOffManageCyraLixHelper(activity,view,  view2, view3, res, res2, res3, shape);
    }

    /**
     * Forwards to the single-view manage layout; type is not used.
     */
    public static CyraLixHelper provideOneNoviceManageGuideHelper(Activity activity, View view, int res, int type, @HShape int shape) {
        return  provideOneOffManageCyraLixHelper(activity,view, res, shape);
    }

    /**
     * Forwards to the two-view sliding layout whose divisors are 1.2 and 1.15; type is not used.
     */
    public static CyraLixHelper provideNoviceSlidingGuideHelper(Activity activity, View view, View view2, int res, int res2, int type, @HShape int shape) {
        return  provideOffSlidingCyraLixHelper(activity,view,  view2, res, res2, shape);
    }

    /**
     * Two-view overload of provideCyraLixHelper that always uses the default layout with divisors
     * 1.3 and 1.36, whatever type is.
     */
    public static CyraLixHelper provideCyraLixHelper(Activity activity, View view, View view2, int res, int res2, int type, @HShape int shape) {
        return  provideOffDefaultCyraLixHelper(activity,view,  view2, res, res2, shape);
    }

    /**
     * Forwards to the three-view sliding layout; type is not used.
     */
    public static CyraLixHelper provideSlidingGuideHelper_3(Activity activity, View view, View view2, View view3, int res, int res2, int res3, int type, @HShape int shape) {
        return  provideOffSlidingCyraLixHelper_3(activity,view,  view2, view3, res, res2, res3, shape);
    }

    /**
     * Forwards to the two-view sliding layout whose divisors are 1.8 and plain bottom edge; type
     * is not used.
     */
    public static CyraLixHelper provideSlidingGuideHelper_2(Activity activity, View view, View view2, int res, int res2, int type, @HShape int shape) {
        return  provideOffSlidingCyraLixHelper_2(activity,view,  view2, res, res2, shape);
    }

    /**
     * Highlights two views with a padding of 4 passed to addHightArea. The first indicator sits at
     * view's right edge, 40 dp above its top. The second uses Integer.MAX_VALUE as x and sits 5 dp
     * below view2's bottom. The dp values go through UIUtil.dip2px, so the offsets scale with
     * screen density.
     */
    public static CyraLixHelper provideSlidingGuideRebate(Activity activity, View view, View view2, int res, int res2, @HShape int shape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        view.getLocationOnScreen(location1);
        view2.getLocationOnScreen(location2);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape,4)
                .addHightArea(view2, shape,4)
                .addIndicator(res, Math.round(location1[0] + view.getWidth()), Math.round(location1[1] - UIUtil.dip2px(activity,40.0)))
                .addIndicator(res2, Integer.MAX_VALUE, Math.round(location2[1] + view2.getHeight() + UIUtil.dip2px(activity,5.0)))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }


    /**
     * Anchors the indicator relative to the right side of the screen. x is the negated distance
     * from the view's horizontal centre to the screen's right edge, and y is the view's bottom
     * edge.
     */
    private static CyraLixHelper provideOffRightCyraLixHelper(Activity activity, View view, int res, @HShape int shape) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width comes from the default display's metrics, not from the view's parent.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: screen 1080 px wide, view left 900 and width 100 gives centre 950, so x =
        // -(1080 - 950) = -130. view.getWidth() / 2 is integer division, so odd widths lose half a
        // pixel.
        int x = -(dm.widthPixels - (left + view.getWidth() / 2));
        int y = top + view.getHeight();
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape)
                .addIndicator(res, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Places the indicator at the caller's x and y exactly as given. The view's own position plays
     * no part in the indicator point.
     */
    public static CyraLixHelper provideOffCyraLixHelper(Activity activity, View view, int res, @HShape int shape, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape)
                .addIndicator(res, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * When isMayBeOverride is true, y is treated as an offset from the view's top edge on screen
     * rather than an absolute coordinate. x is always used as given.
     */
    public static CyraLixHelper provideOffCyraLixHelper(Activity activity, View view, int res, @HShape int shape, int x, int y,boolean isMayBeOverride) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if(isMayBeOverride){
            // Example: y = 20 and the view's screen top is 300 gives y = 320.
            y = y + location[1];
        }

        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape)
                .addIndicator(res, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Same as the seven-argument overload, but the padding is handed to addHightArea instead of
     * using its default.
     */
    public static CyraLixHelper provideOffCyraLixHelper(Activity activity, View view, int res, @HShape int shape, int x, int y,boolean isMayBeOverride, int padding) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if(isMayBeOverride){
            y = y + location[1];
        }

        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape,padding)
                .addIndicator(res, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Places the indicator at the view's horizontal centre and its bottom edge. Example: left 100,
     * width 200, top 400, height 50 gives the point (200, 450).
     */
    private static CyraLixHelper provideOffLeftCyraLixHelper(Activity activity, View view, int res, @HShape int shape) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape)
                .addIndicator(res, Math.round(location[0] + view.getWidth()/2), Math.round(location[1] + view.getHeight()))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Three-view sliding layout. The first y is the view's absolute bottom edge divided by 1.8 and
     * truncated, so it scales the whole screen coordinate, not an offset. For example, top 500 and
     * height 40 gives 540 / 1.8 = 300. The second indicator is a sixth of the width in from the
     * left and sits at the bottom edge.
     */
    private static CyraLixHelper provideOffSlidingCyraLixHelper_3(Activity activity, View view2,View view3,View view4, int res2, int res3, int res4, @HShape int shape) {
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        int[] location4 = new int[2];
        view2.getLocationOnScreen(location2);
        view3.getLocationOnScreen(location3);
        view4.getLocationOnScreen(location4);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addHightArea(view3, shape)
                .addHightArea(view4, shape)
                .addIndicator(res2, Math.round(location2[0] + view2.getWidth()/2), (int) (Math.round(location2[1] + view2.getHeight())/1.8))
                .addIndicator(res3, Math.round(location3[0] + view3.getWidth()/6), Math.round(location3[1] + view3.getHeight()))
                .addIndicator(res4, Math.round(location4[0] + view4.getWidth()/20-100), (int) (Math.round(location4[1] + view4.getHeight())/1.2))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Two-view version of the sliding layout above, without the third view. It uses the same 1.8
     * divisor on the first bottom edge and the same sixth-of-width offset on the second.
     */
    private static CyraLixHelper provideOffSlidingCyraLixHelper_2(Activity activity, View view2,View view3, int res2, int res3, @HShape int shape) {
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        view2.getLocationOnScreen(location2);
        view3.getLocationOnScreen(location3);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addHightArea(view3, shape)
                .addIndicator(res2, Math.round(location2[0] + view2.getWidth()/2), (int) (Math.round(location2[1] + view2.getHeight())/1.8))
                .addIndicator(res3, Math.round(location3[0] + view3.getWidth()/6), Math.round(location3[1] + view3.getHeight()))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Each indicator sits at its view's right edge. Its y is the view's bottom edge divided by
     * 1.3, 1.3 and 1.2 respectively, then truncated toward zero by the int cast. Example: bottom
     * 650 / 1.3 gives 500.
     */
    private static CyraLixHelper provideOffManageCyraLixHelper(Activity activity, View view2,View view3,View view4, int res2, int res3, int res4, @HShape int shape) {
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        int[] location4 = new int[2];
        view2.getLocationOnScreen(location2);
        view3.getLocationOnScreen(location3);
        view4.getLocationOnScreen(location4);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addHightArea(view3, shape)
                .addHightArea(view4, shape)
                .addIndicator(res2, Math.round(location2[0] + view2.getWidth()), (int) (Math.round(location2[1] + view2.getHeight())/1.3))
                .addIndicator(res3, Math.round(location3[0] + view3.getWidth()), (int) (Math.round(location3[1] + view3.getHeight())/1.3))
                .addIndicator(res4, Math.round(location4[0] + view4.getWidth()), (int) (Math.round(location4[1] + view4.getHeight())/1.2))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * width / 1.2 is floating-point division here, so Math.round returns a long that is cast back
     * to int. Example: left 0 and width 360 gives x = 300, with y at the bottom edge.
     */
    private static CyraLixHelper provideOneOffManageCyraLixHelper(Activity activity, View view2, int res2, @HShape int shape) {
        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addIndicator(res2, (int) Math.round(location2[0] + view2.getWidth()/1.2), Math.round(location2[1] + view2.getHeight()))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Right-edge placement for two views, with bottom edges scaled by 1.3 and 1.36. Example: a
     * bottom of 680 gives 680 / 1.36 = 500.
     */
    private static CyraLixHelper provideOffDefaultCyraLixHelper(Activity activity, View view2,View view3, int res2, int res3, @HShape int shape) {
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        view2.getLocationOnScreen(location2);
        view3.getLocationOnScreen(location3);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addHightArea(view3, shape)
                .addIndicator(res2, Math.round(location2[0] + view2.getWidth()), (int) (Math.round(location2[1] + view2.getHeight())/1.3))
                .addIndicator(res3, Math.round(location3[0] + view3.getWidth()), (int) (Math.round(location3[1] + view3.getHeight())/1.36))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * Right-edge placement for two views, with bottom edges scaled by 1.2 and 1.15. Example: a
     * bottom of 690 gives 690 / 1.15 = 600.
     */
    private static CyraLixHelper provideOffSlidingCyraLixHelper(Activity activity, View view2,View view3, int res2, int res3, @HShape int shape) {
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        view2.getLocationOnScreen(location2);
        view3.getLocationOnScreen(location3);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(view2, shape)
                .addHightArea(view3, shape)
                .addIndicator(res2, Math.round(location2[0] + view2.getWidth()), (int) (Math.round(location2[1] + view2.getHeight())/1.2))
                .addIndicator(res3, Math.round(location3[0] + view3.getWidth()), (int) (Math.round(location3[1] + view3.getHeight())/1.15))
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }


}
