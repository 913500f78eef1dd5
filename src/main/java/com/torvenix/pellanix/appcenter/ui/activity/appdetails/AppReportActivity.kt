/*
 * Lets the user report an app share or its sharer, or send feedback when opened from app details.
 * loadData reads the intent extras to fill the header and the ids, sets up the reason list and
 * asks reportVm for reason tags, and observe routes the three LiveData results to their callbacks.
 * A tap on a tag flags that one entry in reasons, and the submit button runs release. release
 * checks the input and sends a user-info report through tipOffVm, a reason report plus a contact
 * update through reportVm, or both. The success callbacks show a toast and close the screen, and a
 * successful reason report also caches the contact for the current user.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import com.torvenix.pellanix.appcenter.BR
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.download.util.PrefsHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ImageLoader2
import app.util.PreferenceHelper
import app.util.QqUtils
import app.util.RequestParams
import app.util.ToastUtils
import java.text.DecimalFormat
import java.util.regex.Pattern

class AppReportActivity : BmBaseActivity<ActivityAppReportBinding>(),
    OnItemClickListener {

    /**
     * Loads the reason tags, posts the reason report and the contact update, and is bound to the
     * layout as BR.vm in getDataBindingConfig.
     */
    val reportVm: AppReportVM by viewModels()

    /**
     * Carries only the user-info report; its result goes to onReportSuccess.
     */
    val tipOffVm: TipOffVm by viewModels()

    /**
     * Expand state of the two collapsible sections. In feedback mode loadData sets isExpandList to
     * true because the list starts shown there, so the first tap collapses it.
     */
    private var isExpand = false
    private var isExpandList = false

    /**
     * 标签是否选中
     */
    var isReason = false

    /**
     * Created in loadData under the name "contact" and null before then, so onReportResult only
     * writes to it once loadData has run.
     */
    private var cacheInfo: PrefsHelper? = null
    private var etPhoneInfo: String? = null
    private val defaultValue = 0
    /**
     * Filled from intent extras in loadData and 0 when an extra is absent.
     */
    private var targetId = 0L
    private var userId = 0L
    private var targetUserId = 0L
    /**
     * Created empty in loadData and given the same list instance that onReasonsLoaded stores in
     * reasons, so flag changes made in onItemClick show up after a notify.
     */
    private var reportShareAdapter: ReportShareAdapter? = null

    /**
     * 举报原因
     */
    private var reasons = mutableListOf<ReportReasonEntity>()

    /**
     * Unicode Emoji
     */
    var emojiPattern_DE: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    /**
     * 初始化标题
     */
    private fun initActionBar() {
        // Wires back, submit and the two section toggles; initView calls it.
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            onBackClick(it)
        }
        binding?.actionBar?.showMiddleTitle(getString(R.string.report), R.color.black_000000)
        binding?.actionBar?.setRightTitle(getString(R.string.submit))
        binding?.actionBar?.rightTitle?.setOnClickListener {
            onSubmitClick(it)
        }
        binding?.userViolations?.setOnClickListener {
            onLayoutToggleClick(it)
        }
        binding?.commentViolations?.setOnClickListener {
            onListToggleClick(it)
        }
    }

    /**
     * 发布
     */
    private fun release() {
        // Parameters for the user-info report. They are filled only when a user-info box is
        // checked and are never sent otherwise.
        val changeParamsMap = RequestParams.buildBasicParams(this)
        //如果举报的是用户信息
        isReason = false
        if (binding?.cbHeadIconViolation?.isChecked == true || binding?.cbNickNameViolation?.isChecked == true) {
            // isReason is set before the emoji check and is reset at the start of each submit.
            isReason = true
            val userinformation =
                binding?.reportUserEt?.text.toString().trim()
            if (emojiPattern_DE.matcher(userinformation).find()) {
                //含有表情
                ToastUtils.showResToast(this, R.string.emoji_is_unsupport_user)
                return
            }
            // Builds targetTypes: the head-icon box alone gives "2", the nickname box alone gives
            // "1", and both give "2,1", because the comma is added only when both are checked.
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
            // Here targetId carries the sharer's targetUserId and is stored as a Long, while the
            // reason map below stores its ids as strings.
            changeParamsMap["targetId"] = targetUserId
            changeParamsMap["targetTypes"] = stringBuffer.toString()
            changeParamsMap["postscript"] = userinformation
        }
        //如果举报的是评论等
        var resonTitle: String? = null
        // The last flagged entry wins. onItemClick keeps at most one entry flagged, and if none is
        // flagged resonTitle stays null.
        if (reasons.size > 0) {
            for (reportReason in reasons) {
                if (reportReason.isFlag) {
                    resonTitle = reportReason.content
                }
            }
        }
        // Read on every submit, but checked for emoji only on the tag path.
        val problemDescription = binding?.reportEt?.text.toString().trim()
        // With no reason tag selected, only the user-info report goes out through tipOffVm, and
        // only if a user-info box was checked. When a tag is selected, the changeParamsMap built
        // above goes out beside the reason report, once the checks below pass.
        if (TextUtils.isEmpty(resonTitle)) {
            if (isReason) {
                tipOffVm.reportTipOff(changeParamsMap)
                return
            }
            ToastUtils.showResToast(this, R.string.report_content)
            return
        }
        if (emojiPattern_DE.matcher(problemDescription).find()) {
            //含有表情
            ToastUtils.showResToast(this, R.string.emoji_is_unsupport)
            return
        }

        // Contact is required only for the 涉及侵权 reason. Any other reason accepts a blank field,
        // which is sent as an empty string.
        etPhoneInfo = binding?.etReportPhone?.text.toString()
        if ("涉及侵权" == resonTitle && TextUtils.isEmpty(etPhoneInfo)) {
            ToastUtils.showResToast(this, R.string.need_edit_link_way)
            return
        }
        val userReportParamsMap = RequestParams.buildBasicParams(this)
        // systemModule is "APP" when targetUserId equals AppConfig.mode and "APP_SHARE" otherwise.
        if (targetUserId == AppConfig.mode.toLong()) {
            userReportParamsMap["systemModule"] = "APP"
        } else {
            userReportParamsMap["systemModule"] = "APP_SHARE"
        }
        userReportParamsMap["targetId"] = targetId.toString()
        userReportParamsMap["targetUserId"] = targetUserId.toString()
        userReportParamsMap["reason"] = resonTitle ?: ""
        userReportParamsMap["supplementalReason"] = problemDescription //描述
        userReportParamsMap["contact"] = etPhoneInfo ?: ""
        //提交用户违规
        if (isReason) {
            tipOffVm.reportTipOff(changeParamsMap)
        }
        reportVm.userReport(userReportParamsMap)
        // Receives the raw field text, which may be empty.
        reportVm.modifyContact(etPhoneInfo)
    }

    /**
     * 用户信息举报
     */
    private fun onLayoutToggleClick(view: View) {
        // Flips the state, then swaps the arrow icon and shows or hides the user-info section to
        // match.
        this.isExpand = !isExpand
        if (isExpand) {
            binding?.userShowImg?.setImageResource(R.drawable.task_date_top_arrow)
            binding?.userViolationsLayout?.visibility = View.VISIBLE
        } else {
            binding?.userShowImg?.setImageResource(R.drawable.task_date_bottom_arrow)
            binding?.userViolationsLayout?.visibility = View.GONE
        }
    }

    /**
     * 评论举报列表
     */
    private fun onListToggleClick(view: View) {
        // Same toggle pattern as onLayoutToggleClick, applied to the reason list.
        this.isExpandList = !isExpandList
        if (isExpandList) {
            binding?.commentShowImg?.setImageResource(R.drawable.task_date_top_arrow)
            binding?.reportRecyclerView?.visibility = View.VISIBLE
        } else {
            binding?.commentShowImg?.setImageResource(R.drawable.task_date_bottom_arrow)
            binding?.reportRecyclerView?.visibility = View.GONE
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 发布
     */
    private fun onSubmitClick(view: View) {
        release()
    }

    /**
     * 举报描述输入框的触摸处理
     */
    private fun onEditTouch(view: View?, event: MotionEvent?): Boolean {
        //通知父布局不要拦截触摸事件
        view?.parent?.requestDisallowInterceptTouchEvent(true)
        //如果是抬起的动作，则取消
        if ((event?.action?.and(MotionEvent.ACTION_MASK) ?: AppConfig.pageIndex) == MotionEvent.ACTION_UP) {
            // ACTION_MASK drops the pointer-index bits. On ACTION_UP the parent may intercept
            // again, and returning false leaves the EditText's own touch handling in place.
            view?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * 用户信息举报成功
     */
    private fun onReportSuccess(data: Any?) {
        // Shows fixed text and closes the screen; the payload is ignored.
        ToastUtils.showToast(this, "举报成功")
        finish()
    }

    /**
     * 加载标签
     */
    private fun onReasonsLoaded(data: MutableList<ReportReasonEntity>?) {
        // A null result is ignored and the previous list is kept. Otherwise reasons and the
        // adapter end up holding the same list object.
        if (data != null) {
            this.reasons = data
            reportShareAdapter?.setNewInstance(data)
        }
    }

    /**
     * 举报结果
     */
    private fun onReportResult(result: Boolean) {
        // On success, a non-empty contact is stored under the current user's id as the key. The
        // toast then depends on whether the "appDetails" extra is present. On failure the screen
        // stays open so the user can submit again.
        if (result) {
            if (!TextUtils.isEmpty(etPhoneInfo)) {
                cacheInfo?.putString(
                    SystemUserCache.getSystemUserCache()?.userId.toString(),
                    etPhoneInfo
                )
            }
            //反馈
            if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))) {
                ToastUtils.showToast(this, getString(R.string.feedback_success))
            } else {
                //举报
                ToastUtils.showToast(this, getString(R.string.report_success))
            }
            finish()
        } else {
            ToastUtils.showToast(this, getString(R.string.report_fail))
        }
    }

    override fun getClassName(): String {
        return getString(R.string.share_game_report_page)
    }

    override fun getDataBindingConfig(): ItemState? {
        // Binds reportVm to the layout's vm variable.
        val config = ItemState(getLayoutId(), reportVm)
        config.putTag(BR.vm, reportVm)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_report
    }

    override fun initView() {
        initActionBar()
        // Prefills the contact field from the cached system user when that value is non-empty.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.contactInformation)) {
            binding?.etReportPhone?.setText(SystemUserCache.getSystemUserCache()?.contactInformation)
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun loadData() {
        // Must run before any report result arrives, because onReportResult writes the contact
        // through this helper.
        cacheInfo = PrefsHelper(this, "contact")
        //从详情页进入时为反馈
        if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))) {
            // Feedback mode hides the source and user-violation sections and shows the reason list
            // already expanded.
            binding?.linearComefrom?.visibility = View.GONE
            binding?.userViolationsParent?.visibility = View.GONE
            binding?.reportRecyclerView?.visibility = View.VISIBLE
            binding?.commentShowImg?.setImageResource(R.drawable.task_date_top_arrow)
            isExpandList = true
        }
        ImageLoader2.loadRoundedImage(
            this, intent.getStringExtra("gameIcon"), binding?.reportGameIcon, 10
        )
        binding?.reportGameName?.text = intent.getStringExtra("gameName")
        val newGame = intent.getBooleanExtra("newGame", false)//是否为新游
        val gameDownloads = intent.getIntExtra("gameDownloads", defaultValue)
        // The label is hidden when the count equals AppConfig.pageIndex. For example, 123456 with
        // newGame false gives 12.3456, which DecimalFormat("0.0") turns into "12.3万人在玩". A count
        // of 850 with newGame true gives "850人预约".
        if (gameDownloads != AppConfig.pageIndex) {
            if (gameDownloads >= 10000) {
                val df = DecimalFormat("0.0") //格式化小数
                if (newGame) {
                    val downF = (gameDownloads * 1.0 / 10000).toDouble()
                    binding?.reportGameDownloads?.text = df.format(downF) + "万人预约"
                } else {
                    val downF = (gameDownloads * 1.0 / 10000).toDouble()
                    binding?.reportGameDownloads?.text = df.format(downF) + "万人在玩"
                }
            } else {
                if (newGame) {
                    binding?.reportGameDownloads?.text = "${gameDownloads}人预约"
                } else {
                    binding?.reportGameDownloads?.text = "${gameDownloads}人在玩"
                }
            }
        } else {
            binding?.reportGameDownloads?.visibility = View.GONE
        }
        val gameSize = intent.getStringExtra("gameSize")
        if (!TextUtils.isEmpty(gameSize)) {
            binding?.reportGameSize?.text = gameSize
        }
        // Falls back to "的分享" when the nikeName extra is absent.
        binding?.reportUserName?.text = intent.getStringExtra("nikeName") ?: "的分享"
        ImageLoader2.loadAvatar(this, intent.getStringExtra("userIcon"), binding?.reportUserIcon)
        targetId = intent.getLongExtra("targetId", defaultValue.toLong())
        userId = intent.getLongExtra("userId", defaultValue.toLong())
        targetUserId = intent.getLongExtra("targetUserId", defaultValue.toLong())
        // Starts with no data and is filled once reasonList delivers.
        reportShareAdapter = ReportShareAdapter(null)
        binding?.reportRecyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.reportRecyclerView?.adapter = reportShareAdapter
        reportShareAdapter?.setOnItemClickListener(this)
        //举报分享游戏解析 标签
        val requestParams = RequestParams.buildBasicParams(this)
        // Reason tags are always requested for module "APP_SHARE", in feedback mode too.
        requestParams["module"] = "APP_SHARE"
        reportVm.reaSonList(requestParams)
        // Lets the description field scroll inside the scrolling parent.
        binding?.reportEt?.setOnTouchListener { view, event ->
            onEditTouch(view, event)
        }
        //动态设置邮箱
        if (!TextUtils.isEmpty(PreferenceHelper.getString("report_remind"))) {
            // The text comes from the "report_remind" preference when it is non-empty, and from
            // the default string resource otherwise.
            binding?.tvContactEmail?.text = PreferenceHelper.getString("report_remind")
        } else {
            binding?.tvContactEmail?.text = getString(R.string.report_describe_email)
        }
        // Opens the customer-service entry from the helper.
        binding?.reportCustomerService?.clickNoRepeat {
            QqUtils.INSTANCE.openCustomerService(this@AppReportActivity)
        }
    }

    override fun observe() {
        // Each result is routed to its own callback. reasonList is copied to a mutable list before
        // it reaches onReasonsLoaded.
        tipOffVm.reportResult.observe(this, ::onReportSuccess)
        reportVm.reasonList.observe(this) { onReasonsLoaded(it?.toMutableList()) }
        reportVm.reportResult.observe(this, ::onReportResult)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single select: every flag is cleared and then the tapped one is set. position indexes
        // reasons, which is the list the adapter shows, and notifyDataSetChanged redraws all rows.
        for (reason in reasons) {
            reason.isFlag = false
        }
        reasons[position].isFlag = true
        adapter.notifyDataSetChanged()
    }
}
