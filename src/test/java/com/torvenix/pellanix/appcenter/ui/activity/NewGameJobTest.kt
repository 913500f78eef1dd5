package com.torvenix.pellanix.appcenter.ui.activity

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's calendar (the system's provider, com.android.calendar), its tables' rows in memory. */
class CalendarStandIn : ContentProvider() {
    val tables = mutableMapOf<String, MutableList<ContentValues>>()
    private var nextId = 1L

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { put("_id", nextId++) }
        tables.getOrPut(uri.pathSegments[0]) { mutableListOf() }.add(row)
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + uri.pathSegments[0]), row.getAsLong("_id"))
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val rows = tables[uri.pathSegments[0]].orEmpty()
        val columns = (listOf("_id") + rows.flatMap { it.keySet() }).distinct()
        return MatrixCursor(columns.toTypedArray()).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val rows = tables[uri.pathSegments[0]] ?: return 0
        val before = rows.size
        rows.removeAll { it.getAsLong("_id") == ContentUris.parseId(uri) }
        return before - rows.size
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The new games (新游): the game library's 新游预约 block opens them, each tab's game a row (icon, name, button); a game is
 * booked and cancelled on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewGameJobTest {

    private fun rows(list: RecyclerView?): List<AppInfoEntity> =
        (list?.adapter as? BaseQuickAdapter<*, *>)?.data?.map { it as AppInfoEntity } ?: emptyList()

    /** The shown row of [list] of the game [name], once laid out. */
    private fun shownRow(list: () -> RecyclerView?, name: String): View {
        val row = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            .firstOrNull { it.findViewById<TextView>(R.id.tv_item_app_name)?.text?.toString() == name && it.height > 0 } }
        assertTrue(name, waitFor { row() != null })
        return row()!!
    }

    /** [row] lays its game out as a row: its icon, its name (and words) beside it, its button [buttonId] at the right, on one line. */
    private fun assertLaidOutAsARow(row: View, buttonId: Int) {
        fun box(id: Int) = row.findViewById<View>(id).let { v ->
            IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val icon = box(R.id.iv_item_app_icon)
        val name = box(R.id.tv_item_app_name)
        val button = box(buttonId)
        assertTrue("icon $icon, name $name, button $button", !icon.isEmpty && !name.isEmpty && !button.isEmpty
            && icon.right <= name.left && name.right <= button.left && name.top < icon.bottom && button.top < icon.bottom
            && button.width() < row.width / 3)
    }

    @Test
    fun theLibrarysNewGamesBlockOpensTheNewGames_aGameIsBookedAndCancelledOnTheServer() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        StandInApp.logIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendar = Robolectric.setupContentProvider(CalendarStandIn::class.java, "com.android.calendar")
        val reminders = { calendar.tables["events"].orEmpty().map { it.getAsString("title") } }

        // the game library tab; its block 新游预约's title bar links page.new.game.publish
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), "新游预约")
        assertEquals(NewGameActivity::class.java.name, intent.component!!.className)
        val newGames = Robolectric.buildActivity(NewGameActivity::class.java, intent).setup().get()

        // 新游首发: the server's releases, the latest day first
        val started = { newGames.findViewById<RecyclerView>(R.id.new_game_recycler_view) }
        assertTrue(waitFor { rows(started()).size >= 3 })
        assertEquals(listOf("2026-12-08", "2026-12-08", "2026-12-01"), rows(started()).map { it.date })
        assertEquals("魔塔物语", rows(started())[2].app?.name)
        assertLaidOutAsARow(shownRow(started, "方块消消乐"), R.id.bt_item_app_download)

        // 新游预约, its tab tapped in the strip: the games open for booking; 王国守卫 is booked by this user and kept on the server
        fun texts(v: View): List<TextView> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: listOfNotNull(v as? TextView)
        texts(newGames.findViewById(R.id.magic_indicator_new_game)).first { it.text.toString() == "新游预约" }.performClick()
        assertEquals(2, newGames.findViewById<ViewPager>(R.id.vp_new_game).currentItem)
        val list = { newGames.findViewById<RecyclerView>(R.id.new_game_appointment_recycler_view) }
        assertTrue(waitFor { rows(list()).size >= 2 && list()!!.childCount >= 2 })
        val index = rows(list()).indexOfFirst { it.app?.name == "王国守卫" }
        val button = { list()!!.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<TextView>(R.id.tv_appointment) }
        assertLaidOutAsARow(shownRow(list, "王国守卫"), R.id.tv_appointment)
        assertEquals("预约", button().text.toString())
        button().performClick()
        val booked = { server.store.select("new_game_subscriptions", { it["appId"].toString() == "7" && it["userId"].toString() == "1" }) }
        assertTrue(waitFor { booked().size == 1 && button().text.toString() == "已预约" })
        assertEquals(listOf("王国守卫"), reminders()) // the phone's calendar reminds of its release

        // tapped again, the booking is cancelled on the server
        button().performClick()
        assertTrue(waitFor { booked().isEmpty() && button().text.toString() == "预约" })
        assertEquals(emptyList<String>(), reminders())
    }
}
