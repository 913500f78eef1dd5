/*
 * Base main-screen activity that turns EventBus events into tab switches, navigation, dialogs and
 * badge updates. Each @Subscribe method handles one event type. Handlers update the shared fields
 * currentTab, redPointCount, hasNewMessage and menuEnabled, and pass the actual UI work to
 * abstract hooks that a subclass implements. Handlers without a thread mode run on the posting
 * thread, which is the EventBus default, while those marked MAIN run on the UI thread. Sticky
 * handlers can receive an event posted before this subscriber registered, and two of them remove
 * that event so it is handled once.
 */
package com.torvenix.pellanix.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding

import com.bun.miitmdid.content.ContextKeeper
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.eventbus.app.IntentTransactionEvent
import com.torvenix.pellanix.basecommons.eventbus.app.ModEvent
import com.torvenix.pellanix.basecommons.eventbus.transaction.IntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.forum.eventbus.ForumIntentMainBus
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity

import accounttransaction.model.LabelCount
import core.lib.trade.event.ShowTransactionEvent
import core.lib.common.base.event.MenuEvent
import com.torvenix.pellanix.data.model.course.RedPointEvent
import app.config2.helper.AppDownloadHelper
import app.util.ToastUtils
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ActivityStack
import app.util.PackageInfoHelper
import app.dialog.DialogFactory
import app.dialog.register.OnekeyRegisterDialog
import app.download.task.AppChecks
import com.pellanix.basecommonlib.utils.SystemUserCache
import core.lib.common.welfare.event.NewbieExpireWelfareEvent
import app.download.control.AppInstallLauncher
import com.torvenix.pellanix.mvp.ui.dialog.RecurringUserDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding is typed as ActivityMainBinding whatever T is. Subclasses supply tab switching,
 * refreshing and reporting through the abstract members at the end.
 */
abstract class MainEventBusActivity<T : ViewDataBinding> : BmBaseActivity<ActivityMainBinding>() {
    /**
     * 当前选中的 tab 编号
     */
    var currentTab = 0
    /**
     * 首页 tab 的动画文件
     */
    val tabAnimations = arrayOf("tab_home.json", "tab_home_top.json", "tab_home_close.json")
    /**
     * 小红点数量
     */
    var redPointCount: Int = 0
    /**
     * 是否有新消息
     */
    var hasNewMessage = false
    /**
     * 是否显示主菜单
     */
    var menuEnabled = true

    /**
     * Stays null until registerSuccess receives a one-key register result with a non-empty
     * registerType. That handler builds the dialog from the returned username and password.
     */
    var registerDialog: OnekeyRegisterDialog? = null


    /**
     * 回归用户奖励，有奖励时弹窗展示。
     *
     * @param recurringUser 回归用户数据
     */
    fun showRecurringReward(recurringUser: BmRecurringUserEntity) {
        // Needs a non-empty entity and a non-empty reward list. With reward = [] the size is 0 and
        // no dialog appears; with a null reward the ?: 0 fallback gives the same result.
        if (!AppChecks.isEmpty(recurringUser) && recurringUser.reward != null) {
            if ((recurringUser.reward?.size ?: 0) > 0) {
                val dialog = RecurringUserDialog(this@MainEventBusActivity, recurringUser)
                dialog.show()
            }
        }
    }

    /**
     * 刷新菜单
     */
    @Subscribe
    fun menuShow(menuEvent: MenuEvent?) {
        // The event payload is ignored and may be null; only refreshMenu runs.
        refreshMenu()
    }

    /**
     * 刷新菜单
     */
    @Subscribe
    fun menuShow(mainBean: ForumIntentMainBus?) {
        // Same as the MenuEvent handler: the payload is ignored and only refreshMenu runs.
        refreshMenu()
    }

    /**
     * 切换到第 1 个 tab
     */
    @Subscribe
    fun menuShow(showTransactionEvent: ShowTransactionEvent?) {
        // The IntentTransactionEvent handler below does the same switch. menuEnabled is cleared
        // first, then only showMine is true, with index 1 and no animation. currentTab is not
        // updated here.
        menuEnabled = false
        switchTab(
            showHome = false,
            showDiscover = false,
            showGame = false,
            showGift = false,
            showMine = true,
            showService = false,
            tabIndex = 1,
            animate = false
        )
    }

    /**
     * 切换到第 1 个 tab
     */
    @Subscribe
    fun menuShow(transactionEvent: IntentTransactionEvent?) {
        menuEnabled = false
        switchTab(
            showHome = false,
            showDiscover = false,
            showGame = false,
            showGift = false,
            showMine = true,
            showService = false,
            tabIndex = 1,
            animate = false
        )
    }

