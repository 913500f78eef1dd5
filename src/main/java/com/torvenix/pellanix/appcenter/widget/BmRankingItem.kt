/*
 * Shows the first three entries of a ranking list as three slots, each with an icon, a name and a
 * download progress button, where indices 0, 1 and 2 map to the first, second and third slot.
 * bindData stores the list, fills the slots and computes each entry's download state.
 * updateDownloadStatus later routes an AppInfo to the button whose slot holds the same app id.
 * Tapping a slot opens the app's jump URL, and tapping a button starts the download through
 * DownloadTaskHelper after a storage permission check. The stored appList is what binding, status
 * updates and clicks share.
 */
package com.torvenix.pellanix.appcenter.widget

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.download.task.DownloadRecord
import app.download.task.EntityChecker
import app.core.base.event.model.AppInfoEvent
import app.core.base.util.download.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

/**
 * 排行榜条目
 */
class BmRankingItem : LinearLayout, View.OnClickListener {
    /**
     * bindData sets each container to VISIBLE once an entry with a non-null app is bound at its
     * index, and it never hides one again.
     */
    var rankSecondLayout: LinearLayout? = null
    var rankFirstLayout: LinearLayout? = null
    var rankThirdLayout: LinearLayout? = null
    /**
     * Clickable slot areas; their ids tell onClick which entry to open.
     */
    var rankSecondRelat: RelativeLayout? = null
    var rankFirstRelat: RelativeLayout? = null
    var rankThirdRelat: RelativeLayout? = null

    var iconSecond: BmRoundCardImageView? = null
    var iconFirst: BmRoundCardImageView? = null
    var iconThird: BmRoundCardImageView? = null
    var nameSecond: TextView? = null
    var nameFirst: TextView? = null
    var nameThird: TextView? = null
    /**
     * Per-slot download buttons, which are both click targets and the receivers of
     * updateDownloadStatus.
     */
    var downloadBtnSecond: BmRankingProgressBtn? = null
    var downloadBtnFirst: BmRankingProgressBtn? = null
    var downloadBtnThird: BmRankingProgressBtn? = null
    /**
     * Made visible at the end of every bindData call, even for a null list.
     */
    var divider: View? = null

    /**
     * Only indices 0 to 2 are read, and the list may hold fewer entries.
     */
    private var appList: MutableList<AppInfoEntity>? = null       //此条目排行榜的应用列表
    var rankingTitle: String? = null

    /**
     * Set only by the one-argument constructor; the other constructors leave it null.
     */
    private var context: Context? = null

