/*
 * Binds each topic card's title, description and background image, then fills the linear_add_game
 * container with child views for the games in the topic's subList. A single ChildViewSyncer serves
 * every card. Its callback receives a child view and an index into subList and copies that game's
 * name, icon and corner marks onto the child. Tapping a child logs a statistics event named from
 * pageName and opens the game's jump URL with its app id in a Bundle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import app.appcenter.view.ChildViewSyncer
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicsGameItem
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class AllTopicsAdapter(
    data: MutableList<TopicDetailsEntity>?,
) : BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder>(R.layout.all_topics_item, data),
    LoadMoreModule {

    /**
     * Read when a game is tapped, not at bind time, so a value set after binding still applies.
     */
    var pageName: String? = null

    /**
     * One instance shared by all rows of this adapter.
     */
    private val itemHelper = ChildViewSyncer()
    override fun convert(helper: BaseViewHolder, item: TopicDetailsEntity) {
        helper.setText(R.id.topics_title, item.name)
        helper.setText(R.id.topics_content, item.describe)
        ImageLoader2.displayImage(context, item.backgroundUrl, helper.getViewOrNull<ImageView>(R.id.topics_bg))
        val gameContainer = helper.getViewOrNull<LinearLayout>(R.id.linear_add_game)
        // A null subList gives a count of 0. The callback casts each child to TopicsGameItem, so
        // every child handed to it must be of that type.
        itemHelper.syncChildren(context, gameContainer, item.subList?.size ?: 0, "com.torvenix.pellanix.appcenter.data.bean.thematic.TopicsGameItem"){ v, i, r->
            val itemVa = (v as TopicsGameItem)
            // Missing names or icons fall back to an empty string and are still set. This way a
            // reused child does not keep the previous game's value.
            val gameName = item.subList?.get(i)?.app?.name ?: ""
            itemVa.setTopicsGameName(gameName)
            val gameIcon = item.subList?.get(i)?.app?.icon ?: ""
            itemVa.setTopicsGameIcon(gameIcon)
            val corners: MutableList<AppCornerMarkEntity>? =
                item.subList?.get(i)?.appCornerMarks
            itemVa.setTagGameIcon(corners)
            // The listener looks up item.subList again when it fires, so it acts on the list as it
            // is at click time.
            itemVa.setOnClickListener {
                // A game without an app record does nothing when tapped.
                if (item.subList?.get(i)?.app != null) {
                    StatisticsUtils.onEvent(
                            context, pageName + "-进应用详情",
                            item.subList?.get(i)?.app?.name ?: ""
                        )
                    val bundle = Bundle()
                    // appId travels as a string, converted with toString from the app's id.
                    bundle.putString("appId", item.subList?.get(i)?.app?.id.toString())
                    JumpRouter.openJumpUrl(
                            context,
                            item.subList?.get(i)?.app?.jumpUrl,
                            bundle)
                }
            }
        }
    }
}
