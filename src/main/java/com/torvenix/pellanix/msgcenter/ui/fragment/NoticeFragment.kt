/*
 * Shows the paged notice list backed by UserMessageViewModel with its type set to 2, and keeps the
 * app badge in step. A click opens the item's jump rule. For an unread item it also sends a
 * mark-read request, flips the item locally, lowers the shared notice count and posts it on
 * EventBus, then asks MineRedMsgVM to reload the unread total. That reload reaches the observer
 * registered in lazyInit, which writes the total as the push SDK's Huawei badge number.
 */
package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.util.JumpRouter
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.rvadapter.NoticeAdapter
import com.torvenix.pellanix.msgcenter.ui.widget.MessageExpireDecoration
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import com.torvenix.pellanix.usercenter.vm.MineRedMsgVM
import org.greenrobot.eventbus.EventBus

class NoticeFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {

    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recycler_view

    /**
     * It is public so owners can reach the loaded items. createAdapter hands this same instance to
     * the base class, so both work on one list.
     */
    val noticeAdapter = NoticeAdapter()
    private val mineRedMsgVm by viewModels<MineRedMsgVM>()

    private val userMessageViewModel by viewModels<UserMessageViewModel>()

    override fun createAdapter() = noticeAdapter.also {
        it.setOnItemClickListener(this)
    }

    override fun createViewModel() = userMessageViewModel

    fun markAllRead() {
        // Only rows already in the adapter change, and no request is sent.
        for (entity in noticeAdapter.data) {
            entity.readState = 1
            entity.unreadNum = 0
        }
        noticeAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId() = R.layout.fragment_message_list

    override fun initViewModel() {
        super.initViewModel()
        // This is set after super.initViewModel so the base setup runs first. The value 2 matches
        // the type sent in the mark-read request below.
        userMessageViewModel.type = 2
    }

    override fun lazyInit() {
        super.lazyInit()
        baseContext?.let{
            baseBinding?.recyclerView?.addItemDecoration(object : MessageExpireDecoration(it) {
                override fun getGroupTitle(position: Int): String? {
                    // An empty list or an out-of-range position gets no heading text. Inside the
                    // range, only items with expireFlag 0 get the expiration heading, so a list of
                    // three items asked for position 5 gets none.
                    return if (noticeAdapter.data.size > 0 && position >= 0 && position < noticeAdapter.data.size) {
                        if (noticeAdapter.data[position].expireFlag == 0) {
                            getString(R.string.expiration_message)
                        } else ""
                    } else ""
                }
            })
        }
        // The fragment is the lifecycle owner here. Each new unread total is converted with toInt
        // and set as the badge number.
        mineRedMsgVm.getUnReadCount().observe(this) {
            PushManager.getInstance().setHwBadgeNum(context, it.toInt())
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = noticeAdapter.getItem(position)
        // The bundle passes the title and the item id, as a string, to the page the jump rule
        // opens.
        val bundle = Bundle().apply {
            putString("title",item.title)
            putString("extraTipOffTargetId", item.id.toString())
        }
        JumpRouter.openJumpUrl(context, item.jumpRule, bundle)
        // Items already read are only opened, with no request, count change or badge refresh.
        if (item.readState != 1) {
            // 标记为已读
            val params: MutableMap<String, Any> = RequestParams.buildBasicParams(
                context
            )
            params["type"] = 2
            params["targetId"] = item.id
            userMessageViewModel.markIdRead(params)
            // The item is flipped locally at once instead of waiting for the request, and only
            // this row is redrawn.
            item.readState = 1
            adapter.notifyItemChanged(position)
            // The shared singleton count is decremented with no floor, and that same instance is
            // posted so subscribers read the new value.
            MessageCountEntity.getInstance().noticeNum--
            EventBus.getDefault().post(MessageCountEntity.getInstance())
            // 更新桌面角标
            mineRedMsgVm.loadUnReadMessageCount(
                RequestParams.buildBasicStringParams(
                    context
                )
            )
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): NoticeFragment {
            // No arguments are put in the bundle. The notice type comes from initViewModel
            // instead.
            val bundle = Bundle()
            val fragment = NoticeFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
