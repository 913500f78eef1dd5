/*
 * View model for reporting a comment: each public method launches a coroutine in viewModelScope,
 * collects one repository flow and hands each result to a collector that posts it to the matching
 * LiveData. Failures are caught and printed, so on error nothing is posted and observers see no
 * update.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CommentReportVM : BaseViewModel() {

    /**
     * Built on first use, so a view model that never makes a request never creates the repository.
     */
    val repo by lazy { AppRepo() }
    val reportDetailsData = MutableLiveData<ReportDetailsInfo>()
    val reasonListData = MutableLiveData<List<ReportReasonEntity>>()
    val reportSuccess = MutableLiveData<Unit>()

    fun reaSonList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reaSonList(map).catch { it.printStackTrace() }
                .collect(ReasonListCollector(this@CommentReportVM))
        }
    }

    fun submitReport(map:Map<String,Any>){
        viewModelScope.launch {
            // Only ApiException failures with a non-empty message reach the user as a toast; other
            // errors are just printed.
            repo.report(map).catch {
                it.printStackTrace()
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.getBaseApplication(), it.errorMsg)
                    }
                }
            }.collect(ReportResultCollector(this@CommentReportVM))
        }
    }

    fun fetchReportDetails(map:Map<String,Any>){
        viewModelScope.launch {
            repo.reportDetails(map).catch {
                it.printStackTrace()
            }.collect(ReportDetailsCollector(this@CommentReportVM))
        }
    }
}
