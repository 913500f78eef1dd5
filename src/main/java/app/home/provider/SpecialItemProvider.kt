/*
 * Draws a row of special-topic banners: each BmHomeSepcialView child of special_layout gets one
 * entry's background image and a click handler, and the children left over are hidden. A click
 * reports a statistics event and opens the entry's jump URL, passing a bundle built from the
 * entry's fields.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeSepcialView

class SpecialItemProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() = R.layout.bm_home_special_item

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val specialContainer: LinearLayout? = helper.getViewOrNull(R.id.special_layout)
        // With no entry list the children keep their previous state.
        if (item?.homeAppInfoDatas == null) return
        val itemCount = item.homeAppInfoDatas?.size ?: 0
        val childCount = specialContainer?.childCount ?: 0
        // Each child must be a BmHomeSepcialView for the cast to succeed; for example, 4 children
        // and 2 entries show children 0 and 1 and hide 2 and 3.
        for (index in 0 until childCount) {
            val specialView: BmHomeSepcialView = specialContainer?.getChildAt(index) as BmHomeSepcialView
            specialView.let {
                if (index < itemCount) {
                    it.visibility = View.VISIBLE
                    item.homeAppInfoDatas?.get(index)?.let { data ->
                        bindSpecialItem(it, data, item.statisticsType)
                    }
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each bind replaces the view's previous click listener, so a recycled view opens only its
     * current entry.
     */
    private fun bindSpecialItem(specialView: BmHomeSepcialView, data: BmHomeAppInfoEntity, statisticsType: String?) {
        specialView.setOnClickListener(View.OnClickListener {
            onSpecialClick(data, this@SpecialItemProvider, statisticsType, it)
        })
        specialView.setSepecialImg(data.backgroundUrl)
    }

    /**
     * The multi-type adapter matches rows to this provider through this value.
     */
    override val itemViewType: Int get() = 617

    private fun onSpecialClick(
        appInfoEntity: BmHomeAppInfoEntity,
        provider: SpecialItemProvider,
        statisticsType: String?,
        view: View
    ) {
        val appName: String? = appInfoEntity.name
        appName?.let { StatisticsUtils.reportEvent(provider.context, "$statisticsType-进入专题详情", it) }
        // The title, manage_dataid and jump_common_list_filter keys match those sent by the title
        // click in RecommendAppProvider, and the remaining keys add topic-specific data.
        val bundle = Bundle()
        bundle.putString("title", appInfoEntity.name)
        bundle.putInt("manage_dataid", appInfoEntity.dataId)
        bundle.putString("jump_common_list_filter", appInfoEntity.filter)
        bundle.putString("tdCodeName", appInfoEntity.describe)
        bundle.putString("imageurl", appInfoEntity.backgroundUrl)
        bundle.putString("specialId", appInfoEntity.id.toString())
        JumpRouter.openJumpUrl(provider.context, appInfoEntity.jumpUrl, bundle)
    }
}
