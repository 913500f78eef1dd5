/*
 * Builds CyraLixHelper guide overlays that highlight one, two or three on-screen views, each with
 * an indicator image. Each factory method reads the views' screen positions with
 * getLocationOnScreen. Most then derive indicator coordinates from each view's position and size,
 * and all end in the same builder chain: add a highlight area per view with the given shape, add
 * an indicator per image, then set dismissAnyWhere(false) and performViewClick(true). The public
 * methods forward to the private builders, except the two provideOffCyraLixHelper overloads, which
 * take caller offsets and build directly. Positions are read at call time, so the views must
 * already be laid out; before layout their width and height are 0.
 */
package com.torvenix.pellanix.widget.cyraLix;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.torvenix.pellanix.widget.cyraLix.support.HShape;

/**
 * @describe CyraLixHelper实例化类
 */
public final class CyraLixHelperProvider {

    /**
     * OFF_RIGHT and OFF_LEFT are the offDirection values that the single-view provideCyraLixHelper
     * understands; any other value falls through to the OFF_LEFT layout.
     */
    public static final int OFF_RIGHT = 2;
    public static final int OFF_LEFT = 1;

    /*构造 CyraLixHelper*/
    public static CyraLixHelper provideCyraLixHelper(Activity activity, View outlineView1, @DrawableRes int indicatorResId, int offDirection, @HShape int shape) {
        // Only offDirection picks the branch; the activity, view, image and shape pass through
        // unchanged.
        switch (offDirection) {
            case OFF_LEFT:
                return provideOffLeftCyraLixHelper(activity, outlineView1, indicatorResId, shape);
            case OFF_RIGHT:
                return provideOffRightCyraLixHelper(activity, outlineView1, indicatorResId, shape);
            default:
                return provideOffLeftCyraLixHelper(activity, outlineView1, indicatorResId, shape);
        }
    }

    /**
     * 管理导航
     **/
    public static CyraLixHelper provideNoviceManageGuideHelper(Activity activity, View outlineView1, View outlineView2, View outlineView3, int indicatorResId, int indicatorResId2, int indicatorResId3, int offDirection, @HShape int shape) {
        // The views and images are forwarded in matching order, so outlineView1 pairs with
        // indicatorResId, outlineView2 with indicatorResId2 and outlineView3 with indicatorResId3.
        return provideOffManageCyraLixHelper(activity, outlineView1, outlineView2, outlineView3, indicatorResId, indicatorResId2, indicatorResId3, shape);
    }

    /**
     * 管理导航（单提示view）
     **/
    public static CyraLixHelper provideOneNoviceManageGuideHelper(Activity activity, View outlineView1, int indicatorResId, int offDirection, @HShape int shape) {
        // With a single view, the indicator is placed five sixths of the way across the view and
        // at its bottom edge.
        return provideOneOffManageCyraLixHelper(activity, outlineView1, indicatorResId, shape);
    }

    /**
     * 侧滑导航
     **/
    public static CyraLixHelper provideNoviceSilidingGuideHelper(Activity activity, View outlineView1, View outlineView2, int indicatorResId, int indicatorResId2, int offDirection, @HShape int shape) {
        // The two views are highlighted in the order given, and the indicator images follow the
        // same order.
        return provideOffSilidingCyraLixHelper(activity, outlineView1, outlineView2, indicatorResId, indicatorResId2, shape);
    }

    /**
     * 默认导航
     **/
    public static CyraLixHelper provideCyraLixHelper(Activity activity, View outlineView1, View outlineView2, int indicatorResId, int indicatorResId2, int offDirection, @HShape int shape) {
        // This overload differs from the single-view provideCyraLixHelper by taking two views and
        // two images; it always uses the default two-view layout.
        return provideOffDefaultCyraLixHelper(activity, outlineView1, outlineView2, indicatorResId, indicatorResId2, shape);
    }


    public static CyraLixHelper provideSlidingGuideHelper_3(Activity activity, View outlineView1, View outlineView2, View outlineView3, int indicatorResId, int indicatorResId2, int indicatorResId3, int offDirection, @HShape int shape) {
        // Three-view sliding layout: the first indicator is centred on its view, the second sits a
        // sixth of the way in, and the third is pulled 100 px left of its view.
        return provideOffSlidingCyraLixHelper_3(activity, outlineView1, outlineView2, outlineView3, indicatorResId, indicatorResId2, indicatorResId3, shape);
    }


    public static CyraLixHelper provideSlidingGuideHelper_2(Activity activity, View outlineView1, View outlineView2, int indicatorResId, int indicatorResId2, int offDirection, @HShape int shape) {
        // Same as the three-view sliding layout, but limited to its first two views and
        // indicators.
        return provideOffSlidingCyraLixHelper_2(activity, outlineView1, outlineView2, indicatorResId, indicatorResId2, shape);
    }

