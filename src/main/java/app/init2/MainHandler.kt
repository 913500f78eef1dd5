/*
 * Handler that routes messages to a MainActivity. Toast messages show their String obj, and result
 * messages pass obj on to handleMainMessage. Messages with any other what code are dropped.
 */
package app.init2

import android.os.Handler
import android.os.Message
import app.util.ToastUtils
import com.torvenix.pellanix.mvp.ui.activity.MainActivity

class MainHandler(activity: MainActivity) : Handler() {

    var activity: MainActivity? = activity

    override fun handleMessage(msg: Message) {
        val what = msg.what
        when (what) {
            WHAT_TOAST -> {
                // obj must be a String for WHAT_TOAST, or this cast throws ClassCastException.
                val str = msg.obj as String
                ToastUtils.show(activity, str)
            }
            WHAT_MAIN_ACTIVITY_RESULT -> activity?.handleMainMessage(msg.obj)
        }
    }

    companion object {
        val WHAT_MAIN_ACTIVITY_RESULT = 1001

        val WHAT_TOAST = 3
    }
}
