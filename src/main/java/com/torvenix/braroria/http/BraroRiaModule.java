/*
 * Holds one shared Retrofit client for the video API and exposes each remote call as a thin method
 * that forwards its arguments to the BraroRiaService proxy. The constructor builds the OkHttp
 * client first, then Retrofit with the video base URL, Gson parsing and the RxJava2 adapter, then
 * the proxy that every public method uses. Callers normally reach it through getInstance, which
 * creates the instance once under a class lock. Every method returns a cold Flowable, so no
 * request is sent until something subscribes, and each subscription sends its own request on
 * RxJava's io scheduler.
 */
package com.torvenix.braroria.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmBaseUrlConfig;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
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
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BraroRiaModule {

    /**
     * Null until the first getInstance call, and only read or written inside that method's class
     * lock.
     */
    private static BraroRiaModule INSTANCE;
    private Retrofit retrofit;
    /**
     * Every public method below delegates to this proxy, so it must exist before any of them runs;
     * the constructor sets it before returning.
     */
    private BraroRiaService apiService;


    /**
     * All three limits are in seconds, since getHttpClient passes TimeUnit.SECONDS, and each
     * applies separately to connecting, reading or writing rather than to the whole call.
     */
    private final int CONNECT_TIMEOUT = 20;
    private final int READ_TIMEOUT = 20;
    private final int WRITE_TIMEOUT = 20;

    /**
     * The base URL is read only once, here, so a later change in BmBaseUrlConfig does not reach an
     * instance that already exists. Because the constructor is public, an instance built directly
     * gets its own client and proxy instead of sharing the one from getInstance.
     */
    public BraroRiaModule() {
        // createWithScheduler makes every returned Flowable subscribe on Schedulers.io(), so
        // callers that touch views must switch threads themselves. Gson maps each JSON reply into
        // the declared envelope type.
        retrofit = new Retrofit.Builder()
                .baseUrl(BmBaseUrlConfig.getVideoUrl())
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // Retrofit reads each method's annotations the first time that method is called, so a bad
        // annotation shows up at call time rather than here.
        apiService = retrofit.create(BraroRiaService.class);
    }

    public static BraroRiaModule getInstance() {
        // Locking on every call, not only the first, keeps the null check and the assignment
        // together, so two threads cannot each build a client.
        synchronized (BraroRiaModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BraroRiaModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this interceptor already
     * exists when the constructor calls getHttpClient. Empty log lines are dropped before they
     * reach BmLogUtils.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        if (TextUtils.isEmpty(message)) return;
        BmLogUtils.i("发送请求 收到响应: ", message);
    });

    /**
     * OkHttp runs application interceptors in the order added: ReqLogInterceptor first adds the
     * identity and signature headers, so the logging interceptor after it prints the request with
     * those headers, and ReqCheckSignInterceptor runs last before the network. Debug builds log
     * whole bodies; other builds log nothing.
     */
    private OkHttpClient getHttpClient(){
        //请求日志拦截器--打印请求log
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // retryOnConnectionFailure lets OkHttp try again on another connection or route after
        // certain connection failures before the caller sees an error.
        return     new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//错误重连
                .build();
    }

    /**
     * 获取关注列表
     * @param queryMap
     * @return
     */
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> queryMap) {
        // Like every method below, this only forwards the map: its entries become query
        // parameters, and a null key or value makes Retrofit fail the request before it is sent.
        return apiService.getFollowList(queryMap);
    }

    /**
     * 获取首页个人资料详情
     * @param queryMap
     * @return
     */
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> queryMap){
        // Unlike the list calls, this one is a form POST, so the map entries travel as URL-encoded
        // body fields rather than in the query string.
        return apiService.getVideoHomeData(queryMap);
    }

    /**
     * 获取用户个人资料
     * @param param
     * @return
     */
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> param){
        return apiService.getUserData(param);
    }

    /**
     * 获取发布列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject <List<GVReleasedBean>>> getReleasedList(Map<String, String> param){
        return apiService.getReleasedList(param);
    }

    /**
     * 获取审核列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject <List<GVAuditBean>>> getAuditBeanList(Map<String, String> param){
        return apiService.getAuditBeanList(param);
    }

    /**
     * 获取评论列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject <List<GVCommentBean>>> getCommentBeanList(Map<String, String> param){
        return apiService.getCommentBeanList(param);
    }

    /**
     * 获取收藏列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject <List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> param){
        return apiService.getFavoriteBeanList(param);
    }

    /**
     * 获取粉丝列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject <List<GVFansBean>>> getFansBeanList(Map<String, String> param){
        return apiService.getFansBeanList(param);
    }

    /**
     * 个人中心取消关注
     * @param param
     * @return
     */
    public Flowable<GVDataObject> alterAttention(Map<String, String> param){
        // Sends the same GET to video/follow as videoFollow; the two methods differ only in name.
        return apiService.alterAttention(param);
    }

    /**
     * 个人中心取消点赞
     * @param param
     * @return
     */
    public Flowable<GVDataObject> alterLike(Map<String, String> param){
        // Same endpoint, video/like, as videoPraise.
        return apiService.alterLike(param);
    }

    /**
     * 个人中心取消赞
     * @param param
     * @return
     */
    public Flowable<GVDataObject> alterPraise(Map<String, String> param){
        // Same endpoint, video/praise, as commentPraise.
        return apiService.alterPraise(param);
    }

    /**
     * 获取热搜
     * @return
     */
    public Flowable<GVDataObject <List<GVSearchWordBean>>> searchHotWord(){
        // Takes no arguments, so the request carries only what the interceptors add.
        return apiService.searchHotWord();
    }

    /**
     * 获取搜索列表
     * @return
     */
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> param) {
        return apiService.searchVideo(param);
    }

    /**
     * 点赞
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoPraise(Map<String, String> param) {
        return apiService.videoPraise(param);
    }

    /**
     * 关注
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoFollow(Map<String, String> param) {
        return apiService.videoFollow(param);
    }

    /**
     * 搜索内容app辅助搜索
     * @param content
     * @param page_start
     * @return
     */
    public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String content, int page_start) {
        // The page size is fixed at 10: getSearchBean("abc", 2) requests content=abc,
        // page_start=2, page_max=10, with the content URL-encoded by Retrofit.
        return apiService.getSearchResult(content, page_start,10);
    }

    /**
     * 上传图片视频时的获取信息
     * @param userId
     * @return
     */
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String userId) {
        // Passing a full URL through @Url makes Retrofit ignore the base URL, so this request goes
        // to the host in API_DOMAIN, whose value must end with a slash for the path to join. For
        // userId "42" the query ends with userId=42; the id is inserted as given, without
        // encoding. The reply is parsed as DataObject, not GVDataObject.
        return apiService.getUploadInfo(Provider.getProperty("API_DOMAIN")+"api/public/v1/aliyun/oss/get-upload-info?systemModule=GAME_VIDEO&userId="+userId);
    }

    /**
     * 上传视频信息
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoRelease(Map<String, Object> param) {
        // The map holds Objects; Retrofit turns each value into a form field string, which with
        // these converters falls back to toString, and a null value fails the request.
        return apiService.videoRelese(param);
    }

    /**
     * 重新发布视频
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoRestartRelease(Map<String, Object> param){
        // Same body format as videoRelease, but posted to video/edit_video.
        return apiService.voidRestartRelease(param);
    }

    /**
     * 获取app首页视频资源
     * @param param
     * @return
     */
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(Map<String, String> param){
        return apiService.appVideoList(param);
    }

    /**
     * 首页视频评论列表接口
     */
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> param){
        // Returns one comments object rather than a list, unlike the other list calls.
        return apiService.videoComments(param);
    }

    /**
     * 首页评论点赞
     */
    public Flowable<GVDataObject> commentPraise(Map<String, String> param){
        return apiService.commentPraise(param);
    }

    /**
     * 获取跟多回复列表
     * @param param
     * @return
     */
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> param){
        return apiService.getMoreReply(param);
    }

    /**
     * The GET to video/tag_list; its reply is parsed into GVCommentHotSelfTags.
     */
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> param){
        return apiService.getTags(param);
    }

    /**
     * 删除标签
     * @param param
     * @return
     */
    public Flowable<GVDataObject> deleteTag(Map<String, String> param){
        return apiService.deleteTag(param);
    }

    /**
     * 添加标签
     * @param param
     * @return
     */
    public Flowable<GVDataObject> addTag(Map<String, String> param){
        return apiService.addTag(param);
    }

    /**
     * 查看标签下的视频
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoTag(Map<String, String> param){
        // The envelope is raw, so Gson has no declared type for its payload here.
        return apiService.videoTag(param);
    }
    /**
     * 获取赏信息
     * @param param
     * @return
     */
    public Flowable<GVDataObject<GVShangData>> shangData(Map<String, String> param){
        return apiService.shangData(param);
    }

    /**
     * 赏
     * @param param
     * @return
     */
    public Flowable<GVDataObject> videoBDGive(Map<String, String> param) {
        return apiService.videoBDGive(param);
    }

    /**
     * 评论
     * @param param
     */
    public Flowable<GVDataObject> sendComment(Map<String, String> param){
        return apiService.sendComment(param);
    }

    /**
     * 获取举报和屏蔽用户列表
     * @return
     */
    public Flowable<GVDataObject<List<ReportShareBean>>> reason(){
        return apiService.reason();
    }

    /**
     * 分享
     * @param param
     * @return
     */
    public Flowable<GVDataObject> sharingReport(Map<String, String> param){
        return apiService.sharingReport(param);
    }

    /**
     * 举报
     * @param param
     * @return
     */
    public Flowable<GVDataObject> addReport(Map<String, String> param){
        return apiService.addReport(param);
    }

    /**
     * 播放时长
     * @param queryMap
     * @return
     */
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> queryMap){
        // This path lies outside the video/ prefix but still resolves against the same base URL as
        // every call except getUploadInfo.
        return apiService.videoPlayTime(queryMap);
    }

    /**
     * 回复评论
     * @param param
     * @return
     */
    public Flowable<GVDataObject> sendCommentReply(Map<String, String> param){
        return apiService.sendCommentReply(param);
    }

    /**
     * 视频分享信息接口
     * @param video_id
     * @return
     */
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String video_id){
        // A null video_id makes Retrofit leave the parameter out instead of sending an empty
        // value.
        return apiService.videoShareInfo(video_id);
    }

    /**
     * 不感兴趣
     * @param queryMap
     * @return
     */
    public Flowable<GVDataObject> noInterest(Map<String, String> queryMap){
        return apiService.noInterest(queryMap);
    }

    /**
     * 是否进入考试
     */
    public Flowable<GVDataObject> is_exam(Map<String, Object> queryMap){
        // Takes Object values, each sent in the query string as its toString form.
        return apiService.is_exam(queryMap);
    }

    /**
     * 考试答对
     */
    public Flowable<GVDataObject> pass_the_exam(Map<String, Object> queryMap){
        return apiService.pass_the_exam(queryMap);
    }

    /**
     * 获取视频详情
     */
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> map){
        return apiService.getVideoDetailsInfo(map);
    }

    /**
     * 获取赏更多
     */
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> map){
        return apiService.getShangMore(map);
    }


    /**
     * 下载图片上报
     */
    public Flowable<GVDataObject> downloadReport(Map<String, String> map){
        return apiService.downloadReport(map);
    }

    /**
     * 活跃报告上报
     */
    public Flowable<GVDataObject> userActiveReport(Map<String, String> map){
        return apiService.userActiveReport(map);
    }

    /**
     * 浏览报告上报
     */
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> map){
        return apiService.userBrowsingReport(map);
    }

    /**
     * 获取用户游戏视频收益详情列表
     */
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> map){
        // As with every wrapper here, no error handling is added: a non-2xx status or a parse
        // failure reaches the subscriber's onError.
        return apiService.getUserProfitList(map);
    }
}
