package app.core.media.player.util

import android.view.View
import android.view.ViewGroup

/** The video player's view helpers. */
object PlayerUtils {

    /** Takes [view] out of the layout that holds it, so that the player can be put into another row. */
    @JvmStatic
    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
