package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.repo.AppCommonIndicatorRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The tabs of a multi-tab page (the rankings' GameRankActivity): the layout page [pageCode]'s
 * templates, whose first template's entries are the tabs. Null tells the screen the request failed.
 */
class AppCommonIndicatorVM : BaseViewModel() {

    private val repo by lazy { AppCommonIndicatorRepo() }

    fun loadIndicator(pageCode: String): LiveData<BmIndicatorEntity?> {
        val indicator = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            repo.getTabIndicatorList(pageCode)
                ?.catch {
                    handlerError(it)
                    indicator.postValue(null)
                }
                ?.collect { indicator.postValue(it) }
        }
        return indicator
    }
}
