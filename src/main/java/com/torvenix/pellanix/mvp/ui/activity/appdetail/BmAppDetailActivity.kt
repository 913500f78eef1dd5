package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.lifecycleScope
import app.config2.helper.AppDownloadHelper
import app.dialog.DialogFactory
import app.download.DownloadCache
import app.download.control.DownloadEventHub
import app.download.task.DownloadRecord
import app.model.ValueHolderF
import app.util.ImageLoader2
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.network.AppApiService
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app details screen. Its callers hand it "appId" (a string, in the extras or the route's
 * bundle), and some "h5_game_page" or "topSellName". It asks the server for the app
 * (api/app-new/v1/app/getById with the app id, "includes" android and a "resultVersion"), shows its
 * icon, name, version, size, summary and introduction, and its download button hands the app's
 * android package to the download part (DownloadTaskHelper); the button shows the app's state (downloaded, installed) as
 * the lists do, and follows its download's progress events (ValueHolderF) to 安装 and 启动.
 * Below the header its tabs (fragments and titles in the same order) page through a ViewPager:
 * the comments, and once the app is loaded its gifts (AppDetailsGiftTabFragment, which takes the
 * app and its packages), and for a trading game (its taurusGameId) the goods of its game
 * (AppDetailsTransactionFragment);
 * its post button (addPostIcon) opens the comment writer for a signed-in user, else the login, as far as the
 * comment rules allow (commentStatus).
 * A package with a speed edition asks which edition to download (DownloadDialogListener); the members its
 * handlers call (getActInfo, startInstall, startLocalDownload, buildPlugAppInfo, modDownloadNew) hand their
 * downloads to DownloadTaskHelper, the download button following them.
 */
