/*
 * Retrofit interface declaring the forum's HTTP endpoints, with paths relative to the base URL of
 * the Retrofit instance that creates it. Each method returns an unexecuted Call, which the caller
 * must execute or enqueue. Responses are converted into the declared bean type by whatever
 * converter that instance registers. GET methods send their map as URL query parameters.
 * publishPost, publishComment and publishReply are form-encoded POSTs that send theirs as body
 * fields.
 */
package app.forum.api;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.ClassListBean;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The request is fixed by the annotation path, not by the method name; for example,
 * getDownloadRights requests bbs/post_detail. Some paths are declared twice with the same result
 * type, so either method sends an identical request: bbs/user_center, bbs/user_center_my_post,
 * bbs/user_center_my_reply and bbs/user_center_my_collection_post. State-changing calls such as
 * deletePost, praise and submitComplaint are GETs, so their parameters travel in the URL. Retrofit
 * rejects a null map or a null key or value in QueryMap and FieldMap. getChooseBoards and checkGif
 * take no parameters.
 */
public interface ForumService {

    // ==================== 论坛基础功能 ====================
    
    /**
     * 获取论坛列表
     */
    @GET("bbs/get_forums")
    Call<BoradBean> getBoards(@QueryMap Map<String, String> params);
    
    /**
     * 获取论坛列表
     */
    @GET("bbs/get_forums_list")
    Call<ForumList> getForumList(@QueryMap Map<String, String> params);
    
    /**
     * 获取所有论坛列表
     */
    @GET("bbs_two/get_forums_all_list.action")
    Call<ChooseBorads> getChooseBoards();
    
    /**
     * 获取论坛详情
     */
    @GET("bbs/forums_detail")
    Call<ForumsInfo> getForumInfo(@QueryMap Map<String, String> params);
    
    /**
     * 获取论坛信息
     */
    @GET("bbs/forum_information")
    Call<BoardInfosBean> getBoardInfo(@QueryMap Map<String, String> params);
    
    /**
     * 获取论坛分类列表
     */
    @GET("bbs_four/class_list")
    Call<ClassListBean> getClassList(@QueryMap Map<String, String> params);

    /**
     * 获取社区数据
     */
    @GET("bbs/community")
    Call<CommunityBean> getCommunity(@QueryMap Map<String, String> params);

    // ==================== 帖子相关功能 ====================
    
    /**
     * 获取帖子列表
     */
    @GET("bbs/post_list")
    Call<TopicListInfo> getTopicList(@QueryMap Map<String, String> params);
    
    /**
     * 获取帖子详情
     */
    @GET("bbs/post_detail")
    Call<ModelInfo> getDownloadRights(@QueryMap Map<String, String> params);
    
    /**
     * 获取精选帖子列表
     */
    @GET("bbs/selected_list")
    Call<RecommendPostList> getRecommendPosts(@QueryMap Map<String, String> params);
    
    /**
     * 获取精选帖子详情
     */
    @GET("bbs_two/selected_detail.action")
    Call<RecommendNotices> getRecommendNotices(@QueryMap Map<String, String> params);
    
    /**
     * 搜索帖子列表
     */
    @GET("bbs/search_post_list")
    Call<TopicListInfo> searchTopics(@QueryMap Map<String, String> params);
    
    /**
     * 提交帖子
     */
    @POST("bbs/post")
    @FormUrlEncoded
    Call<MsgInfo> publishPost(@FieldMap Map<String, String> params);
    
    /**
     * 删除帖子
     */
    @GET("bbs/user_delete_post")
    Call<MsgInfo> deletePost(@QueryMap Map<String, String> params);
    
    /**
     * 更改帖子所属论坛
     */
    @GET("bbs/post_change_forum")
    Call<MsgInfo> updatePostForum(@QueryMap Map<String, String> params);

    /**
     * 点赞
     */
    @GET("bbs/upvote_detail")
    Call<MsgInfo> updateNum(@QueryMap Map<String, String> params);

    // ==================== 评论相关功能 ====================
    
    /**
     * 获取评论详情
     */
    @GET("bbs/comment_detail")
    Call<CommentInfo> getCommentInfo(@QueryMap Map<String, String> params);
    
