package app.download.control

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Installing an anti-addiction game offline: a user not known as adult is sent to real-name verification instead of the installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInstallLauncherTest {

    @Test
    fun offlineWithoutAdultStatus_theRealNamePromptReplacesTheInstall() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val game = AppInfo().apply {
            appid = 11L
            categoryId = 2
            apksavedpath = "/sdcard/game.apk"
        }

        AppInstallLauncher.getInstance().installApp(activity, game)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.apk_small_purchase_real_content),
            dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
