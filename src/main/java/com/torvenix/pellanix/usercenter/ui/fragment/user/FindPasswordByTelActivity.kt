/*
 * Runs a two-step password recovery by phone. The send button asks for a verification code for the
 * number passed in the launching intent, and it starts a countdown that locks the button. The
 * confirm button submits the typed code for checking. Both requests go through IdentifyingCodeVM,
 * whose success LiveData posts 1 when a code is sent and 2 when it is verified. On 2, the code,
 * number and status go to ResetPasswordActivity and this screen finishes. An EventBus Close event
 * can also finish it, and onDestroy clears the handler and unregisters.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.Close
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.ResetPasswordActivity
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM

import app.config.view.ItemState
import app.mvvm.ClickListener
import app.util.RequestParams
import app.util.ToastUtils
import app.core.common.base.watcher.SimpleTextWatcher
import app.usercenter.build.BR2
import com.torvenix.pellanix.util.StringUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 通过手机号修改密码界面
 * 1、获取验证码
 * 2、验证验证码、如果成功、就可以进入修改密码的界面
 */
class FindPasswordByTelActivity : BmBaseActivity<ActivityFindpasswordByTelBinding>(), ClickListener {

    /**
     * Raw number from the intent. It is sent to the server, while the field shows only the masked
     * form.
     */
    private var tel: String? = null
    /**
     * Holds the code as typed at confirm time, so it can be forwarded once verification succeeds.
     */
    private var identifyingCode: String? = null

    /**
     * Carried unchanged from the incoming intent to ResetPasswordActivity.
     */
    private var status: String? = null


    private val identifyingCodeVM: IdentifyingCodeVM by viewModels()

    /**
     * 倒计时
     */
    private var countdown = 60

    /**
     * 处理验证码未发送之前 倒计时文件
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        // Each message takes one off the count and reschedules itself until zero. Starting at 60,
        // the first message shows 59 at once, then ticks every 1000 ms. At 0 the counter resets to
        // 60 and the button text and enabled state are restored, so the next run starts fresh. If
        // binding is null, the counter still drops but no further message is scheduled.
        override fun handleMessage(msg: Message) {
            countdown -= 1
            binding?.getCodeText?.let {
                it.text = Html.fromHtml("<font color='#ff0000'>" + countdown + "s\u540e</font><font color='#000000'>\u91cd\u65b0\u83b7\u53d6</font>")
                it.isEnabled = false
                if (countdown > 0) {
                    sendMessageDelayed(obtainMessage(), 1000)
                } else {
                    countdown = 60
                    //获取验证码文字显示
                    it.setText(R.string.get_identifying_code)
                    //恢复按钮可点击
                    it.isEnabled = true
                }
            }
        }
    }

    /**
     * Finishes only when the event's flag is true. It needs the registration done in initView.
     */
    @Subscribe
    fun close(close: Close) {
        if (close.close) {
            finish()
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        binding?.apply {
            actionBar?.let {
                //标题文本
                it.showMiddleTitleByRes(R.string.find_by_tel_only, "#000000")
                //左边按钮图标
                it.setBackBtnResource(R.drawable.back_black)
                //顶部背景色
                it.setActionBarBackgroundColor("#ffffff")
                //点击返回关闭界面
                it.backBtn?.setOnClickListener { v: View? ->
                    this@FindPasswordByTelActivity.finish()
                }
            }
        }
        // Hides the error label as soon as the code text starts changing, so a stale empty-code
        // message disappears once the user types.
        binding?.identifyingCodeEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
                super.beforeTextChanged(s, start, count, after)
                binding?.identifyingCodeError?.visibility = View.INVISIBLE
            }
        })

        tel = intent?.getStringExtra("key_tel")
        status = intent?.getStringExtra("status")
        // The field gets the masked number from StringUtils.hideTel. A missing extra leaves it
        // empty.
        tel?.let {
            binding?.telEdit?.setText(StringUtils.hideTel(it))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_findpassword_by_tel
    }

    override fun loadData() {
    }

    override fun observe() {
        // The dialog is dismissed for every value, including unknown codes that fall into the
        // empty branch.
        identifyingCodeVM.successLiveData.observe(this, Observer { data: Int? ->
            dismissProgressDialog()
            when (data) {
                1 -> //发送验证码成功
                    ToastUtils.show(
                        this@FindPasswordByTelActivity,
                        R.string.send_identifying_code_to_tel_success
                    )
                2 -> {
                    //验证成功进入修改密码界面
                    val intent = Intent(
                        this@FindPasswordByTelActivity, ResetPasswordActivity::class.java
                    )
                    intent.putExtra("key_identifying_code", identifyingCode)
                    intent.putExtra("key_identifying_tel", tel)
                    intent.putExtra("key_identifying_status", status)
                    startActivity(intent)
                    // Finishing removes this screen from the back stack after the hand-off.
                    finish()
                }
                else -> {
                }
            }
        })
        // Errors only close the progress dialog; no message is shown here.
        identifyingCodeVM.errorLiveData.observe(this, Observer { data: Int? ->
            dismissProgressDialog()
        })
    }


    override fun getClassName(): String {
        return getString(R.string.find_by_tel_only)
    }

    override fun getDataBindingConfig(): ItemState? {
        // Binds this listener, so layout clicks reach onClick.
        return ItemState(getLayoutId(), identifyingCodeVM).apply { putTag(BR2.viewModel, this@FindPasswordByTelActivity) }
    }

    override fun onClick(v: View?) {
        binding?.apply {
            when (v?.id) {
                R.id.id_btn_activity_findByTel_confirm -> {
                    identifyingCode = identifyingCodeEdit.text.toString()
                    // An empty code shows the inline error and skips the request.
                    if (TextUtils.isEmpty(identifyingCode)) {
                        identifyingCodeError.setText(R.string.empty_identifying_code)
                        identifyingCodeError.visibility = View.VISIBLE
                        return@onClick
                    }
                    // Checks the displayed masked text, not tel. The request below still sends the
                    // raw tel, or an empty string if it was null.
                    if (TextUtils.isEmpty(telEdit.text.toString())) {
                        ToastUtils.show(this@FindPasswordByTelActivity, R.string.empty_tel)
                        return
                    }
                    identifyingCodeVM.checkIdentifyingCode(
                        tel.orEmpty(), this@FindPasswordByTelActivity.identifyingCode.orEmpty()
                    )
                    // The dialog is shown after the request is issued and is closed by either
                    // observer.
                    showProgressDialog(resources.getString(R.string.loading))
                }
                // The countdown starts before the request and is not undone if sending fails, so
                // the button stays locked until the count ends.
                R.id.id_btn_activity_findByTel_getIdentifyingCode -> {

                    //倒计时
                    handler.sendMessage(handler.obtainMessage())
                    val map = RequestParams.buildBasicParams(this@FindPasswordByTelActivity)
                    map["mobile"] = tel.orEmpty()
                    map["identityType"] = "pellanix"

                    map["imei"] = SystemUtil.getImei(this@FindPasswordByTelActivity)


                    identifyingCodeVM.send2Mobile(map)
                }
                else -> {
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown messages so the handler stops touching this activity's views
        // after destruction. The isRegistered check skips unregistering a subscriber that is not
        // registered.
        handler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
