/*
 * Click handler that ignores the clicked view and routes to the message-center screen path.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.view.View
import app.util.RouterNavigator

object GameLibraryFragmentOnClickClosure4 : (View) -> Unit {
    override fun invoke(view: View) {
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")//消息中心
    }
}
