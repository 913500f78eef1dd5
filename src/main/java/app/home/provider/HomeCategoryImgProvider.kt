/*
 * Binds a home-feed row of view type 1300 showing one category: a background image, a title, a
 * "more" link and a set of app slots that already exist in the layout. convert reads only the
 * first entry of the model's homeAppInfoDatas. That entry's subList fills the slots after the
 * container's first child, one sub-app per slot, and leftover slots are hidden. Taps go to two
 * companion helpers, which report a statistics event named from the model's statisticsType and
 * then pass a Bundle and a jumpUrl to JumpRouter.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView

import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

class HomeCategoryImgProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The adapter chooses this provider for items whose type equals 1300, so the value must stay
     * distinct among the providers registered with it.
     */
    override val itemViewType: Int get() = 1300

    override val layoutId: Int get() = R.layout.bm_item_category_hori_in_img_container

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // A null or empty list hides the whole item. A list with data makes it visible again, so a
        // recycled holder that was hidden once is shown when it has data.
        if (model?.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size
                ?: 0) > 0) {

            if (helper.itemView.visibility != View.VISIBLE) {
                helper.itemView.visibility = View.VISIBLE
            }

            val datas = model.homeAppInfoDatas
            // Only the first entry drives the row; any further entries in homeAppInfoDatas are not
            // bound.
            val data = datas?.get(0)

            if (data != null) {
                //背景图
                ImageLoader2.loadImage(context, data.imgUrl, helper.getViewOrNull<ImageView>(R.id.iv_category_hori_in_img_bg))
                //标题
                helper.setText(R.id.tv_category_hori_in_img_title, data.name)
                //更多
                helper.getViewOrNull<View>(R.id.tv_category_hori_in_img_more)?.setOnClickListener {
                    // Each bind sets a new listener, so a tap reports and opens the entry bound
                    // last to this holder.
                    onAppInfoClick(data, this, model, it)
                }

                //应用容器
                val llContainer: LinearLayout? = helper.getViewOrNull(R.id.ll_category_hori_in_img_container)
                val subInfos = data.subList
                if (subInfos != null) {
                    //子应用数目
                    val size = subInfos.size
                    //可以容纳的子应用数目
                    val childSize: Int = llContainer?.childCount ?: 0

                    // index walks subList while position walks the container's children, one step
                    // ahead of it because child 0 is skipped.
                    var index = 0

                    //跳过第一个子控件
                    var position = 1
                    // Example: with 4 children and 2 sub-apps, positions 1, 2 and 3 pair with
                    // indexes 0, 1 and 2, so children 1 and 2 show the sub-apps and child 3 is
                    // hidden. Sub-apps past childCount - 1 are never shown.
                    while (position < childSize) {
                        // When llContainer is null, childSize is 0 and the loop never runs, so the
                        // cast only sees real children. Each child after the first must be a
                        // LinearLayout holding the name and icon views.
                        val childView = llContainer?.getChildAt(position) as LinearLayout
                        val tvName = childView.findViewById<TextView>(R.id.tv_category_hori_in_game_name)
                        val ivIcon = (childView.findViewById<View>(R.id.iv_category_hori_in_game_icon) as
                                BmRoundCardBigImageView)
                        if (index < size) {
                            childView.visibility = View.VISIBLE

                            //子应用
                            val subApp = subInfos[index].app
                            // With a null app the slot stays visible and keeps its previous name
                            // and icon, and its click passes null on.
                            if (subApp != null) {
                                //子应用名称
                                tvName.text = subApp.name

                                //子应用图标
                                ivIcon.setIconImage(subApp.icon)
                            }

                            val appCornerMarks = subInfos[index].appCornerMarks
                            // The corner mark is set only for a non-empty list; otherwise the icon
                            // keeps any tag set earlier.
                            if (appCornerMarks != null && !appCornerMarks.isEmpty()) {
                                ivIcon.setTagImage(appCornerMarks)
                            }

                            childView.setOnClickListener {
                                onSubAppClick(subApp, this, model, it)
                            }
                        } else {
                            if (childView.visibility != View.GONE) {
                                childView.visibility = View.GONE
                            }
                        }

                        position++
                        index++
                    }
                }
            }

        } else {
            if (helper.itemView.visibility != View.GONE) {
                helper.itemView.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * 应用进入
         */
        private fun onAppInfoClick(data: BmHomeAppInfoEntity,
                                   provider: HomeCategoryImgProvider,
                                   model: HomeMultipleTypeModel,
                                   view: View) {
            // The event is reported only when the entry has a name; navigation happens either way.
            val title = data.name
            title?.let {
                StatisticsUtils.eventReporter.report(provider.context,
                        "${model.statisticsType}-进入应用详情",
                        it)
            }

            val bundle = Bundle().apply {
                putString("title", data.name)
                putInt("manage_dataid", data.dataId)
                putString("jump_common_list_filter", data.filter)
            }

            val jumpUrl = data.jumpUrl
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }

        /**
         * 子应用进入
         */
        private fun onSubAppClick(app: AppEntity?,
                                  provider: HomeCategoryImgProvider,
                                  model: HomeMultipleTypeModel,
                                  view: View) {
            // A null app skips the report but still reaches JumpRouter, with a null jumpUrl.
            if (app != null) {
                val subTitle = app.name
                subTitle?.let {
                    StatisticsUtils.eventReporter.report(provider.context,
                            "${model.statisticsType}-进入应用详情",
                            it)
                }
            }
            val bundle = Bundle().apply {
                putString("appId", app?.id.toString())
            }

            val jumpUrl = app?.jumpUrl
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)

        }
    }

}
