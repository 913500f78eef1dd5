package app.layout;

import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;

import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 页面布局数据接口
 */
@JvmSuppressWildcards
public interface PageLayoutApi {
    /**
     * 获取页面布局数据
     * @param pageCode 页面编码
     * @param params 参数
     * @param continuation 协程续体，结果为布局数据
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable
    Object getDataByPageCode(@Path("pageCode") @Nullable String pageCode, @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<DataHomeContentBean>> continuation);
}
