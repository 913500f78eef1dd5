package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplyReSubmitActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyRecordAdapter
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog
import com.torvenix.pellanix.usercenter.UserCenterScreens.laidOut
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
import server.Store

/** 充值返利 of the mine tab's menu: applying for a recharge's rebate, the records, re-applying and the gift codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RebateJobsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = UserCenterScreens.start()
        StandInApp.logIn()
    }

    /** The mine tab's 充值返利 entry, tapped: the rebate page it opens. */
    private fun rebatePage(): RebateActivity {
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "充值返利")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RebateActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RebateActivity::class.java, intent).setup().get()
    }

    private fun list(page: RebateActivity, tab: Int): RecyclerView {
        page.findViewById<ViewPager>(R.id.vp_rebate).currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
        return laidOut(page.supportFragmentManager.fragments[tab].view!!.findViewById(R.id.recycler_view), 3000)
    }

    private fun applications() = server.store.where("rebate_applications", "userId", 1)

    @Test
    fun aRechargeIsAppliedForAndTheApplicationShowsInTheRecords() {
        val page = rebatePage()
        val apply = list(page, 0)
        val games = apply.adapter as RebateApplyAdapter
        // 剑影江湖 has recharges of the last week; 星海远航's of five days ago is still open
        waitFor("the apps to apply for") { games.data.size == 2 }
        // the page as shown: the tab strip its height, the list the rest
        assertTrue(page.findViewById<View>(R.id.magic_indicator_rebate).height < 100 && page.findViewById<View>(R.id.vp_rebate).height > 200)
        assertEquals(listOf("剑影江湖", "星海远航"), games.data.map { it.app.name })
        laidOut(apply, 3000)
        apply.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_apply).performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(RebateApplySubmitActivity::class.java.name, intent.component!!.className)

        // the form takes the first trumpet's recharge of yesterday, its role and server
        val form = Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup().get()
        val roleName = form.findViewById<EditText>(R.id.et_role_name)
        waitFor("the recharges of 剑影江湖") { roleName.text.toString() == "逍遥剑客" }
        assertEquals("小号1", form.findViewById<TextView>(R.id.tv_sub_account_name).text.toString())
        assertEquals("6.80", form.findViewById<TextView>(R.id.tv_rebate_amount).text.toString())
        // the form as shown: each value and field beside its title, the page scrolled to the role's rows and its submit button
        fun title(id: Int) = ((form.findViewById<View>(id).parent as android.view.ViewGroup).getChildAt(0) as TextView).text.toString()
        assertEquals(listOf("游戏", "小号", "充值日期", "可申请金额", "角色名", "角色ID", "区服", "QQ号码"), listOf(R.id.tv_game_name, R.id.tv_sub_account_name,
            R.id.tv_rebate_time, R.id.tv_rebate_amount, R.id.et_role_name, R.id.et_role_id, R.id.et_role_service_name, R.id.et_role_contact).map { title(it) })
        assertTrue(listOf(R.id.et_role_id, R.id.et_role_contact, R.id.bt_submit).all { UserCenterScreens.shownAfterScrolling(form.findViewById(it)) })
        assertEquals("提交", form.findViewById<TextView>(R.id.bt_submit).text.toString())
        // the game asks for the role ID: without it nothing is sent
        form.findViewById<View>(R.id.bt_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, applications().size)
        form.findViewById<EditText>(R.id.et_role_id).setText("10086")
        form.findViewById<View>(R.id.bt_submit).performClick()
        waitFor("the application") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val made = applications().last()
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(), made["rebateDate"])
        assertEquals("10086", made["gameRoleId"])

        // the records, pulled down, list it first, under review; the one issued stays last
        val records = list(page, 1).adapter as RebateApplyRecordAdapter
        page.supportFragmentManager.fragments[1].view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("the records") { records.data.size == 3 }
        assertEquals(Store.number(made["id"]).toInt(), records.data[0].rebateApplication.id)
        assertEquals("审核中", records.data[0].rebateApplication.statusStr)
        assertEquals("已发放", records.data[2].rebateApplication.statusStr)
    }

    @Test
    fun anIssuedApplicationShowsItsCodesATurnedDownOneIsAppliedForAgainAndTheGiftCodesAreListed() {
        val page = rebatePage()
        val recordList = list(page, 1)
        val records = recordList.adapter as RebateApplyRecordAdapter
        waitFor("the records") { records.data.isNotEmpty() }
        val refused = records.data.indexOfFirst { it.rebateApplication.status == 4 }
        laidOut(recordList, 3000)
        // an issued one shows its codes
        val issued = recordList.findViewHolderForAdapterPosition(records.data.indexOfFirst { it.rebateApplication.status == 2 })!!
            .itemView.findViewById<TextView>(R.id.bt_apply)
        assertEquals("查看礼包码", issued.text.toString())
        issued.performClick()
        val codesDialog = ShadowDialog.getLatestDialog() as BmSeeGiftCodesDialog
        val codeList = codesDialog.findViewById<RecyclerView>(R.id.rv_gift_codes).adapter as GiftCodeListAdapter
        assertEquals(listOf("FL2026120001"), codeList.data)
        codesDialog.dismiss()
        val button = recordList.findViewHolderForAdapterPosition(refused)!!.itemView.findViewById<TextView>(R.id.bt_apply)
        assertEquals("重新申请", button.text.toString())
        button.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(RebateApplyReSubmitActivity::class.java.name, intent.component!!.className)

        // the form holds what was sent; 星海远航 asks no role ID and a contact
        val form = Robolectric.buildActivity(RebateApplyReSubmitActivity::class.java, intent).setup().get()
        val roleName = form.findViewById<EditText>(R.id.et_role_name)
        waitFor("the application") { roleName.text.toString() == "远航" }
        assertEquals(View.GONE, form.findViewById<View>(R.id.rl_role_id).visibility)
        roleName.setText("远航者")
        form.findViewById<EditText>(R.id.et_role_service_name).setText("东港")
        form.findViewById<View>(R.id.bt_submit).performClick()
        waitFor("the new application") { form.isFinishing }
        val again = server.store.find("rebate_applications", "id", 2)!!
        assertEquals(listOf(1L, "远航者", "东港"), listOf(Store.number(again["status"]), again["gameRoleName"], again["gameServiceName"]))

        // 返利礼包码 above the records lists his codes, newest first
        page.supportFragmentManager.fragments[1].view!!.findViewById<View>(R.id.tv_gift_code).performClick()
        val codesIntent: Intent = shadowOf(page).nextStartedActivity
        assertEquals(RebateGiftCodeActivity::class.java.name, codesIntent.component!!.className)
        val codesPage = Robolectric.buildActivity(RebateGiftCodeActivity::class.java, codesIntent).setup().get()
        val codes = codesPage.findViewById<RecyclerView>(R.id.recycler_view).adapter as RebateGiftCodeAdapter
        waitFor("the gift codes") { codes.data.size == 2 }
        assertEquals(listOf("FL2026120002", "FL2026120001"), codes.data.map { it.cardNo })
    }
}
