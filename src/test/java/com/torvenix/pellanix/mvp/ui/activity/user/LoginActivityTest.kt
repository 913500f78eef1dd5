package com.torvenix.pellanix.mvp.ui.activity.user

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.common.util.AccountSaver
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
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
        binding.cbAgreement.isChecked = true
        binding.btLogin.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (SystemUserCache.getSystemUserCache().token.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val token = SystemUserCache.getSystemUserCache().token
        assertTrue("no token kept", !token.isNullOrEmpty())
        assertEquals(token, server.store.userByToken(token)!!.get("token"))
        assertEquals("lixiaoyao", SystemUserCache.getSystemUserCache().userName)
    }
}
