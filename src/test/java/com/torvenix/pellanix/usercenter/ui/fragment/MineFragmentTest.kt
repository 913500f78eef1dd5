package com.torvenix.pellanix.usercenter.ui.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import app.common.util.AccountSaver
import com.torvenix.pellanix.mvp.ui.activity.MineFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.UserCenterScreens
import com.torvenix.pellanix.usercenter.service.LoginService
import app.util.ChannelUtils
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
import server.Store

/** The my tab as MainActivity gets it from MineFragmentProvider, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineFragmentTest {

    @Before
    fun setUp() {
        StandInApp.app()
        SystemUserCache.clearSystemUserCache()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun idleUntil(condition: () -> Boolean) = assertTrue("timed out", StandInApp.idleUntil(condition))

    private fun logIn(id: Long, token: String, userName: String, nickname: String) {
        server.store.insert("users", Store.row("id", id, "token", token, "userName", userName, "nickname", nickname))
        SystemUserCache.putId(id)
        SystemUserCache.putToken(token)
        SystemUserCache.putUsername(userName)
        SystemUserCache.putNickname(nickname)
        SystemUserCache.putTel("13800000000")
        SystemUserCache.putLoginStatus(true)
    }

    @Test
    fun guestSeesTheWayToLogIn() {
        val root = UserCenterScreens.mineTab()

        assertEquals("登录/注册", text(root, R.id.tv_user_nick))
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_user_real_name).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.tv_message_center_unReadCount).visibility)
    }

    @Test
    fun loggedInUserSeesTheirNameBeansAndUnreadMessages() {
        logIn(7, "tk-7", "alice01", "Alice")
        server.store.insert("bean_accounts", Store.row("userId", 7, "amount", 120, "totalAmount", 300))
        server.store.insert("messages", Store.row("userId", 7, "readState", 0))
        server.store.insert("messages", Store.row("userId", 7, "readState", 0))
        server.store.insert("messages", Store.row("userId", 7, "readState", 1))
        server.store.insert("messages", Store.row("userId", 8, "readState", 0))

        val root = UserCenterScreens.mineTab()

        assertEquals("Alice", text(root, R.id.tv_user_nick))
        assertEquals("账号：alice01", text(root, R.id.tv_user_name))
        idleUntil { text(root, R.id.tv_bm_bean) == "120" && text(root, R.id.tv_message_center_unReadCount) == "2" }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_message_center_unReadCount).visibility)
        assertTrue(SystemUserCache.getSystemUserCache().unReadReply)
    }

    @Test
    fun moreThan99UnreadShowsAsCappedBadge() {
        logIn(9, "tk-9", "bob", "")
        repeat(120) { server.store.insert("messages", Store.row("userId", 9, "readState", 0)) }

        val root = UserCenterScreens.mineTab()

        assertEquals("bob", text(root, R.id.tv_user_nick))
        idleUntil { text(root, R.id.tv_message_center_unReadCount) == "99+" }
    }

    @Test
    fun aGuestsAvatarOpensThePasswordLoginOneKeyLoginBeingUnavailableAndTheTabThenShowsHim() {
        val app: Application = StandInApp.app()
        StandInApp.startRouter(app)
        AccountSaver.setContext(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragmentProvider.invoke()).commitNow()
        val root = host.get().findViewById<View>(android.R.id.content)
        root.findViewById<View>(R.id.iv_head_icon).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        login.binding!!.etLoginUsername.setText("lixiaoyao")
        login.binding!!.etLoginPassword.setText("123456")
        login.binding!!.cbAgreement.isChecked = true
        login.binding!!.btLogin.performClick()
        idleUntil { SystemUserCache.getSystemUserCache().loginStatus }

        host.pause().resume() // back on the tab
        assertEquals("李逍遥", text(root, R.id.tv_user_nick))
        assertEquals("已实名", text(root, R.id.tv_user_real_name)) // the seed's verified user, as the login wrote it
        // the tab scrolls: its last row, below the screen's end, still has its height
        val menu = root.findViewById<android.widget.LinearLayout>(R.id.ll_mine_menu)
        idleUntil { menu.childCount > 0 }
        val last = menu.getChildAt(menu.childCount - 1)
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 320, 470)
        assertTrue(last.bottom > 470 && last.height > 0)
    }

    @Test
    fun theLoginServiceLogsTheStoredAccountInAndTheTabShowsHim() {
        val app: Application = StandInApp.app()
        AccountSaver.setContext(app) // as BmApplication does
        AccountSaver.saveAccount("lixiaoyao", "123456", ChannelUtils.getChannel(app), ChannelUtils.getChannelType(app), "", "", "") // as a login keeps it
        val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        idleUntil { SystemUserCache.getSystemUserCache().loginStatus }

        assertEquals("李逍遥", text(UserCenterScreens.mineTab(), R.id.tv_user_nick))
        service.destroy() // its token refreshes would log him in again in the next test
        EventBus.getDefault().removeAllStickyEvents()
    }
}
