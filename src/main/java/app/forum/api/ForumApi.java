/*
 * Wraps one Retrofit service for the forum backend in static helpers, each of which sends one
 * asynchronous request. Every helper builds a string-to-string parameter map, usually starting
 * from RequestParams.Companion.buildLoginParams(context), and adds its own keys. It then enqueues
 * the matching ForumService call and passes the outcome to a ResultCallback: the parsed body goes
 * to onSuccess and a thrown error's message goes to onFailure. The static retrofit and service
 * fields are built once in the static initializer and are the only shared state, so the helpers
 * can be called in any order after the class has loaded. No helper blocks its caller; results
 * arrive later through the callback.
 */
package app.forum.api;

import android.content.Context;
import android.text.TextUtils;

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
import com.pellanix.forum.http.okhttp.OkHttpHelper;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.RequestParams;
import app.util.ChannelUtils;
import app.callback3.ResultCallback;
import app.common.util.CommonParams;
import app.core.net.UrlConfig;

/**
 * Has no per-instance state. Every member is static, so callers use the class directly and every
 * helper shares the one service created below.
 */
public class ForumApi {
    /**
     * Proxy that retrofit.create generates for ForumService, and every helper sends its request
     * through it. It is public and not final, so any code that reassigns it redirects every later
     * call made from this class.
     */
    public static ForumService service;
    /**
     * The configured Retrofit instance, kept next to the service. Because it is public, other code
     * can create further service interfaces against the same base URL, converter and OkHttp
     * client.
     */
    public static Retrofit retrofit;

    static {
        // Runs once, when the class is first used. The base URL is looked up from UrlConfig under
        // "SYVIMEX_FORUM_DOMAIN", Gson turns JSON bodies into the bean classes, and the HTTP
        // client comes from OkHttpHelper.getSyvimexClient. Retrofit's builder rejects a base URL
        // that does not end in "/". An exception thrown here fails class initialization, and later
        // uses of the class then fail too.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(UrlConfig.getUrl("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                .build();
        // create is called only after build() has finished, because the service methods are
        // resolved against that instance's base URL, converter and client.
        service = retrofit.create(ForumService.class);
    }

