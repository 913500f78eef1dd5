/*
 * Gates community posting behind a real-name or phone-binding check, shown as a dialog-styled
 * activity. On start it reads the module code, asks ModuleRealNameViewModel for the user's
 * authentication state and observes the result. applyUserAuthen then either finishes with
 * RESULT_OK when the user already qualifies or fills in and reveals the prompt. A confirm click
 * routes by realNameSwitchOn, which must be set by that result first, and cancel returns
 * RESULT_CANCELED. A view-model error or a null result shows a busy toast and closes.
 */
package com.torvenix.pellanix.forum.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RouterNavigator
import app.util.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationPostBinding
import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean

class RealAuthenticationPostDialog : BmBaseActivity<DialogRealAuthenticationPostBinding>(),
    View.OnClickListener {
    /**
     * Falls back to "community_real_name_type" when the intent has no extra; the same code is sent
     * to the view model and forwarded to the real-name screen.
     */
    private lateinit var moduleCode: String
    private var viewModel: ModuleRealNameViewModel? = null
    /**
     * Set only in applyUserAuthen, so before a result arrives a confirm click would take the
     * phone-binding route.
     */
    private var realNameSwitchOn = false //实名开关状态
    /**
     * Copied from the bean only for type 1 or 2; any other type leaves 0, which is still forwarded
     * as authentication_type.
     */
    private var authenticationType = 0 //认证类型
    override fun getLayoutId(): Int {
        return R.layout.dialog_real_authentication_post
    }

    override fun initView() {
        moduleCode = intent.getStringExtra("moduleCode") ?: "community_real_name_type"
        binding?.confirmView?.setOnClickListener(this)
        binding?.cancelView?.setOnClickListener(this)
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(
            ModuleRealNameViewModel::class.java
        )
    }

    override fun loadData() {
        // Starts the single request whose outcome comes back through the LiveData observed in
        // observe().
        viewModel?.moduleUserAuthentication(moduleCode)
    }

    override fun getClassName(): String {
        return ""
    }

    override fun observe() {
        viewModel?.moduleUserAuthenLiveData?.observe(
            this@RealAuthenticationPostDialog
        ) { bean -> applyUserAuthen(this@RealAuthenticationPostDialog, bean) }
        viewModel?.messageLiveData?.observe(
            this@RealAuthenticationPostDialog
        ) { message ->
            onViewModelError(
                this@RealAuthenticationPostDialog,
                message
            )
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_check_user_confirm) {
            if (realNameSwitchOn) {
                goToRealNameAuth()
            } else {
                goToBindTel()
            }
        } else if (id == R.id.tv_check_user_cancel) {
            cancelAndFinish()
        }
    }

    /**
     * 前往绑定手机号码
     */
    private fun goToBindTel() {
        ARouter.getInstance().build("/userCenter/BindTelActivity").navigation()
        // Finishes without calling setResult, so the caller receives the default result.
        finish()
    }

    /**
     * 前往实名认证
     */
    private fun goToRealNameAuth() {
        val bundle = Bundle()
        bundle.putString("moduleCode", moduleCode)
        bundle.putInt("authentication_type", authenticationType)
        // Forwards both the module code and the chosen type so the real-name screen knows which
        // check to run.
        RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
        finish()
    }

    /**
     * 取消并关闭
     */
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * 完成并返回
     */
    private fun finishWithResult() {
        // Returning the launch intent as result data hands the caller back the extras it supplied.
        if (intent != null) {
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    companion object {
        /**
         * Example: switch "on", status 0, type 2 gives the generic real-name text and type 2;
         * switch "on" with any non-zero status finishes with RESULT_OK; switch not "on" with no
         * cached phone shows the binding prompt.
         */
        private fun applyUserAuthen(
            dialog: RealAuthenticationPostDialog, bean: ModuleUserAuthenBean?
        ) {
            if (bean == null) {
                ToastUtils.show(dialog, "系统繁忙，请稍后重试")
                dialog.finish()
                return
            }
            val binding = dialog.binding
            // Any other value, including null, takes the phone-binding branch.
            if ("on" == bean.realNameSwitch) {
                dialog.realNameSwitchOn = true
                if (bean.status == 0) {
                    if (bean.type == 1) {
                        binding?.contentView?.text =
                            "应政策要求，社区发帖/回帖/回复需要进行身份证+手机号码的实名认证！是否前往认证？"
                        binding?.contentRemarksView?.visibility = View.VISIBLE
                        dialog.authenticationType = bean.type
                    } else if (bean.type == 2) {
                        binding?.contentView?.text = "应政策要求，社区发帖/回帖/回复需要进行实名认证！是否前往认证？"
                        dialog.authenticationType = bean.type
                    }
                    binding?.confirmView?.text = "确定"
                    binding?.cancelView?.text = "取消"
                    // The container stays hidden unless a prompt is needed, so users who already
                    // qualify only see the progress bar before the activity closes.
                    binding?.progressBar?.visibility = View.GONE
                    binding?.checkUserContainer?.visibility = View.VISIBLE
                } else {
                    dialog.finishWithResult()
                }
            } else {
                dialog.realNameSwitchOn = false
                val user = SystemUserCache.getCurrentUserCache()
                // A null cached user also counts as empty here, because user?.tel is then null.
                if (TextUtils.isEmpty(user?.tel)) {
                    binding?.contentView?.text =
                        "根据《互联网跟帖评论服务管理规定》，社区发帖/回帖/回复需绑定手机号码！是否前往绑定？"
                    binding?.confirmView?.text = "立即绑定"
                    binding?.cancelView?.text = "稍后绑定"
                    binding?.progressBar?.visibility = View.GONE
                    binding?.checkUserContainer?.visibility = View.VISIBLE
                } else {
                    dialog.finishWithResult()
                }
            }
        }

        /**
         * Every error, whatever its message, gets the same generic toast and closes without a
         * result.
         */
        private fun onViewModelError(dialog: RealAuthenticationPostDialog, message: String) {
            ToastUtils.show(dialog, "系统繁忙，请稍后重试")
            dialog.finish()
        }
    }
}
