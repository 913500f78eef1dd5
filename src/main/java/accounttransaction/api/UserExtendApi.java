/*
 * Retrofit service that adds one suspend GET, returning BmBiAccoutBean inside ApiResponse, to the
 * calls inherited from PayApi; it takes no arguments besides the continuation.
 */
package accounttransaction.api;

import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import app.network.api.PayApi;

import kotlin.coroutines.Continuation;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

@JvmSuppressWildcards
public interface UserExtendApi extends PayApi {

    //查询账户扩展信息
    @GET("taurus/api/user/getUserExtend")
    @Nullable
    Object getUserExtend(@NotNull Continuation<ApiResponse<BmBiAccoutBean>> continuation);
}
