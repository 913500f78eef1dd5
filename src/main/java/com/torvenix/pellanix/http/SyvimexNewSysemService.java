/*
 * Declares the user-account endpoints on the user host; every method is a form-encoded POST
 * returning a raw DataObject. Most take platformId, statisticsNo and token as separate fields,
 * while the password reset sends a phone instead of a token and bindPhone takes a prebuilt field
 * map.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 巴门族用户系统接口
 * */
public interface SyvimexNewSysemService {
    /**
     * setUsername and modifyUsername share their fields; SyvimexNewSystemModule chooses between
     * them by the cached updUsername value.
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    Call<DataObject> setUsername(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("username") String username);

    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    Call<DataObject> modifyUsername(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("username") String username);

    /**
     * Sets a password with only the token attached, unlike the two modify variants below that also
     * need the old password or an SMS captcha.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/setPassword")
    Call<DataObject> setPassword(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("password") String password);

    /**
     * 通过旧密码修改密码
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    Call<DataObject> modifyPasswordByOldPassword(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token,
                                                 @Field("oldPassword") String oldPassword, @Field("password") String password);

    /**
     * Uses an SMS captcha in place of the old password, still tied to the session token.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordBySmsCaptcha")
    Call<DataObject> modifyPasswordBySmsCaptcha(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token,
                                                @Field("smsCaptcha") String smsCaptcha, @Field("password") String password);

    /**
     * Sends the phone instead of a token, together with the SMS captcha and the new password.
     */
    @FormUrlEncoded
    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("phone") String phone,
                                                        @Field("smsCaptcha") String smsCaptcha, @Field("password") String password);

    /**
     * Needs both the token and an SMS captcha; the phone number itself is not sent.
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/unbindPhone")
    Call<DataObject> unbindPhone(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("smsCaptcha") String smsCaptcha);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    Call<DataObject> bindPhone(@FieldMap Map<String, Object> paramsMap);

    /**
     * The four detail endpoints here each take a single string value; updateUserInfo picks among
     * them by flag.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyNickname")
    Call<DataObject> modifyNickname(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("nickname") String nickname);

    /**
     * Birthday is sent as given; no format is enforced on this side.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    Call<DataObject> modifyBirthday(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    Call<DataObject> modifySex(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("sex") String sex);

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyAvatar")
    Call<DataObject> modifyAvatar(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo, @Field("token") String token, @Field("avatar") String avatar);
}
