/*
 * Loads two lists for a game search screen and publishes them through LiveData, reading the local
 * preference cache before the network. loadAllSearch returns a cached "game_name" list when
 * present; otherwise it fetches the fuzzy-search list, tags each entry with an index letter,
 * caches the result and posts it. loadRecentPlays runs only for a signed-in user, posts that
 * user's cached list at once and then always refreshes it from the network.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.RecentPlayBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.config3.WebUrlConfig
import app.download.util.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.text.pinyin.PinyinConverter
import app.util.GsonHolder
import app.util.RequestParams
import java.util.Locale

class GameSearchViewModel : AtBaseViewModel(){
    val searchResults = MutableLiveData<List<AtSearchEntity>>()
    val recentPlays = MutableLiveData<List<RecentPlayBean>>()
    fun loadAllSearch() {
        viewModelScope.launch {
            val json= PrefHelper.getInstance(context).getString("game_name")
            if(!TextUtils.isEmpty(json)){
                val typeToken = object : TypeToken<List<AtSearchEntity>>() {}.type
                val list=Gson().fromJson<List<AtSearchEntity>>(json,typeToken)
                // A cache hit ends the coroutine here, so no request is made while the cached JSON
                // is non-empty.
                searchResults.postValue(list?.toMutableList())
                return@launch
            }
            val params = RequestParams.buildBasicParams(context)
            repo.getFuzzySearchList(params)
                .catch { t ->
                    handlerError(t)
                    // On a failed request observers receive null rather than keeping the previous
                    // list.
                    searchResults.postValue(null)
                }
                .map {
                    it?.let {
                        val lists = arrayListOf<AtSearchEntity>()
                        val list: MutableList<AtSearchEntity> = it.toMutableList()
                        // 列表排序
                        list.sort()
                        for(item in list){
                            try {
                                val pinyin = PinyinConverter.convert(
                                    item.appName?.trim(), "/")
                                //截取第一个字母判断大小写
                                val upperCase = pinyin.trim().substring(0,1).uppercase(Locale.getDefault())
                                val matchLetter = "[A-Z]"
                                if (upperCase.matches(Regex(matchLetter))) {
                                    item.letters = upperCase.uppercase(Locale.getDefault())
                                }else{
                                    // Anything outside A–Z, such as a leading digit, falls into
                                    // the "#" group.
                                    item.letters="#"
                                }
                            }catch (e:Exception){
                                item.letters="#"
                            }
                            lists.add(item)
                        }
                        // The tagged list is saved so the next call takes the early-return cache
                        // path above.
                        PrefHelper.getInstance(context).put("game_name", Gson().toJson(lists), 300)
                        lists
                    }
                }
                .collect {
                    searchResults.postValue(it?.toMutableList())
                }
        }
    }

    /***
     * 加载最近玩的游戏列表
     */
    fun loadRecentPlays() {
        viewModelScope.launch {
            val userInfo = SystemUserCache.currentUser
            val userId: Long = if (userInfo != null) {userInfo.userId} else 0L
            // With no current user the id is 0, so nothing is loaded or posted.
            if(userId<=0)return@launch
            val json = PrefHelper.getInstance(context).getString("recent_play"+SystemUserCache.currentUser?.userId)
            if (!json.isNullOrEmpty()) {
                val typeToken = object : TypeToken<List<RecentPlayBean>>() {}.type
                val list: List<RecentPlayBean>?=  try {
                    GsonHolder.gson.fromJson<List<RecentPlayBean>>(json,typeToken)
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
                // The cached list is shown immediately, and execution continues so the network
                // result replaces it.
                recentPlays.postValue(list?.toMutableList())
            }
            val params = RequestParams.buildBasicParams(context)
            // The token from WebUrlConfig wins unless it is empty. In that case the user's own
            // token is used, and an empty string is used if neither is available.
            var token = (if (TextUtils.isEmpty(WebUrlConfig.getCurrentToken())) SystemUserCache.currentUser?.token else WebUrlConfig.getCurrentToken()) ?: ""
            params["token"] = token

            repo.getRecentPlayList(params)
                .catch { t ->
                    handlerError(t)
                }
                .collect {
                    // The cache key appends the user id, so each user keeps a separate recent-play
                    // list.
                    PrefHelper.getInstance(context).putString("recent_play"+SystemUserCache.currentUser?.userId, GsonHolder.toJson(it))
                    recentPlays.postValue(it?.toMutableList())
                }
        }
    }
}
