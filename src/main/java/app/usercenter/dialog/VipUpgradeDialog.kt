/*
 * Shows a transparent, animated dialog announcing a VIP upgrade, with its layout chosen once from
 * a type code and an UpgradeTipsBean. The constructor inflates the layout, looks up the views and
 * fills them by type, then binds throttled click handlers to the close icon, the upgrade-guide
 * text and the reward area. Every one of those clicks ends in dismiss; the guide click, and the
 * reward click for the reward type, first log an event and open a web page through
 * RouterNavigator. Most setters return the dialog, so calls can be chained between newInstance and
 * show.
 */
package app.usercenter.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import com.jakewharton.rxbinding2.view.RxView

/**
 * View fields are nullable because findViewById fills them after the superclass constructor runs;
 * each use goes through a safe call, so a view missing from the layout is skipped rather than
 * crashing.
 */
class VipUpgradeDialog: Dialog {
    private var contentView: View
    private var tipsText: TextView? = null
    private var vipLevelText: TextView? = null
    private var contentText: TextView? = null
    private var closeImage: ImageView? = null
    private var vipLevelImage: ImageView? = null
    private var rewardLayout: RelativeLayout? = null
    private var type: Int
    private var listener: ((VipUpgradeDialog, Int) -> Unit)? = null
    private var resultListener: ResultListener? = null
    /**
     * Nine icons, indexed directly by the bean's vipLevel, so levels are expected in 0..8; a null
     * level falls back to the first icon.
     */
    private val vipIcons = intArrayOf(R.drawable.new_vip_0, R.drawable.new_vip_1, R.drawable.new_vip_2, R.drawable.new_vip_3,R.drawable.new_vip_4, R.drawable.new_vip_5, R.drawable.new_vip_6, R.drawable.new_vip_7,R.drawable.new_vip_8)
    private var upgradeClassicText:TextView? = null
    private var canceledOnTouchOutside = true
    private var tipsBean : UpgradeTipsBean? = null
    /**
     * The type and bean are read only here, through initViews; later calls to setType do not
     * redraw the views.
     */
    constructor(context: Context, type: Int, canceledOnTouchOutside: Boolean, bean: UpgradeTipsBean): super(context) {
        this.type = type
        this.tipsBean = bean
        this.canceledOnTouchOutside = canceledOnTouchOutside
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.contentView = View.inflate(context, R.layout.dialog_new_vip, null)
        setContentView(contentView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // initViews must follow setContentView, since the views it finds exist only after the
        // layout is attached; bindClicks needs those views in turn.
        initViews()
        bindClicks()
    }

    private fun initViews(){
        tipsText  = findViewById(R.id.vip_tips_tv)
        contentText = findViewById(R.id.content_tv)
        vipLevelImage = findViewById(R.id.vip_level_iv)
        closeImage = findViewById(R.id.close_iv)
        vipLevelText = findViewById(R.id.vip_level_tv)
        rewardLayout = findViewById(R.id.see_reward_rl)
        upgradeClassicText = findViewById(R.id.see_upgrade_classic)
        // When false, taps outside the window no longer dismiss the dialog; the two-argument
        // newInstance always passes true.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // type 0 hides the VIP level; type 8 offers the upgrade reward; any other type shows the level only
        when(type){
            0 -> {
                vipLevelImage?.visibility = View.GONE
                vipLevelText?.visibility = View.GONE
                contentText?.text = context.getString(R.string.well)
            }

            8 -> {
                vipLevelImage?.visibility = View.VISIBLE
                vipLevelText?.visibility = View.VISIBLE
                vipLevelText?.text = CommonUtils.htmlToSpanned(context.getString(R.string.vip_user,tipsBean?.nickname))
                // For example, vipLevel 3 shows new_vip_3, while a null bean or a null level shows
                // new_vip_0.
                vipLevelImage?.setBackgroundResource(vipIcons[tipsBean?.vipLevel ?: 0])
                contentText?.text = context.getString(R.string.see_reward)
            }

            else -> {
                vipLevelImage?.visibility = View.VISIBLE
                vipLevelText?.visibility = View.VISIBLE
                vipLevelText?.text = CommonUtils.htmlToSpanned(context.getString(R.string.vip_user,tipsBean?.nickname))
                vipLevelImage?.setBackgroundResource(vipIcons[tipsBean?.vipLevel ?: 0])
                contentText?.text = context.getString(R.string.well)
            }
        }

    }
    @SuppressLint("CheckResult")
    private fun bindClicks() {
        closeImage?.apply {
            // throttleFirst passes the first tap and drops any further taps within the next 2
            // seconds, so a double tap cannot dismiss or navigate twice.
            RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).subscribe{
                dismiss()
            }
        }
        upgradeClassicText?.apply {
            RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).subscribe{
                // Logs a statistics event before opening the VIP introduction page in the web view
                // route.
                StatisticsUtils.onEvent(context, "我的-vip中心-弹框-升级宝典", "VIP全新升级")

                val mBundle = Bundle()
                mBundle.putString("url", AppConfig.vipIntroH5Url)
                mBundle.putString("title", "VIP介绍")
                RouterNavigator.navigateWithBundle(mBundle,"/webModule/WebViewActivity")
                dismiss()
            }
        }
        rewardLayout?.apply {
            RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).subscribe{
                // Only type 8 sets the content text to see_reward, so this text comparison limits
                // the reward page to that type.
                if (TextUtils.equals(contentText?.text, this@VipUpgradeDialog.context.getString(R.string.see_reward))){

                    StatisticsUtils.onEvent(context, "我的-vip中心-弹框-升级奖励", "升级奖励")
                    val mBundle = Bundle()
                    mBundle.putString("url", "https://h5.example/app-h5/sdk-node/upgrade-award/home")
                    mBundle.putString("title", "升级奖励")
                    RouterNavigator.navigateWithBundle(mBundle,"/webModule/WebViewActivity")
                }
                // Runs for every type, so the reward area closes the dialog even when it does not
                // navigate.
                dismiss()
            }
        }




    }

    /**
     * A null argument leaves the current tips text unchanged, and the dialog is still returned so
     * chaining goes on.
     */
    fun setTipsText(tips: String?): VipUpgradeDialog {
        if (tips == null) return this
        tipsText?.text = tips
        return this
    }

    /**
     * Updates only the stored value returned by getType; the views keep the layout chosen at
     * construction.
     */
    fun setType(type: Int){
        this.type = type
    }

    fun getType(): Int{
        return type
    }

    /**
     * The content view is asked to lay out again before the window is shown.
     */
    override fun show() {
        contentView.requestLayout()
        super.show()
    }

    /**
     * Left empty on purpose without calling super, so the back key never closes the dialog; only
     * the click handlers dismiss it.
     */
    override fun onBackPressed() {
    }

    private var dismissible = false
    fun setDismissible(boolean: Boolean){
        dismissible = boolean
    }

    fun setResultListener(resultListener: app.usercenter.dialog.VipUpgradeDialog.ResultListener?) : VipUpgradeDialog {
        this.resultListener = resultListener
        return this
    }

    interface ResultListener {
        fun onResult(dialog: VipUpgradeDialog?, result: Int)
    }

    fun setTipsRes(resId: Int): VipUpgradeDialog {
        tipsText?.setText(resId)
        return this
    }

    /**
     * Stores the same listener as setActionListener, but returns the dialog so it can be chained.
     */
    fun setActionListener2(listener: (VipUpgradeDialog, Int) -> Unit): VipUpgradeDialog {
        this.listener = listener
        return this
    }

    fun setActionListener(listener: ((VipUpgradeDialog, Int) -> Unit)?){
        this.listener = listener
    }

    fun getListener() = listener
    fun updateResultListener(resultListener: app.usercenter.dialog.VipUpgradeDialog.ResultListener?){
        this.resultListener = resultListener
    }

    fun getResultListener() = resultListener

    /**
     * Both factories only call the constructor; the shorter one always allows dismissal by tapping
     * outside.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(context: Context, type: Int,canceledOnTouchOutside:Boolean,bean: UpgradeTipsBean): VipUpgradeDialog {
            return VipUpgradeDialog(context,type,canceledOnTouchOutside,bean)
        }


        @JvmStatic
        fun newInstance(context: Context, type: Int,bean: UpgradeTipsBean): VipUpgradeDialog {
            return VipUpgradeDialog(context,type,true,bean)
        }

    }


}