    /**
     * 获取评论列表
     */
    @GET("bbs/comment_list")
    Call<CommentsInfo> getPostCommentsPaged(@QueryMap Map<String, String> params);
    
    /**
     * 获取热门评论列表
     */
    @GET("bbs/hot_comment_list")
    Call<CommentsInfo> getPostComments(@QueryMap Map<String, String> params);
    
    /**
     * 发表评论
     */
    @POST("bbs/comment")
    @FormUrlEncoded
    Call<MsgInfo> publishComment(@FieldMap Map<String, String> params);
    
    /**
     * 回复评论
     */
    @POST("bbs/reply_comment")
    @FormUrlEncoded
    Call<MsgInfo> publishReply(@FieldMap Map<String, String> params);
    
    /**
     * 获取回复评论列表
     */
    @GET("bbs/reply_comments_list")
    Call<ReplyCommentInfo> getReplyComments(@QueryMap Map<String, String> params);
    
    /**
     * 删除评论
     */
    @GET("bbs/user_delete_comment")
    Call<MsgInfo> updateCommentState(@QueryMap Map<String, String> params);
    
    /**
     * 删除回复评论
     */
    @GET("bbs/user_delete_reply_comments")
    Call<MsgInfo> updateReplyState(@QueryMap Map<String, String> params);
    
    /**
     * 获取我回复的评论列表
     */
    @GET("bbs/user_center_my_reply")
    Call<MyReply> getMyReplyList(@QueryMap Map<String, String> params);

    // ==================== 用户相关功能 ====================
    
    /**
     * 获取用户中心信息
     */
    @GET("bbs/user_center")
    Call<ForumPersonal> getForumPersonal(@QueryMap Map<String, String> params);

    /**
     * 获取用户中心信息
     */
    @GET("bbs/user_center")
    Call<ForumPersonal> getUserForumPersonal(@QueryMap Map<String, String> params);
    
    /**
     * 获取我的帖子列表
     */
    @GET("bbs/user_center_my_post")
    Call<TopicListInfo> getTopicListByVersion(@QueryMap Map<String, String> params);

    /**
     * 获取我的帖子列表
     */
    @GET("bbs/user_center_my_post")
    Call<TopicListInfo> getTopicPage(@QueryMap Map<String, String> params);
    
    /**
     * 获取我回复的评论列表
     */
    @GET("bbs/user_center_my_reply")
    Call<MyReply> getMyReplies(@QueryMap Map<String, String> params);
    
    /**
     * 获取收藏的帖子列表
     */
    @GET("bbs/user_center_my_collection_post")
    Call<TopicListInfo> getRecentTopics(@QueryMap Map<String, String> params);

    /**
     * 获取收藏的帖子列表
     */
    @GET("bbs/user_center_my_collection_post")
    Call<TopicListInfo> getLatestTopics(@QueryMap Map<String, String> params);
    
    /**
     * 搜索用户列表
     */
    @GET("bbs/search_user_list")
    Call<SearchUserBean> searchUsers(@QueryMap Map<String, String> params);
    
    /**
     * 检查内容审核状态
     */
    @GET("bbs/check_content")
    Call<MsgInfo> updateCommentVisibility(@QueryMap Map<String, String> params);
    
    /**
     * 检查用户说话状态
     */
    @GET("bbs/select_user_speech_state")
    Call<MsgInfo> submitSpeech(@QueryMap Map<String, String> params);

    // ==================== 收藏和权限相关功能 ====================
    
    /**
     * 获取收藏详情
     */
    @GET("bbs/collection_detail")
    Call<MsgInfo> updateForeignState(@QueryMap Map<String, String> params);
    
    /**
     * 删除权限
     */
    @GET("bbs/qx_delete")
    Call<MsgInfo> deleteContent(@QueryMap Map<String, String> params);
    
