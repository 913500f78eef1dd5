/*
 * Collects UpgradeTipsBean values from a flow, posts each one to vm.upgradeTipsLiveData, then logs
 * the value serialized to JSON under the "dbg" tag.
 */
package com.torvenix.pellanix.usercenter.vm

import android.util.Log
import com.google.gson.Gson
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 升级提示
 */
class UpgradeTipsCollector(
   private val vm : VipCenterVM
): FlowCollector<UpgradeTipsBean?> {
    override suspend fun emit(value: UpgradeTipsBean?) {
        publishUpgradeTips(value)
    }

   suspend fun publishUpgradeTips(data : UpgradeTipsBean?){
        val value = vm.upgradeTipsLiveData
        value.postValue(data)
     // Gson writes a null value as the text null.
     Log.i("dbg",Gson().toJson(data))
    }
}
