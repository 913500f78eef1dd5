/*
 * Builds the home screen's first-run guide for list items: the abstract item provider adds tab and
 * module highlights to the first page, then shows that page and a second page together under one
 * label. HomeGuideTargets decides which targets qualify and supplies their views, and the nested
 * guide places the tab layout below its target.
 */
package guide.home.tab

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.pellanix.basecommonlib.widget.newbieGuide.guide.NewbieGuide
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighlightOptions
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage
import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller
import app.util.DisplayUtils
import app.util.HomeGuideTargets
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.pellanix.appcenter.R
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide

abstract class HomeTabGuideProvider<T> : BaseItemProvider<T>() {

    /**
     * Fills the module page with the home tab highlights and shows both pages
     * as the "homepage" guide when the module page has any highlight.
     */
    fun showGuide(pageMod: GuidePage, pageBt: GuidePage) {
        // Runs before the check, so a first page left without highlights stops the whole guide,
        // including the second page.
        addGuideViews(pageMod)
        if (pageMod.getHighLights() != null && pageMod.getHighLights().isNotEmpty()) {
            // The cast needs the adapter's context to be an Activity, or it throws
            // ClassCastException.
            NewbieGuide.with(context as Activity)
                .setLabel("homepage")
                .addGuidePage(pageMod)
                .addGuidePage(pageBt)
                .show()
        }
    }

    private fun addGuideViews(pageMod: GuidePage) {
        if (HomeGuideTargets.shouldShowTabGuide()) {
            val guideConfig = HighlightOptions.Builder()
                .setRelativeGuide(TabLayoutGuide(R.layout.view_guide_home_tab, DisplayUtils.INSTANCE.dpToPx(context, 10f)))
                .build()
            val tabView = HomeGuideTargets.getTabGuideView()
            // A missing tab view skips only this highlight, so the page may still hold the module
            // highlight.
            if (tabView != null) {
                pageMod.addHighLightWithOptions(
                    tabView,
                    HighLight.Shape.ROUND_RECTANGLE, 12, 0,
                    guideConfig
                )
            }
        }

        if (HomeGuideTargets.shouldShowModGuide()) {
            // Unlike the tab highlight, this passes 16dp in pixels instead of 0 and attaches no
            // options.
            pageMod.addHighLightWithOptions(
                HomeGuideTargets.getModGuideView(),
                HighLight.Shape.ROUND_RECTANGLE, 12, DisplayUtils.INSTANCE.dpToPx(context, 16f),
                null
            )
            // When both targets qualify, this replaces the page layout, so the module layout is
            // the one shown.
            pageMod.setLayoutRes(R.layout.view_guide_home_mod_tab)
        }
    }

    class TabLayoutGuide(layoutResId: Int, margin: Int) :
        RelativeGuide(layoutResId, Gravity.BOTTOM, margin) {

        /**
         * Left empty, so the inflated tab layout gets no further setup or listeners.
         */
        override fun onLayoutInflated(view: View, controller: Controller) {
        }
    }
}
