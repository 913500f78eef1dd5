/*
 * Shows the user's cards in a paged list fed by AllBmBeanCardVM and, when the "status" extra is
 * true (the default), lets the user tick cards and merge them. The activity only asks the view
 * model to refresh or load more pages; the observers in observe() turn its LiveData into adapter
 * updates, placeholder views or dialogs. Ticked ids and their summed balance live in selectedIds
 * and totalMoney, and every checkbox change copies the list to viewModel.selectedIds. A merge
 * check result opens a confirmation dialog; after a merge succeeds, mergeResult leaves edit mode,
 * keeps the new card's id and reloads so that card can be flagged.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBinding
import com.torvenix.pellanix.usercenter.event.HeKaSuccessEvent
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.config.view.ItemState
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import app.usercenter.build.BR2
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class AllBmBeanCardActivity : BmBaseActivity<ActivityAllCardBinding>(), OnItemChildClickListener {

    private var adapter: BmBeanCardAdapter? = null
    /**
     * Relation ids of ticked cards, in tick order; reloadData clears it, and the merge request
     * joins it with commas.
     */
    var selectedIds: MutableList<String> = ArrayList()
    /**
     * Sum of balanceStr over ticked cards: it grows on tick, shrinks on untick, and reloadData
     * resets it to zero.
     */
    var totalMoney: BigDecimal = BigDecimal("0")
    /**
     * Relation id returned by the last successful merge. It is never cleared, so every later
     * onDataLoaded looks for it again.
     */
    private var newCardRelationId: String? = null
    val viewModel by viewModels<AllBmBeanCardVM>()

    override fun getClassName(): String = getString(R.string.bm_beancard)

    override fun getLayoutId() = R.layout.activity_all_card

    override fun getDataBindingConfig(): ItemState? {
        val dataBindingConfig = ItemState(getLayoutId(), viewModel)
        dataBindingConfig.putTag(BR2.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun initView() {
        initActionBar()
        // The "status" extra is passed as isSynthesis. Clicks on linear_card and check_box go to
        // onItemChildClick, and reaching the list end calls loadFirstPage, which asks
        // viewModel.loadMore for the next page.
        adapter = BmBeanCardAdapter(null, 1, isSynthesis = intent.getBooleanExtra("status", true)).apply {
            setOnItemChildClickListener(this@AllBmBeanCardActivity)

            addChildClickViewIds(R.id.linear_card, R.id.check_box)

            loadMoreModule.setOnLoadMoreListener { loadFirstPage() }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener { this.reloadData() }
        // Pull-to-refresh only reloads page one; paging is left to the adapter's load-more module.
        binding?.refreshLayout?.setEnableLoadMore(false)
        // Copied into the view model as is; it is null when the extra is absent.
        viewModel.flag = intent.getStringExtra("flag")
    }

    override fun loadData() {
        // The loading placeholder fills the adapter's empty slot until the first page or an error
        // replaces it.
        showLoadingView()
        reloadData()
    }

    override fun observe() {
        /**
         * 合卡
         */
        viewModel.mergeResult.observe(this) {
            // Undoes edit mode the same way toggleEditMode's exit branch does, then records the
            // merged card id before reloading so onDataLoaded can mark it.
            ToastUtils.show(this, "合卡成功，已自动为您选择合并卡，可查看红点指引~")
            adapter?.setEditMode(false)
            binding?.actionBar?.showRightTitleByRes(R.string.combination_card, "#000000")
            binding?.linearSubmit?.visibility = View.GONE
            (binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
            // Assigning the same params again makes the view lay out again, so the changed margin
            // takes effect.
            binding?.recyclerView?.layoutParams = binding?.recyclerView?.layoutParams
            newCardRelationId = it
            // Posted sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(HeKaSuccessEvent())
            reloadData()
        }
        viewModel.checkMergeCardResult.observe(this) {
            showMergeConfirm(it)
        }
        viewModel.checkMergeError.observe(this) {
            showWarmPrompt(it)
        }
        viewModel.loadMoreErrorEvent.observe(this) {
            loadMoreFailed()
        }
        viewModel.emptyEvent.observe(this) {
            showNoDataView()
        }
        viewModel.bmCardList.observe(this) {
            // A page counts as a refresh only when pageNum is 1. At pageNum 1 the list is
            // replaced; at pageNum 2 the items are appended.
            onDataLoaded(viewModel.pageNum == 1, it?.toMutableList())
        }
        viewModel.emptyLoadMoreEvent.observe(this) {
            endLoadMore()
        }
        viewModel.errorMessage.observe(this) {
            showErrorView(it)
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        // Assumes every adapter item is a BmCardBean.
        val bmCardBean = adapter.data[position] as BmCardBean
        if (id == R.id.linear_card) {
            val intent = Intent(this, BmCardDetailsActivity::class.java).putExtra("relationId", bmCardBean.relationId)
            startActivity(intent)
        } else if (id == R.id.check_box) {
            // By the time the click arrives, the checkbox already holds its new state, so
            // isChecked is the choice the user just made.
            updateCardSelection(bmCardBean, (view as CheckBox).isChecked)
        }
    }

    /**
     * Example: ticking cards with balanceStr "12.5" and "7.5" gives 20.0; unticking the first
     * leaves 7.5. balanceStr must parse as a decimal, or the BigDecimal constructor throws.
     */
    private fun updateCardSelection(bmCardBean: BmCardBean, isChecked: Boolean) {
        if (isChecked) {
            selectedIds.add(bmCardBean.relationId.toString())
            bmCardBean.isCheck = true
            totalMoney = totalMoney.add(BigDecimal(bmCardBean.balanceStr))
        } else {
            selectedIds.remove(bmCardBean.relationId)
            bmCardBean.isCheck = false
            totalMoney = totalMoney.subtract(BigDecimal(bmCardBean.balanceStr))
        }
        val totalText = "${totalMoney.toDouble()}" + "元"
        binding?.cardMoneyText?.text = CommonUtils.htmlToSpanned(String.format(getString(R.string.card_money), totalText))
        // Publishes this same list instance to the view model on every change.
        viewModel.selectedIds.value = selectedIds
    }

    /**
     * Resets the selection and shows "0.0元" before asking for page one again. Card isCheck flags
     * are not reset here; the refreshed page replaces the items instead.
     */
    private fun reloadData() {
        selectedIds.clear()
        totalMoney = BigDecimal("0")
        val totalText = "${totalMoney.toDouble()}" + "元"
        binding?.cardMoneyText?.text = CommonUtils.htmlToSpanned(String.format(getString(R.string.card_money), totalText))
        // Paging stays off while the refresh runs. showEmptyView or loadFirstPage turns it back
        // on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel.refresh()

    }

    /**
     * Entering edit mode shows the submit bar, turns the right title into cancel and adds a 100dp
     * bottom margin to the list. Leaving edit mode reverses all three but keeps the current
     * selection.
     */
    private fun toggleEditMode(v: View) {
        if (adapter?.isEditMode() == true) {
            adapter?.setEditMode(false)
            binding?.actionBar?.showRightTitleByRes(R.string.combination_card, "#000000")
            binding?.linearSubmit?.visibility = View.GONE
            (binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
            binding?.recyclerView?.layoutParams = binding?.recyclerView?.layoutParams
        } else {
            adapter?.setEditMode(true)
            binding?.actionBar?.showRightTitleByRes(R.string.collect_cancel, "#000000")
            binding?.linearSubmit?.visibility = View.VISIBLE
            (binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                0,
                0,
                DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_100)
            )
            binding?.recyclerView?.layoutParams = binding?.recyclerView?.layoutParams
        }
    }

    private fun showMergeConfirm(checkMergeCardBean: CheckMergeCardBean?) {
        // A null check result shows no dialog.
        checkMergeCardBean?.let {
            // With empty tipsContent, a default question is shown. Otherwise the HTML is converted
            // to a Spanned and then back to a plain String by the string template, which drops its
            // styling.
            DialogFactory.showWarmPrompt(
                this,
                if (TextUtils.isEmpty(checkMergeCardBean.tipsContent)) "确定要合卡吗?" else "${CommonUtils.htmlToSpanned(checkMergeCardBean.tipsContent)}",
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, id: Int) {
                        // Only button id 3 sends the merge; any other id sends no request.
                        if (id == 3) {
                            // Builds "11,12," from ids ["11","12"], and substring then drops the
                            // trailing comma to give "11,12".
                            val builder = StringBuilder()
                            for (s in selectedIds) {
                                builder.append(s).append(",")
                            }
                            val result = builder.toString()
                            viewModel.mergeCard(
                                RequestParams.buildBasicParams(this@AllBmBeanCardActivity).apply {
                                    put("ids", result.substring(0, builder.length - 1))
                                }
                            )
                        }
                    }
                }
            ).show()
        }

    }

    /**
     * A true (or missing) "status" extra shows the tip text and makes the right title toggle edit
     * mode; false hides the tip and makes the right title open the explanation page.
     */
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.bm_beancard, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { this.onBackClick() }

        //status 是否为合卡状态
        if (intent.getBooleanExtra("status", true)) {
            binding?.tipText?.visibility = View.VISIBLE
            binding?.actionBar?.showRightTitleByRes(R.string.combination_card, "#000000")
            binding?.actionBar?.rightTitle?.setOnClickListener { this@AllBmBeanCardActivity.toggleEditMode(it) }
        } else {
            binding?.tipText?.visibility = View.GONE
            binding?.actionBar?.showRightTitleByRes(R.string.explain, "#000000")
            binding?.actionBar?.rightTitle?.setOnClickListener{this@AllBmBeanCardActivity.openDescription()}
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Passes the url and title to the routed web view page in a Bundle.
     */
    private fun openDescription() {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.EXP_H5_URL)
        bundle.putString("title", getString(R.string.description_card_voucher))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }

    private fun loadFirstPage() {
        // Paging is switched on again before the request, because reloadData switched it off.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel.loadMore()
    }

    /**
     * 显示错误视图
     */
    private fun showErrorView(errorInfo: String) {
        // Ends the refresh as failed before the destroyed check, so the refresh indicator stops
        // either way.
        binding?.refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(this@AllBmBeanCardActivity)) {
            return
        }
        if (binding?.refreshLayout != null) {
            val errorView: View
            // Chooses between the network-error page and the load-failure page based on current
            // connectivity. Both layouts must contain id_tv_defaultPage_loadFailure_reTry, because
            // the retry lookup below expects it.
            errorView = if (!BmNetWorkUtils.isNetworkConnected()) {
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_net_work_error,
                    binding?.refreshLayout?.parent as ViewGroup,
                    false
                )
            } else {
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_load_failure,
                    binding?.refreshLayout?.parent as ViewGroup,
                    false
                )
            }
            showEmptyView(errorView)
            val reTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            reTry.setOnClickListener {
                retryLoad()
            }
        }
    }

    private fun retryLoad() {
        showLoadingView()
        reloadData()
    }


    /**
     * 显示空异常
     */
    private fun showNoDataView() {
        // An empty result still counts as a successful refresh.
        binding?.refreshLayout?.finishRefresh(true)
        if (ImageLoader.isContextDestroyed(this@AllBmBeanCardActivity)) {
            return
        }
        if (binding?.refreshLayout != null) {
            val emptyView: View = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_no_data,
                binding?.refreshLayout?.parent as ViewGroup,
                false
            )
            showEmptyView(emptyView)
        }
    }

    /**
     * 显示加载中视图
     */
    private fun showLoadingView() {
        binding?.refreshLayout?.let {
            val loadingView: View =
                LayoutInflater.from(this).inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            showEmptyView(loadingView)
        }
    }

    /**
     * The adapter shows its empty view only when its data is empty, so the data is cleared first;
     * paging is then switched back on.
     */
    private fun showEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * A one-button dialog that only shows the message.
     */
    private fun showWarmPrompt(msg: String) {
        DialogFactory
            .showCharSequenceDialog(this, getString(R.string.warm_prompt), msg, null, getString(R.string.str_i_konw), null)
            .show()
    }

    /**
     * Page one replaces the list, a later page is appended if it has items, and then the merged
     * card, if any, is flagged.
     */
    private fun onDataLoaded(isRefresh: Boolean, data: MutableList<BmCardBean>?) {
        binding?.refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (isRefresh) {
            adapter?.setNewInstance(data)
        } else {
            if (data != null && !data.isEmpty()) {
                adapter?.addData(data)
            }
        }

        val listData = adapter?.data
        if (listData != null && !TextUtils.isEmpty(newCardRelationId)) {
            // Only the first card whose relation id matches gets the flag; the flag stays on that
            // bean until the list is replaced.
            val bmCardBean = listData.firstOrNull {
                TextUtils.equals(newCardRelationId, it.relationId)
            }
            if (bmCardBean != null) {
                bmCardBean.isNewCard = true
                adapter?.notifyDataSetChanged()
            }
        }
        val size = data?.size ?: 0
        // Example: a refresh that returns 6 cards ends paging with the end view hidden, while 10
        // or more calls loadMoreComplete so the next scroll asks for page two.
        if (isRefresh && size < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    private fun endLoadMore() {
        // Called for emptyLoadMoreEvent: the last page came back empty, so paging stops.
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun loadMoreFailed() {
        // Puts the load-more footer in its failed state.
        adapter?.loadMoreModule?.loadMoreFail()
    }

}
