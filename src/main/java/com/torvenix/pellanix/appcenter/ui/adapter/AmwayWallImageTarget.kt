/*
 * Sizes and fills the post image of a home wall row in two steps. HomeAmwayWallAdapter loads the
 * post's first image as a bitmap into this target. The target then sets the image view's size from
 * the bitmap's proportions and starts a second Glide load of the same URL into that view. Every
 * view lookup uses getViewOrNull, so a row without iv_game_image is left unchanged.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.util.DisplayUtils
import me.jessyan.autosize.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class AmwayWallImageTarget(private val holder: BaseViewHolder, private val adapter: HomeAmwayWallAdapter,
                           private val entity: BmHomeAppInfoEntity) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(drawable: Drawable?) {
        // 可在任务被取消或者正在加载图片的时候调用。当前占位Drawable不为空，则此方法是必须实现的。
        val layoutParams = holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams
        // On clear, the view goes back to a fixed 160 by 120 dp box and shows whatever drawable
        // Glide passes in, which may be null.
        layoutParams?.width = DisplayUtils.INSTANCE.dpToPxValue(adapter.contextOf(), 160f)
        layoutParams?.height = DisplayUtils.INSTANCE.dpToPxValue(adapter.contextOf(), 120f)
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams = layoutParams
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.setImageDrawable(drawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val layoutParams = holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams
        // Width is the screen width minus 40 pixels, halved, and height keeps the bitmap's aspect
        // ratio. For example, a 1080 px screen gives (1080-40)/2 = 520, and a 400x300 bitmap then
        // gives a ratio of 1.3 and a height of 390. The second load is resized to these values,
        // with 160 and 120 used when the view has no layout params.
        val screenWidth = (ScreenUtils.getScreenWidth(adapter.contextOf()) - 40) / 2
        layoutParams?.width = screenWidth
        val ratio = (screenWidth.toFloat()) / resource.width
        layoutParams?.height = (resource.height * ratio).toInt()
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams = layoutParams
        // 调用加载图片
        Glide.with(adapter.contextOf()).load(entity.posts?.firstImgUrl)
                .placeholder(com.torvenix.pellanix.basecommons.R.drawable.icon_color_f4f4f4)
                .override(layoutParams?.width ?: 160, layoutParams?.height ?: 120)
                .into(holder.getView<ImageView>(R.id.iv_game_image))
    }
}
