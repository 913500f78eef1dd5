/*
 * Forwards Android activity lifecycle callbacks to listeners registered per activity class. The
 * constructor registers the single instance with the Application, so
 * ClientProperties.sApplicationContext must already hold an Application before the first
 * getInstance. register adds a listener under the activity's canonical class name and marks that
 * name as watched. Each callback returns early for unwatched names; otherwise it copies the
 * listener set and calls the matching method on every entry. Because the key is the class name,
 * all instances of one Activity class share the same listeners.
 */
package com.valretix.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valretix.core.ClientProperties;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity 生命周期管理者
 *
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {


    public static LifecycleManager instance;
    /**
     * Maps canonical class name to a listener set. A HashSet ignores a listener added twice and
     * calls listeners in no fixed order.
     */
    public Map<String, Set<ActivityLifeCycleListener>> mLifecycleListener;
    /**
     * Holds every name that has had a listener registered. unRegister does not remove names, so
     * callbacks keep dispatching to an empty set.
     */
    public Set<String> mWatchActivities;

    /**
     * Registering here means callbacks begin as soon as the instance is built, with no separate
     * start call.
     */
    public LifecycleManager(){
        mLifecycleListener = new HashMap<>();
        mWatchActivities= new HashSet<>();
        ((Application)ClientProperties.sApplicationContext).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Double-checked creation, so the Application registration in the constructor happens once.
     */
    public static LifecycleManager getInstance(){
        if (null == instance){
            synchronized (LifecycleManager.class) {
                if (null == instance) {
                    instance = new LifecycleManager();
                }
            }
        }
        return  instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getCanonicalName gives the fully qualified name, which matches the key register derives
        // the same way.
        String activityName = activity.getClass().getCanonicalName();
        // Only names added by register pass this check, and register puts the map entry first, so
        // the get below is not null for them.
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        // Copying lets a listener call register or unRegister during dispatch without a
        // ConcurrentModificationException on the live set.
        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityCreate(activity, savedInstanceState);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying one instance does not drop its listeners. They stay keyed to the class name
        // and fire for later instances until unRegister.
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.whenActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityStart(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        if (!mWatchActivities.contains(activityName)) {
            return;
        }

        Set<ActivityLifeCycleListener> activityLifeCycleListeners = new HashSet<>(mLifecycleListener.get
                (activityName));
        Iterator<ActivityLifeCycleListener> iterator = activityLifeCycleListeners.iterator();
        while (iterator.hasNext()) {
            ActivityLifeCycleListener currentListener = iterator.next();
            currentListener.afterActivityStopped(activity);
        }
    }

    /**
     * A null listener or activity is ignored. The lock only guards creating the set; the add below
     * runs unlocked.
     */
    public void register(ActivityLifeCycleListener listener, Activity activity){

        if (null == listener || null == activity){
            return;
        }

        String activityName = activity.getClass().getCanonicalName();
        if (null == mLifecycleListener.get(activityName)) {
            synchronized (this) {
                if (null == mLifecycleListener.get(activityName)) {
                    Set<ActivityLifeCycleListener> lifeCycleListener = new HashSet<>();
                    mLifecycleListener.put(activityName, lifeCycleListener);

                }
            }
        }

        // The map entry comes first and the watch flag second, the order the callbacks depend on.
        mLifecycleListener.get(activityName).add(listener);

        mWatchActivities.add(activityName);
    }

    /**
     * Unknown names return early. Removing a listener only shrinks the set, leaving the name
     * watched and the empty set in place.
     */
    public void unRegister(ActivityLifeCycleListener listener, Activity activity){

        if (null == activity || null == listener){
            return;
        }

        String activityName = activity.getClass().getCanonicalName();
        if (null == mLifecycleListener.get(activityName)){
            return;
        }

        mLifecycleListener.get(activityName).remove(listener);
    }
}
