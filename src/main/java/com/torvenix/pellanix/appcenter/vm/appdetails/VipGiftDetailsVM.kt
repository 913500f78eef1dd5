/*
 * Loads a gift-bag detail and the user's VIP status through flows from AppRepo, each collected in
 * viewModelScope so it stops when the ViewModel is cleared. Results reach observers through two
 * LiveData fields exposed by getters. A failed detail request posts null, while a failed VIP check
 * shows a toast and posts nothing.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import app.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VipGiftDetailsVM : BaseViewModel() {
    private val giftDetail = MutableLiveData<GiftBagEntity?>()
    private val vipStatus = MutableLiveData<BmUserVipStatusInfo?>()

    /**
     * Created on first use and shared by both requests.
     */
    private val repo: AppRepo by lazy { AppRepo() }


    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getGiftDetail() = giftDetail
    fun getVipStatus() = vipStatus

    fun vipGiftDetail(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.vipGiftDetail(map)
                .catch {
                    it.printStackTrace()
                    // Null tells observers the load failed.
                    giftDetail.postValue(null)
                }
                .collect {
                    giftDetail.postValue(it)
                }
        }
    }

    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkVip(map)
                .catch {
                    it.printStackTrace()
                    // Show the server's error text when present, otherwise a generic busy message
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(BaseApplication.appContext, it.errorMsg)
                    } else {
                        ToastUtils.showToastRes(BaseApplication.appContext, R.string.the_system_busy)
                    }
                }
                .collect {
                    // postValue delivers on the main thread later.
                    vipStatus.postValue(it)
                }
        }
    }

}
