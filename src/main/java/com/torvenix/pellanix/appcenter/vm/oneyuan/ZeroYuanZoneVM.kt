/*
 * Loads a paged list of app entries and runs three one-off requests, all through one lazily
 * created ZeroYuanZoneRepo. The base class drives paging by calling fetchPage, which reads dataId
 * and page, so dataId should be set before loading starts. Voucher claims report their outcome on
 * the shared messageLiveData. Tab status and privilege lookups each return their own new LiveData,
 * which gets each emitted value, or null if the flow fails.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.util.RequestParams

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ZeroYuanZoneVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo by lazy { ZeroYuanZoneRepo() }

    val messageLiveData = MutableLiveData<String>()

    var dataId: Int = 0

    fun receiveVouchers(entity: AppVoucherEntity?, params: Map<String, Any?>) {
        viewModelScope.launch {
            repo.receiveVouchers(params).catch {
                // ApiException text reaches observers as is; any other failure becomes the generic
                // link_fail string.
                if (it is ApiException) {
                    messageLiveData.postValue(it.errorMsg)
                } else {
                    messageLiveData.postValue(application.getString(R.string.link_fail))
                }
            }.collect {
                // Each emission posts the literal "success", so observers tell success from an
                // error only by comparing with that string.
                messageLiveData.postValue("success")
            }
        }
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {

        val params = RequestParams
            .buildBasicParams(application)

        // dataId goes in as an Int, while paging values go in as strings; the page size is fixed
        // at 10.
        params["dataId"] = dataId
        params["pageNum"] = page.toString()
        params["pageSize"] = 10.toString()

        return repo.getCommonList(params)
    }

    /**
     * Each call starts an independent request and returns a fresh LiveData, so callers must
     * observe the returned instance.
     */
    fun getZeroYuanTabStatus(params: Map<String, Any>): MutableLiveData<ZeroYuanTabStatus> {
        val tabStatusLD = MutableLiveData<ZeroYuanTabStatus>()
        viewModelScope.launch {
            repo.getZeroYuanTabStatus(params).catch {
                // Null stands for failure, so observers of this LiveData must handle null.
                tabStatusLD.postValue(null)
            }.collect {
                tabStatusLD.postValue(it)
            }
        }
        return tabStatusLD
    }

    fun allPrivilege(param: Map<String, String>) : MutableLiveData<VipPricilegeBean> {
        val vipPricilegeBean = MutableLiveData<VipPricilegeBean>()
        viewModelScope.launch {
            repo.allPrivilege(param).catch {
                vipPricilegeBean.postValue(null)
            }.collect {
                vipPricilegeBean.postValue(it)
            }
        }
        return vipPricilegeBean
    }
}
