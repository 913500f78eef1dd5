/*
 * Shows a dialog in which the user requests and then enters a verification code for the phone
 * number held in SystemUserCache. The constructor inflates the layout, binds the views and wires
 * throttled click handlers. The send button calls the send2Mobile callback and shows a loading
 * dialog. startCountdown is the only member here that closes that loading dialog, so it should
 * follow each send; on success it also locks the button for a 30-second countdown. The check
 * button validates the typed code locally, then passes the cached phone number and the code to
 * checkCode.
 */
package com.torvenix.pellanix.basecommons.weight

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.util.RouterNavigator
import app.util.ToastUtils
import app.dialog.DialogFactory
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.dialog2.BaseDialog
import app.common.util.StringUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TransactionVerifyCodeDialog(
    mContext: Context?,
    val send2Mobile: () -> Unit,
    val checkCode: (phoneNumber: String, code: String) -> Unit
) :
    BaseDialog(mContext) {
    /**
     * View references stay null until initViews runs, and every use goes through a safe call, so a
     * missing view id turns the related action into a no-op.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var closeImage: ImageView? = null
    private var getVerifyCodeButton: Button? = null
    private var checkVerifyCodeView: TextView? = null
    private var verifyCodeInput: EditText? = null
    private var phoneMsgView: TextView? = null
    private var loadingDialog: Dialog? = null
    private val countdownTotal = 30
    /**
     * Read from the user cache once in initViews; it stays empty when no user or number is cached,
     * and checkVerifyCode treats that as unbound.
     */
    private var phoneNumber = ""

    init {
        setCanceledOnTouchOutside(false)
        this.mContext = mContext
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout must be set before initViews, because its findViewById lookups search this
        // content.
        setContentView(R.layout.bm_dialog_phone_number_check)
        initViews()
        setupClickListeners()
    }

    private fun initViews() {
        // Built here but shown only by sendVerifyCode.
        loadingDialog = DialogFactory.showProgressDialog(context, "请稍等").create()
        closeImage = findViewById(R.id.iv_close)
        getVerifyCodeButton = findViewById(R.id.btn_get_verify_code)
        phoneMsgView = findViewById(R.id.tv_tel_phone_msg)
        checkVerifyCodeView = findViewById(R.id.btn_check_verify_code)
        verifyCodeInput = findViewById(R.id.et_verify_code)
        verifyCodeInput?.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        titleView = findViewById(R.id.tv_verifiy_title)
        contentView = findViewById(R.id.tv_verifiy_content)
        phoneNumber = SystemUserCache.getSystemUserCache()?.tel ?: ""
        phoneMsgView?.text = StringUtils.maskString(phoneNumber)
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        closeImage?.setThrottledClickListener { dismiss() }
        getVerifyCodeButton?.setThrottledClickListener(2000L) {
            sendVerifyCode()
        }
        checkVerifyCodeView?.setThrottledClickListener(2000L) {
            checkVerifyCode()
        }
    }

    private fun sendVerifyCode() {
        // Reads the cache again instead of the phoneNumber field, so a number bound after the
        // dialog opened is accepted here.
        val bindPhone = SystemUserCache.getSystemUserCache()?.tel
        if (TextUtils.isEmpty(bindPhone)) {
            ToastUtils.showToast(context, "请先绑定手机号")
            return
        }
        // The loading dialog stays up until startCountdown cancels it.
        send2Mobile()
        loadingDialog?.show()

    }

    private fun checkVerifyCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            // Refreshes the field before returning, so a later tap sees a number bound in the
            // meantime.
            phoneNumber = SystemUserCache.getSystemUserCache()?.tel ?: ""
            DialogFactory.buildInfoDialog(
                context,
                "温馨提示",
                "小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。",
                mResource.getString(R.string.cancel),
                "立即绑定",
                BindPhoneClickListener()
            ).show()
            return
        }
        val code = verifyCodeInput?.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码")
            return
        }
        // Only exactly four characters pass: "123" or "12345" shows a toast and checkCode is not
        // called.
        if (code.length != 4) {
            ToastUtils.showToast(context, "请输入正确的验证码")
            return
        }
        checkCode(phoneNumber, code)
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    fun setContent(string: String?): TransactionVerifyCodeDialog {
        contentView?.text = string
        return this
    }

    fun setContentColor(@ColorRes resId: Int): TransactionVerifyCodeDialog {
        contentView?.setTextColor(ContextCompat.getColor(context, resId))
        return this
    }

    fun setTitleText(string: String?): TransactionVerifyCodeDialog {
        titleView?.text = string
        return this
    }

    /**
     * Always cancels the loading dialog; when success is false nothing else changes and the button
     * stays enabled.
     */
    fun startCountdown(success: Boolean,msg: String?) {
        loadingDialog?.cancel()
        if (success) {
            getVerifyCodeButton?.isEnabled = false
            // Emits 0 through 30, the first at once and then one per second. Mapping
            // countdownTotal - it turns these into labels from 30 down to 0. On completion the
            // label is reset and the button is enabled again.
            Observable.intervalRange(
                0,
                countdownTotal + 1L,
                0,
                1,
                TimeUnit.SECONDS
            )
                .map { countdownTotal - it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { seconds ->
                    getVerifyCodeButton?.text = String.format("%d秒后重新获取", seconds)
                }
                .doOnComplete {
                    getVerifyCodeButton?.text = "获取验证码"
                    getVerifyCodeButton?.isEnabled = true
                }
                .subscribe()
        }
    }

    fun clearInput(){
        // Empties the code field and leaves the countdown and the button state unchanged.
        verifyCodeInput?.setText("")
    }
}
