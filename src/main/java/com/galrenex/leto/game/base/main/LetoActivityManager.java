/*
 * Tracks open activities in one static stack and reports whether any of them is a BaseActivity
 * with isActive set. The singleton and the stack are both static and created lazily, so the first
 * getInstance call makes the instance and the first addActivity call makes the stack.
 */
package com.galrenex.leto.game.base.main;

import android.app.Activity;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.Stack;

/*******************************************************
 *
 * activity管理器
 *******************************************************/

@Keep
public class LetoActivityManager {
    public final static String TAG = "LetoActivityManager";

    /**
     * Stays null until the first addActivity call, so getActivityStack can return null and every
     * method here checks for that first.
     */
    public static Stack<Activity> activityStack;
    public static LetoActivityManager instance;

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static LetoActivityManager getInstance() {
        // Lazy creation with no locking, so two threads calling at once could each see null.
        if (instance == null) {
            instance = new LetoActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * Reports whether at least one tracked BaseActivity has isActive set; activities of other
     * types are skipped, and a null or empty stack gives false.
     */
    public boolean isFront() {

        if (activityStack == null || activityStack.size() == 0) {
            return false;
        }
        // Stack iterates from the bottom (the oldest added) upward, and the loop stops at the
        // first active match.
        for (Activity activity : activityStack) {
            if (activity instanceof BaseActivity) {
                if (((BaseActivity) activity).isActive) {
                    LetoTrace.d(TAG, "leto sdk activity is active");
                    return true;
                }
            }
        }
        return false;
    }


    public void removeActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // Removes the first element equal to the argument; if the activity was never added,
        // nothing changes.
        activityStack.remove(activity);
    }

}
