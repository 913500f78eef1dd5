/*
 * Forwards each fetched user card to userCardLiveData through postValue, null included.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 *  用户卡片信息
 */
class UserCardInfoCollector(private val model: EarnBeansCenterViewModel) : FlowCollector<UserCardInfo?> {
    override suspend fun emit(value: UserCardInfo?) {
        model.userCardLiveData.postValue(value)
    }
}