    /**
     * 切换到第 2 个 tab
     */
    @Subscribe
    fun menuShow(modEvent: ModEvent?) {
        // Unlike the -1000 message case, this neither checks nor sets currentTab and keeps
        // showGift false. A repeated ModEvent therefore switches again.
        menuEnabled = false
        switchTab(
            showHome = false,
            showDiscover = false,
            showGame = true,
            showGift = false,
            showMine = false,
            showService = false,
            tabIndex = 2,
            animate = false
        )
    }


    /**
     * 链接跳转事件
     */
    @Subscribe
    fun jumpToTransferGame(labelCount: LabelCount?) {
        // A null event or an empty label is ignored. count goes in as jumpType, and name and title
        // are sent as explicit empty strings instead of missing keys.
        if (labelCount != null && !TextUtils.isEmpty(labelCount.label)) {
            val data = Bundle()
            data.putInt("jumpType", labelCount.count)
            data.putString("name", "")
            data.putString("title", "")
            JumpRouter.openJumpUrl(this, labelCount.label, data)
        }
    }

    /**
     * 小红点数量
     */
    @Subscribe
    fun onEvent(redPointEvent: RedPointEvent) {
        // A negative msgNum keeps the old count, but refreshRedPoint still runs. For example,
        // msgNum = -1 with redPointCount 5 redraws with 5.
        if (redPointEvent.msgNum >= 0) {
            redPointCount = redPointEvent.msgNum
        }
        refreshRedPoint()
    }

    /**
     * 刷新新人专享的礼包
     */
    @Subscribe
    fun checkNewbieExpireWelfareEvent(event: NewbieExpireWelfareEvent?) {
        refreshNewbieWelfare()
    }

