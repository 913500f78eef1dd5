/*
 * Shows home app entries as banner pages for the youth Banner library. onCreateHolder inflates one
 * page layout, and BannerViewHolder looks up its child views once. onBindView then fills those
 * cached views from a single entry. The background image is loaded for every entry. The app info
 * block (icon, corner tag, name and up to two labels) is shown only when the entry has appInfo.
 * Because holders are recycled, every branch sets visibility explicitly so that state from an
 * earlier page is not left behind.
 */
package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import app.util.ImageLoader2

class BoutiqueCyclePagerAdapter(data: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BoutiqueCyclePagerAdapter.BannerViewHolder>(data) {

    /**
     * Looks up each child view once when the holder is built, so binding a page does no view
     * lookups.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bgImage: ImageView = itemView.findViewById(R.id.iv_banner_with_game_bg)
        var appInfoLayout: RelativeLayout = itemView.findViewById(R.id.relative_app_info)
        val iconView: BmRoundCardImageView = itemView.findViewById(R.id.iv_banner_with_game_icon)
        val nameView: TextView = itemView.findViewById(R.id.tv_banner_with_game_name)
        val label1View: TextView = itemView.findViewById(R.id.tv_banner_with_game_label1)
        val label2View: TextView = itemView.findViewById(R.id.tv_banner_with_game_label2)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            BannerUtils.getView(
                parent,
                R.layout.bm_item_banner_with_game
            )
        )
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // Runs before and apart from the appInfo check, so the background is set even when the app
        // info block ends up hidden.
        ImageLoader2.load(holder.itemView.context, data?.imgUrl, holder.bgImage)
        data?.appInfo?.let { MyApp ->
            holder.iconView.setIconImage(MyApp.app?.icon)

            /*标签*/
            holder.iconView.setTagImage(MyApp.appCornerMarks)
            holder.nameView.text = MyApp.app?.name

            // When tags are null or empty both labels are hidden.
            if (MyApp.tags != null &&
                    MyApp.tags?.size!! > 0){
                val labelList = listOf(holder.label1View,holder.label2View)
                // Label i is shown only while i is below the tag count. For example, one tag shows
                // label1 and hides label2, and three tags fill both labels and ignore the third.
                for (i in labelList.indices){
                    if (i < (MyApp.tags?.size ?: 0)) {
                        labelList[i].visibility = View.VISIBLE
                        labelList[i].text = MyApp.tags?.get(i)?.name
                    } else {
                        labelList[i].visibility = View.GONE
                    }
                }
            } else {
                holder.label1View.visibility = View.GONE
                holder.label2View.visibility = View.GONE
            }
            holder.appInfoLayout.visibility = View.VISIBLE
        } ?: run {
            // With no appInfo the whole block is hidden, and its inner views keep whatever values
            // they were last bound with.
            holder.appInfoLayout.visibility = View.GONE
        }
    }


}
