/*
 * Lists listings still under audit, page by page, and lets the user open a listing's details,
 * re-edit it, or cancel it through a bottom popup where a reason is chosen. The base page-load
 * fragment handles paging and refresh. createAdapter builds the list adapter, then initView
 * attaches the child-click handler and asks the view model for reasons. observe builds
 * reasonAdapter once a non-empty reason list arrives, and every cancel popup reuses that adapter.
 * A tap on cancel records the row position and goodsId; the popup's confirm handler sends both
 * through cancelSale and, when the result arrives, marks that row with auditStatus 4.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InAuditAdapter
import com.torvenix.accounttransaction.viewModel.InAuditViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInAuditBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

class InAuditFragment : BasePageLoadFragment<InAuditBean, FragmentInAuditBinding>(), OnItemClickListener, OnItemChildClickListener {


    /**
     * Scoped to this fragment by viewModels(); createViewModel hands the same instance to the base
     * class, so both work on one view model.
     */
    private val viewModel: InAuditViewModel by viewModels()

    /** 需要刷新的 view 的 id */
    override val refreshLayoutId = R.id.refreshLayout

    /** 需要显示数据的 RecyclerView 的 id */
    override val recyclerViewId = R.id.recyclerView

    /**
     * Keeps the adapter in inAuditAdapter as well as returning it, because initView and the click
     * handlers need the concrete InAuditAdapter type; any of those calls is skipped while the
     * field is still null.
     */
    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        inAuditAdapter = InAuditAdapter()
        inAuditAdapter?.setOnItemClickListener(this)
        return inAuditAdapter
    }

    private var inAuditAdapter: InAuditAdapter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Written on each child tap and read later by the popup's confirm handler, so it always refers
     * to the row whose cancel button was tapped last.
     */
    private var selectedPosition = 0
    /**
     * Content of the checked reason; stays null until a popup with reasons is opened, and confirm
     * is refused while it is empty.
     */
    private var selectedReason: String? = null

    private var goodsId = 0

    private var reasonAdapter: CommonAdapter<ReportReasonEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_in_audit
    }


    override fun initView() {
        // Wraps the refresh layout with LoadSir so that a reload shows the loading view and then
        // reloads the list.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout,
            Callback.OnReloadListener { v ->
                showLoadingView()
                refresh()
            })
        inAuditAdapter?.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit)
        inAuditAdapter?.setOnItemChildClickListener(this)
        // 加载举报理由列表
        viewModel.loadReportReasons()
    }

    /**
     * 注册 ViewModel 数据监听
     */
    override fun observe() {
        super.observe()
        // A null or empty list leaves reasonAdapter null, so the popup opens with no reasons and
        // confirm only shows the toast.
        viewModel.reasonList.observe(viewLifecycleOwner) { reasonList ->
            if (reasonList != null && (reasonList as List<ReportReasonEntity>).isNotEmpty()) {
                setupReasonAdapter(reasonList)
            }
        }

    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedPosition = position
        // Falls back to 0 when the row has no item.
        goodsId = inAuditAdapter?.getItem(position)?.goodsId ?: 0
        if (view.id == R.id.tv_cancel_transaction) {
            // If the binding is already gone, the method returns without showing the popup.
            showCancelPopup(baseBinding?.refreshLayout ?: return)
        } else if (view.id == R.id.tv_re_edit) {
            // The goods id is sent as a string extra; it is null when the item is missing.
            startActivity(
                Intent(
                    activity,
                    IWantSellActivity::class.java
                ).putExtra("id", inAuditAdapter?.getItem(position)?.goodsId?.toString())
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        inAuditAdapter?.getItem(position)?.apply {
            // Statuses 4 and 5 open the details with status "6", and every other status opens them
            // with "3". A row cancelled here is set to 4, so it then opens with "6".
            if (auditStatus == 4 || auditStatus == 5) {
                startActivity(
                    Intent(baseActivity, TransactionDetailsActivity::class.java)
                        .putExtra("id", goodsId.toString())
                        .putExtra("status", "6")
                        .putExtra("transactionIn", true)
                )
            } else {
                startActivity(
                    Intent(baseActivity, TransactionDetailsActivity::class.java)
                        .putExtra("id", goodsId.toString())
                        .putExtra("status", "3")
                        .putExtra("transactionIn", true)
                )
            }
        }
    }

    private fun showCancelPopup(v: View) {
        val bindingCancel = CancelTransactionPopBinding.inflate(
            LayoutInflater.from(v.context)
                , null, false)
        val view = bindingCancel.root
        // A zero measure spec is UNSPECIFIED, which gives the content's natural size for the first
        // popup size; showPopupWindow then replaces it with MATCH_PARENT by WRAP_CONTENT.
        view.measure(0, 0)
        popupWindow = PopupWindow(view, view.measuredWidth, view.measuredHeight, false)
        val tv = bindingCancel.tvComplete

        val recyclerView: RecyclerView = bindingCancel.recyclerView
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = mLayoutManager

        // Clears every flag and checks the first reason, so each popup opens with index 0
        // preselected. For example, with three reasons, index 0 is checked and selectedReason
        // becomes its content. Because the list is shared, this also wipes the choice left from an
        // earlier popup.
        val cancelList = reasonAdapter?.datas
        if (cancelList != null && cancelList.isNotEmpty()) {
            for (i in cancelList.indices) {
                cancelList[i].isFlag = false
            }
            cancelList[0].isFlag = true
            selectedReason = cancelList[0].content
        }
        // The same reasonAdapter instance is attached to each new popup's RecyclerView.
        recyclerView.setAdapter(reasonAdapter)
        tv.throttleClick {
            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtils.showToast(activity, getString(R.string.please_select_cancel_reason))
                return@throttleClick
            }
            popupWindow?.dismiss()
            val requestParams = RequestParams.buildBasicParams(context).apply {
                put("id", goodsId)
                put("reason", selectedReason ?: "")
            }
            // Copied into a local so that tapping another row before the result arrives cannot
            // change which row gets updated.
            val cancelPosition = selectedPosition
            val cancelSale = viewModel.cancelSale(requestParams, cancelPosition)
            // Each confirm creates a new LiveData that is observed with the fragment itself as
            // owner. Any value it emits sets that row to status 4 and redraws only that row.
            cancelSale.observe(this) {
                inAuditAdapter?.getItem(cancelPosition)?.auditStatus = 4
                inAuditAdapter?.notifyItemChanged(cancelPosition)
            }

        }
        showPopupWindow(v)
    }

    override fun createViewModel(): InAuditViewModel {
        return viewModel
    }

    private fun setupReasonAdapter(data: List<ReportReasonEntity>) {
        if (data.isNotEmpty()) {
            // Skips building the adapter when ImageLoader reports that the activity context is
            // destroyed.
            if (ImageLoader.isContextDestroyed(activity)) {
                return
            }
            reasonAdapter = object : CommonAdapter<ReportReasonEntity>(
                activity, R.layout.cancel_transaction_item,
                data
            ) {
                override fun convert(
                    holder: ViewHolder?,
                    entity: ReportReasonEntity?,
                    position: Int
                ) {
                    holder?.setText(R.id.tv_reason, entity?.content)
                    holder?.getView<CheckBox>(R.id.cb_report)?.isChecked = entity?.isFlag ?: false
                }
            }.also { mAdapter ->
                mAdapter.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ) {
                        // Single choice: all flags are cleared, the tapped reason is checked and
                        // its content recorded, then the whole list is redrawn.
                        reasonAdapter?.datas?.let { dataList ->
                            for (i in dataList.indices) {
                                dataList[i].isFlag = false
                            }
                        }
                        reasonAdapter?.let { adapter ->
                            adapter.datas.let { datas ->
                                datas[position].isFlag = true
                                selectedReason = datas[position].content
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ): Boolean {
                        // Returning false leaves the long press unconsumed.
                        return false
                    }
                })
            }
        }
    }

    /**
     * Applies size, animation, background and touch settings to the popup built in
     * showCancelPopup, then shows it at the bottom centre of v's window. The background drawable
     * together with outside-touchable lets a tap outside dismiss it.
     */
    private fun showPopupWindow(v: View) {
            //设置宽度
            popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置高度
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //设置动画效果
            popupWindow?.animationStyle = R.style.AnimBottom
            //设置背景颜色
            popupWindow?.setBackgroundDrawable(ColorDrawable())
            //设置外部可点击
            popupWindow?.isOutsideTouchable = true
            //设置点击事件拦截
            popupWindow?.isTouchable = true
            //设置可以获取焦点
            popupWindow?.isFocusable = true

            popupWindow?.also {
                it.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
    }
}