    /**
     * 按消息类型切换 tab 或打开应用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFragmentShow(message: Message) {
        // Only -2000 and -1000 do any work; -7001 and every other what value fall through with no
        // effect.
        when (message.what) {
            -7001 -> {
            }
            -2000 -> {
                // obj is cast to AppInfo without a type check, so a -2000 message must carry an
                // AppInfo or this throws ClassCastException.
                val info = message.obj as AppInfo
                if (AppDownloadHelper.isSandboxApp(info.apppackagename)) {
                    // If the sandbox start screen and the detail screen are both already on the
                    // stack, the app returns to the detail screen instead of routing a new sandbox
                    // launch.
                    if (ActivityStack.isActivityExist(SandboxAppStartActivity::class.java) &&
                        ActivityStack.isActivityExist(BmAppDetailActivity::class.java)
                    ) {
                        ActivityStack.backTo(BmAppDetailActivity::class.java)
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("apk_info", info)
                        // Only secondPlay == 1 adds mod_second=true; for any other value the key
                        // is absent.
                        if (info.secondPlay == 1) {
                            bundle.putBoolean("mod_second", true)
                        }
                        RouterNavigator.navigateWithBundle(bundle, "/modManager/SandboxAppStartActivity")
                    }
                } else {
                    // Apps that are not sandbox apps go to the install launcher instead of the
                    // sandbox route.
                    AppInstallLauncher.getInstance().handleInstall(this, info)
                }
            }
            -1000 -> {
                // The currentTab guard makes a repeated message while tab 2 is current do nothing.
                // currentTab is set before switchTab, and both Game and Gift flags are passed
                // true.
                if (currentTab != 2) {
                    currentTab = 2
                    menuEnabled = false
                    switchTab(
                        showHome = false,
                        showDiscover = false,
                        showGame = true,
                        showGift = true,
                        showMine = false,
                        showService = false,
                        tabIndex = 2,
                        animate = false
                    )
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBraroRia(bus: GameIntentMainBus) {
        when (bus.stauts) {
            0 -> {
                ActivityStack.finishOthers(MainActivity::class.java, VideoReleaseActivity::class.java)
                if (currentTab != 3) {
                    currentTab = 3
                    // This sets currentTab directly and pages without animation, bypassing
                    // switchTab, so menuEnabled and the tab flags are left unchanged.
                    binding?.autoScrollPager?.setCurrentItem(3, false)
                }
            }
            1 -> {
                startActivity(Intent(this, BindTelActivity::class.java))
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventIntentDetails(bus: IntentMainBus) {
        // Status 0 opens the detail screen for appId; 1 opens phone binding; other values are
        // ignored.
        when (bus.status) {
            0 -> {
                // 跳转详情
                val intent = Intent(this, BmAppDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("appId", bus.appId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1 -> {
                startActivity(Intent(this, BindTelActivity::class.java))
            }
            else -> {}
        }
    }

    /**
     * 应用内更新推送客户端 ID
     */
    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // Reports only when a user id exists and is not -1. The id and token are read from
        // SystemUserCache again for each field.
        val uid = SystemUserCache.current()?.id
        if (uid != null && uid != -1L) {
            val map = RequestParams.buildBasicStringParams(this)
            SystemUserCache.current()?.token?.let { map.put("token", it) }
            map.put("userId", SystemUserCache.current()?.id.toString())
            // A missing client id, or an empty package name below, just leaves that key out; the
            // remaining parameters are still reported.
            pushInfo.pushClientId?.let { map.put("getuiClientId", it) }
            val packageName = PackageInfoHelper.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                map["packageName"] = packageName
            }
            reportPushInfo(map)
        }
    }

    /**
     * 首页滑动时切换 tab 动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScroll(event: HomeScollEvent) {
        // Flag 2 picks the first animation with setTabState(1), flag 1 picks the second with
        // setTabState(2), and any other flag changes nothing. This handler never uses the third
        // animation.
        if (event.flag == 2) {
            binding?.radioViewGame?.setAnimation(tabAnimations[0])
            setTabState(1)
        } else if (event.flag == 1) {
            binding?.radioViewGame?.setAnimation(tabAnimations[1])
            setTabState(2)
        }
    }

    /**
     * 交易 tab 的小红点
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTransactionRedPoint(event: TradingRedDotBean) {
        // The badge shows when the total is above zero or the transaction tab flag is set. For
        // example, getAll() = 0 with getShowTranTab() = false hides it. Because the handler is
        // sticky, the last event is applied when this subscriber registers.
        binding?.ivBadge?.visibility =
            if (event.getAll() <= 0 && !event.getShowTranTab()) View.GONE else View.VISIBLE
    }

    @Subscribe(sticky = true)
    fun loginOrRegisterFail(failEvent: LoginOrRegisterFailEvent) {
        // The sticky event is removed first so a later registration does not replay the failure
        // toast and navigation.
        EventBus.getDefault().removeStickyEvent(failEvent)
        // A true isFlag shows the login failure toast and opens LoginActivity; false shows the
        // register failure toast and routes to phone registration.
        if (failEvent.isFlag) {
            ToastUtils.show(ContextKeeper.getApplicationContext(), getString(R.string.login_fail_try_manual))
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            ToastUtils.show(ContextKeeper.getApplicationContext(), getString(R.string.register_fail_try_manual))
            RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
        }
    }

    /**
     * 登录(注册)成功后的Eventbus事件
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        // The sticky LoginComplete is not removed here. Each new registration of this subscriber
        // receives it again and calls onLoginComplete again while complete is true.
        if (event.complete) {
            onLoginComplete()
        }
    }


    /**
     * 一键注册成功回调事件
     */
    @Subscribe(sticky = true)
    fun registerSuccess(registerEntity: OnekeyRegisterEntity) {
        EventBus.getDefault().removeStickyEvent(registerEntity)
        // An empty registerType hands off to goToRegisterFlow. Otherwise the username and password
        // are bundled under key_username and key_password for the dialog.
        if (TextUtils.isEmpty(registerEntity.registerType)) {
            // 跳转注册
            goToRegisterFlow()
        } else {
            // 弹框展示账号密码
            val bundle = Bundle()
            bundle.putString("key_username", registerEntity.username)
            bundle.putString("key_password", registerEntity.password)
            registerDialog = OnekeyRegisterDialog(this, bundle)
        }
    }

    /**
     * 收到新消息
     */
    @Subscribe
    fun updateMessageCount(messageCountEntity: MessageCountEntity?) {
        // Only sets the flag; the event payload is not read, and nothing in this class clears it.
        hasNewMessage = true
    }

    /**
     * 展示系统对话框
     */
    fun showAbnormalityDialog(abnormalityEntity: SystemAbnormalityEntity) {
        // A null title or content becomes an empty string. The dialog gets the confirm label and
        // null as its last argument.
        DialogFactory.buildCommonDialog(
            this,
            abnormalityEntity.title ?: "",
            abnormalityEntity.content ?: "",
            getString(R.string.confirm), null
        ).show()
    }

    abstract fun refreshRedPoint()

    abstract fun refreshNewbieWelfare()

    abstract fun refreshMenu()

    /**
     * onEventScroll passes mode 1 or 2.
     */
    abstract fun setTabState(mode: Int)

    abstract fun mainVm(): MainVM?

    abstract fun reportPushInfo(map:MutableMap<String,String>)

    abstract fun goToRegisterFlow()

    abstract fun onLoginComplete()

    /**
     * The handlers above pass one or two true flags with tabIndex 1 or 2, always with animate
     * false.
     */
    abstract fun switchTab(
        showHome: Boolean,
        showDiscover: Boolean,
        showGame: Boolean,
        showGift: Boolean,
        showMine: Boolean,
        showService: Boolean,
        tabIndex: Int,
        animate: Boolean
    )

}
