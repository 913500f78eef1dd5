package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.mvp.ui.activity.MineFragmentProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the usercenter tests do alike: the app as they start it, the my tab and its menu, a list laid out, the screen a tap started. */
object UserCenterScreens {

    /** The test's application with LoadSir's pages and the router. */
    fun start(): Application {
        val app = StandInApp.app()
        LoadSirHelper.registerCallbacks()
        StandInApp.startRouter(app)
        return app
    }

    /** The my tab as MainActivity gets it from MineFragmentProvider, in a host of its own; answers the host's content. */
    fun mineTab(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragmentProvider.invoke()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(android.R.id.content)
    }

    /** Taps the entry [name] of [tab]'s menu once the server's menu is there. */
    fun tapMenuEntry(tab: View, name: String) {
        val menu = tab.findViewById<LinearLayout>(R.id.ll_mine_menu)
        if (!StandInApp.idleUntil { menu.childCount > 0 }) throw AssertionError("timed out: the menu")
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [lower] shows wholly below [upper] on the screen (as the window lays them out). */
    fun isBelow(upper: View, lower: View): Boolean {
        val a = IntArray(2).also { upper.getLocationInWindow(it) }
        val b = IntArray(2).also { lower.getLocationInWindow(it) }
        return lower.height > 0 && a[1] + upper.height <= b[1]
    }

    /** Scrolls [view]'s page to it, as a user's swipe would, and answers whether it then shows whole on the screen. */
    fun shownAfterScrolling(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = android.graphics.Rect()
        return view.isShown && view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.width() == view.width
    }

    /** Lays [list] out [height] pixels high, so that its rows' holders are made. */
    fun laidOut(list: RecyclerView, height: Int = 4000): RecyclerView {
        list.measure(0, 0); list.layout(0, 0, 1000, height)
        return list
    }

    /** The screen the last tap started from [app], created as Android would from its intent; [screens] keeps it to close. */
    fun <T : Activity> next(app: Application, type: Class<T>, screens: MutableList<ActivityController<out Activity>>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }
}
