package app.home.layout.api;

import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 页面布局统一接口
 */
public interface LayoutPageApi {
    /**
     * 加载页面 Indicator 数据
     * @param pageCode 页面编码
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object loadIndicator(@Path("pageCode") @Nullable String pageCode,
            @NotNull Continuation<? super ApiResponse<BmIndicatorEntity>> continuation);

    /**
     * 加载页面内容数据
     * @param pageCode 页面编码
     * @param params 查询参数
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object loadContent(@Path("pageCode") @Nullable String pageCode, @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super ApiResponse<DataHomeContentBean>> continuation);
}
