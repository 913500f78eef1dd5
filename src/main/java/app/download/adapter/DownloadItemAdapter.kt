/*
 * Binds a LinkedList of AppInfo records to download rows and turns taps on those rows into
 * DownloadCache and DownloadStarter calls. getView builds or reuses one BmDownloadItem per appid
 * through itemCache and wires each button to a private handler. Each handler changes the cache or
 * starts a download, then asks the RefreshListener to reload. setData replaces the list, header
 * positions and labels and empties itemCache, while refreshItem and refreshStatus update an
 * already built row in place. A redownload first passes a network check, and on mobile data a
 * confirmation dialog, before installApp restarts it.
 */
package app.download.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.dialog.DialogFactory
import app.download.DownloadCache
import app.download.control.DownloadStarter
import app.download.util.PreferenceUtils
import app.download.util.SettingsPrefs
import app.model.ValueHolderF
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.view.BmDownloadItem
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

class DownloadItemAdapter(private val context: Context?) : BaseAdapter() {
    /**
     * Null until the secondary constructor or setData supplies a list. While it is null, getCount
     * reports 0, so the list asks getView for no rows.
     */
    private var appList: LinkedList<AppInfo>? = null
    /**
     * Positions that carry a header. The label for a header is read from labels at the same index
     * that the position has in this list, so the two must line up.
     */
    private var selectedPositions: List<Int>? = null
    private var labels: Array<String>? = null
    var listener: RefreshListener? = null
    /**
     * Rows keyed by appid, used in place of convertView. refreshItem and refreshStatus reach a
     * visible row through this map, and setData empties it.
     */
    private val itemCache = mutableMapOf<Long, BmDownloadItem>()

    constructor(context: Context?, appList: LinkedList<AppInfo>?) : this(context) {
        this.appList = appList
    }

    override fun getCount(): Int = appList?.size ?: 0
    override fun getItem(position: Int): Any? = appList?.get(position)
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Looks up the cached row for this position's appid and creates one when it is absent. A null
     * app gets a fresh row that is never cached.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val app = appList?.get(position)
        val bm = itemCache[app?.appid]
            ?: BmDownloadItem(context).also {
                app?.let { _it ->
                    itemCache[_it.appid] = it
                }
            }

        bm.setIcon(app?.icon)
        // A sign of "1" or "3" adds a fixed prefix to the title. Any other value, including null,
        // shows the bare appname.
        if (TextUtils.equals("1", app?.sign)){
            bm.setTitle("(变速版)"+app?.appname)
        }else{
            if (TextUtils.equals("3", app?.sign)){
                bm.setTitle("(脚本版)"+app?.appname)
            }else{
                bm.setTitle(app?.appname)
            }
        }


        app?.let {
            bm.setRate(it)
        }


        // Example: selectedPositions [0, 3] with labels ["A", "B"] gives position 3 the header
        // "B", and a null labels array gives an empty header. Tapping the header removes the
        // entries from this position to the end of the list.
        selectedPositions?.let {
            if (it.contains(position)) {
                val labelName = labels?.get(it.indexOf(position)) ?: ""
                bm.setHeader(labelName) {
                    onCancelClick(position, it)
                }
            }
        }

        bm.setButtonListener(app)
        bm.setButtonDeleteListener { onDeleteClick(app, it) }
        bm.setIconListener {
            openAppDetail(app, it)
        }

        bm.setRedownloadListener { onRedownloadClick(app, it) }

        // An appstatus of 2 pins the bar at 100 whatever progress holds. Otherwise the stored
        // progress is shown.
        if (app?.appstatus == 2) {
            bm.setProgressBar(100)
        } else {
            app?.let {
                bm.setProgressBar(it.progress)
            }
        }

        bm.setUninstallListener { onUninstallClick(app, it) }
        // Only the last row of a list with more than five entries shows viewHeight. With 6 apps,
        // position 5 shows it; with 5 apps, every row hides it.
        val lastProject = appList?.indexOf(app) == (appList?.size ?: 0) - 1

        if (lastProject && (appList?.size ?: 0) > 5) {
            bm.viewHeight?.visibility = View.VISIBLE
        } else {
            bm.viewHeight?.visibility = View.GONE
        }

        return bm
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    fun getAppList(): List<AppInfo>? = appList

