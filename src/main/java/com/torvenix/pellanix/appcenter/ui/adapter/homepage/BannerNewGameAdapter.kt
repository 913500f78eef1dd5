/*
 * Feeds a carousel of new games where each page shows a background image, a game name, an optional
 * suffix label, up to two tags and a row of keyword labels. onCreateHolder inflates the page
 * layout, and the holder looks up its child views once. onBindView then fills those views from one
 * entity per page and hides each part whose data is empty. Keywords go into TextView children that
 * already exist in the layout, through bindKeywords, so the number of keywords shown can never
 * exceed that child count.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import app.download.task.AppChecks
import app.util.ImageLoader2

/**新游轮播图适配器，展示背景图、游戏名、标签与关键词 */
class BannerNewGameAdapter(data: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerNewGameAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = BannerUtils.getView(parent, R.layout.bm_item_banner_new_game_img)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        holder.let {
            ImageLoader2.loadImage(it.itemView.context, data?.imgUrl, it.bgImage)
            it.nameView.text = data?.appInfo?.app?.masterName
            it.labelView.text = data?.appInfo?.app?.nameSuffix
            // The label takes no space when the suffix is null or empty, instead of leaving a
            // blank gap next to the name.
            it.labelView.visibility = if (TextUtils.isEmpty(data?.appInfo?.app?.nameSuffix)) View.GONE else View.VISIBLE
        }
        // 游戏标签
        if (AppChecks.isNotEmpty(data?.appInfo?.tags))     {
            val sb = StringBuilder()
            // Only indices 0 and 1 append anything. For example, tags A, B and C give "A · B", and
            // the third tag is dropped.
            data?.appInfo?.tags?.forEachIndexed { index, _ ->
                when (index) {
                    0 -> {
                        sb.append(data.appInfo?.tags?.get(0)?.name)
                    }
                    1 -> {
                        sb.append(" · ").append(data.appInfo?.tags?.get(1)?.name)
                    }
                }
            }
            holder.tagsView.text = sb.toString()
            holder.tagsView.visibility = View.VISIBLE

        } else {
            holder.tagsView.visibility = View.GONE
        }

        // 游戏关键词
        if (data?.appInfo?.appKeywords == null || (data.appInfo?.appKeywords?.size ?: 0) <= 0) {
            holder.keywordsLayout.visibility = View.GONE
        } else {
            bindKeywords(holder.keywordsLayout, data.appInfo?.appKeywords)
            holder.keywordsLayout.visibility = View.VISIBLE
        }

    }


    // 按关键词数量显示子TextView，多余的隐藏
    private fun bindKeywords(linearLayout: LinearLayout?, appKeywordsList: List<AppKeywordsEntity?>?) {
        // A null list counts as zero keywords, which sends every child to the hidden branch.
        val keywordSize = appKeywordsList?.size?:0
        var i = 0
        linearLayout?.let {
            val childCount = it.childCount
            while (i < childCount) {
                var childAt = it.getChildAt(i)
                // Every child of the layout must be a TextView; a child of any other type makes
                // this cast throw.
                var keywordView: TextView = childAt as TextView
                // With three children and two keywords, children 0 and 1 show the words and child
                // 2 is hidden. A blank word hides its own child and does not move later words
                // forward, so the slots keep their list positions.
                if (i < keywordSize) {
                    keywordView.visibility = View.VISIBLE
                    val labelName = appKeywordsList?.get(i)?.word
                    if (!TextUtils.isEmpty(labelName)) {
                        keywordView.text = labelName
                    } else {
                        keywordView.visibility = View.GONE
                    }
                } else {
                    keywordView.visibility = View.GONE
                }
                i++
            }
        }
    }

    /**
     * Resolves each view once per holder, so binding a page does no view lookups.
     */
    class BannerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var bgImage: ImageView = view.findViewById(R.id.iv_banner_with_game_bg)
        var nameView: TextView =  view.findViewById(R.id.tv_banner_game_name)
        var labelView: TextView =  view.findViewById(R.id.tv_banner_game_label)
        var tagsView: TextView =  view.findViewById(R.id.tv_item_app_tags)
        var keywordsLayout: LinearLayout = view.findViewById(R.id.ll_item_app_keywords)
    }
}
