package com.torvenix.pellanix.mvp.ui.activity.appsharedetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.widget.SyvimexActionBar
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.pellanix.basecommonlib.utils.MD5Util
import com.pellanix.greendaolib.db.SyvimexDBManager
import server.Store
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** 玩家分享 → 我要分享: the share screen, its list of the phone's games and its tags, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharingApplicationTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        SyvimexDBManager.getInstance().init(app)
        StandInApp.startRouter(app)
        StandInApp.logIn()
        SystemUserCache.putTel("13800000001")
        LoadSirHelper.registerCallbacks()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    private fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun <T : Activity> started(type: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A game of [size] bytes installed on the phone. */
    private fun install(packageName: String, label: String, size: Int) {
        val apk = File.createTempFile("game", ".apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = "1.2.0"
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                sourceDir = apk.path
                publicSourceDir = apk.path
                nonLocalizedLabel = label
            }
        })
    }

    /** 玩家分享's 我要分享, then 选择要分享的游戏: the share screen and the list of the phone's games, laid out. */
    private fun openTheGameList(): Pair<Activity, AppListActivity> {
        val players = Robolectric.buildActivity(AppCommonIndicatorActivity::class.java,
                Intent(app, AppCommonIndicatorActivity::class.java).putExtra("title", "玩家分享")).setup().get()
        players.findViewById<SyvimexActionBar>(R.id.home_detail_title).rightTitle.performClick()
        val share = started(SharingApplicationActivity::class.java)
        share.findViewById<View>(R.id.ll_add_apk).performClick()
        val list = started(AppListActivity::class.java)
        val games = list.findViewById<RecyclerView>(R.id.app_List)
        assertTrue(StandInApp.idleUntil { (games.adapter?.itemCount ?: 0) > 0 })
        games.measure(0, 0)
        games.layout(0, 0, 1080, 2000)
        return share to list
    }

    @Test
    fun aGameOfThePhoneIsPickedForSharingAndGetsTheServersTags() {
        install("com.example.starwar", "星际远征", 3 shl 20)
        val (share, list) = openTheGameList()
        // a game the server has not had shared comes back to the share screen
        val games = list.findViewById<RecyclerView>(R.id.app_List)
        assertEquals("星际远征", games.getChildAt(0).findViewById<TextView>(R.id.app_name).text.toString())
        games.getChildAt(0).performClick()
        assertTrue(StandInApp.idleUntil { list.isFinishing })
        assertEquals("星际远征", share.findViewById<TextView>(R.id.share_app_name).text.toString())
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.linear_app_info).visibility)

        // 添加标签: the server's tag classes of shared games; a chosen tag shows on the share screen
        share.findViewById<View>(R.id.tv_select_tag).performClick()
        val tags = shadowOf(app).nextStartedActivity
        val tagPage = Robolectric.buildActivity(AddTagsActivity::class.java, tags).setup().get()
        val tag = { views(tagPage.window.decorView).firstOrNull { it is TextView && it.text.toString() == "单机" && it.tag != null } }
        assertTrue(StandInApp.idleUntil { tag() != null })
        assertEquals(listOf("玩法", "题材"), views(tagPage.findViewById(R.id.ll_tags_container))
                .filter { it is TextView && it.tag == null }.map { (it as TextView).text.toString() })
        tag()!!.performClick()
        tagPage.onBackPressed()
        shadowOf(share).receiveResult(tags, shadowOf(tagPage).resultCode, shadowOf(tagPage).resultIntent)
        assertEquals(listOf("单机"), views(share.findViewById(R.id.flow_layout)).filterIsInstance<TextView>().map { it.text.toString() })
    }

    @Test
    fun aGameSharedBeforeIsRefusedAndTheListStays() {
        install("com.example.kingdom", "王国远征", 1 shl 20)
        // the same package, version and size shared before by this user
        StandInApp.server.store.insert("shared_apps", Store.row("userId", 1, "packageName", "com.example.kingdom",
                "identification", MD5Util.MD5("com.example.kingdom" + 0 + (1 shl 20) + 1)))
        val (share, list) = openTheGameList()
        list.findViewById<RecyclerView>(R.id.app_List).getChildAt(0).performClick()
        assertTrue(StandInApp.idleUntil { ShadowToast.getTextOfLatestToast() == "该游戏已分享过了" })
        assertTrue(!list.isFinishing)
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.ll_add_apk).visibility)
    }
}
