/*
 * Retrofit suspend endpoints for user identity: third-party login configuration, the
 * anti-indulgence download switch, WeChat authentication, real-name lookups, module user checks,
 * user detail by token and authentication-intercept reports. Each call's last parameter is a
 * Continuation, so Retrofit treats it as a suspend function that resumes with the decoded
 * ApiResponse. GET calls put their map in the query string, and POST calls form-encode it.
 */
package app.network.api;

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.WXAuthEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface UserAuthApi {

    /**
     * identityType fills the path segment and is URL-encoded. Although it is marked Nullable,
     * Retrofit throws IllegalArgumentException when a path value is null.
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    @Nullable
    Object getThirdPartyConfiguration(@Path("identityType") @Nullable String identityType, @QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<ConfigurationInformationInfo>> continuation);

    /**
     * appVersion is added after the map entries as appVersion followed by its decimal value. If
     * params also holds an appVersion key, the query string carries both.
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    @Nullable
    Object getAntiIndulgenceDownloadSwitch(@QueryMap @NotNull Map<String, String> params, @Query("appVersion") int appVersion, @NotNull Continuation<ApiResponse<AntiAddictionBean>> continuation);

    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    @Nullable
    Object authenticateWechat(@FieldMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Same relative path and result type as AppConfigApi.getConfigByKey. Which host answers
     * depends on the base URL of the Retrofit instance that creates this interface.
     */
    @GET("api/public/v1/config/key")
    @Nullable
    Object getConfigByKey(@Query("key") @NotNull String key, @NotNull Continuation<ApiResponse<CommonSingleConfig>> continuation);

    @GET("api/user/v3/user-authentication/get-real-name")
    @Nullable
    Object getRealName(@QueryMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<BmUserIDInfo>> continuation);

    @GET("api/user/v2/user-authentication/module/check-user")
    @Nullable
    Object checkModuleUser(@QueryMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<ModuleUserAuthenBean>> continuation);

    @GET("api/user/v1/detail/token")
    @Nullable
    Object getUserDetail(@QueryMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<BmNewUserInfo>> continuation);

    @FormUrlEncoded
    @POST("api/temporary/v1/authenticate-event/report-authenticate-intercept")
    @Nullable
    Object reportAuthenticateIntercept(@FieldMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<String>> continuation);

    /**
     * Decodes into the same BmUserIDInfo type as getRealName, and only the endpoint differs.
     */
    @GET("api/user/v3/user-authentication/get-encryption-real-name")
    @Nullable
    Object getEncryptedRealName(@QueryMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<BmUserIDInfo>> continuation);

    /**
     * Unlike the other form posts here, the map values are typed as String, so callers must
     * convert numbers before passing them.
     */
    @FormUrlEncoded
    @POST("api/user/v1/qq-game/wechat-auth")
    @Nullable
    Object authorizeWechatGame(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<ApiResponse<WXAuthEntity>> continuation);
}