    /**
     * 帖子状态设置
     *
     * @param postId 帖子Id
     * @param state  状态
     */
    public static void updatePostState(String postId, String state, Context context, ResultCallback<MsgInfo> callback) {
        // Starts from the login parameter map for this context, then adds the post id and the
        // target state. put is called on the returned map, so buildLoginParams must hand back a
        // mutable map; getBoardList shows that its declared type is HashMap.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        // Keys are the server's field names. put overwrites, so if the login map already holds a
        // key with the same name, the value set here wins.
        params.put("b_post_id", postId);
        params.put("state", state);
        // enqueue returns at once, and OkHttp runs the request on its own threads. On Android,
        // Retrofit by default delivers onResponse and onFailure on the main thread, so callback
        // code may update views.
        service.updatePostState(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // onResponse fires for every HTTP reply, including error statuses. Retrofit's
                // body() is null when the status is not 2xx, so this value can be null.
                MsgInfo msgInfo = response.body();
                // The body is passed on without checking response.isSuccessful(). onSuccess
                // therefore only means that some HTTP reply arrived, and the status code and error
                // body never reach the callback. Each helper below follows this same contract.
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // onFailure covers transport errors and bodies that Gson could not convert. Only
                // the throwable's message is forwarded, and Throwable.getMessage may be null, so
                // onFailure can receive null.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 帖子详情：帖子的模块列表（第一个模块的第一项是帖子本身）
     *
     * @param postId 帖子Id
     */
    public static void getModelInfo(String postId, Context context, ResultCallback<ModelInfo> callback) {
        // Same login base as updatePostState, plus channel and version data alongside the post id.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        params.put("b_post_id", postId);
        // The channel string is put twice, under "channel_number" and under "channelNumber", so
        // the server receives it under both spellings.
        params.put("channel_number", ChannelUtils.getChannel(context));
        params.put("channelNumber", ChannelUtils.getChannel(context));
        // The version code is sent as a decimal string; a code of 125, for example, goes out as
        // "125".
        params.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        // The request goes through service.getDownloadRights, and the reply is parsed as
        // ModelInfo.
        service.getDownloadRights(params).enqueue(new Callback<ModelInfo>() {
            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                ModelInfo modelInfo = response.body();
                callback.onSuccess(modelInfo);
            }
        });
    }

    /**
     * 推荐的资讯或推荐广告列表
     */
    public static void getRecommendNotices(Context context, ResultCallback<RecommendNotices> callback) {
        // Unlike most helpers, this one starts from an empty HashMap, so no login data is sent.
        // Only the channel and a fixed show_type of "AD" go out.
        Map<String, String> params = new HashMap<>();
        params.put("channel_number", ChannelUtils.getChannel(context));
        params.put("show_type", "AD");
        service.getRecommendNotices(params).enqueue(new Callback<RecommendNotices>() {
            @Override
            public void onFailure(Call<RecommendNotices> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RecommendNotices> call, Response<RecommendNotices> response) {
                RecommendNotices recommendNotices = response.body();
                callback.onSuccess(recommendNotices);
            }
        });
    }

    /**
     * 获取版块详情
     */
    public static void getForumInfo(String forumId, String isAppId, Context context, final ResultCallback<ForumsInfo> mCallback) {
        // Builds the same channel and version set as getModelInfo around the forum id. is_app_id
        // is always put here, whereas updatePostForum adds it only when it is non-empty.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_forum_id", forumId);
        mParams.put("is_app_id", isAppId);
        mParams.put("channel_number", ChannelUtils.getChannel(context));
        mParams.put("channelNumber", ChannelUtils.getChannel(context));
        mParams.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        service.getForumInfo(mParams).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }


    /**
     * 论坛个人中心
     */
    public static void getForumPersonal(String versionName, Context context, ResultCallback<ForumPersonal> callback) {
        // Only the caller's versionName is added to the login parameters. getUserForumPersonal
        // reaches a different endpoint with the login parameters alone.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("versionName", versionName);
        service.getForumPersonal(mParams).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal forumPersonal = response.body();
                callback.onSuccess(forumPersonal);
            }
        });
    }


    /**
     * 置顶/取消置顶
     */
    public static void updatePostTop(String postId, String state, Context context, ResultCallback<MsgInfo> mCallback) {
        // Same shape as updatePostState but sent to the pin-to-top endpoint. The state string is
        // passed through unchanged, and its values are interpreted by the server.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", postId);
        mParams.put("state", state);
        service.updatePostTop(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }

    /**
     * 评论精华
     */
    public static void updateCommentState(String commentId, String state, Context context, ResultCallback<MsgInfo> mCallback) {
        // Keyed by comment id rather than post id; the state is forwarded unchanged to
        // updateCommentState.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_comment_id", commentId);
        mParams.put("state", state);
        service.updateCommentState(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }


    /**
     * 帖子精华/推荐
     */
    public static void updatePostFlag(String postId, String state, Context context, ResultCallback<MsgInfo> mCallback) {
        // Sends the same post id and state pair as updatePostTop and updatePostStatus. Only the
        // service method differs, so changing the call changes which flag the server updates.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", postId);
        mParams.put("state", state);
        service.updatePostFlag(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }

    /**
     * 锁贴/删帖
     */
    public static void updatePostStatus(String postId, String state, Context context, ResultCallback<MsgInfo> mCallback) {
        // Same post id and state pair again. The state string is the only value that selects what
        // the server does to the post.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", postId);
        mParams.put("state", state);
        service.updatePostStatus(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }

    /**
     * 评论数设置
     */
    public static void updateCommentNum(String commentId, String num, Context context, ResultCallback<MsgInfo> mCallback) {
        // Shares service.updateNum with updatePostNum. The two differ only in whether the id goes
        // under "b_comment_id" or "b_post_id", so that key is what marks the target as a comment.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_comment_id", commentId);
        mParams.put("num", num);
        service.updateNum(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }

    /**
     * 评论数设置
     */
    public static void updatePostNum(String postId, String num, Context context, ResultCallback<MsgInfo> mCallback) {
        // Same endpoint as updateCommentNum, with the id under "b_post_id". setPostNum sends these
        // same two keys to a different endpoint.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", postId);
        mParams.put("num", num);
        service.updateNum(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                mCallback.onSuccess(info);
            }
        });
    }

    /**
     * 查询类型列表
     *
     * @param b_forum_id 查询条件中的版块ID
     */
    public static void getClassList(String b_forum_id, ResultCallback<ClassListBean> callback) {
        // Builds a plain HashMap with one entry and no login data. The argument is named
        // b_forum_id but is sent under the key "forum_id", the same key searchTopics uses.
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("forum_id", b_forum_id);
        service.getClassList(mParams).enqueue(new Callback<ClassListBean>() {
            @Override
            public void onFailure(Call<ClassListBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                ClassListBean classListBean = response.body();
                callback.onSuccess(classListBean);
            }
        });
    }
    /**
     * 话题列表
     */
    public static void getTopicList(String timeState,
                                    String essenceState,
                                    String forumId, String isAppId,
                                    int page_start, int page_max,
                                    String class_id,
                                    String versionName, Context context, ResultCallback<TopicListInfo> mCallback) {
        // Collects the list filters. Page numbers become decimal strings, so page_start 2 and
        // page_max 20 go out as "2" and "20". The channel is sent under both spellings, as in
        // getForumInfo.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_forum_id", forumId);
        mParams.put("time_state", timeState);
        mParams.put("essence_state", essenceState);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        mParams.put("is_app_id", isAppId);
        mParams.put("versionName", versionName);
        mParams.put("channel_number", ChannelUtils.getChannel(context));
        mParams.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        mParams.put("channelNumber", ChannelUtils.getChannel(context));
        //class_id 为 "0" 时不传类型ID
        if (!"0".equals(class_id)) {
            mParams.put("class_id", class_id);
        }
        service.getTopicList(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                mCallback.onSuccess(topicListInfo);
            }
        });
    }

    /**
     * @param b_foreign_id  外键ID（帖子ID,回复ID,评论ID）
     * @param reward_type   打赏类型
     */
    public static void getRewardList(String b_foreign_id, String reward_type, Context context, ResultCallback<RewardBean> mCallback) {
        // Per the doc, the foreign id may belong to a post, a reply or a comment. Because the key
        // is the same for all three, reward_type is the value that tells them apart on the server.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_foreign_id", b_foreign_id);
        mParams.put("reward_type", reward_type);
        service.getRewardList(mParams).enqueue(new Callback<RewardBean>() {
            @Override
            public void onFailure(Call<RewardBean> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RewardBean> call, Response<RewardBean> response) {
                RewardBean rewardBean = response.body();
                mCallback.onSuccess(rewardBean);
            }
        });
    }

    /**
     * 获取帖子楼层
     *
     * @param post_id   帖子Id
     */
    public static void getPostComments(String post_id, Context context, ResultCallback<CommentsInfo> mCallback) {
        // Adds only the post id. For paging and sort order, see getPostCommentsPaged.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", post_id);

        service.getPostComments(mParams).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo commentsInfo = response.body();
                mCallback.onSuccess(commentsInfo);
            }
        });

    }

    /**
     * 获取已有打赏列表
     *
     * @param post_id 帖子id
     */
    public static void getRewardRecords(String post_id, Context context, ResultCallback<RewardRecordBean> mCallback) {
        // Same single-key map as getPostComments, sent to the reward-record endpoint.
        // getRewardRecordsByUser is the paged variant for one rewarded user.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", post_id);

        service.getRewardRecords(mParams).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean rewardRecordBean = response.body();
                mCallback.onSuccess(rewardRecordBean);
            }
        });

    }

    /**
     * 获取评论详情
     *
     * @param b_comment_id 评论ID
     */
    public static void getCommentInfo(String b_comment_id, Context context, ResultCallback<CommentInfo> mCallback) {
        // Sends the channel and version only under the camel-case keys. Unlike getModelInfo,
        // "channel_number" is not added here.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_comment_id", b_comment_id);
        mParams.put("channelNumber", ChannelUtils.getChannel(context));
        mParams.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        service.getCommentInfo(mParams).enqueue(new Callback<CommentInfo>() {
            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                CommentInfo commentInfo = response.body();
                mCallback.onSuccess(commentInfo);
            }
        });
    }

    /**
     * 楼层拉黑
     *
     * @param b_comment_id 楼层Id
     * @param state        状态
     */
    public static void updateCommentVisibility(String b_comment_id, String state, Context context, ResultCallback<MsgInfo> mCallback) {
        // The order of the two overrides does not matter: Retrofit calls exactly one of onResponse
        // or onFailure for each enqueued call.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_comment_id", b_comment_id);
        mParams.put("state", state);
        service.updateCommentVisibility(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                mCallback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 提交发言类型
     */
    public static void submitSpeechType(String forum_type, Context context, ResultCallback<MsgInfo> mCallback) {
        // The argument named forum_type is sent under "speech_type". The same service.submitSpeech
        // endpoint is also reached through submitSpeech, which takes a map built by the caller.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("speech_type", forum_type);
        service.submitSpeech(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                mCallback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 个人信息
     */
    public static void getUserForumPersonal(Context context, ResultCallback<ForumPersonal> callback) {
        // Sends the login parameters alone, with no extra keys.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        service.getUserForumPersonal(mParams).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal forumPersonal = response.body();
                callback.onSuccess(forumPersonal);
            }
        });
    }

    /**
     * 投诉理由列表
     *
     * @param complaint_object_flag 1:楼层 2:回复 其他:帖子
     */
    public static void submitComplaintReason(String complaint_object_flag, String objectId, Context context, ResultCallback<ComplaintBean> callback) {
        // The flag is both sent and used to choose the id key, so the server receives both. For
        // example, flag "2" with objectId "88" yields complaint_object_flag="2" and
        // b_reply_comments_id="88". A switch on a String throws NullPointerException for null, so
        // the flag must be non-null.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("complaint_object_flag", complaint_object_flag);
        switch (complaint_object_flag) {
            case "1":
                mParams.put("b_comment_id", objectId);
                break;
            case "2":
                mParams.put("b_reply_comments_id", objectId);
                break;
            default:
                mParams.put("b_post_id", objectId);
                break;
        }

        // The call goes to service.getComplaintReasons, and the reply is parsed as ComplaintBean.
        // submitComplaint uses the same mapping from flag to key.
        service.getComplaintReasons(mParams).enqueue(new Callback<ComplaintBean>() {
            @Override
            public void onFailure(Call<ComplaintBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ComplaintBean> call, Response<ComplaintBean> response) {
                ComplaintBean complaintBean = response.body();
                callback.onSuccess(complaintBean);
            }
        });
    }

    /**
     * 版本帖子 通过versionName名字获取
     */
    public static void getTopicListByVersion(int page_start, int page_max, String version, Context context, ResultCallback<TopicListInfo> callback) {
        // Sends paging and versionName only. getTopicList also sends versionName but adds channel
        // data as well.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        mParams.put("versionName", version);
        service.getTopicListByVersion(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);
            }
        });
    }

    /**
     * 我的回复列表
     */
    public static void getMyReplies(Context context, int page_start, int page_max, ResultCallback<MyReply> callback) {
        // getMyReplyList sends the same page keys to service.getMyReplyList. The two differ in
        // endpoint and in argument order, with the context first here.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getMyReplies(mParams).enqueue(new Callback<MyReply>() {
            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply myReply = response.body();
                callback.onSuccess(myReply);
            }
        });
    }

    /**
     * 权限
     */
    public static void getUserPermission(Context context, ResultCallback<UserPermissionInfo> callback) {
        // Sends the login parameters alone; the reply is parsed as UserPermissionInfo.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        service.getUserPermission(mParams).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                UserPermissionInfo userPermissionInfo = response.body();
                callback.onSuccess(userPermissionInfo);
            }
        });
    }

    /**
     * 点赞
     */
    public static void submitPraise(Map<String, String> mParams, ResultCallback<PraiseBean> callback) {
        // The caller owns the whole map. Nothing is added, so any login or id keys the server
        // needs must already be in mParams, which is handed to the service as it is.
        service.praise(mParams).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean praiseBean = response.body();
                callback.onSuccess(praiseBean);
            }
        });
    }

    /**
     * 取消点赞
     */
    public static void cancelPraise(Map<String, String> mParams, ResultCallback<PraiseBean> callback) {
        // Same contract as submitPraise: a map built by the caller is sent unchanged, here to the
        // cancel endpoint.
        service.cancelPraise(mParams).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean praiseBean = response.body();
                callback.onSuccess(praiseBean);
            }
        });
    }

    /**
     * @param b_post_id    帖子Id
     * @param aliasId      不为空时传 jump_flag
     * @param only_author  只看楼主
     * @param sort         asc:正序 其他：倒序
     */
    public static void getPostCommentsPaged(String b_post_id, String aliasId, String only_author, String sort,
                                            int page_start, int page_max, Context context, ResultCallback<CommentsInfo> callback) {
        // Maps the sort string to the server's flag: "asc" gives "1", and anything else, such as
        // "desc" or "", gives "0". equals is called on sort itself, so sort must not be null.
        String asc_desc = sort.equals("asc") ? "1" : "0";
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        // Only whether aliasId is empty is used, and its value is never put in the map. A
        // non-empty alias adds jump_flag="1"; otherwise the key is absent.
        if (!TextUtils.isEmpty(aliasId)) {
            mParams.put("jump_flag", "1");
        }
        mParams.put("b_post_id", b_post_id);
        // only_author is passed through unchanged, and the paging values become decimal strings as
        // in the other helpers.
        mParams.put("only_author", only_author);
        mParams.put("asc_desc", asc_desc);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getPostCommentsPaged(mParams).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo commentsInfo = response.body();
                callback.onSuccess(commentsInfo);
            }
        });
    }

    /**
     * Fetches a paged list through service.getMyReplyList, with page_start and page_max as decimal
     * strings. getMyReplies sends the same keys to a different endpoint.
     */
    public static void getMyReplyList(int page_start, int page_max, Context context, ResultCallback<MyReply> callback) {
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getMyReplyList(mParams).enqueue(new Callback<MyReply>() {
            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply myReply = response.body();
                callback.onSuccess(myReply);
            }
        });
    }

    /**
     * 获取论坛中所有版块数据
     */
    public static void getBoardList(Context context, ResultCallback<BoradBean> callback) {
        // The return value of buildLoginParams is typed here as HashMap, which is why the other
        // helpers can put extra keys into it. No keys are added for this request.
        HashMap<String, String> params = RequestParams.Companion.buildLoginParams(context);
        service.getBoards(params).enqueue(new Callback<BoradBean>() {
            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                BoradBean boradBean = response.body();
                callback.onSuccess(boradBean);
            }
        });
    }

    /**
     * 获取可选版块
     */
    public static void getChooseBoards(ResultCallback<ChooseBorads> callback) {
        // This helper and checkGif are the only ones whose service call takes no parameter map, so
        // neither sends any login data.
        service.getChooseBoards().enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                ChooseBorads chooseBorads = response.body();
                callback.onSuccess(chooseBorads);
            }
        });
    }

    /**
     * 社区/我
     */
    public static void getCommunity(Context context, ResultCallback<CommunityBean> callback) {
        // Sends the login parameters alone, as getBoardList does.
        HashMap<String, String> params = RequestParams.Companion.buildLoginParams(context);
        service.getCommunity(params).enqueue(new Callback<CommunityBean>() {
            @Override
            public void onFailure(Call<CommunityBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommunityBean> call, Response<CommunityBean> response) {
                CommunityBean communityBean = response.body();
                callback.onSuccess(communityBean);
            }
        });
    }

    /**
     * 打赏
     *
     * @param douNum     被打赏数量
     * @param userId     被打赏人userId
     * @param words      打赏留言
     * @param foreignId  外键(帖子ID,回复ID,评论ID)
     * @param rewardType 打赏类型
     */
    public static void sendReward(String douNum, String userId, String words, String foreignId, String rewardType, final Context context, ResultCallback<Rewardinfo> callback) {
        // douNum is neither parsed nor checked here; it goes out under "syvimex_dou_num" exactly
        // as given. The other four values are sent unchanged under the server's keys.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        params.put("syvimex_dou_num", douNum);
        params.put("reward_user_id", userId);
        params.put("reward_words", words);
        params.put("b_foreign_id", foreignId);
        params.put("reward_type", rewardType);
        service.sendReward(params).enqueue(new Callback<Rewardinfo>() {
            @Override
            public void onFailure(Call<Rewardinfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<Rewardinfo> call, Response<Rewardinfo> response) {
                Rewardinfo rewardinfo = response.body();
                callback.onSuccess(rewardinfo);
            }
        });
    }

    /**
     * 发帖/编辑帖
     *
     * @param b_post_id              帖子ID，编辑帖子时使用
     * @param b_forum_id             版块ID
     * @param post_name              标题
     * @param post_content           内容
     * @param imgString              图片地址
     * @param videoString            视频地址
     * @param videoImgString         封面图
     * @param videoTitleString       标题
     * @param is_app_id              是否应用专区
     * @param user_ids               "@用户"的id列表
     * @param class_id               分类id
     */
    public static void publishPost(String b_post_id, String b_forum_id, String post_name, String post_content,
                                   String imgString, String videoString, String videoImgString, String videoTitleString,
                                   String is_app_id, Context context, String user_ids, String class_id, ResultCallback<MsgInfo> callback) {
        // TextUtils.isEmpty treats null and "" alike, so either one takes the branch that sends
        // videoImgString and videoTitleString. When an id is present, those two keys are not sent
        // at all, even if they are non-empty.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        if (!TextUtils.isEmpty(b_post_id)) {
            mParams.put("b_post_id", b_post_id);
        } else {
            //b_post_id为空，需要封面标题
            mParams.put("videoImgString", videoImgString);
            mParams.put("videoTitleString", videoTitleString);
        }
        // These keys are sent on both paths, and imgString, videoString and user_ids are put even
        // when they are empty.
        mParams.put("b_forum_id", b_forum_id);
        mParams.put("post_name", post_name);
        mParams.put("post_content", post_content);
        mParams.put("imgString", imgString);
        mParams.put("videoString", videoString);
        mParams.put("user_ids", user_ids);
        mParams.put("is_app_id", is_app_id);
        // class_id is optional here: an empty or null value leaves the key out. In getTopicList,
        // by contrast, only "0" is dropped.
        if (!TextUtils.isEmpty(class_id)) {
            mParams.put("class_id", class_id);
        }

        service.publishPost(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                callback.onSuccess(info);
            }
        });
    }


    /**
     * 根据不同打赏类型,用户获取不同打赏记录
     *
     * @param b_foreign_id  外建ID(帖子ID.回复ID.评论ID)
     * @param reward_type   打赏类型
     * @param reward_user_id    指定数据被打赏人id
     */
    public static void getRewardRecordsByUser(String b_foreign_id, String reward_type, String reward_user_id,
                                              int page_start, int page_max, Context context, ResultCallback<RewardRecordBean> callback) {
        // Sends the foreign id and reward type as getRewardList does, narrowed to one rewarded
        // user and paged with decimal page strings.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_foreign_id", b_foreign_id);
        mParams.put("reward_type", reward_type);
        mParams.put("reward_user_id", reward_user_id);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getRewardRecordsByUser(mParams).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean rewardRecordBean = response.body();
                callback.onSuccess(rewardRecordBean);
            }
        });
    }

    /**
     * 锁楼/删楼
     *
     * @param b_reply_comments_id 回复Id
     * @param state               状态
     */
    public static void updateReplyState(String b_reply_comments_id, String state, Context context, ResultCallback<MsgInfo> callback) {
        // Keyed by reply id, with the state passed through unchanged to updateReplyState.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_reply_comments_id", b_reply_comments_id);
        mParams.put("state", state);
        service.updateReplyState(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 发布评论
     *
     * @param b_comment_id   评论ID，编辑评论时使用
     * @param b_post_id      帖子ID
     * @param content        内容
     * @param images         图片地址
     * @param user_ids       "@用户"的id列表
     */
    public static void publishComment(String b_comment_id, String b_post_id, String content, String images, String user_ids, Context context, ResultCallback<MsgInfo> callback) {
        // A non-empty b_comment_id adds that id to the map; an empty or null one leaves the key
        // out. Content is sent as "comment_user_content" and images as "imgString".
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        if (!TextUtils.isEmpty(b_comment_id)) {
            mParams.put("b_comment_id", b_comment_id);
        }
        mParams.put("b_post_id", b_post_id);
        mParams.put("comment_user_content", content);
        mParams.put("imgString", images);
        mParams.put("user_ids", user_ids);
        service.publishComment(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }


    /**
     * Sends a map built by the caller, unchanged, to service.submitSpeech. submitSpeechType
     * reaches the same endpoint but builds its map from the login parameters and speech_type.
     */
    public static void submitSpeech(Map<String, String> mParams, ResultCallback<MsgInfo> callback) {
        service.submitSpeech(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }


    /**
     * 统一审核数据维护修改
     *
     * @param b_unified_id 统一审核表ID
     * @param show_type
     * @param state        状态
     */
    public static void updateUnifiedState(String b_unified_id, String show_type, String state, Context context, ResultCallback<MsgInfo> callback) {
        // Three strings are passed through as given. Nothing here restricts show_type, so the
        // caller must supply a value the server accepts.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_unified_id", b_unified_id);
        mParams.put("show_type", show_type);
        mParams.put("state", state);
        service.updateUnifiedState(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 帖子发布回复
     *
     * @param b_reply_comments_id 回复ID，编辑回复时使用
     * @param b_comment_id        楼层ID
     * @param content             内容
     * @param state               回复类型
     * @param by_user_id          state 为 "2" 时传的被回复人id
     * @param user_ids            "@用户"的id列表
     */
    public static void publishReply(String b_reply_comments_id, String b_comment_id, String content,
                                    String state, String by_user_id, String user_ids, Context context, ResultCallback<MsgInfo> callback) {
        // A non-empty reply id adds b_reply_comments_id; otherwise that key is absent. Content is
        // sent as "reply_comments_content", and the state and user_ids are always sent.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        if (!TextUtils.isEmpty(b_reply_comments_id)) {
            mParams.put("b_reply_comments_id", b_reply_comments_id);
        }
        mParams.put("b_comment_id", b_comment_id);
        mParams.put("reply_comments_content", content);
        mParams.put("state", state);
        mParams.put("user_ids", user_ids);
        // by_user_id is added only when state is exactly "2"; for any other state the argument is
        // ignored. Because equals is called on the literal, a null state does not throw here.
        if ("2".equals(state)) {
            mParams.put("by_user_id", by_user_id);
        }
        service.publishReply(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 获取最新
     *
     * @param page_start 第几页
     * @param page_max   每页显示多少
     */
    public static void getRecentTopics(Context context, int page_start, int page_max, ResultCallback<TopicListInfo> callback) {
        // Sends the page values only. getLatestTopics and getTopicPage send the same two keys to
        // different endpoints.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getRecentTopics(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);
            }
        });
    }

    /**
     * 回复列表
     *
     * @param b_reply_comments_id 回复表ID(跳到指定回复时，使用该参数)
     * @param b_comment_id        楼层ID
     * @param sort                asc:正序 其他：倒序
     */
    public static void getReplyComments(String b_reply_comments_id, String b_comment_id, String sort,
                                        int page_start, int page_max, Context context, ResultCallback<ReplyCommentInfo> callback) {
        // Uses the same mapping as getPostCommentsPaged, "asc" to "1" and anything else to "0", so
        // sort must be non-null.
        String asc_desc = sort.equals("asc") ? "1" : "0";
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        // Unlike getPostCommentsPaged, this helper sends the jump target's id along with
        // jump_flag. jump_flag is only ever "1" when present; no "0" is ever sent.
        if (!TextUtils.isEmpty(b_reply_comments_id)) {
            //跳到指定回复时，传jump_flag字段
            mParams.put("b_reply_comments_id", b_reply_comments_id);
            mParams.put("jump_flag", "1");
        }
        mParams.put("b_comment_id", b_comment_id);
        mParams.put("asc_desc", asc_desc);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getReplyComments(mParams).enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo replyCommentInfo = response.body();
                callback.onSuccess(replyCommentInfo);
            }
        });

    }

    /**
     * 获取推荐贴
     */
    public static void getRecommendPosts(int page_start, int page_max, String versionName, Context context, ResultCallback<RecommendPostList> callback) {
        // Adds paging, versionName, the channel under both spellings and the version code to the
        // login parameters.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        mParams.put("versionName", versionName);
        mParams.put("channel_number", ChannelUtils.getChannel(context));
        mParams.put("channelNumber", ChannelUtils.getChannel(context));
        mParams.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        // show_type is fixed to "AD", the same value getRecommendNotices sends.
        mParams.put("show_type", "AD");
        service.getRecommendPosts(mParams).enqueue(new Callback<RecommendPostList>() {
            @Override
            public void onFailure(Call<RecommendPostList> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RecommendPostList> call, Response<RecommendPostList> response) {
                RecommendPostList recommendPostList = response.body();
                callback.onSuccess(recommendPostList);
            }
        });
    }

    /**
     * 获取版块列表
     *
     * @param b_forum_aggregate_id 聚合板块ID
     */
    public static void getForumList(String b_forum_aggregate_id, ResultCallback<ForumList> mCallback, Context context) {
        // This is the only helper whose callback parameter comes before the context; every other
        // helper that takes both puts the callback last.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_forum_aggregate_id", b_forum_aggregate_id);
        service.getForumList(mParams).enqueue(new Callback<ForumList>() {
            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList list = response.body();
                mCallback.onSuccess(list);
            }
        });
    }

    /**
     * 设置帖子数
     */
    public static void setPostNum(String postId, String num, Context context, ResultCallback<MsgInfo> mCallback) {
        // Sends the same keys as updatePostNum, but to service.setPostNum.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", postId);
        mParams.put("num", num);
        service.setPostNum(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                mCallback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                mCallback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 最新话题
     *
     * @param page_start 第几页
     * @param page_max   每页显示多少
     */
    public static void getLatestTopics(int page_start, int page_max, Context context, ResultCallback<TopicListInfo> callback) {
        // Sends the page values only, to service.getLatestTopics.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getLatestTopics(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);
            }
        });
    }


    /**
     * 话题分类浏览
     */
    public static void getBoardInfo(String forumid, Context context, ResultCallback<BoardInfosBean> callback) {
        // Sends the forum id under "b_forum_id"; the reply is parsed as BoardInfosBean.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_forum_id", forumid);
        service.getBoardInfo(mParams).enqueue(new Callback<BoardInfosBean>() {
            @Override
            public void onFailure(Call<BoardInfosBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<BoardInfosBean> call, Response<BoardInfosBean> response) {
                BoardInfosBean boardInfosBean = response.body();
                callback.onSuccess(boardInfosBean);
            }
        });
    }

    /**
     * 根据类型获取视频试玩地址
     *
     * @param bpostid 帖子id
     * @param videotype 视频类型
     */
    public static void getVideoBrowse(String bpostid, String videoflag, String videotype, ResultCallback<VideoBrowseInfos> callback) {
        // Starts from CommonParams.buildUserParams, which takes no Context, instead of the login
        // parameters; getAuditInfo is the only other helper built this way. put is called on its
        // result, so that map must be mutable.
        Map<String, String> mParams = CommonParams.buildUserParams();
        mParams.put("b_post_id", bpostid);
        // The flag and type are sent as given, under "post_video_flag" and "post_video_type".
        mParams.put("post_video_flag", videoflag);
        mParams.put("post_video_type", videotype);
        service.getVideoBrowse(mParams).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos browseInfos = response.body();
                callback.onSuccess(browseInfos);
            }
        });
    }

    /**
     * checkGif接口
     */
    public static void checkGif(ResultCallback<CheckGifInfo> callback) {

        // Sends no parameters at all; the reply is parsed as CheckGifInfo.
        service.checkGif().enqueue(new Callback<CheckGifInfo>() {
            @Override
            public void onFailure(Call<CheckGifInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CheckGifInfo> call, Response<CheckGifInfo> response) {
                CheckGifInfo gifInfo = response.body();
                callback.onSuccess(gifInfo);
            }
        });
    }

    /**
     * 投诉
     * complaint_object_flag 投诉对象 1:楼层 2:回复 其他:帖子
     */
    public static void submitComplaint(String complaint_object_flag, String objectId,
                                       String be_complains_user_id, String be_complains_user_nick,
                                       int complaint_index, String complaint_string, String postContent, Context context, ResultCallback<MsgInfo> callback) {
        // Sends the reported user's id and nick, along with the chosen option.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("complaint_object_flag", complaint_object_flag);
        mParams.put("be_complains_user_id", be_complains_user_id);
        mParams.put("be_complains_user_nick", be_complains_user_nick);
        // The option index becomes a decimal string, so 3 goes out as "3". Its text goes under
        // "option_text", and the reported content goes under "complaint_content".
        mParams.put("option_id", String.valueOf(complaint_index));
        mParams.put("option_text", complaint_string);
        mParams.put("complaint_content", postContent);
        // Uses the same mapping as submitComplaintReason: "1" goes to b_comment_id, "2" to
        // b_reply_comments_id and anything else to b_post_id. A null flag throws from the switch
        // before any request is made.
        switch (complaint_object_flag) {
            case "1":
                mParams.put("b_comment_id", objectId);
                break;
            case "2":
                mParams.put("b_reply_comments_id", objectId);
                break;
            default:
                mParams.put("b_post_id", objectId);
                break;
        }
        service.submitComplaint(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 转移板块
     */
    public static void updatePostForum(String bpostid, String bforumid, String isappid, Context context, ResultCallback<MsgInfo> callback) {
        // is_app_id is added only when it is non-empty, so an empty isappid sends just the post id
        // and the target forum id.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("b_post_id", bpostid);
        mParams.put("b_forum_id", bforumid);
        if (!TextUtils.isEmpty(isappid)) {
            mParams.put("is_app_id", isappid);
        }
        service.updatePostForum(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 删除帖子/楼层/回复
     * state 1002:楼层 1003:回复 其他:帖子
     */
    public static void deleteContent(int state, String objectid, Context context, ResultCallback<MsgInfo> callback) {
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        // This switch is on an int. For example, state 1003 with id "42" sends
        // b_reply_comments_id="42", 1002 sends b_comment_id, and any other number, including 0,
        // sends b_post_id. The state itself is never put in the map, so only the key name tells
        // the server what kind of object it is.
        switch (state) {
            case 1002:
                mParams.put("b_comment_id", objectid);
                break;
            case 1003:
                mParams.put("b_reply_comments_id", objectid);
                break;
            default:
                mParams.put("b_post_id", objectid);
                break;
        }
        service.deleteContent(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }

    /**
     * 查询版块审核之类信息
     */
    public static void getAuditInfo(String objectid, ResultCallback<AuditBean> callback) {
        // Built from CommonParams.buildUserParams, so no Context is needed; the id goes under
        // "b_forum_id".
        Map<String, String> mParams = CommonParams.buildUserParams();
        mParams.put("b_forum_id", objectid);
        service.getAuditInfo(mParams).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean auditBean = response.body();
                callback.onSuccess(auditBean);
            }
        });
    }

    /**
     * 查询版块审核之列列表
     */
    public static void getAuditList(String objectType, int startPage, int pageSize, String forumid,
                                    Context context, ResultCallback<AuditBean> callback) {
        // The tab type goes out as "tab_type", with paging and the forum id as in the other list
        // helpers. The reply uses the same AuditBean type as getAuditInfo.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("tab_type", objectType);
        mParams.put("page_start", String.valueOf(startPage));
        mParams.put("page_max", String.valueOf(pageSize));
        mParams.put("b_forum_id", forumid);
        service.getAuditList(mParams).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean auditBean = response.body();
                callback.onSuccess(auditBean);
            }
        });
    }

    /**
     * 装扮
     *
     * @param state 装扮类型
     */
    public static void getDressUp(Context context, String state, ResultCallback<DressUpBean> callback) {
        // Adds only the state to the login parameters.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("state", state);
        service.getDressUp(mParams).enqueue(new Callback<DressUpBean>() {
            @Override
            public void onFailure(Call<DressUpBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<DressUpBean> call, Response<DressUpBean> response) {
                DressUpBean dressUpBean = response.body();
                callback.onSuccess(dressUpBean);
            }
        });
    }

    /**
     * 装扮
     */
    public static void updateForeignState(Context context, String state, String forignID,
                                          ResultCallback<MsgInfo> callback) {
        // Pairs a state with a foreign id under "b_foreign_id", the same key the reward helpers
        // use.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("state", state);
        mParams.put("b_foreign_id", forignID);
        service.updateForeignState(mParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }


    /**
     * Runs a paged topic search. The query goes under "query_content", the forum id under
     * "forum_id" rather than "b_forum_id", and the channel only under "channel_number".
     */
    public static void searchTopics(String query, int page_start, int page_max, Context context, String b_forum_id, ResultCallback<TopicListInfo> callback) {
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("query_content", query);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        mParams.put("channel_number", ChannelUtils.getChannel(context));
        mParams.put("forum_id", b_forum_id);
        service.searchTopics(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);
            }
        });
    }
    /**
     * 搜索用户
     */
    public static void searchUsers(Context context, String nick, int pageStart,int pageSize,ResultCallback<SearchUserBean> callback) {
        // Shares the "query_content" key with searchTopics, but sends no forum or channel; the
        // nickname is the query.
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("query_content", nick);
        mParams.put("page_start", String.valueOf(pageStart));
        mParams.put("page_max", String.valueOf(pageSize));
        service.searchUsers(mParams).enqueue(new Callback<SearchUserBean>() {
            @Override
            public void onFailure(Call<SearchUserBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<SearchUserBean> call, Response<SearchUserBean> response) {
                SearchUserBean searchUserBean = response.body();
                callback.onSuccess(searchUserBean);
            }
        });
    }

    /**
     * Fetches a paged topic list through service.getTopicPage, sending only page_start and
     * page_max as decimal strings.
     */
    public static void getTopicPage(Context context, int page_start, int page_max, ResultCallback<TopicListInfo> callback) {
        Map<String, String> mParams = RequestParams.Companion.buildLoginParams(context);
        mParams.put("page_start", String.valueOf(page_start));
        mParams.put("page_max", String.valueOf(page_max));
        service.getTopicPage(mParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);
            }
        });
    }

    /**
     * Sends the caller's map as it is, with no login or channel keys added, and parses the reply
     * as GVDataObject.
     */
    public static void getGvData(Map<String, String> map, ResultCallback<GVDataObject> callback) {
        service.getGvData(map).enqueue(new Callback<GVDataObject>() {
            @Override
            public void onFailure(Call<GVDataObject> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<GVDataObject> call, Response<GVDataObject> response) {
                GVDataObject gvDataObject = response.body();
                callback.onSuccess(gvDataObject);
            }
        });
    }
}
