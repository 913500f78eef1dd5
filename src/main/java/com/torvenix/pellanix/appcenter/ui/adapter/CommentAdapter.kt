/*
 * Shows comment images as rounded thumbnails and, on a tap, opens a full-screen viewer with all
 * image URLs and the tapped position. imageUrls is filled in init and rebuilt from the current
 * data on each tap, so items added after construction are included.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity

class CommentAdapter(data: MutableList<CommentFileListInfo>?) : BaseQuickAdapter<CommentFileListInfo,BaseViewHolder>(R.layout.item_comment_img,data), LoadMoreModule{

    val imageUrls =   ArrayList<String>()

    /**
     * The URL list is filled from the constructor data and refreshed from the current items when
     * an image is tapped.
     */
    init {
        if(data != null && data.isNotEmpty())
            for (item  in data ) {
                imageUrls.add(item.url)
            }
    }

    override fun convert(helper: BaseViewHolder, item: CommentFileListInfo) {

      ImageLoader2.displayRoundImage(context,item.url, helper.getViewOrNull<ImageView>(R.id.id_comment_img),4, R.color.color_f4f4f4)

        helper.getViewOrNull<ImageView>(R.id.id_comment_img)?.setOnClickListener {

            val bundle =  Bundle()

            bundle.putInt("selet",2)

            // adapterPosition is used as an index into the URL list built below, which follows
            // data order.
            bundle.putInt("code",helper.adapterPosition)

            // Clearing first keeps URLs from the init fill or from an earlier tap from being
            // duplicated.
            imageUrls.clear()
            data.mapTo(imageUrls) { it.url }
            bundle.putStringArrayList("imageuri", imageUrls)

            val intent = Intent(context, BmBigImageActivity::class.java)

            intent.putExtras(bundle)

            context.startActivity(intent)
        }

    }
}
