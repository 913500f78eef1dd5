/*
 * Binds each published cloud archive share into a row of a load-more list, filling title, archive
 * file, publish date and description, then styling a status badge from the entry's status code.
 * The badge is hidden on every bind and only status 1 or 2 shows it again, so a recycled row never
 * keeps a badge from another entry.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean

// 我的文件-已上架适配器
class MyFilePublishedAdapter(data: MutableList<FilePublishedBean.CloudArchiveShareVosBean>) :
        BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>(R.layout.item_my_file_published, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, bean: FilePublishedBean.CloudArchiveShareVosBean) {
        bean.let {
            helper.setText(R.id.tv_file_name, it.title)
            helper.setText(R.id.tv_game_name, it.archiveFile)
            // A time string of at least 10 characters is cut to its first 10, the date.
            if (it.lastModifiedTime!=null && it.lastModifiedTime.length >= 10){
                // For example a 19-character time string shows as the prefix plus its characters 0
                // to 9.
                helper.setText(R.id.tv_file_time,  "发布时间：" + bean.lastModifiedTime.substring(0, 10))
            }else{
                // A null or shorter string clears the field so a recycled row shows no stale date.
                helper.setText(R.id.tv_file_time,  "")
            }
            helper.setText(R.id.tv_content, it.description)
            helper.setGone(R.id.tv_file_state, true)

            // Status 1 gets a green badge and status 2 a red one, each with its own background;
            // any other value leaves the badge hidden.
            if (bean.status == 1) {
                helper.setGone(R.id.tv_file_state, false)
                helper.setText(R.id.tv_file_state, "已上架")
                helper.setTextColor(R.id.tv_file_state, Color.parseColor("#22A658"))
                helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_publishing)
            } else if (bean.status == 2) {
                helper.setGone(R.id.tv_file_state, false)
                helper.setText(R.id.tv_file_state, "已下架")
                helper.setTextColor(R.id.tv_file_state, context.resources.getColor(R.color.color_ff3b30))
                helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_unpublish)
            }
        }
    }
}
