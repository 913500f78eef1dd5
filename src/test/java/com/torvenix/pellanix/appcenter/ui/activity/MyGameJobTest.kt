package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.DraftsActivity
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.dialog.AppRemoveDialog
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.AppListActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.UpdateShareAppActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity
import com.torvenix.pellanix.help.R as HR
import com.pellanix.basecommonlib.widget.SyvimexActionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.torvenix.pellanix.usercenter.UserCenterScreens
import app.share.upload.ShareUploader
import java.io.File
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
        listOf("shared_apps", "app_upgrade_records").forEach { table -> server.store.delete(table) { Store.same(it["appId"], 962) } }
        server.store.delete("apps") { Store.same(it["id"], 962) }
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

    /** 李逍遥's share of 逍遥围棋 1.1.0 (its share in [state]), on the shelf; his phone holds its version 3. Answers the share tab's list. */
    private fun mySharedGame(app: Application, state: Int): RecyclerView {
        AppcenterScreensTest.aSharerWithAGame(app, "com.player.xiaoyao.go", "逍遥围棋", 200 shl 10, versionCode = 3)
        server.store.insert("apps", Store.row("id", 962, "name", "逍遥围棋", "packageName", "com.player.xiaoyao.go",
            "version", "1.1.0", "versionCode", 2, "size", 150 shl 10, "state", 2, "sharedBy", 1))
        server.store.insert("shared_apps", Store.row("appId", 962, "userId", 1, "identification", "my-games-962", "createTime", 1765900000000L, "state", state))
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "我的游戏")
        val shareList = page(UserCenterScreens.next(app, MyGameActivity::class.java, screens), 2)
        waitFor("the shared game") { names(shareList).firstOrNull() == "逍遥围棋" }
        return shareList
    }

    /** The row's update button ([label]) opens the game's update page by its route. */
    private fun openTheUpdatePage(app: Application, shareList: RecyclerView, label: String): UpdateShareAppActivity {
        val button = UserCenterScreens.laidOut(shareList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.myShare_game_update)
        assertEquals(label, button.text.toString())
        button.performClick()
        waitFor("the update page") { shadowOf(app).peekNextStartedActivity()?.component?.className == UpdateShareAppActivity::class.java.name }
        return UserCenterScreens.next(app, UpdateShareAppActivity::class.java, screens)
    }

    /** 发布 with [notes]: the server keeps the update under review, and the shared game's details open. Answers the kept update. */
    private fun publish(app: Application, update: UpdateShareAppActivity, notes: String): Map<String, Any?> {
        update.findViewById<EditText>(R.id.et_edit_content).setText(notes)
        update.findViewById<CheckBox>(R.id.cb_update_agreement).isChecked = true
        update.findViewById<SyvimexActionBar>(R.id.actionBar).rightTitle.performClick()
        waitFor("the details opened") { update.isFinishing }
        assertEquals(BmAppShareDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val kept = server.store.where("app_upgrade_records", "appId", 962)
        assertEquals(listOf(notes, 1), kept.map { listOf(it["updateContent"], it["state"]) }.single())
        return kept.single()
    }

    @Test
    fun aSharedGamesUpdateOpensItsUpdatePage_aNewerApkAndItsNotesAreKeptByTheServer() {
        val app = UserCenterScreens.start()
        val shareList = mySharedGame(app, 2) // passed
        val update = openTheUpdatePage(app, shareList, app.getString(R.string.updata_game))
        assertEquals(listOf("逍遥围棋", "当前版本：1.1.0", "游戏大小：150K"), listOf(R.id.tv_update_app_name, R.id.tv_current_version,
            R.id.tv_current_size).map { update.findViewById<TextView>(it).text.toString() })

        // 添加应用更新包: the phone's newer 逍遥围棋 goes up to the share bucket
        update.findViewById<View>(R.id.tv_update_add).performClick()
        val games = UserCenterScreens.next(app, AppListActivity::class.java, screens).findViewById<RecyclerView>(R.id.app_List)
        waitFor("the phone's games") { (games.adapter?.itemCount ?: 0) > 0 }
        UserCenterScreens.laidOut(games).getChildAt(0).performClick()
        val progress = update.findViewById<TextView>(R.id.tv_update_progress)
        waitFor("the APK uploaded") { progress.text.toString() == app.getString(R.string.update_app_uploadsuccess) }

        val kept = publish(app, update, "新增残局模式，修复了悔棋的问题")
        assertEquals(listOf("1.2.0", "3"), listOf(kept["version"], kept["versionCode"]))
        assertEquals(200 shl 10, (server.store.find("oss_objects", "path", kept["downloadUrl"])!!["bytes"] as ByteArray).size)
        // the share tab, pulled to refresh, reads the update back
        (shareList.parent as SmartRefreshLayout).autoRefresh()
        waitFor("the update listed") { (shareList.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppInfoEntity).biuAppUpgradeRecords?.firstOrNull()?.updateContent } == listOf("新增残局模式，修复了悔棋的问题") }
    }

    @Test
    fun aRefusedUpdateIsEditedAgain_andSentWithoutANewApk() {
        val app = UserCenterScreens.start()
        // his update to 1.2.0 was turned down (the share in state 4): 重新编辑 fills the page from the update
        server.store.insert("app_upgrade_records", Store.row("appId", 962, "userId", 1, "name", "逍遥围棋", "packageName", "com.player.xiaoyao.go",
            "version", "1.2.0", "versionCode", "3", "size", 200 shl 10, "updateContent", "修复若干问题", "state", 3))
        val update = openTheUpdatePage(app, mySharedGame(app, 4), app.getString(R.string.re_edit))
        assertEquals(listOf("当前版本：1.2.0", "修复若干问题"), listOf(R.id.tv_current_version, R.id.et_edit_content).map { update.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, update.findViewById<View>(R.id.fl_add_container).visibility)

        val kept = publish(app, update, "新增残局模式，修复了悔棋和计时的问题")
        assertEquals(listOf("1.2.0", "3", "my-games-962"), listOf(kept["version"], kept["versionCode"], kept["identification"]))
    }

    /** A share 李逍遥 kept as a draft on the share screen (保存草稿), uploaded ([tag] in its package and identification). */
    private fun draft(name: String, time: Long, tag: Any = time) = AppShareInfo().apply {
        this.name = name; packageName = "com.player.d$tag"; userId = 1L; status = 3; size = 3L shl 20
        uploadTimeLong = time; identification = "draft-$tag"
    }

    /** 李逍遥 signed in, his phone's store holding just [drafts] (his rows without update notes). Answers the app and the store. */
    private fun withDrafts(vararg drafts: AppShareInfo): Pair<Application, AppShareInfoDao> {
        val app = UserCenterScreens.start()
        StandInApp.logIn()
        SyvimexDBManager.getInstance().init(app)
        val store = SyvimexDBManager.getInstance().daoSession.appShareInfoDao
        store.deleteAll()
        drafts.forEach { store.insert(it) }
        return app to store
    }

    /** The share tab's drafts line, in my games opened from the my tab. */
    private fun draftsLine(app: Application): TextView {
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "我的游戏")
        val activity = UserCenterScreens.next(app, MyGameActivity::class.java, screens)
        page(activity, 2)
        return activity.findViewById(R.id.tv_share_drafts)
    }

    /** Taps the drafts [line]: the drafts page opens by its route. Answers its list. */
    private fun openDrafts(app: Application, line: TextView): RecyclerView {
        line.performClick()
        waitFor("the drafts page") { shadowOf(app).peekNextStartedActivity()?.component?.className == DraftsActivity::class.java.name }
        return UserCenterScreens.next(app, DraftsActivity::class.java, screens).findViewById(R.id.recycler_view)
    }

    @Test
    fun theShareTabsDraftsLineOpensTheDrafts_theLatestFirst_aDraftIsDeleted() {
        val (app, store) = withDrafts(draft("逍遥围棋", 1765900000L), draft("逍遥棋局", 1765900100L))
        val line = draftsLine(app)
        assertEquals("您有2篇草稿", line.text.toString())

        val list = openDrafts(app, line)
        val rows = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppShareInfo).name } }
        assertEquals(listOf("逍遥棋局", "逍遥围棋"), rows())
        // the first row's swipe menu deletes it, from the list and from the phone's store
        UserCenterScreens.laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.txt_delete).performClick()
        assertEquals(listOf("逍遥围棋"), rows())
        assertEquals(listOf("逍遥围棋"), store.loadAll().map { it.name })
    }

    @Test
    fun aDraftSavedOnTheShareScreen_isReadyToPublishOnTheOpenDraftsPage() {
        val (app, _) = withDrafts(draft("逍遥围棋", 1765900000L, 1).apply { introduction = "好玩" })
        val list = openDrafts(app, draftsLine(app))
        val button = { UserCenterScreens.laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_share_button) }
        assertEquals(app.getString(R.string.editor), button().text.toString())
        // 编辑 opens the share screen on the draft; both texts written, 返回 then 保存草稿 keeps it and closes
        button().performClick()
        val share = UserCenterScreens.next(app, SharingApplicationActivity::class.java, screens)
        share.findViewById<EditText>(HR.id.share_app_introduction).setText("黑白对弈，规则简单，变化无穷")
        share.findViewById<EditText>(HR.id.share_app_characteristic).setText("支持人机对战和双人对战模式")
        share.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<View>(HR.id.ll_save_draft).performClick()
        assertEquals(true, share.isFinishing)
        // the drafts page under it reads the saved draft again: complete, it offers 发布
        assertEquals(app.getString(R.string.release), button().text.toString())
    }

    @Test
    fun aStoppedDraftsUploadGoesOn_isStoppedAgain_andResumesToItsRelease() {
        // the app was closed while his share of 逍遥象棋 went up (a draft still uploading): the drafts page shows it stopped
        val apk = File.createTempFile("chess", ".apk").apply { writeBytes(ByteArray(4 shl 20) { it.toByte() }) }
        val key = "apk/share/draft-chess.apk"
        val (app, _) = withDrafts(draft("逍遥象棋", 1765900000L, "chess").apply {
            status = 1; apkLocalFile = apk.path; apkBucket = "bm-apk"; apkObjectKey = key
            introduction = "黑白对弈，规则简单，变化无穷"; features = "支持人机对战和双人对战模式"
        })
        val list = openDrafts(app, draftsLine(app))
        val button = { UserCenterScreens.laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_share_button) }
        assertEquals(app.getString(R.string.uploadcontinue), button().text.toString())
        // 继续上传 sends its parts; the button stops it once a part is kept (the stand-in keeps no more meanwhile)
        button().performClick()
        val kept = { server.store.find("oss_uploads", "path", key)?.let { (it["parts"] as Map<*, *>).size } ?: 0 }
        var stopped = false
        waitFor("a part kept, then the upload stopped") { synchronized(server.store) { if (!stopped && kept() > 0) button().performClick().also { stopped = true } }; stopped }
        waitFor("the upload stopped") { button().text.toString() == app.getString(R.string.uploadcontinue) }
        assertEquals(true, kept() < 16) // of its 16 parts
        // 继续上传 again, once the stopped upload has ended (its failure stops the task kept for the game, a resume started sooner
        // too), goes on from the kept parts to the whole APK; 发布 opens the share screen on the draft
        waitFor("the stopped upload ended") { ShareUploader.getOrCreate()!!.uploadTasks["com.player.dchess"]!!.isCompleted }
        button().performClick()
        waitFor("the upload finished") { button().text.toString() == app.getString(R.string.release) }
        assertEquals(true, apk.readBytes().contentEquals(server.store.find("oss_objects", "path", key)!!["bytes"] as ByteArray))
        button().performClick()
        assertEquals("逍遥象棋", (shadowOf(app).nextStartedActivity.getSerializableExtra("shareInfo") as AppShareInfo).name)
    }
}
