package com.pellanix.forum.ui

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.core.user.ConfigStore
import app.common.util.AccountSaver
import com.torvenix.downframework.utils.PreferencesUtil
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A board manager's 转版: the permissions the login loads show the post's manage menu, whose move
 * entry opens the board list (ChooseBoradActivity); the picked board gets the post on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["retrofit2"])
class ForumMovePostTest {
    private lateinit var app: Application
    private val store get() = ForumTestServer.server.store

    @Before
    fun setUp() {
        app = ForumTestServer.start()
        AccountSaver.setContext(app) // as BmApplication does: the login keeps the account there
        PreferencesUtil.setContext(app)
    }

    @After
    fun tearDown() {
        store.find("bbs_posts", "id", "1001")!!["b_forum_id"] = "101"
        ConfigStore.userPermissions = null
        SystemUserCache.clear()
    }

    @Test
    fun aManagerLoggedInMovesAPostToTheBoardHePicks() {
        // lixiaoyao logs in by the sent code; the login loads his board permissions
        val login = Robolectric.buildActivity(VerificationCodeLoginActivity::class.java).setup().get().binding!!
        val code = { store.find("sms_codes", "phone", "13800000001")?.get("code")?.toString() }
        login.phoneEdit.setText("13800000001")
        login.getCodeText.performClick()
        ForumTestServer.idleUntil { code() != null }
        login.codeEdit.setText(code())
        login.agreementCheckBox.isChecked = true
        login.loginButton.performClick()
        ForumTestServer.idleUntil { ConfigStore.userPermissions?.containsKey("4_1_101_8") == true }

        val topic = Robolectric.buildActivity(TopicActivity::class.java,
            Intent(app, TopicActivity::class.java).putExtra("topicId", "1001")).setup().get()
        ForumTestServer.idleUntil { topic.topicInfo != null }
        assertEquals(View.VISIBLE, topic.mIvAdminPost.visibility)
        topic.mIvAdminPost.performClick()
        val move = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_post_migration)
        assertEquals(View.VISIBLE, move.visibility)
        move.performClick()
        val started = shadowOf(topic).nextStartedActivityForResult
        assertEquals(ChooseBoradActivity::class.java.name, started.intent.component!!.className)

        val choose = Robolectric.buildActivity(ChooseBoradActivity::class.java, started.intent).setup().get()
        ForumTestServer.idleUntil { choose.adapter.items.size == store.table("bbs_boards").size }
        val list = choose.findViewById<RecyclerView>(R.id.forum_recycle)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(choose.adapter.items.indexOfFirst { it.forum_name == "像素冒险" }).performClick()
        ForumTestServer.idleUntil { choose.isFinishing }
        assertEquals("102", store.find("bbs_posts", "id", "1001")!!["b_forum_id"])
        assertEquals(ChooseBoradActivity.RESULT_MOVED, shadowOf(choose).resultCode)
    }
}
