/*
 * Offers ready-made guide layouts. Each method reads the target views' on-screen positions, turns
 * them into image offsets and builds a CyraLix through CyraLixBuilder with the targets
 * highlighted. Several methods only pick a layout or forward to another one. Every method sets
 * cancelable false and dismissOnTouch true, so a tap outside the highlights leaves the guide up,
 * while a tap on a highlighted view closes it and clicks that view. None calls show(), so the
 * caller must, and positions are read at build time, so later moves of the targets are not
 * followed.
 */
package app.cyralix;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.pellanix.basecommonlib.widget.cyraLix.support.HShape;

public final class GuideFactory {
    /**
     * Layout codes read by showGuideWithType.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_ALTERNATE = 2;

    public static CyraLix showGuideWithType(Activity activity,View flagView, @DrawableRes int resId, int typeDefault, @HShape int shape) {
        // Unknown codes fall back to the centered layout, the same as TYPE_DEFAULT.
        switch (typeDefault) {
          case TYPE_DEFAULT:
              return showCenteredGuide(activity, flagView, resId, shape);
          case TYPE_ALTERNATE:
              return showRightAlignedGuide(activity, flagView, resId, shape);
          default:
              return showCenteredGuide(activity, flagView, resId, shape);
        }
    }


    /**
     * Forwards to showBelowViewGuide with the same target, image and shape.
     */
    public static CyraLix showBottomGuide(Activity activity, View targetView, @DrawableRes int resId, int typeDefault, @HShape int shape) {
        return showBelowViewGuide(activity,targetView,resId,shape);
    }

    /**
     * Forwards to showViewPairBelowGuide with the same views, images and shape.
     */
    public static CyraLix showTwoViewGuide(Activity activity, View targetView1, View targetView2, @DrawableRes int resId1, @DrawableRes int resId2, int typeDefault, @HShape int shape) {
        return showViewPairBelowGuide(activity, targetView1, targetView2,resId1,resId2,shape);
    }

    public static CyraLix showViewPairGuide(Activity activity, View targetView1, View targetView2, @DrawableRes int resId1, @DrawableRes int resId2, @HShape int shape) {
        int [] location1 = new int[2];
        int [] location2 = new int[2];
        targetView1.getLocationOnScreen(location1);
        targetView2.getLocationOnScreen(location2);
        // Both targets are highlighted with flags 0x4. The first image's X is targetView1's right
        // edge, and the second image is centered horizontally through Integer.MAX_VALUE, with its
        // Y starting from targetView2's bottom edge.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlightWithFlags(targetView1, shape, 0x4)
                .addHighlightWithFlags(targetView2, shape, 0x4)
                .addImage(resId1,  Math.round(location1[0] + targetView1.getWidth()),
                        Math.round(location1[1] - d0.a.a.a.f.b.a(activity, 40d)))
                .addImage(resId2, Integer.MAX_VALUE,
                        Math.round(location2[1] + targetView2.getHeight() + d0.a.a.a.f.b.a(activity, 5d)))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }


    /**
     * Forwards to showThreeViewGuideAligned.
     */
    public static CyraLix showThreeViewGuideShifted(Activity activity, View flagView,View targetView2,View targetView3, @DrawableRes int resId, int resId2,int resId3,int typeDefault,@HShape int shape) {
        return showThreeViewGuideAligned(activity,flagView,targetView2,targetView3,resId,resId2,resId3,shape);
    }
    /**
     * Forwards to showThreeViewGuideDefault.
     */
    public static CyraLix showThreeViewGuide(Activity activity, View flagView,View targetView2,View targetView3, @DrawableRes int resId, int resId2,int resId3,int typeDefault,@HShape int shape) {
        return showThreeViewGuideDefault(activity,flagView,targetView2,targetView3,resId,resId2,resId3,shape);
    }

    public static CyraLix showThreeViewGuideDefault(Activity activity, View flagView,View targetView2,View targetView3, @DrawableRes int resId, int resId2,int resId3,@HShape int shape) {
        int [] locationFlag = new int[2];
        int [] locationConfig = new int[2];
        int [] locationAvatar = new int[2];
        flagView.getLocationOnScreen(locationFlag);
        targetView2.getLocationOnScreen(locationConfig);
        targetView3.getLocationOnScreen(locationAvatar);

        // Each image starts at its view's right edge. Y is the view's bottom edge divided by a
        // factor and truncated, so a top of 390 and a height of 130 give 520 / 1.3 = 400, above
        // that bottom edge.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(flagView, shape)
                .addHighlight(targetView2, shape)
                .addHighlight(targetView3, shape)
                .addImage(resId, Math.round(locationFlag[0] + flagView.getWidth()),  (int) (Math.round(locationFlag[1] + flagView.getHeight())/1.3))
                .addImage(resId2, Math.round(locationConfig[0] + targetView2.getWidth()),  (int) (Math.round(locationConfig[1] + targetView2.getHeight())/1.3))
                .addImage(resId3, Math.round(locationAvatar[0] + targetView3.getWidth()),  (int) (Math.round(locationAvatar[1] + targetView3.getHeight())/1.2))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }


