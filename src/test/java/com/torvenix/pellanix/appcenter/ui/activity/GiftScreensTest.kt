package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppVipGiftFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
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
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.Store

/** The app details' gift tab: its lists, receiving a gift's code, and the gift details screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class GiftScreensTest {
    companion object {
        // the app's Retrofit clients keep the base URL of their first use, so the server runs once a JVM
        val server: BackendServer by lazy { BackendServer.start(0).pointAppHere() }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        server.url()
        app = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        // the seed's user 李逍遥 (VIP2), signed in
        SystemUserCache.putId(1)
        SystemUserCache.putToken("token-lixiaoyao")
        SystemUserCache.putLoginStatus(true)
    }

    @After
    fun logOut() = SystemUserCache.putSystemUserCache(SystemUserCache())

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", what())
    }

    /** App 1's details (as the home lists open them), turned to the gift tab once the app is loaded. */
    private fun giftTab(): AppDetailsGiftTabFragment {
        val intent = Intent(app, BmAppDetailActivity::class.java).putExtra("appId", "1")
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        val tab = { details.supportFragmentManager.fragments.filterIsInstance<AppDetailsGiftTabFragment>().firstOrNull() }
        waitFor { tab() != null }
        details.findViewById<ViewPager>(R.id.detail_pager).currentItem = 1
        return tab()!!
    }

    private fun row(list: RecyclerView, position: Int): View {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aGiftReceivedFromTheListIsKeptAndItsDetailsShowTheCode() {
        val tab = giftTab()
        val gifts = { tab.childFragmentManager.findFragmentByTag("gift") as AppGiftFragment? }
        val adapter = { gifts()?.baseBinding?.recyclerView?.adapter as AppGiftAdapter? }
        waitFor { adapter()?.data?.size == 3 }
        assertEquals(listOf("新手礼包", "公测礼包", "限量礼包"), adapter()!!.data.map { it.giftBag?.name })
        assertEquals("3", tab.baseBinding!!.tvOrdinaryGiftCount.text.toString())
        assertEquals(View.VISIBLE, tab.baseBinding!!.linearVipGift.visibility)
        assertEquals(View.GONE, tab.baseBinding!!.linearRechargeGift.visibility)

        // a game without trumpets gives its gifts once it is on the device
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.demo.starsea" })
        val list = gifts()!!.baseBinding!!.recyclerView
        row(list, 0).findViewById<View>(R.id.linear_gift_receive).performClick()
        waitFor { adapter()!!.data[0].cdk != null }
        val kept = server.store.where("app_gift_codes", "giftBagId", 1).single()
        assertEquals(1L, Store.number(kept["userId"]))
        assertEquals(adapter()!!.data[0].cdk, kept["cdk"])
        assertEquals(36L, Store.number(server.store.find("app_gifts", "id", 1)!!["remainNum"]))
        assertEquals(36, adapter()!!.data[0].giftBag?.remainNum)

        // the row opens the gift's details, which show the code the user got
        row(list, 0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GiftDetailsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(GiftDetailsActivity::class.java, started).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_app_gift_code).text.contains(kept["cdk"].toString()) }
        assertEquals("36", screen.findViewById<TextView>(R.id.item_gift_count).text.toString())
        assertEquals("钻石x100、金币x5000、加速卡x2", screen.findViewById<TextView>(R.id.tv_gift_desc_more).text.toString())
        assertTrue(!screen.findViewById<View>(R.id.linear_gift_receive).isEnabled)
    }

    @Test
    fun vipGiftsAreCheckedAgainstTheUsersVipLevel() {
        val tab = giftTab()
        waitFor { tab.baseBinding!!.linearVipGift.visibility == View.VISIBLE }
        tab.baseBinding!!.linearVipGift.performClick()
        val vip = { tab.childFragmentManager.findFragmentByTag("vipGift") as AppVipGiftFragment? }
        val adapter = { vip()?.baseBinding?.recyclerView?.adapter as AppVipGiftAdapter? }
        waitFor { adapter()?.data?.size == 2 }
        assertEquals(2, adapter()!!.getUserVipLevel())
        val list = vip()!!.baseBinding!!.recyclerView

        // the VIP2 gift (free) goes to the user's first trumpet in the game once the server agrees on the level
        row(list, 1).findViewById<View>(R.id.item_btn_gift_buy).performClick()
        waitFor { server.store.where("app_gift_codes", "giftBagId", 4).isNotEmpty() }
        val kept = server.store.where("app_gift_codes", "giftBagId", 4).single()
        assertEquals(listOf(1L, 1001L), listOf(Store.number(kept["userId"]), Store.number(kept["childUserId"])))
        waitFor { adapter()!!.data.getOrNull(0)?.cdk == kept["cdk"] }

        // the VIP5 gift (paid) opens its details; the server refuses a VIP2 user
        row(list, 2).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VipGiftDetailsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(VipGiftDetailsActivity::class.java, started).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_vip_gift_price).text.toString() == "6元" }
        assertEquals("VIP5专属", screen.findViewById<TextView>(R.id.tv_vip_gift_identity).text.toString())
        screen.findViewById<View>(R.id.item_btn_gift_buy).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "VIP5及以上会员可领取" }
        assertTrue(server.store.where("app_gift_codes", "giftBagId", 5).isEmpty())
    }
}
