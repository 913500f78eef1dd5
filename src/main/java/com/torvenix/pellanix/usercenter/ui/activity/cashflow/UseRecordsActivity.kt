/*
 * Shows a paged list of usage records on top of BasePageLoadActivity. This class supplies the view
 * model, the refresh and recycler view ids and the adapter. initView builds the action bar and
 * hands the "relationId" intent extra to UseRecordsVM, then calls the base setup.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.UseRecordsAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.UseRecordsVM

/**
 * 使用记录
 */
class UseRecordsActivity : BasePageLoadActivity<UseRecordsBean, ActivityUseRecordsBinding>() {

    /**
     * The viewModels delegate creates the activity-scoped view model on first access and returns
     * that same instance afterwards.
     */
    private val viewModelLazy by viewModels<UseRecordsVM>()
    private var adapter: UseRecordsAdapter? = null
    override fun getViewModel(): UseRecordsVM = viewModelLazy
    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recyclerView
    override fun createAdapter(): BaseQuickAdapter<UseRecordsBean, BaseViewHolder> {
        // The adapter starts with no data, and the same instance is kept in the field and returned
        // to the base class.
        adapter = UseRecordsAdapter(null)
        return adapter!!
    }

    override fun getLayoutId() = R.layout.activity_use_records

    override fun initView() {
        initActionBar()
        // The relation id is set before super.initView runs. A missing extra is passed on as null.
        getViewModel().setRelationId(intent.getStringExtra("relationId"))
        super.initView()
    }

    /**
     * 头部
     */
    private fun initActionBar() = binding?.actionBar?.apply {
        showMiddleTitleByRes(R.string.usage_record, "#000000")
        setActionBarBackgroundColor("#ffffff")
        setBackBtnResource(R.drawable.back_black)
        backBtn?.setOnClickListener {
            onBackClick()
        }
    } ?: Unit

    override fun getClassName() = getString(R.string.usage_record)

    /**
     * 单击返回
     */
    private fun onBackClick() = finish()

}
