/*
 * Runs the forum network requests: a static initializer builds one Retrofit client for the forum
 * domain, and each loader fills a query map, enqueues its ForumApi call and reports through a
 * ResultCallback. Most loaders start from the login or user parameter maps and add their own keys;
 * loadDataPraise and loadPlayLog send the caller's map unchanged. Five loaders turn a non-2xx
 * status into onFailure, while the praise and play-log loaders pass the body to onSuccess whatever
 * the status.
 */
package app.forum;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.pellanix.forum.http.okhttp.OkHttpHelper;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.ChannelUtils;
import app.util.RequestParams;
import app.common.util.CommonParams;
import app.callback3.ResultCallback;
import app.core.net.UrlConfig;

/**
 * 模块名称: 论坛模块
 */
public class ForumRepository {

    /**
     * Both are set once when the class loads; forumService, created from retrofit, is what every
     * loader calls.
     */
    public static Retrofit retrofit;
    public static ForumApi forumService;

    static {
        // The service can only be created after retrofit is built. Retrofit requires the base URL
        // to end in '/', otherwise build() throws and the class fails to initialise. Replies are
        // parsed as JSON by Gson over the shared Syvimex OkHttp client.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getUrl("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                .build();
        forumService = retrofit.create(ForumApi.class);
    }

    /*
     * 加载论坛详情
     */
    public static void loadForumDetail(String forumId, String isAppId, Context context, ResultCallback<ForumsInfo> callback) {
        // Starts from the login parameters for this context; put overwrites any key they already
        // hold. The channel is sent under both channel_number and channelNumber, and the version
        // code goes out as its decimal string, e.g. 37 becomes "37".
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        params.put("b_forum_id", forumId);
        params.put("is_app_id", isAppId);
        params.put("channel_number", ChannelUtils.getChannel(context));
        params.put("channelNumber", ChannelUtils.getChannel(context));
        params.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        forumService.getForumsDetail(params).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                // A non-2xx reply becomes onFailure with text such as "HTTP 500 Internal Server
                // Error".
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                // A 2xx reply can still have a null body, e.g. a 204, and it is forwarded
                // unchanged.
                ForumsInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                // Covers network errors and Gson parse failures; getMessage() can be null, and
                // that null is passed on.
                callback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 点赞
     */
    public static void loadDataPraise(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        // Sends the caller's map without adding login, channel or version keys.
        forumService.getDataPraise(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                // No status check here: on a non-2xx reply Retrofit's body() is null, so onSuccess
                // receives null.
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 加载帖子列表
     */
    public static void loadTopicList(String timeKey, String essenceKey, String forumId, String isAppId, int pageStart, int pageMax, String classId, String versionName,
                                     Context context,
                                     ResultCallback<TopicListInfo> callback) {
        // Paging values are sent as strings, e.g. pageStart 0 and pageMax 20 give page_start=0 and
        // page_max=20; timeKey and essenceKey go out unchanged as time_state and essence_state.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        params.put("b_forum_id", forumId);
        params.put("time_state", timeKey);
        params.put("essence_state", essenceKey);
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        params.put("is_app_id", isAppId);
        params.put("versionName", versionName);
        params.put("channel_number", ChannelUtils.getChannel(context));
        params.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        params.put("channelNumber", ChannelUtils.getChannel(context));
        // A classId of "0" leaves class_id out entirely, while "12" sends class_id=12. A null
        // classId is not "0", so it is put as a null value, which Retrofit rejects when building
        // the request and reports through onFailure.
        if (!"0".equals(classId)) {
            params.put("class_id", classId);
        }
        forumService.getPostList(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                TopicListInfo topicInfo = response.body();
                callback.onSuccess(topicInfo);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    //加载浏览数据
    public static void loadVideoBrowse(String browseId, String postVideoFlag, String postVideoType, ResultCallback<VideoBrowseInfos> callback) {
        // Uses the user parameters, which need no Context, and adds the post id and the two video
        // fields.
        Map<String, String> params = CommonParams.buildUserParams();
        params.put("b_post_id", browseId);
        params.put("post_video_flag", postVideoFlag);
        params.put("post_video_type", postVideoType);
        forumService.getPostBrowseNum(params).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                VideoBrowseInfos body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 请求是否被禁言
     */
    public static void loadSpeechState(String speechType, Context context, ResultCallback<MsgInfo> callback) {
        // Only speech_type is added to the login parameters; no channel or version keys are sent.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(context);
        params.put("speech_type", speechType);
        forumService.getSpeechState(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 查询审核数量
     */
    public static void loadAuditState(String bid, ResultCallback<AuditBean> callback) {
        // Needs no Context either: the user parameters plus the forum id as b_forum_id.
        Map<String, String> params = CommonParams.buildUserParams();
        params.put("b_forum_id", bid);
        forumService.getCheckNum(params).enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                AuditBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Works like loadDataPraise: the caller's map goes out unchanged, and the body, parsed as
     * PraiseBean, reaches onSuccess without a status check, so it is null on a non-2xx reply.
     */
    public static void loadPlayLog(Map<String, String> params,ResultCallback<PraiseBean> callback) {
        forumService.getPlayLog(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

}
