package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的游戏's lists (MyGameActivity's tabs): MyCollectFragment's, whose flag "status" is true on the
 * 收藏 tab (MyGameActivity's newInstance(true), as the first generation's getInstance(true) listed the
 * favourites) and false on the 玩过 tab; MyShareFragment's shared apps and MyCommentsFragment's
 * comments. Each list call answers a new LiveData with the page asked for, null when the request fails.
 */
class MyCollectVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    private val removed = MutableLiveData<Boolean>()

    /** The 收藏 tab's page: the user's favourite apps. */
    fun getStatusApps(map: Map<String, Any>): LiveData<MutableList<AppInfoEntity>?> = load { repo.collectList(HashMap(map)) }

    /** The 玩过 tab's page: the apps the user played. */
    fun getCollectApps(map: Map<String, Any>): LiveData<MutableList<AppInfoEntity>?> = load { repo.myPlayList(HashMap(map)) }

    /** 我的分享: the apps the user shared, with their review states. */
    fun getShareAppList(map: Map<String, Any>): LiveData<MutableList<AppInfoEntity>?> = load { repo.getAppShareList(HashMap(map)) }

    /** 我的发言: the user's comments. */
    fun getMyComments(map: Map<String, Any>): LiveData<MutableList<CommentListInfo>?> = load { repo.myComment(HashMap(map)) }

    /** Takes the apps of "appIds" out of the favourites; [removeResult] tells true once they are out. */
    fun removeStatusApps(map: MutableMap<String, Any>) = remove { repo.batchCancelCollection(HashMap(map)) }

    /** Takes the apps of "appIds" out of the played apps; [removeResult] tells true once they are out. */
    fun removeCollectApps(map: MutableMap<String, Any>) = remove { repo.batchCancelPlay(HashMap(map)) }

    /** Whether the last removal went through. */
    fun removeResult(): LiveData<Boolean> = removed

    private fun <T> load(request: suspend () -> Flow<List<T>?>): LiveData<MutableList<T>?> {
        val live = MutableLiveData<MutableList<T>?>()
        viewModelScope.launch {
            request().catch {
                it.printStackTrace()
                live.postValue(null)
            }.collect { live.postValue(it?.toMutableList()) }
        }
        return live
    }

    private fun remove(request: suspend () -> Flow<String?>) {
        viewModelScope.launch {
            request().catch {
                it.printStackTrace()
                removed.postValue(false)
            }.collect { removed.postValue(true) }
        }
    }
}
