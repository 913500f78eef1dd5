/*
 * Exposes message center API calls as flows: each suspend method passes its parameter map to one
 * MessageApi call inside flowWrapper and returns the resulting flow. One instance, created lazily,
 * is shared through the companion object.
 */
package com.torvenix.pellanix.msgcenter.http

import app.message.api.MessageApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.bean.UserMessageListEntity
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow

class MessageCenterRepo :BaseHttpFlowRepo(){

    companion object {
        /**
         * The SYNCHRONIZED lazy mode creates only one instance, even when several threads access
         * it first at the same time.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MessageCenterRepo() }
    }

    /**
     * All requests in this repo use the API domain client, and the service is created once per
     * repo.
     */
    private val apiDomain = ApiDomainRetrofit.getInstance()

    private val apiService = apiDomain.getApiService(MessageApi::class.java)

    suspend fun getUserMessageList(
        map: Map<String, Any?>
    ) : Flow<UserMessageListEntity?> {
        return flowWrapper {
            apiService.getUserMessageList(map)
        }
    }

    suspend fun getUserMessageSubList(
        map: Map<String, Any?>
    ) : Flow<List<UserMessageEntity>?> {
        return flowWrapper {
            apiService.getSubMessageList(map)
        }
    }

    suspend fun setMsgReadIdState(map: Map<String, @JvmSuppressWildcards Any?>): Flow<Unit?> {
        return flowWrapper {
            apiService.readMessageById(map)
        }
    }
    suspend fun setMsgReadTypeState(map: Map<String, @JvmSuppressWildcards Any?>): Flow<Unit?> {
        return flowWrapper {
            apiService.readMessageByType(map)
        }
    }
    /**
     * The unread total is emitted as a nullable Int, so collectors must handle null.
     */
    suspend fun getUnReadMessageCount(map: Map<String, @JvmSuppressWildcards Any?>): Flow<Int?> {
        return flowWrapper {
            apiService.getUnreadTotalNum(map)
        }
    }

}
