/*
 * Places a guide layout with Gravity.TOP at a given pixel margin from its highlight, and adds no
 * behaviour after inflation.
 */
package app.home.provider

import android.view.Gravity
import android.view.View
import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide

/**
 * 首页tab引导
 *
 */
class MenuGuide(layoutId: Int, marginInPx: Int) : RelativeGuide(layoutId, Gravity.TOP, marginInPx) {
    override fun onLayoutInflated(view: View, controller: Controller) {
    }
}
