package app.shortcut

import android.app.Application
import android.content.pm.ShortcutManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.download.DownloadCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A game the recommended page imported into the sandbox: the page offers a desktop shortcut, and the
 * confirmed offer pins one that opens the game's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutHelperTest {
    @Test
    fun aGameImportedIntoTheSandboxGetsItsDesktopShortcut() {
        val app = StandInApp.app()
        DownloadCache.setContext(app) // as BmApplication does
        BMDownloadService.getDownloadManager(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = BmHomeTabFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val page = { tab.childFragmentManager.fragments.filterIsInstance<HomeRecommendFragment>().firstOrNull() }
        assertTrue(idleUntil { page() != null })

        // the sandbox's answer to the import of the server's app 星海远航
        val game = AppInfo().apply {
            appid = 1
            appname = "星海远航"
            apppackagename = "com.demo.starsea"
            icon = StandInApp.server.url() + "img/4caf50.png"
        }
        page()!!.showFloatBallView(true, game, host)
        (ShadowDialog.getLatestDialog() as BmCommonDialog)
            .findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()

        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        assertTrue(idleUntil { shortcuts.pinnedShortcuts.isNotEmpty() })
        val shortcut = shortcuts.pinnedShortcuts.single()
        assertEquals("bm1", shortcut.id)
        assertEquals("星海远航", shortcut.shortLabel)
        assertEquals(BmAppDetailActivity::class.java.name, shortcut.intent!!.component!!.className)
        assertEquals("1", shortcut.intent!!.getStringExtra("appId"))
    }
}
