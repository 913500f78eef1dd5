/*
 * Binds a user's published archive shares to item_my_file_published rows and supports load-more
 * paging. Each row shows the title, the archive file name, a publish date cut from the last
 * modified time, and the description. auditStatus picks the state label: 0 and 1 give a green
 * pending label, 3 gives a red rejected label with its own background, and any other value hides
 * the label. Each branch sets or hides every state view, so recycled rows never carry over a
 * previous label.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean

class MyFilePublishingAdapter(data: MutableList<FilePublishedBean.CloudArchiveShareVosBean>) :
    BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>(
        R.layout.item_my_file_published,
        data
    ), LoadMoreModule {
    /**
     * These audit codes are var, so a change here changes matching for every instance; status 2
     * matches none of them and hides the label.
     */
    companion object {
        var UNDER_REVIEW0 = 0
        var UNDER_REVIEW = 1
        var AUDIT_FAIL = 3
    }

    override fun convert(helper: BaseViewHolder, bean: FilePublishedBean.CloudArchiveShareVosBean) {
        helper.setText(R.id.tv_file_name, bean.title)
        helper.setText(R.id.tv_game_name, bean.archiveFile)
        // Keeps the first 10 characters, the date in "yyyy-MM-dd...".
        if (bean.lastModifiedTime != null && bean.lastModifiedTime.length >= 10) {
            helper.setText(
                R.id.tv_file_time,
                "发布时间：${bean.lastModifiedTime.substring(0, 10)}"
            )
        } else {
            helper.setText(R.id.tv_file_time, "")
        }

        helper.setText(R.id.tv_content, bean.description)
        // The state label shows text and colours for pending and rejected; any other status hides
        // it, so a recycled row does not keep what it last held.
        helper.setVisible(R.id.tv_file_state, true)
        when (bean.auditStatus) {
            // Codes 0 and 1 share one pending look; the colour is parsed from the hex string on
            // each bind.
            UNDER_REVIEW, UNDER_REVIEW0 -> {
                helper.setText(R.id.tv_file_state, "审核中")
                helper.setTextColor(R.id.tv_file_state, Color.parseColor("#22A658"))
                helper.setBackgroundResource(
                    R.id.tv_file_state,
                    R.drawable.bg_cloud_file_publishing
                )

            }

            AUDIT_FAIL -> {
                helper.setText(R.id.tv_file_state, "审核未通过")
                helper.setTextColor(
                    R.id.tv_file_state,
                    context.resources.getColor(R.color.color_ff3b30)
                )
                helper.setBackgroundResource(
                    R.id.tv_file_state,
                    R.drawable.bg_cloud_file_unpublish
                )

            }

            else -> helper.setVisible(R.id.tv_file_state, false)
        }
    }
}
