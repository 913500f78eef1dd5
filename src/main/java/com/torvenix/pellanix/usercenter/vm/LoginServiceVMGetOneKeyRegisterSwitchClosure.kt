/*
 * Works out the one-key register switch for this install. It fetches one config entry by code, and
 * the collector turns the entry's URL-encoded JSON value into a map whose "statisticsNos" entry
 * lists channel numbers. switchState becomes false only when this app's channel number is in that
 * list. A failed request, missing config or unparsable value leaves it true.
 */
package com.torvenix.pellanix.usercenter.vm

import app.network.api.AppConfigApi
import app.util.ChannelUtils
import app.util.GsonHolder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.net.URLDecoder

/**
 * 一键注册接口
 */
class LoginServiceVMGetOneKeyRegisterSwitchClosure(
    private val code: String,
    private val vm: LoginServiceVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow<CommonSingleConfig?> {
            val response = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java).getConfigByKey(code)
            val data = response?.data()
            emit(data)
        }.catch {
            // Upstream request or emission errors land here and post true, the same fallback the
            // collector uses. The catch swallows the error, so invoke returns normally.
            vm.switchState.postValue(true)
        }.collect(StatisticsSwitchCollector(vm))
    }

    /**
     * 统计开关收集器
     */
    class StatisticsSwitchCollector(private val vm: LoginServiceVM) : FlowCollector<CommonSingleConfig?> {
        override suspend fun emit(value: CommonSingleConfig?) {
            applyStatisticsSwitch(value)
        }

        private suspend fun applyStatisticsSwitch(commonSingleConfig: CommonSingleConfig?) {
            if (commonSingleConfig != null) {
                // If either decoding step throws, it is logged and yields null. A bad value
                // therefore ends with map null and switchState true.
                val value: String? = try {
                    URLDecoder.decode(commonSingleConfig.value, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val map: Map<String, String>? = try {
                    GsonHolder.gson.fromJson<Map<String, String>>(
                        value,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val statisticsNos = map?.get("statisticsNos")
                if (statisticsNos != null) {
                    // The list is split on bare commas without trimming. "101,102" matches channel
                    // 102 and posts false, while "101, 102" yields " 102", which does not match.
                    if (statisticsNos.split(",")
                            .contains(ChannelUtils.getChannelNumberOrDefault(BaseApplication.getBaseApplication()))
                    ) {
                        vm.switchState.postValue(false)
                    } else {
                        vm.switchState.postValue(true)
                    }
                } else {
                    vm.switchState.postValue(true)
                }
            } else {
                vm.switchState.postValue(true)
            }
        }
    }
}
