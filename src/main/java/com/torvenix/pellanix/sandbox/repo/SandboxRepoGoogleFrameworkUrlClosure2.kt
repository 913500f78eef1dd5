/*
 * Calls googleFrameworkUrl with params on SandboxRepo's apiDomainRetrofitService and emits the
 * result's data() once per invoke, typed as a nullable AppInfoEntity list.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGoogleFrameworkUrlClosure2(private val params: Map<String, String>) :
    suspend (FlowCollector<List<AppInfoEntity>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AppInfoEntity>?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.googleFrameworkUrl(params).data())
    }
}
