package app.lib.activity.stack.manager

import app.util.ActivityStack

/**
 * Process-wide hook on the activity stack; the application releases it when it terminates,
 * which finishes whatever activities are still open.
 */
class ActivityManagerListener private constructor() {
    fun release() {
        ActivityStack.finishAll()
    }

    companion object {
        private val instance = ActivityManagerListener()

        @JvmStatic
        fun get(): ActivityManagerListener = instance
    }
}
