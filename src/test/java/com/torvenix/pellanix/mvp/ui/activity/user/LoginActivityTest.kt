package com.torvenix.pellanix.mvp.ui.activity.user

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.common.util.AccountSaver
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.usercenter.UserCenterScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login screen, opened by its route, logs a seeded user in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    @Test
    fun theRoutedLoginScreenLogsInAndKeepsTheToken() {
        val app = StandInApp.app()
        AccountSaver.setContext(app)
        SystemUserCache.clearSystemUserCache()
        ARouter.init(app)
        ARouter.getInstance().build("/userCenter/LoginActivity").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        binding.etLoginUsername.setText("lixiaoyao")
        binding.etLoginPassword.setText("123456")
        // on the phone's screen the page scrolls to its agreement row, whose box the user ticks
        val agreement = binding.cbAgreement.parent as android.view.ViewGroup
        assertTrue((0 until agreement.childCount).all { UserCenterScreens.shownAfterScrolling(agreement.getChildAt(it)) })
        assertTrue(binding.tvLogin.text.endsWith("用户协议"))
        binding.cbAgreement.performClick()
        assertTrue(UserCenterScreens.shownAfterScrolling(binding.btLogin))
        binding.btLogin.performClick()

        StandInApp.idleUntil { !SystemUserCache.getSystemUserCache().token.isNullOrEmpty() }
        val token = SystemUserCache.getSystemUserCache().token
        assertTrue("no token kept", !token.isNullOrEmpty())
        assertEquals(token, server.store.userByToken(token)!!.get("token"))
        assertEquals("lixiaoyao", SystemUserCache.getSystemUserCache().userName)
    }
}
