package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.dialog.AppRemoveDialog
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.usercenter.UserCenterScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store

/** 我的游戏: the my tab's served entry (bm://page.user.game) opens it; its tabs list the user's games and words on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyGameJobTest {
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        server.store.delete("app_favorites") { Store.same(it["userId"], 1) }
        server.store.delete("shared_apps") { Store.same(it["appId"], 961) }
        server.store.delete("apps") { Store.same(it["id"], 961) }
    }

    private fun page(activity: MyGameActivity, index: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.vp_fragmentContainer)
        pager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        val view = (pager.adapter as FragmentStatePagerAdapter).getItem(index).view!!
        return view.findViewById(if (index < 2) R.id.recycler_view else R.id.common_recyclerview)
    }

    private fun names(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppInfoEntity).app?.name }

    @Test
    fun theMyTabsEntryOpensMyGames_itsTabsListTheUsersGames_aCollectedGameIsRemoved() {
        val app = UserCenterScreens.start()
        StandInApp.logIn()
        SyvimexDBManager.getInstance().init(app)
        // 李逍遥 of the seed played two games; he collects two more, one after the other, and shares a game of his own
        server.store.delete("app_favorites") { Store.same(it["userId"], 1) }
        server.store.insert("app_favorites", Store.row("userId", 1, "appId", 3))
        server.store.insert("app_favorites", Store.row("userId", 1, "appId", 5))
        server.store.insert("apps", Store.row("id", 961, "name", "逍遥棋局", "packageName", "com.player.xiaoyao.chess", "sharedBy", 1))
        server.store.insert("shared_apps", Store.row("appId", 961, "userId", 1, "identification", "my-games-961", "createTime", 1765900000000L, "state", 1))
        val played = server.store.where("app_plays", "userId", 1).map { server.store.find("apps", "id", it["appId"])!!["name"] }.reversed()
        val collected = listOf(5, 3).map { server.store.find("apps", "id", it)!!["name"] }

        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "我的游戏")
        val activity = UserCenterScreens.next(app, MyGameActivity::class.java, screens)

        val playedList = page(activity, 0)
        waitFor("the played games") { names(playedList) == played }
        val collectList = page(activity, 1)
        waitFor("the collected games") { names(collectList) == collected }
        val shareList = page(activity, 2)
        waitFor("the shared games") { names(shareList).size == server.store.where("shared_apps", "userId", 1).size }
        assertEquals("逍遥棋局", names(shareList)[0]) // the latest share first
        val commentList = page(activity, 3)
        val comments = { (commentList.adapter as BaseQuickAdapter<*, *>).data.map { it as CommentListInfo } }
        val mine = server.store.where("app_comments", "userId", 1).sortedByDescending { (it["createTime"] as Number).toLong() }
        waitFor("his comments") { comments().map { it.content } == mine.map { it["content"] } }
        assertEquals(mine.map { server.store.find("apps", "id", it["appId"])!!["name"] }, comments().map { it.targetName })

        // the collect tab's row menu removes 魔塔物语 on the server, and the list follows
        page(activity, 1)
        UserCenterScreens.laidOut(collectList)
        collectList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ib_more_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AppRemoveDialog).binding!!.tvRemoveApp.performClick()
        waitFor("the game removed") { names(collectList) == collected.drop(1) }
        assertEquals(listOf(3), server.store.where("app_favorites", "userId", 1).map { (it["appId"] as Number).toInt() })
    }
}
