package app.util

import android.view.View
import com.torvenix.pellanix.appcenter.R

/**
 * The views the home page's first-use guide (guide.home.tab.HomeTabGuideProvider) highlights
 * besides the menu entries: the home page's tab strip and the main screen's MOD tab, looked up in
 * the activity on top. A target that is not shown is left out of the guide.
 */
object HomeGuideTargets {

    private fun shown(id: Int): View? =
        ActivityStack.currentActivity()?.findViewById<View>(id)?.takeIf { it.isShown }

    fun getTabGuideView(): View? = shown(R.id.magic_indicator_home)

    fun shouldShowTabGuide(): Boolean = getTabGuideView() != null

    fun getModGuideView(): View? = shown(R.id.tag_modifier)

    fun shouldShowModGuide(): Boolean = getModGuideView() != null
}
