package app.message.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageListEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 消息模块网络 API。
 */
@JvmSuppressWildcards
public interface MessageApi {

    /** 消息中心：消息列表 */
    @GET("api/new-message/v1/user-message/list")
    Object getUserMessageList(@QueryMap Map<String, Object> params, Continuation<ApiResponse<UserMessageListEntity>> $completion);

    /** 消息中心：未读总数 */
    @GET("api/new-message/v1/user-message/unread-total-num")
    Object getUnreadTotalNum(@QueryMap Map<String, Object> params, Continuation<ApiResponse<Integer>> $completion);

    /** 消息中心：按类型全部已读 */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-type")
    Object readMessageByType(@FieldMap Map<String, Object> params, Continuation<ApiResponse<Unit>> $completion);

    /**
     * 消息中心：更多消息二级列表，扁平列表。
     */
    @GET("api/new-message/v1/user-message/sub-list")
    Object getSubMessageList(@QueryMap Map<String, Object> params, Continuation<ApiResponse<List<UserMessageEntity>>> $completion);

    /** 消息中心：按消息 ID 已读 */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-id")
    Object readMessageById(@FieldMap Map<String, Object> params, Continuation<ApiResponse<Unit>> $completion);
}
