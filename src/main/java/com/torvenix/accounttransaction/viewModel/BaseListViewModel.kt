package com.torvenix.accounttransaction.viewModel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

abstract class BaseListViewModel<T> : AtBaseViewModel() {

    private var isLoading = false
    val resources: Resources = appContext.resources
    val pages = MutableLiveData<List<T>>()
    val appendedPages = MutableLiveData<List<T>>()
    val errorMessage = MutableLiveData<String>()
    val hasMore = MutableLiveData<Boolean>()

    var page = 1
    private var pageSize = 10

    abstract suspend fun loadPage(): Flow<List<T>>

    open fun loadMore() {
        if (isLoading) return
        page++
        load()
    }

    private fun load() {
        isLoading = true
        val requestPage = page
        viewModelScope.launch {
            // A failed load posts the message and steps a later page back, so the next load-more
            // asks for it again; hasMore is not touched.
            loadPage().onCompletion {
                if (requestPage == page) isLoading = false
            }.catch {
                it.printStackTrace()
                if (requestPage == page && page > 1) page--
                errorMessage.postValue(it.message)
            }.collect(object : FlowCollector<List<T>?> {
                override suspend fun emit(value: List<T>?) {
                    // A null emission is skipped entirely, leaving hasMore and the lists
                    // unchanged.
                    value ?: return
                    // A result for a page that is no longer current is dropped.
                    if (requestPage != page) return

                    // Page 1 replaces the whole list through pages; any later page only appends
                    // its items, so observers must treat the two LiveData differently.
                    if (page == 1) {
                        isLoading = false
                        pages.postValue(value)
                    } else {
                        isLoading = false
                        // An empty later page posts nothing to appendedPages, but hasMore still
                        // becomes false below.
                        if (value.isNotEmpty()) {
                            appendedPages.postValue(value)
                        }
                    }

                    // A full page of 10 items means more may follow
                    hasMore.value = value.size >= 10
                }
            })
        }
    }

    /**
     * Resetting page to 1 makes the next result replace the list instead of appending.
     */
    open fun refresh() {
        page = 1
        load()
    }

}
