/*
 * Turns a privilege map keyed by category code into a list of titled VipPrivilegeBean sections and
 * posts it to vm.vipListLiveData. Keys "1" to "4" each map to one section title, and any other key
 * is dropped.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import kotlinx.coroutines.flow.FlowCollector

/**
 *  特权列表
 */
class VipListCollector(
   private val vm:VipCenterVM
): FlowCollector<Map<String,MutableList<VipPrivilegeContentBean>>?> {
    override suspend fun emit(value: Map<String, MutableList<VipPrivilegeContentBean>>?) {
        publishVipList(value)
    }

    //此处根据类型分为四个列表
    suspend fun publishVipList(vipListData: Map<String, MutableList<VipPrivilegeContentBean>>?){
        // A null map still posts this empty list rather than null.
        val vipList:MutableList<VipPrivilegeBean> = mutableListOf()
        // Section order follows the map's iteration order, not the codes. For example, a map
        // iterating "3" then "1" posts 服务特权 before 游戏特权.
        vipListData?.forEach {
            when(it.key){
                "1"->{
                    //游戏特权
                    vipList.add(VipPrivilegeBean("游戏特权",it.value))
                }
                "2"->{
                    //平台特权
                    vipList.add(VipPrivilegeBean("平台特权",it.value))
                }
                "3"->{
                    //服务特权
                    vipList.add(VipPrivilegeBean("服务特权",it.value))
                }
                "4"->{
                    //关怀特权
                    vipList.add(VipPrivilegeBean("关怀特权",it.value))
                }
            }
        }

        // Even if no key matches, an empty list is posted.
        vm.vipListLiveData.postValue(vipList)
    }
}