    /*向右偏移的新手引导 */
    private static CyraLixHelper provideOffRightCyraLixHelper(Activity activity, View outlineView, int indicatorResId, @HShape int shape) {
        int[] location = new int[2];
        // location receives the view's top-left corner in screen pixels, with x in location[0] and
        // y in location[1].
        outlineView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        // Read the screen width in pixels into displayWidth.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        // xOffset is minus the distance from the view's horizontal centre to the right screen
        // edge; e.g. width 1080, left 900, view width 100 gives centre 950 and xOffset -130.
        int xOffset = -(displayWidth - (left + outlineView.getWidth() / 2));
        // yOffset is the view's bottom edge on screen, e.g. top 200 plus height 80 gives 280.
        int yOffset = top + outlineView.getHeight();

        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addIndicator(indicatorResId, xOffset, yOffset)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * res resId 新手引导图标
     * HShape shape 新手引导渲染的空间形式
     * int xOffset     //xOffset 指示控件x轴偏移量
     * int yOffset     //yOffset 指示控件y轴偏移量
     */
    public static CyraLixHelper provideOffCyraLixHelper(Activity activity, View outlineView, int indicatorResId, @HShape int shape, int xOffset, int yOffset) {
        // The caller's xOffset and yOffset are passed to addIndicator exactly as given.
        int[] location = new int[2];
        outlineView.getLocationOnScreen(location);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addIndicator(indicatorResId, xOffset, yOffset)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /**
     * res resId 新手引导图标
     * HShape shape 新手引导渲染的空间形式
     * int xOffset     //xOffset 指示控件x轴偏移量
     * int yOffset     //yOffset 指示控件y轴偏移量
     * boolean isMore  //isMore 为true时yOffset加上控件在屏幕上的y坐标
     */
    public static CyraLixHelper provideOffCyraLixHelper(Activity activity, View outlineView, int indicatorResId, @HShape int shape, int xOffset, int yOffset, boolean isMore) {
        int[] location = new int[2];
        outlineView.getLocationOnScreen(location);

        // Only yOffset becomes screen-relative; e.g. yOffset 20 with the view's top at 300 becomes
        // 320, while xOffset stays as given.
        if (isMore) {
            yOffset += location[1];
        }
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addIndicator(indicatorResId, xOffset, yOffset)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /*向左偏移的新手引导 */
    private static CyraLixHelper provideOffLeftCyraLixHelper(Activity activity, View outlineView, int indicatorResId, @HShape int shape) {
        int[] location = new int[2];
        outlineView.getLocationOnScreen(location);
        // getWidth() / 2 is integer division, so left 40 and width 101 give x 90; y is the view's
        // bottom edge.
        int x = Math.round(location[0] + outlineView.getWidth() / 2);
        int y = Math.round(location[1] + outlineView.getHeight());
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addIndicator(indicatorResId, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /*(侧滑)默认的新手引导*/
    private static CyraLixHelper provideOffSlidingCyraLixHelper_3(Activity activity, View outlineView, View outlineViewtwo, View outlineViewthree, int indicatorResId, int indicatorResId1, int indicatorResId2, @HShape int shape) {
        int[] location = new int[2];
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        outlineView.getLocationOnScreen(location);
        outlineViewtwo.getLocationOnScreen(location1);
        outlineViewthree.getLocationOnScreen(location2);
        int x = Math.round((int) (location[0] + outlineView.getWidth() / 2));
        // Math.round yields the int bottom edge, which is then divided by the double 1.8 and
        // truncated by the cast; e.g. top 900 plus height 180 gives 1080 / 1.8 = 600.
        int y = (int) (Math.round(location[1] + outlineView.getHeight()) / 1.8);
        // The second indicator sits a sixth of the view's width in from its left, e.g. left 0 and
        // width 600 give 100.
        int x1 = Math.round((int) (location1[0] + outlineViewtwo.getWidth() / 6));
        int y1 = Math.round((int) (location1[1] + outlineViewtwo.getHeight()));
        // Integer division, then a 100 px shift left; e.g. left 500 and width 400 give 500 + 20 -
        // 100 = 420.
        int x2 = Math.round((int) (location2[0] + outlineViewthree.getWidth() / 20 - 100));
        // Bottom edge divided by 1.2 and truncated, e.g. 600 gives 500.
        int y2 = (int) (Math.round(location2[1] + outlineViewthree.getHeight()) / 1.2);
        // Highlight areas and indicators are each added in view order, so the nth indicator's
        // coordinates come from the nth view.
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addHightArea(outlineViewtwo, shape)
                .addHightArea(outlineViewthree, shape)
                .addIndicator(indicatorResId, x, y)
                .addIndicator(indicatorResId1, x1, y1)
                .addIndicator(indicatorResId2, x2, y2)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }


    /*(侧滑)默认的新手引导*/
    private static CyraLixHelper provideOffSlidingCyraLixHelper_2(Activity activity, View outlineView, View outlineViewtwo, int indicatorResId, int indicatorResId1, @HShape int shape) {
        int[] location = new int[2];
        int[] location1 = new int[2];
        outlineView.getLocationOnScreen(location);
        outlineViewtwo.getLocationOnScreen(location1);
        int x = Math.round((int) (location[0] + outlineView.getWidth() / 2));
        // Same formulas as the first two views of the three-view sliding layout: centre x and
        // bottom / 1.8 for the first, one sixth across and bottom edge for the second.
        int y = (int) (Math.round(location[1] + outlineView.getHeight()) / 1.8);
        int x1 = Math.round((int) (location1[0] + outlineViewtwo.getWidth() / 6));
        int y1 = Math.round((int) (location1[1] + outlineViewtwo.getHeight()));
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addHightArea(outlineViewtwo, shape)
                .addIndicator(indicatorResId, x, y)
                .addIndicator(indicatorResId1, x1, y1)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /*管理的新手引导*/
    private static CyraLixHelper provideOffManageCyraLixHelper(Activity activity, View outlineView, View outlineView2, View outlineView3, int indicatorResId, int indicatorResId2, int indicatorResId3, @HShape int shape) {
        int[] location = new int[2];
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        outlineView.getLocationOnScreen(location);
        outlineView2.getLocationOnScreen(location2);
        outlineView3.getLocationOnScreen(location3);
        // x is the view's right edge on screen, e.g. left 300 plus width 200 gives 500.
        int x = Math.round((int) (location[0] + outlineView.getWidth()));
        // The bottom edge is scaled by 1 / 1.3 and truncated, e.g. 650 gives 500.
        int y = (int) (Math.round(location[1] + outlineView.getHeight()) / 1.3);
        int x2 = Math.round((int) (location2[0] + outlineView2.getWidth()));
        int y2 = (int) (Math.round(location2[1] + outlineView2.getHeight()) / 1.3);
        int x3 = Math.round((int) (location3[0] + outlineView3.getWidth()));
        // The third indicator uses the divisor 1.2 instead of 1.3, so it sits lower relative to
        // its view; e.g. bottom 600 gives 500.
        int y3 = (int) (Math.round(location3[1] + outlineView3.getHeight()) / 1.2);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addHightArea(outlineView2, shape)
                .addHightArea(outlineView3, shape)
                .addIndicator(indicatorResId, x, y)
                .addIndicator(indicatorResId2, x2, y2)
                .addIndicator(indicatorResId3, x3, y3)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /*管理的新手引导（单个view）*/
    private static CyraLixHelper provideOneOffManageCyraLixHelper(Activity activity, View outlineView, int indicatorResId, @HShape int shape) {
        int[] location = new int[2];
        outlineView.getLocationOnScreen(location);
        // Here getWidth() / 1.2 is double division, so Math.round returns a long, hence the cast;
        // e.g. left 100 and width 120 give 200.
        int x = (int) Math.round(location[0] + outlineView.getWidth() / 1.2);
        int y = Math.round((int) (location[1] + outlineView.getHeight()));
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addIndicator(indicatorResId, x, y)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }


    /*默认的新手引导*/
    private static CyraLixHelper provideOffDefaultCyraLixHelper(Activity activity, View outlineView, View outlineView2, int indicatorResId, int indicatorResId2, @HShape int shape) {
        int[] location = new int[2];
        int[] location2 = new int[2];
        outlineView.getLocationOnScreen(location);
        outlineView2.getLocationOnScreen(location2);
        // Both indicators start from their view's right edge, as in the manage layout.
        int x = Math.round((int) (location[0] + outlineView.getWidth()));
        int y = (int) (Math.round(location[1] + outlineView.getHeight()) / 1.3);
        int x2 = Math.round((int) (location2[0] + outlineView2.getWidth()));
        // The second view uses 1.36 instead of 1.3, e.g. bottom 680 gives 500.
        int y2 = (int) (Math.round(location2[1] + outlineView2.getHeight()) / 1.36);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addHightArea(outlineView2, shape)
                .addIndicator(indicatorResId, x, y)
                .addIndicator(indicatorResId2, x2, y2)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }

    /*侧滑的新手引导*/
    private static CyraLixHelper provideOffSilidingCyraLixHelper(Activity activity, View outlineView, View outlineView2, int indicatorResId, int indicatorResId2, @HShape int shape) {
        int[] location = new int[2];
        int[] location2 = new int[2];
        outlineView.getLocationOnScreen(location);
        outlineView2.getLocationOnScreen(location2);
        int x = Math.round((int) (location[0] + outlineView.getWidth()));
        // The first indicator uses bottom / 1.2 truncated, e.g. 600 gives 500.
        int y = (int) (Math.round(location[1] + outlineView.getHeight()) / 1.2);
        int x2 = Math.round((int) (location2[0] + outlineView2.getWidth()));
        // The second uses 1.15, e.g. bottom 575 gives 500; x is still the view's right edge.
        int y2 = (int) (Math.round(location2[1] + outlineView2.getHeight()) / 1.15);
        return new CyraLixHelper.Builder(activity)
                .addHightArea(outlineView, shape)
                .addHightArea(outlineView2, shape)
                .addIndicator(indicatorResId, x, y)
                .addIndicator(indicatorResId2, x2, y2)
                .dismissAnyWhere(false)
                .performViewClick(true)
                .build();
    }
}
