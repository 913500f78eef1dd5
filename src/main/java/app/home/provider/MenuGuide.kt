package app.home.provider

import android.view.Gravity
import android.view.View
import app.dialog.register.guide.controller.GuideController
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide

/**
 * 首页tab引导
 *
 */
class MenuGuide(layoutId: Int, marginInPx: Int) : RelativeGuide(layoutId, Gravity.TOP, marginInPx) {
    /**
     * Nothing is bound into the inflated view, so the layout is shown as it is.
     */
    override fun onViewInflated(view: View, controller: GuideController) {
    }
}
