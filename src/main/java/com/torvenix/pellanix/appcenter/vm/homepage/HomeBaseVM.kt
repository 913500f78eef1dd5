/*
 * Base ViewModel for home screens that starts each request as a coroutine in viewModelScope over a
 * flow from HomeBaseRepo and sends failures to handlerError. The two fetch methods each return a
 * new MutableLiveData, which later gets either the result or null, so callers must observe the
 * instance they receive.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable

open abstract class HomeBaseVM: BaseViewModel() {
    /**
     * Built on first use and then shared by every request from this instance.
     */
    private val repo by lazy { HomeBaseRepo() }


    /**
     * 数据上报
     */
    fun getDownloadReport(params: Map<String, Any>) {
        viewModelScope.launch {
            // The empty collect() runs the flow only for its effect, so the caller gets nothing
            // back, not even on success.
            repo.getDownloadReport(params).catch {
                handlerError(it)
            }.collect()
        }
    }

    /**
     * 获取首页布局列表数据(推 荐 )
     */
    fun getHomeData(type: String, params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        val homeRecommendData = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            repo.getHomeLayoutData(type, params).catch {
                // 仅对指定账号记录详细的失败日志
                if (SystemUserCache.current()?.userName in listOf("test_user_one", "test_user_two", "test_user_two")) {
                    BmLog.logMessage(
                        "getHomeData",
                        "请求失败,网络是否可用${BmNetWorkUtils.isNetworkAvailable()}"
                    )
                    BmLog.logException("getHomeData", it, "")
                }
                handlerError(it)
                // Observers get null on failure and must handle it.
                homeRecommendData.postValue(null)
            }.collect {
                homeRecommendData.postValue(it)
            }
        }
        return homeRecommendData
    }


    /**
     * 获取游戏数据
     */
    fun getAnotherAppDataList(tabId: Int, params: Map<String, String>): MutableLiveData<List<AppInfoEntity>> {
        val appDataList = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getAnotherAppDataList(params).catch {
                handlerError(it)
                // On failure observers get null here as well.
                appDataList.postValue(null)
            }.collect {
                appDataList.postValue(it)
            }
        }
        return appDataList
    }

    fun saveCacheData(context: Context, homecache: String, data: List<BmHomeNewTemplates>) {
        viewModelScope.launch {
            // The cast only works if the list passed in is Serializable at runtime.
            ACache.get(context).put(
                homecache,
                data as Serializable
            )
        }
    }
}
