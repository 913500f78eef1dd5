/*
 * Fills a home-page row of tappable menu entries laid out in a horizontal scroll strip, each with
 * an icon and a name. convert works out the usable width, lets updateMenuSlider size the slider
 * and hook it to the scroll view, and then binds the layout's fixed children in order. A child
 * gets one entity when the list is long enough and is hidden when it is not. A tap logs statistics
 * and, when the entry carries a jump URL, routes to it with a bundle built from the entity.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.CustomHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat

class MenuOnlineGameHoriProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Columns visible at once. Each child is one column wide, and more entries than this make the
     * strip scrollable.
     */
    private val spanCount = 5

    /**
     * View type the multi-type adapter matches to pick this provider for a row.
     */
    override val itemViewType: Int = 262

    override val layoutId: Int = R.layout.bm_item_menu_hori_online_game

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val horizontalMenuView = helper.getViewOrNull<HorizontalMenuView>(R.id.horizontal_menu_view)
        val horizonScrollView = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)

        // 16dp is removed from both sides: 1080 - 2 * 48 = 984 px at density 3.
        val containerWidth = getScreenWidth() - DisplayUtils.INSTANCE.dpToPx(context, 16f) * 2
        if (item?.homeAppInfoDatas != null) {
            val totalCount = item.homeAppInfoDatas?.size ?: 0
            updateMenuSlider(horizontalMenuView, horizonScrollView, totalCount, containerWidth)

            // The layout's child count caps how many entries are shown; if llContainer is null
            // nothing is bound.
            val childCount = llContainer?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = llContainer?.getChildAt(i) as LinearLayoutCompat

                // Surplus children are hidden so that a recycled row with fewer entries shows no
                // leftovers.
                if (i < totalCount) {
                    child.visibility = View.VISIBLE
                    bindMenuItem(
                        child,
                        item.homeAppInfoDatas?.get(i),
                        containerWidth,
                        item.statisticsType,
                    )
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    private fun bindMenuItem(
        child: LinearLayoutCompat,
        entity: BmHomeAppInfoEntity?,
        containerWidth: Int,
        statisticsType: String?,
    ) {
        // A null entity returns early, so nothing is bound for that child.
        val entity = entity ?: return
        val icon = child.findViewById<AppCompatImageView>(R.id.id_iv_header_classifyIcon)
        // An empty icon URL falls back to the default drawable without calling the loader.
        if (!TextUtils.isEmpty(entity.icon)) {
            ImageLoader2.loadImage(context, entity.icon, icon, R.drawable.icon_menu_default)
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_menu_default))
        }
        child.findViewById<AppCompatTextView>(R.id.id_tv_header_classifyName).text = entity.name
        val childLayoutParams = child.layoutParams
        // 984 / 5 truncates to 196 px.
        childLayoutParams.width = containerWidth / spanCount
        child.clickNoRepeat {
            StatisticsUtils.onEvent(context, statisticsType, entity.name)
            // The second event's key joins the statistics type and the entry name with a hyphen.
            StatisticsUtils.onEvent(context, "$statisticsType-${entity.name}")
            // Clicks on entries without a jump URL only log statistics.
            if (entity.jumpUrl != null) {
                val bundle = Bundle()
                bundle.putInt("jumpType", entity.jumpType)
                bundle.putString("name", entity.name)
                bundle.putString("title", entity.name)
                bundle.putInt("manage_dataid", entity.dataId)
                bundle.putString("jump_common_list_filter", entity.filter)
                JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
            }
        }
    }

    private fun updateMenuSlider(
        horizontalMenuView: HorizontalMenuView?,
        horizonScrollView: CustomHorizontalScrollView?,
        totalCount: Int,
        containerWidth: Int,
    ) {
        val horizontalMenuWidth = containerWidth.toFloat()
        val itemWidth = containerWidth * 1.0f / spanCount
        // Five entries exactly fill the width; six at 984 px give 196.8 * 6 = 1180.8, which
        // overflows.
        val contentWidth = itemWidth * totalCount
        // The slider is only shown when the items overflow the visible width
        if (contentWidth > horizontalMenuWidth) {
            horizontalMenuView?.visibility = View.VISIBLE
            val mSliderMaxWidth = DisplayUtils.INSTANCE.dpToPxValue(context, 24f)
            // Thumb width scales the track by the visible share of the content: with six entries
            // and a 72 px track, 984 * 72 / 1180.8 = 60 px, leaving 12 px of travel.
            val mSlideWidth = containerWidth * mSliderMaxWidth / contentWidth
            horizontalMenuView?.setSlideWidth(mSlideWidth)
            val progressWidth = mSliderMaxWidth - mSlideWidth
            // Maximum scroll offset, 196.8 px for six entries. It is always positive here, so the
            // listener's division is safe from zero.
            val scrollWidth = contentWidth - horizontalMenuWidth
            horizonScrollView?.setScrollViewListener(
                object : CustomHorizontalScrollView.ScrollViewListener {
                    override fun onScrolled(
                        listenedView: CustomHorizontalScrollView?,
                        x: Int,
                        y: Int,
                        oldx: Int,
                        oldy: Int,
                    ) {
                        // Map the scroll offset onto the slider's free travel
                        val slideSpace = x * progressWidth / scrollWidth
                        // Scrolling fully, x ≈ 196 moves the slider almost all 12 px.
                        horizontalMenuView?.setmProgress(slideSpace)
                    }
                }
            )
        } else {
            // INVISIBLE hides the slider but keeps its space in the row.
            horizontalMenuView?.visibility = View.INVISIBLE
        }
    }

    private fun getScreenWidth(): Int {
        // A null default display leaves the metrics unfilled, so widthPixels is 0.
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        manager.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }
}
