/*
 * Shows the rebate applications a user can still file, grouped by game, and lets them open an
 * activity's web page or batch-apply for one game. requestData sends the common request parameters
 * to RebateApplyViewModel.groupApplication, and the rebateAvailableListLiveData observer then
 * fills RebateApplyAdapter or swaps in a loading, error or empty placeholder through setEmptyView.
 * The batch-submit button on a group row narrows that group to its batch-applicable activities and
 * shows them in the gameRebate panel in place of the main list. The panel's submit button calls
 * applyGameRole, whose answer opens ActivityApplicationDialog; a successful apply hides the panel
 * again and reloads the list.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBinding
import com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean
import com.torvenix.pellanix.welfarecenter.bean.GameActivityBean
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.IgnoredActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.welfarecenter.ui.dialog.ActivityApplicationDialog
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateActivitiesAdapter
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyViewModel
import app.core.base.config.AppConfig
import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.core.net.UrlConfig

/** 返利 - 申请列表页
 */
class RebateApplyFragment : BaseVmFragment<FragmentRebateApplyBinding>() {

    /**
     * The group picked by the batch-submit button. It is the same object held in
     * applyAdapter.data, so narrowing its activities also changes the item in the main list.
     */
    internal var selectedBean: ApplicableActivitiesBean? = null

    /** 批量申请dialog */
    private var applicationDialog: ActivityApplicationDialog? = null

    /**
     * Three LiveData streams are read from this view model in observe: the list result, the
     * game-role info and the apply result.
     */
    internal val rebateViewModel: RebateApplyViewModel by viewModels()

    /** 可申请适配器 */
    private var applyAdapter: RebateApplyAdapter = RebateApplyAdapter()

    /** Activity适配器 */
    private var activitiesAdapter: RebateActivitiesAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_rebate_apply

    /**
     * A null list result is treated as a failed load and shows the error placeholder; a non-null
     * result is shown either as the list or as the empty view.
     */
    override fun observe() {
        rebateViewModel.rebateAvailableListLiveData.observe(this) { result ->
            result?.let { info ->
                val rebateActivity = (activity as? RebateActivity)

                /** 有可申请列表 */
                val applications = info.apps
                // A null apps list counts as size zero, so it falls through to the empty view, as
                // any count not above AppConfig.pageIndex does.
                if ((applications?.size ?: 0) > AppConfig.pageIndex) {
                    /** 开启加载 */
                    getBaseBinding()?.refreshLayout?.finishRefresh(true)

                    // 为有可申请的数据
                    /** 绑定可领取Adapter, 如果不为空就设置已忽略列表数量 */
                    if (info.ignoreActivityNum > AppConfig.pageIndex) {
                        // The footer is removed before it is added, so repeated refreshes never
                        // stack more than one ignored-activities footer.
                        applyAdapter.removeAllFooterView()
                        applyAdapter.addFooterView(createIgnoreFooter(info.ignoreActivityNum))
                    }

                    // Replaces the adapter's rows with the groups from this result.
                    applyAdapter.setNewInstance(info.apps)

                    info.apps?.forEach {
                        it.activities?.size ?: AppConfig.pageIndex
                    }
                    // 更新侧边栏数量
                    rebateActivity?.setRemindCount(info.remindTotal)
                } else {
                    // With nothing to apply for, the side-bar count is set to AppConfig.pageIndex,
                    // and the empty view still reports the ignored count.
                    rebateActivity?.setRemindCount(AppConfig.pageIndex)
                    showNoDataView(info.ignoreActivityNum)
                }
            } ?: showErrorView() //定义错误或无网络状态
        }

        // 游戏角色信息展示
        rebateViewModel.gameCharacterLiveData.observe(this) {
            // The game-role answer comes after the batch submit button is pressed, so any progress
            // dialog is closed before the application dialog opens. A null answer opens nothing.
            dismissProgressDialog()
            context?.let { context ->
                it?.also { baseViewInfo ->
                    applicationDialog = ActivityApplicationDialog.newInstance(
                        context,
                        baseViewInfo,
                        RebateApplyFragmentObserveClosure2x1x1x1(this)
                    )
                    // The dialog is kept in applicationDialog so that a successful apply can
                    // dismiss it.
                    applicationDialog?.show()
                }
            }
        }

        /** 申请成功
         * @param: true-成功
         **/
        rebateViewModel.applySuccess.observe(this) {
            // Only true is handled; a false result leaves the batch panel and the dialog as they
            // are.
            if (it) {
                ToastUtils.show("申请已提交~")
                applicationDialog?.dismiss()
                // Reverses setBatchApplication: refresh is enabled again, the panel is hidden, the
                // main list is shown and the list is fetched again.
                getBaseBinding()?.refreshLayout?.setEnableRefresh(true)
                getBaseBinding()?.gameRebate?.flContainer?.visibility = View.GONE
                getBaseBinding()?.recyclerView?.visibility = View.VISIBLE
                requestData()
            }
        }
    }

