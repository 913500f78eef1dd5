package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.core.base.lib.event.QqMiniGameReportEvent
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QQMiniGameUtilsTest {

    private val reports = mutableListOf<Long>()

    @Subscribe
    fun onReport(event: QqMiniGameReportEvent) {
        reports.add(event.appId)
    }

    @Before
    fun register() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication()
        BaseApplication.baseApplication = RuntimeEnvironment.getApplication()
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    private fun game() = AppQqGameEntity().apply { appId = 42; qqAppId = 1109 }

    @Test
    fun aUserWithALiveWechatAuthorisationStartsTheGameAndReportsIt() {
        SystemUserCache.putSystemUserCache(SystemUserCache.getSystemUserCache().apply {
            wechatOpenId = "open-1"
            wechatAccessTokenExpire = System.currentTimeMillis() + 3_600_000
        })
        val activity = activity()

        QQMiniGameUtils.startQQMiniGame(activity, AppEntity(), game())

        assertEquals(listOf(42L), reports)
    }

    @Test
    fun anExpiredWechatAuthorisationAsksForAuthorisationFirst() {
        SystemUserCache.putSystemUserCache(SystemUserCache.getSystemUserCache().apply {
            wechatOpenId = "open-1"
            wechatAccessTokenExpire = System.currentTimeMillis() - 1
        })
        val activity = activity()

        QQMiniGameUtils.startQQMiniGame(activity, AppEntity(), game())

        assertTrue(reports.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
