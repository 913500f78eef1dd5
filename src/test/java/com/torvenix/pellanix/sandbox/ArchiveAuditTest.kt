package com.torvenix.pellanix.sandbox

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditAdapter
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditFileAdapter
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditFileActivity
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Auditing a shared archive: the audit list names the games whose shares wait, a game's page
 * lists them, the auditor takes one under review and passes it with a tag; it then lists among
 * the player archives under that tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveAuditTest {

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 1600)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aWaitingShareIsTakenUnderReviewPassedWithATagAndListsForPlayers() {
        val app = StandInApp.app()
        AppCache.init(app)
        LoadSirHelper.registerCallbacks()
        SystemUserCache.putToken("token-zhaolinger")
        // the game is on the phone, which the auditor needs before taking a share
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mazeknight"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mazeknight" }
        })

        val audit = Robolectric.buildActivity(ArchiveAuditActivity::class.java).setup().get()
        val games = audit.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the games to audit") { (games.adapter as ArchiveAuditAdapter).data.isNotEmpty() }
        val game = (games.adapter as ArchiveAuditAdapter).data.first()
        assertEquals("迷宫骑士 MOD", game.app.name)
        assertEquals(1, game.unAuditNum)

        games.row(0).performClick()
        val filePage: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveAuditFileActivity::class.java.name, filePage.component!!.className)
        val files = Robolectric.buildActivity(ArchiveAuditFileActivity::class.java, filePage).setup().get()
        val list = files.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as ArchiveAuditFileAdapter
        waitFor("the waiting shares") { adapter.data.isNotEmpty() }
        assertEquals("骑士十层存档", adapter.data.first().title)

        val rowPosition = adapter.headerLayoutCount
        // shared days before today (the seed's date), not 今日发布
        val released = list.row(rowPosition).findViewById<TextView>(R.id.tv_release_time).text.toString()
        org.junit.Assert.assertTrue(released, Regex("[1-9][0-9]*天前发布").matches(released))
        list.row(rowPosition).findViewById<View>(R.id.tv_start_check).performClick()
        waitFor("the share taken under review") { adapter.data.first().auditStatus == 1 }
        assertEquals("关闭审核", list.row(rowPosition).findViewById<TextView>(R.id.tv_start_check).text.toString())

        list.row(rowPosition).findViewById<View>(R.id.tv_check).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val tags = dialog.findViewById<RecyclerView>(R.id.rv_tag)
        waitFor("the tags") { (tags.adapter?.itemCount ?: 0) == 4 }
        tags.row(3).performClick()
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        dialog.findViewById<EditText>(R.id.et_examine_explain).setText("存档可用无误")
        dialog.findViewById<View>(R.id.tv_dialog_commit).performClick()
        val waiting = adapter.headerLayout!!.findViewById<TextView>(R.id.tv_app_content)
        waitFor("the audited share counted") { waiting.text.toString() == "待审核存档 0 个" }

        val vm = SandboxCloudVM()
        val passed = vm.listArchive(mutableMapOf("orderType" to "2", "tagIds" to "4", "pageNum" to "1", "pageSize" to "10"))
        waitFor("the player archives under the tag") { passed.value != null }
        assertEquals(listOf("骑士十层存档"), passed.value!!.map { it.cloudArchiveShareVo.title })
    }

    @Test
    fun aSwitchReplyForARowNoLongerListedLeavesTheListAsItIs() {
        val app = StandInApp.app()
        AppCache.init(app)
        LoadSirHelper.registerCallbacks()
        SystemUserCache.putToken("token-zhaolinger")
        // a share of the seed's game waiting for the audit, whatever the other cases audited
        server.store.insert("cloud_shares", HashMap(server.store.find("cloud_shares", "title", "骑士十层存档")!!)
            .apply { remove("id"); put("title", "骑士五层存档"); put("auditStatus", 0) })
        val audit = Robolectric.buildActivity(ArchiveAuditActivity::class.java).setup().get()
        val games = audit.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the games to audit") { (games.adapter as ArchiveAuditAdapter).data.isNotEmpty() }
        games.row(0).performClick()
        val files = Robolectric.buildActivity(ArchiveAuditFileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val adapter = files.findViewById<RecyclerView>(R.id.recyclerView).adapter as ArchiveAuditFileAdapter
        waitFor("the waiting shares") { adapter.data.isNotEmpty() }
        val states = adapter.data.map { it.auditStatus }

        // the reply names a row past those listed now, as when the list came back shorter meanwhile
        files.auditSwitch(true, adapter.data.size)
        assertEquals(states, adapter.data.map { it.auditStatus })
    }
}
