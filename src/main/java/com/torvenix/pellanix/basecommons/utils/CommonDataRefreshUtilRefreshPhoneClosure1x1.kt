/*
 * Builds a user-detail request and emits its payload to a flow collector, so an instance can serve
 * as the body of a flow builder. It starts from the basic request parameters, adds the cached
 * token and the package name, then sends them through the user-domain Retrofit service.
 */
package com.torvenix.pellanix.basecommons.utils

import app.network.api.UserAuthApi
import app.util.PackageInfoHelper
import app.util.RequestParams
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the current user's details from the user service and emits them to the collector.
 */
class CommonDataRefreshUtilRefreshPhoneClosure1x1 : suspend (FlowCollector<BmNewUserInfo?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BmNewUserInfo?>) {
        val foundationParams: MutableMap<String, Any> =
            RequestParams.buildBasicParams(BaseApplication.getContext())
        val userInfo = SystemUserCache.accessor.instance
        // With no cached user or no token, the key is still sent, with an empty string.
        foundationParams["token"] = userInfo?.token ?: ""
        foundationParams["packageName"] = PackageInfoHelper.getPackageName(BaseApplication.getContext())
        val iUserAuthApi: UserAuthApi =
            BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)
        val info = iUserAuthApi.getUserDetail(foundationParams)
        // A null response emits null, so collectors must accept a missing value.
        collector.emit(info?.data())
    }

}
