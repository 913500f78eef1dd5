/*
 * Builds one shared Retrofit client for the video backend and exposes each remote call as a thin
 * method that forwards to the BraroRiaService proxy. The constructor reads the base URL and builds
 * an OkHttp client with three interceptors and 20-second timeouts. Retrofit then turns the
 * interface into a proxy whose responses are parsed with Gson. Callers reach the object through
 * getInstance, which creates it on first use and returns the same one afterwards. Every method
 * returns a cold Flowable: no request goes out until something subscribes, and each subscription
 * issues its own request.
 */
package app.braroria.api;

import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.basecommons.network.HttpLoggingInterceptor;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.net.HeaderInterceptor;
import com.torvenix.braroria.http.ReqLogInterceptor;
import com.torvenix.resource.Provider;
import app.core.net.UrlConfig;

public class BraroRiaApi {

    /**
     * The built Retrofit object; besides creating service, retrofit.create on it yields further
     * interfaces that share this client and base URL.
     */
    public Retrofit retrofit;
    public final int pageSize = 20;
    public final int pageLimit = 20;
    public final int batchSize = 20;
    /**
     * Set by getInstance on its first call and null before that.
     */
    public static BraroRiaApi instance;
    /**
     * Retrofit-generated proxy for BraroRiaService; each wrapper method below calls it and returns
     * its Flowable unchanged.
     */
    public BraroRiaService service;
    /**
     * Created with the object and added to the client in createHttpClient, so this field and the
     * client hold the same interceptor instance.
     */
    public HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public BraroRiaApi() {
        // Retrofit rejects a null base URL or one not ending in a slash, so API_DOMAIN must be an
        // absolute URL ending in /, or construction throws out of getInstance. createWithScheduler
        // makes every call subscribe on Schedulers.io(), so callers need no subscribeOn, but
        // results also arrive on an io thread unless the caller switches with observeOn.
        retrofit = new Retrofit.Builder().baseUrl(Provider.getProperty("API_DOMAIN"))
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // Retrofit checks each interface method's annotations the first time that method is
        // invoked, so an annotation mistake in BraroRiaService shows up at call time, not here.
        service = retrofit.create(BraroRiaService.class);
    }

    /**
     * The client built here serves every call, including the absolute-URL request in
     * getUploadInfo.
     */
    private OkHttpClient createHttpClient() {
        // OkHttp runs application interceptors in the order added: a request passes
        // ReqLogInterceptor, then loggingInterceptor, then HeaderInterceptor, and the response
        // comes back through them in reverse. Connect, read and write each get their own 20-second
        // limit, and retryOnConnectionFailure lets OkHttp retry some connection-level failures
        // without the caller seeing them.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return httpClient.build();
    }

    /**
     * Takes the class lock on every call, even after the instance exists, so concurrent first
     * calls through this method build only one instance.
     */
    public static BraroRiaApi getInstance() {
        synchronized (BraroRiaApi.class) {
            if (instance == null) {
                // The first caller's thread pays the full setup cost of the constructor.
                instance = new BraroRiaApi();
            }
            return instance;
        }
    }

