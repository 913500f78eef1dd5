/*
 * Binds the horizontal menu grid: each BmHeader1SubItem child of the GridLayout takes one menu
 * entry's icon, name and tap handler, and surplus children are hidden. After binding, if the guide
 * permission is not yet held, a delayed task scans the bound names. It builds two newbie-guide
 * pages, one highlighting MOD entries and one highlighting BT entries, and passes both to the
 * inherited showGuide. A menu tap reports two statistics events and opens the entry's jumpUrl.
 */
package app.home.provider

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighlightOptions
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.common.util.PermissionHelper
import app.util.StatisticsUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide
import guide.home.tab.HomeTabGuideProvider

class MenuItemProvider : HomeTabGuideProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() {
        return R.layout.bm_item_menu_double_hori
    }

    companion object {
        /**
         * Both events fire on every tap; navigation happens only when jumpUrl is non-null, with
         * the name sent under both the name and title keys.
         */
        fun onMenuClick(provider: MenuItemProvider, entity: BmHomeAppInfoEntity, v: View) {
            StatisticsUtils.eventReporter.report(provider.context, "首页-横排menu", entity.name)
            StatisticsUtils.eventReporter.onEvent(provider.context, "menu1-" + entity.name)
            entity.jumpUrl?.let {
                val bundle = Bundle().apply {
                    putInt("jumpType", entity.jumpType)
                    putString("name",entity.name)
                    putString("title",entity.name)
                    putInt("manage_dataid",entity.dataId)
                    putString("jump_common_list_filter",entity.filter)
                }
                JumpRouter.openJumpUrl(provider.context, entity.jumpUrl, bundle)
            }
        }

        fun showGuidesDelayed(provider: MenuItemProvider, glContainer: GridLayout?) {
            provider.showGuides(glContainer)
        }
    }

    override val itemViewType: Int get() {
        return 202
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val glContainer = helper.getViewOrNull<GridLayout>(R.id.gl_container)
        val menuItemsData = item?.homeAppInfoDatas
        menuItemsData?.run {
            val size = this.size
            // Children beyond the menu count are set GONE, so eight cells with six entries
            // collapse the last two.
            for (i in 0 until (glContainer?.childCount ?: 0)) {
                val headerItem = glContainer?.getChildAt(i) as BmHeader1SubItem
                if (i < size) {
                    headerItem.visibility = View.VISIBLE
                    val menuEntity = menuItemsData[i]
                    bindMenuItem(headerItem, menuEntity)
                } else {
                    headerItem.visibility = View.GONE
                }
            }
            // The guide is posted only while the context is alive and PERMISSION_GUIDE is not
            // granted. Handler() uses the binding thread's looper, so showGuides runs at least 500
            // ms later, and a new task is posted on each convert.
            if(!ImageLoader.isContextDestroyed(context) && !PermissionHelper.hasPermission(context,PermissionHelper.PERMISSION_GUIDE)){
                Handler().postDelayed(
                    {
                        showGuidesDelayed(this@MenuItemProvider,glContainer)
                    }, 500)
            }
        }
    }

    private fun bindMenuItem(headerItem: BmHeader1SubItem, menuEntity: BmHomeAppInfoEntity?) {
        if (menuEntity == null) {
            return
        }
        // Below API 23 an entry whose name equals the 小游戏 literal is hidden instead of bound; a
        // null entry returns early and leaves the cell VISIBLE, as convert set it.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", menuEntity.name)) {
            headerItem.visibility = View.GONE
        } else {
            headerItem.setClassifyIcon(menuEntity.icon)
            headerItem.setClassifyName(menuEntity.name)
            headerItem.setClassifyContainerOnClickLisenter {
                onMenuClick(this,menuEntity,it)
            }
       }
    }
    /**
     * Places the guide layout below the highlighted view, shifted by the given offset.
     */
    class MenuGuide(layoutRes: Int, offset: Int) :
        RelativeGuide(layoutRes, Gravity.BOTTOM, offset) {
        override fun onLayoutInflated(view: View, controller: Controller) {

        }

    }

    /**
     * Matching checks only the exact spellings "MOD"/"mod" and "BT"/"bt", so "Mod" matches
     * neither, and a name containing both lands on both pages. Cells with empty names are skipped,
     * and the 10 dp offset is converted to pixels.
     */
    private fun showGuides(glContainer: GridLayout?) {
        val modGuideHelper = GuidePage.newInstance()
        val btGuideHelper = GuidePage.newInstance()
        for (i in 0 until (glContainer?.childCount ?: 0)) {
            val headerItem = glContainer?.getChildAt(i) as BmHeader1SubItem
            val tvItemHeader1Title = headerItem.name
            if (null != tvItemHeader1Title && !TextUtils.isEmpty(tvItemHeader1Title.text.toString())) {
                val content = tvItemHeader1Title.text.toString()
                val mConfigBuilder = HighlightOptions.Builder()
                val guide = MenuItemProvider.MenuGuide(R.layout.view_newbie_guide_img_down, DisplayUtils.INSTANCE.dpToPx(context, 10.0f))
                val config = mConfigBuilder.setRelativeGuide(guide).build()
                if (content.contains("MOD") || content.contains("mod")) {
                    modGuideHelper.addHighLightWithOptions(headerItem, HighLight.Shape.ROUND_RECTANGLE,12,15, config)
                }
                if (content.contains("BT") || content.contains("bt")) {
                    btGuideHelper.addHighLightWithOptions(headerItem, HighLight.Shape.ROUND_RECTANGLE,12,15, config)
                    // The BT page switches to its own layout as soon as any BT entry is found; the
                    // mod page's layout is not set here.
                    btGuideHelper.setLayoutRes(R.layout.view_guide_home_bt_benefit)
                }
            }

        }
        showGuide(modGuideHelper,btGuideHelper)

    }
}
