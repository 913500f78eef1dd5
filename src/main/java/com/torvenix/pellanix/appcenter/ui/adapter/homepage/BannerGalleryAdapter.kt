/*
 * Supplies pages to a banner carousel from the youth banner library, like the ad banner adapter.
 * The difference is that each page's layout is searched for an img_banner view, which shows the
 * entry's imgUrl through ImageLoader2.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import app.util.ImageLoader2

class BannerGalleryAdapter(datas: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerGalleryAdapter.ImageHolder>(datas) {

    /**
     * Binding only sets the image; a null entry passes a null URL, and position and size are
     * unused.
     */
    @SuppressLint("CheckResult")
    override fun onBindView(holder: ImageHolder, data: BmHomeAppInfoEntity?, position: Int, size: Int) {
        ImageLoader2.displayImage(holder.itemView.context, data?.imgUrl, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // No cast is applied here: the layout root may be any view type, as long as it contains
        // img_banner.
        val view = BannerUtils.getView(parent, R.layout.bm_item_banner_gallery_img)
        return ImageHolder(view)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        init {
            // Looked up once per holder so that binding a page does not search the layout again. A
            // layout without img_banner fails here, because the field is non-null.
            imageView = view.findViewById(R.id.img_banner)
        }
    }

}
