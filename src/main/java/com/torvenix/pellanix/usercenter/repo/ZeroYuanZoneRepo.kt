/*
 * Wraps five remote calls in cold flows that each fetch one response and emit the result of data()
 * once. The methods share no state: each builds its service from a domain singleton,
 * TaurusDomainRetrofit for privileges and vouchers and ApiDomainRetrofit for the rest. Nothing is
 * requested until a flow is collected.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.network.AppCenterService
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ZeroYuanZoneRepo {

    /**
     * The request runs only when the returned flow is collected, and again on each new collection;
     * the map goes unchanged to the service method of the same name.
     */
    suspend fun allPrivilege(map: Map<String, String>): Flow<VipPricilegeBean?> {
        // flowOn moves the service call onto Dispatchers.IO, while the collector keeps its own
        // context.
        return flow {
            // Nothing here catches exceptions, so a failure in the call or in data() reaches the
            // collector.
            val data = TaurusDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .allPrivilege(map)
                .data()
            // Emits exactly once, and the value may be null.
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both the list and its elements may be null.
     */
    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity?>?> {
        return flow {
            val data = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getCommonList(map)
                .data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getZeroYuanTabStatus(map: Map<String, Any>): Flow<ZeroYuanTabStatus?> {
        return flow {
            val data = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getZeroYuanTabStatus(map)
                .data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun oneYuanGiftBag(map: Map<String, Any>): Flow<OneYuanGiftBagEntity?> {
        return flow {
            val data = ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .oneYuanGiftBag(map)
                .data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The star-projected flow lets collectors read the emitted value only as Any?.
     */
    suspend fun receiveVouchers(map: Map<String, Any>): Flow<*> {
        return flow {
            val data = TaurusDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .receiveVouchers(map)
                .data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

}
