/*
 * Fetches the time-limited task list from the repository's flow inside viewModelScope, posting
 * each emitted list to limitTasks and any failure's message to errorMessage, so observers of both
 * LiveData fields see the result.
 */
package com.torvenix.pellanix.appcenter.vm.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @Description: 限时任务数据请求VM
 */
class TimeLimitTaskVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    val limitTasks = MutableLiveData<List<LimitTaskInfo>>()
    val errorMessage = MutableLiveData<String>()

    /**
     * 获取限时任务列表
     */
    fun fetchLimitTasks(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.limitTask(map)
                .catch {
                    it.printStackTrace()
                    // The flow stops after this, so limitTasks keeps its previous value.
                    errorMessage.postValue(it.message)
                }
                .collect {
                    // postValue replaces the previous list.
                    limitTasks.postValue(it)
                }
        }
    }

}
