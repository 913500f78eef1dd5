/*
 * Binds version records to rows that show the version, publish date, state, update notes and a
 * download button. It also keeps a map from record id to adapter position so that download events
 * can refresh one row. convert fills positionById as rows are bound. updateProgress and
 * refreshItem look ids up in that map and call notifyItemChanged with an AppInfo payload, which
 * the payload overload of convert passes to the button alone. An id whose row was never bound is
 * not in the map, so events for it are ignored.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import android.text.TextUtils
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.config2.helper.AppDownloadHelper
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.util.concurrent.ConcurrentHashMap

class RecentUpdatesAdapter(data: MutableList<AppCurrencyVersionRecordsEntity>?) : BaseQuickAdapter<AppCurrencyVersionRecordsEntity,BaseViewHolder>(
    R.layout.item_recent_update,data){



    /**
     * Maps record id to adapter position, which includes headerLayoutCount. Only records with a
     * non-null androidPackage are added, and ConcurrentHashMap allows reads and writes from
     * different threads.
     */
    val positionById = ConcurrentHashMap<Long,Int>()
    /**
     * Null info or an unmapped appid does nothing. State -1 or appstatus 2 redraws the whole list.
     * Otherwise the position is turned back into a data index, and the row is refreshed only if
     * that index is in range and still holds the same id. For example, with one header, position 4
     * gives dataIndex 3.
     */
    fun updateProgress(info: AppInfo?) {
        info?.let {
            if (positionById.containsKey(info.appid)) {
                var position = positionById[info.appid]
                if (position == null) {
                    position = AppConfig.pageIndex
                }
                if (info.state == -1 || info.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    val dataIndex = position - headerLayoutCount
                    if (dataIndex in data.indices && info.appid == data[dataIndex].id) {
                        notifyItemChanged(position, info)
                    }
                }
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity) {
        // 获取最新的item数据
        val index = data.indexOf(item)
        if (index < data.size){
            val entity = data[index]
            if (entity.androidPackage != null) {
                // Stores the position including headers, so the item at data index 2 under one
                // header is stored as 3.
                positionById[entity.id] = index + headerLayoutCount
            }
        }

        if ( !TextUtils.isEmpty(item.publishTime)) {
            // Shows "版本" and the version, then only the part of publishTime before its first
            // space, then stateStr if present, each separated by three spaces.
            holder.setText(R.id.tv_versionCode, "版本" + item.androidPackage?.version + "   " + (item.publishTime?.split(" ")?.get(0) ?: "") + if (!TextUtils.isEmpty(item.stateStr)) "   " + item.stateStr else "")

        } else {
            holder.setText(R.id.tv_versionCode, "版本" + item.androidPackage?.version + if (!TextUtils.isEmpty(item.stateStr)) "   " + item.stateStr else "")
        }

        if (!TextUtils.isEmpty(item.updateContent)) {
            // updateContent is parsed as HTML into styled text; empty content clears the view.
            holder.setText(R.id.tv_content,  CommonUtils.htmlToSpanned(item.updateContent))
        } else {
            holder.setText(R.id.tv_content, "")
        }

        // The button is hidden when there is no package or no download URL, but bindButton still
        // binds it either way.
        if (item.androidPackage != null && !TextUtils.isEmpty(item.androidPackage?.downloadUrl)) {
            holder.setGone(R.id.id_apk_down,false)
        } else {
            holder.setGone(R.id.id_apk_down,true)
        }
        // 需要设置一个appInfo中间类对象来进行界面的更新
        bindButton(holder.getView<BmDetailProgressNewButton>(R.id.id_apk_down),item)
    }

    /**
     * Only the first payload is read. An AppInfo payload updates just the button's progress and
     * status, and every other case goes to the base implementation.
     */
    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity, payloads: List<Any>) {
        if (payloads.isEmpty()){
            super.convert(holder, item, payloads)
        } else {
            val payload = payloads[0]
            if(payload is AppInfo) {
                holder.getView<BmDetailProgressNewButton>(R.id.id_apk_down).run {
                    updateProgress(payload.progress)
                    updateStatus(payload)
                }
            } else {
                super.convert(holder, item, payloads)
            }
        }
    }


    /**
     * Copies the record's fields into a DownloadRecord exactly as assigned below, then builds an
     * AppInfo from it. The AppInfo's install status is refreshed before the button reads its
     * progress and status.
     */
    private fun bindButton(button: BmDetailProgressNewButton,data: AppCurrencyVersionRecordsEntity){
        // 构建安装包信息
        val downloadRecord = DownloadRecord().apply {
            appPackage = data.androidPackage
            url = data.name
            md5 = data.icon
            retryTimes = data.startMode
            downloadedBytes = data.id
        }
        val appInfo = DownloadTaskHelper.buildHistoryAppInfo(downloadRecord)
        // Passes whether the package is currently installed, so the status matches the device
        // before the button is drawn.
        AppUtils.refreshAppStatus(
            context,
            appInfo,
            AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
        )
        button.updateProgress(appInfo.progress)
        button.updateStatus(appInfo)

        // 构建按钮点击事件
        DownloadClickListener(appInfo,this,button,data).also {
            button.setOnButtonListener(it)
        }
    }
    /**
     * Unlike updateProgress, this posts the AppInfo payload to the mapped position without
     * checking the index or the state. If the lookup yields null, it uses AppConfig.pageIndex
     * instead.
     */
    fun refreshItem(appInfo:AppInfo?){
        appInfo?.let {
            if (positionById.containsKey(appInfo.appid)){
                val position = positionById.get(appInfo.appid)?:AppConfig.pageIndex
                notifyItemChanged(position,appInfo)
            }
        }
    }

    // 供点击监听器获取适配器的 context
    internal fun adapterContext(): Context = context
}
