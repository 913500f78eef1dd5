/*
 * Declares two suspend-style Retrofit endpoints for tag search: the shared layout-page call,
 * decoded into BmIndicatorEntity, and a query by tag id. Their continuations take ? super types,
 * the form Kotlin emits for suspend functions.
 */
package app.appcenter.api;

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TagSearchApi {

    /**
     * Returns the layout page for the given page code, which fills the path placeholder.
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object getLayoutPage(
                    @Path("pageCode") @NotNull String pageCode,
                    @NotNull Continuation<? super ApiResponse<BmIndicatorEntity>> continuation);

    /**
     * Query map entries become query parameters, and Retrofit throws on a null key or value.
     * Results decode into a TagListEntity list.
     */
    @GET("api/app-new/v1/data/list-by-tag-id")
    @Nullable
    Object getTagSearchList(
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super ApiResponse<List<TagListEntity>>> continuation);
}
