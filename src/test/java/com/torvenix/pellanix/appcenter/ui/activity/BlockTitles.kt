package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.appcenter.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [tab] (the home or the game library tab) in a host of its own and taps the link's word (更多) in the title bar of its block named
 * [title], scrolled to (past the last block the next page of blocks loads); answers what the tap started. */
fun tapBlockTitle(app: Application, tab: Fragment, title: String): Intent {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    val blocks = { tab.view?.findViewById<RecyclerView>(R.id.recycler_view) }
    // the block's row (a child of the list) whose title reads [title], and in it the title bar
    val titleBar = {
        blocks()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }?.firstOrNull { row ->
            row.findViewById<TextView>(R.id.tv_home_template_title)?.text?.toString() == title
        }?.findViewById<View>(R.id.ll_home_template_title_container)
    }
    idleUntil { (blocks()?.adapter?.itemCount ?: 0) >= 3 }
    var position = 0
    while (titleBar() == null && idleUntil { position < blocks()!!.adapter!!.itemCount }) {
        blocks()!!.scrollToPosition(position++)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // the link's word beside the title, tapped as a user taps it: the clickable view that holds it
    val bar = titleBar() as ViewGroup
    val word = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>()
        .single { it.text == app.getString(R.string.home_template_more) && it.height > 0 }
    generateSequence<View>(word) { it.parent as? View }.first { it.isClickable }.performClick()
    return shadowOf(app).nextStartedActivity
}
