/*
 * Combines two AppCenterApi requests, run one after the other, into one GameInfoEntity: getAppById
 * with map, then getPeripheralInfo with peripheralMap. The app response's status decides whether
 * its data is used or only the status is kept, and the peripheral data is attached either way. One
 * value is emitted per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import android.text.TextUtils
import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds one GameInfoEntity from two requests: app details from map and peripheral info from peripheralMap.
 */
class AppRepoGetAppInfoClosure2(
    private val map: Map<String, String>,
    private val peripheralMap: Map<String, String>
) : suspend (FlowCollector<GameInfoEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GameInfoEntity>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Kept as the full ApiResponse rather than data() so its status can be checked below.
        val appInfoEntity: ApiResponse<AppInfoEntity> = apiService.getAppById(map)
        val apiService1 = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Runs after the first request finishes, whatever its status.
        val observableData: PeripheralInformationEntity? = apiService1.getPeripheralInfo(peripheralMap).data()
        // status 20401010: emit without the app info, keeping the status
        if(!TextUtils.isEmpty(appInfoEntity.status.toString()) && TextUtils.equals("20401010",appInfoEntity.status.toString())){
            val data = GameInfoEntity(appInfo = null, peripheralInfo = observableData,status = appInfoEntity.status.toString())
            collector.emit(data)
        }else{
            // Any other status puts data() into appInfo and leaves status null.
            val data = GameInfoEntity(appInfoEntity.data(),observableData,null)
            collector.emit(data)
        }
    }
}