    /**
     * 获取用户权限信息字符串
     */
    @GET("bbs/get_qx_str")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);

    // ==================== 精华和置顶相关功能 ====================
    
    /**
     * 获取获得置顶审核状态信息
     */
    @GET("bbs/top_audit")
    Call<MsgInfo> updatePostTop(@QueryMap Map<String, String> params);
    
    /**
     * 获取获得精华审核状态信息
     */
    @GET("bbs/essence_audit")
    Call<MsgInfo> updatePostFlag(@QueryMap Map<String, String> params);
    
    /**
     * 获取获得热门审批状态信息
     */
    @GET("bbs/hot_audit")
    Call<MsgInfo> updatePostStatus(@QueryMap Map<String, String> params);
    
    /**
     * 获取精选审批状态信息
     */
    @GET("bbs/selected_audit")
    Call<MsgInfo> updatePostState(@QueryMap Map<String, String> params);
    
    /**
     * 获取审核内容列表
     */
    @GET("bbs/get_content_list")
    Call<AuditBean> getAuditList(@QueryMap Map<String, String> params);
    
    /**
     * 获取审核条数
     */
    @GET("bbs_two/get_check_num.action")
    Call<AuditBean> getAuditInfo(@QueryMap Map<String, String> params);

    // ==================== 打赏相关功能 ====================
    
    /**
     * 打赏巴门豆
     */
    @GET("bbs/give_syvimex_dou_v3")
    Call<Rewardinfo> sendReward(@QueryMap Map<String, String> params);
    
    /**
     * 获取打赏界面内容
     */
    @GET("bbs/give_syvimex_dou_ui")
    Call<RewardBean> getRewardList(@QueryMap Map<String, String> params);
    
    /**
     * 获取帖子打赏记录列表
     */
    @GET("bbs/post_reward_record_list")
    Call<RewardRecordBean> getRewardRecordsByUser(@QueryMap Map<String, String> params);
    
    /**
     * 获取我的打赏记录列表
     */
    @GET("bbs/reward_record_list")
    Call<RewardRecordBean> getRewardRecords(@QueryMap Map<String, String> params);

    // ==================== 头像框相关功能 ====================
    
    /**
     * 获取头像框页面
     */
    @GET("bbs/personalities_page")
    Call<DressUpBean> getDressUp(@QueryMap Map<String, String> params);
    
    /**
     * 选择个性化头像和头像框
     */
    @GET("bbs/user_choice_personalities")
    Call<MsgInfo> updateUnifiedState(@QueryMap Map<String, String> params);

    // ==================== 其他功能 ====================
    
    /**
     * 投诉系统
     */
    @GET("bbs/complaint")
    Call<MsgInfo> submitComplaint(@QueryMap Map<String, String> params);
    
    /**
     * 投诉页面所需数据
     */
    @GET("bbs/complaint_page")
    Call<ComplaintBean> getComplaintReasons(@QueryMap Map<String, String> params);
    
    /**
     * 获取高赞用户列表
     */
    @GET("bbs_four/data_praise")
    Call<PraiseBean> getDataPraise(@QueryMap Map<String, String> params);
    
    /**
     * 数据上报记录
     */
    @GET("api/data-report/v1/play-log")
    Call<PraiseBean> getPlayLog(@QueryMap Map<String, String> params);
    
    /**
     * 关注视频
     */
    @GET("video/follow")
    Call<GVDataObject> getGvData(@QueryMap Map<String, String> params);
    
    /**
     * 获取帖子浏览量
     */
    @GET("bbs_two/post_browse_num.action")
    Call<VideoBrowseInfos> getVideoBrowse(@QueryMap Map<String, String> params);
    
    /**
     * 获取允许上传多大的gif图片
     */
    @GET("bbs_two/picture_maximum.action")
    Call<CheckGifInfo> checkGif();

    /** 点赞 (ForumApi.submitPraise) */
    @GET("bbs/praise")
    Call<PraiseBean> praise(@QueryMap Map<String, String> params);

    /** 取消点赞 (ForumApi.cancelPraise) */
    @GET("bbs/cancel_praise")
    Call<PraiseBean> cancelPraise(@QueryMap Map<String, String> params);

    /** 设置帖子数 (ForumApi.setPostNum) */
    @GET("bbs/set_post_num")
    Call<MsgInfo> setPostNum(@QueryMap Map<String, String> params);
}
