/*
 * Runs a page-numbered list request in the given scope and posts each outcome to result as a
 * PagingResult, whose type code separates refresh from load-more, data from empty, and failure.
 * refresh and loadMore only set pageNum before calling load, which sends pageNum and pageSize with
 * the basic request params.
 */
package com.torvenix.pellanix.basecommons.base

import androidx.lifecycle.MutableLiveData
import app.config.view.PagingResult
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 创建分页请求控制器
 *
 * @param T 响应对象类型
 * @param request 网络请求
 */
class PagingRequestController<T>(
        private val scope: CoroutineScope,
        private val pageSize: Int = 10,
        private val request: suspend (MutableMap<String, Any>) -> Flow<List<T>?>?
) {

    val result = MutableLiveData<PagingResult<T>>()

    var pageNum = 1

    private var hasError = false

    /**
     * After a failed load-more, pageNum is not advanced, so the same page is asked for again; for
     * example, if page 3 fails, the next call requests 3 again.
     */
    fun loadMore() {
        if (!hasError) {
            pageNum++
        }
        load()
    }

    fun refresh() {
        pageNum = 1
        load()
    }


    private fun load() {
        scope.launch {
            val params = RequestParams.buildBasicParams(BaseApplication.appContext).apply {
                put("pageNum", pageNum)
                put("pageSize", pageSize)
            }
            // A null flow posts nothing at all. result.value is set directly, so the scope must
            // run on the main thread.
            request.invoke(params)
                    ?.catch {
                        it.printStackTrace()
                        val pagingResult = PagingResult<T>(1)
                        // A pageNum of 1 means the failing request was a refresh, so only then is
                        // an ApiException message passed on for the error view.
                        if (pageNum == 1) {
                            // 刷新失败
                            pagingResult.type = 1
                            if (it is ApiException) {
                                pagingResult.msg = it.errorMsg
                            }
                        } else {
                            hasError = true
                            // 加载更多失败
                            pagingResult.type = 3
                        }
                        result.value = pagingResult
                    }
                    ?.collect {
                        // Any success clears the retry flag, so the following loadMore moves on to
                        // the next page.
                        hasError = false
                        // 刷新: 0 有数据, 5 无数据; 加载更多: 2 有数据, 4 无数据
                        val type = if (pageNum == 1) {
                            if (it.isNullOrEmpty()) 5
                            else 0
                        } else {
                            if (it.isNullOrEmpty()) 4
                            else 2
                        }
                        result.value = PagingResult(type, it)
                    }
        }
    }

}
