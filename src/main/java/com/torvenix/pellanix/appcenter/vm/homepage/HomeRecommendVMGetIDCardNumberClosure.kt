/*
 * Fetches the user's ID card number by building basic request parameters, adding the cached token
 * and calling repo4. Each result goes to IdCardInfoCollector, which stores it, while a request
 * failure writes null under the pageIndex key instead.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import app.common.base.utils.helper.SpUtil
import com.torvenix.pellanix.basecommons.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class HomeRecommendVMGetIDCardNumberClosure(
    private val context: Context,
    private val vm: HomeRecommendVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = RequestParams.buildBasicParams(context)
        // With no cached user or token, an empty token is still sent.
        val token = SystemUserCache.getUser()?.token.orEmpty()
        params["token"] = token
        // catch sits before collect, so it handles request errors only; an exception thrown inside
        // IdCardInfoCollector is not caught here.
        vm.repo4
            .getIDCardNumber(params)
            .catch {
                // On failure the stored ID card number is cleared
                SpUtil.put(
                    BaseApplication.getContext(),
                    AppConfig.pageIndex,
                    null,
                    true
                )
            }
            .collect(IdCardInfoCollector)
    }
}
