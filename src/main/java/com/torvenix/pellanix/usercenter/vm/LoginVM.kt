package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.UserProtocolDialog
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The login screen's view model: password login from the screen's fields, third-party and one-tap
 * login, the WeChat configuration, the real-name check after login, the push id upload and the
 * default password. Results reach the screen through loginLiveData, loginErrorLiveData and
 * checkUserLiveData; the calls that return a LiveData answer on their own one.
 */
class LoginVM : BaseViewModel() {

    private val repo: LoginRepo by lazy(LoginVMRepoClosure2)

    private val loginLiveData = MutableLiveData<BmUserInfo>()
    private val loginErrorLiveData = MutableLiveData<ApiException>()
    private val checkUserLiveData = MutableLiveData<Int>()
    val newUserInfo = MutableLiveData<BmNewUserInfo>()

    /** The account and password of the last login from the screen's fields. */
    var username: String? = null
    var password: String? = null
    var rememberPassword = true

    private var activity: WeakReference<BmBaseActivity<ActivityLoginBinding>>? = null

    fun loginLiveData(): MutableLiveData<BmUserInfo> = loginLiveData

    fun loginErrorLiveData(): LiveData<ApiException> = loginErrorLiveData

    fun checkUserLiveData(): MutableLiveData<Int> = checkUserLiveData

    fun bindActivity(activity: BmBaseActivity<ActivityLoginBinding>) {
        this.activity = WeakReference(activity)
    }

    /**
     * Logs in with the account and password typed on the screen; an empty field shows its error
     * line, an unchecked agreement asks for it first.
     */
    fun login(activity: BmBaseActivity<ActivityLoginBinding>) {
        val binding = activity.binding ?: return
        val account = binding.etLoginUsername.text.toString().trim { it <= ' ' }
        val pwd = binding.etLoginPassword.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(account)) {
            binding.tvLoginUsernameErr.text = activity.getString(R.string.empty_username_or_tel)
            binding.tvLoginUsernameErr.visibility = View.VISIBLE
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            binding.tvLoginPassworderr.text = activity.getString(R.string.empty_password)
            binding.tvLoginPassworderr.visibility = View.VISIBLE
            return
        }
        if (!binding.cbAgreement.isChecked) {
            UserProtocolDialog.showProtocolDialog(activity) {
                binding.cbAgreement.isChecked = true
                login(activity)
            }
            return
        }
        username = account
        password = pwd
        StatisticsUtils.onEvent(activity, activity.getString(R.string.login_page), activity.getString(R.string.login))
        activity.showProgressDialog(activity.getString(R.string.loging_ing))
        val params = RequestParams.buildDeviceParams(activity)
        params["accountNumber"] = account
        params["password"] = pwd
        newLogin(params)
    }

    fun newLogin(params: Map<String, String>) {
        viewModelScope.launch {
            repo.newLogin(params)
                .catch(LoginVMNewLoginClosure1x1(this@LoginVM))
                .collect(NewLoginCollector(this@LoginVM))
        }
    }

    /** The user's real-name state, asked for with the new token after a login. */
    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            repo.checkUser(params)
                .catch(LoginVMCheckUserClosure1x1(this@LoginVM))
                .collect(CheckUserCollector(this@LoginVM))
        }
    }

    fun configuration(identityType: String, params: Map<String, String>): MutableLiveData<ConfigurationInformationInfo> {
        val liveData = MutableLiveData<ConfigurationInformationInfo>()
        viewModelScope.launch {
            repo.configuration(identityType, params)
                .catch(LoginVMConfigurationClosure1x1(this@LoginVM, liveData))
                .collect(ConfigurationCollector(liveData))
        }
        return liveData
    }

    fun phoneFlash(map: Map<String, Any?>): MutableLiveData<BmUserInfo> {
        val liveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.phoneFlash(map)
                .catch(LoginVMPhoneFlashClosure1x1(this@LoginVM, liveData))
                .collect(PhoneFlashCollector(liveData))
        }
        return liveData
    }

    fun sendPushClientId(params: Map<String, String>) {
        viewModelScope.launch {
            repo.sendPushClientId(params)
                .catch(LoginVMSendPushClientIdClosure1x1(this@LoginVM))
                .collect(PushClientIdCollector)
        }
    }

    /** Answers "success" or "fail". */
    fun setPassword(map: Map<String, Any?>): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        viewModelScope.launch {
            repo.setPassword(map)
                .catch(LoginVMSetPasswordClosure1x1(this@LoginVM, liveData))
                .collect(SetPasswordCollector(liveData))
        }
        return liveData
    }

    fun thirdPartyLogin(path: String, params: Map<String, String>): MutableLiveData<BmUserInfo> {
        val liveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.thirdPartyLogin(path, params)
                .catch(LoginVMThirdPartyLoginClosure1x1(this@LoginVM))
                .collect(ThirdPartyLoginCollector(liveData))
        }
        return liveData
    }

    fun onCloseClick(view: View) {
        activity?.get()?.finish()
    }

    fun onRememberClick(view: View) {
        rememberPassword = activity?.get()?.binding?.cbRemember?.isChecked ?: rememberPassword
    }

    fun onLoginClick(view: View) {
        activity?.get()?.let { login(it) }
    }

    fun onLoginTextClick(view: View) = LoginVMUserAgreementClosure(view).invoke(view)

    fun onRegisterClick(view: View) = LoginVMPrivacyAgreementClosure(view).invoke(view)
}
