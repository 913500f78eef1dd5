/*
 * A singleton repository that exposes rebate, gift-code and reward requests as flows. Every public
 * suspend method passes its parameter map to the same-named RebateApi call, and all but
 * modifyContact do so through flowWrapper from BaseHttpFlowRepo. modifyContact instead builds its
 * flow from RebateApiRepoModifyContactClosure2 and moves it onto Dispatchers.IO. Callers obtain
 * the shared instance through getInstance, and that instance creates its API service once.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.pellanix.welfarecenter.bean.RebateAvailableListInfo
import com.torvenix.pellanix.welfarecenter.bean.RebateGiftCodeBean
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import welfare.api.RebateApi

class RebateApiRepo : BaseHttpFlowRepo() {

    companion object {
        /**
         * Reading the lazy value means the first call builds the repository and every later call
         * returns that same object.
         */
        fun getInstance() = instance.value
        /**
         * SYNCHRONIZED mode means concurrent first calls from several threads still create only
         * one instance.
         */
        private val instance: Lazy<RebateApiRepo> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, RebateApiRepoCompanionINSTANCEClosure2)
    }

    /**
     * Created in the constructor, so the singleton holds a single service that all request methods
     * share.
     */
    private val apiService: RebateApi = ApiDomainRetrofit.getInstance()
        .getApiService(RebateApi::class.java)

    /**
     * The map goes to the service unchanged; these wrappers add no parameters of their own.
     */
    suspend fun batchApplyReward(map: MutableMap<String, Any>) = flowWrapper { apiService.batchApplyReward(map) }
    suspend fun canApply(map: MutableMap<String, Any>) = flowWrapper { apiService.canApply(map) }
    suspend fun getApplyGameRole(map: MutableMap<String, Any>) = flowWrapper { apiService.getApplyGameRole(map) }
    suspend fun getRebateApplyData(map: MutableMap<String, Any>) = flowWrapper { apiService.getRebateApplyData(map) }
    suspend fun getRebateApplyGameInfo(map: MutableMap<String, Any>) = flowWrapper { apiService.getRebateApplyGameInfo(map) }
    suspend fun getRebateGiftCodeData(map: MutableMap<String, Any>) = flowWrapper { apiService.getRebateGiftCodeData(map) }
    suspend fun getRebateRecordGameInfo(params: MutableMap<String, Any>) = flowWrapper { apiService.getRebateRecordGameInfo(params) }
    suspend fun giftCdkList(map: MutableMap<String, Any>) = flowWrapper { apiService.giftCdkList(map) }
    suspend fun groupApplication(map: MutableMap<String, Any>) = flowWrapper { apiService.groupApplication(map) }
    suspend fun ignoreRemind(map: MutableMap<String, Any>) = flowWrapper { apiService.ignoreRemind(map) }
    suspend fun requestApplySubmit(map: MutableMap<String, Any>) = flowWrapper { apiService.requestApplySubmit(map) }
    suspend fun requestReApplySubmit(params: MutableMap<String, Any>) = flowWrapper { apiService.requestReApplySubmit(params) }

    /**
     * This method takes a read-only Map and skips flowWrapper. flowOn makes the upstream flow body
     * run on the IO dispatcher while collection stays in the caller's context.
     */
    suspend fun modifyContact(map: Map<String, Any>) = flow(RebateApiRepoModifyContactClosure2(map)).flowOn(Dispatchers.IO)
    suspend fun rewardDetails(map: MutableMap<String, Any>) = flowWrapper { apiService.rewardDetails(map) }
    suspend fun applicationRecord(map: MutableMap<String, Any>) = flowWrapper { apiService.applicationRecord(map) }

}
