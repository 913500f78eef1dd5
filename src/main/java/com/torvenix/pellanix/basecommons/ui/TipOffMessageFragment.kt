/*
 * Shows a report screen for a message: it loads the possible report reasons, lets the user pick
 * one and add an optional note, then submits the report. onViewCreated reads targetId from the
 * arguments set by newInstance and calls initView. initView asks TipOffVm for the reason list. The
 * list comes back through reasonListLiveData into setReasons. onItemClick keeps at most one reason
 * flagged. On submit, the flagged reason and the note go to reportTipOff, and the reportResult
 * observer closes the activity.
 */
package com.torvenix.pellanix.basecommons.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.config.AppConfig
import app.util.RequestParams
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffMessageBinding
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.view.adapter.TipOffReasonAdapter
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import java.util.regex.Pattern

/**
 * 举报的 消息
 * targetId --> 举报的消息id
 *
 */
class TipOffMessageFragment : BaseVmFragment<FragmentTipOffMessageBinding>(),
    OnItemClickListener {

    var viewModel: TipOffVm? = null
    private var adapter: TipOffReasonAdapter? = null
    var targetId: String? = null

    private val emojiPattern: Pattern =
        Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )

    companion object {
        private const val EXTRA_TIP_OFF_TARGET_ID = "extraTipOffTargetId"
        // The id is kept in the fragment arguments rather than a field, so onViewCreated can read
        // it back even after the system recreates the fragment.
        fun newInstance(targetId: String?): TipOffMessageFragment {
            val fragment = TipOffMessageFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TIP_OFF_TARGET_ID, targetId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tip_off_message
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(TipOffVm::class.java)
    }

    override fun observe() {
        super.observe()
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel?.reasonListLiveData?.observe(viewLifecycleOwner, ::setReasons)
        viewModel?.reportResult?.observe(viewLifecycleOwner, ::onReportSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty turns a missing argument into "", so targetId is non-null from here on.
        targetId = arguments?.getString(EXTRA_TIP_OFF_TARGET_ID).orEmpty()
        initView()
    }

    private fun initView() {
        adapter = TipOffReasonAdapter(null)
        baseBinding?.recyclerReason?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerReason?.adapter = adapter
        adapter?.setOnItemClickListener(this)
        val params = RequestParams.buildBasicParams(context)
        params["module"] = "MESSAGE_ACCUSATION"
        // Reasons are fetched for the message-report module only; the list arrives later through
        // reasonListLiveData and replaces the adapter data in setReasons.
        viewModel?.reasonList(params)
        setupActionBar()
        setupSubmitListener()
    }

    private fun setupActionBar() {
        baseBinding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        baseBinding?.actionBar?.setMiddleTitle(getString(R.string.tip_off))
        baseBinding?.actionBar?.backBtn?.setOnClickListener(::onBackClick)
        baseBinding?.actionBar?.setRightTitle(getString(R.string.submit))
    }

    private fun setupSubmitListener() {
        baseBinding?.actionBar?.rightTitle?.clickNoRepeat(mLastClickTime = 1000L) {
            val hasTipOffReason =
                (adapter?.data?.size ?: AppConfig.DEFAULT_PAGE_INDEX) > AppConfig.DEFAULT_PAGE_INDEX
            var tipOffReasonContent: String? = null
            if (hasTipOffReason && adapter != null && adapter!!.data != null) {
                val reasonEntityList = adapter!!.data

                /****
                 * 遍历list，找出选中的举报理由，获取其内容。
                 */
                for (reasonEntity in reasonEntityList) {
                    // A later flagged entry overwrites an earlier one. If none is flagged, the
                    // reason stays null and is sent as "".
                    if (reasonEntity.isFlag) {
                        tipOffReasonContent = reasonEntity.content
                    }
                }
            }
            val tipOffReasonExplain =
                baseBinding?.reportEt?.text.toString().trim()
            // find() means a single matching character anywhere in the note blocks submission. The
            // return happens before the progress dialog and the request, so the user can edit the
            // note and tap again.
            if (emojiPattern.matcher(tipOffReasonExplain).find()) {
                ToastUtils.show(context, "暂不支持表情发送")
                return@clickNoRepeat
            }
            showProgressDialog("举报中...")
            val params = RequestParams.buildBasicParams(context)
            // Message reports send target type "3".
            params["targetTypes"] = "3"
            params["targetId"] = targetId ?: ""
            params["reason"] = tipOffReasonContent ?: ""
            params["postscript"] = tipOffReasonExplain
            viewModel?.reportTipOff(params)
        }

    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun setReasons(reasonList: List<ReportReasonEntity>?) {
        // A null list passes through as null. Otherwise the adapter gets a new mutable list of the
        // same entities, replacing the earlier rows.
        adapter?.setNewInstance(reasonList?.toMutableList())
    }

    private fun onReportSuccess(any: Any?) {
        dismissProgressDialog()
        ToastUtils.show(context, "举报成功")
        activity?.finish()
    }

    /**
     * Keeps a single selection: every flag is cleared, then the tapped row is flagged. For
     * example, tapping row 2 after row 0 leaves only row 2 flagged. notifyDataSetChanged redraws
     * all rows because two of them changed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //清除当前的所有选中
        val list: List<ReportReasonEntity>? = this.adapter?.data
        if (null != list) {
            for (entity in list) {
                entity.isFlag = false
            }

            //点击列表选中当前
            list[position].isFlag = true

            //刷新数据
            this.adapter?.notifyDataSetChanged()
        }
    }
}
