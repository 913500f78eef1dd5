/*
 * Exposes the task endpoints as suspend functions, each passing its request map straight to the
 * matching TaskApi call inside flowWrapper from BaseHttpFlowRepo. The apiService is built once per
 * repo from ApiDomainRetrofit, and callers reach the single repo through instance.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import welfare.api.TaskApi

/**
 * The private constructor forces callers through instance; no method keeps state beyond
 * apiService.
 */
class EarnBeanApiRepo private constructor() : BaseHttpFlowRepo() {
    private val apiService = ApiDomainRetrofit.instance.getApiService(TaskApi::class.java)

    companion object{
        // SYNCHRONIZED lazy builds the repo once, even when several threads read instance first.
        val instance:EarnBeanApiRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EarnBeanApiRepo()
        }
    }
    //积分更新事件
    suspend fun advReport(map:Map<String?,String?>)= flowWrapper {
        apiService.advReport(map)
    }
    //获取用户积分信息
    suspend fun earnBeansInfo(map:Map<String,Any>)= flowWrapper {
        apiService.getEarnBeansInfo(map)
    }
    //获取八门豆信息
    suspend fun getSyvimexPeas(map:Map<String,Any>)= flowWrapper {
        apiService.getSyvimexPeas(map)
    }
    //获取签到信息
    suspend fun getUserCardInfo(map:Map<String,Any>)= flowWrapper {
        apiService.getUserCardInfo(map)
    }
    //领取积分的任务
    suspend fun receivePoint(map:Map<String,String>) = flowWrapper {
        apiService.receivePoint(map)
    }
    //签到
    suspend fun userSign(map:Map<String,String?>)= flowWrapper {
        apiService.userSign(map)
    }
    //二次领取
    suspend fun doubleReceipt(map:Map<String?,String?>) = flowWrapper {
        apiService.doubleReceipt(map)
    }
}
