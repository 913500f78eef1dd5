/*
 * Shows a fixed-width popup about one VIP privilege, built from an OpenDetails record. The
 * constructor sets up the window and content view, then calls initViews to bind text and views,
 * then initListeners to attach click handlers to the views initViews found. The record's code
 * string decides which button label, icon and level badge appear, or replaces the button area with
 * a list of table rows. The confirm button checks the user's level against the required level
 * before it opens the record's jump URL and closes. Back presses are swallowed, so the dialog
 * closes only through its own controls or, when allowed, a touch outside.
 */
package app.usercenter.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.SmallRecyclingAdapter
import com.torvenix.pellanix.usercenter.bean.OpenDetails
import com.torvenix.pellanix.usercenter.bean.TableView
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class PrivilegeDialog : Dialog {
    /**
     * Starts at 1 and changes only through setState; the dialog itself never reads it to change
     * what it shows.
     */
    private var state = 1
    var titleTv: TextView? = null
    var introTv: TextView? = null
    var descriptionTv: TextView? = null
    var confirmTv: TextView? = null
    var closeIv: ImageView? = null
    var iconIv: ImageView? = null
    var vipLevelIv: ImageView? = null
    var awardLayout: RelativeLayout? = null
    var openTitleTv: TextView? = null
    var rebateRecycler: MaxHeightRecyclerView? = null
    var confirmLayout:LinearLayout?=null
    val contentView: android.view.View

    private var details: OpenDetails? = null

    /**
     * Kept so initViews can apply it with setCanceledOnTouchOutside once the window is set up.
     */
    private val canceledOnTouch: Boolean

    /**
     * Set through withCallback, which returns the dialog so the call can be chained after create.
     */
    var callback: ((dialog: PrivilegeDialog, state: Int) -> Unit)? = null

    var stateListener: StateListener? = null

    companion object Factory {

        /**
         * Lets the caller choose whether a touch outside the dialog cancels it.
         */
        @JvmStatic
        fun create(
            context: Context,
            bean: OpenDetails,
            canceledOnTouchOutside: Boolean
        ): PrivilegeDialog {
            return PrivilegeDialog(context, bean, canceledOnTouchOutside)
        }

        /**
         * Same as the other create, but a touch outside always cancels.
         */
        @JvmStatic
        fun create(
            context: Context,
            bean: OpenDetails
        ): PrivilegeDialog {
            return PrivilegeDialog(context, bean, true)
        }
    }

    interface StateListener {
        fun onStateChanged(dialog: PrivilegeDialog?, state: Int)
    }

    fun getState(): Int {
        return state
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun withStateListener(listener: StateListener?): PrivilegeDialog {
        this.stateListener = listener
        return this
    }

    fun withCallback(listener: (dialog: PrivilegeDialog, state: Int) -> Unit): PrivilegeDialog {
        this.callback = listener
        return this
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects feature
     * requests once content is added. The width is fixed at 280dp converted to pixels, and the
     * height wraps the content.
     */
    constructor(context: Context, bean: OpenDetails, canceledOnTouchOutside: Boolean) : super(context, R.style.ProvinceDialog) {
        details = bean
        canceledOnTouch = canceledOnTouchOutside
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with a null parent, so the window attributes set below decide the final size.
        contentView = android.view.View.inflate(context, R.layout.dialog_extra_props, null)
        setContentView(contentView)
        val layoutParams = window?.attributes
        layoutParams?.width = DisplayUtils.INSTANCE.dpToPx(context, 280f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // initViews must come first, because initListeners attaches handlers to the fields it
        // assigns.
        initViews()
        initListeners()
    }

    private fun initViews() {
        titleTv = findViewById(R.id.title_tv)
        descriptionTv = findViewById(R.id.privilege_description_content_tv)
        confirmTv = findViewById(R.id.confirm_tv)
        closeIv = findViewById(R.id.close_iv)
        confirmLayout=findViewById(R.id.ll_confirm)
        iconIv = findViewById(R.id.iv_icon)
        vipLevelIv = findViewById(R.id.iv_vip_level)
        openTitleTv = findViewById(R.id.tv_open_title)
        rebateRecycler = findViewById(R.id.rv_rebate)
        setCanceledOnTouchOutside(canceledOnTouch)
        titleTv?.text = details?.privilegeName
        openTitleTv?.text = details?.openTitle
        descriptionTv?.text = CommonUtils.htmlToSpanned(details?.openIntroduce)
        // Shared defaults are set before the switch; each branch then changes only what differs. A
        // null or unlisted code keeps these defaults and the label and icons from the layout.
        confirmTv?.visibility = View.VISIBLE
        iconIv?.visibility = View.VISIBLE
        vipLevelIv?.visibility = View.VISIBLE
        rebateRecycler?.visibility = View.GONE
        when (details?.code) {
            "additionalservice" -> {
                confirmTv?.text = context.getString(R.string.contact_customer_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_3)
                rebateRecycler?.visibility = View.GONE
            }
            "newGameRebate" -> {
                confirmTv?.visibility=View.GONE
                iconIv?.visibility=View.GONE
                confirmLayout?.visibility=View.INVISIBLE
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_2)
            }
            "accountRecycling" -> {
                confirmLayout?.visibility=View.GONE
                vipLevelIv?.visibility = View.GONE
                val tableViews = details?.tableViews
                rebateRecycler?.visibility = View.VISIBLE
                // Rows come from tableViews, copied with toMutableList before they go to the
                // adapter.
                val adapter: BaseQuickAdapter<TableView, BaseViewHolder> = SmallRecyclingAdapter()
                rebateRecycler?.layoutManager = LinearLayoutManager(context)
                rebateRecycler?.adapter = adapter
                adapter.setNewInstance(tableViews?.toMutableList())
            }
            "service" -> {
                confirmTv?.text = context.getString(R.string.my_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_1)
                rebateRecycler?.visibility = View.GONE
            }
            "serviceManager" -> {
                confirmTv?.text = context.getString(R.string.my_manager)
                iconIv?.setBackgroundResource(R.drawable.exclusive_manager_icon)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_7)
            }
            "weeklysurprise" -> {
                confirmTv?.text = context.getString(R.string.contact_customer_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_5)
            }
            "holidayGift" -> {
                confirmTv?.text = context.getString(R.string.my_manager)
                iconIv?.setBackgroundResource(R.drawable.exclusive_manager_icon)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_8)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        confirmTv?.setOnClickListener {
            // A missing level counts as 0. For example, current level 2 with required level 3
            // shows the toast and stops here; current 3 with required 3 goes on.
            if ((details?.currentVipLevel ?: 0) < (details?.level ?: 0)) {
                ToastUtils.show(context, "vip等级不足")
                return@setOnClickListener
            }
            // Only these five codes open a URL. accountRecycling and newGameRebate do nothing on
            // click, and both hide the button area anyway.
            when (details?.code) {
                "additionalservice","serviceManager","holidayGift","weeklysurprise","service" -> {
                    JumpRouter.openJumpUrl(context, details?.newJumpUrl, null)
                    dismiss()
                }
            }
        }
        closeIv?.let {
            // throttleFirst lets the first click in each 2-second window through and drops the
            // rest, so repeated taps dismiss only once. The subscription result is not kept, which
            // is why CheckResult is suppressed.
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                dismiss()
            }
        }
        // Runs only when introTv is not null. It reports an event, then opens
        // AppConfig.vipIntroH5Url in the web view route with a fixed title, and closes the dialog.
        introTv?.let { textView ->
            RxView.clicks(textView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                StatisticsUtils.EventReporter.report(textView.context, "我的-vip中心-弹框-升级宝典", "VIP全新升级")
                var bundle= Bundle()
                bundle.putString("url", AppConfig.vipIntroH5Url)
                bundle.putString("title", "VIP介绍")
                RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
                dismiss()
            }
        }
        // Runs only when awardLayout is not null, with the same report, navigate and dismiss steps
        // as the intro handler, but with a fixed page address and title.
        awardLayout?.let { layout ->
            RxView.clicks(layout).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                StatisticsUtils.EventReporter.report(layout.context, "我的-vip中心-弹框-升级奖励", "升级奖励")
                var bundle= Bundle()
                bundle.putString("url", "https://h5.vendor.example/h5/sdk-node/upgrade-award/home")
                bundle.putString("title", "升级奖励")
                RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
                dismiss()
            }
        }
    }

    override fun show() {
        // Asks the content view to measure again before the window appears, so its size matches
        // the text bound in initViews.
        contentView.requestLayout()
        super.show()
    }

    override fun onBackPressed() {
        // Back key is ignored.
    }
}
