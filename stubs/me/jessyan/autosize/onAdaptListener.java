// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members the app calls.
package me.jessyan.autosize;

import android.app.Activity;

/** Told before and after a screen is adapted. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
