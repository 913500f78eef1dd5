package com.torvenix.pellanix.usercenter

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AccountSaver
import app.util.UpgradeVipDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.UserCenterScreens.laidOut
import com.torvenix.pellanix.usercenter.UserCenterScreens.mineTab
import com.torvenix.pellanix.usercenter.UserCenterScreens.tapMenuEntry
import com.torvenix.pellanix.usercenter.adapter.AchievementValueAdapter
import com.torvenix.pellanix.usercenter.ui.activity.AchievementValueDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.AllAchievementActivity
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import app.ui.dialog.NewerWelfareDialog
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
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

/** The main screen's 新人专享 welfare dialog, the mine tab's 我的卡券 and the VIP centre's achievement road and leading-the-way page, as a user taps them, on the back-end stand-in's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponAndAchievementJobsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = UserCenterScreens.start()
    }

    @Test
    fun theMenusCouponEntryListsTheUsableVouchersAndOneOpensItsDetails() {
        StandInApp.logIn()
        tapMenuEntry(mineTab(), "我的卡券")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponPackageActivity::class.java.name, intent.component!!.className)

        val coupons = Robolectric.buildActivity(CouponPackageActivity::class.java, intent).setup().get()
        val usable = coupons.supportFragmentManager.fragments[0].view!!.findViewById<RecyclerView>(R.id.rv_coupon)
        waitFor("the usable vouchers") { (usable.adapter?.itemCount ?: 0) > 0 }
        laidOut(usable).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = shadowOf(coupons).nextStartedActivity
        assertEquals(VoucherDetailsActivity::class.java.name, details.component!!.className)

        val page = Robolectric.buildActivity(VoucherDetailsActivity::class.java, details).setup().get()
        val shown = page.binding!!
        waitFor("the voucher's details") { shown.tvVoucherName.text.isNotEmpty() }
        assertEquals("满30减5代金券", shown.tvVoucherName.text.toString())
        assertEquals("¥5", shown.tvFaceAmount.text.toString())
        assertEquals("全部游戏可用", shown.tvSuitScope.text.toString())
    }

    @Test
    fun theCardPackagesUsableCardsOpenAllCardsAndOneCardsDetails() {
        StandInApp.logIn()
        val coupons = Robolectric.buildActivity(CouponPackageActivity::class.java).setup().get()
        val usable = coupons.supportFragmentManager.fragments[0].view!!
        (usable.findViewById<View>(R.id.bm_cardwrap_count).parent as View).performClick() // the cards' header
        val intent = shadowOf(coupons).nextStartedActivity
        assertEquals(AllBmBeanCardActivity::class.java.name, intent.component!!.className)

        val all = Robolectric.buildActivity(AllBmBeanCardActivity::class.java, intent).setup().get()
        val list = all.binding!!.recyclerView
        waitFor("the usable cards") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount) // 李逍遥's other card is used up
        assertTrue(UserCenterScreens.isBelow(all.binding!!.actionBar, list)) // the title bar, then the cards
        laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linear_card).performClick()
        val details = shadowOf(all).nextStartedActivity
        assertEquals(BmCardDetailsActivity::class.java.name, details.component!!.className)

        val card = Robolectric.buildActivity(BmCardDetailsActivity::class.java, details).setup().get().binding!!
        waitFor("the card's details") { card.bmcardBalance.text.isNotEmpty() }
        assertEquals("¥30", card.bmcardBalance.text.toString())
        assertEquals("充值赠送", card.voucherSource.text.toString())
    }

    /** Signs in a new user with two usable cards (relationIds 901, 902; [types] their sourceGroupType), opens all cards,
     * turns on 合卡, chooses both and submits; answers the screen and the user. */
    private fun mergeTwoCards(vararg types: Int): Pair<AllBmBeanCardActivity, Map<String, Any?>> {
        val user = StandInApp.newUser("138")
        for ((i, balance) in listOf("30", "12.5").withIndex())
            server().store.insert("user_bmb_cards", Store.row("relationId", "${901 + i}", "userId", user["id"], "faceValueStr", "50",
                "balanceStr", balance, "suitScopeStr", "全部游戏可用", "sourceGroupName", "充值赠送", "sourceGroupType", types[i]))
        StandInApp.logIn((user["id"] as Number).toLong(), user["token"] as String)
        val intent = android.content.Intent(app, AllBmBeanCardActivity::class.java).putExtra("flag", "1").putExtra("status", true)
        val all = Robolectric.buildActivity(AllBmBeanCardActivity::class.java, intent).setup().get()
        val shown = all.binding!!
        waitFor("the cards") { (shown.recyclerView.adapter?.itemCount ?: 0) == 2 }
        shown.actionBar!!.rightTitle!!.performClick() // 合卡
        assertEquals(View.VISIBLE, shown.linearSubmit.visibility)
        laidOut(shown.recyclerView)
        for (i in 0..1) shown.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.check_box).performClick()
        shown.submitButton.performClick()
        return all to user
    }

    private fun dialogSaying(words: String) =
        ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.tv_content)?.text?.contains(words) == true }

    @Test
    fun mergingTwoCardsKeepsOneWithTheirSummedBalance() {
        val (all, user) = mergeTwoCards(1, 1)
        waitFor("the confirmation") { dialogSaying("确定要合卡") != null }
        dialogSaying("确定要合卡")!!.findViewById<View>(R.id.tv_confirm).performClick()

        val list = all.binding!!.recyclerView
        waitFor("the merged card") { (list.adapter?.itemCount ?: 0) == 1 }
        val cards = server().store.where("user_bmb_cards", "userId", user["id"])
        assertEquals(listOf("901"), cards.map { it["relationId"] })
        assertEquals("42.5", cards[0]["balanceStr"])
        val row = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("¥42.5", row.findViewById<TextView>(R.id.bmcard_balance).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.id_new_card).visibility)
    }

    @Test
    fun aRecyclingRefundsCardIsNotMergedWithAnother() {
        val (_, user) = mergeTwoCards(1, 4)
        waitFor("the warning") { dialogSaying("回收返还") != null }
        assertEquals(2, server().store.where("user_bmb_cards", "userId", user["id"]).size)
    }

    /** Logs in by the login screen, which keeps the plan the server gives the user (discountPlan). */
    private fun logInAs(name: String, password: String) {
        AccountSaver.setContext(app)
        SystemUserCache.clearSystemUserCache()
        ARouter.getInstance().build("/userCenter/LoginActivity").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        login.binding!!.etLoginUsername.setText(name)
        login.binding!!.etLoginPassword.setText(password)
        login.binding!!.cbAgreement.isChecked = true
        login.binding!!.btLogin.performClick()
        waitFor("the login") { SystemUserCache.getSystemUserCache().loginStatus }
        shadowOf(app).clearNextStartedActivities()
    }

    private fun vipCentre(): VipCenterActivity {
        mineTab().findViewById<View>(R.id.rl_vip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(VipCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun anAchievementVipSeesTheAchievementRoadAndItsAllAchievementsPage() {
        // 赵灵儿 registered after the achievement plan began: the server puts her on it
        logInAs("zhaolinger", "654321")
        assertEquals(1, SystemUserCache.getSystemUserCache().discountPlan)
        val centre = vipCentre()
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.rl_achievement_way).visibility)
        val road = centre.findViewById<RecyclerView>(R.id.recycle_achievement_way)
        waitFor("the achievement road") { (road.adapter?.itemCount ?: 0) > 1 }
        laidOut(road).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_bottom).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AllAchievementActivity::class.java.name, intent.component!!.className)

        val all = Robolectric.buildActivity(AllAchievementActivity::class.java, intent).setup().get()
        waitFor("the stages") { all.adapter.data.isNotEmpty() }
        assertEquals("累计充值满6元", all.adapter.data[0].taskName)
        assertEquals(10, all.adapter.data[0].achievement)
        assertEquals(server().store.table("vip_grades").size - 1, all.adapter.data.size)
    }

    @Test
    fun aUserWithoutVipIsAskedToRechargeWhatTheFirstLevelNeeds() {
        // on the achievement plan, nothing recharged: VIP1 needs 6 yuan
        val user = StandInApp.newUser("1344", "registerTime", "2026-08-01 09:00:00")
        logInAs(user["username"].toString(), "pw123456")
        val centre = vipCentre()
        val become = centre.binding!!.buttonBecomeVip
        waitFor("the open-VIP button") { become.visibility == View.VISIBLE }
        waitFor("the levels") { centre.getActivityViewModel(VipAllPrivilegeViewModel::class.java)!!.privilegeData().value != null }
        become.performClick()
        val upgrade = ShadowDialog.getLatestDialog() as UpgradeVipDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserCenterScreens.isBelow(upgrade.findViewById(R.id.tv_recharge_introduction), upgrade.findViewById(R.id.tv_recharge)))
        upgrade.findViewById<View>(R.id.tv_recharge).performClick()
        waitFor("the recharge page") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BmRechargeActivity::class.java.name, intent.component!!.className)
        assertEquals("6", intent.getStringExtra("growthValue"))
    }

    @Test
    fun theMonthlyRowOpensTheLeadingTheWayPageWhereAReachedStageIsDrawn() {
        // a user on the achievement plan who signed in twice this month and recharged 6 yuan, VIP1's need
        val user = StandInApp.newUser("1340", "registerTime", "2026-08-01 09:00:00", "totalRecharge", 600)
        val today = java.time.LocalDate.now()
        for (day in listOf(today, today.withDayOfMonth(1))) server().store.insert("home_signs", Store.row("userId", user["id"], "date", day.toString()))
        logInAs(user["username"].toString(), "pw123456")
        val monthly = vipCentre().findViewById<RecyclerView>(R.id.recycle_achievement_privilege)
        waitFor("the month's tasks") { (monthly.adapter?.itemCount ?: 0) > 1 }
        laidOut(monthly).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_leading_the_way).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LeadingTheWayActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java, intent).setup().get()
        val binding = page.binding!!
        waitFor("the page") { page.accumulatedAdapter.data.isNotEmpty() && binding.tvAchievementCity.text.toString() == "0" }
        assertEquals(today.toString().substring(0, 7), binding.tvLeadingTheWayCity.text.toString())
        assertEquals(2, page.monthlyAdapter.data[0].completeTimes)
        assertEquals(View.GONE, binding.btLeadingTheWay.visibility)
        // VIP1's stage is reached, the others are open; drawing it gives its 10 achievement
        assertEquals(listOf(2, 1), page.accumulatedAdapter.data.take(2).map { it.taskStatus })
        val stages = laidOut(page.findViewById(R.id.recycler_accumulated_achievement))
        stages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_accumulated_achievement_status).performClick()
        waitFor("the drawn value") { binding.tvAchievementCity.text.toString() == "10" }
        assertEquals(1, server().store.where("vip_task_draws", "userId", user["id"]).size)
        val drawn = laidOut(stages).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已完成", drawn.findViewById<TextView>(R.id.tv_accumulated_achievement_status).text.toString())
    }

    @Test
    fun aMonthsTaskDoneIsDrawnOnTheLeadingTheWayPage() {
        // five sign-ins this month: 每月签到 (5 days, 20 achievement) is done
        val user = StandInApp.newUser("1342", "registerTime", "2026-08-01 09:00:00")
        val today = java.time.LocalDate.now()
        for (day in 1..5) server().store.insert("home_signs", Store.row("userId", user["id"], "date", today.withDayOfMonth(day).toString()))
        logInAs(user["username"].toString(), "pw123456")
        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        waitFor("the month's tasks") { page.monthlyAdapter.data.isNotEmpty() }
        val row = laidOut(page.findViewById(R.id.recycler_monthly_achievement)).findViewHolderForAdapterPosition(0)!!.itemView
        val status = row.findViewById<TextView>(R.id.tv_monthly_achievement_status)
        assertEquals("领取", status.text.toString())
        status.performClick()
        waitFor("the drawn value") { page.binding!!.tvAchievementCity.text.toString() == "20" }
        assertEquals(0, page.monthlyAdapter.data[0].taskStatus)
        val drawn = laidOut(page.findViewById(R.id.recycler_monthly_achievement)).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已完成", drawn.findViewById<TextView>(R.id.tv_monthly_achievement_status).text.toString())
        assertEquals(1, server().store.where("monthly_task_draws", "userId", user["id"]).size)
    }

    @Test
    fun aMonthsTaskDrawnInItsMultiplierPeriodShowsTheBonusDialog() {
        // three sign-ins this month: 签到翻倍 (3 days, 10 achievement, twice on days 1-31) is done, 每月签到 not
        val user = StandInApp.newUser("1343", "registerTime", "2026-08-01 09:00:00")
        val today = java.time.LocalDate.now()
        for (day in 1..3) server().store.insert("home_signs", Store.row("userId", user["id"], "date", today.withDayOfMonth(day).toString()))
        logInAs(user["username"].toString(), "pw123456")
        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        waitFor("the month's tasks") { page.monthlyAdapter.data.size > 1 }
        assertEquals(listOf(1, 2), page.monthlyAdapter.data.map { it.taskStatus })
        laidOut(page.findViewById(R.id.recycler_monthly_achievement)).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.tv_monthly_achievement_status).performClick()
        waitFor("the drawn value") { page.binding!!.tvAchievementCity.text.toString() == "20" }
        val bonus = ShadowDialog.getLatestDialog()
        assertEquals("+20", bonus.findViewById<TextView>(R.id.tv_achievement_value).text.toString())
        assertEquals("2", bonus.findViewById<TextView>(R.id.tv_critical_hit_rate).text.toString())
        bonus.findViewById<View>(R.id.btn_well).performClick()
        assertTrue(!bonus.isShowing)
    }

    @Test
    fun theLeadingTheWayPagesRulesLinkOpensTheServedRules() {
        StandInApp.logIn()
        BmConstants.init(BmConstants.PRODUCT) // its pages' addresses, as BmApplication does
        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        page.binding!!.scoreRules.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(app).nextStartedActivity.getStringExtra("url")!!
        assertEquals(server().url() + "syvimex-h5/achievement/rule", url)
        assertTrue(java.net.URL(url).readText().contains("本月签到满5天得20成就"))
    }

    @Test
    fun theLeadingTheWayPagesBuyNowOpensTheMonthCardPage() {
        StandInApp.logIn()
        BmConstants.init(BmConstants.PRODUCT)
        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        page.binding!!.tvPurchaseNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(server().url() + "activity/yueka/ka.html", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun theLeadingTheWayPagesDetailsListTheDrawnStagesValue() {
        val user = StandInApp.newUser("1341", "registerTime", "2026-08-01 09:00:00")
        server().store.insert("vip_task_draws", Store.row("userId", user["id"], "level", 1, "createTime", "2026-12-01 10:00:00"))
        logInAs(user["username"].toString(), "pw123456")
        val page = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        page.binding!!.tvLeadingTheWayDetailed.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AchievementValueDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(AchievementValueDetailsActivity::class.java, intent).setup().get()
        val all = details.fragments[0].view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter as AchievementValueAdapter
        waitFor("the records") { all.data.isNotEmpty() }
        assertEquals(listOf("累充成就VIP1" to 10), all.data.map { it.transName to it.amount })
    }

    @Test
    fun anOlderUserSeesNoAchievementRoad() {
        // 李逍遥 has no registration on or after the plan's start
        logInAs("lixiaoyao", "123456")
        assertEquals(0, SystemUserCache.getSystemUserCache().discountPlan)
        assertEquals(View.GONE, vipCentre().findViewById<View>(R.id.rl_achievement_way).visibility)
    }

    @Test
    fun theMainScreenShowsTheNewUsersWelfareGiftsAndNotToOneWhoHasTakenThem() {
        val user = StandInApp.newUser("1350")
        StandInApp.logIn(Store.number(user["id"]), user["token"].toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // as a login screen tells the main screen (LoginComplete), which loads the welfare
        EventBus.getDefault().post(LoginComplete(true))
        waitFor("the welfare dialog") { ShadowDialog.getLatestDialog() is NewerWelfareDialog }
        val dialog = ShadowDialog.getLatestDialog() as NewerWelfareDialog
        val gifts = dialog.binding!!.recyclerView
        waitFor("the gifts") { (gifts.adapter?.itemCount ?: 0) == 2 }
        val names = (0 until 2).map { laidOut(gifts, 400).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_coupon_content).text.toString() }
        assertEquals(server().store.find("newbie_welfare", "code", "newUser-Welfare")!!["reward"].let { it as List<*> }
            .map { (it as Map<*, *>).let { r -> "${r["name"]}X${r["grantNum"]}" } }, names)
        dialog.dismiss()

        // once the user has taken the welfare, the next load shows no dialog
        server().store.insert("welfare_activations", Store.row("userId", user["id"], "activatedAt", System.currentTimeMillis()))
        val shown = ShadowDialog.getShownDialogs().count { it is NewerWelfareDialog }
        EventBus.getDefault().post(LoginComplete(true))
        waitFor("the taken welfare") { MainActivity.getViewModel(main)!!.newUserWelfare.value?.reward?.all { it.num > 0 } == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().count { it is NewerWelfareDialog })
    }

    private fun server() = StandInApp.server
}
