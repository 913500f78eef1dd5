/*
 * Declares one Retrofit suspend GET that fetches the VIP privilege list. It sends params as query
 * parameters and resumes the caller with an ApiResponse of VipPricilegeBean, and non-2xx replies
 * surface as HttpException.
 */
package app.network.api;

import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface VipApi {
    
    /**
     * 获取特权列表
     */
    @GET("taurus/api/vip/allPrivilege")
    @Nullable
    Object getVipPrivileges(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<VipPricilegeBean>> continuation);
}
