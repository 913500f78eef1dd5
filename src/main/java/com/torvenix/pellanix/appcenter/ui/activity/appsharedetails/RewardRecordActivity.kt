/*
 * Shows a paged list of share reward records for one target taken from the launching intent. The
 * base page-load activity gets the refresh and list view ids, a RewardRecordAdapter with no
 * initial data, the layout and RewardRecordVM. initView sets up the action bar and passes the
 * target id to the view model before the base setup runs.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityRewardRecordBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RewardRecordAdapter
import com.torvenix.pellanix.appcenter.vm.appsharedetails.RewardRecordVM
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.download.bean.ShareRewardBean

class RewardRecordActivity : BasePageLoadActivity<ShareRewardBean,ActivityRewardRecordBinding>() {
    /**
     * Built lazily by the viewModels delegate; getViewModel reads value, so its first call creates
     * the instance.
     */
    private val viewModelLazy: kotlin.Lazy<RewardRecordVM> = viewModels<RewardRecordVM>()
    private val refreshLayoutId: Int = R.id.refreshLayout
    private val recyclerViewId: Int = R.id.recyclerView
    override fun getRecyclerViewId(): Int = this.recyclerViewId
    override fun getRefreshLayoutId(): Int = this.refreshLayoutId
    override fun createAdapter(): BaseQuickAdapter<ShareRewardBean, BaseViewHolder>? {
        return RewardRecordAdapter(null)
    }
    override fun initView() {
        initActionBar()
        // A missing targetId extra yields -1, which is passed on unchanged. It is set before
        // super.initView() so the id is already in place when the base setup runs.
        viewModel.setTargetId(intent.getLongExtra("targetId", -1))
        super.initView()
    }
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.reward_record, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
    }
    private fun onBackClick(view: View) {
        finish()
    }
    override fun getClassName(): String = getString(R.string.reward_record)
    override fun getLayoutId(): Int = R.layout.activity_reward_record
    override fun getViewModel(): RewardRecordVM = viewModelLazy.value
}