    public static CyraLix showThreeViewGuideAligned(Activity activity, View flagView, View targetView2, View targetView3, @DrawableRes int resId, int resId2, int resId3, @HShape int shape) {
        int [] locationFlag = new int[2];
        int [] locationConfig = new int[2];
        int [] locationAvatar = new int[2];
        flagView.getLocationOnScreen(locationFlag);
        targetView2.getLocationOnScreen(locationConfig);
        targetView3.getLocationOnScreen(locationAvatar);

        // The images are offset differently. The first starts at its view's horizontal center with
        // bottom / 1.8 as Y. The second starts one sixth into its view at the view's bottom edge.
        // The third starts at one twentieth of its width minus 100px. Width divisions are integer,
        // so a width of 100 / 6 gives 16.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(flagView, shape)
                .addHighlight(targetView2, shape)
                .addHighlight(targetView3, shape)
                .addImage(resId, Math.round(locationFlag[0] + flagView.getWidth()/2),  (int) (Math.round(locationFlag[1] + flagView.getHeight())/1.8))
                .addImage(resId2, Math.round(locationConfig[0] + targetView2.getWidth()/6),  Math.round(locationConfig[1] + targetView2.getHeight()))
                .addImage(resId3, Math.round(locationAvatar[0] + targetView3.getWidth()/20 - 100),  (int) (Math.round(locationAvatar[1] + targetView3.getHeight())/ 1.2))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }


    public static CyraLix showRightAlignedGuide(Activity activity, View targetView1, @DrawableRes int resId1, @HShape int shape) {
          int [] location1 = new int[2];
          targetView1.getLocationOnScreen(location1);
          int loc1x = location1[0];
          int loc1y = location1[1];

          DisplayMetrics dm = new DisplayMetrics();
          activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
          int screenX = dm.widthPixels;

          // A negative X right-aligns the image so its right edge lands on the target's horizontal
          // center. For a screen 1080 wide and a view at x 900 that is 100 wide, this gives -(1080
          // - 950) = -130, a right margin of 130.
          int offsetX = -(screenX - (loc1x + targetView1.getWidth()/2));
          // Puts the image's top at the target's bottom edge.
          int offsetY = loc1y + targetView1.getHeight();
          return new CyraLix.CyraLixBuilder(activity)
            .addHighlight(targetView1, shape)
            .addImage(resId1, offsetX, offsetY)
            .setCancelable(false).setDismissOnTouch(true)
            .build();
    }



    public static CyraLix showViewPairGuideShifted(Activity activity,View flagView,View targetView2,@DrawableRes int resId,int resId2,int typeDefault,@HShape int shape) {
        return showViewPairGuideDefault(activity,flagView,targetView2,resId, resId2,shape);
    }
    public static CyraLix showViewPairGuideAligned(Activity activity,View flagView,View targetView2,@DrawableRes int resId,int resId2,int typeDefault,@HShape int shape) {
        return showViewPairGuideSimple(activity,flagView,targetView2,resId, resId2,shape);
    }



