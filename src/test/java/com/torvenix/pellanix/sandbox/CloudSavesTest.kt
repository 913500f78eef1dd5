package com.torvenix.pellanix.sandbox

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishingFragment
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishingAdapter
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishedAdapter
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishedFragment
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ShareCloudFileActivity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream
import server.Store

/**
 * Cloud saves on the stand-in server: an archive the game saved is the user's cloud file; shared, it
 * waits for the audit and only then lists for the other players. From a game's start page, 我的云存档
 * uploads the game's save into the archive bucket and downloads it back, and shares it with a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudSavesTest {

    private lateinit var app: Application

    private fun <T> LiveData<T>.await(what: String): T {
        if (!StandInApp.idleUntil { value != null }) throw AssertionError("timed out waiting for $what")
        return value!!
    }

    private fun params(vararg pairs: Pair<String, String>) = mutableMapOf(*pairs)

    @Before
    fun logIn() {
        app = StandInApp.app()
        SystemUserCache.putToken("token-lixiaoyao")
    }

    @After
    fun tearDown() {
        MODInstalledAppUtils.mLists.clear()
    }

    @Test
    fun theGamesSaveGoesUpFromItsStartPageComesBackAndIsShared() {
        val user = StandInApp.newUser("137")
        SystemUserCache.putId(user["id"] as Long)
        SystemUserCache.putToken(user["token"] as String)
        SystemUserCache.putLoginStatus(true)
        // the game's save, where the sandbox keeps the game's files on the card
        val save = farmSave()
        save.parentFile!!.mkdirs()
        save.writeText("gold=9999")

        val page = myCloudFiles()
        page.findViewById<View>(R.id.tv_upload_file).performClick()
        waitFor("the uploaded archive") { page.adapter.data.isNotEmpty() }
        val kept = server.store.find("oss_objects", "path", URI(page.adapter.data[0].cloudArchiveUrl).path.substring(1))!!
        ZipInputStream((kept["bytes"] as ByteArray).inputStream()).use { zip ->
            assertEquals("save/farm.dat", generateSequence { zip.nextEntry }.first { !it.isDirectory }.name)
            assertEquals("gold=9999", zip.readBytes().decodeToString())
        }

        save.delete()
        val list = laidOut(page.findViewById(R.id.rv_my_cloud_file))
        val down = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_file_down)
        assertEquals("下载", down.text.toString())
        assertTrue(down.isShown && down.height > 0)
        down.performClick()
        waitFor("the download's prompt") { (ShadowDialog.getLatestDialog() as? BmCommonDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("the save back from the cloud") { save.isFile }
        assertEquals("gold=9999", save.readText())

        // shared with a screenshot from the system's picker, it waits for the audit
        list.layout(0, 0, 1080, 2000)
        val share = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_share_file)
        assertTrue(share.isShown && share.height > 0)
        share.performClick()
        val sharing = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == ShareCloudFileActivity::class.java.name }
        val form = Robolectric.buildActivity(ShareCloudFileActivity::class.java, sharing).setup().get()
        waitFor("the archive to share") { form.findViewById<TextView>(R.id.tv_file_msg).text.startsWith("存档文件") }
        form.findViewById<TextView>(R.id.et_title).text = "农场满金币"
        form.findViewById<TextView>(R.id.et_examine_explain).text = "金币九千九百九十九"
        form.findViewById<CheckBox>(R.id.cb_agree_service).isChecked = true
        val shot = File.createTempFile("farm", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val cells = form.findViewById<ViewGroup>(R.id.id_share_screenshot).getChildAt(0) as RecyclerView
        cells.measure(0, 0)
        cells.layout(0, 0, 1080, 400)
        cells.getChildAt(0).performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", Uri.parse(shot.path)) })
        form.findViewById<View>(R.id.bt_share_commit).performClick()
        waitFor("the share") { server.store.find("cloud_shares", "title", "农场满金币") != null }
        val shared = server.store.find("cloud_shares", "title", "农场满金币")!!
        assertEquals(0L, Store.number(shared["auditStatus"]))
        assertEquals(shot.length().toInt(), (server.store.find("oss_objects", "path", shared["archiveShareScreenshotsUrl"])!!["bytes"] as ByteArray).size)

        // the user's shares open on the tab of those in the audit, which lists it (once the reply is in, the form closes)
        waitFor("the share's reply") { form.isFinishing }
        val myShares = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MyCloudFileShareActivity::class.java.name }
        assertEquals("0", myShares.getStringExtra("status"))
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val shares = Robolectric.buildActivity(MyCloudFileShareActivity::class.java, myShares).setup().get()
        val auditing = shares.supportFragmentManager.fragments.filterIsInstance<FilePublishingFragment>().first()
        waitFor("the share in the audit") {
            (auditing.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? MyFilePublishingAdapter)
                ?.data?.any { it.title == "农场满金币" } == true
        }
        assertStacked(shares, R.id.actionBar, R.id.tabLayout, R.id.viewPager)
    }

    /** The pixel farm's start page, as the install page hands the game over, once the game's cloud saves are in. */
    private fun farmStartPage(): SandboxAppStartActivity {
        val pkg = "com.example.pixelfarm"
        MODInstalledAppUtils.mLists.add(PackageAppData(pkg).apply { name = "像素农场 MOD" })
        val start = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 501; apppackagename = pkg; appname = "像素农场 MOD" })).setup().get()
        waitFor("the game's start information") { start.cloudFileBean != null }
        return start
    }

    /** 我的云存档 of the pixel farm's start page: the signed-in user's archives. */
    private fun myCloudFiles(): MyCloudFileActivity {
        farmStartPage().findViewById<View>(R.id.tv_my_cloud_file).performClick()
        val mine = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == MyCloudFileActivity::class.java.name }
        val page = Robolectric.buildActivity(MyCloudFileActivity::class.java, mine).setup().get()
        waitFor("the game's cloud settings") { page.strCloudArchivePath != null }
        return page
    }

    /** The views stand one below the other on the page, each shown: none lies over another. */
    private fun assertStacked(page: Activity, vararg ids: Int) {
        val boxes = ids.map { id -> android.graphics.Rect().also { assertTrue(page.findViewById<View>(id).getGlobalVisibleRect(it)) } }
        boxes.zipWithNext().forEach { (above, below) -> assertTrue("$above over $below", above.bottom <= below.top) }
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        return list
    }

    @Test
    fun aCloudFileIsRenamedAndAnotherDeletedOnTheUsersCloudFiles() {
        val user = StandInApp.newUser("139")
        StandInApp.logIn(user["id"] as Long, user["token"] as String)
        for (name in listOf("存档1", "存档2")) {
            server.store.insert("cloud_archives", Store.row("userId", user["id"], "appId", "501", "packageName", "com.example.pixelfarm",
                "archiveName", name, "cloudArchiveUrl", "game-archive/$name.zip", "archiveNum", 1))
        }
        val page = myCloudFiles()
        waitFor("the user's archives") { page.adapter.data.size == 2 }
        assertStacked(page, R.id.actionBar, R.id.tv_cloud_max_num, R.id.rv_my_cloud_file, R.id.tv_upload_file)
        val list = laidOut(page.findViewById(R.id.rv_my_cloud_file))

        // the newest one's name tapped, a new one typed
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_file_name).performClick()
        val naming = ShadowDialog.getLatestDialog() as BmCommonDialog
        naming.getInputView()!!.setText("满级农场")
        naming.findViewById<View>(R.id.tv_confirm).performClick()
        val renamed = page.adapter.data[0].id
        waitFor("the new name kept") { server.store.find("cloud_archives", "id", renamed)!!["archiveName"] == "满级农场" }

        // 编辑: the other one picked and deleted; the page lists what is left
        page.binding!!.actionBar.rightTitle!!.performClick()
        laidOut(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.findViewById<View>(R.id.tv_delete_file).performClick()
        waitFor("the archives left") { page.adapter.data.size == 1 }
        assertEquals(renamed, page.adapter.data[0].id)
        assertEquals(listOf("满级农场"), server.store.where("cloud_archives", "userId", user["id"]).map { it["archiveName"] })
        // 取消: the normal mode again, and the upload button still says what it does
        page.binding!!.actionBar.rightTitle!!.performClick()
        val upload = page.findViewById<android.widget.TextView>(R.id.tv_upload_file)
        assertEquals(page.getString(R.string.upload_archive), upload.text.ifEmpty { upload.hint }.toString())
    }

    @Test
    fun aPlayersShareDownloadedOnTheStartPageIsTheArchiveTheGameStartsWith() {
        val user = StandInApp.newUser("138")
        SystemUserCache.putId(user["id"] as Long)
        SystemUserCache.putToken(user["token"] as String)
        SystemUserCache.putLoginStatus(true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val start = farmStartPage()

        // 赵灵儿's share of the seed, downloaded from the start page's list into the game's save folder
        laidOut(start.findViewById(R.id.rv_cloud_list)).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.tv_file_down).performClick()
        val save = farmSave()
        waitFor("the share's save") { save.length() > 0 } // written after it is made
        assertEquals("gold=9900", save.readText())

        // the game starts with it
        start.findViewById<View>(R.id.rl_starup).performClick()
        waitFor("the archive in use") { server.store.find("archive_usings", "userId", user["id"]) != null }
        val using = server.store.find("archive_usings", "userId", user["id"])!!
        assertEquals(501L, Store.number(using["appId"]))
        assertEquals(1L, Store.number(using["shareArchiveId"]))
    }

    /** 查看所有 on the pixel farm's start page: every passed share of the game, the first one laid out. */
    private fun theGamesShares(): RecyclerView {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        farmStartPage().findViewById<View>(R.id.tv_see_all_file).performClick()
        val all = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == CloudFileListActivity::class.java.name }
        val page = Robolectric.buildActivity(CloudFileListActivity::class.java, all).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view_cloud)
        waitFor("the game's shares") { (list.adapter?.itemCount ?: 0) > 0 }
        return laidOut(list)
    }

    private fun farmSave() = File(app.getExternalFilesDir("shahe")!!.path + Environment.getExternalStorageDirectory().absolutePath
            + "/Android/data/com.example.pixelfarm/files/save/farm.dat")

    @Test
    fun allTheGamesSharesListFromItsStartPageAndOneDownloadsIntoItsSaveFolder() {
        val down = theGamesShares().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_file_down)
        assertEquals("下载", down.text.toString())
        assertTrue(down.isShown && down.height > 0)
        down.performClick()
        waitFor("the share's save") { farmSave().length() > 0 }
        assertEquals("gold=9900", farmSave().readText())
    }

    @Test
    fun anArchiveSavedOnTheGamesSharesPageIsToldAsUploaded() {
        val page = theGamesShares().context as CloudFileListActivity
        ShadowToast.reset()
        ViewModelProvider(page)[SandboxCloudVM::class.java].saveCloudInfo(page, params("appId" to "501",
            "packageName" to "com.example.pixelfarm", "cloudArchivePath" to "cloud/1/com.example.pixelfarm/" + System.nanoTime() + ".zip"))
        waitFor("the save's toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("存档上传成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShareOpenedFromTheGamesSharesDownloadsFromItsDetails() {
        val shares = theGamesShares()
        // the title bar, the list and the start bar stand one below the other
        assertStacked(shares.context as Activity, R.id.actionBar, R.id.refreshLayout, R.id.bt_down_and_start)
        shares.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(ArchiveDetailsActivity::class.java, opened).setup().get()
        waitFor("the share's details") { details.findViewById<TextView>(R.id.tv_archive_title).text.toString() == "第一章全收集" }
        assertStacked(details, R.id.action_bar, R.id.tv_app_name, R.id.tv_archive_title, R.id.iv_user_icon, R.id.ll_bottom_container)
        val downloads = Store.number(server.store.find("cloud_shares", "id", 1L)!!["downloadNum"])

        // a player's share, reported as one (type 2): it counts toward the share's downloads
        details.findViewById<View>(R.id.tv_file_down).performClick()
        waitFor("the share's save") { farmSave().length() > 0 }
        assertEquals("gold=9900", farmSave().readText())
        waitFor("the download counted") { Store.number(server.store.find("cloud_shares", "id", 1L)!!["downloadNum"]) == downloads + 1 }
        assertEquals("1", PrefHelper.getInstance(app).getString("501archive")) // the share the start page starts the game with
    }

    @Test
    fun aSavedArchiveIsTheUsersCloudFileAndASharedOneWaitsForTheAudit() {
        val vm = SandboxCloudVM()
        val path = "cloud/1/com.example.pixelfarm/" + System.nanoTime() + ".zip"
        vm.saveCloudInfo(app, params("appId" to "501", "packageName" to "com.example.pixelfarm", "cloudArchivePath" to path))
        vm.mSaveCloudInfo.await("the save")

        val mine = vm.queryDownloadCloudInfo(params("appId" to "501")).await("my cloud files").userCloudArchiveVos
        val archive = mine.first { it.cloudArchiveUrl == path }
        assertEquals(1, archive.archiveNum)

        val title = "满级存档 " + System.nanoTime()
        vm.shareCloudFile(app, 501, archive.id, title, "全部解锁", "id-1", "")
        vm.shareCloudFileData.await("the share")
        val waiting = vm.getListMyShare(1, 0).await("my shares not yet published").cloudArchiveShareVos
        assertEquals("像素农场 MOD", waiting.first { it.title == title }.archiveFile)
        assertTrue(vm.getListMyShare(1, 1).await("my published shares").cloudArchiveShareVos.none { it.title == title })

        vm.getCloudFileList("501", -1L, 1, 10)
        val others = vm.mCloudDatas.await("the game's shares").cloudArchiveShareVos
        assertTrue(others.none { it.title == title })
        assertEquals("第一章全收集", others.first().title)
    }

    @Test
    fun aShareThatPassesTheAuditStandsOnTheSharersPublishedTab() {
        // the seed's share of 李逍遥 (迷宫骑士 MOD) passed by the auditor, as the audit page sends it
        val vm = SandboxCloudVM()
        assertEquals(0, vm.archiveAudit("骑士十层存档", 3, 2, 3L, 503L, "", "", 0, "1").await("the audit"))

        // his 已发布 tab shows it on the shelf, with its game and the day it was published
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val shares = Robolectric.buildActivity(MyCloudFileShareActivity::class.java,
            Intent(app, MyCloudFileShareActivity::class.java).putExtra("status", "1")).setup().get()
        val published = shares.supportFragmentManager.fragments.filterIsInstance<FilePublishedFragment>().first()
        val rows = { published.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor("the published share") { (rows()?.adapter as? MyFilePublishedAdapter)?.data?.isNotEmpty() == true }
        val row = laidOut(rows()!!).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("骑士十层存档", row.findViewById<TextView>(R.id.tv_file_name).text.toString())
        assertEquals("迷宫骑士 MOD", row.findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("发布时间：" + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()),
            row.findViewById<TextView>(R.id.tv_file_time).text.toString())
        val state = row.findViewById<TextView>(R.id.tv_file_state)
        assertEquals("已上架", state.text.toString())
        assertTrue(state.isShown && state.height > 0)
    }

    @Test
    fun selectAllDeletesTheArchivesBelowTheScreenToo() {
        val user = StandInApp.newUser("141")
        StandInApp.logIn(user["id"] as Long, user["token"] as String)
        for (i in 1..6) {
            server.store.insert("cloud_archives", Store.row("userId", user["id"], "appId", "501", "packageName", "com.example.pixelfarm",
                "archiveName", "存档$i", "cloudArchiveUrl", "game-archive/存档$i.zip", "archiveNum", 1))
        }
        val page = myCloudFiles()
        waitFor("the user's archives") { page.adapter.data.size == 6 }
        // 编辑 on a short list, whose last rows are not drawn: 全选, then 删除
        page.binding!!.actionBar.rightTitle!!.performClick()
        val list = page.findViewById<RecyclerView>(R.id.rv_my_cloud_file)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        assertTrue(list.findViewHolderForAdapterPosition(5) == null)
        page.binding!!.tvSeleteAll.performClick()
        page.findViewById<View>(R.id.tv_delete_file).performClick()
        waitFor("all the archives deleted") { server.store.where("cloud_archives", "userId", user["id"]).isEmpty() }
    }

    @Test
    fun anArchivePickedForDeletingStaysPickedWhenTheUserComesBackAndItsRowIsDrawnAgain() {
        val user = StandInApp.newUser("140")
        StandInApp.logIn(user["id"] as Long, user["token"] as String)
        for (name in listOf("存档1", "存档2")) {
            server.store.insert("cloud_archives", Store.row("userId", user["id"], "appId", "501", "packageName", "com.example.pixelfarm",
                "archiveName", name, "cloudArchiveUrl", "game-archive/$name.zip", "archiveNum", 1))
        }
        farmStartPage().findViewById<View>(R.id.tv_my_cloud_file).performClick()
        val mine = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == MyCloudFileActivity::class.java.name }
        val shown = Robolectric.buildActivity(MyCloudFileActivity::class.java, mine).setup()
        val page = shown.get()
        waitFor("the user's archives") { page.adapter.data.size == 2 }
        val list = laidOut(page.findViewById(R.id.rv_my_cloud_file))

        // 编辑: the second one picked; the user leaves the page and comes back
        page.binding!!.actionBar.rightTitle!!.performClick()
        laidOut(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shown.pause().resume()
        val box = { laidOut(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.cb_select_file) }
        assertTrue(box().isShown && box().isChecked)
        // its row drawn again, as when scrolled back into view, it still shows picked
        page.adapter.notifyDataSetChanged()
        assertTrue(box().isShown && box().isChecked)
    }
}
