/*
 * Loads a paged list of apps for one column and also requests CDK codes and the user's privileges,
 * all through the same repository. fetchPage overrides the paging base class and builds each page
 * request from dataId and the inherited page counter. The other two requests run in viewModelScope
 * and publish their results through LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OneYuanColumnVM:BasePageLoadViewModel<AppInfoEntity>(){
    val cdkLiveData = MutableLiveData<AppGiftCdkEntity>()
    val privilegeLiveData = MutableLiveData<VipPricilegeBean>()

    private val repo by lazy { ZeroYuanZoneRepo() }

    /**
     * Sent as dataId on every page request, so the caller must set it before loading, or 0 is
     * sent.
     */
    var dataId:Int = 0

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicParams(application)
        map["dataId"]= dataId
        map["pageNum"] = page.toString()
        // page size
        map["pageSize"] = 10.toString()
        return repo.getCommonList(map)
    }


    /**
     * 获取cdk
     */
    fun getCdk(map: Map<String, Any>){
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    it.printStackTrace()
                    // Failures are printed and shown as a toast rather than posted, so cdkLiveData
                    // only receives successful results. An ApiException shows the server's
                    // errorMsg, and anything else shows the generic network error string.
                    if(it is ApiException){
                        ToastUtils.showToast(BaseApplication.baseApplication,it.errorMsg)
                    }else{
                        ToastUtils.showToastRes(BaseApplication.baseApplication,R.string.network_err)
                    }
                }
                .collect{
                    cdkLiveData.postValue(it)
                }
        }
    }


    /**
     * 获取特权
     */
    fun getAllPrivilege(param: Map<String, String>) {
        val user = SystemUserCache.getInstance()
        // If no user is logged in, no request is made and privilegeLiveData keeps its previous
        // value.
        if(user?.isLoginStatus == true){
            viewModelScope.launch {
                repo.allPrivilege(param)
                    .catch {
                        // A failure posts null, so observers must handle a missing privilege
                        // result.
                        privilegeLiveData.postValue(null)
                    }
                    .collect {
                        privilegeLiveData.postValue(it)
                    }
            }
        }
    }
}
