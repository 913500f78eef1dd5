/*
 * Flow body that calls checkModuleUser on the personal-center client with the given request map,
 * then emits the response data cast to ModuleUserAuthenBean, or null.
 */
package com.torvenix.pellanix.basecommons.utils

import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 模块用户实名认证状态
 */
class ApkDownLoadUtilsGetModuleUserAuthenticationClosure1x1(
    private val map: Map<String, Any>
) : suspend (FlowCollector<ModuleUserAuthenBean?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean?>) {
        val response = ApkDownLoadUtils.bmUserApi.checkModuleUser(map)
        collector.emit(response?.data() as ModuleUserAuthenBean?)
    }
}
