/*
 * Supplies paged comments for one app, plus its score statistics and a praise request, all through
 * AppRepo. The base class pages through fetchPage, which reads sortType, appId and the inherited
 * page, so callers set those two fields before loading. Score results reach observers through
 * scoreLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.BmLog
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsCommentVM : BasePageLoadViewModel<CommentListInfo>() {

    var sortType = 0

    var appId = 0

    val scoreLiveData = MutableLiveData<CommentScoreInfo>()

    /**
     * Created on first use and then shared by every request from this view model.
     */
    private val repo by lazy { AppRepo() }

    override suspend fun fetchPage(): Flow<List<CommentListInfo>?> = run {
        // 请求参数的基本信息
        val map = RequestParams.buildBasicParams(application).apply {
            put("sortType", sortType)
            put("pageNum", page)
            put("pageSize", 10)
            put("id", appId)
        }

        repo.appComment(map)
    }

    fun appStatistics(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.appStatistics(map).catch { e ->
                e.printStackTrace()
                // A failed request posts null, so observers must treat a null score as the error
                // case.
                scoreLiveData.postValue(null)
            }.collect {
                scoreLiveData.postValue(it)
            }
        }
    }

    fun appPraise(map: Map<String, Any?>) {
        viewModelScope.launch {
            // Errors are only printed and nothing is posted, so callers get no result from this
            // call.
            repo.appPraise(map).catch { e ->
                e.printStackTrace()
            }.collect {
                BmLog.logInfo("点赞成功")
            }
        }
    }

}
