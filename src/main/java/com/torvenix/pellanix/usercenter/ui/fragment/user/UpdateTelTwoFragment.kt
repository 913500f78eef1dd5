/*
 * Runs the second step of changing the bound phone number: it shows the current number, sends a
 * verification SMS to it and checks the code the user types, all through IdentifyingCodeVM. Taps
 * on the two buttons go to onClick, which builds the request and shows a progress dialog. The view
 * model's success and error LiveData, wired in observe, dismiss that dialog. A success result of 1
 * starts a 60-second resend countdown on timerHandler, and a result of 2 moves on to the next
 * screen. Pending countdown messages are cleared in onDestroy.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels

import app.config.view.ItemState
import app.common.util.StringUtils
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.mvvm.ClickListener
import app.usercenter.build.BR2
import app.util.PreferenceHelper
import app.util.QqUtils
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM

import org.greenrobot.eventbus.EventBus

class UpdateTelTwoFragment : LazyVmFragment<FragmentUpdatetwoTelBinding?>(),ClickListener {

    private val viewModel : IdentifyingCodeVM by viewModels()
    var identifyingCode : String? = null

    /**
     * Seconds left before another code can be requested; it is set back to 60 when it reaches
     * zero, so the next send starts a full count.
     */
    private var countdown = 60

    @SuppressLint("HandlerLeak")
    private val timerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The count drops before the label is drawn, so the first tick shows 59s. The handler
            // reposts itself every 1000 ms and keeps the button disabled until the count hits 0,
            // then restores the label and enables the button.
            countdown--
            baseBinding?.let {
                it.confirmButton.text = CommonUtils.htmlToSpanned("<font color='#ff0000'>" + countdown + "s后</font>"
                    + "<font color='#000000'>重新获取</font>")
                it.confirmButton.isEnabled = false
                if (countdown > 0) {
                    sendMessageDelayed(obtainMessage(), 1000)
                } else {
                    // 倒计时完毕
                    countdown = 60
                    it.confirmButton.setText(R.string.get_identifying_code)
                    it.confirmButton.isEnabled = true
                }
            }
        }
    }

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun createFragment(): UpdateTelTwoFragment {
            val bundle = Bundle()
            val fragment = UpdateTelTwoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDataBindingConfig(): ItemState? {
        // Binds the view model to the layout and registers this fragment under the
        // BR2.clickListener tag.
        return ItemState(getLayoutId(),viewModel).also {
            it.putTag(BR2.clickListener, this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_updatetwo_tel
    }

    @SuppressLint("SetTextI18n")
    override fun lazyInit() {
        // The action bar is styled only when the host is UpdateUserInfoActivity; its back button
        // finishes the host activity.
        if (activity is UpdateUserInfoActivity) {
            val actionBarPellanix = (activity as UpdateUserInfoActivity?)!!.getSyvimexActionBar()
            if (actionBarPellanix != null) {
                actionBarPellanix.setBackBtnResource(R.drawable.back_black)
                actionBarPellanix.setActionBarBackgroundColor("#ffffff")
                actionBarPellanix.showMiddleTitleByRes(R.string.update_tel,"#000000")
                actionBarPellanix.backBtn?.setOnClickListener {
                    activity?.finish()
                }
            }
        }
        // The binding has no click variable: the two buttons hand their taps to onClick here.
        baseBinding?.confirmButton?.setOnClickListener(this)
        // The next button is looked up by id from the root view, not through a binding field.
        baseBinding?.root?.findViewById<View>(R.id.btn_updateTell_next)?.setOnClickListener(this)
        val userInfoTable = SystemUserCache.accessor.getCurrentUser()
        baseBinding?.telText?.text = "当前已绑定手机号：" + StringUtils.nullToEmpty(userInfoTable?.tel)
        baseBinding?.oldTelText?.text = StringUtils.nullToEmpty(userInfoTable?.tel)
        // The support QQ number comes from preferences; when it is empty or null, a fixed number
        // is shown instead.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("customer_service_qq_number"))) {
            baseBinding?.tipText?.text = "请联系客服：" + PreferenceHelper.getString("customer_service_qq_number")
        } else {
            baseBinding?.tipText?.text = "请联系客服：100000001"
        }
    }

    override fun observe() {
        viewModel.errorLiveData.observe(this,::onIdentifyError)
        viewModel.successLiveData.observe(this,::onIdentifyResult)
    }

    override fun onClick(v: View?) {
        // The current user is read again on every click, and clicks are ignored while the fragment
        // has no context.
        val userInfoTable = SystemUserCache.accessor.getCurrentUser()
        val context = context
        if (context != null) {
            when (v?.id) {
                R.id.confirm_button -> {
                    // 发送验证短信文本
                    val params: MutableMap<String, Any> = RequestParams.buildBasicParams(
                        context
                    )
                    // With no user or no stored number, an empty mobile string is sent.
                    params["mobile"] = if (userInfoTable?.tel != null) userInfoTable?.tel.toString() else ""
                    params["identityType"] = "pellanix"
                    params["imei"] = SystemUtil.getImei(context)
                    viewModel.send2Mobile(params)
                    showProgressDialog(this.resources.getString(R.string.loading))
                }
                // Opens a QQ chat with the stored support number, or with an empty string when
                // none is stored.
                R.id.tv_contact_service -> QqUtils.openQqChat(context, PreferenceHelper.getString("customer_service_qq_number") ?: "")
                R.id.btn_updateTell_next ->{
                    StatisticsUtils.EventReporter.report(
                        context,
                        "我的-设置",
                        "绑定手机号-确定")
                    identifyingCode = baseBinding?.codeInput?.text.toString()
                    // Empty input shows a toast and returns before any request, so no progress
                    // dialog is opened.
                    if (TextUtils.isEmpty(identifyingCode)) {
                        ToastUtils.show(context, R.string.empty_identifying_code)
                        return
                    }
                    // 验证验证码
                    viewModel.checkIdentifyingCode(
                        userInfoTable?.tel?.toString() ?: "", identifyingCode ?: ""
                    )
                    // The dialog is closed by onIdentifyError or onIdentifyResult, whichever
                    // LiveData fires.
                    showProgressDialog(resources.getString(R.string.loading))
                }
            }
        }
    }

    private fun onIdentifyError(result: Int?) {
        // Only the dialog is closed; the countdown does not start, so the send button stays usable
        // for a retry.
        dismissProgressDialog()
    }

    private fun onIdentifyResult(result: Int?) {
        dismissProgressDialog()
        // A result of 1 means the code was sent and starts the countdown at once, while 2 means
        // the code was accepted; any other value only closes the dialog.
        if (result == 1) {
            ToastUtils.show(BaseApplication.getAppContext(), R.string.send_identifying_code_to_tel_success)
            timerHandler.sendMessage(timerHandler.obtainMessage())
        }else if (result == 2){
            activity?.finish()
            val intent = Intent(activity, UpdateUserInfoActivity::class.java)
            // Reopens UpdateUserInfoActivity with fragment_flag 7 after posting UpdateInfo, so
            // EventBus subscribers can refresh the user data.
            intent.putExtra("fragment_flag", 7)
            EventBus.getDefault().post(UpdateInfo())
            startActivity(intent)
        }
    }

    /**
     * Gives callers access to the countdown handler.
     */
    fun getTimerHandler(): Handler {
        return timerHandler
    }


    override fun onDestroy() {
        super.onDestroy()
         // Drops any queued countdown tick, so the handler does not touch the binding after the
         // fragment is destroyed.
         timerHandler.removeCallbacksAndMessages(null);
    }

}
