/*
 * Click handler that ignores the view it receives and routes to the message center screen path.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.view.View
import app.util.RouterNavigator

object BmHomeTabFragmentOnClickClosure4 : Function1<View, Unit> {
    override fun invoke(view: View) {
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")
    }
}
