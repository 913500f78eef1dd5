/*
 * Collector that forwards each emitted category list, null included, straight into the view
 * model's tagList LiveData without filtering.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import kotlinx.coroutines.flow.FlowCollector

/**获取分类数据
 */
class SandboxCloudVMGetTagListAllClosure1x2(private val vm:SandboxCloudVM) : FlowCollector<List<ArchiveBean>?> {
    override suspend fun emit(value: List<ArchiveBean>?) {
        vm.tagList.postValue(value)
    }
}
