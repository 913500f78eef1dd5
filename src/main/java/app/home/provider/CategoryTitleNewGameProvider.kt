/*
 * Binds a home-feed row with a clickable title and a horizontal strip of new-game cards, each
 * showing an app's name, icon, first promo image and, when present, a reservation end time.
 * Everything comes from the first entry of homeAppInfoDatas. Cards in the layout are filled in
 * order, cards without data are hidden, and an absent or empty list hides the whole row. Tapping
 * the title reports a "more" statistic and opens that entry's jump URL with the title and data id.
 * Tapping a card reports a detail statistic and opens the app's jump URL with its id.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity

import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

/**
 * @action 通用标题类别横向可滑动展示模板 有文字标题 预约时间
 *
 */
class CategoryTitleNewGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        if (item == null)return
        // Only the first data entry is used; its title, jump URL, data id and sub list drive the
        // whole row.
        if (item.homeAppInfoDatas != null && item.homeAppInfoDatas!!.size > 0) {
            helper.itemView.visibility = View.VISIBLE
            val leftTitle = item.homeAppInfoDatas!![0]?.leftTitle
            // A null or empty title is shown as an empty string so a recycled holder drops the
            // previous row's title, while the raw value, possibly null, still goes to the title
            // click.
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            val textTitle = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
            if (textTitle != null) {
                // The title listener captures this item and title, so it is replaced on every
                // bind.
                textTitle.setOnClickListener { v: View -> openMoreByTitle(
                    item, leftTitle,
                    this, v
                ) }
            }

            val itemContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            // A null sub list counts as empty, so every card is hidden.
            val subList = item.homeAppInfoDatas?.get(0)?.subList ?: emptyList()
            if (subList != null) {
                val currentDataSize = subList.size
                // With no container the child count is zero and no card is bound.
                val childCount = itemContainer?.childCount ?: 0
                for (position in 0 until childCount) {
                    // Every child of the container must be a CardView, or this cast throws.
                    val itemView =
                        itemContainer!!.getChildAt(position) as CardView
                    //绑定数据 没有数据就隐藏
                    if (position < currentDataSize) {
                        itemView.visibility = View.VISIBLE
                        val ivPromoteImage = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val ivGameIcon = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val tvGameName = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val tvAppointmentTime = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_date)
                        val newAppSubscription = subList[position].newAppSubscription
                        // The reservation line appears only when a subscription exists and its end
                        // time is non-empty, shown as the fixed prefix followed by endTime;
                        // otherwise it is hidden, so a recycled card never shows an old value.
                        if (newAppSubscription != null && !TextUtils.isEmpty(newAppSubscription.endTime)) {
                            tvAppointmentTime.text = "预约 " + newAppSubscription.endTime
                            tvAppointmentTime.visibility = View.VISIBLE
                        } else {
                            tvAppointmentTime.visibility = View.GONE
                        }
                        val currentAppInfo = subList[position].app
                        val appPromoteImages = subList[position].appPromoteImages
                        // A card keeps its reservation line even when it has no app, since that
                        // line is set above from the subscription alone.
                        if (currentAppInfo != null) {
                            tvGameName.text = currentAppInfo.name
                            ImageLoader2.loadRoundedImage(context,
                                currentAppInfo.icon, ivGameIcon, 4)
                            if (appPromoteImages != null && !appPromoteImages.isEmpty()) {
                                ImageLoader2.loadWithPlaceholder(
                                    context,
                                    appPromoteImages[0].promoteImage,
                                    ivPromoteImage,
                                    R.drawable.default_icon_promote
                                )
                            } else {
                                ImageLoader2.loadResource(context,
                                    R.drawable.default_icon_promote, ivPromoteImage)
                            }
                            //每项点击事件
                            itemView.setOnClickListener { v: View ->
                                openAppDetail(
                                    currentAppInfo,
                                    this,
                                    item, v
                                )
                            }
                        } else {
                            // With no app the promo image falls back to the default and the
                            // name, icon and listener left from a recycled bind are cleared.
                            ImageLoader2.loadResource(context,
                                R.drawable.default_icon_promote, ivPromoteImage)
                            tvGameName.text = ""
                            ivGameIcon.setImageDrawable(null)
                            itemView.setOnClickListener(null)
                        }
                    } else {
                        // Cards past the data count are hidden; their old content stays until they
                        // are bound again.
                        itemView.visibility = View.GONE
                    }
                }
            }
            // Returning here skips the hide below, which runs only when the data list is null or
            // empty.
            return
        }
        helper.itemView.visibility = View.GONE
    }

    /**
     * Layout for this row; it must provide the title, title container and card container ids, and
     * each card the image, name and date ids used in convert.
     */
    override val layoutId: Int get() {
        return R.layout.bm_item_category_title_new_game_container
    }

    override val itemViewType: Int get() {
        return 1429
    }

    companion object {
        /**
         * 进入到应用详情
         */
        private fun openAppDetail(
            currentAppInfo: AppEntity,
            categoryTitleNewGameProvider: CategoryTitleNewGameProvider,
            item: HomeMultipleTypeModel,
            v: View?
        ) {
            // The statistic needs a non-null app name; navigation always runs, passing the app id
            // as a string under "appId" with the app's jump URL.
            val name = currentAppInfo.name
            if (name != null) {
                StatisticsUtils.report(categoryTitleNewGameProvider.context,
                    item.statisticsType.toString() + "-" + "进入应用详情", name)
            }
            val bundle = Bundle()
            bundle.putString("appId", currentAppInfo.id.toString() + "")
            JumpRouter.openJumpUrl(
                categoryTitleNewGameProvider.context,
                currentAppInfo.jumpUrl, bundle
            )
        }

        /**
         * 点击左侧标题上转
         */
        private fun openMoreByTitle(
            item: HomeMultipleTypeModel,
            title: String?,
            provider: CategoryTitleNewGameProvider,
            view: View?
        ) {
            // jumpUrl and dataId both come from the first entry and may be null; jumpUrl is passed
            // to the router as it is.
            val jumpUrl = item.homeAppInfoDatas?.get(0)?.jumpUrl
            val dataId = item.homeAppInfoDatas?.get(0)?.dataId
            // The "more" statistic is reported only for a non-null title, but the bundle always
            // carries the "title" key, even with a null value.
            if (title != null) {
                StatisticsUtils.report(provider.context, item.statisticsType.toString() + "-" + "更多",
                    title)
            }
            val bundle = Bundle()
            bundle.putString("title", title)
            // manage_dataid is added only when the entry has a data id, so a receiver cannot count
            // on that key being present.
            if (dataId != null) {
                bundle.putInt("manage_dataid", dataId)
            }
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }

    }
}
