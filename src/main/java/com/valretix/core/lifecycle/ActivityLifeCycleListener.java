package com.valretix.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 *
 * Activity生命周期监听器
 */
public interface ActivityLifeCycleListener {

    /**
     * Activity 已经执行了onStart();
     * @param activity start 的Activity(context)
     */
    void afterActivityStart(Activity activity);

    /**
     * Called after the Activity has run onPause().
     */
    void afterActivityPaused(Activity activity);
    /**
     * Activity 已经创建
     * @param activity created 的Activity(context)
     * @param savedInstanceState Bundle
     */
    void afterActivityCreate(Activity activity, Bundle savedInstanceState);

    /**
     * Activity 已经执行了onResume();
     * @param activity resume 的Activity(context)
     */
    void afterActivityResumed(Activity activity);

    /**
     * Activity 已经执行了onStop();
     * @param activity stop 的Activity(context)
     */
    void afterActivityStopped(Activity activity);

    /**
     * Activity 已经执行了onDestroy();
     * @param activity destroy 的Activity(context)
     */
    void afterActivityDestroyed(Activity activity);
    /**
     * Activity 已经执行了onSaveInstanceState();
     * @param activity 保存状态的Activity(context)
     * @param savedInstanceState Bundle
     */
     void whenActivitySaveInstanceState(Activity activity, Bundle savedInstanceState);
}
