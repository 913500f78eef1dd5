/*
 * Binds a home-list row of image buttons. Each CardView slot in ll_container shows one entry's
 * icon, and extra slots have their image hidden. Taps log two statistics events and open the
 * entry's jumpUrl through JumpRouter with its dataId and filter. The menuType given at
 * construction only decides whether the row gets a 12dp top margin.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.util.DisplayUtils

/**
 * 首页菜单横排图片
 *
 */
class MenuImageProvider(val menuType: Int) : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() {
        return R.layout.bm_item_menu_hori_img
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        /*menu*/
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)

        if (menuType == 1000) {
            // Needs ll_container to be present with margin layout params. A null container or any
            // other params type makes this cast throw.
            val layoutParams = llContainer?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = DisplayUtils.dpToPxGlobal(12f)
            llContainer.layoutParams = layoutParams
        }

        if (data?.homeAppInfoDatas != null) {
            val itemCount = data.homeAppInfoDatas?.size ?: 0

            val subItemsCount = llContainer?.childCount ?: 0
            for (index in 0 until subItemsCount) {
                // Safe casts skip, untouched, any slot that is not a CardView with an ImageView as
                // its first child.
                val subItem = llContainer?.getChildAt(index) as? CardView
                val imageView = subItem?.getChildAt(0) as? ImageView
                if (imageView != null) {
                    if (index < itemCount) {
                        imageView.visibility = View.VISIBLE

                        data.homeAppInfoDatas?.get(index)?.let { bindMenuImage(imageView, it, data.statisticsType) }

                    } else {
                        // Only the image is hidden; the CardView slot itself keeps its visibility.
                        imageView.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindMenuImage(imageView: ImageView, menuData: BmHomeAppInfoEntity, statisticsType: String?) {
        imageView.setOnClickListener { view ->
            StatisticsUtils.onEvent(context, "首页" + "-" + "横排menu", menuData.name)
            StatisticsUtils.onEventName(context, "menu" + "2" + "-" + menuData.name)

            // Jumps only when jumpUrl is non-null; an empty string is still passed on.
            if (menuData.jumpUrl != null) {
                val mBundle = Bundle()
                mBundle.putInt("jumpType", menuData.jumpType)
                mBundle.putString("name", menuData.name)
                mBundle.putString("title", menuData.name)
                mBundle.putInt("manage_dataid", menuData.dataId)
                mBundle.putString("jump_common_list_filter", menuData.filter)
                JumpRouter.openJumpUrl(context, menuData.jumpUrl, mBundle)
            }
        }
        ImageLoader2.loadImage(context, menuData.icon, imageView)
    }


    override val itemViewType: Int get() {
        return 207
    }

}
