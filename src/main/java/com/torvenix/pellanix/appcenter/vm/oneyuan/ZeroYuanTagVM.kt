/*
 * Pages through a tag's app list the same way as the column view model and also claims vouchers.
 * Each claim's outcome is reported as a string on messageLiveData, either an error text or a
 * success marker.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZeroYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {
    var dataId = 0
    private val repo by lazy { ZeroYuanZoneRepo() }
    /**
     * Holds either an error message or the literal "success", so observers tell the outcomes apart
     * by comparing against that string.
     */
    val messageLiveData = MutableLiveData<String>()

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicParams(application).apply {
            this["dataId"] = dataId
            this["pageNum"] = "$page"
            this["pageSize"] = 10.toString()
        }
        return repo.getCommonList(map)
    }

    //领取代金券
    fun receiveVouchers(entity: AppVoucherEntity?, params: Map<String, Any>) {
        // Launched in viewModelScope, so a claim still in progress is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    if (it is ApiException) {
                        messageLiveData.postValue(it.errorMsg)
                    } else {
                        messageLiveData.postValue(application.getString(R.string.link_fail))
                    }
                }
                .collect {
                    // Posts "success" once for each value the claim flow emits, and never if it
                    // fails first.
                    messageLiveData.postValue("success")
                }
        }
    }

}