    /**
     * 游戏视频首页
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVHomeBean>> getVideoHome(Map<String, String> params) {
        // Sends params as form fields in a POST body, one of only three POST calls with
        // releaseVideo and editVideo; the other wrappers send GETs.
        return service.getVideoHome(params);
    }

    /**
     * 视频详情
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetails(Map<String, String> params) {
        // Params become query parameters via @QueryMap; Retrofit throws if the map, a key or a
        // value is null, and the same holds for every map-taking GET below.
        return service.getVideoDetails(params);
    }

    /**
     * 视频所属游戏视频列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> getAppVideoList(Map<String, String> params) {
        // The wrapped data here is a bare list of BraroRiaHomeBean, unlike getVideoHome, which
        // wraps a single GVHomeBean.
        return service.getAppVideoList(params);
    }

    /**
     * 获取短视频打赏额用户收益
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getProfitList(Map<String, String> params) {
        return service.getProfitList(params);
    }

    /**
     * 评论
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> commentVideo(Map<String, String> params) {
        // The names differ: commentVideo goes to service.getCommentDetail, which is GET
        // video/comment, so the comment content travels in the query string.
        return service.getCommentDetail(params);
    }

    /**
     * 回复
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> replyComment(Map<String, String> params) {
        // replyComment maps to service.getReply, GET video/reply, so the reply content is also
        // sent as query parameters.
        return service.getReply(params);
    }

    /**
     * 获取视频打赏页面数据
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVShangData>> getShangData(Map<String, String> params) {
        return service.getShangData(params);
    }

    /**
     * 报告分享
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> reportSharing(Map<String, String> params) {
        return service.reportSharing(params);
    }

    /**
     * 用户活跃报告
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> reportUserActive(Map<String, String> params) {
        return service.reportUserActive(params);
    }

    /**
     * 用户浏览报告
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> reportBrowsing(Map<String, String> params) {
        return service.reportBrowsing(params);
    }

    /**
     * 打赏
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> giveSyvimexDou(Map<String, String> params) {
        // Sent as a GET to video/give_syvimex_dou.action, the action that follows the page data
        // loaded by getShangData.
        return service.giveSyvimexDou(params);
    }

    /**
     * 获取评论列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVHomeCommentsBean>> getCommentList(Map<String, String> params) {
        return service.getCommentList(params);
    }

    /**
     * 取消关注用户
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> unfollowUser(Map<String, String> params) {
        // Uses the same GET video/follow endpoint as followUser, so only the contents of params
        // tell the server whether to follow or unfollow.
        return service.unfollowUser(params);
    }

    /**
     * 报告记录
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> reportPlayLog(Map<String, String> params) {
        // This report alone uses the api/data-report/v1/play-log path; it still resolves against
        // the same base URL.
        return service.reportPlayLog(params);
    }

    /**
     * 取消收藏视频
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> cancelLikeVideo(Map<String, String> params) {
        // Shares GET video/like with likeVideo; params must carry whatever separates cancelling
        // from liking.
        return service.cancelLikeVideo(params);
    }

    /**
     * 发布视频
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> releaseVideo(Map<String, Object> params) {
        // Values are Object, so Retrofit converts each to its string form before form-encoding it
        // into the POST to video/release_video.
        return service.releaseVideo(params);
    }


    public Flowable<GVDataObject> editVideo(Map<String, Object> map) {
        // Same form encoding as releaseVideo, posted to video/edit_video.
        return service.editVideo(map);
    }

    /**
     * 标签相关视频列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> getTagRelationVideo(Map<String, String> params) {
        // The declared type has no payload type argument, so this wrapper hands back no typed
        // data.
        return service.getTagRelationVideo(params);
    }

    /**
     * 搜索app
     *
     * @param content  搜索内容
     * @param start    起始页
     */
    public Flowable<GVDataObject<List<GVSearchResultBean>>> searchApp(String content, int start) {
        // The page size is fixed at 10 and sent as page_max, with start as page_start;
        // searchApp("cat", 2) requests content=cat&page_start=2&page_max=10. Retrofit URL-encodes
        // content, and a null content drops that parameter.
        return service.searchApp(content, start, 10);
    }

    /**
     * 获取热搜话题
     */
    public Flowable<GVDataObject<List<GVSearchWordBean>>> getHotSearchWords() {
        return service.getHotSearchWords();
    }

