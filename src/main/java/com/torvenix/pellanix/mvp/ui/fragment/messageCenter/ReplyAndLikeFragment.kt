package com.torvenix.pellanix.mvp.ui.fragment.messageCenter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.util.JumpRouter
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import org.greenrobot.eventbus.EventBus

/**
 * 回复·赞: the user's reply and praise messages (type 1); a row opens its link, and an unread one is
 * marked read, its unread count taken off the tab's total.
 */
class ReplyAndLikeFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {

    private val msgAdapter = BmMessageAdapter(1)
    private val viewModel by viewModels<UserMessageViewModel>()

    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recycler_view
    override fun getLayoutId() = R.layout.fragment_message_list
    override fun createViewModel() = viewModel
    override fun createAdapter() = msgAdapter.also { it.setOnItemClickListener(this) }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.type = 1
    }

    fun clearAllRedPoint() {
        for (entity in msgAdapter.data) {
            entity.readState = 1
            entity.unreadNum = 0
        }
        msgAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = msgAdapter.getItem(position)
        JumpRouter.openJumpUrl(context, item.jumpRule, Bundle().apply { putString("title", item.title) })
        // Prompt type 2 carries an unread count, any other a single unread mark
        val unread = if (2 == item.promptType) item.unreadNum else if (item.readState != 1) 1 else 0
        if (unread > 0) {
            val params = RequestParams.buildBasicParams(context)
            params["type"] = 1
            params["targetId"] = item.id
            viewModel.markIdRead(params)
            item.readState = 1
            item.unreadNum = 0
            adapter.notifyItemChanged(position)
            val count = MessageCountEntity.getInstance()
            count.setReplyPraiseTotalNum(count.replyPraiseTotalNum - unread)
            EventBus.getDefault().post(count)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ReplyAndLikeFragment()
    }
}
