/*
 * Declares the forum's HTTP endpoints for Retrofit, which builds a working implementation from
 * these annotations. Each method maps to one relative path. Where a method takes a map, the map is
 * sent as query parameters, or as a form body for the three POST methods. The response body is
 * converted into the bean type named in the Call. The methods cover moderation, board and post
 * browsing, user centers, rewards, comments and their deletion, and reporting. Nothing is sent
 * until the returned Call is executed or enqueued.
 */
package com.pellanix.forum.http.api.forum;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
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
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SyvimexForumApi {

    /**
     * 获取审核内容列表
     * @param map
     * @return
     */
    @GET("bbs/get_content_list")
    Call<AuditBean> getCheckList(@QueryMap Map<String,String> map);

    /**
     * 获取审核数量
     * @param map
     * @return
     */
    @GET("bbs_two/get_check_num.action")
    Call<AuditBean> getCheckNum(@QueryMap Map<String,String> map);

    /**
     * 审核内容
     * @param map
     * @return
     */
    @GET("bbs/check_content")
    Call<MsgInfo> setCheckContent(@QueryMap Map<String,String> map);

    /**
     * 设置热评状态接口
     * @param map
     * @return
     */
    @GET("bbs/hot_audit")
    Call<MsgInfo> setHotAuditReply(@QueryMap Map<String,String> map);

    /**
     * 请求帖子权限接口
     * @param map
     * @return
     */
    @GET("bbs/get_qx_str")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String,String> map);

    /**
     * 管理删除帖子、评论或回复
     */
    @GET("bbs/qx_delete")
    Call<MsgInfo> getQxDelete(@QueryMap Map<String,String> map);

    /**
     * 帖子加入精华状态接口
     * @param map
     * @return
     */
    @GET("bbs/essence_audit")
    Call<MsgInfo> setEssencePost(@QueryMap Map<String,String> map);

    /**
     * 帖子加入筛选状态接口
     * @param map
     * @return
     */
    @GET("bbs/selected_audit")
    Call<MsgInfo> setSelectAuditPost(@QueryMap Map<String,String> map);

    /**
     * 帖子加入置顶状态接口
     * @param map
     * @return
     */
    @GET("bbs/top_audit")
    Call<MsgInfo> setTopAuditPost(@QueryMap Map<String,String> map);

    /**
     * 帖子迁移板块接口
     * @param map
     * @return
     */
    @GET("bbs/post_change_forum")
    Call<MsgInfo> setChangeForum(@QueryMap Map<String,String> map);

    /**
     * 论坛主界面数据接口
     * @param map
     * @return
     */
    @GET("bbs/community")
    Call<CommunityBean> getCommunityTabs(@QueryMap Map<String,String> map);

    /**
     * 论坛详情页面的头部数据的
     * @param map
     * @return
     */
    @GET("bbs/forums_detail")
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String,String> map);

    /**
     * 获取主题列表数据
     * @param map
     * @return
     */
    @GET("bbs/post_list")
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String,String> map);

    /**
     * 论坛版块信息
     * @param map
     * @return
     */
    @GET("bbs/get_forums")
    Call<BoradBean> getForums(@QueryMap Map<String,String> map);

    /**
     * 获取论坛列表
     * @param map
     * @return
     */
    @GET("bbs/get_forums_list")
    Call<ForumList> getForumsList(@QueryMap Map<String,String> map);

    /**
     * 搜索结果接口数据
     * @param map
     * @return
     */
    @GET("bbs/search_post_list")
    Call<TopicListInfo> getSearchTopicList(@QueryMap Map<String,String> map);

    /**
     * 我的页签
     * @param map
     * @return
     */
    @GET("bbs/user_center")
    Call<ForumPersonal> userCenter(@QueryMap Map<String,String> map);

    /**
     * 我的帖子
     * @param map
     * @return
     */
    @GET("bbs/user_center_my_post")
    Call<TopicListInfo> userCenterMyPost(@QueryMap Map<String,String> map);

    /**
     * 我的回复
     * @param map
     * @return
     */
    @GET("bbs/user_center_my_reply")
    Call<MyReply> userCenterMyReply(@QueryMap Map<String,String> map);

    /**
     * 我的收藏
     * @param map
     * @return
     */
    @GET("bbs/user_center_my_collection_post")
    Call<TopicListInfo> userCenterMyCollection(@QueryMap Map<String,String> map);

    /**
     * 获取全部版块列表
     * @return
     */
    @GET("bbs_two/get_forums_all_list.action")
    Call<ChooseBorads> getForumsAll();

    /**
     * 获取版块信息
     * @param map
     * @return
     */
    @GET("bbs/forum_information")
    Call<BoardInfosBean> getBoardInfos(@QueryMap Map<String,String> map);

    /**
     * 发布帖子
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bbs/post")
    Call<MsgInfo> addPost(@FieldMap Map<String,String> map);

    /**
     * 获取精彩推荐的数据列表
     * @param map
     * @return
     */
    @GET("bbs/selected_list")
    Call<RecommendPostList> recommendPostList(@QueryMap Map<String,String> map);

    /**
     * 根据推荐的id获取精彩推荐的详情页面
     * @param map
     * @return
     */
    @GET("bbs_two/selected_detail.action")
    Call<RecommendNotices> recommendNotices(@QueryMap Map<String,String> map);

    /**
     * 获取举报页面信息
     * @param map
     * @return
     */
    @GET("bbs/complaint_page")
    Call<ComplaintBean> getComplaintInfos(@QueryMap Map<String,String> map);

    /**
     * 提交举报
     * @param map
     * @return
     */
    @GET("bbs/complaint")
    Call<MsgInfo> getComplaintState(@QueryMap Map<String,String> map);

    /**
     * 获取我的页面 我的装扮
     * @param map
     * @return
     */
    @GET("bbs/personalities_page")
    Call<DressUpBean> getPersonalities(@QueryMap Map<String,String> map);

    /**
     * 佩戴头像框或称号
     * @param map
     * @return
     */
    @GET("bbs/user_choice_personalities")
    Call<MsgInfo> getUserChoicePersonalities(@QueryMap Map<String,String> map);

    /**
     *获取某种版块下面所有的二级版块
     * @param map
     * @return
     */
    @GET("bbs_four/class_list")
    Call<ClassListBean> getClassList(@QueryMap Map<String,String> map);

    /**
     * 获取赞赏信息
     * @param map
     * @return
     */
    @GET("bbs/give_syvimex_dou_ui")
    Call<RewardBean> getRewardInfos(@QueryMap Map<String,String> map);

    /**
     * 赞赏（赠送八门豆）
     * @param map
     * @return
     */
    @GET("bbs/give_syvimex_dou_v3")
    Call<Rewardinfo> giveSyvimexDou(@QueryMap Map<String,String> map);

    /**
     * 获取帖子赞赏记录
     * @param map
     * @return
     */
    @GET("bbs/post_reward_record_list")
    Call<RewardRecordBean> getPostRewardInfos(@QueryMap Map<String,String> map);

    /**
     * 获取账号赞赏记录
     * @param map
     * @return
     */
    @GET("bbs/reward_record_list")
    Call<RewardRecordBean> getRewardRecord(@QueryMap Map<String,String> map);

    /**
     * 获取用户的发言状态
     * @param map
     * @return
     */
    @GET("bbs/select_user_speech_state")
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String,String> map);

    /**
     * Like getClassList, this path sits under bbs_four rather than bbs. Its response is read into
     * PraiseBean, which comes from a separate bean package. A change to that bean's fields
     * therefore alters how both this call and reportPostVideoPlayTime are parsed.
     */
    @GET("bbs_four/data_praise")
    Call<PraiseBean> requestPraise(@QueryMap Map<String,String> map);

    /**
     * 获取论坛帖子详情
     * @param map
     * @return
     */
    @GET("bbs/post_detail")
    Call<ModelInfo> getPostDetail(@QueryMap Map<String,String> map);

    /**
     * 获取评论详情
     * @param map
     * @return
     */
    @GET("bbs/comment_detail")
    Call<CommentInfo> getCommentDetail(@QueryMap Map<String,String> map);

    /**
     * 获取论坛的二级评论
     * @param map
     * @return
     */
    @GET("bbs/reply_comments_list")
    Call<ReplyCommentInfo> getReplyCommentList(@QueryMap Map<String,String> map);

    /**
     *添加帖子评论（回复）
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bbs/comment")
    Call<MsgInfo> addComment(@FieldMap Map<String,String> map);

    /**
     * 添加帖子的一级回复（二级回复）
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bbs/reply_comment")
    Call<MsgInfo> addReplyComment(@FieldMap Map<String,String> map);

    /**
     * 获取帖子的评论列表
     * @param map
     * @return
     */
    @GET("bbs/comment_list")
    Call<CommentsInfo> getCommentList(@QueryMap Map<String,String> map);

    /**
     * 获取帖子的热评列表
     * @param map
     * @return
     */
    @GET("bbs/hot_comment_list")
    Call<CommentsInfo> getHotCommentList(@QueryMap Map<String,String> map);

    /**
     * 删除自己的帖子
     * @param map
     * @return
     */
    @GET("bbs/user_delete_post")
    Call<MsgInfo> deletePost(@QueryMap Map<String,String> map);

    /**
     * 删除自己的评论
     * @param map
     * @return
     */
    @GET("bbs/user_delete_comment")
    Call<MsgInfo> deleteReply(@QueryMap Map<String,String> map);

    /**
     *删除自己的一级回复（二级回复）
     * @param map
     * @return
     */
    @GET("bbs/user_delete_reply_comments")
    Call<MsgInfo> deleteComment(@QueryMap Map<String,String> map);

    /**
     * 收藏、取消收藏
     * @param map
     * @return
     */
    @GET("bbs/collection_detail")
    Call<MsgInfo> collection(@QueryMap Map<String,String> map);

    /**
     *点赞
     * @param map
     * @return
     */
    @GET("bbs/upvote_detail")
    Call<MsgInfo> upvote(@QueryMap Map<String,String> map);

    /**
     *关注、取消关注
     * @param map
     * @return
     */
    @GET("video/follow")
    Call<GVDataObject> getAlterAttention(@QueryMap Map<String, String> map);

    /**
     * 获取图片大小上限
     * @return
     */
    @GET("bbs_two/picture_maximum.action")
    Call<CheckGifInfo> checkGifSize();

    /**
     * This is a GET despite its set-style name, so every entry the caller puts in the map ends up
     * in the URL query string. The reply is parsed as VideoBrowseInfos.
     */
    @GET("bbs_two/post_browse_num.action")
    Call<VideoBrowseInfos> setVideoBrowse(@QueryMap Map<String,String> map);

    /**
     * The path fixes no parameters of its own, so whatever the search needs must be supplied in
     * the caller's map. Results are parsed as SearchUserBean.
     */
    @GET("bbs/search_user_list")
    Call<SearchUserBean> getSearchUserList(@QueryMap Map<String,String> map);

    /**
     * Uses the same bbs/user_center path and ForumPersonal type as userCenter. The two differ only
     * in the map the caller passes, so which center comes back depends entirely on those
     * parameters.
     */
    @GET("bbs/user_center")
    Call<ForumPersonal> getSearchUserCenter(@QueryMap Map<String, String> map);

    /**
     * Same path as userCenterMyPost. It shares the TopicListInfo response type with getForumTopic,
     * getSearchTopicList and the collection calls, so a change to that bean affects all of them.
     */
    @GET("bbs/user_center_my_post")
    Call<TopicListInfo> getSearchUserCenterPost(@QueryMap Map<String, String> map);

    /**
     * Repeats the path and MyReply type of userCenterMyReply. If the server path changes, both
     * declarations must be updated, because each is read separately.
     */
    @GET("bbs/user_center_my_reply")
    Call<MyReply> getSearchUserCenterReply(@QueryMap Map<String, String> map);

    /**
     * Shares bbs/user_center_my_collection_post with userCenterMyCollection. Retrofit reads the
     * annotations per method, so both declarations must be edited together if the path changes.
     */
    @GET("bbs/user_center_my_collection_post")
    Call<TopicListInfo> getSearchUserCenterCollection(@QueryMap Map<String, String> map);

    /**
     * This is the only path under api/. It still resolves against the same base URL as the bbs and
     * video paths, so it only works if that host serves it too. The response reuses PraiseBean
     * from requestPraise.
     */
    @GET("api/data-report/v1/play-log")
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> map);
}
