/*
 * Base for paged list screens: refresh() or loadMore() sets the page number and calls load(),
 * which collects the subclass's fetchPage() flow and turns its result into LiveData events. Data,
 * empty and error outcomes go to separate LiveData fields, split by whether the request was for
 * the first page. The page and loadingMore fields are the state shared between these calls.
 */
package com.torvenix.pellanix.basecommons.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class BasePageLoadViewModel<T> : BaseViewModel() {

    var page: Int = 1
    /**
     * Set true when a page after the first fails, so the next loadMore() asks for that same page
     * again instead of skipping it; any successful page sets it back to false.
     */
    private var loadingMore: Boolean = false

    val application: Application = BaseApplication.baseApplication

     /**
      * Holds only the latest page's items as returned, not a list accumulated across pages.
      */
     val listData = MutableLiveData<List<T>>()

    val errorMsg2 = MutableLiveData<String>()

    val refreshEmpty = MutableLiveData<Unit>()

    val loadMoreEmpty = MutableLiveData<Unit>()

    val loadMoreError = MutableLiveData<Unit>()

    val hasMore = MutableLiveData<Boolean>()


    fun load() {
        viewModelScope.launch {
            fetchPage()
                .catch {
                    it.printStackTrace()
                    if (page == 1) {
                        if (it is ApiException) {
                            errorMsg2.postValue(it.errorMsg)
                        } else {
                            errorMsg2.postValue(application.getString(R.string.the_system_busy))
                        }
                    } else {
                        loadingMore = true
                        loadMoreError.postValue(Unit)
                    }
                }
                .collect {
                    when (page) {
                        1 -> {
                            loadingMore = false
                            if (!it.isNullOrEmpty()) {
                                listData.postValue(it)
                            } else {
                                refreshEmpty.postValue(Unit)
                            }
                        }
                        else -> {
                            loadingMore = false
                            if (!it.isNullOrEmpty()) {
                                listData.postValue(it)
                            } else {
                                loadMoreEmpty.postValue(Unit)
                            }
                        }
                    }
                    // A page of 10 or more items means more may follow: 10 items gives true and 7
                    // gives false; a null result leaves hasMore as it was.
                    it?.let { list ->
                        hasMore.value = list.size >= 10
                    }
                }

        }
    }


    open fun loadMore() {
        if (!loadingMore) {
            page++
        }
        load()
    }

    open fun refresh() {
        page = 1
        load()
    }

    abstract suspend fun fetchPage(): Flow<List<T>?>
}
