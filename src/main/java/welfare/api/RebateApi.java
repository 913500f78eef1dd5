package welfare.api;

import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity;
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity;
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateAvailableListInfo;
import com.torvenix.pellanix.welfarecenter.bean.RebateGiftCodeBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean;

import java.util.List;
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
 * 返利接口
 */
@JvmSuppressWildcards
public interface RebateApi {
    /**
     * 获取游戏申请记录
     */
    @GET("api/app-surround/v1/game-activity/application-record")
    @Nullable
    Object getApplicationRecord(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<RebateApplyRecordNewBean>>> continuation

    );

    /**
     * 获取申请的游戏角色信息
     */
    @GET("api/app-surround/v1/game-activity/get-apply-game-role")
    @Nullable
    Object getApplyGameRole(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<GameCharacterInformationBean>> continuation

    );

    /**
     * 获取申请列表
     */
    @GET("api/app-surround/v1/game-activity/list-application")
    @Nullable
    Object listApplication(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<RebateApplyRecordNewBean>>> continuation

    );

    /**
     * 拉取申请返利的记录
     */
    @GET("api/platform/v1/rebate-application/list")
    @Nullable
    Object listRebateApplication(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<RebateApplyBean>>> continuation

    );

    /**
     * 批量领取返利
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/batch-apply-reward")
    @Nullable
    Object batchApplyReward(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<String>> continuation

    );

    /**
     * 查询返利记录详情
     */
    @GET("api/platform/v1/rebate-application/get")
    @Nullable
    Object getRebateApplication(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<RebateRecordGameInfosBean>> continuation

    );

    /**
     * 忽略提示
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/ignore-remind")
    @Nullable
    Object ignoreRemind(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<String>> continuation

    );

    /**
     * 重新申请
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    @Nullable
    Object reapply(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<Object>> continuation

    );

    /**
     * 保存申请信息
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    @Nullable
    Object saveApplication(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<Object>> continuation

    );

    /**
     * 查询返利申请信息
     */
    @GET("api/platform/v1/rebate-application/application-info")
    @Nullable
    Object getApplicationInfo(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<RebateApplyGameInfosBean>> continuation

    );

    /**
     * 按组查询返利申请
     */
    @GET("api/app-surround/v2/game-activity/group-application")
    @Nullable
    Object groupApplication(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<RebateAvailableListInfo>> continuation

    );

    /**
     * 领取记录
     */
    @GET("api/app-surround/v1/game-activity/list-application-reward")
    @Nullable
    Object listApplicationReward(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<RewardDetailsEntity>>> continuation

    );

    /**
     * 查询返利道具信息列表
     */
    @GET("api/platform/v1/rebate-props/list-info")
    @Nullable
    Object listRebatePropsInfo(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<RebateGiftCodeBean>>> continuation

    );

    /**
     * 修改联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    @Nullable
    Object modifyContact(
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<String>> continuation

    );

    /**
     * 获取cdk礼包兑换码列表
     */
    @GET("api/app-surround/v1/game-activity/list-gift-cdk")
    @Nullable
    Object listGiftCdk(
            @QueryMap @NotNull Map<String, Object> param,
            @NotNull Continuation<ApiResponse<List<GiftCdkEntity>>> continuation

    );
}
