/*
 * Retrofit suspend endpoints for app configuration: upload info, package version checks and their
 * reporting, single and multi-key config lookup, and startup ad content. Most calls decode into
 * ApiResponse, but getPackageVersion decodes the body straight into UpdateVersion.
 */
package app.network.api;

import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.UploadInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AppConfigApi {
    /**
     * With no path on the annotation, the request goes to the fileId URL. A relative value is
     * resolved against the base URL, an absolute one replaces it, and a null value makes Retrofit
     * throw IllegalArgumentException before anything is sent.
     */
    @GET
    @Nullable
    Object getUploadInfo(@Url @Nullable String fileId, @NotNull Continuation<? super ApiResponse<UploadInfo>> continuation);

    /**
     * versionNo is sent as its decimal string, so 42 becomes versionNo=42, and the extra params
     * entries follow it. The continuation takes UpdateVersion itself, not an ApiResponse wrapper.
     */
    @Nullable
    @GET("api/platform/v1/package-version/get")
    Object getPackageVersion(@NotNull @Query("packageName") String packageName,
                             @NotNull @Query("channel") String channel,
                             @Query("versionNo") int versionNo,
                             @NotNull @QueryMap Map<String, String> params,
                             @NotNull Continuation<? super UpdateVersion> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("api/temporary/v1/version-update/report")
    Object reportVersionUpdate(@NotNull @FieldMap Map<String, String> params,
                               @NotNull Continuation<? super ApiResponse<String>> continuation);

    @Nullable
    @GET("api/public/v1/config/key")
    Object getConfigByKey(@NotNull @Query("key") String key, @NotNull Continuation<? super ApiResponse<CommonSingleConfig>> continuation);

    @Nullable
    @GET("api/layout/pages/startPeacock")
    Object getStartupAdvContent(@NotNull @QueryMap Map<String, String> party,
                                @NotNull Continuation<? super ApiResponse<AdvContentData>> continuation);

    /**
     * keys travels as a single query value, so the caller must join several keys into one string
     * itself.
     */
    @Nullable
    @GET("api/public/v1/config/list-by-keys")
    Object getConfigListByKeys(@NotNull @Query("keys") String keys, @NotNull Continuation<? super ApiResponse<CommonSwitchContent>> continuation);
}
