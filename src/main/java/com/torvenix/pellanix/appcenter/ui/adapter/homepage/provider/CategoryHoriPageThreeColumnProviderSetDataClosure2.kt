/*
 * Click handler for a category item. It reports a details-entry statistic when the app name is
 * present, then opens the app's jumpUrl through JumpRouter, passing the entity id in a Bundle
 * under the key appId.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import app.util.JumpRouter
import app.util.StatisticsUtils

class CategoryHoriPageThreeColumnProviderSetDataClosure2(
    private val appListInfo: BmHomeAppInfoEntity,
    private val provider: CategoryHoriPageThreeColumnProvider,
    private val statisticsType: String?) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // statisticsType may be null; Kotlin string concatenation then renders it as text, giving
        // "null-进入应用详情".
        appListInfo.app?.name?.let {
            //统计
            StatisticsUtils.EventReporter.report(
                provider.context, statisticsType + "-进入应用详情",
                it
            )
        }
        val bundle = Bundle()
        bundle.putString("appId", appListInfo?.id.toString())
        JumpRouter.openJumpUrl(provider.context, appListInfo.app?.jumpUrl, bundle)
    }
}
