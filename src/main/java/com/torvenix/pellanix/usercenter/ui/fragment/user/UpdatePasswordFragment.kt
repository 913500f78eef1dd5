/*
 * Lets a signed-in user change their password and then signs them in again with it. A confirm
 * click checks both fields and sends the change through UserInfoVM. When its resultCode observer
 * reports 5, the new password is written to the saved account and user stores, and LoginVM logs in
 * again. The login result stores the returned token and closes the activity. The forgot-password
 * link either offers to bind a phone or fetches user info and opens FindPasswordByTelActivity. The
 * password field carries the value from the click handler to both result handlers, so it must
 * still hold the last confirmed new password when they run.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import app.config.view.ItemState
import app.config3.AppConfig.BusinessConstants
import app.core.base.config.AppConfig
import app.mvvm.ClickListener
import app.download.task.AppChecks
import app.util.ChannelUtils
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.UserListStore
import app.dialog.DialogFactory
import com.pellanix.basecommonlib.utils.ObjectUtils
import app.util.ImageLoader
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.AccountSaver
import app.usercenter.build.BR2
import app.common.TempUserStore
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/**
 * Acts as the layout's click listener and as the listener for both show-password toggles, so one
 * onClick and one onCheckedChanged dispatch on view id.
 */
class UpdatePasswordFragment : LazyVmFragment<FragmentUpdatePasswordBinding?>(), ClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Holds the new password typed at the last confirm click. It is read later when the update and
     * login results arrive.
     */
    private var password = ""
    private val userInfoVM: UserInfoVM by viewModels()
    private val loginVM: LoginVM by viewModels()

    /**
     * Binds userInfoVM as the layout's model and registers this fragment under BR2.listener, which
     * is how layout clicks reach onClick.
     */
    override fun getDataBindingConfig(): ItemState {
        val itemState = ItemState(getLayoutId(), userInfoVM)
        itemState.putTag(BR2.listener, this)
        return itemState

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_password
    }

    /**
     * The action bar is styled only when the host is UpdateUserInfoActivity; in any other host
     * that block is skipped. The toggle listeners are attached either way.
     */
    override fun lazyInit() {
        (activity as? UpdateUserInfoActivity)?.getSyvimexActionBar()?.apply {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            backBtn?.setOnClickListener {
                onBackClick(it)
            }
        }
        baseBinding?.idEtUpdatePasswordOldPasswordToggle?.setOnCheckedChangeListener(this)
        baseBinding?.idEtUpdatePasswordPasswordToggle?.setOnCheckedChangeListener(this)
    }

    /**
     * Both observers use the fragment as lifecycle owner, so results are delivered only while it
     * is active.
     */
    override fun observe() {
        userInfoVM.resultCode.observe(this) {
            onUpdatePasswordResult(it)
        }
        loginVM.loginLiveData().observe(this) {
            onLoginResult(it)
        }
    }

    /**
     * A checked toggle shows its field as plain text and an unchecked one masks it. The state is
     * read from the binding rather than the isChecked parameter, which holds the same value here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.id_et_updatePassword_old_password_toggle -> {
                baseBinding?.apply {
                    if (idEtUpdatePasswordOldPasswordToggle.isChecked) {
                        idEtFragmentUpdatePasswordInputOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        idEtFragmentUpdatePasswordInputOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
            R.id.id_et_updatePassword_password_toggle -> {
                baseBinding?.apply {
                    if (idEtUpdatePasswordPasswordToggle.isChecked) {
                        idEtUpdatePasswordInputNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        idEtUpdatePasswordInputNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
            else -> {

            }
        }

    }

    /**
     * Nothing runs once the fragment is detached and activity is null. The return statements leave
     * onClick itself, so at most one empty-field error is shown per click, with the old password
     * checked first.
     */
    override fun onClick(v: View?) {
        activity?.apply {
            when (v?.id) {
                R.id.id_btn_updatePassword_confirm -> {
                    StatisticsUtils.eventReporter.onEvent(this, "我的-设置", "修改密码-确定")
                    baseBinding?.apply {
                        val oldPassword = idEtFragmentUpdatePasswordInputOldPassword.text.toString()
                        if (TextUtils.isEmpty(oldPassword)) {
                            idTvFragmentUpdatePasswordShowOldPasswordErr.setText(R.string.empty_password)
                            idTvFragmentUpdatePasswordShowOldPasswordErr.visibility = View.VISIBLE
                            return
                        }
                        val newPassword = idEtUpdatePasswordInputNewPassword.text.toString()
                        password = newPassword
                        if (TextUtils.isEmpty(newPassword)) {
                            idTvUpdatePasswordShowNewPasswordErr.setText(R.string.empty_password)
                            idTvUpdatePasswordShowNewPasswordErr.visibility = View.VISIBLE
                            return
                        }
                        // The progress dialog shown next is dismissed in onUpdatePasswordResult,
                        // whatever result code arrives.
                        userInfoVM.updatePassword(oldPassword, newPassword)
                        showProgressDialog(resources.getString(R.string.loading))
                    }
                }
                R.id.tv_forget_password -> {
                    showBindTelDialog()
                }
                else -> {

                }
            }
        }
    }

    /**
     * A null user or a null or empty tel leads to the bind-phone prompt. Otherwise user info is
     * fetched and used to move to password recovery.
     */
    private fun showBindTelDialog() {
        val user = SystemUserCache.accessor.getCurrentUser()
        if (TextUtils.isEmpty(user?.tel)) {
            if (activity != null) {
                DialogFactory.showCommonDialog(requireActivity(), getString(R.string.binding_prompt),
                    getString(R.string.next_times), getString(R.string.bind), object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                            // Only view id 3 opens BindTelActivity. Any other id does nothing in
                            // this callback.
                            if (viewId == 3) {
                                startActivity(Intent(activity, BindTelActivity::class.java))
                            }
                        }

                    }).show()
            }
        } else {
            // Each click adds another observer. If getUserInfoByNameOrTel returns null, nothing
            // happens.
            userInfoVM.getUserInfoByNameOrTel()?.observe(this) {
                navigateToFindPassword(it)
            }
        }
    }

    /**
     * 点击back图标
     */
    private fun onBackClick(view: View?) {
        activity?.finish()
    }


    /**
     * Stores the username and id in TempUserStore for the next screen. It passes the current
     * user's tel and status "modify", then closes this activity so back does not return here.
     */
    private fun navigateToFindPassword(info: BmNewUserInfo) {
        TempUserStore.temp_username = info.username
        TempUserStore.temp_id = info.id
        val intent = Intent(activity, FindPasswordByTelActivity::class.java)
        val user = SystemUserCache.accessor.getCurrentUser()
        intent.putExtra("key_tel", user?.tel)
        intent.putExtra("status","modify")
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Only code 5 continues. Any other code just removes the progress dialog, with no message.
     */
    private fun onUpdatePasswordResult(result: Int?) {
        dismissProgressDialog()
        if (result == 5) {
            ToastUtils.show(R.string.update_password_success)
            SystemUserCache.accessor.setUserAgent(password)
            // Rewrites the saved account with the new password and the current channel values. The
            // token, landing time and expiry are kept from the loaded record.
            val user: SimpleUserLocalRecord = AccountSaver.loadAccount()
            AccountSaver.saveAccount(user.getUsername(), password, ChannelUtils.getChannel(activity), ChannelUtils.getChannelType(activity),
                user.getToken(), user.getLandingTime(), user.getExpires())
            val currentUser = SystemUserCache.accessor.getCurrentUser()
            UserListStore.saveUser(SimpleUser(currentUser?.userName, password))
            // Device parameters plus account and new password are sent to newLogin. Its reply
            // arrives through onLoginResult, which finishes the activity.
            val params = RequestParams.buildDeviceParams(baseActivity)
            params["accountNumber"] = user.getUsername()
            params["password"] = password
            loginVM.newLogin(params)

        }
    }


    /**
     * The token is stored only when it is non-empty and the activity context is not destroyed. The
     * activity is finished in every case, including a null info.
     */
    private fun onLoginResult(info: BmUserInfo?) {
        if (null != info) {
            if (!ObjectUtils.isEmpty(info.getUserToken()) && !ImageLoader.isContextDestroyed(activity)) {
                // The same token string goes to setWechatUnionId, AppConfig.cachedDeviceId and
                // BusinessConstants.updateToken.
                SystemUserCache.accessor.setWechatUnionId(info.getUserToken().getToken())
                AppConfig.cachedDeviceId = info.getUserToken().getToken()
                BusinessConstants.updateToken(AppConfig.cachedDeviceId)
                // Login time is stored in whole seconds: for example, 12345678 ms becomes "12345".
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val expiresIn = info.getUserToken().getExpiresIn().toString()
                val user= SystemUserCache.accessor.getCurrentUser()
                AccountSaver.saveAccount(
                    user?.userName,
                    password,
                    ChannelUtils.getChannel(activity),
                    ChannelUtils.getChannelType(activity),
                    info.getUserToken().getToken(),
                    timestamp,
                    expiresIn
                )
            }
        }
        activity?.finish()
    }


    /**
     * Returns a fragment with an empty argument Bundle. No arguments are read by the fragment.
     */
    companion object Factory {
        fun newInstance(): UpdatePasswordFragment {
            val args = Bundle()
            val fragment = UpdatePasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
