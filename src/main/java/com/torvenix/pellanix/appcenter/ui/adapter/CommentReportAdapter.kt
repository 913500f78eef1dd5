/*
 * Shows a comment's attached images as rounded thumbnails in item_comment_report rows and opens
 * BmBigImageActivity when one is tapped. The viewer gets the full URL list and the tapped
 * position, so it can start on the chosen image.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity

class CommentReportAdapter(
    data: MutableList<CommentFileListInfo>?,
) : BaseQuickAdapter<CommentFileListInfo, BaseViewHolder>(R.layout.item_comment_report, data),
    LoadMoreModule {

    /**
     * The URLs are captured at construction and collected again from the current data each time
     * an image is opened, so items added later through setNewInstance or addData are included.
     */
    private val imageUrls: ArrayList<String> = arrayListOf()

    init {
        // A null or empty list leaves imageUrls empty until the first tap fills it.
        if (data != null && data.size > 0) {
            for (x in data) {
                imageUrls.add(x.url)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentFileListInfo) {
        // A radius of 4 and color_f4f4f4 as the placeholder color are passed for each thumbnail.
        ImageLoader2.loadRoundedImage(
            context, item.url,
            holder.getViewOrNull(R.id.id_comment_img), 4, R.color.color_f4f4f4
        )

        // The listener is set again on every bind and reads adapterPosition only when tapped, so
        // it follows the holder's current position.
        holder.getViewOrNull<ImageView>(R.id.id_comment_img)?.setOnClickListener { view ->
            openBigImage(
                holder, this, view
            )
        }
    }

    private fun openBigImage(
        holder: BaseViewHolder, adapter: CommentReportAdapter, view: View
    ) {
        val bundle = Bundle()
        bundle.putInt("selet", 2)
        // The position indexes imageUrls correctly because the list is rebuilt from data in the
        // same order right below.
        bundle.putInt("code", holder.adapterPosition)
        adapter.imageUrls.clear()
        adapter.data.mapTo(adapter.imageUrls) { it.url }
        bundle.putStringArrayList("imageuri", adapter.imageUrls)
        val intent = Intent(adapter.context, BmBigImageActivity::class.java)
        intent.putExtras(bundle)
        adapter.context.startActivity(intent)
    }
}
