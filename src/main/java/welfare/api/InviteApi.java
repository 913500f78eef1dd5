package welfare.api;

import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.welfarecenter.bean.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 邀请好友接口
 */
@JvmSuppressWildcards
public interface InviteApi {

    /**
     * 请求指定链接
     */
    @GET
    @Nullable
    Object getUrl(
            @Url @NotNull String url,
            @NotNull Continuation<ApiResponse<Object>> continuation

    );

    /**
     * 查询邀请好友信息
     */
    @GET("api/platform/v1/invite-friends/info")
    @Nullable
    Object getInviteInfo(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<FriendBean>> continuation

    );

    /**
     * 查询邀请的好友列表
     */
    @GET("api/platform/v1/invite-friends/friends")
    @Nullable
    Object getFriends(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<IncomeDetailsEntity>>> continuation

    );

    /**
     * 获取分享信息
     */
    @GET("api/platform/v1/invite-friends/share")
    @Nullable
    Object getShare(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<InvitingBean>> continuation

    );

    /**
     * 查询收益流水
     */
    @GET("api/platform/v1/invite-friends/income-statement")
    @Nullable
    Object getIncomeStatement(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<IncomeDetailsEntity>>> continuation

    );
}
