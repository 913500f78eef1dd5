/*
 * Holds the data for the rebate application record screen. It loads pages of application records,
 * fetches the gift code list and reward details for one application, and reads a customer service
 * config entry, posting each result to its LiveData. Request parameters always start from the
 * shared public params built from the Application.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.network.api.AppConfigApi
import app.util.RequestParams
import app.util.ToastUtils

class RebateApplyRecordViewModel : BasePageLoadViewModel() {

    private val apiRepo = RebateApiRepo.getInstanceLazy()
    private val apiService: AppConfigApi =
        ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)

    val customerServiceConfig = MutableLiveData<CommonSingleConfig?>()

    val rewardDetailsLiveData = MutableLiveData<List<RewardDetailsEntity>?>()
    val giftCdkListLiveData = MutableLiveData<List<GiftCdkEntity>?>()

    /**
     * Overrides the paging hook of BasePageLoadViewModel: it adds the base class's current page
     * value as pageNum and returns the repository result unchanged for the base class to handle.
     */
    override suspend fun fetchPage(): Any {
        val request = RequestParams.getPublicParams(getApplication<Application>())
        request["pageNum"] = page
        return apiRepo.applicationRecord(request)
    }

    /**
     * Loads the gift codes of one application. On any error it prints the trace, shows a toast
     * only for an ApiException with a non-empty errorMsg, and then posts null, so observers always
     * receive a value, even on failure.
     */
    fun giftCdkList(applicationId: Int) {
        val request = RequestParams.getPublicParams(getApplication<Application>())
        request["applicationId"] = applicationId
        viewModelScope.launch {
            apiRepo.giftCdkList(request)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) {
                        if (!TextUtils.isEmpty(it.errorMsg)) {
                            ToastUtils.show(getApplication<Application>(), it.errorMsg)
                        }
                    }
                    giftCdkListLiveData.postValue(null)
                }.collect {
                    giftCdkListLiveData.postValue(it)
                }
        }
    }

    /**
     * Same flow as giftCdkList, but for reward details; a failure posts null to
     * rewardDetailsLiveData.
     */
    fun rewardDetails(applicationId: Int) {
        val request = RequestParams.getPublicParams(getApplication<Application>())
        request["applicationId"] = applicationId
        viewModelScope.launch {
            apiRepo.rewardDetails(request)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) {
                        if (!TextUtils.isEmpty(it.errorMsg)) {
                            ToastUtils.show(getApplication<Application>(), it.errorMsg)
                        }
                    }
                    rewardDetailsLiveData.postValue(null)
                }.collect {
                    rewardDetailsLiveData.postValue(it)
                }
        }
    }

    fun getCustomerService(key: String) {
        viewModelScope.launch {
            // Emits null when the response itself is null. Errors go to the base class's
            // handlerError instead of showing a local toast.
            flow {
                emit(apiService.getConfigByKey(key)?.data())
            }.catch { error ->
                handlerError(error)
            }.collect {
                customerServiceConfig.postValue(it)
            }
        }
    }

    /**
     * Takes a View so it can be bound directly as a click handler. The intent carries no extras,
     * so no application id is passed to the started screen.
     */
    fun openGiftCodeActivity(view: View) {
        val intent = Intent(view.context, RebateGiftCodeActivity::class.java)
        ContextCompat.startActivity(view.context, intent, null)
    }

}
