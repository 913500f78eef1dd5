/*
 * Declares the user-service HTTP endpoints that SyvimexNewLoginModule calls through a Retrofit
 * proxy. Map-based methods send whatever the caller's map holds: form fields for @FormUrlEncoded
 * POSTs and query parameters for GETs. The Call-returning methods near the end name each field
 * explicitly: platformId, statisticsNo, token or phone, then the values. Paths have no leading
 * slash, so they append to the base URL path, and the api/user/v1 and v1/api/user prefixes are
 * mixed.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.usercenter.bean.useinfo.BmAuthInfo;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every map parameter here is Map<String, Object>. Values are sent in their string form, and a
 * null key or value makes Retrofit throw when the request is built.
 */
public interface SyvimexNewLoginService {
    /**
     * A form POST whose fields, credentials included, come only from the map.
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/phone-or-username")
    Flowable<DataObject<BmUserInfo>> login(@FieldMap Map<String, Object> params);

    /**
     * loginMethod replaces {path} URL-encoded, so a slash inside it is escaped rather than adding
     * a path segment.
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/{path}")
    Flowable<DataObject<BmUserInfo>> thirdPartyLogin(@Path("path") String loginMethod, @FieldMap Map<String, Object> params);

    /**
     * A GET, so every map entry, token included, lands in the URL query string.
     */
    @GET("v1/api/user/detail/token")
    Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(@QueryMap Map<String, Object> params);

    /**
     * The reply is an untyped DataObject, so callers get status only, with no typed payload.
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/real-name/v2")
    Flowable<DataObject> realName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/api/user/device/collectDeviceInfo")
    Flowable<DataObject> collectDeviceInfo(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("api/user/v1/external-app/auth")
    Flowable<DataObject<BmAuthInfo>> authLogin(@FieldMap Map<String, Object> params);

    /**
     * The payload is a bare Integer inside DataObject.
     */
    @GET("api/user/v1/user-authentication/check-user")
    Flowable<DataObject<Integer>>  checkUser(@QueryMap Map<String,Object> params);

    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(@QueryMap Map<String, Object> params);

    /**
     * Combines a path segment from identityType with query parameters from the map.
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String identityType,@QueryMap Map<String, Object> params);

    /**
     * Form POST with an untyped DataObject reply, like realName above.
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Flowable<DataObject> userAuthentication(@FieldMap Map<String, Object> params);


    // 一键注册
    @FormUrlEncoded
    @POST("api/user/v1/register/automatic")
    Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(@FieldMap Map<String, Object> params);

    // 刷新Token
    @GET("v1/api/user/token/refreshToken")
    Flowable<DataObject<BmUserToken>> refreshToken(@QueryMap Map<String, Object> params);

    // 设置密码
    @FormUrlEncoded
    @POST("v1/api/user/password/setPassword")
    Flowable<DataObject> setPassword(@FieldMap Map<String, Object> params);

    // 修改用户名密码
    @FormUrlEncoded
    @POST("api/user/v1/username/modify-username-password")
    Flowable<DataObject> modifyUsernamePassword(@FieldMap Map<String, Object> params);

    // 查询身份证
    @GET("api/user/v1/user-authentication/get-id-card-number")
    Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(@QueryMap Map<String, Object> params);

    // 获取用户的实名认证信息
    @GET("api/user/v2/user-authentication/get-real-name")
    Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(@QueryMap Map<String, Object> params);

    /**
     * registerPhone and registerName differ only in path, and both return an untyped DataObject.
     */
    @FormUrlEncoded
    @POST("v1/api/user/register/phone")
    Flowable<DataObject> registerPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/api/user/register/username")
    Flowable<DataObject> registerName(@FieldMap Map<String, Object> params);

    /**
     * Returns BmUserInfo in the same envelope as login and smsCaptcha.
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    Flowable<DataObject<BmUserInfo>> phoneFlash(@FieldMap Map<String, Object> params);

    /**
     * A GET, so the phone and any other map entries travel in the URL.
     */
    @GET("v1/api/user/register/checkPhone")
    Flowable<DataObject> checkPhone(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha")
    Flowable<DataObject<BmUserInfo>> smsCaptcha(@FieldMap Map<String, Object> params);

    /**
     * Form POST built entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    Flowable<DataObject> moreBinding(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/v1/binding/qq")
    Flowable<DataObject> bindQQ(@FieldMap Map<String, Object> queryParams);

    /**
     * Same shape as bindQQ, posted to the weibo path.
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/weibo")
    Flowable<DataObject> bindSINA(@FieldMap Map<String, Object> queryParams);

    // 上报 clientId
    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    Call<DataObject> sendPushClientId(@FieldMap Map<String, Object> queryParams);


    /**
     * setUsername and modifyUsername take identical fields. SyvimexNewLoginModule.setUsername
     * picks between them by updUsername.
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    Call<DataObject> setUsername(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("username") String username
    );

    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    Call<DataObject> modifyUsername(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("username") String username
    );

    /**
     * oldPassword carries the current value and password the new one.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    Call<DataObject> modifyPasswordByOldPassword(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("oldPassword") String oldPassword,
            @Field("password") String password
    );

    /**
     * Same fields as the old-password variant, with smsCaptcha in place of oldPassword.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordBySmsCaptcha")
    Call<DataObject> modifyPasswordBySmsCaptcha(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("smsCaptcha") String smsCaptcha,
            @Field("password") String password
    );

    /**
     * The only password call here without a token field: phone and captcha identify the account.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("phone") String phone,
            @Field("smsCaptcha") String smsCaptcha,
            @Field("password") String password
    );

    /**
     * Takes a prebuilt map; the module fills it from public params plus token, phone and
     * smsCaptcha.
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    Call<DataObject> bindPhone(@FieldMap Map<String, Object> params);




    /**
     * The four profile setters share one shape and differ only in their last field name.
     * updateUserInfo's flag picks which one is called.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyNickname")
    Call<DataObject> modifyNickname(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("nickname") String nickname
    );

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    Call<DataObject> modifyBirthday(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("birthday") String birthday
    );

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    Call<DataObject> modifySex(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("sex") String sex
    );

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyAvatar")
    Call<DataObject> modifyAvatar(
            @Field("platformId") int platformId,
            @Field("statisticsNo") String statisticsNo,
            @Field("token") String token,
            @Field("avatar") String avatar
    );

}
