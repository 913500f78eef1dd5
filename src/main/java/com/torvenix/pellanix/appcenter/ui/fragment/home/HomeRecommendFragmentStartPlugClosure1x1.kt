/*
 * A callback that passes the Boolean it receives, together with the stored app info and context,
 * to the fragment's showFloatBallView.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo

class HomeRecommendFragmentStartPlugClosure1x1(private val fragment:HomeRecommendFragment,private val info: AppInfo,private val context:Context):(Boolean)->Unit {
    override fun invoke(p: Boolean) {
        fragment.showFloatBallView(
            p,
            info,
            context
        )
    }

}
