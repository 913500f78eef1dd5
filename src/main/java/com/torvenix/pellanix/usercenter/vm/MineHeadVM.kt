/*
 * Handles clicks in the user-centre header: each handler routes to a screen path, most of them
 * report a click statistic, and some clear a server-side red point. bind must run before the paths
 * that read hostContext or lifecycleOwner (avatar login, coupon, VIP icon); until then those paths
 * do nothing. Red-point handlers check the current account's flag, then start cancelRedPoint in
 * viewModelScope and hide the matching flag on model right away, without waiting for the server's
 * answer.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.shared.base.common.config.AppConfig
import app.util.BmLog
import app.shared.base.common.utils.ImageLoader
import app.util.JumpRouter
import app.util.RedPointManager
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.shared.base.data.AppConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.ThirdPartyLoginHelper
import app.shared.base.state.GlobalFlags
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MineHeadVM : BaseViewModel() {
    /**
     * The layout binds to this model, and the handlers write their red-point flags into it.
     */
    var model: MineHeadModel = MineHeadModel()
    var hostContext: Context? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Created on the first cancelRedPoint call.
     */
    val repo: MineRepo by lazy { MineRepo() }

    fun bind(context: Context?, owner: LifecycleOwner?) {
        hostContext = context
        lifecycleOwner = owner
    }

    // 点击头像
    fun onAvatarClick(v: View) {
        StatisticsUtils.reportClick(v.context, "我的", "头像")
        // Logged-in users go to their profile. Otherwise the login flow is attached only when
        // hostContext is an Activity and lifecycleOwner is set; if not, the click does nothing
        // beyond the statistic above.
        if (SystemUserCache.getCurrentUser()?.isLoginStatus == true) {
            RouterNavigator.navigate("/userCenter/UserInfoActivity")
        } else {
            if (hostContext is Activity) {
                lifecycleOwner?.let {
                    ThirdPartyLoginHelper.getInstance()
                        ?.attach(hostContext as? Activity, it)
                }
            }
        }
    }

    //点击新手指南
    fun onGuideClick(v: View) {
        // Users who are not logged in are ignored silently.
        if (SystemUserCache.isNotLogin) {
            return
        }
        RouterNavigator.navigate("/userCenter/LeadingTheWayActivity")
    }

    //点击消息
    fun onMessageClick(v: View) {
        if (SystemUserCache.isNotLogin) {
            return
        }
        StatisticsUtils.reportClick(v.context, "我的", "消息")
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")
    }

    //点击实名认证
    fun onRealNameClick(v: View) {
        // Status 1 routes to AuthenticationMsgActivity and 2 to RealNameAntiAddictionActivity; any
        // other value opens the real-name form.
        if (SystemUserCache.realNameStatus == 1) {
            RouterNavigator.navigate("/userCenter/AuthenticationMsgActivity")
        } else if (SystemUserCache.realNameStatus == 2) {
            RouterNavigator.navigate("/userCenter/RealNameAntiAddictionActivity")
        }else {
            // The form opens only while the view's context is still alive. The type falls back to
            // 0 when getRealNameType gives null, and the statistic is reported only on this
            // branch.
            if (!ImageLoader.isContextDestroyed(v.context)) {
                val realNameBundle = Bundle()
                realNameBundle.putString("moduleCode", "common_real_name_type")
                realNameBundle.putInt("authentication_type",  SystemUserCache.getRealNameType() ?: 0)
                RouterNavigator.navigateWithBundle(
                    realNameBundle,
                    "/userCenter/RealNameActivity"
                )
                StatisticsUtils.reportClick(v.context, "我的", "实名认证")
            }
        }
    }

    //点击设置
    fun onSettingClick(v: View) {
        StatisticsUtils.reportClick(v.context, "我的", "设置")
        RouterNavigator.navigate("/userCenter/SettingActivity")
    }

    fun loadVipLevelIcon() {
        // Always uses the level-1 drawable; if bind has not supplied a context, vipImg is set to
        // null.
        model.vipImg = hostContext?.let { ContextCompat.getDrawable(it, R.drawable.vip_label_level1) }
    }

    fun onVipClick(v: View) {
        StatisticsUtils.reportClick(v.context, "我的", "会员中心")
        // Navigation comes first. The red point is cleared only when the account reports
        // hasVipPoint, and otherwise it stays as it is.
        RouterNavigator.navigate("/userCenter/NewVipUserCenterActivity")
        val acc = AppConfig.getCurrentAccount()
        if (acc != null && acc.hasVipPoint()) {
            cancelRedPoint(v.context,  RedPointManager.CODE_VIP)
            model.vipRedpointVisible = View.GONE
        }
    }

    fun onCopyAccountClick(v: View) {
        val cmb: ClipboardManager =
            v.context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
        val loginUser = SystemUserCache.getCurrentUser()
        // With no cached user, a clip with null text is set and the toast still shows.
        cmb.setPrimaryClip(ClipData.newPlainText(null, loginUser?.userName))
        ToastUtils.show(BaseApplication.getAppContext(), "已复制")
    }

    fun onBindTelClick(v: View) {
        val currentUser = SystemUserCache.getCurrentUser()
        // Binding opens only when tel is null or empty; otherwise the click has no effect.
        if (TextUtils.isEmpty(currentUser?.tel)) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }

    fun onMallClick(view: View) {
        StatisticsUtils
            .reportClick(view.context, "我的-福利中心", "八门豆商城")
        // This handler has no login check, unlike the coupon and message handlers.
        JumpRouter.openWebView(view.context, AppConstants.BM_DOU_MALL, 1, null)
    }

    fun onCouponClick(view: View) {
        if (SystemUserCache.isNotLogin) {
            return
        }
        // The whole body runs only when bind supplied a context, and the red point is cancelled
        // with hostContext instead of the view's context.
        hostContext?.run {
            val acc = AppConfig.getCurrentAccount()
            if (acc != null && acc.hasKqbPoint()) {
                cancelRedPoint(this, RedPointManager.CODE_KQB)
                model.cardRedpointVisible = View.GONE
            }
            RouterNavigator.navigate("/userCenter/CouponPackageActivity")
        }

    }

    fun onCoinClick(view: View) {
        StatisticsUtils
            .reportClick(view.context, "我的", "八门币")
        RouterNavigator.navigate("/userCenter/MyEightGateCoinActivity")
        val acc = AppConfig.getCurrentAccount()
        if (acc != null && acc.hasBmbPoint()) {
            cancelRedPoint(view.context, RedPointManager.CODE_BMB)
            model.bmbRedpointVisible = View.GONE
            // Besides hiding the local flag, this records in GlobalFlags that the bmb red point
            // was cleared.
            GlobalFlags.bmbRedPointCleared = true
        }
    }

    // 通知服务端取消红点，结果只记录日志
    fun cancelRedPoint(context: Context, code: String) {
        // The job is tied to viewModelScope, so it stops when the ViewModel is cleared. A failing
        // flow is caught and only logged, so the caller's local flag stays hidden even if the
        // server request fails.
        viewModelScope.launch {
            repo.cancelRedPoint(context, code)
                .catch { emit ->
                    BmLog.logInfo(emit.message)
                }
                .collect {
                    BmLog.logInfo(it)
                }
        }
    }
}
