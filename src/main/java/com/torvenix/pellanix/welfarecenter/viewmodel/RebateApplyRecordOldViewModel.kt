/*
 * Supplies a screen with paged rebate application records and a customer-service config, and opens
 * the gift code screen. The base class calls loadPageData for each page. getCustomerService runs
 * independently on viewModelScope and reports through LiveData.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity

import app.common.base.core.network.api.CommonApiService
import app.common.base.core.utils.GiftRequestParams

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RebateApplyRecordOldViewModel : BasePageLoadViewModel(){

    private val rebateApiRepo = RebateApiRepo.Companion.instance
    private val rebateApiService =
        ApiDomainRetrofit.getInstance().getApiService(CommonApiService::class.java)

    // 客服配置
    val customerServiceConfig = MutableLiveData<CommonSingleConfig?>()

    // 返利申请记录
    override suspend fun loadPageData(): Any? {
        val map = GiftRequestParams.Companion.getPublicParams(context)
        // pageNum is read from the base class at call time, so which page is fetched depends on
        // its paging state.
        map["pageNum"] = pageNum
        return rebateApiRepo.getRebateApplyRecords(map)
    }

    fun getCustomerService(key: String){
        viewModelScope.launch {
            flow {
                // data() may give null, and that null is emitted and posted as is, since the
                // LiveData type is nullable.
                emit(rebateApiService.getCommonSingleConfig(key)?.data())
            }.catch {
                // On a request failure handlerError runs and nothing is emitted, so
                // customerServiceConfig keeps its previous value.
                handlerError(it)
            }.collect {
                // postValue queues the update to observers on the main thread.
                customerServiceConfig.postValue(it)
            }
        }
    }

    /**
     * 跳转至领取礼包码页面
     */
    fun startRebateGiftCodeActivity(view: View) {
        // The intent carries no extras, so the gift code screen gets no record data from here. It
        // is started from the clicked view's context.
        val intent = Intent(view.context, RebateGiftCodeActivity::class.java)
        ContextCompat.startActivity(view.context, intent, null)
    }

}
