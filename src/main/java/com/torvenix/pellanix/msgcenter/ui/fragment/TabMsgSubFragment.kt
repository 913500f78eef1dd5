package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.util.JumpRouter
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 消息列表子页面
 */
class TabMsgSubFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {
    private val viewModel: UserMessageViewModel by viewModels()
    private var type: String? = null
    private var targetId: String? = null
    override fun getRecyclerViewId(): Int {
        return recyclerViewId
    }

    override fun getRefreshLayoutId(): Int {
        return refreshLayoutId
    }

    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recycler_view
    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? {
        msgAdapter.setOnItemClickListener(this)
        // The shared adapter is returned, so item clicks are routed to onItemClick in this
        // fragment.
        return msgAdapter    }
    /**
     * The value 4 is passed unchanged to BmMessageAdapter.
     */
    private val msgAdapter = BmMessageAdapter(4)
    companion object {
        @JvmStatic
        fun newInstance(type: String ,targetId: String): TabMsgSubFragment {
            return TabMsgSubFragment().apply {
                val data = Bundle()
                data.putString("type", type)
                data.putString("targetId", targetId)
                arguments = data
            }
        }
    }

    /**
     * 全部标记为已读，刷新内存缓存数据
     */
    fun markAllAsRead() {
        val list = msgAdapter.data
        for (data in list) {
            data.readState = 1
            data.unreadNum = 0
        }
        msgAdapter.notifyDataSetChanged()
        // The combined reply and praise total is read before the single counter is reset. For
        // example, a total of 7 with replyNum 3 becomes 4.
        val num = MessageCountEntity.getInstance().replyPraiseTotalNum
        // Only "1" counts as replies; every other targetId, including null, clears the praise
        // counter.
        if ("1" == targetId) {
            val replyNum: Long = MessageCountEntity.getInstance().replyNum
            MessageCountEntity.getInstance().setReplyNum(0)
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(num - replyNum)
        } else {
            val praiseNum: Long = MessageCountEntity.getInstance().praiseNum
            MessageCountEntity.getInstance().setPraiseNum(0)
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(num - praiseNum)
        }
        // The shared counter singleton is posted so subscribers can refresh their badges.
        EventBus.getDefault().post(MessageCountEntity.getInstance())
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    override fun initView() {
        setLoadService(LoadSir.getDefault()
            .register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
                override fun onReload(v: View) {
                    getLoadService()?.showCallback(LoadingCallback::class.java)
                    refresh()
                }
            }))
        // The loading state is shown right away, before the arguments are read or any page is
        // requested.
        getLoadService()?.showCallback(LoadingCallback::class.java)
        createViewModel().targeted = true
        if(arguments != null){
            type = requireArguments().getString("type")
            targetId = requireArguments().getString("targetId")
            // A missing "type" becomes -1; a non-numeric value makes toInt throw
            // NumberFormatException.
            createViewModel().type = type?.toInt() ?: -1
            createViewModel().targetId = targetId
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = msgAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("title", data.title)
        JumpRouter.openJumpUrl(context,data.jumpRule, bundle)
        // Server, local state and counters are changed only for unread items, so a second click
        // does not decrement again.
        if (data.readState != 1) { //未读
            val params = RequestParams.buildBasicParams(context)
            params["type"] = 1
            params["targetId"] = data.id
            createViewModel().markIdRead(params)
            data.readState = 1
            adapter.notifyItemChanged(position)
            // The total is lowered by one per newly read item. No lower bound is checked here.
            val number: Long = MessageCountEntity.getInstance().replyPraiseTotalNum - 1
            //同时更新本地缓存的评论点赞总数，此条数据的点赞或评论数也要更新
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(number)
            if ("1" == targetId) {
                var replyNum: Long = MessageCountEntity.getInstance().replyNum
                replyNum -= 1
                MessageCountEntity.getInstance().setReplyNum(replyNum)
            } else if ("2" == targetId) {
                var praiseNum: Long = MessageCountEntity.getInstance().praiseNum
                praiseNum -= 1
                MessageCountEntity.getInstance().setPraiseNum(praiseNum)
            }
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        }
    }

    override fun createViewModel(): UserMessageViewModel {
        return viewModel
    }
}
