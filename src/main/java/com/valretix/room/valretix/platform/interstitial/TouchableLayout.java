/*
 * Records where each touch is released on this layout. On ACTION_UP it stores the raw screen
 * coordinates in the shared CacheManager under KEY_TOUCH_X and KEY_TOUCH_Y, and then passes the
 * event on unchanged.
 */
package com.valretix.room.valretix.platform.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valretix.core.cache.CacheManager;

/**
 * The custom touchable layout to retrieve touch information of interstitial
 */
public class TouchableLayout extends RelativeLayout {

    public static final String KEY_TOUCH_X = "Key_Touch_X";
    public static final String KEY_TOUCH_Y = "Key_Touch_Y";

    public TouchableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the release is recorded, so a later touch overwrites the earlier coordinates.
        // getRawX and getRawY give screen positions, not positions relative to this view.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            Log.e("Touch", "Touch X : " + x + ", Y : " + y);
            CacheManager.get().put(KEY_TOUCH_X, x);
            CacheManager.get().put(KEY_TOUCH_Y, y);
        }
        // The super call keeps normal delivery to the child views, and its result is returned as
        // is.
        return super.dispatchTouchEvent(ev);
    }
}