    /**
     * Chooses the appId passed with the details url. For state 5 with a nonzero modListId, it uses
     * modDetailsId when that is nonzero and appid otherwise. In every other case it uses appid.
     * The url is built from the package name, which is empty when app is null.
     */
    private fun openAppDetail(app: AppInfo?, v: View?) {
        val packageName = app?.apppackagename ?: ""
        val url = PreferenceUtils.getDetailsUrl(packageName, "")
        val bundle = Bundle()

        if (app != null && app.state == 5 && app.modListId != 0L) {
            if (app.modDetailsId != 0L) {
                // 修改版  跳转到修改版子类的详情
                bundle.putString("appId", app.modDetailsId.toString())
                JumpRouter.openJumpUrl(context, url, bundle)
            }else{
                // 原版  跳转到原版详情
                bundle.putString("appId", app.appid.toString())
                JumpRouter.openJumpUrl(context, url, bundle)
            }
        }else{
            // 普通跳转  原版详情
            bundle.putString("appId", app?.appid.toString())
            JumpRouter.openJumpUrl(context, url, bundle)
        }
    }

    private fun onRedownloadClick(app: AppInfo?, v: View?) {
        app?.let { handleRedownload(it) }
    }

    /**
     * Records the tap, then branches. With no connection it shows a toast, on Wi-Fi it goes
     * straight to redownload, and on any other connected network it asks for confirmation first.
     */
    private fun handleRedownload(app: AppInfo) {
        context?.let { StatisticsUtils.track(it, "下载管理器-重新下载", app.appname ?: "") }

        if(BmNetWorkUtils.isNetworkConnected()){
            when {
                NetworkChecker.isWifiConnected(networkChecker, context) -> redownload(app)
                else -> {
                    confirmMobileDownload(app)
                }
            }
        }else{
            ToastUtils.show(context, "网络还没准备好，请先连接网络")
        }
    }

    /**
     * For states 5, 4, 3, -1 and 8, the cached entry is dropped and a fresh download is started.
     * Any other state only marks isDelSucceed and drops the entry, without restarting.
     */
    private fun redownload(app: AppInfo) {
        if (app.state == 5 ||
            app.state == 4 ||
            app.state == 3 ||
            app.state == -1 ||
            app.state == 8) {
            DownloadCache.deleteApp(app)
            installApp(app)
        } else {
            app.isDelSucceed = true
            DownloadCache.deleteApp(app)
        }
    }

    /**
     * Both dialogs handle ids the same way. Id 2 clears isRestartDownload and isIs4GDownload. Id 3
     * sets isRestartDownload and applies the same state split as redownload, also setting
     * isIs4GDownload before installApp. When the Wi-Fi-only setting is on, id 3 first turns that
     * setting off.
     */
    private fun confirmMobileDownload(app: AppInfo) {
        context?.let {
            if (SettingsPrefs.isDownloadIswifi(it)) {
                DialogFactory.showWarmPrompt(it, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", object :
                    BmCommonDialog.DialogListener {
                    override fun onViewClick(bmCommonDialog: BmCommonDialog?, id: Int) {
                        when (id) {
                            2 -> {
                                app.isRestartDownload = false
                                app.isIs4GDownload = false
                            }
                            3 -> {
                                context?.let { ctx ->
                                    StatisticsUtils.track(ctx, "下载管理器-4G网络重新下载", app.appname ?: "")
                                }
                                context?.let { SettingsPrefs.setDownloadIswifi(it, false) }
                                app.isRestartDownload = true
                                if (app.state == 5 ||
                                    app.state == 4 ||
                                    app.state == 3 ||
                                    app.state == -1 ||
                                    app.state == 8
                                ) {
                                    DownloadCache.deleteApp(app)
                                    // The flag is set after deleteApp and before installApp, so it
                                    // is already on the app when installApp hands it to
                                    // prepareDownload.
                                    app.isIs4GDownload = true
                                    installApp(app)
                                } else {
                                    app.isDelSucceed = true
                                    DownloadCache.deleteApp(app)
                                }
                            }
                        }
                    }
                }).show()
            } else {
                DialogFactory.showCommonDialog(it,
                    "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "等待WLAN",
                    "继续",
                    object : BmCommonDialog.DialogListener {
                        override fun onViewClick(bmCommonDialog: BmCommonDialog?, id: Int) {
                            when (id) {
                                2 -> {
                                    app.isRestartDownload = false
                                    app.isIs4GDownload = false
                                }
                                3 -> {
                                    context?.let { ctx ->
                                        StatisticsUtils.track(ctx, "下载管理器-4G网络重新下载", app.appname ?: "")
                                    }
                                    app.isRestartDownload = true
                                    if (app.state == 5 ||
                                        app.state == 4 ||
                                        app.state == 3 ||
                                        app.state == -1 ||
                                        app.state == 8
                                    ) {
                                        DownloadCache.deleteApp(app)
                                        app.isIs4GDownload = true
                                        installApp(app)
                                    } else {
                                        app.isDelSucceed = true
                                        DownloadCache.deleteApp(app)
                                    }
                                }
                            }
                        }
                    }).show()
            }
        }
    }

