package com.torvenix.pellanix.mvp.ui.activity.task

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common.util.AccountSaver
import app.common.util.LoadSirHelper
import app.core.base.config.AppConfig
import app.util.JumpRouter
import app.util.PreferenceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.adapter.task.DateTaskAdapter
import com.torvenix.pellanix.mvp.ui.adapter.task.NoviceTaskAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.Store
import java.time.LocalDate

/**
 * The task centre (福利中心) as its callers open it, on the back-end stand-in's tasks: the
 * "page.task.home" link and the home tab's sign-in button (autoCheckIn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EarnBeansCenterActivityTest {

    companion object {
        /** One server a JVM: the app's Retrofit singletons keep the first base URL. */
        private val server: BackendServer by lazy { BackendServer.start(0).pointAppHere() }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        server.store
        app = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        AccountSaver.setContext(app)
        LoadSirHelper.registerCallbacks()
        ARouter.init(app)
        SystemUserCache.putToken("token-linyueru")
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!test() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!test()) throw AssertionError("timed out: $what")
    }

    private fun open(intent: Intent): EarnBeansCenterActivity {
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, intent).setup().get()
        val novice = activity.findViewById<RecyclerView>(R.id.task_recycler_novice).adapter as NoviceTaskAdapter
        waitFor("the task list") { novice.data.isNotEmpty() }
        return activity
    }

    private fun signsToday(): List<Map<String, Any>> = server.store.select("home_signs") {
        Store.same(it["userId"], 3) && LocalDate.now().toString() == it["date"]
    }

    @Test
    fun theLinkedTaskCentreListsTheServersTasksAndKeepsOneSignInADay() {
        JumpRouter.openJumpUrl(app, "bm://page.task.home", null)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = open(shadowOf(app).nextStartedActivity)

        val novice = activity.findViewById<RecyclerView>(R.id.task_recycler_novice).adapter as NoviceTaskAdapter
        // 林月如 has a phone and a birthday but no real name yet
        assertEquals(listOf("绑定手机", "实名认证", "填写生日"), novice.data.map { it.name })
        assertEquals(listOf(0, 2, 0), novice.data.map { it.taskStatus })
        val daily = activity.findViewById<RecyclerView>(R.id.task_recycler_date).adapter as DateTaskAdapter
        assertEquals(listOf("task_daily_comment", "task_daily_video_comment"), daily.data.map { it.code })
        val sign = activity.findViewById<TextView>(R.id.task_sign_immediately)
        assertEquals("立即签到", sign.text.toString())
        assertEquals("+5", activity.findViewById<TextView>(R.id.tv_pointNum_two).text.toString())

        sign.performClick()
        waitFor("the sign-in") { signsToday().isNotEmpty() && sign.text.toString() == "已签到" }
        assertEquals(5L, Store.number(server.store.find("bean_accounts", "userId", 3)!!["amount"]))

        // the home tab's button opens it to sign in at once: the server keeps today's one sign-in
        val again = open(Intent(app, EarnBeansCenterActivity::class.java).putExtra("autoCheckIn", true))
        waitFor("the second page") { again.findViewById<TextView>(R.id.task_sign_immediately).text.toString() == "已签到" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, signsToday().size)
        assertEquals("已连续签到1天", again.findViewById<TextView>(R.id.task_continuous_sign).text.toString())
    }
}
