package com.torvenix.pellanix.welfarecenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.pellanix.welfarecenter.http.WelfareNetRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 收入明细: the income the invited friends brought, ten a page. Written from IncomeDetailsActivity:
 * a page's rows, or on the first page an error or the empty state, on a later one no more rows or a
 * failed load (the page is asked for again next time).
 */
class IncomeDetailsViewModel : BaseViewModel() {

    private val repo = WelfareNetRepo.instance

    private var pageIndex = 1

    private val incomeList = MutableLiveData<List<IncomeDetailsEntity>>()
    private val loadError = MutableLiveData<Int>()
    private val noMoreData = MutableLiveData<Boolean>()
    private val loadMoreFailed = MutableLiveData<Boolean>()
    private val emptyData = MutableLiveData<Boolean>()

    fun getIncomeList(): LiveData<List<IncomeDetailsEntity>> = incomeList
    fun getLoadError(): LiveData<Int> = loadError
    fun getNoMoreData(): LiveData<Boolean> = noMoreData
    fun getLoadMoreFailed(): LiveData<Boolean> = loadMoreFailed
    fun getEmptyData(): LiveData<Boolean> = emptyData
    fun getPageIndex(): Int = pageIndex

    fun refreshData() {
        pageIndex = 1
        load()
    }

    fun loadMoreData() {
        pageIndex++
        load()
    }

    private fun load() {
        val page = pageIndex
        val params = RequestParams.buildBasicParams()
        params["pageNum"] = page
        params["pageSize"] = 10
        viewModelScope.launch {
            repo.incomeStatement(params)
                .catch {
                    handlerErrorNoMsg(it)
                    if (page == 1) {
                        loadError.postValue(getApiException(it).statusCode)
                    } else {
                        pageIndex = page - 1
                        loadMoreFailed.postValue(true)
                    }
                }
                .collect { list ->
                    when {
                        !list.isNullOrEmpty() -> incomeList.postValue(list)
                        page == 1 -> emptyData.postValue(true)
                        else -> noMoreData.postValue(true)
                    }
                }
        }
    }
}
