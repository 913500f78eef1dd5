package com.torvenix.pellanix.usercenter

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.usercenter.dialog.PrivilegeDialog
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftCanReceiveAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.UserCenterScreens.mineTab
import com.torvenix.pellanix.usercenter.UserCenterScreens.tapMenuEntry
import com.torvenix.pellanix.usercenter.adapter.VipPrivilegeNameAdapter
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

/** The mine tab's VIP row and its menu's 我的礼包, as a user taps them, on the back-end stand-in's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipCenterAndGiftsJobsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = UserCenterScreens.start()
        // 李逍遥 of the seed: 30 yuan recharged in all
        StandInApp.logIn()
        SystemUserCache.putNickname("李逍遥")
    }

    @Test
    fun theVipRowOpensTheVipCentreWithTheUsersLevelAndEachLevelsPrivileges() {
        mineTab().findViewById<View>(R.id.rl_vip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VipCenterActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java, intent).setup().get()
        val head = activity.binding!!.headBinding
        val names = activity.findViewById<RecyclerView>(R.id.recycle_vip_privilege_name).adapter as VipPrivilegeNameAdapter

        // 30 yuan reach VIP2 (30) of the level table, VIP3 needs 100
        waitFor("the head") { head.tvName.text.toString() == "VIP2" }
        assertEquals(10000, head.progressBar.max)
        assertEquals(3000, head.progressBar.progress)
        assertEquals("再充值70元升级为VIP3", head.tvTitleDesc.text.toString())
        // the head's dark background stands behind all its rows (its white name and texts show on it)
        head.root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), 0)
        head.root.layout(0, 0, 360, head.root.measuredHeight)
        assertTrue(head.ivBg.height > 0 && head.ivBg.height == head.root.height)
        // VIP2 holds the privileges of levels 1 and 2, grouped by type
        waitFor("the privileges of VIP2") { names.data.size == 3 }
        assertEquals(listOf("游戏特权", "平台特权", "服务特权"), names.data.map { it.type })
        assertEquals(listOf("每周惊喜", "新游返利"), names.data[0].datas.map { it.privilegeName })

        // a privilege's cell opens its open details from the server
        val nameList = activity.findViewById<RecyclerView>(R.id.recycle_vip_privilege_name)
        nameList.measure(0, 0); nameList.layout(0, 0, 1000, 3000)
        val service = nameList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.appItemH1)
        service.performClick()
        waitFor("the open details") { ShadowDialog.getLatestDialog() is PrivilegeDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivilegeDialog
        assertEquals("专属客服", dialog.titleTv!!.text.toString())
        assertEquals("VIP2及以上可享专属客服", dialog.openTitleTv!!.text.toString())
        assertEquals("联系客服", dialog.confirmTv!!.text.toString())
        dialog.dismiss()

        // a tap on the VIP5 badge shows what VIP5 holds; those above his own level stay locked
        val levels = activity.findViewById<RecyclerView>(R.id.achievement_rv)
        levels.measure(0, 0); levels.layout(0, 0, 2000, 200)
        val badge = levels.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.vip_level_iv)
        badge.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        waitFor("the privileges of VIP5") { names.data.size == 4 }
        assertEquals(listOf("游戏特权", "平台特权", "服务特权", "关怀特权"), names.data.map { it.type })
        val platform = names.data.first { it.type == "平台特权" }.datas
        assertEquals(listOf("身份标识" to 1, "商城折扣" to 0), platform.map { it.privilegeName to it.permissionMark })
    }

    @Test
    fun theMenusGiftEntryOpensMyGiftsWithTheUsersCodesAndRebateGifts() {
        // a gift of 萌宠农场 he got a code of, and one he has not
        server.store.insert("app_gifts", Store.row("id", 901, "appId", 3, "kind", "common", "name", "农场礼包",
            "introduction", "饲料x10", "type", 2, "totalNum", 10, "remainNum", 5, "validEndTime", "2099-12-31"))
        server.store.insert("app_gifts", Store.row("id", 902, "appId", 3, "kind", "common", "name", "宠物礼包",
            "introduction", "宠物蛋x1", "type", 2, "totalNum", 10, "remainNum", 3, "validEndTime", "2099-12-31"))
        server.store.insert("app_gift_codes", Store.row("userId", 1, "appId", 3, "giftBagId", 901, "cdk", "FARM-0001",
            "createTime", "2099-01-01 00:00:00"))

        tapMenuEntry(mineTab(), "我的礼包")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyGiftActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MyGiftActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.gift_view_pager)
        val canReceive = activity.supportFragmentManager.fragments[0].view!!.findViewById<RecyclerView>(R.id.recycler_view)
        val canAdapter = canReceive.adapter as MyGiftCanReceiveAdapter
        waitFor("the gifts to receive") { canAdapter.data.any { it.appInfo?.name == "萌宠农场" } }
        assertEquals(listOf("宠物礼包"), canAdapter.data.first { it.appInfo?.name == "萌宠农场" }.giftBagList!!.map { it.name })

        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val received = activity.supportFragmentManager.fragments[1].view!!.findViewById<RecyclerView>(R.id.recycler_view)
        val receivedAdapter = received.adapter as MyGiftReceivedAdapter
        waitFor("the codes received") { receivedAdapter.data.isNotEmpty() }
        assertEquals(listOf("FARM-0001"), receivedAdapter.data.first { it.appInfo?.name == "萌宠农场" }.userGiftBags!!.map { it.cdk })

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val rebate = activity.supportFragmentManager.fragments[2].view!!.findViewById<RecyclerView>(R.id.recycler_view)
        val rebateAdapter = rebate.adapter as RebateGiftCodeAdapter
        waitFor("the rebate gifts") { rebateAdapter.data.size == 2 }
        assertEquals(listOf("FL2026120002", "FL2026120001"), rebateAdapter.data.map { it.cardNo })
    }
}
