/*
 * Declares the Retrofit endpoints of the video API that BraroRiaModule turns into a proxy and
 * calls. Each path is relative and resolves against the base URL given when the Retrofit instance
 * is built, except in getUploadInfo, whose @Url argument is used as the full address. Most calls
 * are GETs whose map entries become query parameters; getVideoHomeData, videoRelese and
 * voidRestartRelease are form-encoded POSTs that send their map as body fields. Every result is
 * wrapped in GVDataObject except getUploadInfo's, which uses DataObject, and methods returning a
 * raw GVDataObject declare no payload type.
 */
package com.torvenix.braroria.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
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
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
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
     * 获取关注列表
     * @param queryMap
     * @return
     */
    @GET("video/follow_list")
    Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取个人资料声情
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("video/video_home")
    Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(@FieldMap  Map<String, String> queryMap);

    /**
     * 获取用户资料
     * @param queryMap
     * @return
     */
    @GET("video/user_interface")
    Flowable<GVDataObject<GVUserBean>> getUserData(@QueryMap Map<String, String> queryMap);

    /**
     * 获取发布列表
     * @param queryMap
     * @return
     */
    @GET("video/user_release_list")
    Flowable<GVDataObject <List<GVReleasedBean>>> getReleasedList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取审核列表
     * @param queryMap
     * @return
     */
    @GET("video/user_examine_list")
    Flowable<GVDataObject <List<GVAuditBean>>> getAuditBeanList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取评论列表
     * @param queryMap
     * @return
     */
    @GET("video/user_comment_list")
    Flowable<GVDataObject <List<GVCommentBean>>> getCommentBeanList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取个人收藏列表
     * @param queryMap
     * @return
     */
    @GET("video/user_like_list")
    Flowable<GVDataObject <List<GVFavoriteBean>>> getFavoriteBeanList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取粉丝列表
     * @param queryMap
     * @return
     */
    @GET("video/user_follow_list")
    Flowable<GVDataObject <List<GVFansBean>>> getFansBeanList(@QueryMap Map<String, String> queryMap);

    /**
     * 个人中心取消对此人的关注
     * @param param
     * @return
     */
    @GET("video/follow")
    Flowable<GVDataObject> alterAttention(@QueryMap Map<String, String> param);

    /**
     * 个人中心取消点赞
     * @param param
     * @return
     */
    @GET("video/like")
    Flowable<GVDataObject> alterLike(@QueryMap Map<String, String> param);

    /**
     * 个人中心取消赞
     * @param param
     * @return
     */
    @GET("video/praise")
    Flowable<GVDataObject> alterPraise(@QueryMap Map<String, String> param);

    /**
     * 获取热搜
     * @return
     */
    @GET("video/hot_search_word_list")
    Flowable<GVDataObject <List<GVSearchWordBean>>> searchHotWord();

    /**
     * 获取搜索视频  param
     * @return
     */
    @GET("video/search_video")
    Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(@QueryMap Map<String, String> param);

    /**
     * 点赞 param
     * @return
     */
    @GET("video/like")
    Flowable<GVDataObject> videoPraise(@QueryMap Map<String, String> param);


    /**
     * 关注 param
     * @return
     *
     */

    @GET("video/follow")
    Flowable<GVDataObject> videoFollow(@QueryMap Map<String, String> param);

    /**
     * 搜索内容app辅助搜索
     * @param content
     * @param page_start
     * @param page_max
     * @return
     */
    @GET("video/search_app")
    Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(@Query("content") String content, @Query("page_start") int page_start, @Query("page_max") int page_max);

    /**
     * 上传视频图片信息
     * @return
     */
    @GET
    Flowable<DataObject<GVUploadInfo>> getUploadInfo(@Url String url);

    /**
     * 上传视频信息
     * @return
     */
    @FormUrlEncoded
    @POST("video/release_video")
    Flowable<GVDataObject> videoRelese(@FieldMap Map<String, Object> queryMap);

    /**
     * 重新发布视频
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("video/edit_video")
    Flowable<GVDataObject> voidRestartRelease(@FieldMap Map<String, Object> queryMap);

    /**
     * 获取app首页视频资源
     * @param queryMap
     * @return
     */
    @GET("video/app_video_list")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(@QueryMap Map<String, String> queryMap);

    /**
     * 首页视频评论列表接口 queryMap
     * @return
     */
    @GET("video/comment_list")
    Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(@QueryMap Map<String, String> queryMap);

    /**
     * 评论点赞param
     * @return
     */
    @GET("video/praise")
    Flowable<GVDataObject> commentPraise(@QueryMap  Map<String, String> param);

    /**
     * 获取回复评论列表
     * @param queryMap
     * @return
     */
    @GET("video/reply_list")
    Flowable<GVDataObject<GVCommentReplys>> getMoreReply(@QueryMap Map<String, String> queryMap);

    /**
     * 获取标签列表
     * @param queryMap
     * @return
     */
    @GET("video/tag_list")
    Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(@QueryMap Map<String, String> queryMap);

    /**
     * 删除标签
     * @param queryMap
     * @return
     */
    @GET("video/remove_tag")
    Flowable<GVDataObject> deleteTag(@QueryMap Map<String, String> queryMap);

    /**
     * 添加标签
     * @param queryMap
     * @return
     */
    @GET("video/tag")
    Flowable<GVDataObject> addTag(@QueryMap Map<String, String> queryMap);

    /**
     * 查看标签下的视频
     * @param queryMap
     * @return
     */
    @GET("video/tag_relation_video")
    Flowable<GVDataObject> videoTag(@QueryMap Map<String, String> queryMap);

    /**
     * 领取赏信息
     * @param queryMap
     * @return
     */
    @GET("video/give_syvimex_dou_ui.action")
    Flowable<GVDataObject<GVShangData>> shangData(@QueryMap Map<String, String> queryMap);

    /**
     * 赏queryMap
     * @return
     */
    @GET("video/give_syvimex_dou.action")
    Flowable<GVDataObject> videoBDGive(@QueryMap Map<String, String> queryMap);

    /**
     * 首页评论发送接口 return
     * @return
     */
    @GET("video/comment")
    Flowable<GVDataObject> sendComment(@QueryMap Map<String, String> queryMap);

    /**
     * 获取举报和屏蔽用户列表
     * @return
     */
    @GET("video/reporting_options")
    Flowable<GVDataObject<List<ReportShareBean>>> reason();

    /**
     * 分享 queryMap
     * @return
     */
    @GET("video/sharing_report")
    Flowable<GVDataObject> sharingReport(@QueryMap Map<String, String> queryMap);

    /**
     * 举报queryMap
     * @return
     */
    @GET("video/report")
    Flowable<GVDataObject> addReport(@QueryMap Map<String, String> queryMap);

    /**
     * 播放时长 queryMap
     * @return
     */
    @GET("api/data-report/v1/play-log")
    Flowable<GVDataObject> videoPlayTime(@QueryMap Map<String, String> queryMap);

    /**
     * 回复评论
     * @param queryMap
     * @return
     */
    @GET("video/reply")
    Flowable<GVDataObject> sendCommentReply(@QueryMap Map<String, String> queryMap);

    /**
     * 视频分享信息
     * @param video_id
     * @return
     */
    @GET("video/share_info")
    Flowable<GVDataObject<VideoShareBean>> videoShareInfo(@Query("video_id") String video_id);

    /**
     * 不感兴趣
     * @param queryMap
     * @return
     */
    @GET("video/uninterested")
    Flowable<GVDataObject> noInterest(@QueryMap Map<String, String> queryMap);

    /**
     * 是否进入考试
     */
    @GET("video/is_exam")
    Flowable<GVDataObject> is_exam(@QueryMap Map<String, Object> queryMap);

    /**
     * 考试答对后提交请求
     */
    @GET("video/pass_the_exam")
    Flowable<GVDataObject> pass_the_exam(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取视频详情
     */
    @GET("video/video_details")
    Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(@QueryMap Map<String, String> map);

    /**
     * 获取赏更多
     */
    @GET("video/reward_record_list.action")
    Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(@QueryMap Map<String, String> map);

    /**
     * 下载图片上报
     * */
    @GET("video/download_report")
    Flowable<GVDataObject> downloadReport(@QueryMap Map<String, String> map);

    /**
     * 活跃报告上报
     * */
    @GET("video/user_active_report")
    Flowable<GVDataObject> userActiveReport(@QueryMap Map<String, String> map);

    /**
     * 浏览报告上报
     * */
    @GET("video/user_browsing_report")
    Flowable<GVDataObject> userBrowsingReport(@QueryMap Map<String, String> map);

    /**
     * 获取用户游戏视频收益详情列表
     */
    @GET("video/user_profit_list")
    Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(@QueryMap Map<String, String> map);
}
