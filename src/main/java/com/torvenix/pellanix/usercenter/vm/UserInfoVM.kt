/*
 * Backs the profile-editing screen by turning each user action into one network request. Every
 * public method launches a coroutine in viewModelScope, usually builds request parameters from the
 * application and the cached current user, and calls a UserInfoRepo flow. Each flow gets a catch
 * handler and a collector, both handed this view model instance. No method here assigns the
 * LiveData fields directly, apart from getUserInfoByNameOrTel creating userInfo. uploadUserHead
 * follows a different path: FileUploadUtils first fetches upload info and then uploads a single
 * local file.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/***
编辑个人信息
 */
class UserInfoVM : BaseViewModel() {
    // 版本检测数据
    val updateVersionData = MutableLiveData<UpdateVersionBean?>()
    /**
     * Stays null until getUserInfoByNameOrTel runs, and only that method creates it, so reading it
     * earlier gives null.
     */
    internal var userInfo: MutableLiveData<BmNewUserInfo>? = null
    val resultCode = MutableLiveData<Int>()
    val finishState = MutableLiveData<Unit>()
    // 用户信息修改限制
    var modifyLimitInfo = MutableLiveData<UserInfoModifyLimitEntity?>()
    // 状态码Code
    var statusCode = MutableLiveData<Int>()

    var modifyResult = MutableLiveData<StrResultEntity?>()

    val resultData = MutableLiveData<StrResultEntity?>()
    val secondaryResult = MutableLiveData<StrResultEntity?>()

    /**
     * Shared repository instances reached through getInstance, so this view model does not own
     * them.
     */
    internal val userInfoRepo = UserInfoRepo.getInstance()
    private val ossUploadRepo = OssUploadRepo.getInstanceLazy()

    var defaultAvatars: List<DefaultHeadInfo>? = null
    /**
     * Passed to RequestParams so every request starts from the same basic parameter map.
     */
    internal val application: Application = BaseApplication.getBaseApplication()
    /**
     * A single uploader is kept for the view model's lifetime, so its bucket, upload path and
     * object keys carry over from one uploadUserHead call to the next.
     */
    internal val fileUploader = FileUploadUtils("USER")

    /**
     * 版本检测接口
     */
    fun getUpdateVersion() {
        // The request is cancelled when viewModelScope ends, and the collector never runs after
        // that.
        viewModelScope.launch {
            userInfoRepo.requestUpdateVersion()
                .catch(UserInfoVMGetUpdateVersionClosure1x1(this@UserInfoVM))
                .collect(UpdateVersionCollector(this@UserInfoVM))
        }
    }

