/*
 * Collects OpenDetails values from a flow and posts each one, including null, to
 * vm.openDetailsLiveData through publishOpenDetails.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.OpenDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开通详情
 */
class OpenDetailsCollector(
  private val vm:VipCenterVM
):FlowCollector<OpenDetails?> {
    override suspend fun emit(value: OpenDetails?) {
     publishOpenDetails(value)
    }

   suspend fun publishOpenDetails(data:OpenDetails?){
        vm.openDetailsLiveData.postValue(data)
    }
}
