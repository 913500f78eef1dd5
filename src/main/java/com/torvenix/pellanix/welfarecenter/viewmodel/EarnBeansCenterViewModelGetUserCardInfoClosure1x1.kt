/*
 * Error handler for the user card flow. It prints the stack trace and posts null to
 * userCardLiveData, so observers get an explicit empty result.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 *  用户卡片信息获取错误处理
 */
class EarnBeansCenterViewModelGetUserCardInfoClosure1x1(private val model: EarnBeansCenterViewModel) :
    suspend (FlowCollector<UserCardInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UserCardInfo?>, e: Throwable) {
        e.printStackTrace()
        model.userCardLiveData.postValue(null)
    }
}
