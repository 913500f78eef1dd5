/*
 * Declares the user center's endpoints for login, registration, verification codes, account
 * binding, profile edits and passwords as a Retrofit interface, where each suspend method becomes
 * one HTTP call. Every GET sends the caller's map as query parameters. Every POST is marked
 * @FormUrlEncoded with @FieldMap, so the same kind of map becomes a form body. Every method
 * returns ApiResponse, and its type argument decides how the data field is parsed. The interface
 * holds no state of its own.
 */
package com.torvenix.pellanix.usercenter.network

import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface LoginApiService {

    /**
     * 获取默认头像
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    suspend fun getDefaultAvatars(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<DefaultHeadInfo>>

    /**
     * description:一键绑定 QQ 或者 手机号 检查手机号有没有注册过
     */
    @GET("api/user/v1/register/checkPhone")
    suspend fun checkPhone(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:获取验证码
     */
    @POST("api/public/v1/verifyCode/send")
    @FormUrlEncoded
    suspend fun send2Mobile(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:校验验证码
     */
    @GET("api/public/v1/verifyCode/check")
    suspend fun checkIdentifyingCode(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * description:一键绑定的接口
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    suspend fun moreBinding(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * description: 通过 token 获取用户基本信息
     */
    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap params: MutableMap<String, String>): ApiResponse<BmNewUserInfo>

    /**
     * Sends its fields as a form and parses the data as BmUserInfo, the same type that login,
     * thirdPartyLogin and phoneFlash return, so every login route hands back one user model;
     * values here are limited to String, unlike the Any maps of the binding calls.
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha") //短信登陆
    suspend fun smsCaptcha(@FieldMap params: MutableMap<String, String>): ApiResponse<BmUserInfo>

    /**
     * description: 用户手机号或者用户名登陆
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/phone-or-username")
    suspend fun login(@FieldMap params: MutableMap<String, String>): ApiResponse<BmUserInfo>

    /**
     * description: 通过手机号或用户名获取用户基本信息
     */
    @GET("api/user/v1/detail/phone-or-username")
    suspend fun getUserInfoByNameOrTel(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<BmNewUserInfo>

    /**
     * description:用户信息绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    suspend fun bindPhone(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:注册 用户名
     */
    @FormUrlEncoded
    @POST("v1/api/user/register/username")
    suspend fun registerName(@FieldMap params: MutableMap<String, String>): ApiResponse<String>

    /**
     * description:注册 用户手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/register/phone")
    suspend fun registerPhone(@FieldMap params: MutableMap<String, String>): ApiResponse<String>


    /**
     * 一键注册
     */
    @FormUrlEncoded
    @POST("api/user/v1/register/automatic")
    suspend fun oneKeyRegister(@FieldMap params: MutableMap<String, String>): ApiResponse<OnekeyRegisterEntity>


    /**
     * description:刷新token
     */
    @GET("v1/api/user/token/refreshToken")
    suspend fun refreshToken(@QueryMap params: MutableMap<String, String>): ApiResponse<BmUserToken>

    /**
     * description: 上传用户cid
     */
    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    suspend fun sendPushClientId(@FieldMap paramsSen: MutableMap<String, String>): ApiResponse<String>

    /**
     * description: 实名认证
     */
    @FormUrlEncoded
    @POST("api/user/v3/user-authentication/real-name")
    suspend fun realName(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * description: 修改生日
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    suspend fun modifyBirthday(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * description: 修改头像
     */
    @FormUrlEncoded
    @POST("api/user/v1/detail/modifyAvatar")
    suspend fun modifyAvatar(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:第三方 QQ、微博绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/qq")
    suspend fun bindQQ(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * Same shape as bindQQ and differs only in posting to the weibo route, so choosing the
     * platform means choosing the method; both leave the reply data untyped as Any.
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/weibo")
    suspend fun bindSINA(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * Returns its data as a bare Int whose meaning is settled wherever it is read; this v1
     * check-user route sits beside the v3 real-name routes used by realName and getIDCardNumber,
     * and beside the v2 module check in MineApiService.
     */
    @GET("api/user/v1/user-authentication/check-user")
    suspend fun checkUser(@QueryMap params: MutableMap<String, String>): ApiResponse<Int>

    /**
     * description:获取实名认证信息
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    suspend fun getIDCardNumber(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<BmUserIDInfo>

    /**
     * description:第三方登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/{path}")
    suspend fun thirdPartyLogin(
        @Path(value = "path") path: String,
        @FieldMap params: MutableMap<String, String>
    ): ApiResponse<BmUserInfo>

    /**
     * description:获取第三方登录方式配置
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(
        @Path("identityType") identityType: String?,
        @QueryMap params: MutableMap<String, String>
    ): ApiResponse<ConfigurationInformationInfo>

    /**
     * description:手机闪信
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    suspend fun phoneFlash(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<BmUserInfo>


    /**
     * description: 用户信息修改地方
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyNickname")
    suspend fun modifyNickname(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
    /**
     * Each profile edit posts its own form to a separate modify route under v1/api/user/detail;
     * like modifyNickname, modifySex leaves the data untyped.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    suspend fun modifySex(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
    /**
     * Unlike the neighbouring profile edits, modifyContact reads its data as a String.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:用户名设置与修改
     */
    @POST("v1/api/user/username/setUsername")
    @FormUrlEncoded
    suspend fun setUsername(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
    /**
     * modifyUsername accepts only String values, whereas setUsername just above accepts Any; both
     * post form fields and leave the data untyped.
     */
    @POST("v1/api/user/username/modifyUsername")
    @FormUrlEncoded
    suspend fun modifyUsername(@FieldMap params: MutableMap<String, String>): ApiResponse<Any>
    @POST("api/user/v1/username/modify-username-password")
    @FormUrlEncoded
    suspend fun modifyUsernamePassword(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * description:通过旧密码修改密码
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    suspend fun modifyPasswordByOldPassword(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 通过短信验证码重置密码。
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    suspend fun resetPasswordByPhoneWithSmsCaptcha(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 通过短信验证码修改密码。
     */
    @POST("v1/api/user/password/modifyPasswordBySmsCaptcha")
    @FormUrlEncoded
    suspend fun modifyPasswordBySmsCaptcha(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 设置密码
     */
    @POST("v1/api/user/password/setPassword")
    @FormUrlEncoded
    suspend fun setPassword(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>):  ApiResponse<String>


    /**
     * 微信实名认证
     */
    @POST("api/user/v1/user-authentication/wechat")
    @FormUrlEncoded
    suspend fun userAuthentication(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
}
