package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util.BmLog
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.event.RedPointEvent
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.util.RedPointHandle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 我的: the my tab that MainActivity shows through MineFragmentProvider. Its head shows the logged-in
 * user (avatar, nickname, account, real-name state) or, for a guest, the way to log in; it is shown
 * again each time the tab comes back, so a login or logout made elsewhere is seen at once. For a
 * logged-in user it asks the server for the BM beans and the unread message count. Below, the VIP
 * row and the menu the server gives (my gifts, bills, ...), each entry opened by its link.
 */
class MineFragment : Fragment() {

    private val repo: MineRepo by lazy { MineRepo() }

    private var ivHeadIcon: ImageView? = null
    private var tvUserNick: TextView? = null
    private var tvUserName: TextView? = null
    private var tvUserRealName: TextView? = null
    private var tvBeans: TextView? = null
    private var tvUnReadCount: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivHeadIcon = view.findViewById(R.id.iv_head_icon)
        tvUserNick = view.findViewById(R.id.tv_user_nick)
        tvUserName = view.findViewById(R.id.tv_user_name)
        tvUserRealName = view.findViewById(R.id.tv_user_real_name)
        tvBeans = view.findViewById(R.id.tv_bm_bean)
        tvUnReadCount = view.findViewById(R.id.tv_message_center_unReadCount)
        ivHeadIcon?.setOnClickListener { onAvatarClick() }
        tvUserNick?.setOnClickListener { onAvatarClick() }
        tvUserName?.setOnClickListener {
            // Binding opens only while no phone is bound; once bound the line just shows the account.
            if (isLogin() && TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                RouterNavigator.navigate("/userCenter/BindTelActivity")
            }
        }
        tvUserRealName?.setOnClickListener { onRealNameClick() }
        view.findViewById<View>(R.id.tv_mine_message)?.setOnClickListener {
            if (isLogin()) RouterNavigator.navigate("/userCenter/MessageCenterActivity")
        }
        view.findViewById<View>(R.id.tv_mine_setting)?.setOnClickListener {
            RouterNavigator.navigate("/userCenter/SettingActivity")
        }
        // 会员中心, the head's VIP row (MineHeadVM.onVipClick)
        view.findViewById<View>(R.id.rl_vip)?.setOnClickListener {
            RouterNavigator.navigate("/userCenter/NewVipUserCenterActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
        requestMenu()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showUser()
    }

    private fun isLogin(): Boolean = SystemUserCache.getSystemUserCache().loginStatus

    /** Shows the cached user, or the guest state when nobody is logged in. */
    fun showUser() {
        val user = SystemUserCache.getSystemUserCache()
        if (user.loginStatus) {
            tvUserNick?.text = if (TextUtils.isEmpty(user.nickname)) user.username else user.nickname
            tvUserName?.text = getString(R.string.usercenter_mine_account, user.username)
            tvUserRealName?.visibility = View.VISIBLE
            tvUserRealName?.setText(
                if (SystemUserCache.getCommonRealNameStatus() == 1) R.string.usercenter_mine_real_name_done
                else R.string.usercenter_mine_real_name_todo
            )
            // as user info shows it: an own picture still in audit (avatarAuditState 0) stands for the avatar
            val avatar = if (user.avatarAuditState == 0 && !TextUtils.isEmpty(user.auditingAvatar)) user.auditingAvatar else user.headUrl
            ivHeadIcon?.let { BmImageLoader.displayImage(context, avatar, it, R.drawable.usercenter_shape_avatar) }
            requestHeadInfo()
        } else {
            tvUserNick?.setText(R.string.usercenter_mine_login)
            tvUserName?.setText(R.string.usercenter_mine_login_tips)
            tvUserRealName?.visibility = View.GONE
            ivHeadIcon?.setImageResource(R.drawable.usercenter_shape_avatar)
            tvBeans?.text = "0"
            tvUnReadCount?.visibility = View.INVISIBLE
        }
    }

    // 拿取用户的八门豆和未读消息总数; a failed request keeps what is shown and is only logged
    private fun requestHeadInfo() {
        val params = RequestParams.buildBasicStringParams(context)
        viewLifecycleOwner.lifecycleScope.launch {
            repo.getSyvimexPeas(params)
                .catch { BmLog.logInfo(it.message) }
                .collect { tvBeans?.text = it.amount.toString() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repo.getUnReadMessageCount(params)
                .catch { BmLog.logInfo(it.message) }
                .collect { showUnReadCount(it ?: 0) }
        }
    }

    /**
     * 1 to 99 shows the number, more shows "99+", none hides the badge; the cached unread flag
     * follows, and the count goes out to the other badges (the main tab's).
     */
    private fun showUnReadCount(num: Int) {
        tvUnReadCount?.visibility = if (num >= 1) View.VISIBLE else View.INVISIBLE
        tvUnReadCount?.text = if (num > 99) "99+" else num.toString()
        SystemUserCache.putUnReadReply(num >= 1)
        EventBus.getDefault().post(RedPointEvent(num >= 1, num))
    }

    // 我的菜单 (api/platform/v1/user-item/list): a head a section and a row an entry; a failed request keeps
    // what is shown
    private fun requestMenu() {
        val params = RequestParams.buildBasicStringParams(context)
        viewLifecycleOwner.lifecycleScope.launch {
            repo.requestMyMenu(params)
                .catch { BmLog.logInfo(it.message) }
                .collect { showMenu(it) }
        }
    }

    private fun showMenu(sections: List<ContentBean>?) {
        val container = view?.findViewById<LinearLayout>(R.id.ll_mine_menu) ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        sections?.forEach { section ->
            val head = inflater.inflate(R.layout.item_mine_menu_head, container, false) as TextView
            head.text = section.name
            container.addView(head)
            section.childs?.forEach { child ->
                val row = inflater.inflate(R.layout.item_mine_menu, container, false) as TextView
                row.text = child.name
                row.setOnClickListener { onMenuClick(child) }
                container.addView(row)
            }
        }
    }

    /** An entry opens its link; 意见反馈 (bbs.forum) goes through openForum, as the first mine tab's menu did. */
    private fun onMenuClick(item: ContentBean.ChildsBean) {
        val url = item.jumpUrl
        when {
            url.isNullOrEmpty() -> BmLog.logInfo("menu entry without a link: " + item.name)
            url.contains("bbs.forum") -> openForum()
            else -> JumpRouter.openJumpUrl(requireContext(), url, Bundle().apply { putString("title", item.name) })
        }
    }

    // 点击头像: the logged-in user's info, else login (one-key login being unavailable, by password)
    private fun onAvatarClick() {
        if (isLogin()) {
            RouterNavigator.navigate("/userCenter/UserInfoActivity")
        } else {
            RouterNavigator.navigate("/userCenter/LoginActivity")
        }
    }

    //点击实名认证: status 1 shows the verified record, anything else opens verification
    private fun onRealNameClick() {
        if (SystemUserCache.getCommonRealNameStatus() == 1) {
            RouterNavigator.navigate("/userCenter/AuthenticationMsgActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("moduleCode", "common_real_name_type")
            bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType())
            RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
        }
    }

    /** The menu entry "bbs.forum" (意见反馈): a post to the feedback board, once a phone is bound. */
    fun openForum() {
        if (!isLogin()) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
        } else if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        } else {
            val bundle = Bundle()
            bundle.putBoolean("isLoadDraft", false)
            bundle.putString("forumId", "1365")
            bundle.putString("forumName", "意见反馈")
            RouterNavigator.navigateWithBundle(bundle, "/forum/AddDiscussActivity")
        }
    }

    /** The menu entry "page.share.syvimex" (分享八门): sharing the app is inviting friends (bm://invitation.friends). */
    fun shareApp() {
        RouterNavigator.navigate("/userCenter/InvitingFriendsActivity")
    }

    companion object {
        /** The red points of the my tab's entries, shared with the screens they lead to (the activity centre); null until a list arrives. */
        @JvmStatic
        var redPointHandle: RedPointHandle? = null
    }
}
