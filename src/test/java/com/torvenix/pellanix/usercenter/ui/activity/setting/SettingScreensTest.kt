package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.app.Application
import android.view.View
import app.common.util.AccountSaver
import app.download.util.SettingsPrefs
import app.util.AppBrand
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.ui.activity.AboutUsActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/**
 * The settings page (/userCenter/SettingActivity, opened from the mine tab) and the screens its rows
 * open, on the back-end stand-in: the version check, about us, and the message-count switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    @Test
    fun theRowsOpenAboutUsDownloadAndMessageSettings() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val b = setting.binding!!
        // the rows as shown: each worded and of its height, under the action bar
        val rows = listOf(b.titleText, b.subtitleText, b.nameText, b.logoutText)
        assertEquals(listOf("关于我们", "账号与安全", "下载设置", "切换账号"), rows.map { it.text.toString() })
        assertTrue(rows.all { com.torvenix.pellanix.usercenter.UserCenterScreens.isBelow(b.actionBar, it) })
        val opened = listOf(b.titleText, b.nameText, b.pointLayout).map {
            it.performClick()
            shadowOf(setting).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(AboutUsActivity::class.java.name, DownloadSettingActivity::class.java.name,
            MessageSwitchActivity::class.java.name), opened)
    }

    @Test
    fun theUserInfoHeaderOpensTheUsersInfo() {
        StandInApp.startRouter(app)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.binding!!.userInfoBinding.root.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(UserInfoActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theHeaderShowsTheSignedInUsersDetailsAndNoneForAGuest() {
        SystemUserCache.clearSystemUserCache()
        val guest = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, guest.binding!!.userInfoBinding.root.visibility)

        AccountSaver.setContext(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding!!
        login.etLoginUsername.setText("linyueru")
        login.etLoginPassword.setText("abc123")
        login.cbAgreement.isChecked = true
        login.btLogin.performClick()
        assertTrue(waitFor { SystemUserCache.getSystemUserCache().loginStatus })

        val info = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding!!.userInfoBinding
        assertEquals(View.VISIBLE, info.root.visibility)
        assertEquals("林月如", info.nameText.text.toString())
        assertEquals("linyueru", info.levelText.text.toString())
    }

    @Test
    fun fiveQuickTapsOnTheAvatarOpenTheDeveloperPageWhoseSwitchesAreKept() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val avatar = setting.binding!!.userInfoBinding.avatarImage
        repeat(4) { avatar.performClick() }
        assertNull(shadowOf(setting).nextStartedActivity)
        avatar.performClick()
        val intent = shadowOf(setting).nextStartedActivity
        assertEquals(DeveloperActivity::class.java.name, intent.component!!.className)

        val developer = Robolectric.buildActivity(DeveloperActivity::class.java, intent).setup().get().binding!!
        assertTrue(developer.tvAppInfo.text.startsWith("渠道号："))
        developer.swLog.isChecked = true
        assertTrue(PreferenceHelper.getBooleanPref(app, "syvimex_log", false)) // BmLog's switch
    }

    private fun pressInLatestDialog(id: Int) =
        (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(id).performClick()

    @Test
    fun theRowsClearTheCacheKeepTheInstallWayAndSwitchAccount() {
        StandInApp.startRouter(app)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val b = setting.binding!!
        b.cacheLayout.performClick()
        pressInLatestDialog(R.id.tv_confirm)
        assertEquals("0KB", b.cacheSizeText.text.toString())

        b.installationLayout.performClick()
        pressInLatestDialog(R.id.tv_cancel) // the assistant installs
        assertTrue(PreferenceHelper.getBoolean2("installation_method"))
        assertEquals(setting.getString(R.string.assistant_installation), b.installationMethodText.text.toString())

        b.logoutText.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theVersionRowOffersTheServersNewerVersion() {
        server.store.insert("app_versions", Store.row("packageName", app.packageName, "versionNo", "3709001",
            "versionName", "3.7.9", "size", "33MB", "downloadUrl", "apk/pellanix-3.7.9.apk", "updateLog", "修复已知问题",
            "disable", 0, "releaseState", 1, "forceUpdateState", 0, "md5", "", "dialogFrequency", 1, "statisticsNo", 0))
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.binding!!.versionLayout.performClick()
        var dialog: UpdateInfoDialogFragment? = null
        waitFor {
            dialog = setting.supportFragmentManager.findFragmentByTag("update") as? UpdateInfoDialogFragment
            dialog != null
        }
        assertNotNull(dialog)
    }

    @Test
    fun aboutUsOpensTheUserAgreementPage() {
        StandInApp.startRouter(app)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.binding!!.aboutUser.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null } // ARouter's interceptors answer on its own thread
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(AppBrand.getUserAgreementUrl(app), page.getStringExtra("url"))
    }

    @Test
    fun aboutUsChecksForUpdatesAndSaysThereIsNoNewerOne() {
        server.store.delete("app_versions") { it["versionName"] == "3.7.9" } // another case's newer version
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.binding!!.titleText.performClick()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        val row = about.binding!!.versionUpdate
        assertEquals("检查更新", row.text.toString())
        assertTrue(com.torvenix.pellanix.usercenter.UserCenterScreens.isBelow(about.binding!!.versionName, row))
        row.performClick() // the seed's version is the app's
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == about.getString(R.string.no_update) })
        assertNull(about.supportFragmentManager.findFragmentByTag("update"))
    }

    @Test
    fun theMessageCountSwitchIsKept() {
        val first = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup()
        first.get().binding!!.tbMessageDisplaySwitch.performClick()
        assertFalse(SettingsPrefs.isMessageCountShown(app))
        assertEquals("打开后，我的页面展示数字提醒", first.get().binding!!.tvReminderTips.text.toString())
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup().get()
        assertFalse(again.binding!!.tbMessageDisplaySwitch.checked)
    }
}
