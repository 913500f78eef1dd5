package com.torvenix.pellanix.usercenter

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.adapter.IncomeDetailsAdapter
import com.torvenix.pellanix.welfarecenter.ui.activity.IncomeDetailsActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** 邀请有礼 (bm://invitation.friends) of the mine tab's menu: the invite page's figures, sharing the invite link and the income details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitingFriendsJobsTest {

    @Test
    fun theInvitePageShowsTheFriendsAndIncomeSharesTheLinkOnceAPhoneIsBoundAndListsTheIncome() {
        val app = UserCenterScreens.start()
        StandInApp.logIn()
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "邀请有礼")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InvitingFriendsActivity::class.java.name, intent.component!!.className)

        // two friends brought 0.40 and 1.28 yuan
        val page = Robolectric.buildActivity(InvitingFriendsActivity::class.java, intent).setup().get()
        val binding = page.binding!!
        waitFor("the figures") { binding.bodyText.text.toString() == "1.68" }
        assertTrue(binding.subtitleText.text.toString().contains("2"))

        // without a bound phone the invite button offers to bind one and shares nothing
        binding.button.performClick()
        waitFor("the bind dialog") { ShadowDialog.getLatestDialog() is BmCommonDialog }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(0, server.store.where("invite_shares", "userId", 1).size)

        SystemUserCache.putTel("13800000001")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap a second
        binding.button.performClick()
        waitFor("the share") { server.store.where("invite_shares", "userId", 1).isNotEmpty() }
        val shared = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("syvimex-h5/invite/?inviteCode=1"))

        // 收入明细: the income, newest first
        binding.captionText.performClick()
        val details = shadowOf(page).nextStartedActivity
        assertEquals(IncomeDetailsActivity::class.java.name, details.component!!.className)
        val incomePage = Robolectric.buildActivity(IncomeDetailsActivity::class.java, details).setup().get()
        val income = incomePage.findViewById<RecyclerView>(R.id.recycler_view).adapter as IncomeDetailsAdapter
        waitFor("the income") { income.data.size == 2 }
        assertEquals(listOf("林月如" to "1.28", "赵灵儿" to "0.40"), income.data.map { it.nickname to it.rebateAmountStr })
    }

    @Test
    fun aFigureChangedAloneAfterThePageShowsIsShownItself() {
        val app = UserCenterScreens.start()
        StandInApp.logIn()
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "邀请有礼")
        val page = Robolectric.buildActivity(InvitingFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = page.binding!!
        waitFor("the figures") { binding.bodyText.text.toString() == "1.68" }

        // each figure told alone lands on its own view
        binding.observable!!.subtitle = android.text.SpannedString("已邀请3位好友")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已邀请3位好友", binding.subtitleText.text.toString())
        binding.observable!!.footer = "邀请越多，奖励越多"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("邀请越多，奖励越多", binding.footerText.text.toString())
    }
}
