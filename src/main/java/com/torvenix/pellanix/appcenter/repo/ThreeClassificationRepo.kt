/*
 * Builds flows over the AppCenterApi2 service for tag filters, child tabs, rule-based and common
 * game lists, and custom categories. Three calls go through flowWrapper from BaseHttpFlowRepo, and
 * the other three build a cold flow that emits the response's data() once on Dispatchers.IO. The
 * requests share nothing but the one service, so callers may use them in any order.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The service is built once per repo instance, so every call here shares one client from
 * ApiDomainRetrofit.getInstance().
 */
class ThreeClassificationRepo : BaseHttpFlowRepo() {

    /**
     * Created when the repo is constructed, so the service lookup has run before any request
     * method is called.
     */
    private val apiService: AppCenterApi2 = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java)

    /**
     * Passes the raw call to flowWrapper as a lambda; what is emitted and how failures reach the
     * collector depend on BaseHttpFlowRepo.
     */
    suspend fun getGameTagList(map: Map<String, @JvmSuppressWildcards Any>): Flow<FilterCriteriaCollectionEntity?> {
        return flowWrapper { apiService.getGameTagList(map) }
    }

    /**
     * Emits null when the service call returns null, and otherwise emits the unwrapped list.
     */
    suspend fun getClassifyByParentId(map: Map<String, Any>): Flow<List<BmIndicatorChildEntity>?> {
        return flow {
            emit(
                apiService.getChildTabsByParentId(map)?.data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getGameListByRule(map: Map<String, @JvmSuppressWildcards Any>): Flow<List<AppInfoEntity>?> {
        return flowWrapper { apiService.getAppsByRule(map) }
    }

    suspend fun getTabByCode(map: Map<String, Any>): Flow<List<TagListEntity>?> {
        return flow {
            emit(
                apiService.getTabsByCode(map)?.data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity>?> {
        return flow {
            emit(
                apiService.getCommonList(map)?.data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCustomCategory(map: Map<String, @JvmSuppressWildcards Any>): Flow<List<GameCategoryEntity>?> {
        return flowWrapper { apiService.getCustomCategories(map) }
    }

}
