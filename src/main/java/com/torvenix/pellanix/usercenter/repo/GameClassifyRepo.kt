/*
 * Wraps two AppCenterApi2 calls as cold single-value Flows on the IO dispatcher. The exam check
 * goes through BraroRiaRetrofit, and the category list goes through BmLayoutDomainRetrofit.
 */
package com.torvenix.pellanix.usercenter.repo

import app.appcenter.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.bean.GVDataObject
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BraroRiaRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GameClassifyRepo{

    /**
     * 考试系统
     */
    suspend fun isExam(map: Map<String, Any?>): Flow<GVDataObject<Any?>> = flow {
        val api = BraroRiaRetrofit.getInstance().getApiService(AppCenterApi2::class.java)
        // Emits the whole GVDataObject wrapper without calling data(), so callers must read status
        // and payload themselves.
        emit(api.isExam(map))
    }.flowOn(Dispatchers.IO)

    /**
     * 游戏分类列表
     */
    suspend fun categoryList(pageCode:String): Flow<BmIndicatorEntity> = flow {
        // Unlike isExam, this unwraps with data() and emits only the BmIndicatorEntity for the
        // given pageCode.
        emit(BmLayoutDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java).categoryList(pageCode).data())
    }.flowOn(Dispatchers.IO)
}
