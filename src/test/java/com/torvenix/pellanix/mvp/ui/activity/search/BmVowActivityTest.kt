package com.torvenix.pellanix.mvp.ui.activity.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.widget.SyvimexActionBar
import app.core.base.config.AppConfig
import com.pellanix.forum.ui.TopicActivity
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameClassifyActivity
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store
import java.net.URL

/**
 * The vow (game library → 游戏分类 → 许愿): the category page asks the server whether the user passed the vow
 * exam; after the real-name check a user who passed gets the vow screen with the board's pinned notes and
 * content types. A user who has not passed takes the exam on its web page first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmVowActivityTest {
    private val app = StandInApp.app()

    @After
    fun tearDown() = SystemUserCache.clear()

    private fun signIn(id: Long, token: String, tel: String) {
        SystemUserCache.putId(id)
        SystemUserCache.putToken(token)
        SystemUserCache.putTel(tel)
        SystemUserCache.putLoginStatus(true)
    }

    @Test
    fun aUserWhoPassedTheExamGetsTheVowScreenWithTheBoardsNotesAndTypes() {
        signIn(1, "token-lixiaoyao", "13800000001")
        val intent = Intent(app, GameClassifyActivity::class.java).putExtra("title", "游戏分类")
        val classify = Robolectric.buildActivity(GameClassifyActivity::class.java, intent).setup().get()
        waitFor { ACache.get(app).getAsString("vow_is_exam1") == "1" }
        classify.findViewById<SyvimexActionBar>(R.id.id_bab_activity_actionBar).rightTitle.performClick()
        val check = shadowOf(classify).nextStartedActivityForResult
        assertEquals(RealAuthenticationPostDialog::class.java.name, check.intent.component!!.className)
        shadowOf(classify).receiveResult(check.intent, Activity.RESULT_OK, null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmVowActivity::class.java.name, started.component!!.className)

        val vow = Robolectric.buildActivity(BmVowActivity::class.java, started).setup().get()
        val types = vow.findViewById<RadioGroup>(R.id.id_radio_group)
        val notes = vow.findViewById<LinearLayout>(R.id.linear_sticky_notes)
        waitFor { types.childCount == 3 && notes.childCount == 1 }
        assertEquals(listOf("求游戏", "求MOD", "求汉化"), (0 until types.childCount).map { (types.getChildAt(it) as RadioButton).text.toString() })
        assertEquals(13, types.getChildAt(2).id)
        assertEquals(View.VISIBLE, vow.findViewById<View>(R.id.linear_vow_notice).visibility)
        val note = notes.getChildAt(0) as TextView
        assertEquals("许愿须知：先搜索，再许愿", note.text.toString())
        note.performClick()
        val topic = shadowOf(vow).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        assertEquals("1004", topic.getStringExtra("topicId"))
    }

    /** The category page (游戏分类) through the real-name check to its 许愿: the screen it starts. */
    private fun vow(classify: GameClassifyActivity): Intent {
        classify.findViewById<SyvimexActionBar>(R.id.id_bab_activity_actionBar).rightTitle.performClick()
        val check = shadowOf(classify).nextStartedActivityForResult
        shadowOf(classify).receiveResult(check.intent, Activity.RESULT_OK, null)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aUserWhoHasNotPassedTakesTheExamOnItsPageAndThenGetsTheVowScreen() {
        AppConfig.initEnvironment(1) // its pages' addresses, as BmApplication does
        val user = StandInApp.newUser("1370000")
        signIn(Store.number(user["id"]), user["token"].toString(), user["phone"].toString())
        val intent = Intent(app, GameClassifyActivity::class.java).putExtra("title", "游戏分类")
        val started = vow(Robolectric.buildActivity(GameClassifyActivity::class.java, intent).setup().get())
        assertEquals(BmWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BmWebViewActivity::class.java, started).setup().get()
        val web = shadowOf(page.binding!!.webviewMultWindow.webView.view as android.webkit.WebView)
        // the page asks the bridge for its user and loads itself again with him
        val bridge = web.getJavascriptInterface("obj") as JavaScriptCallback
        val type = Regex("obj\\.getUserInfo\\('(\\w+)'\\)").find(URL(web.lastLoadedUrl).readText())!!.groupValues[1]
        val token = JSONObject(bridge.getUserInfo(type)).getString("AccessToken")
        val exam = URL(web.lastLoadedUrl + "?AccessToken=" + token).readText()
        val submit = Regex("<form action=\"([^\"]*)\"").find(exam)!!.groupValues[1] + "?AccessToken=" + token
        val questions = server.store.where("bbs_exam_questions", "state", "1")
        fun answers(wrongOnes: Int) = questions.withIndex().joinToString("") { (i, q) ->
            "&q" + Store.number(q["id"]) + "=" + (Store.number(q["answer"]) + if (i < wrongOnes) 1 else 0)
        }
        assertTrue(URL(submit + answers(1)).readText().contains("答错1题"))
        assertTrue(server.store.where("bbs_exam_passes", "user_id", user["id"]).isEmpty())
        assertTrue(URL(submit + answers(0)).readText().contains("考试通过"))
        bridge.closePage()
        waitFor { page.isFinishing }

        // the category page opened again learns the pass from the server, and 许愿 gives the vow screen
        val again = Robolectric.buildActivity(GameClassifyActivity::class.java, intent).setup().get()
        waitFor { ACache.get(app).getAsString("vow_is_exam" + user["id"].let(Store::number)) == "1" }
        assertEquals(BmVowActivity::class.java.name, vow(again).component!!.className)
    }
}
