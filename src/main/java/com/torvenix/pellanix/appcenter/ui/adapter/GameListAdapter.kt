/*
 * Binds each AppInfoEntity to one row of the game list and takes the library's load-more support
 * through LoadMoreModule. convert fills the name, label, icon and click handlers from item.app,
 * then hands off to helpers: bindTags writes the tag line, and bindTagLayouts shows either a
 * keyword row (bindKeywords plus bindTagTop) or an introduction block (bindContentAndType),
 * depending on whether the entity has keywords. Views fetched with getViewOrNull are optional, so
 * a layout without one skips that step. Each branch sets visibility both ways because holders are
 * reused across rows.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils

class GameListAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.bm_item_play_online_app_info, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val bmRoundCardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        val tvTagsShow = holder.getViewOrNull<TextView>(R.id.tv_tags_show)
        val llItemAppKeywords = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
        val llIntroduceLayout = holder.getViewOrNull<LinearLayout>(R.id.introduce_layout)
        val tvItemPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)
        // Name, label, icon and both click listeners are set from item.app when it is non-null, and
        // cleared otherwise so a recycled holder does not keep the previous row's values.
        item.app?.let {
            holder.setText(R.id.tv_app_name, item.app?.masterName)
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, item.app?.nameSuffix)
            bmRoundCardImageView?.setIconImage(item.app?.icon)
            // A row tap records a click event, then opens the app's jumpUrl with a bundle holding
            // the app id as a string and the h5_game_page marker.
            holder.itemView.setOnClickListener {
                StatisticsUtils.trackClick(context, context.getString(R.string.h5_page_go_detail), item.app?.name?:"")
                val bundle = Bundle()
                bundle.putString("appId", "${item.app?.id}")
                bundle.putString("h5_game_page", "h5_game_page")
                JumpRouter.openJumpUrl(context,item.app?.jumpUrl,bundle )

            }
            val bm = item.appPackageH5
            tvItemPlay?.setOnClickListener {
                // The play button opens playSwitchDownloadUrl in a web view only when
                // AppChecks.isBlocked returns false and the URL is non-empty. Otherwise the tap
                // does nothing. The id is passed as a Long and falls back to 0 when the app or its
                // id is null.
                if (!AppChecks.isBlocked(bm) && !TextUtils.isEmpty(bm?.playSwitchDownloadUrl)) {
                    JumpRouter.openWebViewWithEvent(context, bm?.playSwitchDownloadUrl, item.app?.id?.toLong()?:0L)
                }
            }
        }
        if (item.app == null) {
            holder.setText(R.id.tv_app_name, "")
            holder.setGone(R.id.tv_app_label, true)
            bmRoundCardImageView?.setIconImage(null)
            holder.itemView.setOnClickListener(null)
            tvItemPlay?.setOnClickListener(null)
        }
        // Corner marks do not depend on item.app, so they are set for every row.
        bmRoundCardImageView?.setTagImage(item.appCornerMarks)
        val size = if (item.androidPackage != null) item.androidPackage?.sizeStr else ""
        bindTags(item.tags, tvTagsShow, size)

        bindTagLayouts(holder, item, llItemAppKeywords, llIntroduceLayout)
    }

    private fun bindTagLayouts(
        holder: BaseViewHolder,
        entity: AppInfoEntity,
        llItemAppKeywords: LinearLayout?,
        llIntroduceLayout: LinearLayout?
    ) {

        // A row shows keywords or an introduction, never both. Without keywords the top-tag strip
        // is hidden as well, because bindTagTop is only reached in the keyword branch.
        if (entity.appKeywords.isNullOrEmpty()) {
            llItemAppKeywords?.visibility = View.GONE
            llIntroduceLayout?.visibility = View.VISIBLE
            holder.setGone(R.id.ll_item_app_tag_top, true)

            val content = if (entity.app == null) "" else entity.app?.summary
            // The type label is the first tag's name, or empty when tags is null or empty. For
            // example, tags [RPG, Casual] gives "RPG".
            val type = if (entity.tags != null) (if (entity.tags!!.size > 0) entity.tags?.get(0)?.name else "") else ""
            bindContentAndType(type, content?:"", llIntroduceLayout)
        } else {
            llItemAppKeywords?.visibility = View.VISIBLE
            llIntroduceLayout?.visibility = View.GONE
            bindKeywords(entity.appKeywords,llItemAppKeywords, entity.tagAppTop)
            bindTagTop(holder, entity)
        }
    }

    /**
     * 绑定关键词
     */
    private fun bindKeywords(
        appKeywords: MutableList<AppKeywordsEntity>?,
        llItemAppKeywords: LinearLayout?,
        tagAppTop:TagAppTop?
    ) {
        // Each child of the keyword layout must be a TextView, because every child is cast. Child
        // i shows keyword i. Children beyond the keyword count, or whose keyword text is empty,
        // are hidden.
        if (!appKeywords.isNullOrEmpty()) {
            val keyWordsCount = appKeywords.size

            llItemAppKeywords?.let {
                for (i in 0 until it.childCount) {
                    val childView = it.getChildAt(i) as TextView
                    if (i < keyWordsCount) {
                        childView.visibility = View.VISIBLE
                        val currentKeyword = appKeywords[i]
                        if (!TextUtils.isEmpty(currentKeyword.word)) {
                            childView.text = currentKeyword.word
                        } else {
                            childView.visibility = View.GONE
                        }
                    } else {
                        childView.visibility = View.GONE
                    }

                    // With a top tag, at most children 0 and 1 stay visible. For example, with
                    // four children and three keywords, children 0 and 1 show keywords 0 and 1,
                    // and children 2 and 3 are hidden.
                    if (AppChecks.isTopTag(tagAppTop))  {
                        // top标签存在，关键词显示 1-2个
                        if (i > 1) {
                            childView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    /**
     * 绑定top标签
     */
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity?.let {
            // Without a top tag, the whole strip is hidden. With one, the category label is shown
            // only when the category name is non-empty.
            if (AppChecks.isTopTag(entity.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)

                val categoryName = entity.category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                // The text joins tag name and order. For example, tagName "Hot" and order 3 give
                // "Hot No.3".
                holder.setText(
                    R.id.tv_item_app_tag_top_name,
                    "${entity.tagAppTop?.tagName} No.${entity.tagAppTop?.order}"
                )
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    private fun bindContentAndType(type: String?, content: String, llIntroduceLayout: LinearLayout?) {

        llIntroduceLayout?.let {
            // Both TextViews must exist in the introduction layout, because findViewById is used
            // here without a null check.
            val tvItemAppContent = it.findViewById<TextView>(R.id.id_tv_item_app_content)
            // 游戏分类标签
            val tvItemGameType = it.findViewById<TextView>(R.id.id_tv_item_game_type)
            if (!TextUtils.isEmpty(content)){
                tvItemAppContent.visibility = View.VISIBLE
                // The summary is parsed as HTML, so its markup is rendered as formatting rather
                // than shown as literal text.
                tvItemAppContent.text = Html.fromHtml(content)
            } else {
                tvItemAppContent.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(type)) {
                tvItemGameType.visibility = View.VISIBLE
                tvItemGameType.text = type
            } else {
                tvItemGameType.visibility = View.GONE
            }
        }
    }


    private fun bindTags(
        list: List<TagsEntity>?,
        tvTagShow: TextView?,
        appSize: String?
    ) {

        val tags = StringBuilder()
        if (!list.isNullOrEmpty()) {
            // Only the first two tag names are used, joined by " · ", and two spaces are added
            // after them. For example, tags [A, B, C] give "A · B  ". A null or empty list clears
            // the text.
            for (i in list.indices) {
                if (i == 0) {
                    tags.append(list[i].name)
                } else if (i == 1) {
                    tags.append(" · ").append(list[i].name)
                }
            }
            tags.append("  ")
        }
        tvTagShow?.text = tags.toString()
    }
}
