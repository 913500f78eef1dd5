/*
 * Looks up the user's real-name verification state for a module, then gates a download callback on
 * it. Basic request params gain the cached token, the process name and a fixed module code, and go
 * into a flow built from ApkDownLoadUtilsGetModuleUserAuthenticationClosure1x1. The result, or a
 * failure, goes to ApkDownLoadUtils.checkAntiAddictionAndProceed, which gets apkDownLoad as its
 * proceed action. Server status is used only when the response's switch is "on"; otherwise, and on
 * errors, the SystemUserCache values are used.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.text.TextUtils
import app.util.PackageInfoHelper
import app.util.RequestParams
import com.pellanix.basecommonlib.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun fetchModuleUserAuthentication(context: Context, appId: Long, interceptLocation: Int, apkDownLoad: () -> Unit) {
    val requestMap: MutableMap<String, Any> = RequestParams.buildBasicParams(context)
    // With no cached user or token, an empty string is sent, so the key is always present.
    requestMap["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
    requestMap["packageName"] = PackageInfoHelper.getAppProcessName(context)
    requestMap["moduleCode"] = "common_real_name_type"
    flow(ApkDownLoadUtilsGetModuleUserAuthenticationClosure1x1(requestMap))
        .catch {
            it.printStackTrace()
            ApkDownLoadUtils.checkAntiAddictionAndProceed(
                context,
                SystemUserCache.getCommonRealNameStatus(),
                SystemUserCache.getAdultStatus(),
                appId,
                interceptLocation,
            ) { apkDownLoad() }
        }
        .collect {
            // TextUtils.equals handles null, so a null response or switch value takes the cached
            // branch.
            if (it != null && TextUtils.equals("on", it.realNameSwitch)) {
                ApkDownLoadUtils.checkAntiAddictionAndProceed(
                    context,
                    it.status,
                    it.adultStatus,
                    appId,
                    interceptLocation,
                ) { apkDownLoad() }
            } else {
                ApkDownLoadUtils.checkAntiAddictionAndProceed(
                    context,
                    SystemUserCache.getCommonRealNameStatus(),
                    SystemUserCache.getAdultStatus(),
                    appId,
                    interceptLocation,
                ) { apkDownLoad() }
            }
        }
}
