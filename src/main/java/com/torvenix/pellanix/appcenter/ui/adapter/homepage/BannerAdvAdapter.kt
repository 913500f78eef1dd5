/*
 * Supplies pages to a banner carousel from the youth banner library. Each page is a lone ImageView
 * that ImageLoader2 fills with the entry's imgUrl.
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

class BannerAdvAdapter(datas: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerAdvAdapter.ImageHolder>(datas) {

    /**
     * A null data entry passes a null URL to the image loader. Position and size are not used.
     */
    @SuppressLint("CheckResult")
    override fun onBindView(holder: ImageHolder, data: BmHomeAppInfoEntity?, position: Int, size: Int) {
        ImageLoader2.displayImage(holder.itemView.context, data?.imgUrl, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The cast requires the root of bm_item_banner_adv_img to be an ImageView itself; any
        // other root type throws ClassCastException here.
        val view = BannerUtils.getView(parent, R.layout.bm_item_banner_adv_img) as ImageView
        return ImageHolder(view)
    }

    /**
     * The whole item view is treated as the image, matching the cast in onCreateHolder.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }

}
