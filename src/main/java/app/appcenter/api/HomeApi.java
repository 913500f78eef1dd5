/*
 * Declares Retrofit endpoints for the home screen: competitor install reporting and lookup,
 * real-name status, newest package versions, app lists, ads, uninstall and download reports, float
 * balls, card and sign-in info, and package lookups. Methods use the Kotlin suspend convention,
 * and the trailing Continuation receives the decoded body. Most replies come wrapped in
 * ApiResponse; getReceivedActivityRecord and listAppPackageInfo are decoded straight into their
 * own types. Every POST sends form-encoded fields except addCompetitiveProductInstall, which sends
 * a raw body.
 */
package app.appcenter.api;

import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo;
import com.torvenix.pellanix.appcenter.data.bean.rivals.RivalsAppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface HomeApi {

    /**
     * The RequestBody is sent unchanged, so the caller sets its content type and encoding. The
     * reply payload is a String.
     */
    @POST("api/platform/v1/competitive-product-user-install/add")
    @Nullable
    Object addCompetitiveProductInstall(@Body @NotNull RequestBody body, @NotNull Continuation<ApiResponse<String>> continuation);

    /**
     * Each params entry becomes a query parameter, and Retrofit throws on a null key or value.
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    @Nullable
    Object getRealNameInfo(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<BmUserIDInfo>> continuation);

    @GET("api/platform/v1/competitive-product-user-install/list-competitive-product")
    @Nullable
    Object listCompetitiveProducts(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<RivalsAppEntity>> continuation);

    /**
     * Each map entry is form-encoded into the POST body. The reply lists ResetAppInfo records.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app-package/list-newest-app-package")
    @Nullable
    Object listNewestAppPackages(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<ResetAppInfo>>> continuation);

    /**
     * Same endpoint as AppCenterApi2.getCommonList, but here parameter values are restricted to
     * String.
     */
    @GET("api/app-new/v1/app-data/list")
    @Nullable
    Object getAppDataList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    @GET("api/layout/v1/data-adv/list")
    @Nullable
    Object getAdvList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<AdvListEntity>> continuation);

    @FormUrlEncoded
    @POST("api/temporary/v1/user-game-uninstall/add")
    @Nullable
    Object addUserGameUninstall(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Shares its path with the layout-page calls in AppCenterApi2 and TagSearchApi, but adds query
     * parameters and decodes DataHomeContentBean. Retrofit throws on a null path value, so a null
     * pageCode fails before any request is sent.
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object getDataByPageCode(@Path("pageCode") @Nullable String pageCode, @QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<DataHomeContentBean>> continuation);

    /**
     * A form POST whose reply payload is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app/reportDownloadInfo")
    @Nullable
    Object getDownloadReport(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * getNewUserFloatBall decodes into the same SuspensionBallInfo type from a different endpoint.
     */
    @GET("api/platform/v1/float-ball/get-info")
    @Nullable
    Object getFloatBallInfo(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<SuspensionBallInfo>> continuation);

    @GET("api/activity-new/v1/card/get-receive-info")
    @Nullable
    Object getCardReceiveInfo(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<TaskReceiveInfo>> continuation);

    @GET("api/activity-new/v1/new-user-welfare/float-ball")
    @Nullable
    Object getNewUserFloatBall(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<SuspensionBallInfo>> continuation);

    @GET("api/task/v1/sign-task/user-sign-info")
    @Nullable
    Object getUserSignInfo(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<UserSignInfo>> continuation);

    /**
     * Decoded directly into BmHomeActivityInfo with no ApiResponse envelope, so that type must
     * match the whole response body.
     */
    @GET("api/activity/v1/user-record/received")
    @Nullable
    Object getReceivedActivityRecord(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<BmHomeActivityInfo> continuation);

    /**
     * The reply has no envelope and is decoded as a HashMap from string keys to lists of
     * AppListInfo.
     */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    @Nullable
    Object listAppPackageInfo(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<HashMap<String, List<AppListInfo>>> continuation);
}