    /**
     * 获取用户个人信息(根据用户名或手机号获取用户个人信息必传- tel)
     */
    fun getUserInfoByNameOrTel(): LiveData<BmNewUserInfo>? {
        // The LiveData is created once and then reused, so repeated calls return the same instance
        // and observers stay attached.
        if (userInfo == null) {
            userInfo = MutableLiveData()
        }
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            val user = SystemUserCache.getCurrentUser()
            // With no cached user or no tel, the request is still sent with an empty
            // accountNumber.
            val accountNumber = user?.tel ?: ""
            params["accountNumber"] = accountNumber
            userInfoRepo.requestUserInfoByNameOrTel(params)
                .catch(UserInfoVMGetUserInfoByNameOrTelClosure1x1(this@UserInfoVM))
                .collect(UserInfoByNameOrTelCollector(this@UserInfoVM))
        }
        // Returns at once, before the launched request finishes, so callers must observe the
        // result rather than read it.
        return userInfo
    }

    /**
     * 修改用户联系方式接口
     */
    fun modifyContact(contactInfo: String?) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            val user = SystemUserCache.getCurrentUser()
            // An empty token is sent when no user is cached, and the request still goes out.
            val token = user?.token ?: ""
            params["token"] = token
            // A null contact is sent as an empty string, not left out of the map.
            params["contact"] = contactInfo ?: ""

            userInfoRepo.requestContact(params)
                .catch(UserInfoVMModifyContactClosure1x1(this@UserInfoVM))
                .collect(ModifyContactCollector(this@UserInfoVM))
        }
    }

    /**
     * 获取系统用户头像接口
     */
    fun getDefaultAvatars() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            userInfoRepo.requestDefaultAvatars(params)
                .catch(UserInfoVMGetDefaultAvatarsClosure1x1(this@UserInfoVM))
                .collect(DefaultAvatarsCollector(this@UserInfoVM))
        }
    }

    /**
     * 修改用户昵称接口
     */
    fun modifyNickname(nickName: String) {
        // Only the raw nickname is passed, and this method builds no basic or token parameters.
        viewModelScope.launch {
            userInfoRepo.requestNickname(nickName)
                .catch(UserInfoVMModifyNicknameClosure1x1(this@UserInfoVM))
                .collect(ModifyNicknameCollector(this@UserInfoVM))
        }
    }

    /**
     * 更新用户头像
     */
    fun modifyAvatar(isCustom: Boolean, avatars: String) {
        viewModelScope.launch {
            // isCustom does not change the request and only reaches the collector.
            userInfoRepo.requestAvatar(avatars)
                .catch(UserInfoVMModifyAvatarClosure1x1(this@UserInfoVM))
                .collect(ModifyAvatarCollector(isCustom, this@UserInfoVM))
        }
    }

    /** 修改用户信息  */
    fun updateUserInfo(type: Int, userParam: String) {
        viewModelScope.launch {
            // type is given to both the repository and the collector, so both see which field was
            // changed.
            userInfoRepo.requestUpdateUserInfo(type, userParam)
                .catch(UserInfoVMUpdateUserInfoClosure1x1(this@UserInfoVM))
                .collect(UpdateUserInfoCollector(this@UserInfoVM, type))
        }
    }

    /** 修改用户密码接口  */
    fun updatePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            val user = SystemUserCache.getCurrentUser()
            val token = user?.token ?: ""
            params["token"] = token
            params["oldPassword"] = oldPassword
            // The new password goes under the key password, next to oldPassword.
            params["password"] = newPassword
            // 网络请求
            userInfoRepo.requestPassword(params)
                .catch(UserInfoVMUpdatePasswordClosure1x1(this@UserInfoVM))
                .collect(UpdatePasswordCollector(this@UserInfoVM))
        }
    }

    fun updateUserName(userName: String) {
        viewModelScope.launch {
            // Unlike the other methods, a missing cached user stops the request here instead of
            // sending empty values.
            val currentUser = SystemUserCache.getCurrentUser() ?: return@launch
            // Copied into a mutable map so username can be added to the signed parameters.
            val signedParams = RequestParams.buildSignedParamsWithContext(application, currentUser).toMutableMap()
            signedParams["username"] = userName
            userInfoRepo.requestUsername(signedParams)
                .catch(UserInfoVMUpdateUserNameClosure1x1x1(this@UserInfoVM))
                .collect(UpdateUserNameCollector(this@UserInfoVM))
        }
    }

    /**
     * 上传用户头像
     */
    fun uploadUserHead(url: String) {
        // Done before fetchUploadInfo, so the clear finishes before this upload begins.
        fileUploader.clearObjectKeys()

        fileUploader.fetchUploadInfo(viewModelScope) { uploadInfo: UploadInfo? ->
            val bucket = uploadInfo?.imagesBucket
            val path = uploadInfo?.imagesUploadPath

            // Bucket and path are replaced only when both are non-empty. For example, a null
            // uploadInfo makes both null, and the upload still runs with the uploader's existing
            // bucket and path.
            if (!bucket.isNullOrEmpty() && !path.isNullOrEmpty()) {
                fileUploader.bucket = bucket
                fileUploader.uploadPath = path
            }

            // A single local file is uploaded.
            fileUploader.uploadFiles(
                mutableListOf(url),
                onComplete = UserInfoVMUploadUserHeadClosure1x1(this@UserInfoVM),
                onError = UserInfoVMUploadUserHeadClosure1x2
            )
        }
    }

    /**
     * 校验用户信息修改权限
     * @param map 请求参数
     */
    fun checkModifyUserInfo(map: Map<String, Any>) {
        // The caller's map is passed through as it is, with no basic parameters or token added.
        viewModelScope.launch {
            userInfoRepo.requestCheckModifyUserInfo(map)
                .catch(UserInfoVMCheckModifyUserInfoClosure1x1(this@UserInfoVM))
                .collect(CheckModifyUserInfoCollector(this@UserInfoVM))
        }
    }

}