    /**
     * The offsets go to addImage unchanged, so the overlay's placement rules apply: negative
     * values align to the right or bottom edge, and Integer.MAX_VALUE centers.
     */
    public static CyraLix showGuideAt(Activity activity, View target, @DrawableRes int resId,
                                          @HShape int shape, int offsetX, int offsetY) {
        int[] targetLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(target, shape)
                .addImage(resId, offsetX, offsetY)
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

    public static CyraLix showBelowViewGuide(Activity activity, View targetView, @DrawableRes int resId, @HShape int shape) {
        int [] location = new int[2];
        targetView.getLocationOnScreen(location);

        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(targetView, shape)
                .addImage(resId, (int)Math.round(location[0] + targetView.getWidth()/1.2), Math.round(location[1] + targetView.getHeight()))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

    public static CyraLix showCenteredGuide(Activity activity, View anchorView, @DrawableRes int resId, @HShape int shape){
        int [] location = new int[2];
        anchorView.getLocationOnScreen(location);

        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(anchorView, shape)
                .addImage(resId, Math.round(location[0] + anchorView.getWidth()/2), Math.round(location[1] + anchorView.getHeight()))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

    /**
     * Image resource and offsets for one entry of showGuideWithAreas. showGuideWithAreas can
     * rewrite offsetY.
     */
    public static class GuideArea {
        public int resId;
        public int offsetX;
        public int offsetY;

        public GuideArea(int resId, int offsetX, int offsetY) {
            this.resId = resId;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }


    public static CyraLix showGuideWithOffset(Activity activity, View anchorView, int drawableRes, @HShape int shape, int offsetX, int offsetY, boolean isBelowTarget) {
        int [] coords = new int[2];
        anchorView.getLocationOnScreen(coords);
        int x = offsetX;
        // With isBelowTarget, offsetY is measured from the anchor's screen top, so offsetY 20 and
        // a top of 600 give 620. X is taken as given in both cases.
        int y = isBelowTarget ? offsetY + coords[1] : offsetY;

        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(anchorView, shape)
                .addImage(drawableRes, x, y)
                .setCancelable(false)
                .setDismissOnTouch(true)
                .build();
    }



    public static CyraLix showGuideWithAreas(Activity activity,
                                                 View anchorView, @HShape int shape, boolean isBelowTarget, GuideArea... areas) {

        CyraLix.CyraLixBuilder builder = new CyraLix.CyraLixBuilder(activity)
                .addHighlight(anchorView, shape)
                .setCancelable(false)
                .setDismissOnTouch(true);

        // With null areas, only the highlight is added.
        if(areas != null)
            for (GuideArea area : areas) {

                int [] coords = new int[2];
                anchorView.getLocationOnScreen(coords);
                // The shift is written back into the GuideArea, so the passed objects keep the
                // shifted offsetY, and passing the same objects again adds the top a second time.
                if(isBelowTarget)
                    area.offsetY += coords[1];
                builder.addImage(area.resId, area.offsetX, area.offsetY);
            }

        return builder.build();
    }


    /**
     * Same placement as showGuideWithOffset, but the highlight takes the caller's flags.
     */
    public static CyraLix showGuideWithOffsetAndId(Activity activity, View anchorView, int drawableRes,
                                                       @HShape int shape, int offsetX, int offsetY, boolean isBelowAnchor, int flag) {
        int [] coords = new int[2];
        anchorView.getLocationOnScreen(coords);

        int x = offsetX ;
        int y = isBelowAnchor ? offsetY + coords[1] : offsetY;

        return new CyraLix.CyraLixBuilder(activity)
                .addHighlightWithFlags(anchorView, shape, flag)
                .addImage(drawableRes, x, y)
                .setCancelable(false)
                .setDismissOnTouch(true)
                .build();
    }


    public static CyraLix showViewPairGuideDefault(Activity activity,View targetView1, View targetView2, @DrawableRes int resId1, int resId2, @HShape int shape) {
        int [] location1 = new int[2];
        int [] location2 = new int[2];
        targetView1.getLocationOnScreen(location1);
        targetView2.getLocationOnScreen(location2);

        // Both images start at their view's right edge, with Y factors of 1.2 and 1.15. For
        // example, a bottom edge of 690 / 1.15 gives 600.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(targetView1, shape)
                .addHighlight(targetView2, shape)
                .addImage(resId1, Math.round(location1[0] + targetView1.getWidth()),  (int) (Math.round(location1[1] + targetView1.getHeight())/1.2))
                .addImage(resId2, Math.round(location2[0] + targetView2.getWidth()),  (int) (Math.round(location2[1] + targetView2.getHeight())/1.15))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

    public static CyraLix showViewPairBelowGuide(Activity activity,View targetView1, View targetView2, @DrawableRes int resId1, int resId2, @HShape int shape) {
        int [] location1 = new int[2];
        int [] location2 = new int[2];
        targetView1.getLocationOnScreen(location1);
        targetView2.getLocationOnScreen(location2);

        // Same placement as the first two images of showThreeViewGuideAligned. For example, a
        // bottom edge of 900 / 1.8 gives 500 for the first image.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(targetView1, shape)
                .addHighlight(targetView2, shape)
                .addImage(resId1, Math.round(location1[0] + targetView1.getWidth()/2),  (int) (Math.round(location1[1] + targetView1.getHeight())/1.8))
                .addImage(resId2, Math.round(location2[0] + targetView2.getWidth()/6),  Math.round(location2[1] + targetView2.getHeight()))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

    public static CyraLix showViewPairGuideSimple(Activity activity,View targetView1, View targetView2, @DrawableRes int resId1, int resId2, @HShape int shape) {
        int [] location1 = new int[2];
        int [] location2 = new int[2];
        targetView1.getLocationOnScreen(location1);
        targetView2.getLocationOnScreen(location2);

        // Both images start at their view's right edge, with Y factors of 1.3 and 1.36. For
        // example, a bottom edge of 680 / 1.36 gives 500.
        return new CyraLix.CyraLixBuilder(activity)
                .addHighlight(targetView1, shape)
                .addHighlight(targetView2, shape)
                .addImage(resId1, Math.round(location1[0] + targetView1.getWidth()),  (int) (Math.round(location1[1] + targetView1.getHeight())/1.3))
                .addImage(resId2, Math.round(location2[0] + targetView2.getWidth()),  (int) (Math.round(location2[1] + targetView2.getHeight())/1.36))
                .setCancelable(false).setDismissOnTouch(true)
                .build();
    }

}
