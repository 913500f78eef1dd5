/*
 * Binds a home-list row of category icons in a horizontal scroll. convert fills the fixed child
 * slots of ll_container from the model's entries and sizes each slot to a fifth of the menu width.
 * When the icons overflow one screen, it shows a progress bar that follows the scroll offset.
 * Below Android M the entry named 小游戏 is hidden and left out of the overflow count. Taps log
 * statistics and open the entry's jumpUrl. Unless the home-guide flag is set, a delayed call
 * highlights the MOD and BT items on two newbie-guide pages.
 */
package app.home.provider

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighlightOptions
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage
import guide.home.tab.HomeTabGuideProvider
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.common.util.PermissionHelper
import app.util.StatisticsUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.CustomHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight

class HorizontalMenuProvider : HomeTabGuideProvider<HomeMultipleTypeModel>() {

    private val columnCount = 5// 每页显示图标数目
    override val layoutId: Int get() {
        return R.layout.bm_item_menu_hori
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        /*menu*/
        val ll_container = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val horizontal = helper.getViewOrNull<HorizontalMenuView>(R.id.horizontalmenuview)
        val horizontalScroll = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)
        // Screen width minus 16dp on each side. For example, 1080px at 3x density gives 1080 - 96
        // = 984px.
        val menuWindowWidth: Int = getScreenWidth() - DisplayUtils.INSTANCE.dpToPx(context, 16f) * 2// menu的总宽度等于屏幕宽度减去两侧边距
        if (data?.homeAppInfoDatas != null) {
            val itemCount = data.homeAppInfoDatas?.size ?: 0
            // Only the overflow test uses this reduced count. Slot visibility below still uses the
            // full itemCount, and bindMenuItem hides the skipped entry.
            val shownCount = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                data.homeAppInfoDatas?.count { !TextUtils.equals("小游戏", it?.name) } ?: 0 else itemCount
            setupScrollProgress(horizontal, horizontalScroll, shownCount, menuWindowWidth)
            val subItemsCount = ll_container?.childCount ?: 0
            for (index in 0 until subItemsCount) {
                // Every child of ll_container must be a BmHeader1SubItem, or this cast throws.
                val subItem = ll_container?.getChildAt(index) as BmHeader1SubItem
                if (index < itemCount) {
                    subItem.visibility = View.VISIBLE
                    bindMenuItem(subItem, data.homeAppInfoDatas?.get(index), data.statisticsType, menuWindowWidth)
                } else {
                    subItem.visibility = View.GONE
                }
            }
            // 首页tab菜单引导 调整
            if (!ImageLoader.isContextDestroyed(context)
                    && !PermissionHelper.hasFlag(context, PermissionHelper.FLAG_HOME_GUIDE)) {
                // Runs 500ms later, after this bind has set the slot names that the guide reads.
                // The guard skips it when the context is destroyed or the guide flag is already
                // recorded.
                Handler().postDelayed({
                    showNewbieGuides(ll_container)//显示首页tab菜单新手引导
                }, 500)
            }
        }
    }

    /**
     * The content width is slot width times count. With 984px and 7 items, 196.8 × 7 = 1377.6px,
     * which is more than 984, so the bar shows. With exactly 5 items the two widths are equal and
     * the bar stays hidden.
     */
    private fun setupScrollProgress(menuView: HorizontalMenuView?, scrollView: CustomHorizontalScrollView?, itemCount: Int, menuWindowWidth: Int) {
        // 是否满一页
        val width = 1f * menuWindowWidth / columnCount * itemCount
        if (width > menuWindowWidth) {
            menuView?.setVisibility(View.VISIBLE)

            val totalSlideMargin = DisplayUtils.INSTANCE.dpToPxValue(context, 24f)// 进度条轨道总长 24dp
            // The slider takes the visible share of a 24dp track. At 3x density, 984 × 72 / 1377.6
            // ≈ 51.4px, which leaves 20.6px of travel over 393.6px of scroll.
            val slideWidth = menuWindowWidth * totalSlideMargin / width
            menuView?.setSlideWidth(slideWidth)

            val scaleYRange = totalSlideMargin - slideWidth// 滑块可移动的长度
            val maxScrollRange = width - menuWindowWidth  // 滑动的最远距离
            scrollView?.setScrollViewListener { view, x, _, _, _ ->
                updateScrollProgress(scaleYRange, maxScrollRange, menuView, view, x)
            }
        } else {
            menuView?.setVisibility(View.GONE)
        }
    }

    /**
     * Reads the full display width, in pixels, from the default display's metrics.
     */
    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    override val itemViewType: Int get() {
        /* menu横排 */
        return 201
    }

    /**
     * Maps the scroll offset linearly onto slider travel: x of 0 gives 0, and x equal to
     * maxScrollRange gives scaleYRange. For example, 196.8 of 393.6 gives 10.3px.
     */
    private fun updateScrollProgress(scaleYRange: Float, maxScrollRange: Float, menuView: HorizontalMenuView?, scrollView: CustomHorizontalScrollView?, x: Int) {
        val scrollX = x
        val mProgress = scrollX * scaleYRange / maxScrollRange
        menuView?.setmProgress(mProgress)
    }

    private fun bindMenuItem(item: BmHeader1SubItem, data: BmHomeAppInfoEntity?, statisticsType: String?, menuWindowWidth: Int) {
        data ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && TextUtils.equals("小游戏", data.name)) {
            //低版本隐藏小游戏
            item.visibility = View.GONE
            return
        }
        item.setClassifyIcon(data.icon)
        item.setClassifyName(data.name)
        // 这里调整宽度，使之匹配
        val lp = item.layoutParams
        // Integer division gives each slot a fifth of the menu width, for example 984 / 5 = 196px,
        // so five slots fill one screen.
        lp.width=menuWindowWidth/columnCount
        item.setClassifyContainerOnClickLisenter(View.OnClickListener { view ->
            StatisticsUtils.onEvent(context, statisticsType, data.name)
            StatisticsUtils.onEventName(context, "$statisticsType-${data.name}")

            // Only a null jumpUrl is skipped. Unlike the banner, an empty one is still passed to
            // JumpRouter along with dataId and filter.
            if (data.jumpUrl != null) {
                val bundle = Bundle()
                bundle.putInt("jumpType", data.jumpType)
                bundle.putString("name", data.name)
                bundle.putString("title", data.name)
                bundle.putInt("manage_dataid", data.dataId)
                bundle.putString("jump_common_list_filter", data.filter)
                JumpRouter.openJumpUrl(context, data.jumpUrl, bundle)
            }
        })
    }

    /***
     * 首页tab菜单新手引导
     */
    private fun showNewbieGuides(llContainer: LinearLayout?) {
        // Items whose label contains MOD go on the first page. BT items go on the second page,
        // which also gets its own layout. Both pages go to the base class's showGuide even when a
        // page has no highlights.
        val guideMod = GuidePage.newInstance()
        val guideBt = GuidePage.newInstance()
        val subItemsCount = llContainer?.childCount ?: 0
        for (index in 0 until subItemsCount) {
            val subItem = llContainer?.getChildAt(index) as BmHeader1SubItem
            if (subItem.name == null || TextUtils.isEmpty(subItem.name.text.toString())) {
                continue
            }
            val name = subItem.name.text.toString()
            // Each highlight gets its own MenuGuide, which places the downward image layout with
            // Gravity.TOP and a 10dp margin.
            val guideConfig = HighlightOptions.Builder()
                    .setRelativeGuide(MenuGuide(R.layout.view_newbie_guide_img_down,
                            DisplayUtils.INSTANCE.dpToPx(context, 10f))).build()
            if (name.contains("MOD") || name.contains("mod")) {
                guideMod.addHighLightWithOptions(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, guideConfig)
            }
            if (name.contains("BT") || name.contains("bt")) {
                guideBt.addHighLightWithOptions(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, guideConfig)
                guideBt.setLayoutRes(R.layout.view_guide_home_bt_benefit)
            }
        }
        showGuide(guideMod, guideBt)
    }
}
