package app.util

import android.app.Activity

/**
 * The app's open activities, oldest first. BmApplication pushes each activity when it is created and
 * removes it when it is destroyed; screens ask for the top one, check whether a screen is open, and
 * finish the ones above or beside it.
 */
object ActivityStack {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun push(activity: Activity) {
        synchronized(activities) {
            activities.remove(activity)
            activities.add(activity)
        }
    }

    @JvmStatic
    fun remove(activity: Activity) {
        synchronized(activities) { activities.remove(activity) }
    }

    /** The most recently created activity still open, or null when none is. */
    @JvmStatic
    fun currentActivity(): Activity? = synchronized(activities) { activities.lastOrNull() }

    @JvmStatic
    fun isActivityExist(cls: Class<*>): Boolean =
        synchronized(activities) { activities.any { it.javaClass == cls } }

    /** Finishes every open activity whose class is not one of [keep]. */
    @JvmStatic
    fun finishOthers(vararg keep: Class<*>) {
        val toFinish = synchronized(activities) { activities.filter { it.javaClass !in keep } }
        toFinish.forEach { finish(it) }
    }

    /** Finishes the activities above the newest one of [cls], so that it comes back to the top. */
    @JvmStatic
    fun backTo(cls: Class<*>) {
        val toFinish = synchronized(activities) {
            val index = activities.indexOfLast { it.javaClass == cls }
            if (index < 0) emptyList() else activities.subList(index + 1, activities.size).toList()
        }
        toFinish.forEach { finish(it) }
    }

    /** Finishes all open activities. */
    @JvmStatic
    fun finishAll() {
        val toFinish = synchronized(activities) { activities.toList() }
        toFinish.forEach { finish(it) }
    }

    private fun finish(activity: Activity) {
        remove(activity)
        if (!activity.isFinishing) activity.finish()
    }
}
