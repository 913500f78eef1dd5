/*
 * Binds home wall rows that present a post: its image, game name, title, author avatar, author
 * name and creation time. The post image is sized and loaded through AmwayWallImageTarget, which
 * calls back into this adapter for its context.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import app.download.task.AppChecks
import android.widget.ImageView
import app.util.ImageLoader2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class HomeAmwayWallAdapter(data: MutableList<BmHomeAppInfoEntity>?
) : BaseQuickAdapter<BmHomeAppInfoEntity, BaseViewHolder>(R.layout.item_home_amway_wall, data), LoadMoreModule {

    // 供图片加载回调获取上下文
    fun contextOf(): Context = context

    override fun convert(holder: BaseViewHolder, item: BmHomeAppInfoEntity) {
        // Rows whose posts AppChecks.isNotEmpty rejects get none of their fields set in this call.
        if (AppChecks.isNotEmpty(item.posts)) {
            Glide.with(context)
                    .asBitmap()
                    .load(item.posts?.firstImgUrl)
                    .into(AmwayWallImageTarget(holder, this, item))
            holder.setText(R.id.item_game_name, item.posts?.appName)
            holder.setText(R.id.item_title, item.posts?.title)

            ImageLoader2.loadImage(context, item.posts?.avatar, holder.getViewOrNull<ImageView>(R.id.item_avatar),
                    R.drawable.weidenglu_touxiang)
            holder.setText(R.id.item_author_name, item.posts?.nickName)
            holder.setText(R.id.item_creation_time, item.posts?.createTimeStr)
        }

    }
}
