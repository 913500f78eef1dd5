package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.msgcenter.http.MessageCenterRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * The user's unread message total, which the notice list sets as the launcher badge.
 */
class MineRedMsgVM : BaseViewModel() {
    private val unReadCount = MutableLiveData<Long>()

    fun getUnReadCount(): LiveData<Long> = unReadCount

    fun loadUnReadMessageCount(params: Map<String, String>) = launchOnUI {
        MessageCenterRepo.instance.getUnReadMessageCount(params).catch { handlerErrorNoMsg(it) }
            .collect { unReadCount.value = (it ?: 0).toLong() }
    }
}
