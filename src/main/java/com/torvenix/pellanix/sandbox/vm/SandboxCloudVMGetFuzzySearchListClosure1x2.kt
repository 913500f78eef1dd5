/*
 * Collector for the fuzzy-search flow; each emitted list, null included, is posted to
 * vm.fuzzySearchLists.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import kotlinx.coroutines.flow.FlowCollector

//存档模糊搜索
class SandboxCloudVMGetFuzzySearchListClosure1x2(
	private val vm: SandboxCloudVM
) : FlowCollector<List<FuzzySearchInfo>?> {
	override suspend fun emit(value: List<FuzzySearchInfo>?) {
		vm.fuzzySearchLists.postValue(value)
	}
}
