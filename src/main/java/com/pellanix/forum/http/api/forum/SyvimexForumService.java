/*
 * Wraps each endpoint of the SyvimexForumApi proxy in a static method that turns typed arguments
 * into a string-to-string parameter map and hands that map to the proxy. Most methods start from
 * RequestHelperUtils.getRequestMap(context). A few start from RequestHelper.getRequsetMap() or a
 * fresh HashMap, some take a map the caller has already built, and two send no map at all. Every
 * call is enqueued rather than executed, so each method returns at once and the outcome arrives
 * later through the RequestCallback. All methods share the one Retrofit instance and its apiStr
 * proxy, which class loading creates before any method can run. The response body goes to
 * onSuccess whatever the HTTP status, and only transport or conversion errors reach onFailure.
 */
package com.pellanix.forum.http.api.forum;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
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
import com.pellanix.forum.http.okhttp.OkHttpHelper;
import com.pellanix.forum.http.utils.RequestHelper;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.resource.Provider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static wrappers around SyvimexForumApi. Each method builds a parameter map, enqueues the call
 * asynchronously, and forwards the body or the failure message to a RequestCallback.
 */
public class SyvimexForumService {
    /**
     * One shared Retrofit instance is built when the class loads. The base URL comes from the
     * SYVIMEX_FORUM_DOMAIN property, which must resolve to a valid URL ending in "/", or Retrofit
     * throws during class initialization.
     */
    static Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(Provider.getProperty("SYVIMEX_FORUM_DOMAIN"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpHelper.getSyvimexClient())
        .build();

    /**
     * The initializer can use retrofit only because that field is declared, and so initialized,
     * before this one. The proxy turns each SyvimexForumApi method into an HTTP request on the
     * shared client. Every wrapper below reads this public field at the moment it runs, so
     * assigning a different proxy here changes where all of them send their requests.
     */
    public static SyvimexForumApi apiStr = retrofit.create(SyvimexForumApi.class);

//////////////////////////////////////////////////论坛首页///////////////////////////////////////////////////

    /**
     * 论坛首页所有板块
     * @param context
     * @param cbk
     */
    public static void getAllForums(Context context, final RequestCallback<BoradBean> cbk) {

        // The request carries only the parameters RequestHelperUtils builds from the context.
        // Nothing board-specific is added before the call, so the same context always yields the
        // same request.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        Call<BoradBean> call = apiStr.getForums(requestMap);

        // enqueue returns immediately and the request runs on the client's dispatcher threads. No
        // callbackExecutor is set on the Retrofit builder, so on Android the default delivers
        // onResponse or onFailure on the main thread, and cbk may update views directly.
        call.enqueue(new Callback<BoradBean>() {
            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                // Retrofit calls onResponse for every HTTP status. body() is null for a non-2xx
                // status or an empty body, so cbk.onSuccess can receive null and must check it.
                // The same holds for every wrapper in this class.
                BoradBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                // Reached for network errors, timeouts, cancellation or a Gson conversion failure.
                // getMessage() may itself be null, for example for an exception created without a
                // message, so callers should not assume a readable string.
                cbk.onFailure(t.getMessage());
            }
        });
    }

////////////////////////////////////论坛首页点击查看更多所有图形板块列表/////////////////////////////////////////////////////////

