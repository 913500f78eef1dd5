/*
 * Shows each BmHomeAppInfoEntity as a banner page inflated from bm_game_banner_head, with an image
 * and a title. The banner library calls onCreateHolder to build a GameImageBannerHolder, which
 * looks up both views once per page view. It then calls onBindView to fill those views for each
 * item.
 */
package com.torvenix.forum.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader2
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class GameBannerAdapter(datas: List<BmHomeAppInfoEntity>) :
    BannerAdapter<BmHomeAppInfoEntity, GameBannerAdapter.GameImageBannerHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GameImageBannerHolder {
        return GameImageBannerHolder(
            BannerUtils.getView(
                parent, R.layout.bm_game_banner_head
            )
        )
    }

    @SuppressLint("CheckResult")
    override fun onBindView(
        holder: GameImageBannerHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // A null data item is not skipped, so a null URL goes to the loader and a null name goes
        // to setText.
        ImageLoader2.loadImage(holder.itemView.context, data?.imgUrl, holder.imageView)
        holder.titleView.setText(data?.name)
    }

    class GameImageBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_banner_image)
        var titleView: TextView = view.findViewById(R.id.tv_banner_title)
    }
}
