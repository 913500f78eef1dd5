/*
 * Loads a user's gift data through AppRepo on viewModelScope: the received CDK list, the claimable
 * gift bags, and paged rebate gift codes. The first two each return a fresh LiveData that gets the
 * flow's result, or null on failure. Paging goes through fetchPage, which asks for ten items per
 * page and also posts each full response to rebateGiftCodeList.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class MyGiftVM:BasePageLoadViewModel<RebateGiftCodeBean>() {
    private val repo by lazy {
        AppRepo()
    }
    val rebateGiftCodeList = MutableLiveData<RebateGiftCodeListBean>()
    /**
     * 用户的CDK列表
     *
     */
    fun userCdkList(map: Map<String, Any?>):MutableLiveData<ReceivedGiftCdkInfo>{
        // Each call makes a new LiveData and starts its own request, so callers must observe the
        // one returned.
        val livData = MutableLiveData<ReceivedGiftCdkInfo>()
        viewModelScope.launch {
            repo.userCdkList(map)
                .catch {
                    it.printStackTrace()
                    //异常时发送一个null
                    livData.postValue(null)
                }.collect {
                    livData.postValue(it)
                }
        }
        return livData
    }

    /**
     * 可领取的礼包列表
     */
    fun getCanDrawList(map: Map<String, Any?>):MutableLiveData<AvailableGiftBagEntity?>{
        val livData = MutableLiveData<AvailableGiftBagEntity?>()
        viewModelScope.launch {
            repo.getCanDrawList(map)
                .catch {
                    it.printStackTrace()
                    //异常时发送一个null
                    livData.postValue(null)
                }.collect {
                    livData.postValue(it)
                }
        }
        return livData
    }

    override suspend fun fetchPage(): Flow<List<RebateGiftCodeBean>?> {
        // pageNum comes from the base class's page counter; both values are sent as strings
        // alongside the basic params.
        val params = RequestParams.buildBasicParams(application).apply{
            put("pageNum",page.toString())
            // page size
            put("pageSize",10.toString())
        }
        // The paging caller gets only rebatePropsInfo, or null when the response is null, while
        // the whole response bean is posted to rebateGiftCodeList after each emit.
        return repo.getRebateGiftBag(params).transform {
            emit(it?.rebatePropsInfo)
            rebateGiftCodeList.postValue(it)
        }
    }
}