    /**
     * 论坛首页点击查看更多所有图形板块列表
     * @param cbk
     */
    public static void getForumsAll(final RequestCallback<ChooseBorads> cbk) {
        // The API method takes no parameter map, so not even the common fields from
        // RequestHelperUtils are sent. This is one of only two wrappers that need neither a
        // Context nor arguments.
        Call<ChooseBorads> call = apiStr.getForumsAll();
        // A Retrofit Call can be enqueued only once. A new one is created on each invocation, so
        // calling getForumsAll twice sends two independent requests.
        call.enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                // An HTTP error status still lands here with a null body rather than in onFailure.
                ChooseBorads result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

////////////////////////////////////////////板块的详情信息///////////////////////////////////////////////////////////////////////////////

    /**
     * 获取板块的详情信息
     * @param context
     * @param cbk
     */
    public static void getForumDetail(String b_forum_id,String is_app_id,Context context, final RequestCallback<ForumsInfo> cbk) {
        // Starts from the context-based common map, then adds the board id, the is_app_id flag and
        // the client's channel and version.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_forum_id", b_forum_id);
        requestMap.put("is_app_id", is_app_id);
        // The channel goes out under two keys, channel_number and channelNumber, each read by its
        // own getChannel call. Both calls reach the same imported CheckVersionUtil class; the
        // first is only written with its full package name.
        requestMap.put("channel_number", com.pellanix.basecommonlib.utils.CheckVersionUtil.getChannel(context));
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(context));
        // The map holds only strings, so the int version code is converted. A version code of 57,
        // for example, is sent as "57".
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<ForumsInfo> call = apiStr.getForumDetail(requestMap);

        // No reference to the Call is kept, so nothing outside this method can cancel it. The
        // callback still runs when the response arrives, even if the screen that asked has gone.
        call.enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                // Only the message string is forwarded, so the caller cannot tell a timeout from a
                // parse error by exception type.
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取板块分类列表
     * @param forumId
     * @param cbk
     */
    public static void getClassList(String forumId, final RequestCallback<ClassListBean> cbk) {
        // Unlike most wrappers, this one builds a bare HashMap, so the request carries forum_id
        // alone and none of the context-derived common fields. That is also why no Context
        // parameter is needed.
        Map<String, String> map = new HashMap<>();
        map.put("forum_id", forumId);
        Call<ClassListBean> call = apiStr.getClassList(map);

        call.enqueue(new Callback<ClassListBean>() {
            @Override
            public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                ClassListBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ClassListBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取板块的帖子列表
     * @param b_forum_id    板块唯一标识
     * @param page_start    页数
     * @param page_max        每页显示条数
     * @param time_state    时间状态
     * @param essence_state    精品状态
     * @param cbk
     */
    public static void getForumPosts(String time_state, String essence_state, String b_forum_id, String is_app_id,
                                     int page_start, int page_max, String class_id, String versionName,
                                     Context context, final RequestCallback<TopicListInfo> cbk) {
        // Starts from the common map and adds the board id, the two filter states and paging.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_forum_id", b_forum_id);
        requestMap.put("time_state", time_state);
        requestMap.put("essence_state", essence_state);
        // Paging values are converted with String.valueOf, so page_start 2 and page_max 20 go out
        // as "2" and "20". Neither value is checked for being positive.
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        requestMap.put("is_app_id", is_app_id);
        requestMap.put("versionName", versionName);
        // The channel is sent under both spellings, as in getForumDetail, together with the
        // version code read from the context. versionName comes separately from the caller.
        requestMap.put("channel_number", com.pellanix.basecommonlib.utils.CheckVersionUtil.getChannel(context));
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(context));
        // A class_id of exactly "0" leaves the key out, so the server receives no class_id at all.
        // Any other value, including an empty string, is sent as given. Writing
        // "0".equals(class_id) means a null class_id does not throw on this line.
        if (!"0".equals(class_id)){
            requestMap.put("class_id", class_id);
        }
        Call<TopicListInfo> call = apiStr.getForumTopic(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取帖子详情
     *
     * @param context
     * @param cbk
     */
    public static void getPostDetail(String b_post_id, Context context,
                                     final RequestCallback<ModelInfo> cbk) {
        // Adds the post id plus the same three channel and version entries that getForumDetail
        // attaches.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("channel_number", com.pellanix.basecommonlib.utils.CheckVersionUtil.getChannel(context));
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(context));
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<ModelInfo> call = apiStr.getPostDetail(requestMap);

        call.enqueue(new Callback<ModelInfo>() {
            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                // The ModelInfo may be null on an HTTP error status, as in every onResponse here.
                ModelInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取帖子评论列表
     * @param b_post_id
     * @param page_start
     * @param page_max
     */
    public static void getCommentList(String b_post_id, String jump_flag, String only_author, String asc_desc,
                                      int page_start, int page_max, Context context, final RequestCallback<CommentsInfo> cbk) {
        // asc_desc becomes a numeric flag before anything else. "asc" gives "1", and every other
        // value, such as "desc" or "ASC", gives "0". Because equals is called on asc_desc, a null
        // argument throws NullPointerException before any request is made.
        String is_asc = asc_desc.equals("asc") ? "1" : "0";
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        // Any non-empty jump_flag is normalised to "1"; "true" and "5" both send "1". An empty or
        // null value leaves the key out entirely.
        if (!TextUtils.isEmpty(jump_flag)) {
            requestMap.put("jump_flag", "1");
        }
        requestMap.put("b_post_id", b_post_id);
        // only_author is forwarded unchanged, with no check on its value.
        requestMap.put("only_author", only_author);
        requestMap.put("asc_desc", is_asc);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        Call<CommentsInfo> call = apiStr.getCommentList(requestMap);

        call.enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo commentsInfo = response.body();
                cbk.onSuccess(commentsInfo);
            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 点赞评论
     * @param b_comment_id
     * @param num
     */
    public static void upvote(String b_comment_id, String num, Context context, final RequestCallback<MsgInfo> cbk) {
        // The comment id and num are passed through as strings. num is not parsed or range-checked
        // here.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("num", num);
        Call<MsgInfo> call = apiStr.upvote(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 点赞帖子
     * @param b_post_id
     * @param num
     */
    public static void upvoteTopic(String b_post_id, String num, Context context, final RequestCallback<MsgInfo> cbk) {
        // The map is keyed by b_post_id. Apart from that key it has the same shape as in upvote.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("num", num);
        Call<MsgInfo> call = apiStr.upvote(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


    public static void addPost(String b_post_id, String b_forum_id, String post_name, String post_content,
                               String imgString,String videoString, String videoImage, String videoTitle,
                               String is_app_id, Context context, String user_ids, String class_id, final RequestCallback<MsgInfo> cbk) {
        // One method serves two cases, chosen by b_post_id. With a non-empty id, the id is sent
        // and the two video fields are left out. With an empty or null id, videoImgString and
        // videoTitleString are sent and no b_post_id key exists. For example, b_post_id "88" sends
        // b_post_id=88 and skips both video fields, while "" sends the video image and title
        // instead.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        if (!TextUtils.isEmpty(b_post_id)) {
            requestMap.put("b_post_id", b_post_id);
        }else{
            requestMap.put("videoImgString", videoImage);
            requestMap.put("videoTitleString", videoTitle);
        }
        // These fields are added in both cases, whatever their content. imgString and videoString
        // are passed exactly as the caller formatted them.
        requestMap.put("b_forum_id", b_forum_id);
        requestMap.put("post_name", post_name);
        requestMap.put("post_content", post_content);
        requestMap.put("imgString", imgString);
        requestMap.put("videoString", videoString);
        requestMap.put("user_ids", user_ids);
        requestMap.put("is_app_id", is_app_id);
        // class_id is added only when non-empty. This differs from getForumPosts, which drops only
        // the literal "0", so "0" would be sent here.
        if (!TextUtils.isEmpty(class_id)) {
            requestMap.put("class_id", class_id);
        }
        Call<MsgInfo> call = apiStr.addPost(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 帖子收藏
     * @param b_post_id
     * @param num
     */
    public static void collection(String b_post_id, String num, Context context, final RequestCallback<MsgInfo> cbk) {
        // Post id plus num, the same pair as upvoteTopic, sent to the collection endpoint and
        // answered with a MsgInfo.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("num", num);
        Call<MsgInfo> call = apiStr.collection(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


    /**
     * b_comment_id is optional. With a value, that key is added next to b_post_id; with an empty
     * or null value, the key is absent and only b_post_id names the post.
     */
    public static void addComment(String b_comment_id, String b_post_id, String comment_user_content, String imgString, String user_ids, Context context, final RequestCallback<MsgInfo> cbk) {
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        if (!TextUtils.isEmpty(b_comment_id)) {
            requestMap.put("b_comment_id", b_comment_id);
        }
        requestMap.put("b_post_id", b_post_id);
        // The content, the image string and user_ids are all forwarded as given, with no length or
        // emptiness check here.
        requestMap.put("comment_user_content", comment_user_content);
        requestMap.put("imgString", imgString);
        requestMap.put("user_ids", user_ids);
        Call<MsgInfo> call = apiStr.addComment(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void addReplyComment(String b_reply_comments_id, String b_comment_id, String reply_comments_content,
                                       String state, String by_user_id, String user_ids, Context context, final RequestCallback<MsgInfo> cbk) {
        // Two keys depend on the arguments. b_reply_comments_id is added only when non-empty, and
        // by_user_id is added only when state is exactly "2".
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        if (!TextUtils.isEmpty(b_reply_comments_id)) {
            requestMap.put("b_reply_comments_id", b_reply_comments_id);
        }
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("reply_comments_content", reply_comments_content);
        requestMap.put("state", state);
        requestMap.put("user_ids", user_ids);
        // Writing "2".equals(state) means a null state skips by_user_id instead of throwing. With
        // state "1", any by_user_id argument is dropped; with state "2", it is sent even when
        // empty.
        if ("2".equals(state)) {
            requestMap.put("by_user_id", by_user_id);
        }
        Call<MsgInfo> call = apiStr.addReplyComment(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                cbk.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getReplyCommentList(String b_reply_comments_id, String b_comment_id, String asc_desc, int page_start, int page_max, Context context, final RequestCallback<ReplyCommentInfo> cbk) {

        // The ordering rule is the same as in getCommentList: only "asc" yields "1", and a null
        // asc_desc throws before the map is built.
        String is_asc = asc_desc.equals("asc") ? "1" : "0";
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        // Here jump_flag is not a parameter. A non-empty b_reply_comments_id both adds that id and
        // sets jump_flag to "1", so the two keys always travel together, and neither is sent when
        // the id is empty.
        if (!TextUtils.isEmpty(b_reply_comments_id)) {
            requestMap.put("b_reply_comments_id", b_reply_comments_id);
            requestMap.put("jump_flag", "1");
        }
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("asc_desc", is_asc);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        Call<ReplyCommentInfo> call = apiStr.getReplyCommentList(requestMap);

        call.enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo replyCommentInfo = response.body();
                cbk.onSuccess(replyCommentInfo);
            }

            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取评论详情信息
     * @param b_comment_id
     * @param context
     * @param cbk
     */
    public static void getCommentDetail(String b_comment_id,Context context,final RequestCallback<CommentInfo> cbk ){
        // Sends channelNumber and versionNumber but not the channel_number spelling that
        // getForumDetail and getPostDetail also include.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("channelNumber",CheckVersionUtil.getChannel(context));
        requestMap.put("versionNumber",String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<CommentInfo> call = apiStr.getCommentDetail(requestMap);

        // The body is handed on as a CommentInfo for a single comment, unlike the CommentsInfo
        // list type used by getCommentList.
        call.enqueue(new Callback<CommentInfo>() {
            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                CommentInfo commentsInfo = response.body();
                cbk.onSuccess(commentsInfo);
            }

            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });

    }



//////////////////////////////////////////////////论坛首页///////////////////////////////////////////////////

    /**
     * 获取论坛推荐帖子轮播信息
     * @param cbk
     */
    public static void recommendNotices(Context context,final RequestCallback<RecommendNotices> cbk) {
        // Built from a fresh HashMap rather than RequestHelperUtils, so only channel_number and
        // the fixed show_type "AD" are sent. The context is used only to read the channel.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_number", com.pellanix.basecommonlib.utils.CheckVersionUtil.getChannel(context));
        map.put("show_type","AD");
        Call<RecommendNotices> call = apiStr.recommendNotices(map);
        call.enqueue(new Callback<RecommendNotices>() {
            @Override
            public void onResponse(Call<RecommendNotices> call, Response<RecommendNotices> response) {
                RecommendNotices result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<RecommendNotices> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 获取论坛推荐帖子列表
     */
    public static void recommendPostList(int page_start, int page_max, String versionName, Context context, final RequestCallback<RecommendPostList> cbk) {

        // Sends paging, versionName, the channel under both spellings and the version code. It
        // also sends the same fixed show_type "AD" that recommendNotices uses.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        requestMap.put("versionName", versionName);
        requestMap.put("channel_number", com.pellanix.basecommonlib.utils.CheckVersionUtil.getChannel(context));
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(context));
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        requestMap.put("show_type","AD");
        Call<RecommendPostList> call = apiStr.recommendPostList(requestMap);
        call.enqueue(new Callback<RecommendPostList>() {
            @Override
            public void onResponse(Call<RecommendPostList> call, Response<RecommendPostList> response) {
                RecommendPostList result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<RecommendPostList> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

///////////////////////////////////////////////////////////////////论坛首页结束///////////////////////////////////////////////////////////


/////////////////////////////////////////////////////////////浏览板块开始///////////////////////////////////////////////////////////


    /**
     * 论坛浏览板块返回列表
     * @param b_forum_aggregate_id
     * @param cbk
     * @param context
     */
    public static void getForumsList(String b_forum_aggregate_id, final RequestCallback<ForumList> cbk , Context context) {

        // Here the callback comes before the context in the parameter list, so callers must not
        // assume the usual order. The aggregate id is the only key added to the common map.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_forum_aggregate_id", b_forum_aggregate_id);
        Call<ForumList> call = apiStr.getForumsList(requestMap);

        call.enqueue(new Callback<ForumList>() {
            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList forumlist = response.body();
                cbk.onSuccess(forumlist);
            }

            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

///////////////////////////////////////////////////////////////////论坛浏览板块结束///////////////////////////////////////////////////////////////

//////////////////////////////////////////////////////////////////论坛个人中心开始///////////////////////////////////////////////////////////////


    /**
     * 获取用户信息
     * @param context
     * @param cbk
     */
    public static void userCenter(String versionName, Context context, final RequestCallback<ForumPersonal> cbk) {

        // No user id is passed in; versionName is the only key added to the common map.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("versionName", versionName);
        Call<ForumPersonal> call = apiStr.userCenter(requestMap);

        call.enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal forumPersonal = response.body();
                cbk.onSuccess(forumPersonal);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户我的帖子列表
     * @param context
     * @param cbk
     */
    public static void userCenterMyPost(int page_start, int page_max, String versionName, Context context, final RequestCallback<TopicListInfo> cbk) {

        // Sends paging plus versionName. userCenterMyReply and userCenterMyCollection below send
        // paging without versionName.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        requestMap.put("versionName", versionName);
        Call<TopicListInfo> call = apiStr.userCenterMyPost(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo myPost = response.body();
                cbk.onSuccess(myPost);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户我的回复列表
     * @param context
     * @param cbk
     */
    public static void userCenterMyReply(int page_start, int page_max, Context context, final RequestCallback<MyReply> cbk) {

        // Paged the same way as userCenterMyPost, but the body is parsed as MyReply rather than
        // TopicListInfo.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        Call<MyReply> call = apiStr.userCenterMyReply(requestMap);

        call.enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply myReply = response.body();
                cbk.onSuccess(myReply);
            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户我的收藏列表
     * @param context
     * @param cbk
     */
    public static void userCenterMyCollection(int page_start, int page_max, Context context, final RequestCallback<TopicListInfo> cbk) {

        // Collection results are parsed into TopicListInfo, the same type that getForumPosts and
        // userCenterMyPost return.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        Call<TopicListInfo> call = apiStr.userCenterMyCollection(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo myCollection = response.body();
                cbk.onSuccess(myCollection);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


//////////////////////////////////////////////////////////////////////// 版块/////////////////////////////////////////////////


    public static void getCommunityTabs(Context context, final RequestCallback<CommunityBean> cbk){
        // Sends only the common map; the body arrives as a CommunityBean.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        Call<CommunityBean> call = apiStr.getCommunityTabs(requestMap);

        call.enqueue(new Callback<CommunityBean>() {
            @Override
            public void onResponse(Call<CommunityBean> call, Response<CommunityBean> response) {
                CommunityBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<CommunityBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getBoardInfos(String b_forum_id, Context context, final RequestCallback<BoardInfosBean> cbk){
        // Only b_forum_id is added, without the channel and version fields that getForumDetail
        // attaches for the same id.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_forum_id", b_forum_id);
        Call<BoardInfosBean> call = apiStr.getBoardInfos(requestMap);

        call.enqueue(new Callback<BoardInfosBean>() {
            @Override
            public void onResponse(Call<BoardInfosBean> call, Response<BoardInfosBean> response) {
                BoardInfosBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<BoardInfosBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

////////////////////////////////////////////////////////////////打赏/////////////////////////////////////////////////////////////

    public static void getRewardInfos(String b_foreign_id, String reward_type, Context context, final RequestCallback<RewardBean> cbk){
        // Pairs b_foreign_id with reward_type and checks neither value before sending.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_foreign_id", b_foreign_id);
        requestMap.put("reward_type", reward_type);
        Call<RewardBean> call = apiStr.getRewardInfos(requestMap);

        call.enqueue(new Callback<RewardBean>() {
            @Override
            public void onResponse(Call<RewardBean> call, Response<RewardBean> response) {
                RewardBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<RewardBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void giveSyvimexDou(String syvimex_dou_num, String reward_user_id, String reward_words, String b_foreign_id, String reward_type, Context context, final RequestCallback<Rewardinfo> cbk){
        // All five values are caller strings, including the amount syvimex_dou_num. No numeric or
        // range check happens here, so "abc" or "-5" would reach the server unchanged.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("syvimex_dou_num", syvimex_dou_num);
        requestMap.put("reward_user_id", reward_user_id);
        requestMap.put("reward_words", reward_words);
        requestMap.put("b_foreign_id", b_foreign_id);
        requestMap.put("reward_type", reward_type);
        Call<Rewardinfo> call = apiStr.giveSyvimexDou(requestMap);

        call.enqueue(new Callback<Rewardinfo>() {
            @Override
            public void onResponse(Call<Rewardinfo> call, Response<Rewardinfo> response) {
                // The body is parsed as Rewardinfo, a different type from the RewardBean that
                // getRewardInfos returns.
                Rewardinfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<Rewardinfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getRewardRecord(String b_foreign_id, String reward_type, String reward_user_id, int page_start, int page_max,Context context, final RequestCallback<RewardRecordBean> cbk){
        // Combines the same id and type pair with reward_user_id and paging. page_start 1 and
        // page_max 10, for example, become "1" and "10".
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_foreign_id", b_foreign_id);
        requestMap.put("reward_type", reward_type);
        requestMap.put("reward_user_id", reward_user_id);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        Call<RewardRecordBean> call = apiStr.getRewardRecord(requestMap);

        call.enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    ///////////////////////////////////////////////////////当前帖子的打赏信息///////////////////////////////////////////////////////

    public static void getPostRewardInfos(String b_post_id, Context context, final RequestCallback<RewardRecordBean> cbk){
        // Keyed only by b_post_id, with no paging. It returns the same RewardRecordBean type as
        // getRewardRecord.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        Call<RewardRecordBean> call = apiStr.getPostRewardInfos(requestMap);

        call.enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    ////////////////////////////////////////////////////////////////////视频在线播放次数/////////////////////////////////////////////////

    public static void setVideoBrowse(String b_post_id, String post_video_flag, String post_video_type, final RequestCallback<VideoBrowseInfos> cbk){
        // Starts from RequestHelper.getRequsetMap(), which takes no Context, instead of
        // RequestHelperUtils. So this method has no context parameter, and the common fields come
        // from that other helper.
        Map<String, String> requestMap = RequestHelper.getRequsetMap();
        requestMap.put("b_post_id", b_post_id);
        // The post id and both video flags are forwarded as given.
        requestMap.put("post_video_flag", post_video_flag);
        requestMap.put("post_video_type", post_video_type);
        Call<VideoBrowseInfos> call = apiStr.setVideoBrowse(requestMap);

        call.enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * gif图的大小
     * @param cbk
     */
    public static void checkGifSize(final RequestCallback<CheckGifInfo> cbk){
        // Sends no parameters. The CheckGifInfo arrives asynchronously, so a caller must wait for
        // onSuccess before relying on the returned size, and must handle a null body.
        Call<CheckGifInfo> call = apiStr.checkGifSize();

        call.enqueue(new Callback<CheckGifInfo>() {
            @Override
            public void onResponse(Call<CheckGifInfo> call, Response<CheckGifInfo> response) {
                CheckGifInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<CheckGifInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


    public static void deletePost(String b_post_id,String state, Context context, final RequestCallback<MsgInfo> cbk){
        // deletePost, deleteReply and deleteComment build the same id-plus-state map. They differ
        // in the id key, which is b_post_id here.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("state", state);
        Call<MsgInfo> call = apiStr.deletePost(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void deleteReply(String b_comment_id,String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Keyed by b_comment_id, the same key that addComment and upvote use.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("state", state);
        Call<MsgInfo> call = apiStr.deleteReply(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void deleteComment(String b_reply_comments_id,String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Keyed by b_reply_comments_id, the key that addReplyComment and getReplyCommentList use.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_reply_comments_id", b_reply_comments_id);
        requestMap.put("state", state);
        Call<MsgInfo> call = apiStr.deleteComment(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getHotCommentList(String b_post_id, Context context, final RequestCallback<CommentsInfo> cbk){
        // Only the post id is added, with no paging or sort keys, although the result has the same
        // CommentsInfo type as getCommentList.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        Call<CommentsInfo> call = apiStr.getHotCommentList(requestMap);

        call.enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 举报弹窗内的信息
     * @param complaint_object_flag
     * @param b_object_id
     * @param context
     * @param cbk
     */
    public static void getComplaintInfos(String complaint_object_flag, String b_object_id, Context context, final RequestCallback<ComplaintBean> cbk){
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        // The flag itself is always sent, and the switch below then chooses which key carries
        // b_object_id.
        requestMap.put("complaint_object_flag", complaint_object_flag);
        // A switch on a String throws NullPointerException for a null flag. "1" maps to
        // b_comment_id, "2" to b_reply_comments_id, and every other value, such as "0" or "3",
        // maps to b_post_id.
        switch (complaint_object_flag) {
            case "1":
                requestMap.put("b_comment_id", b_object_id);
                break;
            case "2":
                requestMap.put("b_reply_comments_id", b_object_id);
                break;
            default:
                requestMap.put("b_post_id", b_object_id);
                break;
        }

        Call<ComplaintBean> call = apiStr.getComplaintInfos(requestMap);

        call.enqueue(new Callback<ComplaintBean>() {

            @Override
            public void onResponse(Call<ComplaintBean> call, Response<ComplaintBean> response) {
                ComplaintBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ComplaintBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 提交举报内容
     * @param complaint_object_flag
     * @param b_object_id
     * @param be_complains_user_id
     * @param be_complains_user_nick
     * @param option_id
     * @param option_text
     * @param complaint_content
     * @param context
     * @param cbk
     */
    public static void getComplaintState(String complaint_object_flag, String b_object_id, String be_complains_user_id,
                                         String be_complains_user_nick, int option_id, String option_text,
                                         String complaint_content, Context context, final RequestCallback<MsgInfo> cbk){

        // Sends the reported user's id and nickname, the chosen option, and the free text,
        // together with the same flag-based object key as getComplaintInfos.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("complaint_object_flag", complaint_object_flag);
        requestMap.put("be_complains_user_id", be_complains_user_id);
        requestMap.put("be_complains_user_nick", be_complains_user_nick);
        // option_id is the only int argument and is converted for the map, so 3 is sent as "3".
        requestMap.put("option_id", String.valueOf(option_id));
        requestMap.put("option_text", option_text);
        requestMap.put("complaint_content", complaint_content);
        // Same mapping as in getComplaintInfos. If a flag value is added, keep the two switches in
        // step, or the info request and the submit request will send the same object under
        // different keys.
        switch (complaint_object_flag) {
            case "1":
                requestMap.put("b_comment_id", b_object_id);
                break;
            case "2":
                requestMap.put("b_reply_comments_id", b_object_id);
                break;
            default:
                requestMap.put("b_post_id", b_object_id);
                break;
        }

        Call<MsgInfo> call = apiStr.getComplaintState(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 加精
     * @param b_post_id
     * @param state
     * @param context
     * @param cbk
     */
    public static void setEssencePost(String b_post_id, String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Post id plus state. setTopAuditPost and setSelectAuditPost below build the identical map
        // and differ only in the API method they call.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("state", state);

        Call<MsgInfo> call = apiStr.setEssencePost(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 置顶
     * @param b_post_id
     * @param state
     * @param context
     * @param cbk
     */
    public static void setTopAuditPost(String b_post_id, String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Same map as setEssencePost, sent through setTopAuditPost.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("state", state);

        Call<MsgInfo> call = apiStr.setTopAuditPost(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 帖子精选 审核
     * @param b_post_id
     * @param state
     * @param context
     * @param cbk
     */
    public static void setSelectAuditPost(String b_post_id, String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Same map again, sent through setSelectAuditPost.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("state", state);

        Call<MsgInfo> call = apiStr.setSelectAuditPost(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 评论热门 审核
     * @param b_comment_id
     * @param state
     * @param context
     * @param cbk
     */
    public static void setHotAuditReply(String b_comment_id, String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Keyed by b_comment_id instead of b_post_id, with the same state field as the post
        // operations.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_comment_id", b_comment_id);
        requestMap.put("state", state);

        Call<MsgInfo> call = apiStr.setHotAuditReply(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 改变帖子板块 审核
     * @param b_post_id
     * @param b_forum_id
     * @param is_app_id
     * @param context
     * @param cbk
     */
    public static void setChangeForum(String b_post_id, String b_forum_id, String is_app_id, Context context, final RequestCallback<MsgInfo> cbk){
        // b_forum_id is always sent. is_app_id is added only when non-empty, whereas
        // getForumDetail always puts it.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_post_id", b_post_id);
        requestMap.put("b_forum_id", b_forum_id);
        if (!TextUtils.isEmpty(is_app_id)) {
            requestMap.put("is_app_id", is_app_id);
        }
        Call<MsgInfo> call = apiStr.setChangeForum(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户权限
     * @param context
     * @param cbk
     */
    public static void getUserPermission(Context context, final RequestCallback<UserPermissionInfo> cbk){
        // Sends only the common map; the UserPermissionInfo, or null on an HTTP error status,
        // arrives through cbk.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);

        Call<UserPermissionInfo> call = apiStr.getUserPermission(requestMap);

        call.enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                UserPermissionInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户禁言状态
     * @param speech_type
     * @param context
     * @param cbk
     */
    public static void getUserSpeechState(String speech_type, Context context, final RequestCallback<MsgInfo> cbk){
        // This is the context-based overload: speech_type is added to the common map before the
        // call.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("speech_type", speech_type);

        Call<MsgInfo> call = apiStr.getUserSpeechState(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户禁言状态（调用方传入请求参数）
     * @param params
     * @param cbk
     */
    public static void getUserSpeechState(Map<String, String> params, final RequestCallback<MsgInfo> cbk){
        // This overload sends the caller's map untouched, and nothing from RequestHelperUtils is
        // added. A caller that needs the common fields must put them into params itself. Both
        // overloads reach the same API method and report a MsgInfo.
        Call<MsgInfo> call = apiStr.getUserSpeechState(params);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 删除
     * @param type
     * @param b_object_id
     * @param cbk
     */
    public static void operateQxDelete(int type, String b_object_id, Context context, final RequestCallback<MsgInfo> cbk){
        // The numeric type chooses the id key. 1002 sends b_comment_id, 1003 sends
        // b_reply_comments_id, and any other value, such as 1001 or 0, sends b_post_id. The type
        // itself is not put in the map, so the server sees only which id field is present.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        switch (type) {
            case 1002:
                requestMap.put("b_comment_id", b_object_id);
                break;
            case 1003:
                requestMap.put("b_reply_comments_id", b_object_id);
                break;
            default:
                requestMap.put("b_post_id", b_object_id);
                break;
        }

        Call<MsgInfo> call = apiStr.getQxDelete(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 不支持帖子，评论，回复
     * @param b_unified_id
     * @param show_type
     * @param state
     * @param context
     * @param cbk
     */
    public static void setCheckContent(String b_unified_id, String show_type, String state, Context context, final RequestCallback<MsgInfo> cbk){
        // Unlike operateQxDelete and the complaint methods, which choose a key per object kind,
        // this method sends every id under the single key b_unified_id, together with show_type
        // and state, all unchanged.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("b_unified_id", b_unified_id);
        requestMap.put("show_type", show_type);
        requestMap.put("state", state);

        Call<MsgInfo> call = apiStr.setCheckContent(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取审核数量
     * @param b_forum_id
     * @param cbk
     */
    public static void getCheckNum(String b_forum_id, final RequestCallback<AuditBean> cbk){
        // Uses the Context-free RequestHelper map, like setVideoBrowse, and adds only b_forum_id.
        Map<String, String> requsetMap = RequestHelper.getRequsetMap();
        requsetMap.put("b_forum_id", b_forum_id);
        Call<AuditBean> call = apiStr.getCheckNum(requsetMap);

        call.enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取审核列表
     * @param tab_type
     * @param page_start
     * @param page_max
     * @param b_forum_id
     * @param context
     * @param cbk
     */
    public static void getCheckList(String tab_type, int page_start, int page_max, String b_forum_id, Context context, final RequestCallback<AuditBean> cbk){
        // tab_type, paging and the board id are forwarded as given. This method and getCheckNum
        // both parse their body as AuditBean.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("tab_type", tab_type);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        requestMap.put("b_forum_id", b_forum_id);

        Call<AuditBean> call = apiStr.getCheckList(requestMap);

        call.enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取个性化装扮列表（板块选择商店信息）
     * @param context
     * @param state
     * @param cbk
     */
    public static void getPersonalities(Context context, String state, final RequestCallback<DressUpBean> cbk){
        // Only state is added to the common map; the body is parsed as DressUpBean.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("state", state);

        Call<DressUpBean> call = apiStr.getPersonalities(requestMap);

        call.enqueue(new Callback<DressUpBean>() {
            @Override
            public void onResponse(Call<DressUpBean> call, Response<DressUpBean> response) {
                DressUpBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<DressUpBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 选择个性装扮
     * @param context
     * @param state
     * @param b_foreign_id
     * @param cbk
     */
    public static void getUserChoicePersonalities(Context context, String state, String b_foreign_id, final RequestCallback<MsgInfo> cbk){
        // Pairs state with b_foreign_id and gets only a MsgInfo back, not an updated DressUpBean.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("state", state);
        requestMap.put("b_foreign_id", b_foreign_id);

        Call<MsgInfo> call = apiStr.getUserChoicePersonalities(requestMap);

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    ///////////////////////////////////////////////////搜索///////////////////////////////////////////////////////



    /**
     * 搜索主题的贴子列表
     * @param query_content 查询内容
     * @param page_start 页码
     * @param page_max  每页显示
     * @param cbk
     */
    public static void getSearchTopicList(String query_content, int page_start, int page_max, Context context, String forum_id, final RequestCallback<TopicListInfo> cbk){
        // The query text is sent unchanged, so trimming and empty-query checks are up to the
        // caller. channel_number is read from the context, and forum_id is added without a check.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("query_content", query_content);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));
        requestMap.put("channel_number", CheckVersionUtil.getChannel(context));
        requestMap.put("forum_id", forum_id);

        Call<TopicListInfo> call = apiStr.getSearchTopicList(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 搜索主题的用户列表
     * @param context
     * @param query_content
     * @param page_start
     * @param page_max
     * @param cbk
     */
    public static void getSearchUserList(Context context, String query_content, int page_start, int page_max, final RequestCallback<SearchUserBean> cbk){
        // Uses the same query and paging keys as getSearchTopicList, without channel_number or
        // forum_id.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("query_content", query_content);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));

        Call<SearchUserBean> call = apiStr.getSearchUserList(requestMap);

        call.enqueue(new Callback<SearchUserBean>() {
            @Override
            public void onResponse(Call<SearchUserBean> call, Response<SearchUserBean> response) {
                SearchUserBean result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<SearchUserBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /////////////////////////////////////////////////////////搜索 -- 用户中心//////////////////////////////////////////////////

    /**
     * 用户中心
     * @param context
     * @param cbk
     */
    public static void getSearchUserCenter(Context context, final RequestCallback<ForumPersonal> cbk){
        // No keys beyond the common map. The result has the same ForumPersonal type as userCenter,
        // which additionally sends versionName.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);

        Call<ForumPersonal> call = apiStr.getSearchUserCenter(requestMap);

        call.enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getSearchUserCenterPost(Context context, int page_start, int page_max, final RequestCallback<TopicListInfo> cbk){
        // Paged like userCenterMyPost but without versionName, and sent through
        // getSearchUserCenterPost.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));

        Call<TopicListInfo> call = apiStr.getSearchUserCenterPost(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getSearchUserCenterReply(Context context, int page_start, int page_max, final RequestCallback<MyReply> cbk){
        // Paged like userCenterMyReply, and sent through getSearchUserCenterReply.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));

        Call<MyReply> call = apiStr.getSearchUserCenterReply(requestMap);

        call.enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    public static void getSearchUserCenterCollection(Context context, int page_start, int page_max, final RequestCallback<TopicListInfo> cbk){
        // Paged like userCenterMyCollection, and sent through getSearchUserCenterCollection.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(context);
        requestMap.put("page_start", String.valueOf(page_start));
        requestMap.put("page_max", String.valueOf(page_max));

        Call<TopicListInfo> call = apiStr.getSearchUserCenterCollection(requestMap);

        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo result = response.body();
                cbk.onSuccess(result);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    //////////////////////////////////////////////////////社区视频////////////////////////////////////////////////////////////////

    /**
     * 关注和取消关注
     * @param cbk
     */
    public static void alterAttention(Map<String, String> map, final RequestCallback<GVDataObject> cbk) {
        // The caller builds the whole map, so this wrapper and the two after it add nothing, not
        // even the common fields. The body is parsed as a GVDataObject.
        Call<GVDataObject> call = apiStr.getAlterAttention(map);
        call.enqueue(new Callback<GVDataObject>() {
            @Override
            public void onResponse(Call<GVDataObject> call, Response<GVDataObject> response) {
                GVDataObject jokeForumDataObject = response.body();
                cbk.onSuccess(jokeForumDataObject);
            }

            @Override
            public void onFailure(Call<GVDataObject> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 点赞
     * @param cbk
     */
    public static void requestPraise(Map<String, String> map, final RequestCallback<PraiseBean> cbk) {
        // Also uses a caller-built map; the response is parsed into PraiseBean.
        Call<PraiseBean> call = apiStr.requestPraise(map);
        call.enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean jokeForumDataObject = response.body();
                cbk.onSuccess(jokeForumDataObject);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 视频时长
     * @param cbk
     */
    public static void reportPostVideoPlayTime(Map<String, String> map, final RequestCallback<PraiseBean> cbk) {
        // Uses a caller-built map and parses the reply as PraiseBean, the same type as
        // requestPraise, so the callers read both results through one type.
        Call<PraiseBean> call = apiStr.reportPostVideoPlayTime(map);
        call.enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean obj = response.body();
                cbk.onSuccess(obj);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                cbk.onFailure(t.getMessage());
            }
        });
    }

}
