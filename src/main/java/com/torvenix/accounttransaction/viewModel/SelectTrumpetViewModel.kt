/*
 * Pages the trumpet list for one game through BaseListViewModel, sending the page, a fixed size of
 * 10, the token and gameId.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import app.config3.AppConfig.BusinessConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.TrumpetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SelectTrumpetViewModel : BaseListViewModel<TrumpetEntity>() {

    /** 游戏ID，为空时不发起请求 */
    var gameId: String = ""

    var enabled: Boolean = false

    override suspend fun loadPage(): Flow<List<TrumpetEntity>> {
        // With no gameId, an empty flow is returned and no request is made.
        if (TextUtils.isEmpty(gameId)) return flow { }
        val token =
            if (TextUtils.isEmpty(BusinessConstants.getToken())) SystemUserCache.getUserInfo()?.token else BusinessConstants.getToken()
        val map = RequestParams.buildBasicParams(appContext)
        map["pageNum"] = page
        map["pageSize"] = 10
        map["token"] = token ?: ""
        map["gameId"] = gameId
        // A null response becomes an empty list, so the flow never emits null.
        return repo.getTrumpets(map).map { it.orEmpty() }
    }

}
