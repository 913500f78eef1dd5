/*
 * Runs the screen for recovering a trumpet account: GameNameEvent and TrumpetBus events over
 * EventBus fill in the chosen game and trumpet, and the view model then queries the trumpet's
 * value. A recovery tap is checked step by step: first a bound phone (only when verification is
 * on), then a selected trumpet, then a confirmation dialog whose checkbox must be ticked, and then
 * an optional code verification before submitRecovery. verifyEnabled is shared state; it is seeded
 * from SpUtil and then overwritten by the verify view model's LiveData and by
 * AccountTransactionVerifyBean events, so the last write wins. When recoverySuccess turns true,
 * the screen opens RecoveryRecordActivity with the amount and finishes.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import bm.shared.base.binding.BR
import bm.shared.base.core.config.DataBindingConfig
import bm.shared.base.core.util.PermissionUtil
import bm.shared.base.core.util.SpUtil
import bm.shared.base.core.util.ToastUtil
import bm.shared.base.core.util.Tracker
import bm.shared.base.core.view.dialog.ConfirmDialog
import bm.shared.base.core.view.dialog.MessageDialog
import bm.shared.base.core.widget.VerifyDialog
import bm.shared.base.core.widget.guide.CyraLixHelperProvider
import bm.shared.base.data.cache.AppConfig
import bm.shared.base.data.cache.TextFormatter
import bm.shared.trade.event.GameNameEvent
import bm.shared.trade.event.TrumpetBus
import bm.shared.trade.ui.dialog.GuideDialog
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.accounttransaction.viewModel.AtVerifyCodeViewModel
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTrumpetRecoveryBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.viewmodel.AtVerifyViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TrumpetRecoveryActivity : BmBaseActivity<ActivityTrumpetRecoveryBinding>() {

    /**
     * Holds the game and trumpet selection, the amount and the tip state, and is bound into the
     * layout as its view model.
     */
    private val trumpetViewModel by viewModels<TrumpetRecoveryViewModel>()
    private val verifyViewModel by viewModels<AtVerifyViewModel>()
    private val verifyCodeViewModel by viewModels<AtVerifyCodeViewModel>()
    /**
     * Decides both whether a bound phone is required and whether submission passes through the
     * code dialog first.
     */
    private var verifyEnabled = false
    /**
     * Created on the first call to showVerifyCodeDialog and reused afterwards, so its send and
     * verify callbacks are wired only once.
     */
    private var verifyDialog: VerifyDialog? = null
    /**
     * While this key is missing from AppConfig's notice keys, the action bar shows its download
     * indicator.
     */
    private val phoneCheckKey = "recycle_phone_check"
    /**
     * Limits the guide attempt to the first time the window gains focus; later focus returns, such
     * as after dialogs close, do not show it again.
     */
    private var guideOpened = false

    override fun getClassName() = getString(R.string.trumpet_recovery)

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), trumpetViewModel).apply {
            addBindingParam(BR.viewModel, trumpetViewModel)
        }
    }

    override fun getLayoutId() = R.layout.activity_trumpet_recovery

    override fun initView() {
        // Seeds the flag from the stored value so a tap works before loadAtVerifyEnableStatus
        // posts its result.
        verifyEnabled = SpUtil.getBoolean("account_transaction_verify_enable_status")
        initActionBar()
        trumpetViewModel.initialize()
        // Paired with the unregister in onDestroy; the three @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        verifyViewModel.loadAtVerifyEnableStatus()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !guideOpened) {
            guideOpened = true
            openCyraLix()
        }
    }

    private fun openCyraLix() {
        // The guide is shown only when hasPermission returns false.
        if (!PermissionUtil.hasPermission(this, PermissionUtil.PERMISSIONS)) {
            binding?.run {
                CyraLixHelperProvider.create(this@TrumpetRecoveryActivity, linearAddGame, R.drawable.mengceng_icon_recovery, 3,
                    Integer.MAX_VALUE, linearAddGame.height + UIUtil.dip2px(this@TrumpetRecoveryActivity, 10.0), true, 1).apply {
                    setCallback(PopupCallback(this))
                }.show()
            }
        }
    }

    override fun observe() {
        // Passes the current amount as the "money" extra, then finishes so Back does not return to
        // a form that was already submitted.
        trumpetViewModel.recoverySuccess().observe(this, {
            if (it) {
                startActivity(
                    Intent(this, RecoveryRecordActivity::class.java).putExtra(
                        "money",
                        trumpetViewModel.recoveryAmount().value
                    )
                )
                finish()
            }
        })
        verifyCodeViewModel.sendCodeState().observe(this, {
            // State 1 disables the dialog's button.
            if (it == 1) {
                verifyDialog?.setButtonEnabled(false, "")
            }
        })
        verifyCodeViewModel.verifyState().observe(this, {
            // Only state 2 submits; any other state re-enables the button so the user can try
            // again.
            if (it == 2) {
                trumpetViewModel.submitRecovery()
            } else {
                verifyDialog?.setButtonEnabled(true, "")
            }
        })
        verifyViewModel.getAtVerifyEnableStatus().observe(this, {
            this.verifyEnabled = it
        })
        // The value is passed back to setAccountValue, and the value row stays hidden until the
        // first value arrives.
        trumpetViewModel.accountValue().observe(this, {
            trumpetViewModel.setAccountValue(it)
            binding?.run { tvAccountValue.visibility = View.VISIBLE }
        })

        trumpetViewModel.recoveryClick().observe(this, {
            // The bound-phone check applies when code verification is on, since the code is sent
            // to that phone; with verification off, the user goes straight to the selection check.
            if (verifyEnabled) {
                if (TextUtils.isEmpty(AppConfig.getUserInfo()?.phone)) {
                    // 绑定用户 的手机号
                    showBindPhoneDialog()
                    return@observe
                }
            }
            // -1 means no trumpet is selected; setGameNameEvent resets the id to -1, so changing
            // the game forces a new selection.
            when (trumpetViewModel.selectedTrumpetId()) {
                -1 -> {
                    // With nothing selected, the tip toast is shown only if the view model has not
                    // hidden it.
                    if (!trumpetViewModel.isTipHidden()) {
                        ToastUtil.showToast(this, trumpetViewModel.tipMessage().value)
                    }
                }
                else -> {
                    var dialog = MessageDialog.create(this, 10)
                        .setTitle(getString(R.string.recovery_confirm))
                    dialog = dialog.setContent(
                        TextFormatter.format(
                            getString(
                                R.string.application_for_recycling,
                                trumpetViewModel.recoveryAmount().value
                            )
                        )
                    ).setPrimaryText(getString(R.string.immediate_recovery))
                        .setSecondaryText(getString(R.string.cancel))
                        .setContent("")
                        .setSecondaryText(TextFormatter.format(getString(R.string.str_check_protocol, "小号回收须知")))
                        .setOnViewClickListener { dialog, btnId ->
                            if (dialog != null) {
                                when (btnId) {
                                    // Button 3 proceeds only when the agreement box is checked; if
                                    // it is not, a tip is shown and the dialog stays open.
                                    3 -> if (!dialog.isChecked) {
                                        ToastUtil.showTip(this, "请勾选并同意小号回收须知")
                                    } else {
                                        // 提交回收信息
                                        Tracker.report(
                                            this@TrumpetRecoveryActivity,
                                            "小号回收",
                                            "申请回收"
                                        )
                                        // With verification on, submission waits until the
                                        // verifyState observer receives 2.
                                        if (verifyEnabled) showVerifyCodeDialog()
                                        else trumpetViewModel.submitRecovery()
                                        dialog.dismiss()
                                    }
                                    // Button 5 opens the notes screen with type 2 and leaves the
                                    // confirmation dialog open.
                                    5 -> {
                                        // 查看须知
                                        val intent = Intent(this, BmNotesActivity::class.java)
                                        intent.putExtra("type", 2)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    dialog.setOutsideCancelable(true)
                    dialog.show()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun setGameNameEvent(event: GameNameEvent) {
        // Clears the previous trumpet id and name before storing the new game, because that
        // trumpet was picked under the old game.
        trumpetViewModel.setTrumpetId(-1)
        trumpetViewModel.trumpetName().value = ""
        trumpetViewModel.setGameName(event.gameName)
        trumpetViewModel.setGameId(event.gameId)
        trumpetViewModel.onGameChanged()
    }

    @Subscribe
    fun setAccountTransactionVerifyEnable(bean: AccountTransactionVerifyBean?) {
        // A null bean leaves the flag unchanged; recycleSwitch 1 turns verification on, and any
        // other value turns it off.
        bean?.let { this.verifyEnabled = it.recycleSwitch == 1 }
    }

    @Subscribe
    fun setTrumpetId(trumpetBus: TrumpetBus) {
        // Events with an empty name or id 0 are ignored; otherwise the value query starts, and its
        // result comes back through the accountValue observer.
        if (trumpetBus.name.isNotEmpty() && trumpetBus.id != 0) {
            trumpetViewModel.trumpetName().value = trumpetBus.name
            trumpetViewModel.setTrumpetId(trumpetBus.id)
            trumpetViewModel.queryAccountValue()
        }
    }

    private fun initActionBar() {
        binding?.let { binding ->
            val menuItems = ArrayList<Any>(2)
            binding.actionBar.run {
                setMiddleTitle(R.string.trumpet_recovery, "#000000")
                setRightBtnResource(R.drawable.icon_more)
                setActionBarBackgroundColor("#FFFFFF")
                setBackBtnResource(R.drawable.back_black)
                // A mutable copy of the notice keys, checked here and also passed to the menu
                // listener.
                val keys = AppConfig.getNoticeKeys().toMutableList()
                if (!keys.contains(phoneCheckKey)) {
                    setHasDownload(true)
                }
                backBtn?.setOnClickListener { finish() }
                rightBtn?.setOnClickListener(
                    RecoveryMenuClickListener(
                        binding, keys, menuItems, this@TrumpetRecoveryActivity
                    )
                )
            }
        }
        if (GuideDialog.Config.shouldShow()) {
            GuideDialog(this, 2).show()
        }
    }

    private fun showVerifyCodeDialog() {
        if (verifyDialog == null) {
            verifyDialog =
                VerifyDialog(
                    this,
                    { verifyCodeViewModel.sendCode() },
                    { phone, code -> verifyCodeViewModel.verify(phone, code) })
            // The window attributes are read, changed and written back so the dialog sits at the
            // bottom at full width, and clearing the background drops the default window frame.
            val attributes = verifyDialog?.window?.attributes
            attributes?.run {
                gravity = Gravity.BOTTOM
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                width = LinearLayout.LayoutParams.MATCH_PARENT
            }
            verifyDialog?.window?.attributes = attributes
            verifyDialog?.window?.setBackgroundDrawable(null)
        }
        // Title and subtitle are reset on every show, so a reused dialog shows the current
        // selection, for example "【GameA】Alt1".
        verifyDialog?.run {
            setTitle(getString(R.string.str_sell_small_account))
                ?.setSubtitle(
                    String.format(
                        "【%s】%s",
                        trumpetViewModel.gameName().value,
                        trumpetViewModel.trumpetName().value
                    )
                )
        }
        verifyDialog?.show()
    }

    private fun showBindPhoneDialog() {
        // The cancel and bind buttons are handled by DialogClickListener.
        ConfirmDialog.show(
            this, getString(R.string.str_tips),
            getString(R.string.str_recycle_bind_phone_hint), getString(R.string.cancel), "立即绑定",
            DialogClickListener()
        ).show()
    }

}
