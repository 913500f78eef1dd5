/*
 * Binds a WeChat, QQ or Sina account to the signed-in user, either through the UMeng social SDK or
 * through an authorization code. The three bind methods ask the SDK for platform info using one
 * shared listener. That listener's onComplete builds request parameters from the returned map,
 * launches a coroutine with them, then records the platform in shareMedia. bindIdentity instead
 * fetches a configuration, passes its state and the code into an authentication request, and
 * reports the outcome on loginSuccess. The SDK handle is released when the view model is cleared.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.AppVersionUtil
import app.util.DateUtils
import app.util.RequestParams
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class BindThirdAccountVM : BaseViewModel() {
    internal val application: Application = BaseApplication.getBaseApplication()
    internal val loginRepo = LoginRepo()
    /**
     * Nullable, and every use goes through ?., so a null handle makes bindQQ and bindSina do
     * nothing, while bindWeChat falls through to the install toast.
     */
    val umShareAPI: UMShareAPI? = UMShareAPI.get(application)
    val loading = MutableLiveData<Boolean>()
    val platformName = MutableLiveData<String>()
    val loginSuccess = MutableLiveData<Boolean>()
    val shareMedia = MutableLiveData<SHARE_MEDIA?>()

    /**
     * Shared by all three bind methods; loading turns true on start and back to false on complete,
     * error and cancel.
     */
    private val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            loading.value = true
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, dataMap: MutableMap<String, String>) {
            loading.value = false
            val nickName = dataMap["name"] // 用户的昵称
            val icon = dataMap["iconurl"] // 用户的头像地址
            val sex = dataMap["gender"] // 用户的性别
            // Any of these keys may be absent; the missing nickname, avatar or token is simply not
            // put into the request.
            val accessToken = dataMap["access_token"]

            val params = RequestParams.buildBasicParams(application).apply {
                put("packageName", AppVersionUtil.getPackageName(application))
                nickName?.let { put("nickname", it) }
                icon?.let { put("avatar", it) }
                accessToken?.let { put("accessToken", it) }
                /** 默认一个月有效 */
                val expirationTime = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000
                // Expiry is now plus 30 days, 2,592,000,000 ms; the 30L keeps the product a Long,
                // since as an Int it would pass 2,147,483,647 and overflow.
                put("expirationTime", DateUtils.INSTANCE.formatMillisDateTime(expirationTime))
                // With no cached user or no token, an empty token is sent.
                put("token", SystemUserCache.getInstance()?.token ?: "")
                // The gender text "男" gives 1 and "女" gives 0; any other text or a missing gender
                // gives -1.
                val sexValue: Int = if (sex != null) {
                    when (sex) {
                        "男" -> {
                            1
                        }
                        "女" -> {
                            0
                        }
                        else -> {
                            -1
                        }
                    }
                } else {
                    -1
                }
                put("sex", sexValue)
            }
            // The block receives the platform, the raw map, the built params and this view model;
            // shareMedia is set right after launching, without waiting for the block.
            viewModelScope.launch(
                block = BindThirdAccountVMUmAuthListenerOnCompleteClosure1x1(platform, dataMap, params, this@BindThirdAccountVM)
            )
            shareMedia.value = (platform)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            loading.value = false
            ToastUtils.showToast("绑定失败" + t.message)
            // shareMedia is also set on error, but onCancel leaves it unchanged.
            shareMedia.value = (platform)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            loading.value = false
            ToastUtils.showToast("取消绑定")
        }
    }

    override fun onCleared() {
        super.onCleared()
        umShareAPI?.release()
    }

    fun bindWeChat(activity: Activity) {
        // Only WeChat is checked for an installed client before authorizing.
        if (umShareAPI?.isInstall(activity, SHARE_MEDIA.WEIXIN) == true) {
            umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            ToastUtils.showToast("请先安装微信客户端")
        }
    }

    fun bindQQ(activity: Activity) {
        umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener)
    }

    fun bindSina(activity: Activity) {
        umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.SINA, umAuthListener)
    }

    /**
     * 获取第三方配置后使用授权码绑定账号
     */
    fun bindIdentity(identityType: String, code: String) {
        // Two requests run in order: the configuration result supplies the state that goes with
        // the code into the authentication request.
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(application).apply {
                put("packageName", AppVersionUtil.getPackageName(application))
            }
            val flow = loginRepo.configuration(identityType, params)
            // Each configuration value triggers one authentication request, and each of its
            // results is re-emitted as its data, which may be null.
            flow.transform {
                val params = RequestParams.buildBasicParams(application).apply {
                    put("code", code)
                    put("state", it?.state ?: "")
                    put("token", SystemUserCache.getInstance()?.token ?: "")
                    put("packageName", AppVersionUtil.getPackageName(application))
                }
                val emitFlow = loginRepo.weChatAuthentication(params)
                emitFlow.collect { value ->
                    emit(value?.data())
                }
            }.catch {
                    // A failure in either request ends the flow here; the error is handled and
                    // loginSuccess is posted false.
                    handlerError(it)
                    loginSuccess.postValue(false)
                }.collect {
                    // Posted once per emitted value, even when the emitted data is null.
                    loginSuccess.postValue(true)
                }
        }
    }
}
