/*
 * Wraps AppRepo flows for a gift-detail screen. Each public method launches a coroutine in
 * viewModelScope, collects one repository flow and posts each emitted value into its own LiveData
 * for the screen to observe. Failures are handled per call. Some calls show the ApiException text
 * as a toast and fire errorTrigger, while others post null so observers see an empty result.
 * bmdExchange also lowers the cached points limit in SystemUserCache after a successful exchange.
 * The methods share no state beyond these LiveData fields and need no call order.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GiftDetailsVM : BaseViewModel() {
    /**
     * Built lazily, on the first method call that touches it.
     */
    private val repo: AppRepo by lazy { AppRepo() }
    //礼包详情
    val giftDetailsData: MutableLiveData<GiftDetailsEntity> = MutableLiveData()
    //充值礼包详情
    val rechargeGiftDetails: MutableLiveData<RechargeGiftDetailsEntity> = MutableLiveData()
    //礼包激活码
    val appGiftCdk: MutableLiveData<AppGiftCdkEntity> = MutableLiveData()



    //爆米点礼包激活码
    val bmdGiftCdk: MutableLiveData<BmdGiftCdkEntity?> = MutableLiveData()
    //vip状态
    val vipStatus: MutableLiveData<BmUserVipStatusInfo> = MutableLiveData()

    /** Api 返回错误时触发 */
    val errorTrigger: MutableLiveData<Unit> = MutableLiveData()

     /**
      * 获取礼包激活码
      */
     fun getGiftCdk(map: Map<String, Any>) {
         //激活码
         viewModelScope.launch {
             repo.getCdk(map)
                 .catch {
                     // Only an ApiException with a non-empty message is toasted and fires
                     // errorTrigger. Any other failure posts null to appGiftCdk, so observers must
                     // accept a null entity.
                     if (it is ApiException&&!TextUtils.isEmpty(it.errorMsg)){
                         ToastUtils.showToast(BaseApplication.getContext(),it.errorMsg)
                         errorTrigger.postValue(Unit)
                     }else{
                         appGiftCdk.postValue(null)
                     }
                 }
                 .collect {
                     appGiftCdk.postValue(it)
                 }
         }

     }

    /**
     * 获取礼包详情
     */
    fun giftDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.giftDetails(map)
                .catch {
                    giftDetailsData.postValue(null)
                }
                .collect {
                    // A rejected request fails in the repository (ApiException) and posts null
                    // above; a reply without details posts nothing.
                    it?.let { response ->
                        giftDetailsData.postValue(response)
                    }
                }
        }
    }

    /**
     * 领取礼包
     */
    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveGift(map)
                .catch {
                    // Any failure, whatever its type, only fires errorTrigger. There is no toast,
                    // and rechargeGiftDetails keeps its last value.
                    errorTrigger.postValue(Unit)
                }
               .collect {
                   // The result of claiming a gift is posted to rechargeGiftDetails.
                   rechargeGiftDetails.postValue(it)
            }
        }

    }

    /**
     * Checks VIP status and posts it to vipStatus.
     */
    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
           repo.checkVip(map).catch {
                it.printStackTrace()
               // A failure here never posts to vipStatus or errorTrigger; the user only sees a
               // toast. The server text is used when present, else the generic busy string.
               if (it is ApiException&&!TextUtils.isEmpty(it.errorMsg)){
                   ToastUtils.showToast(BaseApplication.getContext(),it.errorMsg)
               }else{
                   ToastUtils.showToastRes(BaseApplication.getContext(), R.string.the_system_busy)
               }



            } .collect {
               vipStatus.postValue(it)
           }
        }
    }

    /**
     * 爆米点兑换礼包
     */
    fun bmdExchange(map: MutableMap<String, Any>, price:Int) {
        viewModelScope.launch {
            repo.bmdExchange(map)
                .catch { e ->
                     if (e is ApiException&&!TextUtils.isEmpty(e.errorMsg)){
                        ToastUtils.showToast(BaseApplication.getContext(),e.errorMsg)
                         errorTrigger.postValue(Unit)
                    }else{
                        // Unlike getGiftCdk, a failure without server text posts null rather than
                        // firing errorTrigger.
                        bmdGiftCdk.postValue(null)
                     }
                }
                .collect {
                    bmdGiftCdk.postValue(it)
                    // 更新爆米点数
                    val uplimit = SystemUserCache.getInstance()?.upLimit ?: AppConfig.pageIndex
                    // Deducts only when enough remains, so the cached value never goes negative.
                    // With 500 and price 120 it becomes 380. With 100 and price 120 it stays 100.
                    if (uplimit >= price) {
                        val newValue = uplimit - price
                        SystemUserCache.setUpLimit(newValue)
                    }
                }
        }

    }

}
