package com.torvenix.pellanix.mvp.ui.activity

import android.app.Notification
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelLazy
import app.download.notification.NotificationHelper
import app.download.util.DownloadManager
import app.init2.MainHandler
import app.init2.SdkInitializer
import app.util.ChannelUtils
import app.util.RequestParams
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.widget.AnimationRadioView
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.view.AutoScrollViewPager
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment
import com.torvenix.downframework.receiver.BMPackageReceiver
import com.torvenix.pellanix.basecommons.viewmodel.UpdateVersionVM
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.ui.activity.MainEventBusActivity
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.pellanix.weight.dialog.ExitDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: five tabs (home, transaction, mod, game library, my) over one pager, the red
 * point and message count of the my tab, the app's update, and the phone's package installs (BMPackageReceiver). Page 3 is the video home, which
 * MainEventBusActivity shows for the link page.video.home; the game library's button shows page 5.
 */
@Route(path = "/app/MainActivity")
class MainActivity : MainEventBusActivity<ActivityMainBinding>() {

    @JvmField
    var mainRoot: RelativeLayout? = null

    @JvmField
    var shadow: View? = null

    @JvmField
    var managerHasRedPointIv: ImageView? = null

    @JvmField
    var managerHasRedMsgNumTv: TextView? = null

    @JvmField
    var mFragmentContainer: AutoScrollViewPager? = null

    @JvmField
    var modTabImage: AnimationRadioView? = null

    @JvmField
    var mRadioHome: AnimationRadioView? = null

    @JvmField
    var mRadioTransaction: AnimationRadioView? = null

    @JvmField
    var mRadioMod: AnimationRadioView? = null

    @JvmField
    var mRadioForum: AnimationRadioView? = null

    @JvmField
    var mRadioMy: AnimationRadioView? = null

    private val mainViewModel: MainVM by ViewModelLazy(
        MainVM::class,
        MainActivityViewModelStoreFirst(this),
        MainActivityViewModelFactoryFirst(this)
    )

    private val versionViewModel: UpdateVersionVM by ViewModelLazy(
        UpdateVersionVM::class,
        MainActivityViewModelStoreSecond(this),
        MainActivityViewModelFactorySecond(this)
    )

    private val homeFragment by lazy(BmHomeTabFragmentProvider)
    private val transactionFragment by lazy(BmTransactionFragmentProvider)
    private val modFragment by lazy(SandboxHomeFragmentProvider)
    private val gameLibraryFragment by lazy(GameLibraryFragmentProvider)
    private val mineFragment by lazy(MineFragmentProvider)
    private val videoHomeFragment by lazy { VideoMainFragment() }

    private var unbinder: Unbinder? = null
    private var handler: MainHandler? = null
    private var updateDialog: UpdateInfoDialogFragment? = null
    private var forceUpdate = false
    private var exitInfo: BmHomePeacockData? = null
    private val packageReceiver = BMPackageReceiver()
    private var labels: List<android.widget.RadioButton?> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getClassName(): String = "MainActivity"

