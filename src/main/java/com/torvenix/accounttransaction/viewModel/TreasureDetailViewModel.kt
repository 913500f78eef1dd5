/*
 * Keeps one treasure id and uses it for three repository requests on viewModelScope, each posting
 * its result to its own LiveData through postValue. Call setTreasureId before any request.
 * getTreasureDetail skips the request when the id is null or empty, while the other two send an
 * empty string instead. Detail and ready-check failures go through handlerError and post null, so
 * observers must handle a null bean. Buy failures post a message to buyError instead.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TreasureDetailViewModel: AtBaseViewModel() {

    private var treasureId: String? = null

    val treasureDetailData = MutableLiveData<TreasureDetailBean?>()

    val treasureBuy = MutableLiveData<TreasureBuyBean?>()

    val buyResult = MutableLiveData<String?>()

    val buyError = MutableLiveData<String?>()

    fun setTreasureId(tid:String?){
        treasureId = tid
    }

    fun getTreasureId(): String? = treasureId

    fun getTreasureDetail(){
        viewModelScope.launch {
            // Returning here posts nothing, so observers of treasureDetailData get no update at
            // all, not even null.
            if(treasureId.isNullOrEmpty()) return@launch

            val param = RequestParams.buildBasicParams(appContext)
            param["id"] = treasureId?:""
            val repo: AccountTransactionRepo = repo
            repo.treasureDetail(param)
                .catch { handlerError(it) ; treasureDetailData.postValue(null) }
                .collect { treasureDetailData.postValue(it) }
        }
    }

    fun readyToBuyTreasure(){
        viewModelScope.launch {
            val param = RequestParams.buildBasicParams(appContext)
            param["id"] = treasureId?:""
            repo.checkReadyToBuy(param)
                .catch { handlerError(it) ;  treasureBuy.postValue(null) }
                .collect { treasureBuy.postValue(it) }
        }
    }


    fun buyTreasure(buyNum: Int){
        viewModelScope.launch {
            val param = RequestParams.buildBasicParams(appContext)
            // The buy request sends the same id under the key goodsNo, not id.
            param["goodsNo"] = treasureId?:""
            // buyNum is passed on unchecked, so zero or negative counts reach the request as they
            // are.
            param["buyNum"] = buyNum
            repo.buyTreasure(param)
                .catch {
                   // An ApiException's own errorMsg is shown. Any other failure gets the fixed
                   // message. buyResult is left unchanged on failure.
                   if (it is ApiException){
                       buyError.postValue(it.errorMsg)
                   }else{
                       buyError.postValue("夺宝失败,其他异常")
                   }
                }
                .collect { buyResult.postValue(it) }
        }
    }
}
