/*
 * Declares a Retrofit GET call whose query string is built from the given map. It is written as a
 * Kotlin suspend function, so the ApiResponse with the AppCircleInfoEntity list arrives through
 * the Continuation.
 */
package app.api;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.downframework.data.entity.AppCircleInfoEntity;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppCircleApi {

    @GET("api/app-new/v1/app/getExtByIds")
    @Nullable
    Object loadAppsByIds(@QueryMap @NotNull Map<String, String> params,
                         @NotNull Continuation<? super com.torvenix.pellanix.basecommons.network.ApiResponse<List<AppCircleInfoEntity>>> cont);

}
