/*
 * Binds each ImageBean in a banner list: Glide fetches the URL as a bitmap only to read its size,
 * and the callbacks then resize the image view and the card's right margin before the picture is
 * shown. Wide images get a 298dp-wide slot with a 12dp margin, all others 107dp with 8dp, and the
 * height is always 167dp. A failed fetch falls back to the wide sizing and shows the error
 * drawable. A tag on the item view ties each async result to the item that started it.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import app.util.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.pellanix.accounttransaction.R

class ImageBannerAdapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.treasure_detail_img_banner) {
    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        val img: ImageView = holder.getView(R.id.img)
        val cardView: CardView = holder.getView(R.id.cv_image_layout)
        // Inside the anonymous target below, this would mean the target, so the adapter is kept
        // here to reach its context for the dp conversions.
        val adapter = this
        // Records which item this recycled holder now shows; both callbacks compare against it by
        // identity and drop results that belong to an earlier item.
        holder.itemView.setTag(R.id.cv_image_layout, item)

        Glide.with(context)
            .asBitmap()
            .load(item.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.icon_color_f4f4f4)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (holder.itemView.getTag(R.id.cv_image_layout) !== item) return

                    // 设置默认宽度
                    val imgLayoutParams = img.layoutParams as FrameLayout.LayoutParams
                    // The cast requires the card to be laid out directly by the RecyclerView;
                    // params from any other parent would throw here.
                    val cardLayoutParams = cardView.layoutParams as RecyclerView.LayoutParams

                    imgLayoutParams.width = DisplayUtils.INSTANCE
                        .dpToPxValue(adapter.context, 298f)
                    cardLayoutParams.rightMargin = DisplayUtils.INSTANCE
                        .dpToPxValue(adapter.context, 12f)
                    imgLayoutParams.height = DisplayUtils.INSTANCE
                        .dpToPxValue(adapter.context, 167f)

                    // 应用新的布局参数
                    img.layoutParams = imgLayoutParams
                    cardView.layoutParams = cardLayoutParams

                    // 设置错误图片
                    img.setImageDrawable(errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (holder.itemView.getTag(R.id.cv_image_layout) !== item) return
                    val width = resource.width
                    val height = resource.height
                    // 获取图片的布局参数
                    val imgLayoutParams = img.layoutParams as FrameLayout.LayoutParams
                    val cardLayoutParams = cardView.layoutParams as RecyclerView.LayoutParams

                    // 判断图片是横屏还是竖屏
                    if (width > height ) {
                        imgLayoutParams.width = DisplayUtils.INSTANCE
                            .dpToPxValue(adapter.context, 298f)
                        cardLayoutParams.rightMargin = DisplayUtils.INSTANCE
                            .dpToPxValue(adapter.context, 12f)
                    } else {
                        cardLayoutParams.rightMargin = DisplayUtils.INSTANCE
                            .dpToPxValue(adapter.context, 8f)
                        imgLayoutParams.width = DisplayUtils.INSTANCE
                            .dpToPxValue(adapter.context, 107f)
                    }
                    imgLayoutParams.height = DisplayUtils.INSTANCE
                        .dpToPxValue(adapter.context, 167f)

                    // 应用新的布局参数
                    cardView.layoutParams = cardLayoutParams
                    img.layoutParams = imgLayoutParams
                    // 设置加载好的图片
                    ImageLoader2
                        .loadImage(adapter.context, item.url, img)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
