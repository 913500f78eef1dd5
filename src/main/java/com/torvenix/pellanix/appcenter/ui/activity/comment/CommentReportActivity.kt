/*
 * Lets a user report a comment and, if they choose, its author too. initView reads the comment and
 * author ids from the intent and attaches the reason list. loadData then asks CommentReportVM for
 * the comment's details and the list of reasons, and wires the click handlers. observe fills the
 * header, the image grid and the reason list as that data arrives, and closes the screen once
 * either view model reports success. Tapping a reason marks it as the only one selected, and the
 * submit handler reads that mark to send a comment report, a user tip-off through TipOffVm, or
 * both.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentReportBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CommentReportAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentReportVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import com.torvenix.pellanix.appcenter.BR as BindingIds
import app.config.view.ItemState
import app.util.ImageLoader2
import app.util.RequestParams
import app.util.ToastUtils
import app.core.base.config.AppConfig
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Acts as the item click listener for the reason list, which gives that list single-choice
 * selection.
 */
class CommentReportActivity : BmBaseActivity<ActivityCommentReportBinding>(), OnItemClickListener {

    /**
     * Matches characters in the code point blocks U+1F000–U+1F7FF and U+2600–U+27FF, which are
     * written here as surrogate pairs. The case flags do not change which of these characters
     * match.
     */
    private val emojiPattern: Pattern =
        Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    val reportViewModel by viewModels<CommentReportVM>()
    val tipOffViewModel by viewModels<TipOffVm>()


    var isReasonExpanded = false       //用户违规是否打开
    var isShareListExpanded = false    //评论违规是否打开
    /**
     * Set on each submit press when either user-violation box is ticked. Later steps read it to
     * decide whether a tip-off is sent and whether toasts are shown.
     */
    var isAnonymousReport = false
    var targetId = 0
    /**
     * Becomes -1 when the intent carries no "commentId". It is sent as "id" for the details
     * request and as "commentId" with the report.
     */
    private var commentId = 0

    private  var shareAdapter: ReportShareAdapter? = null
    private  var fileAdapter: CommentReportAdapter? = null
    /**
     * Assigned in initView. The details observer removes it and then adds it back, so repeated
     * detail emissions never stack dividers.
     */
    private lateinit var mDivider: GridLayoutDivider

