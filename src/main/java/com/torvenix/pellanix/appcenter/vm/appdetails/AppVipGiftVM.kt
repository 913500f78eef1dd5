/*
 * Fetches VIP data through a shared AppRepo and publishes each result to its own LiveData for the
 * UI to observe. Each public method launches a coroutine in viewModelScope, collects one
 * repository flow and posts the results with postValue. The status and CDK calls report failures
 * as toasts, while the gift-list and privilege calls post null.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import app.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppVipGiftVM : BaseViewModel() {
    val vipGiftLiveData = MutableLiveData<AppVipGiftEntity?>()
    val vipStatusLiveData = MutableLiveData<BmUserVipStatusInfo?>()
    val vipPrivilegeLiveData = MutableLiveData<VipPrivilegeEntity?>()
    val cdkLiveData = MutableLiveData<AppGiftCdkEntity?>()

    /**
     * Created on the first call to any method, then reused by all of them.
     */
    private val repo by lazy { AppRepo() }

    fun checkVip(map: Map<String, Any?>){
        viewModelScope.launch {
            repo.checkVip(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException with an empty errorMsg falls back to the generic busy
                    // message.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.appContext, it.errorMsg)
                    } else {
                        ToastUtils.showToastRes(BaseApplication.appContext, R.string.the_system_busy)
                    }
                }
                .collect {
                    vipStatusLiveData.postValue(it)
                }
        }
    }

    fun getCdk(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) {
                        // In getCdk, any ApiException shows its errorMsg as-is; other failures
                        // show the network error string.
                        ToastUtils.showToast(BaseApplication.appContext, it.errorMsg)
                    } else {
                        ToastUtils.showToastRes(BaseApplication.appContext, R.string.network_err)
                    }
                }
                .collect { entity ->
                    cdkLiveData.postValue(entity)
                }
        }
    }

    fun vipGiftList(map: Map<String, Any?>) {
        viewModelScope.launch {
            // Results are collected by VipGiftCollector, which receives this view model.
            repo.vipGiftList(map).catch {
                it.printStackTrace()
                // Null marks a failed load, so observers must handle a null value.
                vipGiftLiveData.postValue(null)
            }.collect(VipGiftCollector(this@AppVipGiftVM))
        }
    }

    fun allPrivilege(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.allPrivilege(map).catch {
                it.printStackTrace()
                vipPrivilegeLiveData.postValue(null)
            }.collect {
                vipPrivilegeLiveData.postValue(it)
            }
        }
    }
}