    override fun initView() {
        unbinder = ButterKnife.bind(this)
        handler = MainHandler(this)
        SdkInitializer.initJokePlugin(this) // the pay plugin that recharge and buy-now pay through
        binding?.mainVm = mainViewModel
        val tabs: List<Fragment> = listOf(homeFragment, transactionFragment, modFragment, videoHomeFragment, mineFragment, gameLibraryFragment)
        mFragmentContainer?.setPagingEnabled(false)
        mFragmentContainer?.offscreenPageLimit = tabs.size
        mFragmentContainer?.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size
            override fun getItem(position: Int): Fragment = tabs[position]
        }
        // The video home loads its feed once its page shows, and pauses its video when another page does.
        mFragmentContainer?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mFragmentContainer?.post { if (position == 3) videoHomeFragment.refreshRecommendList() else videoHomeFragment.refreshCurrentTab() }
            }
        })
        // The labels under the icons switch the tabs as the icons do.
        labels = listOf(binding?.radioButtonTwo, binding?.radioButtonFive, binding?.radioButtonThree, binding?.radioButtonOne, binding?.radioButtonFour)
        val icons = listOf(mRadioHome, mRadioTransaction, mRadioMod, mRadioForum, mRadioMy)
        labels.forEachIndexed { index, label -> label?.setOnClickListener { icons[index]?.let { tabSwitch(it) } } }
        EventBus.getDefault().register(this)
        packageReceiver.register(this) // 应用包状态广播
        mRadioHome?.let { tabSwitch(it) }
    }

    override fun loadData() {
        mainViewModel.loadBlackWhiteSwitch()
        val map = RequestParams.buildBasicStringParams(this)
        versionViewModel.checkAppVersion(packageName, ChannelUtils.getChannel(this) ?: "", ChannelUtils.getVersionCode(this), map)
            .observe(this) { version -> onVersionChecked(version) }
        mainViewModel.exitInfo().observe(this) { info -> exitInfo = info }
        // 新人专享: the welfare's gifts while the user has not taken them (each reward's num is 0 till then)
        mainViewModel.newUserWelfare.observe(this) { w -> if (w != null && w.reward?.any { it.num == 0 } == true) app.ui.dialog.NewerWelfareDialog(this, null).apply { show(); bindWelfare(w) } }
    }

    /** Back on the main screen asks whether to leave the app (the exit dialog). */
    override fun onBackPressed() {
        val dialog = ExitDialogFragment.newInstance(exitInfo)
        dialog.show(supportFragmentManager, "exit")
    }

    override fun onResume() {
        super.onResume()
        refreshRedPoint()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        packageReceiver.unregister(this)
        handler?.activity = null
        unbinder?.unbind()
        unbinder = null
    }

    /** Shows the page of the tab whose icon was tapped. */
    fun tabSwitch(view: View) {
        when (view.id) {
            R.id.radio_home -> switchTab(true, false, false, false, false, false, 0, false)
            R.id.radio_transaction -> switchTab(false, false, false, false, false, true, 1, false)
            R.id.radio_mod -> switchTab(false, false, true, false, false, false, 2, false)
            R.id.radio_forum -> switchTab(false, true, false, false, false, false, 5, false)
            R.id.radio_my -> switchTab(false, false, false, false, true, false, 4, false)
        }
    }

    override fun switchTab(
        showHome: Boolean,
        showDiscover: Boolean,
        showGame: Boolean,
        showGift: Boolean,
        showMine: Boolean,
        showService: Boolean,
        tabIndex: Int,
        animate: Boolean
    ) {
        currentTab = tabIndex
        mRadioHome?.isChecked = tabIndex == 0
        mRadioTransaction?.isChecked = tabIndex == 1
        mRadioMod?.isChecked = tabIndex == 2
        mRadioForum?.isChecked = tabIndex == 5
        mRadioMy?.isChecked = tabIndex == 4
        // the current tab's label is checked, so its colour tells it apart
        listOf(mRadioHome, mRadioTransaction, mRadioMod, mRadioForum, mRadioMy).forEachIndexed { i, icon -> labels.getOrNull(i)?.isChecked = icon?.isChecked == true }
        mFragmentContainer?.setCurrentItem(tabIndex, animate)
        // the transaction tab loads its list when it is shown
        if (tabIndex == 1) transactionFragment.onNetWorkData()
        refreshRedPoint()
    }

    /**
     * The my tab shows the count of unread messages, or a plain red point when there are new
     * messages without a count.
     */
    override fun refreshRedPoint() {
        val count = redPointCount
        if (count > 0) {
            managerHasRedMsgNumTv?.text = if (count > 99) "99+" else count.toString()
            managerHasRedMsgNumTv?.visibility = View.VISIBLE
            managerHasRedPointIv?.visibility = View.GONE
        } else {
            managerHasRedMsgNumTv?.visibility = View.GONE
            managerHasRedPointIv?.visibility = if (hasNewMessage) View.VISIBLE else View.GONE
        }
    }

    override fun refreshNewbieWelfare() {
        mainViewModel.loadNewUserWelfare(RequestParams.buildBasicStringParams(this))
    }

    /** Opens the my tab (the forum's avatar and the menu events ask for it). */
    override fun refreshMenu() {
        if (menuEnabled) {
            switchTab(false, false, false, false, true, false, 4, false)
        }
        menuEnabled = true
    }

    override fun setTabState(mode: Int) {
        mRadioHome?.isChecked = currentTab == 0 || mode == 2
    }

    override fun mainVm(): MainVM = mainViewModel

    override fun reportPushInfo(map: MutableMap<String, String>) {
        mainViewModel.sendPushClientId(map)
    }

    override fun goToRegisterFlow() {
        app.util.RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
    }

    override fun onLoginComplete() {
        refreshNewbieWelfare()
        refreshRedPoint()
    }

    /** The download progress of a forced update, from MainHandler. */
    fun handleMainMessage(obj: Any?) {
        if (obj is Int) {
            updateDialog?.progressBar?.progress = obj
        }
    }

    private fun onVersionChecked(version: UpdateVersion?) {
        val info = version?.content
        if (version == null || !version.isRequestSuccess || version.status != 1 || info == null) return
        bmAppUpdateState = true
        showUpdateDialog(this, this, info, !TextUtils.equals("1", info.forceUpdateState.toString()))
    }

    private fun startUpdateDownload(context: Context, info: UpdateVersion.VersionInfo?) {
        val notificationHelper = NotificationHelper(context)
        val builder: Notification.Builder = notificationHelper.createNotification(getString(R.string.app_name), info?.versionName ?: "")
        DownloadManager.obtainDefault()?.downloadApk(
            info?.downloadUrl,
            UpdateDownloadListener(info, this, builder, notificationHelper, NOTIFICATION_UPDATE, context)
        )
    }

    companion object {
        private const val NOTIFICATION_UPDATE = 1001

        /** Set once the server names a newer version; the settings and my pages show a mark. */
        @JvmField
        var bmAppUpdateState = false

        @JvmStatic
        fun getViewModel(activity: MainActivity): MainVM? = activity.mainViewModel

        @JvmStatic
        fun getHandler(activity: MainActivity): MainHandler? = activity.handler

        @JvmStatic
        fun getUpdateDialog(activity: MainActivity): DialogFragment? = activity.updateDialog

        @JvmStatic
        fun isForceUpdate(activity: MainActivity): Boolean = activity.forceUpdate

        @JvmStatic
        fun retryDownload(activity: MainActivity, context: Context, info: UpdateVersion.VersionInfo?) {
            activity.startUpdateDownload(context, info)
        }

        /** Shows the update dialog; a forced update (not cancelable) downloads inside the dialog. */
        @JvmStatic
        fun showUpdateDialog(activity: MainActivity, context: Context, info: UpdateVersion.VersionInfo?, cancelable: Boolean) {
            activity.forceUpdate = !cancelable
            val dialog = UpdateInfoDialogFragment.newInstance(info)
            dialog.isCancelable = cancelable
            dialog.setOnButtonClickListener(object : UpdateInfoDialogFragment.OnButtonClickListener {
                override fun onNoStronger(v: View?) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onPositiveClick(v: View?) {
                    activity.startUpdateDownload(context, info)
                }
            })
            activity.updateDialog = dialog
            dialog.show(activity.supportFragmentManager, "update")
        }
    }
}
