package welfare.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo;

import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 任务接口
 */
@JvmSuppressWildcards
public interface TaskApi {

    /**
     * 签到任务
     */
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    @Nullable
    Object signTask(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<Unit>> continuation

    );

    /**
     * 上报广告
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    @Nullable
    Object advReport(
            @FieldMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<String>> continuation

    );

    /**
     * 任务领取豆子
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    @Nullable
    Object receiveTaskPoint(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<ReceiveAmountInfo>> continuation

    );

    /**
     * 查询任务列表
     */
    @GET("api/task/v2/task-info/list")
    @Nullable
    Object getTaskList(
            @QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<EarnBeansCenterInfo>> continuation

    );

    /**
     * 领取任务更多豆子
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    @Nullable
    Object receiveTaskMorePoint(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<Unit>> continuation

    );

    /**
     * 获取用户卡信息
     */
    @GET("api/activity-new/v1/fund-card/get-user-card-info")
    @Nullable
    Object getUserCardInfo(
            @QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<UserCardInfo>> continuation

    );

    /**
     * 获取用户豆子余额
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    @Nullable
    Object getBmdUser(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<SyvimexPeasBean>> continuation

    );

}
