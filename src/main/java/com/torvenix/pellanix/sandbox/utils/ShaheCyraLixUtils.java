package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.view.View;

import com.pellanix.basecommonlib.widget.cyraLix.CyraLixHelper;
import com.pellanix.basecommonlib.widget.cyraLix.support.HShape;
import com.pellanix.basecommonlib.widget.cyraLix.support.OnStateChangedListener;

/**
 * The sandbox's novice guide: highlights one view and shows the guide's pictures placed relative
 * to it (InstallModAppActivity's "install to MOD" guide).
 */
public class ShaheCyraLixUtils {

    /** A guide picture and its offset from the highlighted view's top-left corner on screen. */
    public static class GuideHighlight {
        public final int res;
        public final int x;
        public final int y;

        public GuideHighlight(int res, int x, int y) {
            this.res = res;
            this.x = x;
            this.y = y;
        }
    }

    public static CyraLixHelper openCyraLix(Activity activity, View view, boolean dismissAnyWhere, boolean performViewClick,
                                            @HShape int shape, OnStateChangedListener listener, GuideHighlight... highlights) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        CyraLixHelper.Builder builder = new CyraLixHelper.Builder(activity)
                .addHightArea(view, shape)
                .dismissAnyWhere(dismissAnyWhere)
                .performViewClick(performViewClick);
        for (GuideHighlight highlight : highlights) {
            builder.addIndicator(highlight.res, location[0] + highlight.x, location[1] + highlight.y);
        }
        CyraLixHelper helper = builder.build();
        helper.setOnStateChangedListener(listener);
        helper.show();
        return helper;
    }
}
