/*
 * Fills a fixed grid of TextView cells from the layout with the names of the row's menu entries.
 * Cells are matched to entries by index. A click on a cell records two statistics events and then
 * routes to the entry's jumpUrl, passing its data id and filter as extras.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.util.JumpRouter
import app.util.StatisticsUtils

/**
 * Description:菜单区 热门分类
 */
class MenuHotClassificationProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = ID

    override val layoutId: Int get() = R.layout.bm_item_menu_hot_classification

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val container = helper.getViewOrNull<GridLayout>(R.id.gl_container)
        with(model) {
            this ?: return
            val menuItemEntities = homeAppInfoDatas ?: return
            // The number of cells comes from the layout, not from the data. With 8 cells and 5
            // entries, cells 0 to 4 are shown and cells 5 to 7 are hidden. Entries past the cell
            // count are never shown.
            val menuItemHolder = container?.childCount ?: 0
            for (i in 0 until menuItemHolder) {
                // Every child of gl_container must be a TextView, or this cast throws.
                val item = container?.getChildAt(i) as TextView
                if (i < menuItemEntities.size) {
                    item.visibility = View.VISIBLE
                    bindMenuItem(item, menuItemEntities[i], statisticsType)
                } else {
                    item.visibility = View.GONE
                }
            }
        }
    }

    private fun bindMenuItem(itView: TextView, menuItem: BmHomeAppInfoEntity?, event: String?) {
        menuItem ?: return
        itView.text = menuItem.name
        itView.setOnClickListener {
            StatisticsUtils.trackEvent(context,event, menuItem.name )
            // 埋点 - 菜单标题
            StatisticsUtils.trackEvent(context,"${event}-${menuItem.name}")
            // Only a null jumpUrl skips navigation. An empty string is still passed to JumpRouter,
            // unlike the banner providers, which check for emptiness.
            menuItem.jumpUrl?.let {
                val bundle = Bundle()
                bundle.putInt("jumpType", menuItem.jumpType)
                bundle.putString("name", menuItem.name)
                bundle.putString("title", menuItem.name)
                bundle.putInt("manage_dataid", menuItem.dataId)
                bundle.putString("jump_common_list_filter", menuItem.filter)
                JumpRouter.openJumpUrl(context, menuItem.jumpUrl, bundle)
            }
        }
    }

    companion object {
        const val ID = 232
    }
}
