/*
 * Binds a home-page card built from horizontally paged topics. Each child of the card's
 * LinearLayout is one page showing a topic's background, its description and up to four app slots,
 * and a MagicIndicator follows the paging of the PageHorizontalScrollView. convert shows the
 * container and calls bindContent. bindContent binds the title, sizes the scroll view and each
 * used page, binds or hides the pages, and then wires the indicator. The companion's click
 * handlers report a statistics event prefixed with statisticsType and open a jump URL through
 * JumpRouter, passing a Bundle of extras. Views are reused across binds, so pages and slots are
 * shown or hidden again on every bind.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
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
import app.util.DisplayUtils
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 类描述：专题 多个游戏图片并列
 */

class SpecialTopicMultipleImgGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * This is the number of app slots on each page. bindAppItem and hideItem map only indexes 0 to
     * 3 to view ids, so raising this value needs new ids in both methods and in the layout.
     */
    @JvmField
    val maxItemCount = 4

    /**
     * The multi-type adapter matches items to this provider by this value, so no other provider on
     * the same adapter may return it.
     */
    override val itemViewType: Int get() {
        return 615
    }

    /**
     * The layout must contain every view id looked up below. Each child of
     * ll_special_multiple_game_img_container must be a LinearLayout.
     */
    override val layoutId: Int get() {
        return R.layout.bm_item_special_multiple_game_img_container
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // setGone with false makes the container visible in case an earlier bind hid it.
        helper.setGone(R.id.ll_special_multiple_game_img_container, false)
        if (data != null) {
            bindContent(helper, data)
        }
    }

    private fun bindContent(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        bindTitle(helper, data)
        // Elvis binds tighter than ">", so this reads (size ?: 0) > 0. A null or empty list binds
        // nothing below and hides the pages and the indicator, so a recycled card's pages go.
        helper.setGone(R.id.hsv_special_multiple_game_img_container, (data.homeAppInfoDatas?.size ?: 0) <= 0)
        helper.setGone(R.id.magic_indicator, (data.homeAppInfoDatas?.size ?: 0) <= 0)
        if (data.homeAppInfoDatas?.size ?: 0 > 0) {
            val horizontalScrollView = helper.getViewOrNull<HorizontalScrollView>(R.id.hsv_special_multiple_game_img_container)
            val layoutParams = horizontalScrollView?.layoutParams
            if (context is Activity && layoutParams != null) {
                // Each page and the scroll view are set to the screen width minus 28dp on each
                // side. For example, on a 1080px screen at density 3, 28dp is 84px, so the width
                // is 1080 - 168 = 912px. The width is left unchanged when the context is not an
                // Activity.
                layoutParams.width = DisplayUtils.INSTANCE.getScreenWidth(context as Activity) - DisplayUtils.INSTANCE.dpToPx(
                    context,
                    28f
                ) * 2
            }
            val linearLayout = helper.getViewOrNull<LinearLayout>(R.id.ll_special_multiple_game_img_container)
            val contentCount = data.homeAppInfoDatas?.size ?: 0
            val childCount = linearLayout?.childCount ?: 0
            // The loop runs over the layout's children, not over the data. Topics beyond the child
            // count are ignored. For example, with 5 children and 3 topics, pages 0 to 2 are bound
            // and pages 3 and 4 are hidden.
            for (index in 0 until childCount) {
                val childView = linearLayout?.getChildAt(index)
                // The cast fails if any child of the container is not a LinearLayout.
                val itemLayout = childView as LinearLayout
                if (index < contentCount) {
                    itemLayout.visibility = View.VISIBLE
                    val itemLayoutParams = itemLayout.layoutParams
                    if (context is Activity) {
                        itemLayoutParams.width = DisplayUtils.INSTANCE.getScreenWidth(context as Activity) - DisplayUtils.INSTANCE.dpToPx(
                            context,
                            28f
                        ) * 2
                    }
                    bindSingleTopic(context, itemLayout, data.homeAppInfoDatas?.get(index), data.statisticsType)
                } else {
                    // INVISIBLE, unlike GONE, keeps the page's width, so unused pages still take
                    // up scroll space.
                    itemLayout.visibility = View.INVISIBLE
                }
            }
            if (linearLayout != null) {
                // The indicator is sized from the child count, which includes invisible pages, not
                // from the number of topics.
                initMagicIndicator(helper, linearLayout.childCount)
            }

        }

    }

    private fun initMagicIndicator(
        helper: BaseViewHolder,
        childCount: Int
    ) {
        val horizontalScrollView =
            helper.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_special_multiple_game_img_container)
        val magicIndicator = helper.getViewOrNull<MagicIndicator>(R.id.magic_indicator)
        // A new navigator is built on every bind and replaces the indicator's previous one. Its
        // colors come from the theme's main color and a light grey.
        val scaleCircleNavigator = ScaleCircleNavigator(context).apply {
            this.setViewPagerCount(childCount)
            this.lineSelectWidth = 10
            this.lineHeight = 4
            this.radius = 2
            this.padding = 4
            this.lineNormalWidth = 4
            this.selectColor = ContextCompat.getColor(context, R.color.main_color)
            this.normalColor = ContextCompat.getColor(context, R.color.color_DDDDDD)
        }
        magicIndicator?.navigator = scaleCircleNavigator
        // The new indicator starts on the scroll view's current page, so a reused scroll view and
        // its dots agree before any scrolling.
        val currentPage = horizontalScrollView?.currentPage
        if (currentPage != null) {
            magicIndicator?.onPageSelected(currentPage)
        }
        // Paging events from the scroll view are forwarded to the indicator captured in this bind.
        horizontalScrollView?.setListener(object : ViewPager.OnPageChangeListener {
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

            // The indicator is not told about scroll-state changes.
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 单个专题容器
     */
    private fun bindSingleTopic(
        context: Context,
        itemLayout: LinearLayout,
        appInfoData: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        if (appInfoData != null) {
            //背景图
            val bgIV = itemLayout.findViewById<ImageView>(R.id.iv_special_single_bg)
            ImageLoader2.loadRounded(context, appInfoData.backgroundUrl, bgIV,10)
            // Tapping the background opens the topic's detail through onSpecialClick.
            bgIV.setOnClickListener {
                onSpecialClick(appInfoData, context, statisticsType, it)
            }
            //说明
            val descTV = itemLayout.findViewById<TextView>(R.id.tv_special_single_desc)
            descTV.text = appInfoData.describe
            val subList = appInfoData.subList
            // A null or empty subList hides all four slots.
            if(!subList.isNullOrEmpty()){
                val size = subList.size
                //无论多少个 只绑定4个应用并显示
                for (index in 0 until maxItemCount) {
                    if (index < size) {
                        bindAppItem(index, subList[index].app, subList[index].appCornerMarks,
                            itemLayout, statisticsType)
                    } else {
                        hideItem(index, itemLayout)
                    }
                }
            } else {
                for (index in 0 until maxItemCount) {
                    hideItem(index, itemLayout)
                }
            }

        }
    }

    /**
     * 绑定单个应用图标布局
     */
    private fun bindAppItem(
        index: Int,
        appEntity: AppEntity?,
        list: List<AppCornerMarkEntity>?,
        itemLayout: LinearLayout,
        statisticsType: String?,
    ) {
        var appIconView: BmRoundCardImageView? = null
        var appNameView: TextView? = null
        // An index outside 0 to 3 leaves both views null, so nothing is bound for it.
        when (index) {
            0 -> {
                appIconView = itemLayout.findViewById(R.id.iv_special_single_item1)
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item1)
            }
            1 -> {
                appIconView = itemLayout.findViewById(R.id.iv_special_single_item2)
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item2)
            }
            2 -> {
                appIconView = itemLayout.findViewById(R.id.iv_special_single_item3)
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item3)
            }
            3 -> {
                appIconView = itemLayout.findViewById(R.id.iv_special_single_item4)
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item4)
            }
        }
        if (appIconView != null && appNameView != null) {
            // Both views are shown again, since an earlier bind of this reused page may have
            // hidden them.
            appIconView.visibility = View.VISIBLE
            appNameView.visibility = View.VISIBLE
            bindAppView(appEntity, list, appIconView, appNameView, statisticsType)
        }
    }

    private fun bindAppView(
        appEntity: AppEntity?,
        list: List<AppCornerMarkEntity>?,
        appIconView: BmRoundCardImageView,
        appNameView: TextView,
        statisticsType: String?,
    ) {
        if (appEntity != null) {
            appNameView.text = appEntity.name
            appIconView.setIconImage(appEntity.icon)
            // Corner-mark tags are applied only when the list has entries.
            if (!list.isNullOrEmpty()) {
                appIconView.setTagImage(list)
            }
            // The icon and the name share one listener, so a tap on either opens the same app.
            val listener = View.OnClickListener {
                onAppClick(appEntity, this, statisticsType, it)
            }
            appIconView.setOnClickListener(listener)
            appNameView.setOnClickListener(listener)
        } else {
            // A null app hides the slot, so the previous app's name, icon and listener are not shown.
            appIconView.visibility = View.GONE
            appNameView.visibility = View.GONE
        }
    }

    private fun hideItem(
        index: Int,
        itemLayout: LinearLayout
    ) {
        var appNameView: TextView? = null
        // Only visibility is needed here, so the icon is held as a FrameLayout. This compiles only
        // because BmRoundCardImageView is a FrameLayout.
        var appIconView: FrameLayout? = null
        when (index) {
            0 -> {
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item1)
                appIconView = itemLayout.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item1)
            }
            1 -> {
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item2)
                appIconView = itemLayout.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item2)
            }
            2 -> {
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item3)
                appIconView = itemLayout.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item3)
            }
            3 -> {
                appNameView = itemLayout.findViewById(R.id.tv_special_single_item4)
                appIconView = itemLayout.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item4)
            }
        }
        if (appNameView != null && appIconView != null) {
            appNameView.visibility = View.GONE
            appIconView.visibility = View.GONE
        }
    }

    private fun bindTitle(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The title bar is shown only when title.data has at least one entry, and only the first
        // entry is used.
        if (data.title != null && data.title?.data != null && (data.title?.data?.size
                ?: 0) > 0
        ) {
            llContainer?.visibility = View.VISIBLE
            val title = data.title?.data?.get(0)?.leftTitle
            // An empty title is still written, so a reused holder does not keep the previous
            // card's text.
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            // The listener captures this bind's title and data, which onTitleClick uses for the
            // report and the jump.
            llContainer?.setOnClickListener {
                onTitleClick(data, title ,this ,it)
            }
        } else {
            llContainer?.visibility = View.GONE
        }
    }

    companion object{
        fun onAppClick(
            appEntity: AppEntity,
            provider: SpecialTopicMultipleImgGameProvider,
            statisticsType: String?,
            it: View
        ) {
            // The event name is statisticsType followed by a fixed suffix. A null statisticsType
            // is rendered as "null" by the string template, while a null app name skips the report
            // but not the jump.
            val name = appEntity.name
            if(name != null){
                StatisticsUtils.reportEvent(
                    provider.context, "${statisticsType}-进入应用详情", name
                )
            }
            val bundle = Bundle()
            // The app id is passed as a string through a template, so a null id becomes "null".
            bundle.putString("appId", "${appEntity.id}")
            JumpRouter.openJumpUrl(
                context = provider.context,
                jumpUrl = appEntity.jumpUrl,
                extra = bundle
            )
        }

        fun onSpecialClick(
            appInfoData: BmHomeAppInfoEntity,
            context: Context,
            statisticsType: String?,
            it: View
        ) {
            //上报 进入专题详情数据
            val name = appInfoData.name
            if(name != null){
                StatisticsUtils.reportEvent(context,
                    "${statisticsType}-进入专题详情", name
                )
            }
            val bundle = Bundle()
            bundle.putString("title", appInfoData.name)
            // Unlike the title jump, dataId is always put, as an Int.
            bundle.putInt("manage_dataid", appInfoData.dataId)
            bundle.putString(
                "jump_common_list_filter",
                appInfoData.filter
            )
            bundle.putString("tdCodeName", appInfoData.describe)
            //专题添加参数
            bundle.putString("imageurl", appInfoData.backgroundUrl)
            // The topic id is passed as a string in the same way as appId in onAppClick.
            bundle.putString("specialId", "${appInfoData.id}")
            JumpRouter.openJumpUrl(
                context = context,
                jumpUrl = appInfoData.jumpUrl,
                extra = bundle,
            )
        }

        fun onTitleClick(data: HomeMultipleTypeModel, title: String?, provider: SpecialTopicMultipleImgGameProvider, it: View) {
            // get(0) relies on bindTitle attaching this listener only when title.data is
            // non-empty.
            val jumpUrl = data.title?.data?.get(0)?.jumpUrl
            val dataId = data.title?.data?.get(0)?.dataId
            val filter = data.title?.data?.get(0)?.filter
            //上报 点击进入具体分类频道页面
            if (title != null) {
                StatisticsUtils.reportEvent(
                    provider.context, "${data.statisticsType}-更多", title
                )
            }
            val bundle = Bundle()
            bundle.putString("title", title)
            // manage_dataid is added only when the first title entry has a dataId, so the receiver
            // must handle the key being missing.
            if (dataId != null) {
                bundle.putInt("manage_dataid", dataId)
            }
            // A null filter is still put under the key, with a null value.
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(
                context = provider.context,
                jumpUrl = jumpUrl,
                extra = bundle
            )
        }
    }

}
