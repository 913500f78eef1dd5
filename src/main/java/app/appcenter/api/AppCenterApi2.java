/*
 * Declares Retrofit endpoints for the app-center screens: layout pages and their tab trees, tag
 * filters and fuzzy tag search, app search and suggestions, hot words, vouchers, gift bags and VIP
 * privileges. Each method follows the Kotlin suspend convention: the trailing Continuation
 * receives the decoded body, and the Object return is either that result or the coroutine
 * suspension marker. Every response except getIsExam is decoded into the ApiResponse envelope with
 * a typed payload, while getIsExam uses GVDataObject. No path has a leading slash, so Retrofit
 * resolves each one against the base URL it was built with.
 */
package app.appcenter.api;

import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity;
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;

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
public interface AppCenterApi2 {

    /**
     * Same endpoint as HomeApi.getDataByPageCode and TagSearchApi.getLayoutPage, but this one
     * sends no query parameters and decodes into BmIndicatorEntity. pageCode is URL-encoded into
     * the path, and Retrofit throws on a null path value.
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object getLayoutPage(@Path("pageCode") @NotNull String pageCode, @NotNull Continuation<ApiResponse<BmIndicatorEntity>> continuation);

    /**
     * VIP 特权
     */
    @GET("taurus/api/vip/allPrivilege")
    @Nullable
    Object getVipPrivilege(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<VipPricilegeBean>> continuation);

    @GET("api/layout/v1/data-multi-tab/get-by-code")
    @Nullable
    Object getTabsByCode(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<TagListEntity>>> continuation);

    /**
     * 按照parentId获取子tab数据
     */
    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    @Nullable
    Object getChildTabsByParentId(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<BmIndicatorChildEntity>>> continuation);

    /**
     * 筛选标签列表
     */
    @GET("api/app-new/v1/game-tag/list")
    @Nullable
    Object getGameTagList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<FilterCriteriaCollectionEntity>> continuation);

    /**
     * 模糊搜索
     */
    @GET("api/app-new/v1/tag/fuzzySearch")
    @Nullable
    Object fuzzySearchTags(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<HomeSearchLabel>>> continuation);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    @Nullable
    Object receiveVoucher(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<?>> continuation);

    /**
     * Returns AppListInfo items and takes only String values. searchAppsByKeyword uses a different
     * endpoint and returns AppInfoEntity items instead.
     */
    @GET("api/app/v1/app/search")
    @Nullable
    Object searchApps(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<ApiResponse<List<AppListInfo>>> continuation);

    /**
     * 我的常用
     */
    @GET("api/app-new/v1/app-data/list")
    @Nullable
    Object getCommonList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    /**
     * 搜索联想词
     */
    @GET("api/search/v1/app/fuzzySearch")
    @Nullable
    Object getFuzzySearchList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<FuzzySearchInfo>>> continuation);

    /**
     * getPageHotWords calls a sibling endpoint and decodes into the same HotWordsInfo list type,
     * so results from both calls can be handled alike.
     */
    @GET("api/app-new/v1/search-hot-word/text-word")
    @Nullable
    Object getTextHotWords(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<HotWordsInfo>>> continuation);

    /**
     * The gift-bag lookup decodes into a single OneYuanGiftBagEntity rather than a list.
     */
    @GET("api/app-surround/v1/gift-bag/get-by-order")
    @Nullable
    Object getOneYuanGiftBag(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<OneYuanGiftBagEntity>> continuation);

    @GET("api/app-new/v1/search-hot-word/page-words")
    @Nullable
    Object getPageHotWords(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<HotWordsInfo>>> continuation);

    /**
     * The only path here without the api/ prefix and the only reply decoded into GVDataObject, so
     * callers read its result from that envelope rather than from ApiResponse.
     */
    @GET("video/is_exam")
    @Nullable
    Object getIsExam(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<GVDataObject<Object>> continuation);

    /**
     * Decodes a single ZeroYuanTabStatus object, not a list.
     */
    @GET("api/app-new/v1/app-data/get-tab-status")
    @Nullable
    Object getZeroYuanTabStatus(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ZeroYuanTabStatus>> continuation);

    /**
     * Accepts non-String parameter values, which Retrofit sends using their toString form.
     */
    @GET("api/app-new/v1/app/searchByKeyword")
    @Nullable
    Object searchAppsByKeyword(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    @GET("api/app-new/v1/custom-category/list")
    @Nullable
    Object getCustomCategories(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<GameCategoryEntity>>> continuation);

    /**
     * The rule is carried entirely by the query map entries; the path holds no placeholder.
     */
    @GET("api/app-new/v1/app/list-by-rule")
    @Nullable
    Object getAppsByRule(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);
}
