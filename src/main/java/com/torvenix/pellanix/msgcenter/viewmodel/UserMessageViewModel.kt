package com.torvenix.pellanix.msgcenter.viewmodel

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.http.MessageCenterRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import org.greenrobot.eventbus.EventBus

/**
 * A user's messages of one type (1 reply/praise, 2 notice, 3 system), a page at a time; targeted
 * lists read the sub-list of one targetId. Marks messages read by id or by type.
 */
class UserMessageViewModel : BasePageLoadViewModel<UserMessageEntity>() {
    var type: Int = -1
    var targetId: String? = null
    var targeted: Boolean = false
    private val repo = MessageCenterRepo.instance

    override suspend fun fetchPage(): Flow<List<UserMessageEntity>?> {
        val params: MutableMap<String, Any?> = RequestParams.buildBasicParams(application).toMutableMap()
        params["type"] = type
        params["pageNum"] = page.toString()
        params["pageSize"] = BasePageLoadFragment.PAGE_SIZE.toString()
        if (!targeted) return repo.getUserMessageList(params).map { reply ->
            // a first page carries each tab's unread count: handed on to the centre's tab badges, as the list presenter does
            if (page == 1 && reply != null) EventBus.getDefault().post(MessageCountEntity.getInstance().apply {
                replyPraiseTotalNum = reply.replyPraiseTotalNum; replyNum = reply.replyNum; praiseNum = reply.praiseNum
                noticeNum = reply.noticeNum; systemNum = reply.systemNum
            })
            reply?.messages
        }
        if (targetId != null) params["targetId"] = targetId
        return repo.getUserMessageSubList(params)
    }

    fun markIdRead(params: Map<String, Any?>) = launchOnUI {
        repo.setMsgReadIdState(params).catch { handlerErrorNoMsg(it) }.collect()
    }

    fun markTypeRead(params: Map<String, Any?>) = launchOnUI {
        repo.setMsgReadTypeState(params).catch { handlerErrorNoMsg(it) }.collect()
    }
}
