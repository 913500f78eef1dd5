/*
 * Click handler for a rebate entry. When the rebate's state is 1, it builds a web page URL for
 * that activity from the configured domain and opens the web view route for a result. Any other
 * state does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.util.RouterNavigator
import app.core.net.UrlConfig
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity

/**
 * 优惠返利点击
 */
class AppDetailsTailFragmentInitRechargeRebateClosure2x1(
    private val rebateDetails: RebateDetailsEntity,
    private val fragment: Fragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (rebateDetails.state == 1) {
            val url = UrlConfig.get("SYVIMEX_H5_DOMAIN") +
                "syvimex-h5/sdk-node/selfrebate/newRebate?activityId=${rebateDetails.gameActivityId}"
            val bundle = Bundle().apply { putString("url", url) }
            // The fragment's result callback must match request code 1001 to recognise this
            // return.
            RouterNavigator.navigateFromFragmentForResult(fragment, bundle, 1001, "/webModule/WebViewActivity")
        }
    }
}