    /**
     * Web pages opened by openActivityUrl return with webRequestCode, and the list is then
     * reloaded so applications made there show up. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            webRequestCode -> {
                requestData()
            }
        }
    }

    /**
     * The retry button in either error layout shows the loading placeholder before fetching again.
     */
    private fun onRetryClick(view: View) {
        showLoadingView()
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing in this block runs if the binding is not available.
        getBaseBinding()?.let { binding ->
            //初始化申请Adapter
            applyAdapter = RebateApplyAdapter()
            //初始化RecyclerView
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            //初始化Adapter
            initAdapter()
            // initAdapter runs before the adapter is attached, so the click listeners are
            // registered on the new adapter instance.
            binding.recyclerView.adapter = applyAdapter

            binding.refreshLayout.setOnRefreshListener { requestData() }
        }

        // 默认loading
        showLoadingView()
        // The loading placeholder stays until the first result arrives through the list observer.
        requestData()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // 批量提交点击监听
        applyAdapter.addChildClickViewIds(R.id.tv_batch_submission)

        // Only the batch-submit view is handled. The row at that position is cast to
        // ApplicableActivitiesBean.
        applyAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_batch_submission) {
                selectedBean = applyAdapter.data[position] as ApplicableActivitiesBean
                // 选中的活动列表
                val temp: MutableList<GameActivityBean> = mutableListOf()
                // Keeps only activities whose batchApply flag is set. For example, a group with
                // three activities of which one has batchApply true is narrowed to that single
                // activity.
                selectedBean?.activities?.forEach {
                    if (it.batchApply) temp.add(it)
                }
                selectedBean?.activities = temp
                setBatchApplication(selectedBean)
            }
        }

        // Forwards the type and the group and child positions from a row's apply action.
        applyAdapter.setApplyClickListener { type, groupPosition, childPosition ->
            openActivityUrl(type, groupPosition, childPosition)
        }
    }

    /**
     * 打开活动链接地址
     */
    internal fun openActivityUrl(type: Int, groupPosition: Int, childPosition: Int) {
        // Type 1 opens the activity's apply page and type 2 its self-rebate page, both keyed by
        // gameActivityId. Any other type sends a bundle with no "url".
        val bundle = Bundle()
        when (type) {
            1 -> {
                bundle.putString(
                    "url",
                    UrlConfig.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/sdk-node/activity-bulletin/apply?activityId=" +
                            (applyAdapter.data[groupPosition] as ApplicableActivitiesBean).activities?.get(
                                childPosition
                            )?.gameActivityId
                )
            }
            2 -> {
                bundle.putString(
                    "url",
                    UrlConfig.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/sdk-node/selfrebate/newRebate?activityId=" +
                            (applyAdapter.data[groupPosition] as ApplicableActivitiesBean).activities?.get(
                                childPosition
                            )?.gameActivityId
                )
            }
        }
        // The web page is opened for a result, so closing it lands in onActivityResult with
        // webRequestCode.
        RouterNavigator.navigateFromFragmentForResult(
            this@RebateApplyFragment,
            bundle,
            webRequestCode,
            "/webModule/WebViewActivity"
        )
    }

    /**
     * Builds the list footer that shows the ignored count and opens IgnoredActivity when tapped.
     */
    private fun createIgnoreFooter(ignoreCount: Int): View {
        val view = View.inflate(context, R.layout.view_all_activity, null)
        val textView = view.findViewById<AppCompatTextView>(R.id.tv_ignore_activity)
        textView.text = getString(R.string.view_ignore_activity, ignoreCount)
        textView.clickNoRepeat {
            startActivity(Intent(context, IgnoredActivity::class.java))
        }

        return view
    }


    /**
     * 加载错误页面
     */
    private fun showErrorView() {
        getBaseBinding()?.let {
            it.refreshLayout.finishRefresh(false)

            // When the activity's context is destroyed, the refresh is stopped but no error view
            // is inflated.
            if (ImageLoader.isContextDestroyed(activity)) return
            // With no network the network-error layout is used, otherwise the load-failure layout.
            // The retry view id is looked up in both.
            val errorView = if (!BmNetWorkUtils.isNetworkAvailable()) {
                LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_net_work_error,
                    it.recyclerView.parent as ViewGroup,
                    false
                )
            } else {
                LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_load_failure,
                    it.recyclerView.parent as ViewGroup,
                    false
                )
            }

            setEmptyView(errorView)
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener(this::onRetryClick)
        }
    }

    /**
     * 加载中
     */
    private fun showLoadingView() {
        // The placeholder is inflated against the RecyclerView's parent without being attached, so
        // the adapter can take it as its empty view.
        getBaseBinding()?.recyclerView?.let {
            val loadingView = LayoutInflater.from(activity).inflate(
                R.layout.view_default_page_loading,
                it.parent as ViewGroup,
                false
            )
            setEmptyView(loadingView)
        }
    }

    /**
     * 无活动
     */
    private fun showNoDataView(ignoreCount: Int) {
        // The refresh is marked as successful before the empty layout is built, even when a
        // destroyed context stops the build.
        getBaseBinding()?.let { binding ->
            //开启加载
            binding.refreshLayout.finishRefresh(true)
            if (ImageLoader.isContextDestroyed(activity)) return
            val view =
                LayoutInflater.from(activity).inflate(
                    R.layout.view_empty_rebate_apply,
                    binding.recyclerView.parent as ViewGroup,
                    false
                )

            val tvSeeUseCase = view.findViewById<TextView>(R.id.tv_see_use_case)
            val tvIgnoreActivity = view.findViewById<TextView>(R.id.tv_ignore_activity)
            // The ignored link shows only when the count exceeds AppConfig.pageIndex. INVISIBLE
            // keeps its space in the layout.
            if (ignoreCount > AppConfig.pageIndex) {
                tvIgnoreActivity.text = getString(R.string.view_ignore_activity, ignoreCount)
                tvIgnoreActivity.visibility = View.VISIBLE
            } else {
                tvIgnoreActivity.visibility = View.INVISIBLE
            }

            // Taps are throttled to one per 2000 ms. RebateApplySubmitActivity is opened with
            // isGuild set to true.
            tvSeeUseCase.clickNoRepeat(2000L) {
                val intent = Intent(activity, RebateApplySubmitActivity::class.java)
                intent.putExtra("isGuild", true)
                startActivity(intent)
            }

            tvIgnoreActivity.clickNoRepeat {
                startActivity(Intent(context, IgnoredActivity::class.java))
            }

            setEmptyView(view)
        }
    }

    /**
     * 更新数据
     */
    private fun requestData() {
        // remindState is always sent as AppConfig.loginTypeIndex, and the answer arrives through
        // rebateAvailableListLiveData.
        val map = RequestParams.getCommonParams(context)
        map["remindState"] = AppConfig.loginTypeIndex
        rebateViewModel.groupApplication(map)
    }

    /**
     * 空布局
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(view: View) {
        // The rows are cleared and the adapter notified before the placeholder is set, so no old
        // rows remain beside it.
        applyAdapter.data.clear()
        applyAdapter.notifyDataSetChanged()
        applyAdapter.setEmptyView(view)
    }

    /**
     * 设置单数据
     */
    private fun setBatchApplication(bean: ApplicableActivitiesBean?) {
        // A null group leaves the screen unchanged.
        if (bean == null) return
        getBaseBinding()?.let { binding ->
            binding.refreshLayout.setEnableRefresh(false)
            //游戏名称与图标
            binding.gameRebate.tvTime.text = bean.app?.name
            // The icon and its corner-mark tag both come from the selected group.
            binding.gameRebate.ivGameIcon.setIconImage(bean.app?.icon)
            binding.gameRebate.ivGameIcon.setTagImage(bean.appCornerMarks)
            // 选中数量
            binding.gameRebate.tvStatus.text = "0个"

            //绑定可申请Adapter
            activitiesAdapter = RebateActivitiesAdapter(true)
            activitiesAdapter?.run {
                // A new RebateActivitiesAdapter is built for each batch, showing only the
                // activities kept by the batchApply filter.
                setNewInstance(bean.activities)
            }
            binding.gameRebate.recyclerView.layoutManager =
                LinearLayoutManager(context)
            binding.gameRebate.recyclerView.adapter = activitiesAdapter

            //隐藏RecyclerView
            binding.recyclerView.visibility = View.GONE
            //显示View
            binding.gameRebate.flContainer.visibility = View.VISIBLE

            //更新选中数量
            setSelectedCount(bean.activities?.size)
            // The closure is given the binding so it can act on the panel's views.
            binding.gameRebate.tvBatchSubmission.clickNoRepeat(
                clickBlock = RebateApplyFragmentSetBatchApplicationClosure1x1(binding)
            )
            // 点击申请
            binding.gameRebate.btnSubmit.clickNoRepeat {
                val map = RequestParams.getCommonParams(context)
                // When the group's app or its id is null, AppConfig.pageIndex is sent as appId.
                // The answer is handled by the gameCharacterLiveData observer.
                map["appId"] = bean.app?.id ?: AppConfig.pageIndex
                map["childUserId"] = bean.batchApplyChildUserId
                rebateViewModel.applyGameRole(map)
            }
        }
    }

    /**
     * 设置选中数量
     */
    private fun setSelectedCount(count: Int? = 0) {
        getBaseBinding()?.gameRebate?.tvStatus?.also {
            // The count is shown through the select_count string; a null count is passed to it as
            // it is.
            it.text = String.format(getString(R.string.select_count, count))
        }
    }

    /**
     * The request code is shared by openActivityUrl and onActivityResult.
     */
    companion object {
        /** 跳转活动使用code*/
        const val webRequestCode = 3001
    }

}
