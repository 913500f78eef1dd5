/*
 * Binds one home-page row of menu entries inside a horizontal scroll strip, where each entry shows
 * an icon and a name and opens a routed page when tapped. convert measures the usable width once
 * and passes the entry count to updateMenuSlider, so the slider matches the content. It then walks
 * the layout's fixed child views, binding one entity per child and hiding the rest. Every width
 * comes from the screen width minus 16dp on each side, split into spanCount equal columns, so the
 * slider maths and the child widths stay in step.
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

class MenuNewGameHoriProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Number of entries that fit across the container at once. It sets each child's width and
     * decides when the content overflows and the slider is needed.
     */
    private val spanCount = 5

    /**
     * Key under which the multi-type adapter hands rows to this provider, so it must not clash
     * with other providers' keys.
     */
    override val itemViewType: Int = 241

    override val layoutId: Int = R.layout.bm_item_menu_hori_new_game

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val horizontalMenuView = helper.getViewOrNull<HorizontalMenuView>(R.id.horizontal_menu_view)
        val horizonScrollView = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)

        // Example: a 1080 px screen at density 3 gives 1080 - 48 * 2 = 984 px.
        val containerWidth = getScreenWidth() - DisplayUtils.INSTANCE.dpToPx(context, 16f) * 2
        if (item?.homeAppInfoDatas != null) {
            val totalCount = item.homeAppInfoDatas?.size ?: 0
            updateMenuSlider(horizontalMenuView, horizonScrollView, totalCount, containerWidth)

            // Only as many entries as the layout has child views can be shown, and extra list
            // entries are ignored. If the container is missing, childCount is 0 and the loop does
            // not run.
            val childCount = llContainer?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = llContainer?.getChildAt(i) as LinearLayoutCompat

                // Children past the entry count are hidden so that a shorter list does not leave
                // views bound for an earlier item of this recycled holder.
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
        // A null entity returns before anything is bound, so the child keeps whatever it showed
        // before.
        val entity = entity ?: return
        val icon = child.findViewById<AppCompatImageView>(R.id.id_iv_header_classifyIcon)
        // With no icon URL the default drawable is set directly; otherwise the same drawable is
        // passed to the loader as its placeholder.
        if (!TextUtils.isEmpty(entity.icon)) {
            ImageLoader2.loadImage(
                context,
                entity.icon,
                icon,
                R.drawable.icon_menu_default,
            )
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_menu_default))
        }
        child.findViewById<AppCompatTextView>(R.id.id_tv_header_classifyName).text = entity.name
        val childLayoutParams = child.layoutParams
        // Integer division: 984 / 5 gives 196 px per child.
        childLayoutParams.width = containerWidth / spanCount
        child.clickNoRepeat {
            // Each click logs two events: one under the row's statistics type with the entry name
            // as its value, and one whose key joins both with a hyphen.
            StatisticsUtils.onEvent(
                context,
                statisticsType,
                entity.name,
            )
            StatisticsUtils.onEvent(
                context,
                "$statisticsType-${entity.name}",
            )

            // Entries without a jump URL still log the click but open nothing.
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
        // Float maths keeps the ratios exact. With 984 px and 7 entries, itemWidth is 196.8 and
        // contentWidth is 1377.6, so the slider shows; with 5 or fewer entries it does not.
        val horizontalMenuWidth = containerWidth.toFloat()
        val itemWidth = containerWidth * 1.0f / spanCount
        val contentWidth = itemWidth * totalCount
        // The slider is only shown when the items overflow the visible width
        if (contentWidth > horizontalMenuWidth) {
            horizontalMenuView?.visibility = View.VISIBLE
            val mSliderMaxWidth = DisplayUtils.INSTANCE.dpToPxValue(context, 24f)
            // Thumb width is the visible fraction of the content times the track. With 24dp = 72
            // px, 984 * 72 / 1377.6 ≈ 51.4 px, leaving progressWidth ≈ 20.6 px of travel.
            val mSlideWidth = containerWidth * mSliderMaxWidth / contentWidth
            horizontalMenuView?.setSlideWidth(mSlideWidth)
            val progressWidth = mSliderMaxWidth - mSlideWidth
            // Largest scroll offset: 1377.6 - 984 = 393.6 px in the example. It is positive
            // whenever this branch runs, so the division in the listener never divides by zero.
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
                        // Near full scroll, x ≈ 393 gives slideSpace ≈ 20.6, the end of the track.
                        horizontalMenuView?.setmProgress(slideSpace)
                    }
                },
            )
        } else {
            // GONE also removes the slider's space from the row.
            horizontalMenuView?.visibility = View.GONE
        }
    }

    private fun getScreenWidth(): Int {
        // If the default display is null the metrics are never filled, and widthPixels stays 0.
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        manager.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }
}
