/*
 * Exposes home-screen requests as Flows over HomeApi proxies built from three domain-specific
 * Retrofit clients at construction. Most methods pass their API call to the inherited flowWrapper,
 * while getIDCardNumber and received build a flow directly and run it on Dispatchers.IO. The flows
 * are cold, so no request is sent until a caller collects.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.HomeApi
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRecommendRepo : BaseHttpFlowRepo(){
    /**
     * Each HomeApi proxy is created once per repo instance and bound to a different domain's
     * Retrofit client, though all three share the same interface type.
     */
    private val layoutRetrofit = BmLayoutDomainRetrofit.instance
    private val layoutApiService = layoutRetrofit.getApiService(HomeApi::class.java)
    private val apiRetrofit = ApiDomainRetrofit.getInstance()
    private val apiService = apiRetrofit.getApiService(HomeApi::class.java)
    /**
     * Used only by getIDCardNumber; every other request here goes through apiService.
     */
    private val userApiService = BmUserDomanRetrofit.getInstance().getApiService(HomeApi::class.java)

    suspend fun getBallInfo(params: Map<String, String>): Flow<SuspensionBallInfo?> = flowWrapper {
        apiService.getFloatBallInfo(params)
    }

    // Emits null when the service returns no response
    suspend fun getIDCardNumber(params: Map<String, Any>): Flow<BmUserIDInfo?> = flow{
        // The payload from data() is cast to the nullable type, so a null payload is emitted as
        // null instead of throwing.
        emit(userApiService.getRealNameInfo(params)?.data() as BmUserIDInfo?)
    }.flowOn(Dispatchers.IO)

    suspend fun getInfiniteAppList(params: Map<String, String>): Flow<List<AppInfoEntity>?> = flowWrapper {
        apiService.getAppDataList(params)
    }
    suspend fun getReceiveInfo(params: Map<String, String>): Flow<TaskReceiveInfo?> = flowWrapper {
        apiService.getCardReceiveInfo(params)
    }

    /**
     * Emits the API result directly rather than through flowWrapper, and the request runs on
     * Dispatchers.IO when collected.
     */
    suspend fun received(params: Map<String, String>): Flow<BmHomeActivityInfo?> = flow {
        emit(apiService.getReceivedActivityRecord(params))
    }.flowOn(Dispatchers.IO)

    suspend fun userSignInfo(params: Map<String, String>): Flow<UserSignInfo?> = flowWrapper {
        apiService.getUserSignInfo(params)
    }
    suspend fun floatBall(params: Map<String, String>): Flow<SuspensionBallInfo?> = flowWrapper {
        apiService.getNewUserFloatBall(params)
    }

    /**
     * No return type is declared; it is inferred from what flowWrapper produces for
     * addUserGameUninstall.
     */
    suspend fun gameUnInstallReport(params: Map<String, String>) =
        flowWrapper {
            apiService.addUserGameUninstall(params)
        }
}
