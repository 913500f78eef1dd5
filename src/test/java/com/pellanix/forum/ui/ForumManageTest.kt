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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store

/**
 * A board manager's post menu, shown by the permissions the login loads: 转版 opens the board list
 * (ChooseBoradActivity) and the picked board gets the post; 删除 removes the post with its replies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["retrofit2"])
class ForumManageTest {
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

    /** lixiaoyao logs in by the sent code (the login loads his board permissions); answers post [id]'s details. */
    private fun managerOpens(id: String): TopicActivity {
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
            Intent(app, TopicActivity::class.java).putExtra("topicId", id)).setup().get()
        ForumTestServer.idleUntil { topic.topicInfo != null }
        assertEquals(View.VISIBLE, topic.mIvAdminPost.visibility)
        topic.mIvAdminPost.performClick()
        return topic
    }

    private fun menuEntry(id: Int): View = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).also {
        assertEquals(View.VISIBLE, it.visibility)
    }

    @Test
    fun aManagerMovesAPostToTheBoardHePicks() {
        val topic = managerOpens("1001")
        menuEntry(R.id.tv_post_migration).performClick()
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

    @Test
    fun aManagerDeletesAPostWithItsReplies() {
        store.insert("bbs_posts", Store.row("id", "1901", "b_forum_id", "101", "post_name", "广告帖", "post_content", "加群领福利",
            "syvimex_user_id", "2", "user_nick", "赵灵儿", "create_time", "2026-12-10 10:00:00"))
        store.insert("bbs_comments", Store.row("b_post_id", "1901", "syvimex_user_id", "2", "comment_user_content", "顶"))
        val topic = managerOpens("1901")
        menuEntry(R.id.tv_operate_del).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.pellanix.basecommonlib.R.id.tv_confirm).performClick()
        ForumTestServer.idleUntil { topic.isFinishing }
        assertNull(store.find("bbs_posts", "id", "1901"))
        assertEquals(0, store.where("bbs_comments", "b_post_id", "1901").size)
    }
}
