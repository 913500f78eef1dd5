/*
 * Declares the backend endpoints as a Retrofit interface that BraroRiaApi turns into a proxy; each
 * method maps to one HTTP request and returns a Flowable of the parsed body. Three methods POST
 * form-encoded fields. The rest are GETs that put their arguments into the query string through
 * @QueryMap or @Query, and getUploadInfo takes a full URL through @Url. Three pairs share one path
 * and verb (follow, like, praise), so the map contents alone decide the action. The return type
 * sets the Gson target: a typed GVDataObject, a GVDataObject with no payload type, or DataObject.
 */
package app.braroria.api;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BraroRiaService {

    /**
     * 游戏视频首页
     *
     * @param params 参数
     */
    @POST("video/video_home")
    @FormUrlEncoded
    Flowable<GVDataObject<GVHomeBean>> getVideoHome(@FieldMap Map<String, String> params);

    /**
     * 视频详情
     *
     * @param params 参数
     */
    @GET("video/video_details")
    Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetails(@QueryMap Map<String, String> params);

    /**
     * 游戏关联视频列表
     *
     * @param params 参数
     */
    @GET("video/app_video_list")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> getAppVideoList(@QueryMap Map<String, String> params);

    /**
     * 标签相关视频列表
     *
     * @param params 参数
     */
    @GET("video/tag_relation_video")
    Flowable<GVDataObject> getTagRelationVideo(@QueryMap Map<String, String> params);

    /**
     * 获取短视频打赏额用户收益
     *
     * @param params 参数
     */
    @GET("video/user_profit_list")
    Flowable<GVDataObject<GVShortVideoReturnBean>> getProfitList(@QueryMap Map<String, String> params);

    /**
     * 获取视频打赏页面数据
     *
     * @param params 参数
     */
    @GET("video/give_syvimex_dou_ui.action")
    Flowable<GVDataObject<GVShangData>> getShangData(@QueryMap Map<String, String> params);

    /**
     * 分享报告
     *
     * @param params 参数
     */
    @GET("video/sharing_report")
    Flowable<GVDataObject> reportSharing(@QueryMap Map<String, String> params);

    /**
     * 用户活跃报告
     *
     * @param params 参数
     */
    @GET("video/user_active_report")
    Flowable<GVDataObject> reportUserActive(@QueryMap Map<String, String> params);

    /**
     * 用户浏览报告
     *
     * @param params 参数
     */
    @GET("video/user_browsing_report")
    Flowable<GVDataObject> reportBrowsing(@QueryMap Map<String, String> params);

    /**
     * 打赏
     *
     * @param params 参数
     */
    @GET("video/give_syvimex_dou.action")
    Flowable<GVDataObject> giveSyvimexDou(@QueryMap Map<String, String> params);

    /**
     * 评论列表
     *
     * @param params 参数
     */
    @GET("video/comment_list")
    Flowable<GVDataObject<GVHomeCommentsBean>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * 关注用户
     *
     * @param params 参数
     */
    @GET("video/follow")
    Flowable<GVDataObject> followUser(@QueryMap Map<String, String> params);

    /**
     * 取消关注用户
     *
     * @param params 参数
     */
    @GET("video/follow")
    Flowable<GVDataObject> unfollowUser(@QueryMap Map<String, String> params);

    /**
     * 报告记录接口
     *
     * @param params 参数
     */
    @GET("api/data-report/v1/play-log")
    Flowable<GVDataObject> reportPlayLog(@QueryMap Map<String, String> params);

    /**
     * 收藏视频
     *
     * @param params 参数
     */
    @GET("video/like")
    Flowable<GVDataObject> likeVideo(@QueryMap Map<String, String> params);

    /**
     * 取消收藏视频
     *
     * @param params 参数
     */
    @GET("video/like")
    Flowable<GVDataObject> cancelLikeVideo(@QueryMap Map<String, String> params);

    /**
     * 发布视频
     *
     * @param params 参数
     */
    @POST("video/release_video")
    @FormUrlEncoded
    Flowable<GVDataObject> releaseVideo(@FieldMap Map<String, Object> params);

    /**
     * 编辑视频
     *
     * @param params 参数
     */
    @POST("video/edit_video")
    @FormUrlEncoded
    Flowable<GVDataObject> editVideo(@FieldMap Map<String, Object> params);

    /**
     * 搜索app
     *
     * @param content 搜索内容
     * @param start   起始页
     * @param max     每页数量
     */
    @GET("video/search_app")
    Flowable<GVDataObject<List<GVSearchResultBean>>> searchApp(@Query("content") String content,
                                                               @Query("page_start") int start,
                                                               @Query("page_max") int max);

    /**
     * 获取热搜话题
     */
    @GET("video/hot_search_word_list")
    Flowable<GVDataObject<List<GVSearchWordBean>>> getHotSearchWords();

    /**
     * 取消赞
     *
     * @param params 参数
     */
    @GET("video/praise")
    Flowable<GVDataObject> cancelPraiseVideo(@QueryMap Map<String, String> params);

    /**
     * 赞
     *
     * @param params 参数
     */
    @GET("video/praise")
    Flowable<GVDataObject> praiseVideo(@QueryMap Map<String, String> params);

    /**
     * 移除标签
     *
     * @param params 参数
     */
    @GET("video/remove_tag")
    Flowable<GVDataObject> removeTag(@QueryMap Map<String, String> params);

    /**
     * 下载报告
     *
     * @param params 参数
     */
    @GET("video/download_report")
    Flowable<GVDataObject> reportDownload(@QueryMap Map<String, String> params);

    /**
     * 获取视频审核列表
     *
     * @param params 参数
     */
    @GET("video/user_examine_list")
    Flowable<GVDataObject<List<GVAuditBean>>> getAuditList(@QueryMap Map<String, String> params);

    /**
     * 用户评论列表
     *
     * @param params 参数
     */
    @GET("video/user_comment_list")
    Flowable<GVDataObject<List<GVCommentBean>>> getUserComments(@QueryMap Map<String, String> params);

    /**
     * 获取粉丝用户列表
     *
     * @param params 参数
     */
    @GET("video/user_follow_list")
    Flowable<GVDataObject<List<GVFansBean>>> getFans(@QueryMap Map<String, String> params);

    /**
     * 用户收藏的游戏视频列表
     *
     * @param params 参数
     */
    @GET("video/user_like_list")
    Flowable<GVDataObject<List<GVFavoriteBean>>> getLikedVideos(@QueryMap Map<String, String> params);

    /**
     * 获取关注用户
     *
     * @param params 参数
     */
    @GET("video/follow_list")
    Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(@QueryMap Map<String, String> params);

    /**
     * 回复列表
     *
     * @param params 参数
     */
    @GET("video/reply_list")
    Flowable<GVDataObject<GVCommentReplys>> getReplyList(@QueryMap Map<String, String> params);

    /**
     * 用户发布的游戏视频列表
     *
     * @param params 参数
     */
    @GET("video/user_release_list")
    Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(@QueryMap Map<String, String> params);

    /**
     * 打赏记录列表
     *
     * @param params 参数
     */
    @GET("video/reward_record_list.action")
    Flowable<GVDataObject<List<GVShangMoreBean>>> getRewardRecords(@QueryMap Map<String, String> params);

    /**
     * 评论
     *
     * @param params 参数
     */
    @GET("video/comment")
    Flowable<GVDataObject> getCommentDetail(@QueryMap Map<String, String> params);

    /**
     * 标签列表
     *
     * @param params 参数
     */
    @GET("video/tag_list")
    Flowable<GVDataObject<GVCommentHotSelfTags>> getTagList(@QueryMap Map<String, String> params);

    /**
     * 获取用户资料界面
     *
     * @param params 参数
     */
    @GET("video/user_interface")
    Flowable<GVDataObject<GVUserBean>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * 回复
     *
     * @param params 参数
     */
    @GET("video/reply")
    Flowable<GVDataObject> getReply(@QueryMap Map<String, String> params);

    /**
     * 检查审核状态
     *
     * @param params 参数
     */
    @GET("video/is_exam")
    Flowable<GVDataObject> checkExam(@QueryMap Map<String, Object> params);

    /**
     * 标记为不感兴趣
     *
     * @param params 参数
     */
    @GET("video/uninterested")
    Flowable<GVDataObject> markUninterested(@QueryMap Map<String, String> params);

    /**
     * 审核通过
     *
     * @param params 参数
     */
    @GET("video/pass_the_exam")
    Flowable<GVDataObject> passExam(@QueryMap Map<String, Object> params);

    /**
     * 搜索视频
     *
     * @param params 参数
     */
    @GET("video/search_video")
    Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(@QueryMap Map<String, String> params);

    /**
     * 获取上传视频相关信息
     *
     * @param url 完整请求地址
     */
    @GET
    Flowable<DataObject<GVUploadInfo>> getUploadInfo(@Url String url);

    /**
     * 视频标签
     *
     * @param params 参数
     */
    @GET("video/tag")
    Flowable<GVDataObject> getTag(@QueryMap Map<String, String> params);

    /**
     * 举报理由列表
     */
    @GET("video/reporting_options")
    Flowable<GVDataObject<List<ReportShareBean>>> getReportingOptions();

    /**
     * 分享信息返回
     */
    @GET("video/share_info")
    Flowable<GVDataObject<VideoShareBean>> getShareInfo(@Query("video_id") String id);

    /**
     * 举报
     *
     * @param params 参数
     */
    @GET("video/report")
    Flowable<GVDataObject> report(@QueryMap Map<String, String> params);
}
