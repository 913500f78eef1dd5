/*
 * Sends report and contact requests for an app detail screen: each method launches a coroutine in
 * viewModelScope, collects a flow from AppRepo and passes the outcome on. Loaded reasons and
 * report outcomes reach observers through LiveData, while a contact update only writes the user
 * cache and the log.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppReportVM : BaseViewModel() {
    /**
     * Changes only when the reason flow emits, so a failed load keeps any earlier list.
     */
    val reasonList = MutableLiveData<List<ReportReasonEntity>>()

    val reportResult = MutableLiveData<Boolean>()

    private val repo by lazy { AppRepo() }

    fun modifyContact(contactInfo: String?) {
        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
            val token = SystemUserCache.getExperienceTime()?.token
            // A missing cache entry or token sends an empty string rather than leaving the key
            // out.
            map["token"] = token ?: ""
            map["contact"] = contactInfo ?: ""
            repo.modifyContact(map)
                .catch { it.printStackTrace() }
                .collect {
                    SystemUserCache.setHeadPortrait(contactInfo)
                    BmLog.logInfo("用户联系方式已更新~")
                }
        }
    }

    fun reaSonList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reaSonList(map)
                .catch { it.printStackTrace() }
                .collect {
                    reasonList.postValue(it)
                }
        }
    }

    fun userReport(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.userReport(map)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                    reportResult.postValue(false)
                }
                .collect {
                    reportResult.postValue(true)
                }
        }
    }
}
