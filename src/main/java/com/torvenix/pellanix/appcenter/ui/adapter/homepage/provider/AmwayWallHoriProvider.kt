/*
 * Renders a home-page row of post cards. convert first checks that the model holds app entries,
 * then binds the optional title header. It then walks the fixed children of the row layout,
 * filling one card per usable entry and hiding the rest. A click on the title or on a card can
 * send a statistics event, then opens that item's jump URL.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import app.download.task.AppChecks
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

class AmwayWallHoriProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int
        get() = R.layout.bm_itemh_amway_wall

    override val itemViewType: Int
        get() = 2000

    /**
     * 模板头部控制
     */
    private fun bindTitle(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Title container is shown only when title data is present
        val titleLayout = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        val homeTitle = item.title?.data
        // The title counts as valid only when its data list is non-null and non-empty, so the
        // later get(0) reads cannot go out of range.
        val isTitleValid = item.title != null && homeTitle != null && homeTitle.size > 0
        var backupTitle: String? = null
        if (isTitleValid) {
            titleLayout?.visibility = View.VISIBLE
            backupTitle = item.title?.data?.get(0)?.leftTitle

            if (!TextUtils.isEmpty(backupTitle)) {
                helper.setText(R.id.tv_home_template_title, backupTitle)
            } else {
                // The text is cleared explicitly because view holders are reused, and a title from
                // an earlier item would otherwise stay on screen.
                helper.setText(R.id.tv_home_template_title, "")
            }
            // backupTitle is captured when the view is bound, so the click reports the title that
            // was shown at that time.
            titleLayout?.setOnClickListener { onTitleClick(item,backupTitle) }
        } else {
            // INVISIBLE keeps the header's space in the row, whereas GONE would collapse it.
            titleLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Handles a click on the template title.
     * @param item Current item data for report.
     * @param backupTitle Left title text used for the report; no report is sent when it is null.
     */
    private fun onTitleClick(item: HomeMultipleTypeModel, backupTitle: String?) {
        val titleBean = item.title?.data?.get(0)
        val jumpUrl = titleBean?.jumpUrl

        // The event is labelled with the statistics type plus the "-更多" suffix, and the value is
        // the left title.
        if (backupTitle != null) {
            StatisticsUtils.eventReport(context, item.statisticsType + "-更多", backupTitle)
        }
        // Navigation runs whether or not the report was sent, and jumpUrl may be null here.
        JumpRouter.openJumpUrl(context, jumpUrl, null)
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        if (item?.homeAppInfoDatas != null && item.homeAppInfoDatas!!.size > 0) {
            helper.setVisible(R.id.amway_wall_layout, true)
            // Render title for template
            bindTitle(helper, item)
            val layout = helper.getViewOrNull<LinearLayout>(R.id.amway_wall_layout)
            val homeAppInfoDatas = item.homeAppInfoDatas
            val size = homeAppInfoDatas?.size ?: 0
            // The number of cards is fixed by the layout, not by the data. With 4 child cards and
            // 2 entries, cards 0 and 1 can show while cards 2 and 3 are set to GONE.
            val childCount = layout?.childCount ?: 0
            for (i in 0 until childCount) {
                val childAt = layout?.getChildAt(i)
                // Every child of the row layout must be a CardView, or this cast fails.
                val cardView = childAt as CardView
                // A card is shown only when an entry exists at its index, its posts pass
                // AppChecks.isNotEmpty, and its appId is not 0.
                if (i < size && AppChecks.isNotEmpty(item.homeAppInfoDatas?.get(i)?.posts) && item.homeAppInfoDatas?.get(i)?.posts?.appId != 0 ) {
                    childAt.setVisibility(View.VISIBLE)
                    setData(cardView, item.homeAppInfoDatas?.get(i) ?:continue,item.statisticsType)
                } else {
                    childAt?.setVisibility(View.GONE)
                }
            }
        }else{
            // With no entries, the whole row is removed from layout.
            helper.setGone(R.id.amway_wall_layout, true)
        }

    }

    /**
     * Fills one card with the post data and opens the post on click.
     */
    private fun setData(cardView: CardView, amwayWallInfo: BmHomeAppInfoEntity, statisticsType: String?) {
        // The appId check is repeated here, so setData hides the card itself even when a caller
        // skips the filter in convert.
        if (amwayWallInfo.posts?.appId == 0) {
            cardView.visibility = View.GONE
            return
        }
        ImageLoader2.loadImage(context, amwayWallInfo.imgUrl, cardView.findViewById(R.id.iv_amway_wall_icon))
        cardView.findViewById<AppCompatTextView>(R.id.tv_game_name).text = amwayWallInfo.posts?.appName
        cardView.findViewById<AppCompatTextView>(R.id.tv_amway_wall_instructions).text = amwayWallInfo.posts?.title
        // The placeholder drawable stands in for the user avatar.
        ImageLoader2.loadWithPlaceholder(context, amwayWallInfo.posts?.avatar, cardView.findViewById(R.id.iv_user_icon), R.drawable.weidenglu_touxiang)
        cardView.findViewById<AppCompatTextView>(R.id.tv_user_name).text = amwayWallInfo.posts?.nickName
        cardView.findViewById<AppCompatTextView>(R.id.tv_update_time).text = amwayWallInfo.posts?.createTimeStr

        cardView.setOnDebounceClick {
            // The detail-entry event is sent only when the post has a title, but the jump below
            // always runs.
            amwayWallInfo.posts?.title?.let {
                // Report entering the post detail
                StatisticsUtils.eventReport(context, "${statisticsType}-进入帖子详情", it)
            }
            JumpRouter.openJumpUrl(context, amwayWallInfo.posts?.jumpUrl, null)
        }
    }
}
