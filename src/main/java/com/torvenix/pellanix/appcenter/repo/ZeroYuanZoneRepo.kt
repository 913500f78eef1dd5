/*
 * Wraps six app-center network calls, each returned as a cold Flow that emits one value once the
 * call returns. Every method follows the same path: on collection it looks up an API service from
 * a Retrofit singleton, passes the caller's map to one endpoint and emits the response's data().
 * The privilege and voucher calls go through TaurusDomainRetrofit, and the other four use
 * ApiDomainRetrofit. The class keeps no state of its own.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import app.appcenter.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ZeroYuanZoneRepo {

    /**
     * 获取会员特权
     */
    suspend fun allPrivilege(
        map : Map<String, String>
    ): Flow<VipPricilegeBean?> {
        // Building the flow sends nothing; the lookup and request run on each collection, so
        // collecting the result twice sends the request twice.
        return flow {
            // The service is looked up inside the flow block, so flowOn(Dispatchers.IO) moves this
            // lookup and the request off the collector's thread.
            val apiService: AppCenterApi2 = TaurusDomainRetrofit.getInstance().getApiService(
                AppCenterApi2::class.java
            )
            val response: ApiResponse<VipPricilegeBean>? = apiService.getVipPrivilege(map)
            // If the response is null, the safe call emits null instead of throwing, so collectors
            // must handle a null value.
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * CDK
     */
    suspend fun getCdk(
        map : Map<String, Any>
    ): Flow<AppGiftCdkEntity?> {
        return flow {
            // Only this method uses AppCenterApi rather than AppCenterApi2.
            val apiService: AppCenterApi = ApiDomainRetrofit.getInstance().getApiService(
                AppCenterApi::class.java
            )
            val response: ApiResponse<AppGiftCdkEntity>? = apiService.getAppGiftCdk(map)
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 通用列表
     */
    suspend fun getCommonList(
        map : Map<String, Any>
    ): Flow<List<AppInfoEntity>?> {
        return flow {
            val apiService: AppCenterApi2 = ApiDomainRetrofit.getInstance().getApiService(
                AppCenterApi2::class.java
            )
            val response: ApiResponse<List<AppInfoEntity>>? = apiService.getCommonList(map)
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取0元专区的tab配置信息
     */
    suspend fun getZeroYuanTabStatus(
        map : Map<String, Any>
    ): Flow<ZeroYuanTabStatus?> {
        return flow {
            val apiService: AppCenterApi2 = ApiDomainRetrofit.getInstance().getApiService(
                AppCenterApi2::class.java
            )
            val response: ApiResponse<ZeroYuanTabStatus>? = apiService.getZeroYuanTabStatus(map)
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取 1元礼包 配置信息
     */
    suspend fun oneYuanGiftBag(
        map : Map<String, Any>
    ): Flow<OneYuanGiftBagEntity?> {
        return flow {
            val apiService: AppCenterApi2 = ApiDomainRetrofit.getInstance().getApiService(
                AppCenterApi2::class.java
            )
            val response: ApiResponse<OneYuanGiftBagEntity>? = apiService.getOneYuanGiftBag(map)
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 领取代金券
     */
    suspend fun receiveVouchers(
        map : Map<String, Any?>
    ): Flow<Any?> {
        return flow {
            val apiService: AppCenterApi2 = TaurusDomainRetrofit.getInstance().getApiService(
                AppCenterApi2::class.java
            )
            // The star-projected response leaves the payload untyped, so collectors receive Any?
            // and must cast it or only check it for null.
            val response: ApiResponse<*>? = apiService.receiveVoucher(map)
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

}
