/*
 * Lists recommended apps with icon, corner tag, name and a download progress button. For each item
 * with an android package, convert fills a DownloadRecord from the entity and turns it into an
 * AppInfo through DownloadTaskHelper. That AppInfo sets the button's first progress and status and
 * is used by its click action. Later progress arrives as AppInfo payloads through
 * onBindViewHolder, which update only the button without rebinding the row. An orderStyle of 6
 * hides the button entirely.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.sandbox.R
import com.torvenix.downframework.data.entity.AppInfo
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.util2.DownloadTaskHelper
import app.config2.helper.AppDownloadHelper
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils

class MODRecommendAdapter(layoutResId: Int, dataLists: MutableList<AppInfoEntity>?, val orderStyle:Int)
    : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(layoutResId, dataLists) {
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val icon = holder.getView<BmRoundCardImageView>(R.id.item_app_icon)
        icon.setIconImage(item.app?.icon)
        icon.setTagImage(item.appCornerMarks)
        holder.setText(R.id.item_app_name, item.app?.name)
        val downBt = holder.getView<BmDetailProgressNewButton>(R.id.common_item_down)
        // With orderStyle 6 the method returns before any record or listener is made, so the
        // button stays hidden and does nothing.
        if (orderStyle == 6){
            downBt.visibility=View.GONE
            return
        }
        downBt.visibility=View.VISIBLE
        // Without a package no record is built, so the button gets no status or click handler from
        // this bind.
        if (item.androidPackage == null) {
            return
        }
        val g = DownloadRecord().apply {
            appPackage = item.androidPackage
            url = item.app?.name
            packageName = item.app?.masterName
            gameId = item.app?.nameSuffix
            md5 = item.app?.icon
            // retryTimes takes startMode, or 0 when startMode is null, only when AppConfig is
            // initialized or caching is enabled; otherwise it is 0.
            retryTimes = if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                item.app?.startMode ?: 0
            } else {
                0
            }
            versionCode = item.app?.categoryId ?: 0
            state = item.app?.antiAddictionGameFlag ?: 0

            // This is "4" when either speedMode or startMode equals AppConfig.appMode, and "0"
            // otherwise.
            developer = if (item.app?.speedMode == AppConfig.appMode || item.app?.startMode == AppConfig.appMode) {
                "4"
            } else {
                "0"
            }
            downloadType = item.app?.supportSecondPlay ?: 0
            priority = item.appDetail?.frameworkSign ?: 0
        }
        val app = DownloadTaskHelper.buildAppInfoFromVersion(g)
        downBt.setType("blue")
        downBt.updateProgress(app.progress)
        downBt.updateStatus(app)
        // The mod downloads through the download hub while the sandbox's download-install-start page
        // follows it, installs it into the sandbox once downloaded and then starts it.
        downBt.setOnButtonListener {
            // The download starts unless app.state is 5 or MODInstalledAppUtils reports the
            // package as installed. The sandbox download-install-start call runs on every click
            // either way.
            if (app.state != 5 && !MODInstalledAppUtils.isAppInstalled(app.apppackagename)) {
                DownloadTaskHelper.startDownload(context, app, downBt)
            }
            AppDownloadHelper.sandboxApi?.downloadInstallStartSandbox(context, false, app)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads fall through to the normal full bind, which ends in convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads[0]
            // Payloads that are not AppInfo are dropped. getViewOrNull is used because the layout
            // comes from the caller and may lack the button.
            if (payload !is AppInfo) {
                return
            }
            val downBt = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
            downBt?.updateProgress(payload.progress)
            downBt?.updateStatus(payload)
        }
    }

}
