/*
 * Renders one home-page list item of view type 616: an optional title row above a horizontally
 * paged scroll view. Each page shows a topic's name and description and up to four app slots, and
 * a dot indicator tracks the current page. convert resets visibility and calls bindGames, which
 * binds the title and then each page through bindSingleGame; bindSingleGame fills or hides the
 * slots through bindSingleItem, hideSingleItem and bindAppItem. The number of pages comes from the
 * child views in the layout, not from the data, so topics beyond the child count are not shown.
 * Every click goes to a companion function that reports an event and opens a jump URL with a
 * Bundle of extras.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.PageHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import net.lucode.hackware.magicindicator.MagicIndicator

import app.util.DisplayUtils
import app.util.StatisticsUtils.EventReporter
import app.util.JumpRouter

class SpecialTopicMultipleGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Must match the four slot id pairs in the when blocks below. An index with no branch finds no
     * views and is skipped silently, so raising this count without adding ids shows nothing more.
     */
    private val gameColumnCount: Int =4
    /**
     * The adapter picks this provider for items of this type, so the value must not clash with
     * another provider registered in the same adapter.
     */
    override val itemViewType: Int
        get() = 616

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // Setting the three containers to visible first resets a recycled holder that an earlier
        // bind had hidden. bindGames and bindTitle then hide them again where the data is empty.
        helper.setGone(R.id.ll_special_multiple_game_parent, false)
        helper.setGone(R.id.ll_home_template_title_container, false)
        helper.setGone(R.id.hsv_special_multiple_game_container, false)
        data?.let {
            bindGames(helper, data)
        }
    }

    private fun bindGames(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        bindTitle(helper, data)
        val horizontalScrollView = helper.getViewOrNull<HorizontalScrollView>(R.id.hsv_special_multiple_game_container)
        val layoutParams = horizontalScrollView?.layoutParams
        val context = this.context
        if (context is Activity) {
            // Each page is the screen width minus 28dp on each side. For example, a 1080px screen
            // at density 3 gives 1080 - 84*2 = 912px. When the context is not an Activity, the
            // layout's own width is kept.
            layoutParams?.width = DisplayUtils.INSTANCE.getScreenWidth(context) - DisplayUtils.INSTANCE.dpToPx(context, 28f)*2
        }
        // A null or empty list hides the pages and the indicator, so none of a recycled card's
        // pages stay on screen.
        helper.setGone(R.id.hsv_special_multiple_game_container, (data?.homeAppInfoDatas?.size ?: 0) <= 0)
        helper.setGone(R.id.magic_indicator, (data?.homeAppInfoDatas?.size ?: 0) <= 0)
        if ((data?.homeAppInfoDatas?.size ?: 0) > 0) {
            val gameContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_special_multiple_game_container)
            val gameContainerChildCount = gameContainer?.childCount ?: 0
            // Pages are the container's existing children. Child j gets topic j, and children with
            // no topic are made INVISIBLE rather than GONE, so they keep their width inside the
            // scroll view.
            for (j in 0 until gameContainerChildCount) {
                // The cast assumes every child of the container is a LinearLayout. Any other child
                // type throws here.
                val vChild = gameContainer?.getChildAt(j) as LinearLayout
                if (j < data.homeAppInfoDatas?.size ?: 0) {
                    vChild.visibility = View.VISIBLE
                    val params = vChild.layoutParams
                    if (context is Activity) {
                        // Matching the page width to the scroll view's width puts one topic on
                        // each page.
                        params.width = DisplayUtils.INSTANCE.getScreenWidth(context) - DisplayUtils.INSTANCE.dpToPx(context, 28f) * 2
                    }
                    bindSingleGame(context, vChild, data.homeAppInfoDatas?.get(j), data.statisticsType)
                } else {
                    vChild.visibility = View.INVISIBLE
                }
            }
            if (gameContainer != null) {
                // The dot count is the child count, not the topic count. For example, three page
                // children with two topics give three dots.
                initMagicIndicator(helper, gameContainer.childCount)
            }
        }
    }

    private fun bindTitle(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        val vTitleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The title row is hidden when the title, its list or the list's first entry is missing.
        // Only entry 0 is ever read.
        if (null == data.title || data.title?.data == null || (data.title?.data?.size ?: 0) <= 0) {
            vTitleContainer?.visibility = View.GONE
            return
        }

        vTitleContainer?.visibility = View.VISIBLE
        val title = data.title?.data?.get(0)?.leftTitle
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.tv_home_template_title, title)
        } else {
            // An empty title is written as "" so that text from a recycled item is cleared.
            helper.setText(R.id.tv_home_template_title, "")
        }
        // The click passes the title text read above, while openMoreList takes the jump URL, data
        // id and filter from the same first title entry.
        vTitleContainer?.setOnClickListener {
            openMoreList(data,title,this,it)
        }
    }

    private fun bindSingleGame(context: Context, vChild: LinearLayout, datas: BmHomeAppInfoEntity?,statisticsType:String?) {
        datas?.let {
            vChild.setOnClickListener {
                openTopicDetail(datas,context,statisticsType,it)
            }
            val tvTitle = vChild.findViewById<TextView>(R.id.tv_special_single_title)
            tvTitle.text = it.name
            val tvDesc = vChild.findViewById<TextView>(R.id.tv_special_single_desc)
            tvDesc.text = it.describe
            // With no sub-items, the four app slots are hidden.
            if (null == it.subList || it.subList?.isEmpty() == true) {
                for (i in 0 until gameColumnCount) {
                    hideSingleItem(i, vChild)
                }
                return
            }
            // Slots below the sub-list size are bound and the rest are hidden. For example, 2
            // sub-items bind slots 0 and 1 and hide slots 2 and 3. Sub-items past the fourth are
            // ignored.
            val size = it.subList?.size ?: 0
            for (i in 0 until gameColumnCount) {
                if (i < size) {
                    bindSingleItem(i, it.subList?.get(i)?.app, it.subList?.get(i)?.appCornerMarks,vChild,statisticsType)
                } else {
                    hideSingleItem(i, vChild)
                }
            }
        }
    }

    /**
     * Maps a slot index from 0 to 3 to its name and icon views. Any other index leaves both views
     * null, so nothing is changed.
     */
    private fun bindSingleItem(
        i: Int,
        data: AppEntity?,
        tagImage: List<AppCornerMarkEntity>?,
        vChild: LinearLayout,
        statisticsType: String?
    ) {
        var imageView: BmRoundCardImageView? = null
        var textView: TextView? = null
        when (i) {
            0 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item1)
                imageView = vChild.findViewById(R.id.iv_special_single_item1)
            }

            1 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item2)
                imageView = vChild.findViewById(R.id.iv_special_single_item2)
            }

            2 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item3)
                imageView = vChild.findViewById(R.id.iv_special_single_item3)
            }

            3 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item4)
                imageView = vChild.findViewById(R.id.iv_special_single_item4)
            }
        }

        if (imageView != null && textView != null) {
            // Both views are shown again before binding, since hideSingleItem may have hidden this
            // slot on an earlier bind of the same recycled view.
            imageView.visibility = View.VISIBLE
            textView.visibility = View.VISIBLE
            bindAppItem(data, tagImage, imageView, textView,statisticsType)
        }
    }

    private fun bindAppItem(
        data: AppEntity?,
        tagImage: List<AppCornerMarkEntity>?,
        imageView: BmRoundCardImageView,
        textView: TextView,
        statisticsType: String?
    ) {
        data?.let {
            textView.text = it.name
            imageView.setIconImage(it.icon)
            // Corner marks are applied only when the list is non-empty.
            tagImage?.let {
                if (it.isNotEmpty()) {
                    imageView.setTagImage(it)
                }
            }
            // One listener serves both the icon and the name, so tapping either one opens the same
            // app.
            val listener = View.OnClickListener {view: View ->
               openAppDetail(data,this,statisticsType,view)
            }
            imageView.setOnClickListener(listener)
            textView.setOnClickListener(listener)
        }
        // A null app hides the slot, so the previous app's name, icon and listener are not shown.
        if (data == null) {
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }

    /**
     * Uses the same index-to-id mapping as bindSingleItem and has the same silent skip for indexes
     * outside 0 to 3.
     */
    private fun hideSingleItem(i: Int, vChild: LinearLayout) {
        var textView: TextView? = null
        var imageView: BmRoundCardImageView? = null
        when (i) {
            0 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item1)
                imageView = vChild.findViewById(R.id.iv_special_single_item1)
            }

            1 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item2)
                imageView = vChild.findViewById(R.id.iv_special_single_item2)
            }

            2 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item3)
                imageView = vChild.findViewById(R.id.iv_special_single_item3)
            }

            3 -> {
                textView = vChild.findViewById(R.id.tv_special_single_item4)
                imageView = vChild.findViewById(R.id.iv_special_single_item4)
            }
        }

        if (textView != null && imageView != null) {
            textView.visibility = View.GONE
            imageView.visibility = View.GONE
        }
    }

    private fun initMagicIndicator(helper: BaseViewHolder, size: Int) {
        val gameContainer = helper.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_special_multiple_game_container)
        val magicIndicator = helper.getViewOrNull<MagicIndicator>(R.id.magic_indicator)

        // A new navigator is built on every bind and replaces the indicator's previous one, with
        // the dot count set from size.
        val navigator = ScaleCircleNavigator(context)
        navigator.setViewPagerCount(size)
        navigator.setLineSelectWidth(10)
        navigator.setLineHeight(4)
        navigator.setRadius(2)
        navigator.setPadding(4)
        navigator.setLineNormalWidth(4)
        navigator.setSelectColor(ContextCompat.getColor(context, R.color.main_color))
        navigator.setNormalColor(ContextCompat.getColor(context, R.color.color_DDDDDD))
        magicIndicator?.navigator = (navigator)

        gameContainer?.let {
            // Despite its name, this holds the scroll view's current page index. Passing it to the
            // indicator makes the highlighted dot match the page already scrolled to when the item
            // is rebound.
            val childCount = gameContainer.currentPage
            magicIndicator?.onPageSelected(childCount)
        }
        // Scroll and page-selection callbacks are forwarded to the indicator so that its dots
        // follow the paging. Scroll-state changes are not used.
        gameContainer?.setListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override val layoutId: Int
        get() = R.layout.bm_item_special_multiple_games_title_container

    companion object {
        fun openTopicDetail(data: BmHomeAppInfoEntity, context: Context, statisticsType: String?, view: View) {
            // The event is sent only when the topic has a name. A null statisticsType is
            // concatenated as the text "null" by Kotlin's nullable string plus.
            data.name?.let { EventReporter.onEvent(context,statisticsType+"-进入专题详情", it) }
            val bundle = Bundle()
            // These extras are handed to JumpRouter together with the topic's jumpUrl. Their keys
            // must match what the opened screen reads.
            bundle.putString("title", data.name)
            bundle.putInt("manage_dataid", data.dataId)
            bundle.putString("jump_common_list_filter", data.filter)
            bundle.putString("tdCodeName", data.describe)
            bundle.putString("imageurl", data.backgroundUrl)
            bundle.putString("specialId", data.id.toString())

            JumpRouter.openJumpUrl(context, data.jumpUrl, bundle)
        }
        fun openAppDetail(data: AppEntity, provider: SpecialTopicMultipleGameProvider, statisticsType: String?, view: View) {

            // Sends the same event label suffix as openTopicDetail, using the provider's context
            // rather than a context passed in.
            data.name?.let { EventReporter.onEvent(provider.context,statisticsType+"-进入专题详情", it) }


            val bundle = Bundle()
            // Only the app id is passed as an extra. The target screen comes from the app's own
            // jumpUrl.
            bundle.putString("appId", data.id.toString())
            JumpRouter.openJumpUrl(provider.context,data.jumpUrl,bundle)


        }
        fun openMoreList(data: HomeMultipleTypeModel, title: String?, provider: SpecialTopicMultipleGameProvider, view: View) {
            // All three values come from the first title entry. bindTitle only attaches this click
            // when that list is non-empty.
            val jumpUrl = data.title?.data?.get(0)?.jumpUrl
            val dataId = data.title?.data?.get(0)?.dataId
            val filter = data.title?.data?.get(0)?.filter

            title?.let { EventReporter.onEvent(provider.context,data.statisticsType+"-更多", it) }



            val bundle = Bundle()
            bundle.putString("title", title)
            // manage_dataid is added only when a data id exists, so the receiver finds the key
            // absent instead of a default value.
            dataId?.let {
                bundle.putInt("manage_dataid", it)
            }
            bundle.putString("jump_common_list_filter", filter)


            JumpRouter.openJumpUrl(provider.context,jumpUrl,bundle)
        }
    }

}
