/*
 * Binds cloud archive share entries to item_archive_details rows. Each row loads a rounded
 * screenshot and the author avatar, sets the title, author name, share date and description, and
 * shows a heat label only for positive heat. The divider is hidden on the last row, so rows stay
 * visually separated without a trailing line.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.bindHeat
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity

import app.util.ImageLoader2

class ArchiveDetailsAdapter(data: List<CloudArchiveSharesEntity>?) :
    BaseQuickAdapter<CloudArchiveSharesEntity, BaseViewHolder>(
        R.layout.item_archive_details,
        data?.toMutableList()
    ) {
    override fun convert(holder: BaseViewHolder, entity: CloudArchiveSharesEntity) {
        ImageLoader2.loadRoundedImage(
            context,
            entity.archiveShareScreenshotsUrl,
            holder.getView(R.id.iv_archive_screenshot),
            6
        )

        holder.setText(R.id.tv_archive_title, entity.title)

        // Zero or negative heat hides the label entirely; heat 37 shows "37℃" and lets bindHeat
        // style it.
        if (entity.archiveHeat > 0) {
            holder.setText(R.id.tv_archive_hot, entity.archiveHeat.toString() + "℃")
            holder.setGone(R.id.tv_archive_hot, false)
            holder.getView<TextView>(R.id.tv_archive_hot).bindHeat(entity.archiveHeat)
        } else {
            holder.setGone(R.id.tv_archive_hot, true)
        }

        ImageLoader2.loadAvatar(
            context,
            entity.avatar,
            holder.getView(R.id.iv_account_head)
        )

        holder.setText(R.id.tv_account_name, entity.nickname)
        holder.setText(R.id.tv_release_time, entity.shareDate)
        holder.setText(R.id.tv_archive_content, entity.description)

        // getItemPosition gives the index in data, so with 5 items only index 4 matches 5 - 1 and
        // loses its divider.
        holder.setGone(R.id.iv_line, getItemPosition(entity) == data.size - 1)
    }
}