    constructor(context: Context?) : super(context) {
        this.context = context
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View) {
        // A click before bindData, or after binding null, is ignored.
        if (appList == null) {
            return
        }
        // Each case checks the list size before indexing, so short lists leave the extra slots
        // inert. For example, with two entries a tap on the third slot does nothing.
        when (view.id) {
            R.id.relat_rank_second -> {
                if (appList!!.size > 1) {
                    openAppDetail(1)
                }
            }
            R.id.relat_rank_first -> {
                if (appList!!.size > 0) {
                    openAppDetail(0)
                }
            }
            R.id.relat_rank_third -> {
                if (appList!!.size > 2) {
                    openAppDetail(2)
                }
            }
            R.id.btn_download_second -> {
                if (appList!!.size > 1) {
                    handleDownload(appList!![1], downloadBtnSecond)
                }
            }
            R.id.btn_download_first -> {
                if (appList!!.size > 0) {
                    handleDownload(appList!![0], downloadBtnFirst)
                }
            }
            R.id.btn_download_third -> {
                if (appList!!.size > 2) {
                    handleDownload(appList!![2], downloadBtnThird)
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        // Inflates into this view itself so the lookups below find its children. It uses the
        // view's getContext(), because the private context field is null for the XML constructors.
        inflate(getContext(), R.layout.bm_item_ranking, this)
        rankSecondLayout = findViewById(R.id.linear_rank_second)
        rankFirstLayout = findViewById(R.id.linear_rank_first)
        rankThirdLayout = findViewById(R.id.linear_rank_third)
        rankSecondRelat = findViewById(R.id.relat_rank_second)
        rankFirstRelat = findViewById(R.id.relat_rank_first)
        rankThirdRelat = findViewById(R.id.relat_rank_third)
        // The casts keep null results nullable, so a missing id leaves the field null instead of
        // throwing.
        iconSecond = findViewById(R.id.game_icon_second) as BmRoundCardImageView?
        iconFirst = findViewById(R.id.game_icon_first) as BmRoundCardImageView?
        iconThird = findViewById(R.id.game_icon_third) as BmRoundCardImageView?
        nameSecond = findViewById(R.id.game_name_second)
        nameFirst = findViewById(R.id.game_name_first)
        nameThird = findViewById(R.id.game_name_third)
        downloadBtnSecond = findViewById(R.id.btn_download_second)
        downloadBtnFirst = findViewById(R.id.btn_download_first)
        downloadBtnThird = findViewById(R.id.btn_download_third)
        divider = findViewById(R.id.recylerviewDivider)

        // This item is the single listener for all six click targets, and onClick dispatches on
        // the view id.
        rankSecondRelat?.setOnClickListener(this)
        rankFirstRelat?.setOnClickListener(this)
        rankThirdRelat?.setOnClickListener(this)
        downloadBtnSecond?.setOnClickListener(this)
        downloadBtnFirst?.setOnClickListener(this)
        downloadBtnThird?.setOnClickListener(this)
    }

    /**
     * 更新游戏下载状态
     */
    fun updateDownloadStatus(appInfo: AppInfo?) {
        // Nothing is updated before bindData or for a null status.
        if (null == appInfo || null == appList) {
            return
        }
        // Routes the status to the button whose slot index holds a matching app id. For example,
        // appid 42 matching the entry at index 1 updates downloadBtnSecond. Entries without an app
        // are skipped, and matches past index 2 hit no branch. The loop breaks only after a
        // third-slot match.
        for ((index, appListInfo) in appList!!.withIndex()) {
            val app = appListInfo.app ?: continue
            if (appInfo.appid == app.id.toLong() && index == 0) {
                downloadBtnFirst?.updateStatus(appInfo)
            } else if (appInfo.appid == app.id.toLong() && index == 1) {
                downloadBtnSecond?.updateStatus(appInfo)
            } else if (appInfo.appid == app.id.toLong() && index == 2) {
                downloadBtnThird?.updateStatus(appInfo)
                break
            }
        }
    }

    /**
     * 刷新下载状态
     */
    fun refreshAppStatus(appListInfo: AppInfoEntity) {
        // A missing package is replaced by an empty AppPackageEntity so the record can still be
        // built.
        val appPkg: AppPackageEntity? = if (EntityChecker.isNull(appListInfo.androidPackage)) {
            AppPackageEntity()
        } else {
            appListInfo.androidPackage
        }
        // Without an app entity no status is computed, and the button keeps its previous state.
        val app = appListInfo.app
        if (app != null) {
            // The record fields are copied from the app entity in the same field mapping that
            // handleDownload uses. Both must stay in step so they produce the same AppInfo for an
            // entry.
            val downloadRecord = DownloadRecord()
            downloadRecord.appPackage = appPkg
            downloadRecord.url = app.name
            downloadRecord.packageName = app.masterName
            downloadRecord.gameId = app.nameSuffix
            downloadRecord.md5 = app.icon
            downloadRecord.retryTimes = app.startMode
            downloadRecord.versionCode = app.categoryId
            downloadRecord.state = app.antiAddictionGameFlag
            downloadRecord.downloadType = app.supportSecondPlay
            downloadRecord.priority = appListInfo.appDetail?.frameworkSign ?: 0
            // Turns the record into an AppInfo and hands it to updateDownloadStatus, which finds
            // the slot holding this app.
            val record = DownloadTaskHelper.initAppInfoCommon(downloadRecord)
            updateDownloadStatus(record)
        }
    }

    /**
     * 填充数据
     */
    fun bindData(appList: MutableList<AppInfoEntity>?) {
        // Stored even when null, which disables clicks and status updates until the next bind.
        this.appList = appList
        if (appList != null) {
            // Binds at most three entries, because the loop stops after index 2. An entry without
            // an app is skipped entirely: its slot keeps its old content, and no status is
            // computed for it.
            for ((index, appListInfo) in appList.withIndex()) {
                val app = appListInfo.app ?: continue
                when (index) {
                    0 -> {
                        bindCardImage(appListInfo.appCornerMarks, iconFirst, app.icon)
                        bindNameText(nameFirst, app.name)
                        rankFirstLayout?.visibility = View.VISIBLE
                    }
                    1 -> {
                        bindCardImage(appListInfo.appCornerMarks, iconSecond, app.icon)
                        bindNameText(nameSecond, app.name)
                        rankSecondLayout?.visibility = View.VISIBLE
                    }
                    2 -> {
                        bindCardImage(appListInfo.appCornerMarks, iconThird, app.icon)
                        bindNameText(nameThird, app.name)
                        rankThirdLayout?.visibility = View.VISIBLE
                    }
                }
                // Computes the initial download state for each bound entry right after its views
                // are filled.
                refreshAppStatus(appListInfo)
                if (index >= 2) {
                    break
                }
            }
        }
        divider?.visibility = View.VISIBLE
    }

    /**
     * 图片
     */
    fun bindCardImage(markEntities: List<AppCornerMarkEntity>?, view: BmRoundCardImageView?, icon: String?) {
        // Corner marks are applied even when the icon is empty. The icon image is set only for a
        // non-empty string, so otherwise the previous image stays.
        view?.setTagImage(markEntities)
        if (!TextUtils.isEmpty(icon) && view != null) {
            view.setIconImage(icon)
        }
    }

    /**
     * 名称
     */
    fun bindNameText(tv: TextView?, name: String?) {
        // An empty or null name leaves the previous text in place.
        if (!TextUtils.isEmpty(name) && tv != null) {
            tv.text = name
        }
    }

    /**
     * 打开应用详情
     */
    private fun openAppDetail(position: Int) {
        // Callers check the list size first, so position is in range. A null app makes the click
        // do nothing.
        if (appList == null || appList!![position].app == null) {
            return
        }
        val bundle = Bundle()
        // Sends the app id as a string extra named appId, together with the app's own jumpUrl.
        bundle.putString("appId", appList!![position].app?.id.toString())
        JumpRouter.openJumpUrl(getContext(), appList!![position].app?.jumpUrl, bundle)
    }

    /**
     * 开始下载
     */
    fun handleDownload(appListInfo: AppInfoEntity, btn: BmRankingProgressBtn?) {
        // Both the package and the app entity must be present, or the click does nothing.
        val appPkg = appListInfo.androidPackage
        val appEntity = appListInfo.app
        if (!EntityChecker.isNotNull(appPkg) || !EntityChecker.isNotNull(appEntity)) {
            return
        }

        val downloadRecord = DownloadRecord()
        downloadRecord.run {
            appPackage = appPkg
            url = appEntity?.name
            packageName = appEntity?.masterName
            gameId = appEntity?.nameSuffix
            md5 = appEntity?.icon
            // Nullable numeric fields fall back to 0 here.
            retryTimes = appEntity?.startMode ?: 0
            versionCode = appEntity?.categoryId ?: 0
            state = appEntity?.antiAddictionGameFlag ?: 0
            downloadType = appEntity?.supportSecondPlay ?: 0
            priority = appListInfo.appDetail?.frameworkSign ?: 0

        }
        // The AppInfo and AppDownloadHelper's availability flag are passed to AppUtils before
        // appstatus is read below.
        val appInfo = DownloadTaskHelper.initAppInfoCommon(downloadRecord)
        AppUtils.updateAppStatusWithSpeed(getContext(), appInfo, AppDownloadHelper.isPackageAvailable(appInfo.apppackagename))
        // Without the external storage write permission nothing happens: no download starts and no
        // event is reported.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // For appstatus 2, if the package is neither installed nor available from
            // AppDownloadHelper, a toast is shown and the status is reset to 0. The status is then
            // posted as a sticky AppInfoEvent, and the method returns before any download starts.
            if (appInfo.appstatus == 2) {
                val appinstalled = PackageUtils.isPackageInstalled(getContext(), appInfo.apppackagename)
                val mDownloadAppEntityBlocking = AppDownloadHelper.isPackageAvailable(appInfo.apppackagename)
                if (!appinstalled && !mDownloadAppEntityBlocking) {
                    ToastUtils.showToast(getContext(), "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoEvent(appInfo))
                    return
                }
            }
            // Otherwise DownloadTaskHelper handles the slot's button using the entry-level
            // jumpUrl, unlike openAppDetail, which uses the app's own jumpUrl. After that, a
            // statistics event carrying the app name is reported.
            DownloadTaskHelper.openDetailsAndDownload(getContext(), appInfo, btn, appListInfo.jumpUrl)
            StatisticsUtils.reportEvent(getContext(), "游戏榜单下载按钮被点击了", appInfo.appname + "被下载了")
        }
    }

}