@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : AppCompatActivity() {

    var appId: String? = null
    var entity: AppEntity? = null
    var appDetailsBean: AppInfoEntity? = null
    var downloadFileSave: AppPackageEntity? = null

    private val service: AppApiService =
        ApiDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    private var downloadButton: AppDetailProgressButton? = null
    private val fragments = BmAppDetailActivityFragmentClosure2() as MutableList<Fragment>
    private val titles = BmAppDetailActivityNumberClosure2() as MutableList<String>
    private var pagerAdapter: SectionsPagerAdapter? = null
    private var navigator: CommonNavigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bm_app_detail)
        appId = intent.extras?.get("appId")?.toString()
        val actionBar = findViewById<SyvimexActionBar>(R.id.action_bar)
        actionBar.backBtn?.setOnClickListener { finish() }
        downloadButton = findViewById(R.id.btn_app_download)
        downloadButton?.setOnButtonListener { startInstall(downloadFileSave ?: return@setOnButtonListener) }
        findViewById<android.view.View>(R.id.add_post_icon).setOnClickListener { openPostComment() }
        if (TextUtils.isEmpty(appId)) {
            finish()
            return
        }
        initTabs(appId?.toIntOrNull() ?: 0, intent.extras?.getString("h5_game_page") != null)
        EventBus.getDefault().register(this)
        DownloadEventHub.getInstance().setContext(this)
        loadData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        DownloadEventHub.getInstance().clearContext()
    }

    /** A download's progress or state: this app's moves the download button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolderF) {
        val info = event.value as? AppInfo ?: return
        if (downloadFileSave == null || info.appid != downloadFileSave?.appId?.toLong()) return
        downloadButton?.updateProgress(info.progress)
        downloadButton?.updateStatus(info)
    }

    private fun initTabs(id: Int, isH5Game: Boolean) {
        fragments.add(AppDetailsCommentFragment.getInstance(id, isH5Game))
        titles.add(getString(R.string.app_details_tab_comment))
        val pager = findViewById<ViewPager>(R.id.detail_pager)
        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        this.pagerAdapter = pagerAdapter
        pagerAdapter.setFragments(fragments)
        pager.offscreenPageLimit = fragments.size
        pager.adapter = pagerAdapter
        val indicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        val navigator = CommonNavigator(this)
        this.navigator = navigator
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = ContextCompat.getColor(context, R.color.color_909090)
                    selectedColor = ContextCompat.getColor(context, R.color.main_color)
                    setOnClickListener { pager.currentItem = index }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply { setColors(ContextCompat.getColor(context, R.color.main_color)) }
        }
        indicator.navigator = navigator
        ViewPagerHelper.bind(indicator, pager)
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        params["appId"] = appId ?: return
        params["includes"] = "android"
        params["resultVersion"] = System.currentTimeMillis()
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { service.getByIdAppInfo(params) }
                showApp(response.data())
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                ToastUtils.show(this@BmAppDetailActivity, e.errorMsg)
            } catch (e: Exception) {
                ToastUtils.show(this@BmAppDetailActivity, getString(R.string.network_err))
            }
        }
    }

    private fun showApp(info: AppInfoEntity?) {
        if (info == null) return
        appDetailsBean = info
        entity = info.app
        downloadFileSave = info.androidPackage
        val app = info.app
        val name = app?.name ?: info.name
        findViewById<SyvimexActionBar>(R.id.action_bar).setMiddleTitle(name)
        findViewById<TextView>(R.id.tv_app_name).text = name
        ImageLoader2.loadIcon(this, app?.icon ?: info.icon, findViewById<ImageView>(R.id.iv_app_icon))
        val pkg = info.androidPackage
        findViewById<TextView>(R.id.tv_app_info).text =
            listOfNotNull(info.category?.name, pkg?.version?.let { "v$it" }, pkg?.sizeStr).joinToString("  ")
        findViewById<TextView>(R.id.tv_app_summary).text = app?.summary
        findViewById<TextView>(R.id.tv_app_introduction).text = info.appDetail?.introduction ?: info.appDetail?.content
        downloadButton?.setText(buildAppInfo())
        addGiftTab(info)
        addTransactionTab(app)
    }

    /** The gift tab needs the app and its packages, so it joins the tabs once they are loaded. */
    private fun addGiftTab(info: AppInfoEntity) {
        if (fragments.any { it is AppDetailsGiftTabFragment }) return
        fragments.add(AppDetailsGiftTabFragment.getInstance(info.app, info.androidPackage, info.appPackageH5,
            intent.extras?.getString("h5_game_page") != null, info.newAppSubscription != null))
        titles.add(getString(R.string.app_details_tab_gift))
        pagerAdapter?.notifyDataSetChanged()
        navigator?.notifyDataSetChanged()
        findViewById<ViewPager>(R.id.detail_pager).offscreenPageLimit = fragments.size
    }

    /** A trading game (one with a taurusGameId) lists the goods on sale of its game on a tab of its own. */
    private fun addTransactionTab(app: AppEntity?) {
        val gameId = app?.taurusGameId ?: 0L
        if (gameId <= 0L || fragments.any { it is AppDetailsTransactionFragment }) return
        fragments.add(AppDetailsTransactionFragment.getInstance(gameId))
        titles.add(getString(R.string.app_details_tab_transaction))
        pagerAdapter?.notifyDataSetChanged()
        navigator?.notifyDataSetChanged()
        findViewById<ViewPager>(R.id.detail_pager).offscreenPageLimit = fragments.size
    }

    private fun openPostComment() {
        val user = SystemUserCache.getSystemUserSafe()
        if (user?.isLoginStatus != true) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        val pkg = downloadFileSave
        val status = commentStatus()
        if (status == 2 && pkg != null && !PackageUtils.isPackageInstalled(this, pkg.packageName)
            && !AppDownloadHelper.isAppInstalled(pkg.packageName)) {
            // a download under way is only told; an app not yet downloaded, or downloaded, is offered its install
            if (DownloadCache.containsApp(pkg.appId.toLong()) && buildAppInfo()?.state != 5) {
                ToastUtils.show(this, getString(R.string.downloadhint))
            } else {
                DialogFactory.showCommonDialog(this, getString(R.string.app_details_install_to_comment), getString(R.string.cancel),
                    getString(R.string.app_details_install_now), InstallDialogListener(this, pkg)).show()
            }
            return
        }
        if (status == 3 && TextUtils.isEmpty(user.tel)) {
            DialogFactory.showCommonDialog(this, getString(R.string.app_details_bind_phone_to_comment), getString(R.string.cancel),
                getString(R.string.app_details_bind_now), BindTelDialogListener()).show()
            return
        }
        val intent = Intent(this, PostCommentActivity::class.java)
        intent.putExtra("appId", appId?.toIntOrNull() ?: 0)
        intent.putExtra("name", entity?.name)
        startActivity(intent)
    }

    /**
     * What writing a comment asks, by the comment rules the main screen keeps (comment_authority_list, read as the
     * other details screens read it): 1 a signed-in user; with "login", 2 ("install") also the app installed, 3
     * ("phone", before "install") also a bound phone.
     */
    private fun commentStatus(): Int {
        val rules = PreferenceHelper.getString("comment_authority_list")
        if (!rules.contains("login")) return 1
        return if (rules.contains("phone")) 3 else if (rules.contains("install")) 2 else 1
    }

    /** The download task of the app's android package, as the home list builds it; null without one. */
    fun buildAppInfo(): AppInfo? {
        val info = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord() ?: return null)
        AppUtils.updateAppStatusWithSpeed(this, info, AppDownloadHelper.isAppInstalled(info.apppackagename))
        return info
    }

    /**
     * The app's download task in the edition numbered [status], as DownloadTaskHelper.buildSpeedAppInfo reads it
     * (1 the package's speed URL, 2 its own URL in the speed mode, 3 the script edition of its own package).
     */
    fun buildPlugAppInfo(status: Int): AppInfo {
        val record = downloadRecord() ?: return AppInfo()
        record.developer = status.toString()
        record.tempPath = downloadFileSave?.downloadUrl
        record.apkPath = downloadFileSave?.packageName
        return DownloadTaskHelper.buildSpeedAppInfo(record)
    }

    /** The record DownloadTaskHelper builds the app's tasks from (its package, and the app's fields under the record's names). */
    private fun downloadRecord(): DownloadRecord? {
        val pkg = downloadFileSave ?: return null
        val app = entity
        val record = DownloadRecord()
        record.appPackage = pkg
        record.url = app?.name
        record.packageName = app?.masterName
        record.gameId = app?.nameSuffix
        record.md5 = app?.icon
        record.retryTimes = app?.startMode ?: 0
        record.versionCode = app?.categoryId ?: 0
        record.state = app?.antiAddictionGameFlag ?: 0
        record.downloadType = app?.supportSecondPlay ?: 0
        record.priority = appDetailsBean?.appDetail?.frameworkSign ?: 0
        return record
    }

    /**
     * Downloads [entity], the app's android package (the download button's tap, and the comment's install prompt,
     * InstallDialogListener). A package with a speed edition (speedUrl) asks first which edition, until one is under
     * way: 请选择版本, 官方版 or 加速版 (DownloadDialogListener).
     */
    fun startInstall(entity: AppPackageEntity) {
        val info = buildAppInfo() ?: return
        if (TextUtils.isEmpty(entity.speedUrl) || DownloadCache.containsApp(info.appid)) {
            download(info)
            return
        }
        DialogFactory.showCommonDialog(this, getString(R.string.app_details_choose_edition), getString(R.string.app_details_official_edition),
            getString(R.string.app_details_speed_edition), DownloadDialogListener(info, this, entity)).show()
    }

    /** The button that follows [info]'s download: this screen has one, for either edition. */
    @Suppress("UNUSED_PARAMETER")
    fun getActInfo(info: AppInfo): AppDetailProgressButton? = downloadButton

    /** Starts the download of [info] once its checks are passed (BmAppDetailActivityDownloadLocalClosure1x1). */
    fun startLocalDownload(info: AppInfo) {
        DownloadTaskHelper.startDownload(this, info, getActInfo(info))
    }

    /** Downloads [info] anew, through the anti-addiction checks (BmAppDetailActivityDownloadPlugClosure). */
    fun modDownloadNew(info: AppInfo) {
        DownloadTaskHelper.handleAntiAddiction(this, info, getActInfo(info))
    }

    fun download(info: AppInfo) {
        DownloadTaskHelper.openDetailsAndDownload(this, info, downloadButton, null)
    }
}
