/*
 * Declares a Retrofit endpoint that posts the given map as form-encoded fields to the community
 * footprint-report path. It takes a Kotlin Continuation, so it is called as a suspend function and
 * yields an ApiResponse wrapping a string.
 */
package forum.api;

import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@JvmSuppressWildcards
public interface ReportFootprintApi {
    @FormUrlEncoded
    @POST("/api/platform/v1/community/report-footprint")
    @Nullable
    Object reportFootprint(@FieldMap @NotNull Map<String, Object> map, @NotNull Continuation<ApiResponse<String>> continuation);
}
