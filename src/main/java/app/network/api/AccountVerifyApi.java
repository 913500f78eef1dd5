/*
 * Declares Retrofit endpoints for account-trading verification settings, the trading home listing,
 * report reasons and tip-off reports. Each method takes a Kotlin Continuation as its last
 * parameter, so Retrofit runs it as a suspend call, resumes the caller with the decoded
 * ApiResponse, and throws HttpException for non-2xx statuses. GET methods send their map as query
 * parameters, and POST methods send it as a form-encoded body.
 */
package app.network.api;

import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.List;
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
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface AccountVerifyApi {

    /**
     * Every map entry becomes one query parameter, and Retrofit throws IllegalArgumentException if
     * the map holds a null key or value.
     */
    @GET("api/platform/v1/common/reason/list")
    @Nullable
    Object getReportReasons(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<ReportReasonEntity>>> continuation);

    /**
     * 获取交易首页账号列表
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    @Nullable
    Object getLatestGoodsInfo(@Path("path") @NotNull String path, @FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AtHomeBean>>> continuation);

    @GET("api/account-trans/v1/user-verification/get-system-config")
    @Nullable
    Object getSystemConfig(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AccountTransactionVerifyBean>> continuation);

    /**
     * FormUrlEncoded must be present for the FieldMap body to be accepted, and the payload is
     * declared only as Object, so no typed data is read from the reply.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    @Nullable
    Object modifyVerification(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/switch-goods-config")
    @Nullable
    Object switchGoodsConfig(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Posts the report as form fields and decodes nothing typed from the reply.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/tip-off")
    @Nullable
    Object reportTipOff(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);
}
