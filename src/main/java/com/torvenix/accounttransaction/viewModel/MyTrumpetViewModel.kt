/*
 * Turns a game list into tree nodes, fetches the trumpet list for a chosen game, and binds a child
 * user. Both requests build the basic params, pick a token (the BusinessConstants token when it is
 * non-empty, otherwise the cached user's token), then collect an inherited repo flow inside
 * viewModelScope. Outcomes reach observers only through trumpetResult and bindResult. On failure,
 * each request passes the error to handlerError and then posts null or false.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import accounttransaction.home.model.TrumpetSelectBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config3.BusinessConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MyTrumpetViewModel : AddGameViewModel() {

    /** 喇叭选择完成结果 */
    val trumpetResult = MutableLiveData<TrumpetSelectBean?>()

    /** 绑定结果 */
    val bindResult = MutableLiveData<Boolean>()

    /**
     * 转换游戏列表，只保留 bindGameId 为 1 的游戏.
     */
    fun filterGames(gameList: List<GameEntity?>): List<BaseNode> {
        val list = arrayListOf<BaseNode>()
        gameList.filterNotNull().forEach {
            // Each non-null game is copied into a TrumpetOneEntity with an empty child list, and
            // showHide maps to sysFlag and state to status.
            val entity = TrumpetOneEntity(arrayListOf()).apply {
                gameId = it.gameId
                gameName = it.gameName
                numberOfChildUser = it.numberOfChildUser
                sysFlag = it.showHide
                status = it.state
            }
            // The entity is built for every game but kept only when bindGameId is 1, so games with
            // bindGameId 1, 0, 1 give two nodes in input order.
            if (it.bindGameId == 1) list.add(entity)
        }
        return list
    }

    /**
     * 选择游戏，获取对应的喇叭列表.
     */
    fun selectTrumpet(gameId: Int, position: Int) {
        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(getApplication())
            val token =
                if (TextUtils.isEmpty(BusinessConstants.getToken())) SystemUserCache.getUserInfo()?.token else BusinessConstants.getToken()
            map["gameId"] = gameId
            // A missing token is sent as an empty string rather than omitted.
            map["token"] = token ?: ""
            repo.getTrumpets(map)
                .catch {
                    handlerError(it)
                    // Null marks a failed lookup, so observers can tell it apart from a result.
                    trumpetResult.postValue(null)
                }
                .collect { trumpetList ->
                    trumpetList?.let {
                        // A null list emission posts nothing, and position travels back unchanged
                        // with the list.
                        trumpetResult.postValue(TrumpetSelectBean(it, position))
                    }
                }
        }
    }

    /**
     * 绑定小号，结果通过 [bindResult] 通知.
     */
    fun gameBindChild(childId: String) {
        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(getApplication())
            val token =
                if (TextUtils.isEmpty(BusinessConstants.getToken())) SystemUserCache.getUserInfo()?.token else BusinessConstants.getToken()
            map["token"] = token ?: ""
            map["childUserId"] = childId
            repo.bindChild(map)
                .catch {
                    handlerError(it)
                    bindResult.postValue(false)
                }
                .collect {
                    // Any emission counts as success, whatever its content.
                    bindResult.postValue(true)
                }
        }
    }
}
