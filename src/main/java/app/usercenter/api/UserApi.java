/*
 * Declares Retrofit endpoints for user accounts: phone and username registration, several login
 * routes, password and username changes, and phone and third-party account binding. It also covers
 * authentication checks, profile edits and token refresh. Each method is in suspend form,
 * returning Object and taking a trailing Continuation whose type argument names the expected body.
 * GET calls carry their map as query parameters, while every POST is form-encoded and carries its
 * map as body fields. Most bodies are wrapped in ApiResponse, but modifyNickname and modifyAvatar
 * read StrResultEntity directly, and two paths are templates filled from @Path arguments.
 */
package app.usercenter.api;

import kotlin.coroutines.Continuation;

import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserInfo;
import com.torvenix.pellanix.basecommons.bean.StrResultEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface UserApi {
    /**
     * 检查是否已有手机号注册
     */
    @GET("api/user/v1/register/checkPhone")
    Object checkPhoneRegistered(@QueryMap Map<String, Object> params,
                                 Continuation<ApiResponse<String>> continuation);

    /**
     * checkVerifyCode sends its parameters in the query string, whereas sendVerifyCode posts them
     * as form fields, so every value placed in this map ends up in the request URL. Its result is
     * typed ApiResponse<Object>, so the data part is not bound to a bean, and callers receive
     * whatever the converter yields for an untyped value. Passing a null map makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @GET("api/public/v1/verifyCode/check")    // GET
    Object checkVerifyCode(@QueryMap Map<String, Object> params,
                           Continuation<ApiResponse<Object>> continuation);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Object sendVerifyCode(@FieldMap Map<String, Object> params,
                          Continuation<ApiResponse<String>> continuation);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("v1/api/user/register/phone")
    Object registerByPhone(@FieldMap Map<String, String> params,
                           Continuation<ApiResponse<String>> continuation);

    /**
     * 用户名注册
     */
    @FormUrlEncoded
    @POST("v1/api/user/register/username")
    Object registerByUsername(@FieldMap Map<String, String> params,
                              Continuation<ApiResponse<String>> continuation);

    /**
     * 手机号 + 验证码 登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha")
    Object loginBySmsCaptcha(@FieldMap Map<String, String> params,
                             Continuation<ApiResponse<BmUserInfo>> continuation);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    Object loginByPhoneFlash(@FieldMap Map<String, Object> params,
                             Continuation<ApiResponse<BmUserInfo>> continuation);

    /**
     * 重置密码（手机短信方式）
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    Object resetPasswordByPhoneSms(@FieldMap Map<String, Object> params,
                                   Continuation<ApiResponse<Object>> continuation);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/setPassword")
    Object setPassword(@FieldMap Map<String, Object> params,
                       Continuation<ApiResponse<String>> continuation);

    /**
     * 设置用户名
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    Object setUsername(@FieldMap Map<String, Object> params,
                       Continuation<ApiResponse<Object>> continuation);

    /**
     * 修改用户名
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    Object modifyUsername(@FieldMap Map<String, String> params,
                          Continuation<ApiResponse<Object>> continuation);

    /**
     * 通过旧密码修改密码
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    Object modifyPasswordByOldPassword(@FieldMap Map<String, Object> params,
                                       Continuation<ApiResponse<Object>> continuation);

    /**
     * 通过短信验证码修改密码
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordBySmsCaptcha")
    Object modifyPasswordBySmsCaptcha(@FieldMap Map<String, Object> params,
                                       Continuation<ApiResponse<Object>> continuation);

    /**
     * 手机绑定
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    Object bindPhone(@FieldMap Map<String, Object> params,
                     Continuation<ApiResponse<String>> continuation);

    /**
     * 更多手机号绑定
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    Object bindMorePhone(@FieldMap Map<String, Object> params,
                         Continuation<ApiResponse<Object>> continuation);

    /**
     * 解绑手机
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/unbindPhone")
    Object unbindPhone(@FieldMap Map<String, Object> params,
                       Continuation<ApiResponse<String>> continuation);

    /**
     * QQ绑定
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/qq")
    Object bindQq(@FieldMap Map<String, Object> params,
                  Continuation<ApiResponse<Object>> continuation);

    /**
     * 微博绑定
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/weibo")
    Object bindWeibo(@FieldMap Map<String, Object> params,
                     Continuation<ApiResponse<Object>> continuation);

    /**
     * 微信认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Object authenticateWechat(@FieldMap Map<String, Object> params,
                              Continuation<ApiResponse<Object>> continuation);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("api/user/v3/user-authentication/real-name")
    Object authenticateRealName(@FieldMap Map<String, Object> params,
                                Continuation<ApiResponse<Object>> continuation);

    /**
     * 检测用户是否认证
     */
    @GET("api/user/v1/user-authentication/check-user")
    Object checkUser(@QueryMap Map<String, String> params,
                     Continuation<ApiResponse<Integer>> continuation);

    /**
     * 设置用户名并且设置密码
     */
    @FormUrlEncoded
    @POST("api/user/v1/username/modify-username-password")
    Object modifyUsernameAndPassword(@FieldMap Map<String, Object> params,   Continuation<ApiResponse<String>> continuation);

    /**
     * 自动注册
     */
    @FormUrlEncoded
    @POST("api/user/v1/register/automatic")
    Object registerAutomatic(@FieldMap Map<String, String> params,
                             Continuation<ApiResponse<OnekeyRegisterEntity>> continuation);
    /**
     * 获取第三方配置信息
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Object getThirdPartyConfiguration(@Path("identityType") String identityType,
                                      @QueryMap Map<String, String> params,
                                      Continuation<ApiResponse<ConfigurationInformationInfo>> continuation);

    /**
     * 按路径指定的方式登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/{path}")
    Object loginByPath(@Path("path") String type,
                       @FieldMap Map<String, String> params,
                       Continuation<ApiResponse<BmUserInfo>> continuation);

    /**
     * 获取实名认证信息
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    Object getRealName(@QueryMap Map<String, Object> params,
                       Continuation<ApiResponse<BmUserIDInfo>> continuation);

    /**
     * 保存个推信息
     */
    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    Object saveGetuiClient(@FieldMap Map<String, String> params,
                           Continuation<ApiResponse<String>> continuation);

    /**
     * 修改个人联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    Object modifyContact(@FieldMap Map<String, Object> params,
                         Continuation<ApiResponse<String>> continuation);

    /**
     * 获取默认头像
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    Object getDefaultAvatars(@QueryMap Map<String, Object> params,Continuation<ApiResponse<List<DefaultHeadInfo>>> continuation);

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-nickname")
    Object modifyNickname(@FieldMap Map<String, Object> params,
                          Continuation<StrResultEntity> continuation);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-avatar")
    Object modifyAvatar(@FieldMap Map<String, Object> params,
                        Continuation<StrResultEntity> continuation);

    /**
     * 修改生日
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    Object modifyBirthday(@FieldMap Map<String, Object> params,
                          Continuation<ApiResponse<Object>> continuation);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    Object modifySex(@FieldMap Map<String, Object> params,
                     Continuation<ApiResponse<Object>> continuation);

    /**
     * 通过手机号或用户名获取用户信息
     */
    @GET("api/user/v1/detail/phone-or-username")
    Object getUserByPhoneOrUsername(@QueryMap Map<String, Object> params,
                               Continuation<ApiResponse<BmNewUserInfo>> continuation);
    /**
     * 刷新Token
     */
    @GET("v1/api/user/token/refreshToken")
    Object refreshToken(@QueryMap Map<String, String> params,
                        Continuation<ApiResponse<BmUserToken>> continuation);

    /**
     * 获取用户详细信息
     */
    @GET("api/user/v1/detail/token")
    Object getTokenDetail(@QueryMap Map<String, String> params,
                          Continuation<ApiResponse<BmNewUserInfo>> continuation);
    /**
     * 通过手机号或用户名登录
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/phone-or-username")
    Object loginByPhoneOrUsername(@FieldMap Map<String, String> params,
                                  Continuation<ApiResponse<BmUserInfo>> continuation);

    /**
     * 检查能否修改用户信息
     */
    @GET("api/user/v2/detail/check-modify-limit")
    Object checkModifyLimit(@QueryMap Map<String, Object> params,
                            Continuation<ApiResponse<UserInfoModifyLimitEntity>> continuation);

}
