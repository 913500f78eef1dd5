/*
 * Click handler that opens an app's detail target: it records an enter-details statistic when the
 * app name is present, then routes to the app's jumpUrl with a Bundle carrying the entry id.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class CategoryHoriPageFourColumnProviderSetDataClosure2(
    private val appListInfo: BmHomeAppInfoEntity,
    private val provider: CategoryHoriPageFourColumnProvider,
    private val statisticsType: String
): Function1<View, Unit>{
    override fun invoke(view: View) {
        appListInfo.app?.name?.let {
            StatisticsUtils.onEvent(provider.context, "$statisticsType-进入应用详情", it)
        }
        val args = Bundle().apply {
            // Interpolation turns the id into a string, so the "appId" key is always put into the
            // Bundle.
            putString("appId","${appListInfo.id}")
        }
        JumpRouter.openJumpUrl(provider.context, appListInfo.app?.jumpUrl,args)
    }
}
