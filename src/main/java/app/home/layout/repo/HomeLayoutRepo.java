/*
 * Loads layout content for any page code the caller supplies, delegating to the same home layout
 * module as the fixed-code repository and returning a Flow of content beans through the suspend
 * continuation.
 */
package app.home.layout.repo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule;
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo;
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.appcenter.api.PlaceholderApi;

/**
 * HomeLayout Repository
 * 按页面编码加载内容数据
 */
public final class HomeLayoutRepo extends BaseHttpFlowRepo {
    /**
     * Taken from the shared layout Retrofit instance when the repository is constructed.
     */
    @NotNull
    public final BmLayoutDomainRetrofit layoutRetrofit = BmLayoutDomainRetrofit.Companion.getInstance();
    /**
     * Field initializers run in declaration order, so layoutRetrofit is already set when this
     * service is created from it.
     */
    @NotNull
    public final PlaceholderApi apiService = layoutRetrofit.getApiService(PlaceholderApi.class);

    public final Object loadLayout(@NotNull String pageCode, @NotNull Map<String, String> params,
            @NotNull Continuation<? super Flow<DataHomeContentBean>> continuation) {
        // The raw Continuation cast passes the typed continuation straight to the module call.
        return HomeLayoutApiModule.Companion.getHomeTabPageData(pageCode, params, (Continuation) continuation);
    }
}