    /**
     * Exposes reportViewModel to the layout under the binding variable viewModel.
     */
    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), reportViewModel).apply {
            this.putTag(BindingIds.viewModel, reportViewModel)
        }

    override fun getLayoutId(): Int =
        R.layout.activity_comment_report

    override fun initView() {
        initActionBar()
        commentId = intent.getIntExtra("commentId", -1)
        // The comment's author, whom a user-violation report is about.
        targetId = intent.getIntExtra("targetUserId", 0)
        shareAdapter = ReportShareAdapter(null)
        // The divider is built for 3 columns, which matches the span count of the image grid
        // below.
        mDivider = GridLayoutDivider(this, 3, Color.parseColor("#FAFAFA"))

        binding?.recyclerImg?.layoutManager = GridLayoutManager(this, 3)
        binding?.recyclerReason?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerReason?.adapter = shareAdapter

        shareAdapter?.setOnItemClickListener(this)
    }

    override fun loadData() {
        //请求举报详情
        var params = RequestParams.buildBasicParams(this)
        // Each request gets its own fresh map, so "id" is never sent with the reason-list request.
        params["id"] = commentId
        reportViewModel.fetchReportDetails(params)

        //请求举报列表
        params = RequestParams.buildBasicParams(this)
        params["module"] = "COMMENT_ACCUSATION"
        reportViewModel.reaSonList(params)
        // The handlers are wired here, after initView has run, so the action bar and checkbox
        // views are already set up.
        onClick()
    }


    override fun observe() {
        // Either success path shows the same toast and finishes the screen, so when both requests
        // are sent, whichever succeeds first closes it.
        reportViewModel.reportSuccess.observe(this) {
            ToastUtils.show(this, "举报成功")
            finish()
        }
        tipOffViewModel.reportResult.observe(this) {
            ToastUtils.show(this, "举报成功")
            finish()
        }
        reportViewModel.reportDetailsData.observe(this) {
            it?.let {
                ImageLoader2.loadImage(this, it.avatar, binding?.ivUserIcon)
                binding?.tvUserName?.text = it.nickname
                binding?.tvCommentContent?.setContent(it.content)
                // The image grid appears only when the file list has more than AppConfig.pageIndex
                // entries. Otherwise it keeps whatever visibility the layout gave it.
                if (it.commentFiles != null && it.commentFiles!!.size > AppConfig.pageIndex) {
                    fileAdapter = CommentReportAdapter(it.commentFiles?.toMutableList())
                    binding?.recyclerImg?.setHasFixedSize(false)
                    binding?.recyclerImg?.isNestedScrollingEnabled = false
                    binding?.recyclerImg?.removeItemDecoration(mDivider)
                    binding?.recyclerImg?.addItemDecoration(mDivider)
                    fileAdapter?.setNewInstance(it.commentFiles!!.toMutableList())
                    binding?.recyclerImg?.adapter = fileAdapter
                    binding?.recyclerImg?.visibility = View.VISIBLE
                }
            }
        }
        reportViewModel.reasonListData.observe(this) {
            it?.let {
                shareAdapter?.setNewInstance(it.toMutableList())
            }
        }
    }

    private fun onClick() {
        // Presses within 1000 ms of each other are ignored, which keeps a double tap from sending
        // duplicate reports.
        this.binding?.actionBar?.rightTitle?.throttleClick(1000L) {
            val params = RequestParams.buildBasicParams(this)
            isAnonymousReport = false

            // Ticking either user-violation box routes this press through the tip-off path. The
            // flag is cleared on every press, so it reflects only the boxes ticked now.
            if (binding?.cbHeadIconViolation?.isChecked == true || this.binding?.cbNickNameViolation?.isChecked == true) {
                isAnonymousReport = true
                val userContent = binding?.reportUserEt?.text.toString().trim()
                val matcher: Matcher = emojiPattern.matcher(userContent)
                if (matcher.find()) {
                    ToastUtils.showRes(this, R.string.emoji_is_unsupport_user)
                    return@throttleClick
                }

                // Builds the targetTypes code. The head icon box alone gives "2", the nickname box
                // alone gives "1", and both together give "2,1".
                val stringBuffer = StringBuffer()
                if (binding?.cbHeadIconViolation?.isChecked == true) {
                    stringBuffer.append("2")
                }
                if (binding?.cbHeadIconViolation?.isChecked == true && binding?.cbNickNameViolation?.isChecked == true) {
                    stringBuffer.append(",")
                }
                if (binding?.cbNickNameViolation?.isChecked == true) {
                    stringBuffer.append("1")
                }

                params["targetId"] = targetId
                params["targetTypes"] = stringBuffer.toString()
                params["postscript"] = userContent
            }

            var reason: String? = null
            // When the adapter has no data, the fallback equals pageIndex and the comparison
            // fails, so reason stays null. Otherwise the content of the last item marked isFlag
            // becomes the reason.
            if ((shareAdapter?.data?.size ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                run {
                    shareAdapter?.data?.forEach {
                        if (it.isFlag) {
                            reason = it.content
                        }
                    }
                }
            }
            val content = binding?.reportEt?.text.toString().trim()
            // With no reason chosen, a comment-only report is refused with a toast. A report that
            // includes user violations sends just the tip-off, which was built above.
            if (TextUtils.isEmpty(reason)) {
                if (!isAnonymousReport) {
                    ToastUtils.show(this, "请选择评论违规举报内容")
                } else {
                    tipOffViewModel.reportTipOff(params)
                }
                return@throttleClick
            }

            // The supplementary text is checked for these characters only once a reason exists. In
            // a user-violation report the return happens without a toast.
            val matcher: Matcher = emojiPattern.matcher(content)
            if (matcher.find()) {
                if (!isAnonymousReport) {
                    ToastUtils.showRes(this, R.string.emoji_is_unsupport)
                }
                return@throttleClick
            }


            //提交举报内容
            val reportParams = RequestParams.buildBasicParams(this)
            reportParams["commentId"] = commentId
            reportParams["content"] = reason.toString()
            reportParams["supplementalReason"] = content


            //提交用户违规
            if (isAnonymousReport) {
                tipOffViewModel.reportTipOff(params)
            }
            reportViewModel.submitReport(reportParams)
        }

        this.binding?.userViolations?.setOnClickListener {
            isReasonExpanded = !isReasonExpanded
            // The flag and the view visibility change together, so the arrow icon always shows
            // whether the section is open.
            if (isReasonExpanded) {
                this.binding?.userShowImg?.setImageResource(R.drawable.task_date_top_arrow)
                this.binding?.userViolationsLayout?.visibility = View.VISIBLE
            } else {
                this.binding?.userShowImg?.setImageResource(R.drawable.task_date_bottom_arrow)
                this.binding?.userViolationsLayout?.visibility = View.GONE
            }
        }

        this.binding?.commentViolations?.setOnClickListener {
            isShareListExpanded = !isShareListExpanded
            if (isShareListExpanded) {
                this.binding?.commentShowImg?.setImageResource(R.drawable.task_date_top_arrow)
                this.binding?.recyclerReason?.visibility = View.VISIBLE
            } else {
                this.binding?.commentShowImg?.setImageResource(R.drawable.task_date_bottom_arrow)
                this.binding?.recyclerReason?.visibility = View.GONE
            }
        }
    }


    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.report))
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setRightTitle(getString(R.string.submit))
    }

    override fun getClassName(): String =
        getString(R.string.bm_game_comment_report_page)

    /**
     * Clears every flag, then marks the tapped item. This leaves exactly one selected reason for
     * the submit handler to find, and notifyDataSetChanged redraws the list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataList: List<ReportReasonEntity>? = shareAdapter?.data
        dataList?.forEach {
            it.isFlag = false
        }
        dataList?.get(position)?.isFlag = true
        shareAdapter?.notifyDataSetChanged()
    }
}
