package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppConfig
import app.util.RequestParams
import app.util.RouterNavigator
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.adapter.MODRecommendAdapter
import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import app.sandbox.model.SandboxAppInfo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.pellanix.sandbox.widget.ModActionBar
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.fennonor.utils.PopWindowShowUtils
import androidx.core.content.ContextCompat
import app.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MOD页 (the mod tab of the main screen): the apps installed in the sandbox, in a grid, and below
 * them the recommended mods of the layout server's "noRoot" page. A long press on an installed app
 * (or the action bar's delete button) turns on the delete mode: taps then pick apps, and the
 * confirm button uninstalls them from the sandbox.
 *
 * The install screens hand an app to the sandbox by posting an EventBus Message -3000 (obj: the
 * AppInfo of the downloaded APK); this tab installs it and answers -6000 once the sandbox holds the
 * package, -6001 when the APK can't be installed.
 */
class SandboxHomeFragment : Fragment() {

    companion object {
        /**
         * 沙盒内已安装的应用 (the list the grid shows)
         */
        @JvmField
        var mModDataSelf = ArrayList<PackageAppData>()

        /**
         * 64位MOD中已安装的应用; empty while no 64-bit mod is connected
         */
        @JvmField
        var mModDataRemote = ArrayList<PackageAppData>()

        /**
         * 谷歌框架的下载项
         */
        @JvmField
        var googleDnloads = ArrayList<DownloadInfo>()

        /**
         * The sandbox's install, uninstall and query calls, shared with the install helpers.
         */
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null
    }

    /**
     * How many installs the last batch started.
     */
    var addAppListSize = 0

    val className: String
        get() = javaClass.name

    private var mAppAdapter: MODAppAdapter? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mModRecyclerView: RecyclerView? = null
    private var mModDataTitle: TextView? = null
    private var mModDataMore: TextView? = null
    private var mUninstallLayout: LinearLayout? = null
    private var isLoaded = false

    /**
     * Packages handed over by -3000 whose install has not finished yet.
     */
    private val mPendingInstalls = HashSet<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sandbox_home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout = view.findViewById(R.id.modRefreshLayout)
        mModRecyclerView = view.findViewById(R.id.modRecyclerView)
        mModDataTitle = view.findViewById(R.id.mod_data_title)
        mModDataMore = view.findViewById(R.id.tv_mod_data_more)
        mUninstallLayout = view.findViewById(R.id.uninstallLayout)

        val appAdapter = MODAppAdapter(mModDataSelf)
        mAppAdapter = appAdapter
        val virtualRecyclerView = view.findViewById<RecyclerView>(R.id.virtualRecyclerView)
        virtualRecyclerView.layoutManager = GridLayoutManager(context, 4)
        virtualRecyclerView.adapter = appAdapter
        appAdapter.setOnItemLongClickListener { _, _, _ ->
            setDeleteMode(true)
            true
        }
        appAdapter.setOnItemClickListener { _, _, position ->
            if (appAdapter.isDel) {
                val item = appAdapter.getItem(position)
                if (appAdapter.prepareDel.contains(item)) {
                    appAdapter.prepareDel.remove(item)
                } else {
                    appAdapter.prepareDel.add(item)
                }
                appAdapter.notifyItemChanged(position, item)
            } else {
                gotoModDetailPage(appAdapter.getItem(position))
            }
        }
        val actionBar = view.findViewById<ModActionBar>(R.id.mb_actionbar)
        actionBar.getDeleteInstalledApp().setOnClickListener {
            setDeleteMode(!appAdapter.isDel)
        }
        // 右上角更多: the 64-bit MOD manager (install, update) and 管理已装应用 (the delete mode)
        actionBar.setModMoreListener {
            val context = context ?: return@setModMoreListener
            val mod64 = Mod64Utils.getInstance()
            val is64apk = mod64.is64PhoneAbi(context)
            val hasInstall64Mod = ModAloneUtils.instance.checkAppInstalled(context)
            val isVUpdate = mod64.hasVirtualUpdate(context)
            val grey = 0xFF909090.toInt()
            val main = ContextCompat.getColor(context, com.torvenix.basecommonres.R.color.main_color)
            val first = when {
                !is64apk -> ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD", grey)
                hasInstall64Mod && !isVUpdate -> ModMorePopBean(R.drawable.icon_mod_updata_64, "已升级64位MOD", grey)
                hasInstall64Mod -> ModMorePopBean(R.drawable.icon_mod_updata_64, "更新64位MOD", main)
                else -> ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD", main)
            }
            val items = listOf(first, ModMorePopBean(R.drawable.icon_mod_manage, "管理已装应用"))
            PopWindowShowUtils.showpopup(actionBar.getModMoreView(), context, items) { position ->
                when {
                    position == 1 -> setDeleteMode(!appAdapter.isDel)
                    !is64apk -> ToastUtils.show("当前设备不支持64位MOD管理器")
                    !hasInstall64Mod -> mod64.downloadMod64(context)
                    isVUpdate -> mod64.bmVirtualUpdate(context, null)
                    else -> ToastUtils.show("您已安装了64位MOD管理器")
                }
            }
        }
        // 添加本地应用: the phone's apps, to pick those to add to the sandbox (eventAddAppList); it stays above
        // the grid however many apps the sandbox holds, as the first-generation tab's header kept it
        view.findViewById<View>(R.id.gotoPhoneapp).setOnClickListener {
            startActivity(Intent(context, SandboxListAppsActivity::class.java))
        }
        // 通知: the audit results of the user's shared archives
        actionBar.setExamineListener { startActivity(Intent(context, ArchiveAuditActivity::class.java)) }
        view.findViewById<Button>(R.id.cancel_install).setOnClickListener { setDeleteMode(false) }
        view.findViewById<Button>(R.id.confirm_install).setOnClickListener {
            ArrayList(appAdapter.prepareDel).forEach { removeItem(it) }
            setDeleteMode(false)
        }
        mRefreshLayout?.setOnRefreshListener {
            mMagicBoxVM?.getInstalledApps()
            loadModData()
        }

        val appsViewModel = ViewModelProvider(this)[AppsViewModel::class.java]
        mMagicBoxVM = appsViewModel
        appsViewModel.appsLiveData.observe(viewLifecycleOwner) { apps ->
            appAdapter.setList(apps ?: emptyList())
            MODInstalledAppUtils.mLists.clear()
            MODInstalledAppUtils.mLists.addAll(mModDataSelf)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each finished install or uninstall reloads the installed list from the sandbox.
        appsViewModel.addAppLiveData.observe(viewLifecycleOwner) { added ->
            appsViewModel.getInstalledApps()
            installFinished(added)
        }
        appsViewModel.delAppLiveData.observe(viewLifecycleOwner) { appsViewModel.getInstalledApps() }
    }

    override fun onResume() {
        super.onResume()
        loadIfShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) loadIfShown()
    }

    private fun loadIfShown() {
        if (!isLoaded && !isHidden) {
            isLoaded = true
            viewLifecycleOwner.lifecycleScope.launch(block = SandboxHomeFragmentLazyInitClosure2())
            // 检查更新 下载mod: the 64-bit MOD manager's package (mod_64_download_info), which the more
            // menu's 安装64位MOD and the start pages read
            ViewModelProvider(this)[SandboxHomeVM::class.java].checkForUpdatesAloneMod(requireContext())
            mMagicBoxVM?.getInstalledApps()
            loadModData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * 安装到沙盒: -3000 carries the AppInfo of a downloaded APK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAutoAddApp(msg: Message) {
        if (msg.what != -3000) return
        val appInfo = msg.obj as? AppInfo ?: return
        val packageName = appInfo.apppackagename
        val apkPath = appInfo.apksavedpath
        if (packageName.isNullOrEmpty() || apkPath.isNullOrEmpty()) {
            EventBus.getDefault().post(Message().apply { what = -6001 })
            return
        }
        if (mPendingInstalls.add(packageName)) {
            mMagicBoxVM?.install(apkPath)
        }
    }

    /**
     * 添加本地应用: SandboxListAppsActivity posts the apps picked; each is installed into the sandbox
     * from its package on the phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddAppList(list: ArrayList<*>) {
        list.filterIsInstance<SandboxAppInfo>().forEach { mMagicBoxVM?.install(it.packageName) }
    }

    /**
     * The sandbox's answer to an install: -6000 for a package handed over by -3000, -6001 when the
     * APK held no package (every pending install is then given up).
     */
    private fun installFinished(added: PackageAppData?) {
        if (added == null) {
            if (mPendingInstalls.isNotEmpty()) {
                mPendingInstalls.clear()
                EventBus.getDefault().post(Message().apply { what = -6001 })
            }
            return
        }
        if (mPendingInstalls.remove(added.packageName)) {
            if (!MODInstalledAppUtils.isAppInstalled(added.packageName)) {
                MODInstalledAppUtils.mLists.add(added)
            }
            EventBus.getDefault().post(Message().apply {
                what = -6000
                obj = added.packageName
            })
        }
    }

    /**
     * 获取推荐MOD: the "category" template of the page gives the list, its title and its style.
     */
    private fun loadModData() {
        val params = RequestParams.buildBasicStringParams(context)
        viewLifecycleOwner.lifecycleScope.launch {
            SandboxRepo.getHomeBannerAndModData(params)
                .catch {
                    it.printStackTrace()
                    mRefreshLayout?.finishRefresh(false)
                    showModData(null)
                }
                .collect {
                    mRefreshLayout?.finishRefresh(true)
                    showModData(it)
                }
        }
    }

    private fun showModData(entity: ModGameRecommendEntity?) {
        val category = entity?.templates?.firstOrNull { it?.code == "category" }
        val data: MutableList<AppInfoEntity> = category?.data?.toMutableList() ?: mutableListOf()
        mModDataTitle?.text = category?.statisticsType
        mModDataMore?.visibility = if (category?.title?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        val orderStyle = category?.orderStyle ?: 0
        mModRecyclerView?.layoutManager = GridLayoutManager(context, 4)
        val adapter = MODRecommendAdapter(R.layout.item_mod_recommend, data, orderStyle)
        // MOD推荐跳转详情页
        adapter.setOnItemClickListener { _, _, position ->
            val app = adapter.getItem(position).app ?: return@setOnItemClickListener
            startActivity(Intent(context, BmAppDetailActivity::class.java)
                .putExtra("appId", app.id.toString()).putExtra("mod_t", "mod_t"))
        }
        mModRecyclerView?.adapter = adapter
    }

    /** Opens an installed app's start page; the page reads its icon from SANDBOXAPPICON. */
    private fun gotoModDetailPage(app: PackageAppData) {
        MODInstalledAppUtils.SANDBOXAPPICON.clear()
        app.icon?.let { MODInstalledAppUtils.SANDBOXAPPICON[app.packageName] = it }
        val bundle = Bundle()
        bundle.putString("apk_packageName", app.packageName)
        bundle.putString("apk_name", app.name)
        RouterNavigator.navigateWithBundle(bundle, AppConfig.RouterPaths.sandboxAppStartActivityPath)
    }

    private fun setDeleteMode(del: Boolean) {
        val adapter = mAppAdapter ?: return
        adapter.isDel = del
        adapter.clearPrepareDelData()
        mUninstallLayout?.visibility = if (del) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * 删除沙盒中的应用
     */
    fun removeItem(data: PackageAppData) {
        data.packageName?.let { mMagicBoxVM?.unInstall(it) }
    }
}