    private fun onDeleteClick(app: AppInfo?, v: View?) {
        app?.let { showDeleteDialog(it) }
    }

    /**
     * On id 3, it removes the app from DownloadCache and asks the listener to reload. It then
     * resets this same AppInfo to state -1 and progress 0 and posts it as a sticky ValueHolderF
     * event, so a subscriber that registers later still receives it. Finally, the hosting activity
     * refreshes its update page. Other ids do nothing.
     */
    private fun showDeleteDialog(app: AppInfo) {
        context?.let {
            DialogFactory.showWarmPrompt(it, "删除任务将同时删除已下载的本地文件,确定删除？", object :
                BmCommonDialog.DialogListener {
                override fun onViewClick(bmCommonDialog: BmCommonDialog?, id: Int) {
                    when (id) {
                        3 -> {
                            StatisticsUtils.track(context, "下载管理器-删除", app.appname ?: "")
                            DownloadCache.removeApp(app)
                            listener?.onRefresh()
                            app.state = -1
                            app.progress = 0
                            EventBus.getDefault().postSticky(ValueHolderF(app))

                            (context as DownloadManagerActivity).refreshUpdateFragment()
                        }
                    }
                }
            }).show()
        }
    }

    private fun onCancelClick(position: Int, v: View?) {
        // Passes the list size as start, so deleteRange walks from the last index down to
        // position. Example: with size 6 and position 3, it removes indices 5, 4 and 3. With a
        // null list nothing is removed, but the listener still reloads.
        deleteRange(appList?.size ?: -1, position)
    }

    /**
     * Removes the app from DownloadCache only when its appid is present there. The listener is
     * asked to reload in every case, even for a null app.
     */
    private fun onUninstallClick(app: AppInfo?, v: View?) {
        app?.let {
            if (DownloadCache.containsApp(app.appid)) {
                DownloadCache.removeApp(it)
            }
        }
        listener?.onRefresh()
    }

    /**
     * Clearing itemCache first makes every row rebuild for the new list, since cached rows are
     * keyed only by appid. This method does not itself call notifyDataSetChanged.
     */
    fun setData(appList: LinkedList<AppInfo>?, selectedPositions: MutableList<Int>?, labels: Array<String>) {
        itemCache.clear()
        this.appList = appList
        this.selectedPositions = selectedPositions
        this.labels = labels
    }

    /**
     * Updates progress only on a row that getView has already built. An app without a cached row
     * is ignored.
     */
    fun refreshItem(app: AppInfo) {
        itemCache[app.appid]?.updateProgress(app)
    }

    // removes the entries from the end of the list down to the given position
    private fun deleteRange(start: Int, end: Int) {
        appList?.let { list ->
            for (i in start - 1 downTo end) {
                DownloadCache.removeApp(list[i])
            }
        }
        listener?.onRefresh()
    }

    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Unlike refreshItem, this falls back to a full reload through the listener when no row is
     * cached for the appid.
     */
    fun refreshStatus(app: AppInfo) {
        itemCache[app.appid]?.updateItem(app) ?: listener?.onRefresh()
    }

    /**
     * Resets appstatus to 0 on the prepared info before handing it to DownloadStarter. It then
     * asks the listener to reload so the row shows the restarted task.
     */
    fun installApp(app: AppInfo?) {
        val info = DownloadCache.prepareDownload(app)
        info?.appstatus = 0
        DownloadStarter.getInstance().startDownload(context, info, true)
        listener?.onRefresh()
    }

    /**
     * Wraps the Wi-Fi test. The companion function lets callers run the private checkWifi on a
     * given instance, here the single one held by the outer companion.
     */
    class NetworkChecker {
        companion object{
            fun isWifiConnected(networkChecker: NetworkChecker, context: Context?): Boolean {
                return networkChecker.checkWifi(context)
            }
        }
        private fun checkWifi(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            // Returns true only when an active network exists and its type is TYPE_WIFI. Having no
            // active network counts as not Wi-Fi.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    companion object {
        /**
         * A single checker shared by every adapter instance. It holds no state.
         */
        private val networkChecker = NetworkChecker()
    }
}
