/*
 * Binds one home-feed row of vertical video app cards. convert fills the section title, then walks
 * the fixed child views of parentLayout, binding one card per entry in homeAppInfoDatas and hiding
 * the rest. Each card shows its name and icon, a state and time badge chosen by functionType, its
 * tags with the package size, its keywords and a video thumbnail. Playback is not started here:
 * taps on the thumbnail or play button hand the card's container, PrepareView and index to
 * playListener, so the owner must set it for those taps to do anything. Because rows are recycled,
 * each bind sets or hides every view so nothing from a previous item remains.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import xyz.doikki.videocontroller.component.PrepareView
import app.download.task.AppChecks
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

/**
 * Supplies the layout and view type for one kind of HomeMultipleTypeModel inside a multi-type
 * adapter; all binding state lives in the views of the holder passed to convert.
 */
class CategoryVerticalVideoProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The getter reads viewType each time it is called, so declaring that field further down is
     * harmless; the adapter uses this value (339) to send matching items to this provider.
     */
    override val itemViewType: Int
        get() = viewType
    override val layoutId: Int
        get() = R.layout.bm_item_category_vertical_video

    private val viewType = 339

    /**
     * 视频播放点击事件
     * @param gameName 游戏名称
     * @param video 视频信息
     * @param container 视频容器
     * @param controller 播放器控制器
     * @param position 位置索引
     */
    var playListener: ((
        gameName: String?,
        video: AppVideoEntity?,
        container: FrameLayout,
        controller: PrepareView,
        position: Int
    ) -> Unit)? = null

    /**
     * The layout owns a fixed number of card slots, and the data only decides which of them are
     * visible and what they show.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val titleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val titleView = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        if (data == null) return
        bindTitle(titleContainer, titleView, data)
        // When homeAppInfoDatas is null the loop is skipped, and the cards keep whatever
        // visibility they had from the previous bind.
        data.homeAppInfoDatas?.let { appDataList ->
            val dataCount = appDataList.size
            // The number of cards shown is the smaller of the slot count and the data size. For
            // example, with 3 slots and 2 entries, slots 0 and 1 are bound and slot 2 is set to
            // GONE.
            val itemCount = parentLayout?.childCount ?: 0
            for (i in 0 until itemCount) {
                // A null parentLayout gives itemCount 0, so the loop never runs and this cast
                // never sees null.
                val itemView = parentLayout?.getChildAt(i) as ViewGroup
                if (i < dataCount) {
                    itemView.visibility = View.VISIBLE
                    bindAppItemAt(itemView, data, i)
                } else {
                    itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更多游戏文字点击
     */
    private fun bindTitle(titleContainer: LinearLayout?, titleView: TextView?, data: HomeMultipleTypeModel) {
        // The title bar is shown only when title.data has at least one entry; its first entry
        // supplies both the text and the click target.
        if (data.title != null && !data.title?.data.isNullOrEmpty() && (data.title?.data?.size ?: 0) > 0) {
            titleContainer?.visibility = View.VISIBLE
            val title = data.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                titleView?.text = title
            } else {
                titleView?.text = ""
            }
            // jumpUrl, dataId and filter are read from the model when the tap happens, while title
            // is the value captured at bind time.
            titleContainer?.setOnClickListener {
                val jumpUrl = data.title?.data?.get(0)?.jumpUrl
                val dataId = data.title?.data?.get(0)?.dataId
                val filter = data.title?.data?.get(0)?.filter
                // A null title skips the event, but an empty title is still reported.
                if (title != null) {
                    StatisticsUtils.EventReporter.report(context, "${data.statisticsType}-更多", title)
                }
                var jsonParam = Bundle()
                jsonParam.putString("title", title)
                // manage_dataid is added only when dataId is present, so the target page can tell
                // that it is absent.
                dataId?.let {
                    jsonParam.putInt("manage_dataid", it)
                }
                jsonParam.putString("jump_common_list_filter", filter)
                JumpRouter.openJumpUrl(context, jumpUrl, jsonParam)
            }
        } else {
            titleContainer?.visibility = View.GONE
        }
    }

    /**
     * The caller guarantees that i is below the list size. A null entry returns without binding,
     * so the card stays visible with whatever it last showed.
     */
    private fun bindAppItemAt(itemView: ViewGroup, data: HomeMultipleTypeModel, i: Int) {
        data.homeAppInfoDatas?.let {
            val homeAppInfoEntity = it[i] ?: return
            setAppItemView(itemView, homeAppInfoEntity, data.statisticsType, i)
        }
    }

    private fun setAppItemView(itemView: ViewGroup, homeAppInfoEntity: BmHomeAppInfoEntity, statisticsType: String?, position: Int) {
        val ivIcon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_item_app_icon)
        val tvName = itemView.findViewById<TextView>(R.id.tv_item_app_name)
        ivIcon?.setTagImage(homeAppInfoEntity.appCornerMarks)
        // Without an app, the name and icon are reset to empty so a recycled card shows no stale
        // values.
        if (homeAppInfoEntity.app != null) {
            tvName.text = homeAppInfoEntity.app?.masterName
            ivIcon?.setIconImage(homeAppInfoEntity.app?.icon)
        } else {
            tvName.text = ""
            ivIcon?.setIconImage("")
        }

        // 游戏状态
        itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.VISIBLE
        val tvState = itemView.findViewById<TextView>(R.id.tv_item_app_game_state)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_item_app_time)

        // The time text is set for every type, even when the else branch below hides the whole
        // state row.
        tvTime.text = homeAppInfoEntity.showTime
        // Each known functionType pairs the server-supplied functionTypeStr with its own badge and
        // time colours; "subscription_game" and "kaifu" share one style.
        when (homeAppInfoEntity.functionType) {
            "beta" -> {
                tvState.text = homeAppInfoEntity.functionTypeStr
                tvState.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }
            "subscription" -> {
                tvState.text = homeAppInfoEntity.functionTypeStr
                tvState.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            "subscription_game", "kaifu" -> {
                tvState.text = homeAppInfoEntity.functionTypeStr
                tvState.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)

            }
            else -> {
                // 其他类型，不显示状态、时间
                itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.GONE
            }
        }

        val tvLabel = itemView.findViewById<TextView>(R.id.tv_item_app_label)
        tvLabel.text = homeAppInfoEntity.app?.nameSuffix
        tvLabel.visibility = if (TextUtils.isEmpty(homeAppInfoEntity.app?.nameSuffix)) View.GONE else View.VISIBLE
        val tvTags = itemView.findViewById<TextView>(R.id.tv_item_app_tags)
        if (AppChecks.isNotEmpty(homeAppInfoEntity.tags)) {
            // 显示标签
            val tags = homeAppInfoEntity.tags
            // Only the first two tags are used, joined with " · ", then two spaces and the package
            // size. For example, tags A, B, C with sizeStr "12M" give "A · B  12M".
            val tagStr = buildString {
                tags?.let { tagList ->
                    for (index in tagList.indices) {
                        when (index) {
                            0 -> append(tagList[index]?.name)
                            1 -> {
                                append(" · ")
                                append(tagList[index]?.name)
                            }
                        }
                    }
                    append("  ")
                }
                val appPackage = homeAppInfoEntity.androidPackage
                // A null sizeStr appends nothing.
                append(appPackage?.sizeStr ?: "")
            }
            tvTags.visibility = View.VISIBLE
            tvTags.text = tagStr
        } else {
            // 不显示标签
            tvTags.visibility = View.GONE
        }

        // 设置关键词
        if (homeAppInfoEntity.appKeywords != null && (homeAppInfoEntity.appKeywords?.size ?: 0) > 0) {
            // The keyword slots are filled before the container is shown, so it never appears with
            // the previous item's words.
            bindKeywords(itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords), homeAppInfoEntity.appKeywords)
            itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords).visibility = View.VISIBLE
        } else {
            // 不显示关键词
            itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords).visibility = View.GONE
        }

        // 设置视频 - 通过回调通知上层处理
        homeAppInfoEntity.appVideo?.let {
            // These views are looked up on each bind, because the card view is reused for
            // different items.
            val playerContainer = itemView.findViewById<FrameLayout>(R.id.player_container)
            val prepareView = itemView.findViewById<PrepareView>(R.id.prepare_view)
            val ivThumb = prepareView.findViewById<ImageView>(R.id.thumb)
            val ivPlay = prepareView.findViewById<ImageView>(R.id.start_play)
            
            // 加载视频缩略图
            if (!TextUtils.isEmpty(homeAppInfoEntity.appVideo?.thumbnail)) {
                ImageLoader2.load(context, homeAppInfoEntity.appVideo?.thumbnail, ivThumb, R.color.color_f4f4f4)
            } else {
                ImageLoader2.load(context, homeAppInfoEntity.appVideo?.url, ivThumb, R.color.color_f4f4f4)
            }

            // 点击事件 - 通过回调通知上层处理视频播放
            ivThumb.setOnDebounceClick {
                // position is the card's index inside this row, not its adapter position, so the
                // listener must combine it with the row to find the card.
                playListener?.invoke(homeAppInfoEntity.app?.name, homeAppInfoEntity.appVideo, playerContainer, prepareView, position)
            }

            // 播放按钮点击事件
            ivPlay.setOnDebounceClick {
                // The play button sends the same arguments as the thumbnail, so either tap starts
                // the same handling.
                playListener?.invoke(homeAppInfoEntity.app?.name, homeAppInfoEntity.appVideo, playerContainer, prepareView, position)
            }
        }
        // Items without a video skip the block above, so the listeners and image set by an earlier
        // bind of this card are cleared here.
        if (homeAppInfoEntity.appVideo == null) {
            itemView.findViewById<PrepareView?>(R.id.prepare_view).clearVideoTaps()
        }

        // Tapping anywhere else on the card reports the entry event when the app has a name, then
        // opens the app's jumpUrl with its id.
        itemView.setOnDebounceClick {
            homeAppInfoEntity.app?.let { appEntity ->
                appEntity.name?.let { appName ->
                    StatisticsUtils.EventReporter.report(context, "${statisticsType}-进入应用详情", appName)
                }
            }
            var jsonParam = Bundle()
            jsonParam.putString("appId", homeAppInfoEntity.app?.id.toString())
            JumpRouter.openJumpUrl(context, homeAppInfoEntity.app?.jumpUrl, jsonParam)
        }
    }

    /**
     * Every child of the container must be a TextView, or the cast throws. Slots map by index, and
     * an empty word hides only its own slot without shifting the others. For example, with 3 slots
     * and words "a", "", "c", "d", the slots show "a", nothing and "c", and "d" is dropped.
     */
    private fun bindKeywords(keywordsContainer: LinearLayout?, appKeywords: List<AppKeywordsEntity?>?) {
        val keywordsNumbers = appKeywords?.size ?: 0
        keywordsContainer?.let {
            for (i in 0 until it.childCount) {
                val tvKeywords = it.getChildAt(i) as TextView
                if (i < keywordsNumbers) {
                    tvKeywords.visibility = View.VISIBLE
                    val keywords = appKeywords?.get(i)?.word
                    if (!TextUtils.isEmpty(keywords)) {
                        tvKeywords.text = keywords
                    } else {
                        tvKeywords.visibility = View.GONE
                    }
                } else {
                    tvKeywords.visibility = View.GONE
                }
            }
        }
    }

}

/**
 * Clears the thumbnail and play taps that a recycled row kept from an item with a video. A null
 * listener makes a view clickable, so the views are made unclickable again and taps reach the row.
 */
internal fun PrepareView?.clearVideoTaps() {
    // With a null receiver every call is skipped, so a layout without prepare_view is left
    // untouched.
    val ivThumb = this?.findViewById<ImageView>(R.id.thumb)
    // Removing the drawable stops the previous item's thumbnail from showing on a card that has no
    // video.
    ivThumb?.setImageDrawable(null)
    ivThumb?.setOnClickListener(null)
    ivThumb?.isClickable = false
    val ivPlay = this?.findViewById<ImageView>(R.id.start_play)
    ivPlay?.setOnClickListener(null)
    ivPlay?.isClickable = false
}
