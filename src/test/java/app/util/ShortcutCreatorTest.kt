package app.util

import android.app.Application
import android.content.Context
import android.content.pm.ShortcutManager
import androidx.test.core.app.ApplicationProvider
import com.torvenix.pellanix.basecommons.ui.SchemeActivity
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A mini game put on the home screen: its shortcut opens SchemeActivity with the game's id, which starts it and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutCreatorTest {

    @Test
    fun pinnedShortcut_opensSchemeActivityWithTheGame() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val game = MiniAppInfo().apply {
            appId = "1110"
            name = "Puzzle"
        }

        ShortcutCreator.createShortcutCompat(app, game)

        val manager = app.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        val shortcut = manager.pinnedShortcuts.single()
        assertEquals("1110", shortcut.id)
        assertEquals("Puzzle", shortcut.shortLabel.toString())
        val intent = shortcut.intent!!
        assertEquals(SchemeActivity::class.java.name, intent.component!!.className)
        assertEquals("1110", intent.getStringExtra("shortcut_appid"))

        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, intent).create().get()
        assertTrue(scheme.isFinishing)
    }
}
