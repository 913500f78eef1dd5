/*
 * A RecyclerView adapter that binds app rows, each with an icon, name, size, tags, keywords, a
 * ranking tag, a video cover and a download button, and opens a detail screen when a row is
 * tapped. While binding, convert records each app id's adapter position in appPositions.
 * updateProgress and refreshItem later use that map to send an AppInfo payload for a single row.
 * onBindViewHolder sees that payload and redraws only the row's download button, not the whole
 * row. Tapping the download button rebuilds the download state from a DownloadRecord, then
 * launches the app, resets a stale installed status, or starts the download after checking storage
 * permission.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import xyz.doikki.videocontroller.component.PrepareView

import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.config2.helper.AppDownloadHelper
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.ToastUtils
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.callback5.AppInfoEvent
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils

class BraroRiaAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_video, data),
    LoadMoreModule {
    /**
     * Maps an app id to its adapter position, with headers counted in. convert adds or overwrites
     * entries here but never removes them, so both callers check that the row still holds the same
     * app before they refresh it.
     */
    val appPositions = ConcurrentHashMap<Long, Int>()

    /**
     * Converts the stored adapter position to a data index by subtracting headerLayoutCount. For
     * example, stored position 4 with one header gives data[3]. The single row is refreshed with
     * the AppInfo as payload, so onBindViewHolder updates only the button.
     */
    fun updateProgress(appInfo: AppInfo?) {
        if (appInfo != null && appPositions.containsKey(appInfo.appid)) {
            val position = appPositions[appInfo.appid]
            if (position != null) {
                // A state of -1 or an appstatus of 2 redraws the whole list instead of one row.
                if (appInfo.state == -1 || appInfo.appstatus == 2) {
                    this.notifyDataSetChanged()
                } else {
                    if (position - this.headerLayoutCount in data.indices) {
                        val appid = appInfo.appid
                        val app = data[position - this.headerLayoutCount].app
                        // The row at that index now holds a different app, or no app, so a refresh
                        // here would show the wrong progress.
                        if (app == null || appid != app.id.toLong()) {
                            return
                        }
                        this.notifyItemChanged(position, appInfo)
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // Stores the data index plus headerLayoutCount, which is the position that
        // notifyItemChanged expects. For example, index 2 with one header is stored as 3.
        val indexOf = this.data.indexOf(item)
        if (indexOf < this.data.size) {
            val entity = this.data[indexOf]

            if (entity.app != null) {
                this.appPositions[if ((entity.app) == null) 0 else entity.app!!.id.toLong()] =
                    indexOf + this.headerLayoutCount
            }
        }

        bindItemView(holder, item)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through convert. An AppInfo payload, which
        // comes from updateProgress or refreshItem, touches only the progress and status of the
        // download button, so the icon, texts and video cover are not rebound.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val obj = payloads[0]
            if (obj is AppInfo) {
                val viewOrNull: BmDetailProgressNewButton? =
                    holder.getViewOrNull(R.id.common_item_down)
                viewOrNull?.updateProgress(obj.progress)
                viewOrNull?.updateStatus(obj)
            } else {
                // Payloads of any other type fall back to the base handling.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * 顶置
     */
    private fun bindTopTag(holder: BaseViewHolder, entity: AppInfoEntity?) {
        // Called only from bindItemView when the entity has keywords. The ranking text is built as
        // tagName plus " No." plus order, so tagName "Hot" with order 3 shows "Hot No.3". The
        // category label is hidden when the category or its name is missing.
        if (entity != null) {
            if (AppChecks.isNotEmpty(entity.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val category = entity.category
                val categoryName: String? = category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }

                holder.setText(
                    R.id.tv_item_app_tag_top_name,
                    entity.tagAppTop?.tagName + " No." + entity.tagAppTop?.order
                )
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    private fun bindItemView(holder: BaseViewHolder, d: AppInfoEntity) {
        //图标角标
        val viewOrNull: BmRoundCardImageView? = holder.getViewOrNull(R.id.iv_item_app_icon)
        // Corner marks are set whether or not the entity has an app.
        if (viewOrNull != null) {
            viewOrNull.setTagImage(d.appCornerMarks)
        }
        //应用信息
        if (d.app != null) {
            holder.setText(R.id.tv_item_app_name, d.app?.masterName)
            holder.setText(R.id.tv_item_app_label, d.app?.nameSuffix)
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(d.app?.nameSuffix))
            if (viewOrNull != null) {
                viewOrNull.setIconImage(d.app?.icon)
            }
        } else {
            // Without an app, the name and icon are cleared so a recycled holder does not keep the
            // previous row's values.
            holder.setText(R.id.tv_item_app_name, "")
            holder.setGone(R.id.tv_item_app_label, true)
            if (viewOrNull != null) {
                viewOrNull.setIconImage("")
            }
        }
        if (d.androidPackage != null) {
            // A null size counts as 0, and the size text is shown only when the size is greater
            // than 0.
            if ((d.androidPackage?.size ?: 0L) > 0L) {
                holder.setGone(R.id.tv_item_app_size, false)
                holder.setText(
                    R.id.tv_item_app_size,
                    d.androidPackage?.sizeStr.toString()
                )
            } else {
                holder.setGone(R.id.tv_item_app_size, true)
            }
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }
        // Only the first two tag names are joined, with " · " between them. For example, the tags
        // RPG, Action and Online give "RPG · Action". The loop runs over the whole list, but later
        // indices add nothing.
        if (AppChecks.isNotEmpty(d.tags)) {
            val tags: List<TagsEntity?>? = d.tags
            val tempStringBuilder = StringBuilder()
            if (tags != null) {
                var index = 0
                while (index < tags.size) {
                    if (index == 0) {
                        tempStringBuilder.append(tags[0]?.name)
                        index++
                        continue
                    } else if (index == 1) {
                        tempStringBuilder.append(" · ")
                        tempStringBuilder.append(tags[1]?.name)
                    }
                    index++
                }
            }
            holder.setVisible(R.id.tv_item_app_tags, true)
            holder.setText(R.id.tv_item_app_tags, tempStringBuilder.toString())
        } else {
            holder.setGone(R.id.tv_item_app_tags, true)
        }
        // The ranking tag is only ever shown when keywords are present; without keywords, both the
        // keyword row and the ranking tag are hidden.
        if (AppChecks.isNotEmpty(d.appKeywords)) {
            holder.setGone(R.id.ll_item_app_keywords, false)
            val llKeywords: LinearLayout? = holder.getViewOrNull(R.id.ll_item_app_keywords)
            bindKeywords(llKeywords, d.appKeywords, d.tagAppTop)
            bindTopTag(holder, d)
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
            holder.setGone(R.id.ll_item_app_tag_top, true)
        }
        //视频
        d.appVideo?.let {
            val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
            //封面
            val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
            // The cover uses the thumbnail when it has one and otherwise passes the video url to
            // the image loader. Either way, a color placeholder shows while it loads.
            if (!TextUtils.isEmpty(d.appVideo?.thumbnail)) {
                ImageLoader2.loadImage(
                    context,
                    d.appVideo?.thumbnail,
                    thumb,
                    R.color.color_f4f4f4
                )
            } else {
                ImageLoader2.loadImage(
                    context,
                    d.appVideo?.url,
                    thumb,
                    R.color.color_f4f4f4
                )
            }
        }
        //下载
        val button: BmDetailProgressNewButton? =
            holder.getViewOrNull(R.id.common_item_down)
        val downloadLayout: LinearLayout? = holder.getViewOrNull(R.id.download_layout)
        bindDownloadButton(holder, button, d, downloadLayout)
        //点击进详情
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                openAppDetail(d)
            }
        })
    }

    private fun openAppDetail(entity: AppInfoEntity) {
        // With no jumpUrl, the app opens BmAppDetailActivity directly and passes the id as a
        // string extra. Otherwise JumpRouter receives the url along with the same appId in a
        // Bundle.
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val intent = Intent(this@BraroRiaAdapter.context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity.app?.id.toString())
            this@BraroRiaAdapter.context.startActivity(intent)
        } else {
            val mBundle = Bundle()
            mBundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openJumpUrl(
                this@BraroRiaAdapter.context,
                entity.app?.jumpUrl,
                mBundle
            )
        }
    }

    /**
     * 初始关键词标签
     */
    private fun bindKeywords(
        layout: LinearLayout?, list: List<AppKeywordsEntity?>?,
        top: TagAppTop?
    ) {
        // Walks the layout's existing children and casts each one to TextView, so every child of
        // ll_item_app_keywords must be a TextView. Child i shows keyword i. A child is hidden when
        // it has no keyword or the keyword is empty. When a ranking tag is present, only children
        // 0 and 1 can stay visible. For example, with four children, three keywords and a ranking
        // tag, children 0 and 1 show, child 2 is hidden by the ranking rule and child 3 is hidden
        // for lack of a keyword.
        val count = if (list != null) list.size else 0

        if (layout != null) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val childAt = layout.getChildAt(i) as TextView
                if (i < count) {
                    childAt.visibility = View.VISIBLE
                    var label: String? = null
                    if (list != null) {
                        val entity = list[i]
                        if (entity != null) {
                            label = entity.word
                        }
                    }
                    if (!TextUtils.isEmpty(label)) {
                        childAt.text = label
                    } else {
                        childAt.visibility = View.GONE
                    }
                } else {
                    childAt.visibility = View.GONE
                }
                if (AppChecks.isNotEmpty(top) && i > 1) {
                    childAt.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Like updateProgress, this method refreshes the row only when that row still holds the same
     * app. A null position falls back to row 0.
     */
    fun refreshItem(info: AppInfo?) {
        // Unlike updateProgress, this never falls back to a full list refresh. getOrNull also
        // keeps an out-of-range index from throwing.
        if (info != null && appPositions.containsKey(info.appid)) {
            val number = appPositions[info.appid] ?: 0
            if (data.getOrNull(number - this.headerLayoutCount)?.app?.id?.toLong() == info.appid) {
                this.notifyItemChanged(number, info)
            }
        }
    }

    /**
     * 绑定 下载按钮
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder,
        button: BmDetailProgressNewButton?,
        entity: AppInfoEntity,
        layout: LinearLayout?
    ) {
        // Both the app and androidPackage are required. Without them, the layout becomes INVISIBLE
        // rather than GONE, so the row keeps its space.
        if (entity.app != null && entity.androidPackage != null) {
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
            //有脚本 判断是否安装 已安装直接更新状态
            if (entity.lewanAppScript != null) {
                val appInfo = buildAppInfo(entity)
                // 2：已安装
                if (appInfo.appstatus == 2) {
                    button?.setType("blue")
                    button?.updateProgress(appInfo.progress)
                    button?.updateStatus(appInfo)
                    button?.setOnButtonListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            PackageUtils.launchApp(this@BraroRiaAdapter.context, appInfo.apppackagename)
                        }
                    })
                    return
                }
            }
            // The record is filled from app fields in a mapping that differs from buildAppInfo.
            // DownloadClickListener receives this same record and rebuilds its AppInfo from it on
            // every tap.
            val record = DownloadRecord()
            record.appPackage = entity.androidPackage
            record.url = entity.app?.name
            record.packageName = entity.app?.masterName
            record.gameId =
                entity.app?.nameSuffix
            record.md5 = entity.app?.icon
            // retryTimes takes startMode only when AppConfig is initialized or caching is enabled;
            // otherwise it is 0.
            if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                record.retryTimes = entity.app!!.startMode
            } else {
                record.retryTimes = 0
            }
            record.versionCode = entity.app!!.categoryId
            record.state = entity.app!!.antiAddictionGameFlag
            var developer = "0"
            // developer becomes "4" when either speedMode or startMode equals AppConfig.appMode,
            // and otherwise stays "0". buildAppInfo always uses "3".
            if (entity.app!!.speedMode == AppConfig.appMode || entity.app!!.startMode == AppConfig.appMode) {
                developer = "4"
            }
            record.developer = developer
            record.downloadType = entity.app!!.supportSecondPlay
            record.priority = entity.appDetail?.frameworkSign ?: 0
            val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(record)
            if (AppConfig.isInitialized) {
                appInfo.downLoadSourceFlag = "gameListPage"
            }
            // The installed flag from AppDownloadHelper decides the status that the button shows
            // for this bind.
            AppUtils.updateAppStatusWithSpeed(
                this@BraroRiaAdapter.context,
                appInfo,
                AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
            )
            button?.setType("blue")
            button?.updateProgress(appInfo.progress)
            button?.updateStatus(appInfo)
            // The listener receives the record, not this AppInfo, so each tap works out the status
            // again instead of reusing the state from bind time.
            button?.setOnButtonListener(DownloadClickListener(record, this, entity.lewanAppScript, entity, button))
        } else {
            layout?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 创建 AppInfo
     */
    private fun buildAppInfo(particular: AppInfoEntity): AppInfo {
        // Uses !! on app and androidPackage. Both callers reach this method only after
        // bindDownloadButton has checked that both are non-null. Unlike the record in
        // bindDownloadButton, this one also carries the package size, download url, package name,
        // version and signature, and it goes through buildNewAppInfo.
        val record = DownloadRecord()
        record.totalSize = particular.androidPackage!!.size
        record.savePath = particular.androidPackage!!.downloadUrl // 文件下载地址
        record.url = particular.app?.name
        record.packageName = particular.app?.masterName
        record.gameId = particular.app?.nameSuffix
        record.md5 = particular.app?.icon
        record.downloadedBytes = particular.app!!.id.toLong()
        record.category = particular.androidPackage!!.packageName // 应用的包名
        record.versionName = particular.androidPackage!!.versionCode  // 版本号
        record.updateTime = particular.androidPackage!!.signature
        record.developer = "3"
        record.description = particular.androidPackage!!.version
        record.iconPath = particular.androidPackage!!.speedUrlMd5
        record.versionCode = particular.app!!.categoryId
        record.state = particular.app!!.antiAddictionGameFlag
        record.downloadType = particular.app!!.supportSecondPlay
        record.priority = particular.appDetail?.frameworkSign ?: 0
        val appInfo = DownloadTaskHelper.buildNewAppInfo(record)
        AppUtils.updateAppStatusWithSpeed(
            context,
            appInfo,
            AppDownloadHelper.isAppInstalled(particular.androidPackage!!.packageName)
        )
        return appInfo
    }

    /**
     * 去下载
     *
     * @param info                 下载信息
     * @param newBmDetailProgressNewButton 下载按钮
     */
    private fun startDownload(
        particular: AppInfoEntity,
        info: AppInfo,
        newBmDetailProgressNewButton: BmDetailProgressNewButton?
    ) {
        // Passes the entity's own jumpUrl, not the app's jumpUrl that openAppDetail uses.
        DownloadTaskHelper.openDetailsAndDownload(
            context, info, newBmDetailProgressNewButton,
            particular.jumpUrl
        )
    }

    /**
     * 下载按钮点击
     */
    private class DownloadClickListener(
            private val record: DownloadRecord
            , private val adapter: BraroRiaAdapter
            , private val script: AppScriptEntity?
            , private val entity: AppInfoEntity
            , private val button: BmDetailProgressNewButton?
            ) : NoDoubleClickListener() {

        /**
         * The steps run in this order. The method rebuilds the info, then launches an installed
         * scripted app. It then resets a status of 2 when the package is found nowhere. Only after
         * that does it check storage permission and start the download. Each earlier step that
         * applies ends the click.
         */
        override fun onNoDoubleClick(view: View?) {
            val context = adapter.context
            val info = DownloadTaskHelper.buildAppInfoFromVersion(record)
            if (AppConfig.isInitialized) {
                info.downLoadSourceFlag = "gameListPage"
            }
            AppUtils.updateAppStatusWithSpeed(
                context,
                info,
                AppDownloadHelper.isAppInstalled(info.apppackagename)
            )
            if (script != null) {
                val newAppInfo = adapter.buildAppInfo(entity)
                //需要做脚本安装状态检测
                if (newAppInfo.appstatus == 2) {
                    //如果安装状态。去启动应用
                    PackageUtils.launchApp(context, newAppInfo.apppackagename)
                    return
                }
            }

            if (info.appstatus == 2) {
                val isInstall = PackageUtils.isPackageInstalled(context, info.apppackagename)
                val newInstall = AppDownloadHelper.isAppInstalled(info.apppackagename)
                val oldInstall = AppDownloadHelper.isSandboxApp(info.apppackagename)
                // The package is missing from the system, from AppDownloadHelper and from the
                // sandbox. The status is set back to 0 and posted as a sticky AppInfoEvent so
                // other listeners pick up the change, and no download starts on this tap.
                if (!isInstall && !newInstall && !oldInstall) {
                    ToastUtils.show(context,"发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault()
                        .postSticky(AppInfoEvent(info))
                    return
                }
            }

            if (EasyPermissions.hasPermissions(
                    context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                adapter.startDownload(entity, info, button)
            } else {
                // The cast needs the adapter's context to be an Activity. The dialog sends the
                // user to the system settings screen with request code 125.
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
    }

}
