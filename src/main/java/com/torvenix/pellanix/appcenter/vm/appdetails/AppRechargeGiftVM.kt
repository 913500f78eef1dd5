/*
 * Loads recharge gift lists and claims gifts through AppRepo. Each repository flow is collected in
 * viewModelScope, and results reach observers through LiveData via postValue. A failed list load
 * posts null. A failed claim posts null details, unless it is an ApiException with a non-empty
 * message: that message is toasted and receiveResult fires instead. Observers of a claim should
 * therefore watch both giftDetails and receiveResult.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppRechargeGiftVM : BaseViewModel() {

    /**
     * Built on first use, so the repository is not created until a query runs.
     */
    private val appRepo by lazy { AppRepo() }

    val giftList = MutableLiveData<List<RechargeGiftListEntity>?>()
    val giftDetails = MutableLiveData<RechargeGiftDetailsEntity?>()
    /**
     * Carries no data; it fires only after a claim error message has already been toasted.
     */
    val receiveResult = MutableLiveData<Unit>()

    /**
     * 充值礼包 列表查询
     */
    fun rechargeBagList(map: Map<String, Any>) {
        viewModelScope.launch {
            appRepo.rechargeBagList(map)
                .catch {
                    it.printStackTrace()
                    giftList.postValue(null)
                }.collect {
                    giftList.postValue(it)
                }
        }
    }

    /**
     * 礼包 领取
     */
    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            appRepo.receiveGift(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException with an empty message falls through to the null-details
                    // branch.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.getBaseApplication(), it.errorMsg)
                        receiveResult.postValue(Unit)
                    } else {
                        giftDetails.postValue(null)
                    }
                }.collect {
                    giftDetails.postValue(it)
                }
        }
    }

}
