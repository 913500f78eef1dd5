/*
 * Binds one home-feed app entry to its list row: the name, icon, corner tag, download count,
 * package size and first tag. It also shows either a user avatar with feature text or the app
 * summary, and sets a row click that opens the app's jump URL. A full bind writes each app id's
 * adapter position into the shared map, so whoever holds that map can find the row later. The
 * payload bind then refreshes only the download button from an AppInfo. The button becomes a
 * mini-game launcher when the entry has QQ game data, a download button driven by an AppInfo, or
 * hidden.
 */
package app.home.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.appcenter.view.ChildViewSyncer
import app.appcenter.view.TagViewUtils
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.config2.helper.AppDownloadHelper
import app.model.ValueHolderE
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.BmLog
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The position map comes from outside and is keyed by app id; this class only writes to it and
 * never removes entries, so a later bind of the same id overwrites the earlier position.
 */
class AppInfoProvider(val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The multi-type adapter pairs items with this provider through this value.
     */
    override val itemViewType: Int get() {
        return 1100
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_homepage_appinfo
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Rows whose entry lacks appInfoData or app are not bound at all, so a recycled view keeps
        // the previous item's content.
        item?.appInfoData?.let {
            it.app?.let { app ->
                mDownloadPositionMap[app.id.toLong()] = helper.adapterPosition
                bindAppInfo(helper, it)
            }
        }
    }

    /**
     * Partial refresh path: only the download button's progress and status change; the rest of the
     * row is untouched.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        try {
            // Only the first payload is read; a payload of another type throws ClassCastException,
            // which is logged below and leaves the button as it was.
            val info = payloads[0] as AppInfo?
            val btnDownload = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
            if (info != null && btnDownload != null) {
                btnDownload.updateProgress(info.progress)
                btnDownload.updateStatus(info)
            }
        } catch (e: ClassCastException) {
            BmLog.logVerbose("AppInfoProvider" + e.message)
        } catch (e: NullPointerException) {
            BmLog.logVerbose("AppInfoProvider" + e.message)
        }
    }

    private fun bindAppInfo(helper: BaseViewHolder, item: AppInfoEntity?) {
        // A null entry leaves the row unchanged.
        item ?: return
        val bmRoundCardImageView = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        item.app?.let {
            helper.setText(R.id.tv_app_name,it.masterName)
            // The label is hidden when the suffix is null or empty, but its text is still assigned
            // either way.
            helper.setGone(R.id.tv_app_label,TextUtils.isEmpty(it.nameSuffix))
            helper.setText(R.id.tv_app_label,it.nameSuffix)
            bmRoundCardImageView?.setIconImage(it.icon)
        }
        // Corner marks are applied even when app is null, because this call sits outside the app
        // block.
        bmRoundCardImageView?.setTagImage(item.appCornerMarks)
        //下载次数

        item.appCount?.let {
            // A zero count hides the view, and so does a null appCount through the elvis branch
            // below.
            if (it.downloadNum != 0) {
                helper.setGone(R.id.id_tv_item_app_download_num, false)
                val num = it.downloadNum
                // Counts of ten thousand or more are shown in units of ten thousand with one
                // decimal, e.g. 12345 becomes 1.2345 and prints as "1.2"; 9999 stays "9999" with
                // the plain suffix.
                if (num >= 10000) {
                    val df = DecimalFormat("0.0")
                    helper.setText(R.id.id_tv_item_app_download_num, df.format(num * 1.0 / 10000) + "万下载")
                } else {
                    helper.setText(R.id.id_tv_item_app_download_num, num.toString() + "次下载")
                }
            } else {
                helper.setGone(R.id.id_tv_item_app_download_num, true)
            }
        }?: helper.setGone(R.id.id_tv_item_app_download_num, true)

        //游戏大小
        item.androidPackage?.let {
            // The size view is shown whenever androidPackage exists, even if its sizeStr is null.
            helper.setGone(R.id.id_tv_item_app_size, false)
            helper.setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
        }?: helper.setGone(R.id.id_tv_item_app_size, true)
        //游戏分类
        item.tags?.let {
            // Only the first tag is shown; an empty or null list hides the view, and a null first
            // element sets null text.
            if (it.size!=0){
                helper.setGone(R.id.id_tv_item_game_type, false)
                helper.setText(R.id.id_tv_item_game_type, it[0]?.name)
            }else{
                helper.setGone(R.id.id_tv_item_game_type, true)
            }
        }?: helper.setGone(R.id.id_tv_item_game_type, true)
        // userDetail picks the content source: with it, the avatar shows and the text is
        // appDetail.features rendered from HTML; without it, the avatar hides and the text is the
        // app summary. Either way the text falls back to empty when its source object is null.
        item.userDetail?.let {
            helper.setGone(R.id.id_civ_item_user_icon, false)
            ImageLoader2.loadImage(context, item.userDetail?.avatar, helper.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon))
            item.appDetail?.let {
                helper.setText(R.id.id_tv_item_app_content, CommonUtils.htmlToSpanned(item.appDetail?.features))
            }?: helper.setText(R.id.id_tv_item_app_content, "")
        } ?: let{
            helper.setGone(R.id.id_civ_item_user_icon, true)
            item.app?.let {
                helper.setText(R.id.id_tv_item_app_content, CommonUtils.htmlToSpanned(item.app?.summary))
            } ?: helper.setText(R.id.id_tv_item_app_content, "")
        }

        val btnDownload = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        // The button is bound only when the layout contains it.
        btnDownload?.let { bindDownloadButton(it,item) }

        val constraintLayout = helper.getViewOrNull<View>(R.id.constraint_layout)
        // The listener is replaced on every bind, so it always closes over the current item.
        constraintLayout?.setOnClickListener {
            //游戏详情
            StatisticsUtils.onEvent(context, "首页-免费精品-进入详情页", item.app?.name ?: "")
            val bundle = Bundle()
            bundle.putString("appId",item.app?.id.toString())
            //跳转游戏详情
            JumpRouter.openJumpUrl(context, item.app?.jumpUrl,bundle)
        }
    }

    /**
     * Uses the entry's prebuilt downloadAppInfo when present. Otherwise it builds one from a
     * DownloadRecord, but only when both app and androidPackage exist. If neither source applies,
     * appInfo stays null.
     */
    private fun bindDownloadButton(btn: BmDetailProgressNewButton, data: AppInfoEntity) {
        var appInfo =  data.downloadAppInfo
        if (appInfo == null && data.app != null && data.androidPackage != null) {
            val downloadRecord = DownloadRecord()
            downloadRecord.appPackage = data.androidPackage
            downloadRecord.url = data.app?.name//游戏名称
            downloadRecord.packageName = data.app?.masterName
            downloadRecord.gameId = data.app?.nameSuffix//游戏副标题
            downloadRecord.md5 = data.app?.icon//图标url

            // startMode feeds retryTimes only when AppConfig is initialized or caching is enabled;
            // otherwise it is 0.
            val retryNum = if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                data.app?.startMode ?: 0
            } else {
                0
            }
            downloadRecord.retryTimes = retryNum
            downloadRecord.versionCode = data.app?.categoryId ?: 0
            downloadRecord.state = data.app?.antiAddictionGameFlag ?: 0
            // developer is "4" when either speedMode or startMode equals AppConfig.appMode, and
            // "0" in all other cases, including a null app.
            val developer = if (data.app?.speedMode == AppConfig.appMode) {
                "4"
            } else if (data.app?.startMode == AppConfig.appMode) {
                "4"
            } else {
                "0"
            }
            downloadRecord.developer = developer
            downloadRecord.downloadType = data.app?.supportSecondPlay ?: 0


            downloadRecord.priority = data.appDetail?.frameworkSign ?: 0

            appInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            // The source flag is set only when AppConfig is initialized.
            if (AppConfig.isInitialized && appInfo != null) {
                appInfo.downLoadSourceFlag = "gameListPage"
            }
            // Status is refreshed against install state only for this freshly built info; a
            // prebuilt downloadAppInfo is used as given.
            AppUtils.updateAppStatusWithSpeed(context, appInfo, AppDownloadHelper.isAppInstalled(appInfo?.apppackagename))

        }
        // QQ game data takes precedence over any AppInfo, so such an entry never shows download
        // progress.
        if (AppChecks.isNotEmpty(data.appQqGame)) {
            bindQqGameButton(btn, data.app, data.appQqGame)
        } else if (appInfo != null) {
            btn.visibility = View.VISIBLE
            bindDownloadState(btn, appInfo, data)
        } else {
            // INVISIBLE keeps the button's layout space while hiding it.
            btn.visibility = View.INVISIBLE
        }
    }


    private fun bindQqGameButton(btn: BmDetailProgressNewButton?, app: AppEntity?, qqgame: AppQqGameEntity?) {
        // The button is driven by a synthetic AppInfo holding only the game's appId (0 when
        // missing) and a fixed status of 4, so it renders that status rather than real download
        // state.
        btn?.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = qqgame?.appId?.toLong() ?: 0L
        info.appstatus = 4
        btn?.updateStatus(info)
        btn?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, qqgame)
            }
        })
    }


    /**
     * 绑定下载状态,点击下载监听和跳转详情页面
     *
     * @param btnDownload 下载按钮
     * @param info        下载资源
     */
    private fun bindDownloadState(btnDownload: BmDetailProgressNewButton, info: AppInfo, data: AppInfoEntity) {
        // The listener is reattached on every bind and reads info's status at click time, not at
        // bind time.
        btnDownload.setType("blue")
        btnDownload.updateProgress(info.progress)
        btnDownload.updateStatus(info)
        btnDownload.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                // For status 2, if the package is neither installed per PackageUtils nor reported
                // by AppDownloadHelper.isAppInstalled, the status is reset to 0 and a sticky
                // ValueHolderE is posted. That tap then ends without starting any download.
                if (info.appstatus == 2) {
                    val apkIsInstalled = PackageUtils.isPackageInstalled(context, info.apppackagename)
                    val apkIsDownloading = AppDownloadHelper.isAppInstalled(info.apppackagename)
                    if (!apkIsInstalled && !apkIsDownloading) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(ValueHolderE(info))
                        return
                    }
                }

                // With storage permission the stat event is sent only when the app name is
                // non-null, then info, the button and the entry's jumpUrl are handed to
                // DownloadTaskHelper.
                if (EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    //游戏详情
                    data.app?.name?.let { appName -> StatisticsUtils.onEvent(context, "首页-免费精品-点击下载", appName) }
                    DownloadTaskHelper.openDetailsAndDownload(context, info, btnDownload,data.jumpUrl)
                } else {
                    // The dialog path needs the provider's context to be an Activity; any other
                    // context makes this cast throw.
                    AppSettingsDialog.Builder(context as Activity)
                            .setTitle(context.getString(R.string.permission_requirements))
                            .setRationale(context.getString(R.string.permission_requirements_hint))
                            .setPositiveButton(context.getString(R.string.setting))
                            .setNegativeButton(context.getString(R.string.no))
                            .setRequestCode(125)
                            .build()
                            .show()
                }
            }
        })
    }

    /**
     * 根据数据生成标签视图
     */
    private fun bindKeywords(data: List<AppKeywordsEntity>, llContainer: FlowLayout) {
        val count = data.size
        val syncer = ChildViewSyncer()
        if (llContainer.childCount > 6) {
            for (i in 5 until llContainer.childCount) {
                llContainer.removeViewAt(i)
            }
        }
        // The syncer is given the keyword count and a callback that fills each TextView by index
        // with the mode flag.
        syncer.syncChildren(context, llContainer, count, "android.widget.TextView") { view, index, isHarmonyMode ->
            fillKeywordTag(data, view, index, isHarmonyMode)
        }
    }



    companion object {
        /**
         * index must be valid for keyWordList, since every branch reads that element; a null view
         * makes this a no-op.
         */
        fun fillKeywordTag(keyWordList: List<AppKeywordsEntity>, textView: View?, index: Int, isHarmonyMode: Boolean) {
            if (textView == null) {
                return
            }
            if (isHarmonyMode) {
                TagViewUtils.styleKeywordView(keyWordList[index], textView as TextView)
            } else {
                // A null or empty keyword color falls back to the default blue.
                val color = if (TextUtils.isEmpty(keyWordList[index].color)) {
                    "#0089FF"
                } else {
                    keyWordList[index].color
                }
                // The trim drops leading and trailing spaces and control characters; a null word
                // becomes empty text.
                val word = keyWordList[index].word?.trim { it <= ' ' } ?: ""

                (textView as TextView).text = word
                // The background must be a GradientDrawable; this cast is outside the try, so any
                // other drawable type throws.
                val drawable = textView.background as GradientDrawable

                // An unparseable color is swallowed here, leaving the text set but the background
                // and text color unstyled.
                try {
                    if (!TextUtils.isEmpty(color)) {
                        // Stroke and fill use the same color, so the 2-pixel border merges with
                        // the filled background.
                        drawable.setStroke(2, Color.parseColor(color))//第一个参数为边框宽度，第二个为颜色
                        drawable.setColor(Color.parseColor(color))//第一个是背景色
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        textView.setGravity(Gravity.CENTER)
                    }
                } catch (e: Exception) {
                }

            }
        }
    }
}
