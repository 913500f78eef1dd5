/*
 * Binds one new-game entry of the home page's multi-type list into a card with icon, name, release
 * state and time, tags, keywords, an optional ranking badge and an optional video preview. The
 * list adapter calls convert for each item of this provider's view type, and convert hands the
 * keyword row and the ranking badge to the two private helpers. Video playback itself is left to
 * whoever sets playListener; this class only wires the thumbnail and play-button taps to it. Every
 * branch sets visibility explicitly, both on and off, because holders are recycled between items.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.download.task.AppChecks
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.singleClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import xyz.doikki.videocontroller.component.PrepareView

class NewGameProvider :
    BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Called when the thumbnail or the play button is tapped, with the app name, the video, the
     * player container, the prepare view and the holder's adapter position read at tap time. When
     * it is null, taps do nothing.
     */
    var playListener: ((appName: String?, teenModelVideo: AppVideoEntity?, videoContainer: FrameLayout?, prepareView: PrepareView?, position: Int) -> Unit)? = null

    /**
     * The multi-type adapter sends items of this view type to this provider; the value has to
     * match the type the list items report.
     */
    override val itemViewType: Int
        get() = 2100

    override val layoutId: Int
        get() = R.layout.item_new_game_video

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Items without app info are skipped and leave the holder as it was last bound.
        val entity = item.appInfoData ?: return
        helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setTagImage(entity.appCornerMarks)
        helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setIconImage(entity.app?.icon)
        helper.setText(R.id.tv_item_app_name, entity.app?.masterName)
        helper.setText(R.id.tv_item_app_label, entity.app?.nameSuffix)
        // The suffix label is hidden when the suffix is null or empty.
        helper.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(entity.app?.nameSuffix))

        // The state row is shown again first because the else branch below hides it, and a
        // recycled holder would otherwise stay hidden.
        helper.setVisible(R.id.ll_item_app_game_state, true)
        val tvGameState = helper.getViewOrNull<TextView>(R.id.tv_item_app_game_state)
        val tvTime = helper.getViewOrNull<TextView>(R.id.tv_item_app_time)
        tvTime?.text = entity.showTime
        // Each known function type sets its own pair of state and time colours;
        // "subscription_game" and "kaifu" share one style, and any other value hides the whole
        // state row.
        when (entity.functionType) {
            "beta" -> {
                tvGameState?.text = entity.functionTypeStr
                tvGameState?.background =
                    ContextCompat.getDrawable(
                        context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color
                    )
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvTime?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color
                    )
            }
            "subscription_game", "kaifu" -> {
                tvGameState?.text = entity.functionTypeStr
                tvGameState?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvTime?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }
            "subscription" -> {
                tvGameState?.text = entity.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            else -> helper.setGone(R.id.ll_item_app_game_state, true)
        }
        if (AppChecks.isNotEmpty(entity.tags)) {
            val sbTags = StringBuilder()
            // Only indices 0 and 1 are appended, so tags [A, B, C] become "A · B" and a single tag
            // [A] becomes "A".
            entity.tags?.indices?.forEach {
                when (it) {
                    0 -> {
                        sbTags.append(entity.tags?.get(0)?.name)
                    }
                    1 -> {
                        sbTags.append(" · ").append(entity.tags?.get(1)?.name)
                    }
                }
            }
            helper.setVisible(R.id.tv_item_app_tags, true)
            helper.setText(R.id.tv_item_app_tags, sbTags.toString())
        } else {
            helper.setGone(R.id.tv_item_app_tags, true)
        }
        // The ranking badge is bound only when keywords exist; without keywords both the keyword
        // row and the badge are hidden.
        if (AppChecks.isNotEmpty(entity.appKeywords)) {
            helper.setGone(R.id.ll_item_app_keywords, false)
            bindKeywords(
                helper.getViewOrNull(R.id.ll_item_app_keywords),
                entity.appKeywords,
                entity.tagAppTop
            )
            bindTagTop(helper, entity)
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true)
            helper.setGone(R.id.ll_item_app_tag_top, true)
        }
        // Without a video the thumbnail and click listeners are cleared, so a recycled view does
        // not keep the previous item's thumbnail and play handlers.
        if (entity.appVideo != null) {
            val videoContainer = helper.getView<FrameLayout>(R.id.player_container)
            val prepareView = helper.getViewOrNull<PrepareView>(R.id.prepare_view)
            val ivThumb = prepareView?.findViewById<ImageView>(R.id.thumb)
            val jozoPlay = prepareView?.findViewById<ImageView>(R.id.start_play)

            // The thumbnail is preferred, and when it is empty the video URL itself is passed to
            // the image loader, with a light grey placeholder either way.
            if (!TextUtils.isEmpty(entity.appVideo?.thumbnail)) {
                ImageLoader2.loadImage(context, entity.appVideo?.thumbnail, ivThumb, R.color.color_f4f4f4)
            } else {
                ImageLoader2.loadImage(context, entity.appVideo?.url, ivThumb, R.color.color_f4f4f4)
            }

            ivThumb?.singleClick {
                playListener?.invoke(entity.app?.name, entity.appVideo, videoContainer, prepareView, helper.adapterPosition)
            }
            jozoPlay?.singleClick {
                playListener?.invoke(entity.app?.name, entity.appVideo, videoContainer, prepareView, helper.adapterPosition)
            }
        } else {
            helper.getViewOrNull<PrepareView>(R.id.prepare_view).clearVideoTaps()
        }
        // The row click logs a statistics event only when the app name is non-null, then opens the
        // app's jump URL with the app id passed as a string under "appId".
        helper.itemView.singleClick {
            entity.app?.name?.let {
                StatisticsUtils.onEvent(context, "新游-无限下拉栏目-进入应用详情", it)
            }
            val bundle = Bundle().apply {
                putString("appId", entity.app?.id.toString())
            }
            JumpRouter.openJumpUrl(
                context,
                entity.app?.jumpUrl,
                bundle
            )
        }
    }


    /**
     * Shows the badge only when tagAppTop is present, and hides the category text when the
     * category name is empty. The badge text is the tag name followed by " No." and the order, so
     * tag name "Action" with order 3 gives "Action No.3".
     */
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity?.let { item ->
            if (AppChecks.isNotEmpty(item.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val categoryName = item.category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(
                        R.id.tv_item_app_tag_top_category, categoryName
                    )
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                holder.setText(
                    R.id.tv_item_app_tag_top_name,
                    item.tagAppTop?.tagName + " No." + item.tagAppTop?.order
                )
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }

        }
    }


    /**
     * Reuses the TextViews that already sit in the layout instead of creating views, so the number
     * of keywords shown is capped by the layout's child count. For example, with 4 children,
     * keywords ["a", "", "c"] and a ranking tag present: child 0 shows "a", child 1 is hidden for
     * its empty word, child 2 is hidden by the ranking rule, and child 3 is hidden because there
     * is no fourth keyword.
     */
    private fun bindKeywords(
        linearLayout: LinearLayout?,
        mKeywordsData: List<AppKeywordsEntity>?,
        data: TagAppTop?
    ) {
        // Number of keywords available, 0 when the list is null.
        var childCount = 0
        if (mKeywordsData != null) {
            childCount = mKeywordsData.size
        }

        // A null layout leaves count null, and the loop is skipped.
        val count = linearLayout?.childCount
        if (count != null) {
            for (i in 0 until count) {
                val view: TextView = linearLayout?.getChildAt(i) as TextView
                if (i < childCount) {
                    // Visibility is reset to visible before the empty-word check because a
                    // recycled child may have been hidden for an earlier item.
                    view.visibility = View.VISIBLE
                    if (mKeywordsData?.get(i)?.word.isNullOrEmpty()) {
                        view.visibility = View.GONE
                    } else {
                        view.text = mKeywordsData?.get(i)?.word
                    }
                } else {
                    view.visibility = View.GONE
                }
                // With a top-ranking tag shown, only the first two keywords fit
                if (AppChecks.isNotEmpty(data) && i > 1) {
                    view.visibility = View.GONE
                }
            }
        }
    }

}
