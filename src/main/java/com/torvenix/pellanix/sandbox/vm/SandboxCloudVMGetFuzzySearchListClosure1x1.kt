/*
 * Handler for catch on the fuzzy-search flow: it ignores the collector and the throwable and
 * clears vm.fuzzySearchLists.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import kotlinx.coroutines.flow.FlowCollector

//存档模糊搜索
class SandboxCloudVMGetFuzzySearchListClosure1x1(
	private val vm: SandboxCloudVM
) : suspend (FlowCollector<List<FuzzySearchInfo>?>, Throwable) -> Unit {
	override suspend operator fun invoke(collector: FlowCollector<List<FuzzySearchInfo>?>, e: Throwable) {
		// Because nothing is emitted here, the flow then ends normally.
		vm.fuzzySearchLists.postValue(null)
	}
}
