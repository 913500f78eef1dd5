/*
 * Offers two lookups that each return a flow. Search tag lists are fetched through the inherited
 * flowWrapper, using a service from the api-domain client. Tab indicators are handed to
 * HomeLayoutApiModule, whose flow runs its request on the IO dispatcher.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.TagSearchApi
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.flow.Flow

class AppCommonIndicatorRepo : BaseHttpFlowRepo() {

    private val apiDomainRetrofit: ApiDomainRetrofit = ApiDomainRetrofit.getInstance()
    private val tagApiService: TagSearchApi = apiDomainRetrofit.getApiService(TagSearchApi::class.java)

    private val layoutDomainRetrofit: BmLayoutDomainRetrofit = BmLayoutDomainRetrofit.instance
    private val layoutApiService: TagSearchApi = layoutDomainRetrofit.getApiService(TagSearchApi::class.java)


    /**
     * TAG —— 获取搜索的标签列表
     */
    suspend fun getTagsList(map: Map<String, String>): Flow<List<TagListEntity>?>? {
        // The map is passed unchanged as the request's parameters; BaseHttpFlowRepo decides how
        // the response is unwrapped.
        return flowWrapper {
            tagApiService.getTagSearchList(map)
        }
    }


    suspend fun getTabIndicatorList(pageCode: String): Flow<BmIndicatorEntity?>? {
        // Returns the module's flow as is, so the indicator request is only sent when the caller
        // collects it.
        return HomeLayoutApiModule.getTabIndicatorList(pageCode)
    }


}
