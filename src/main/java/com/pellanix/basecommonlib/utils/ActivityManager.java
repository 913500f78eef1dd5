package com.pellanix.basecommonlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that are open, in the order they were added. */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of that class. */
    public void killActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public boolean activityClassIsLive(Class<?> type) {
        for (Activity activity : activities) {
            if (activity.getClass() == type) {
                return true;
            }
        }
        return false;
    }

    /** True when an activity of that class is open and not finishing. */
    public boolean activityClassIsLiveReume(Class<?> type) {
        for (Activity activity : activities) {
            if (activity.getClass() == type && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
