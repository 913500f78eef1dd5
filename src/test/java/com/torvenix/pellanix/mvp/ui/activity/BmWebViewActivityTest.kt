package com.torvenix.pellanix.mvp.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.common.util.LoadSirHelper
import app.core.base.config.AppConfig
import app.util.JumpRouter
import com.pellanix.basecommonlib.BmConstants
import com.lxj.xpopup.core.ImageViewerPopupView
import com.melvoto.AtApplication
import com.tencent.smtt.sdk.WebView
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The web screen as its callers open it, on the back-end stand-in: the pages it loads and what
 * their buttons make the app do through the "obj" bridge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmWebViewActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    private fun open(intent: Intent): ActivityController<BmWebViewActivity> =
        Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup()

    private fun webView(activity: BmWebViewActivity): android.webkit.WebView {
        val x5: WebView = activity.binding!!.webviewMultWindow.webView
        return x5.view as android.webkit.WebView
    }

    private fun idleUntil(condition: () -> Boolean) = assertTrue("timed out", StandInApp.idleUntil(condition))

    /** Presses the page's button with this text: runs the bridge calls of its onclick, as the page does. */
    private fun press(activity: BmWebViewActivity, pageUrl: String, text: String) {
        val html = URL(pageUrl).readText()
        run(activity, Regex("<button onclick=\"([^\"]*)\">$text</button>").find(html)!!.groupValues[1].replace("&quot;", "\""))
    }

    /** The page's script: what runs as it loads (its functions left out), or the body of its function [name]. */
    private fun script(pageUrl: String, name: String? = null): String {
        val js = Regex("<script>(.*?)</script>").find(URL(pageUrl).readText())!!.groupValues[1]
        val functions = Regex("function (\\w+)\\(\\)\\{([^}]*)\\}")
        return if (name == null) functions.replace(js, "") else functions.findAll(js).first { it.groupValues[1] == name }.groupValues[2]
    }

    /** Runs the bridge calls ("obj.<method>(...)") of this piece of the page's JavaScript, in order. */
    private fun run(activity: BmWebViewActivity, js: String) {
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("obj")
        for (call in Regex("obj\\.(\\w+)\\(((?:'(?:[^'\\\\]|\\\\.)*'|[^)'])*)\\)").findAll(js)) {
            val args: List<Any> = Regex("'((?:[^'\\\\]|\\\\.)*)'|(true|false)|(\\d+)").findAll(call.groupValues[2]).map {
                when {
                    it.groups[2] != null -> it.value.toBoolean()
                    it.groups[3] != null -> it.value.toInt()
                    else -> it.groupValues[1].replace("\\'", "'").replace("\\\\", "\\")
                }
            }.toList()
            bridge.javaClass.methods.first { it.name == call.groupValues[1] && it.parameterCount == args.size }
                .invoke(bridge, *args.toTypedArray())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theTransactionTabsHelpLinksOpenTheServersPages() {
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // as BmApplication does
        AtApplication.context = app
        BmConstants.init(BmConstants.PRODUCT) // as BmApplication does
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = BmTransactionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        for ((id, title) in listOf(R.id.contact_customer to "联系客服", R.id.at_transaction_details to "交易须知")) {
            tab.requireView().findViewById<View>(id).performClick()
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val started = shadowOf(app).nextStartedActivity
            val page = open(started).get()
            assertEquals(started.getStringExtra("url"), shadowOf(webView(page)).lastLoadedUrl)
            assertTrue(URL(started.getStringExtra("url")).readText().contains("<h1>$title</h1>"))
        }
    }

    @Test
    fun loadsTheUrlExtraUnderTheTitleExtra() {
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url).putExtra("title", "VIP介绍")).get()
        assertEquals(url, shadowOf(webView(activity)).lastLoadedUrl)
        assertEquals("VIP介绍", activity.getTitleBar()!!.middleTitle!!.text.toString())
    }

    @Test
    fun aWebLinkOpensThisScreenByTheWebModulePathWithItsPage() {
        StandInApp.startRouter(app)
        val url = server.url() + "h5/activity/spring"
        JumpRouter.openJumpUrl(app, url, null)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!.startsWith("$url?platformId=1"))
        val activity = open(started).get()
        assertEquals(started.getStringExtra("url"), shadowOf(webView(activity)).lastLoadedUrl)
        run(activity, script(started.getStringExtra("url")!!)) // the page titles the screen as it loads
        assertEquals("春季福利", activity.getTitleBar()!!.middleTitle!!.text.toString())
    }

    @Test
    fun userPageAsksTheServerForTheUsersAddress() {
        val intent = Intent(app, BmWebViewActivity::class.java).putExtra("userId_url", "h5/game/3")
            .putExtra("out_id", 42L).putExtra("username", "lin").putExtra("jumpType", 2)
        val activity = open(intent).get()
        idleUntil { shadowOf(webView(activity)).lastLoadedUrl != null }
        assertEquals(server.url() + "h5/game/3?outId=42&username=lin", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun closeButtonClosesThePage() {
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "关闭")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gameButtonOpensTheAppsDetailScreen() {
        StandInApp.startRouter(app)
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "去看看")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, started.component!!.className)
        assertEquals("7", started.getStringExtra("appId"))
    }

    @Test
    fun shareButtonSharesThePageToWeChatAndReportsIt() {
        val url = server.url() + "h5/activity/vipday"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "分享")
        val sent = shadowOf(activity).nextStartedActivity
        assertNotNull(sent)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))
        idleUntil { server.store.table("webShareReports").any { it["type"] == "WEIXIN" } }
    }

    @Test
    fun theQqShareButtonReportsThePagesOwnShare() {
        val url = server.url() + "h5/activity/newcomer"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "分享到QQ")
        idleUntil { server.store.table("webShareReports").any { it["type"] == "QQ" } }
    }

    @Test
    fun thePictureButtonShowsTheActivitysPictureLarge() {
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "查看大图")
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        assertTrue(viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ImageViewerPopupView)
    }

    @Test
    fun theOpenRulesTakeTheBackKeyAndHideTheBackButtonUntilTheyClose() {
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        val back = activity.getTitleBar()!!.backBtn!!
        press(activity, url, "活动规则")
        assertEquals(View.GONE, back.visibility)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("if(window.goBack){goBack()}", shadowOf(webView(activity)).lastEvaluatedJavascript)
        run(activity, script(url, "goBack")) // the page closes its rules
        assertEquals(View.VISIBLE, back.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkFollowedFromTheOpenRulesGivesTheBackKeyAndButtonBack() {
        val url = server.url() + "h5/activity/spring"
        val activity = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url)).get()
        press(activity, url, "活动规则")
        shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), server.url() + "h5/activity/vipday")
        assertEquals(View.VISIBLE, activity.getTitleBar()!!.backBtn!!.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMallsLoginButtonOpensTheLoginScreenAndTheMallShowsTheUserBackFromIt() {
        StandInApp.startRouter(app)
        val url = server.url() + "syvimex-h5/bmbmall/"
        val page = open(Intent(app, BmWebViewActivity::class.java).putExtra("url", url))
        val bridge = shadowOf(webView(page.get())).getJavascriptInterface("obj") as JavaScriptCallback
        // the page asks the bridge for its user and loads itself again with him: nobody is signed in
        var user = JSONObject(bridge.getUserInfo("bmbmall"))
        val mall = url + "?AccessToken=" + user.optString("AccessToken") + "&userId=" + user.getLong("userId")
        assertTrue(URL(mall).readText().contains("我的八门币：未登录"))
        press(page.get(), mall, "登录")
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        StandInApp.logIn() // back from the login: the app tells the page it shows again, and the page starts over
        page.pause().resume()
        assertEquals("if(window.appWebViewShow){appWebViewShow()}", shadowOf(webView(page.get())).lastEvaluatedJavascript)
        assertEquals("location.replace(location.pathname)", script(mall, "appWebViewShow"))
        user = JSONObject(bridge.getUserInfo("bmbmall"))
        val coins = server.store.find("users", "id", 1)!!["bmbAmount"].toString().toDouble().toLong()
        assertTrue(URL(url + "?AccessToken=" + user.getString("AccessToken") + "&userId=" + user.getLong("userId")).readText().contains("我的八门币：$coins"))
    }

    /** The signed-in user taps the my tab's menu entry of that name; answers what it starts. */
    private fun tapMineMenu(entry: String): Intent {
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks()
        StandInApp.logIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragmentProvider.invoke()).commitNow()
        val menu = host.findViewById<LinearLayout>(com.torvenix.pellanix.usercenter.R.id.ll_mine_menu)
        idleUntil { menu.childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == entry }.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theMineMenusBmbMallShowsTheUsersCoinsAndItsRechargeButtonOpensTheRecharge() {
        val started = tapMineMenu("八门币商城")
        assertEquals(BmWebViewActivity::class.java.name, started.component!!.className)

        val url = started.getStringExtra("url")!!
        val page = open(started).get()
        assertEquals(url, shadowOf(webView(page)).lastLoadedUrl)
        val coins = server.store.find("users", "id", 1)!!["bmbAmount"].toString().toDouble().toLong()
        assertTrue(URL(url).readText().contains("我的八门币：$coins"))
        press(page, url, "充值八门币")
        assertEquals(BmRechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCardPackagesExplanationOpensTheServersPage() {
        AppConfig.initEnvironment(1) // its pages' addresses, as BmApplication does
        val coupons = Robolectric.buildActivity(CouponPackageActivity::class.java, tapMineMenu("我的卡券")).setup().get()
        coupons.binding!!.actionBar!!.rightTitle!!.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("卡券说明", started.getStringExtra("title"))
        assertTrue(URL(started.getStringExtra("url")).readText().contains("<h1>卡券说明</h1>"))
    }
}
