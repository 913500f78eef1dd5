/*
 * Declares the three user-domain endpoints that BmCommonModule binds to its Retrofit base URL,
 * each reply wrapped in DataObject.
 */
package com.pellanix.basecommonlib.http;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BmCommonService {

    /**
     * The id fills the identityType path segment, and every map entry becomes a query parameter,
     * which ReqCheckSignInterceptor then signs.
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String id, @QueryMap Map<String, Object> params);

    /**
     * Form encoding makes the body a FormBody, the only POST body type the sign interceptor signs.
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Flowable<DataObject> weChatAuthentication(@FieldMap Map<String, Object> params);

    @GET("api/user/v1/user-authentication/module/check-user")
    Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(@QueryMap Map<String, Object> params);
}