    /**
     * 取消赞
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> cancelPraiseVideo(Map<String, String> params) {
        // cancelPraiseVideo and praiseVideo both GET video/praise; params alone select the action.
        return service.cancelPraiseVideo(params);
    }

    /**
     * 赞
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> praiseVideo(Map<String, String> params) {
        return service.praiseVideo(params);
    }

    /**
     * 移除tag
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> removeTag(Map<String, String> params) {
        return service.removeTag(params);
    }

    /**
     * 下载报告
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> reportDownload(Map<String, String> params) {
        return service.reportDownload(params);
    }

    /**
     * 获取视频审核列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditList(Map<String, String> params) {
        return service.getAuditList(params);
    }

    /**
     * 用户评论列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVCommentBean>>> getUserComments(Map<String, String> params) {
        return service.getUserComments(params);
    }

    /**
     * 获取游戏视频用户粉丝列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVFansBean>>> getFans(Map<String, String> params) {
        // Fans are read from video/user_follow_list, while the followed users in getFollowList
        // come from video/follow_list.
        return service.getFans(params);
    }

    /**
     * 游戏视频收藏列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getLikedVideos(Map<String, String> params) {
        // Liked videos come from video/user_like_list, the listing side of likeVideo and
        // cancelLikeVideo.
        return service.getLikedVideos(params);
    }

    /**
     * 游戏视频关注列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> params) {
        return service.getFollowList(params);
    }

    /**
     * 回复列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVCommentReplys>> getReplyList(Map<String, String> params) {
        // Wraps a single GVCommentReplys object rather than a list.
        return service.getReplyList(params);
    }

    /**
     * 用户发布的游戏视频列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> params) {
        return service.getReleasedList(params);
    }

    /**
     * 游戏视频打赏用户名单
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getRewardRecords(Map<String, String> params) {
        return service.getRewardRecords(params);
    }

    /**
     * 获取标签列表
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTagList(Map<String, String> params) {
        return service.getTagList(params);
    }

    /**
     * 获取用户资料界面
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<GVUserBean>> getUserInfo(Map<String, String> params) {
        return service.getUserInfo(params);
    }



    /**
     * 检查审核状态
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> checkExam(Map<String, Object> params) {
        // Takes Map<String, Object>; each value goes into the query of GET video/is_exam as its
        // string form.
        return service.checkExam(params);
    }

    /**
     * 标记为不感兴趣
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> markUninterested(Map<String, String> params) {
        return service.markUninterested(params);
    }

    /**
     * 审核通过
     *
     * @param params   参数
     */
    public Flowable<GVDataObject> passExam(Map<String, Object> params) {
        // As in checkExam, the Object values are turned into strings in the query of GET
        // video/pass_the_exam.
        return service.passExam(params);
    }


    /**
     * 搜索视频
     *
     * @param params   参数
     */
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> params) {
        return service.searchVideo(params);
    }

    /**
     * 获取上传视频相关信息
     *
     * @param userId    用户id
     */
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String userId) {
        // This is the only call that builds a full URL itself. It reads the domain from UrlConfig,
        // not Provider, and fixes systemModule to NEW_GAME_VIDEO. userId is concatenated as given,
        // without encoding, so it must already be query-safe, and a null becomes the text null.
        // For example, userId 42 yields ...get-upload-info?systemModule=NEW_GAME_VIDEO&userId=42.
        String url = UrlConfig.get("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?" +
                "systemModule=" + "NEW_GAME_VIDEO" +
                "&userId=" + userId;
        // Because the service parameter is @Url, Retrofit uses this absolute string in place of
        // the base URL but still sends it through the same client and interceptors; the body is
        // parsed into DataObject, not GVDataObject.
        return service.getUploadInfo(url);
    }


    /**
     * 视频标签
     *
     * @param params 参数
     */
    public Flowable<GVDataObject> getTag(Map<String, String> params) {
        return service.getTag(params);
    }

    /**
     * 举报理由列表
     */
    public Flowable<GVDataObject<List<ReportShareBean>>> getReportingOptions() {
        // No parameters; fetches the list of report reasons that can accompany a call to report.
        return service.getReportingOptions();
    }

    /**
     * 分享信息
     *
     * @param id 视频id
     */
    public Flowable<GVDataObject<VideoShareBean>> getShareInfo(String id) {
        // The id is sent as the video_id query parameter, and a null id leaves it out.
        return service.getShareInfo(id);
    }

    /**
     * 举报
     *
     * @param params 参数
     */
    public Flowable<GVDataObject> report(Map<String, String> params) {
        return service.report(params);
    }

    /**
     * 点赞
     *
     * @param params 参数
     */
    public Flowable<GVDataObject> likeVideo(Map<String, String> params) {
        // GETs video/like, the same path as cancelLikeVideo.
        return service.likeVideo(params);
    }
    /**
     * 关注用户
     *
     * @param params 参数
     */
    public Flowable<GVDataObject> followUser(Map<String, String> params) {
        // GETs video/follow, the same path as unfollowUser.
        return service.followUser(params);
    }
}
