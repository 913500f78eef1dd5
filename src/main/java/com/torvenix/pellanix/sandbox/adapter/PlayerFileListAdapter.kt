/*
 * Binds other players' shared cloud archives to item_player_file rows with load-more paging. Each
 * row loads a rounded screenshot and a circular avatar, shows the title, name and description,
 * joins the share date with the download count, and marks the row whose archive path equals
 * recentFile. Heat shows only when positive.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.CloudArchiveShareVosBean
import com.torvenix.pellanix.sandbox.R

import app.util.ImageLoader
import app.util.ImageLoader2

class PlayerFileListAdapter(data: ArrayList<CloudArchiveShareVosBean>, recentFile: String) :
    BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder>(
        R.layout.item_player_file,
        data
    ), LoadMoreModule {

    /**
     * Compared with each item's newCloudArchivePath in convert, so a new value affects only rows
     * bound after it is set.
     */
    var recentFile: String

    init {
        this.recentFile = recentFile
    }

    override fun convert(helper: BaseViewHolder, bean: CloudArchiveShareVosBean) {
        ImageLoader2.loadRoundedImage(
            context, bean.archiveShareScreenshotsUrl,
            helper.getView(R.id.iv_archive_screenshot) as ImageView?, 6
        )
        helper.setText(R.id.tv_file_name, bean.title)
        val ivAccountHead = helper.getView(R.id.iv_account_head) as ImageView?
        ImageLoader
            .loadCircleImage(context, bean.avatar, ivAccountHead)
        helper.setText(R.id.tv_account_name, bean.nickname)
        val shareDate = bean.shareDate
        // A count of 0 or less shows the date alone; a count of 12 gives the date followed by " ·
        // 12次下载".
        if (bean.downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, shareDate)
        } else {
            val downloadNum = String.format("%d次下载", bean.downloadNum)
            helper.setText(
                R.id.tv_release_time,
                String.format("%s · %s", shareDate, downloadNum)
            )
        }

        // TextUtils.equals is also true when both values are null, so a null recentFile marks
        // every item whose path is null.
        if (TextUtils.equals(recentFile, bean.newCloudArchivePath)) {
            helper.setGone(R.id.tv_recent_down, false)
        } else {
            helper.setGone(R.id.tv_recent_down, true)
        }

        helper.setText(R.id.tv_file_content, bean.description)

        // Unlike the recent badge, which is set gone, a hidden heat label keeps its space in the
        // layout.
        if (bean.archiveHeat > 0) {
            helper.setText(R.id.tv_cloud_file_hot, String.format("%d℃", bean.archiveHeat))
            helper.setVisible(R.id.tv_cloud_file_hot, true)
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot, false)
        }
    }
}
