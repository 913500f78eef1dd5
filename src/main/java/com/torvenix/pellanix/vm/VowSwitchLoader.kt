/*
 * Fetches config for the given key code and passes the result to SwitchStatusCollector, which
 * stores the app_black_white_switch preference. If the request itself throws, catch stores false
 * instead.
 */
package com.torvenix.pellanix.vm

import android.util.Log
import app.network.api.AppConfigApi
import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun loadVowSwitch(code: String) {
    flow {
        val appConfigApi: AppConfigApi = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
        // A null response or null data emits null, which the collector treats as unconfigured.
        val switchApi: CommonSwitchContent? = appConfigApi.getConfigListByKeys(code)?.data()
        emit(switchApi)
    }.catch {
        Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set false not config")
        PreferenceHelper.putBoolean("app_black_white_switch", false)
    }.collect(SwitchStatusCollector)
}
