/*
 * Wraps the Retrofit service interface BmTaskCenterService behind one lazily created shared
 * instance, so callers get network calls without building HTTP clients themselves. The constructor
 * builds an OkHttpClient through getHttpClient, points Retrofit at the API_DOMAIN property, adds a
 * Gson converter and an RxJava2 call adapter bound to the io scheduler, and then creates the
 * service proxy stored in taskService. Each remaining public method hands its arguments to one
 * taskService method and returns what that method gives back, whether a Call, a Flowable or an
 * Observable. Only checkAppVersion adds arguments of its own. No request is sent until a returned
 * Call is executed or a returned stream is subscribed.
 */
package com.torvenix.pellanix.http;

import android.content.Context;

import com.melvoto.http.TrustAllCerts;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.rebate.NoticeRebateBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.data.model.task.DateTaskInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.data.model.task.SignInformationInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TimeTaskInfo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.torvenix.resource.Provider;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance and its service proxy. The constructor is public, so code that calls
 * new directly gets a separate OkHttpClient, with its own connection pool and interceptor chain,
 * instead of the shared one handed out by getInstance.
 */
public class BmTaskCenterModule {

    /**
     * Read and written only inside the synchronized block in getInstance, so it needs no volatile.
     * It stays null until the first getInstance call and is never cleared, so the first module
     * built serves every later getInstance caller for the life of the process.
     */
    private static BmTaskCenterModule INSTANCE;
    /**
     * Proxy that every forwarding method below dereferences. The constructor assigns it last,
     * after the Retrofit instance is built, so it is ready once construction returns.
     */
    private BmTaskCenterService taskService;
    /**
     * Carries the base URL, converter and call adapter that taskService was created from.
     * Assigning a new Retrofit here after construction would not change taskService, which keeps
     * using the instance it was created from.
     */
    private Retrofit retrofit;
    /**
     * One logging interceptor per module instance, shared by both client variants built in
     * getHttpClient. Its level is set each time a client is built: in a debug build full request
     * and response bodies go to BmLogUtils, in a release build nothing does.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> BmLogUtils.i("新接口地址", "发送请求 " + "收到响应: " + message));

    /**
     * The order of steps matters. getHttpClient must run inside the builder chain so that its
     * interceptors and timeouts become part of the Retrofit instance, and create can run only
     * after build. Passing false selects the client that has no custom SSL socket factory and no
     * custom hostname verifier.
     */
    public BmTaskCenterModule() {

        // Retrofit.Builder rejects a base URL whose path does not end with a slash, so API_DOMAIN
        // must hold a full URL ending in "/"; otherwise the constructor throws and getInstance
        // fails. The Gson from an empty GsonBuilder maps JSON keys to bean fields by name, with no
        // custom type adapters.
        retrofit = new Retrofit.Builder()

                .baseUrl(Provider.getProperty("API_DOMAIN"))
                .client(getHttpClient(false))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // By default Retrofit checks each service method's annotations lazily, on that method's
        // first use. A bad annotation in BmTaskCenterService therefore shows up when the matching
        // wrapper below is first called, not here.
        taskService = retrofit.create(BmTaskCenterService.class);
    }

    /**
     * Locking on the class on every call serializes callers, but it stops two threads racing on
     * the first call from each building a client. If the constructor throws, for example on a bad
     * base URL, INSTANCE stays null and the next call tries again.
     */
    public static BmTaskCenterModule getInstance() {
        synchronized (BmTaskCenterModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BmTaskCenterModule();
            }
            return INSTANCE;
        }
    }

    //设置超时
    private final int CONNECT_TIMEOUT = 10;
    /**
     * OkHttp applies these per phase, in seconds: the connect timeout covers opening the
     * connection, and the read and write timeouts cover each single socket operation. No overall
     * call timeout is set, so a long transfer can run past 10 seconds as long as no single read or
     * write stalls that long.
     */
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;



    /**
     * Builds a fresh OkHttpClient each time it runs. The constructor calls it once, so in this
     * class it produces the module's only client. The two branches differ only in the SSL socket
     * factory and hostname verifier that the true branch adds.
     */
    private OkHttpClient getHttpClient(boolean isTrustSsl) {

        // Mutates the shared logging field, so both branches below log at the same level.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        if (isTrustSsl) {
            return new OkHttpClient
                    .Builder()                                                  //测试使用信任证书
                    .addInterceptor(new ReqLogInterceptor())                    //日志拦截器（多于局部，内部限制是否打印日志）
                    .addInterceptor(logging)                                    //日志拦截器（仅限于全局）
                    .addInterceptor(new ReqCheckSignInterceptor())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)                  //错误重连
                    .sslSocketFactory(TrustAllCerts.createSSLSocketFactory())               //添加信任证书
                    .hostnameVerifier(new TrustAllCerts.TrustAllHostnameVerifier())         //忽略host验证
                    .build();
        } else {
            // OkHttp runs application interceptors in the order they are added. A request passes
            // ReqLogInterceptor, then the body logger, then ReqCheckSignInterceptor. Anything
            // ReqCheckSignInterceptor changes in the request therefore never shows in the logged
            // request, and responses come back through the three in reverse order.
            return new OkHttpClient
                    .Builder()                                                 //生产使用非信任证书
                    .addInterceptor(new ReqLogInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new ReqCheckSignInterceptor())  //签名拦截器
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true) //错误重连
                    .build();
        }
    }

    /**
     * Call results are not touched by the RxJava adapter. A Call runs on the thread that calls
     * execute, or on OkHttp dispatcher threads with enqueue. Each Call can run only once, so a
     * retry needs clone().
     */
    public Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(Map<String, Object> param) {
        return taskService.getSyvimexPeas(param);
    }

    /**
     * Unlike most methods here, the arguments are typed values, not a map. lastId and pageSize are
     * primitives and can never be null, and the service's annotations alone decide how the three
     * values are put into the request.
     */
    public Call<AtModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(long lastId, String currencyType, int pageSize) {
        return taskService.querySyvimexBeanRecord(lastId, currencyType, pageSize);
    }

    /**
     * Flowables from the adapter are cold: nothing is sent until subscription, and each new
     * subscription sends the request again. The adapter factory subscribes them on
     * Schedulers.io(), so UI code must switch with observeOn before touching views. A non-2xx
     * status arrives as an HttpException in onError, not as an item.
     */
    public Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> param) {
        return taskService.taskInfo(param);
    }

    public Flowable<DataObject<List<TimeTaskInfo>>> timeTaskInfo(Map<String, Object> param) {
        return taskService.timeTaskInfo(param);
    }

    public Flowable<DataObject<List<DateTaskInfo>>> dateTaskInfo(Map<String, Object> param) {
        return taskService.dateTaskInfo(param);
    }

    public Flowable<DataObject<List<SignInformationInfo>>> signInformation(Map<String, Object> param) {
        return taskService.signInformation(param);
    }

    /**
     * Declared with the raw DataObject type, so Gson gets no type argument for it. Any field typed
     * by DataObject's parameter is parsed without a target class, and callers should rely only on
     * the wrapper's other fields. The same holds for every raw DataObject method below.
     */
    public Flowable<DataObject> userSign(Map<String, Object> param) {
        return taskService.userSign(param);
    }

    public Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> param) {
        return taskService.userSignInfo(param);
    }

    public Flowable<DataObject> save(Map<String, Object> param) {
        return taskService.save(param);
    }

    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> param) {
        return taskService.hotWords(param);
    }

    public Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> param) {
        return taskService.keyWord(param);
    }

    /**
     * Returns the undecoded ResponseBody, which skips the Gson converter. The caller parses the
     * bytes itself and must close the body, or the connection is not returned to the pool.
     */
    public Flowable<ResponseBody> listAppPackageInfo(Map<String, Object> param) {
        return taskService.listAppPackageInfo(param);
    }

    /**
     * appId is an int, so it cannot be null, and it goes to the service as its own argument rather
     * than inside a parameter map.
     */
    public Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(int appId) {
        return taskService.versionUpdate(appId);
    }

    /**
     * BmHomeTabListData is not wrapped in DataObject, so the Gson converter maps the whole
     * top-level response body onto that class.
     */
    public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> param) {
        return taskService.getSearchAppList(param);
    }

    public Flowable<DataObject<List<GameCategoryEntity>>> categoryList(Map<String, Object> param) {
        return taskService.categoryList(param);
    }

    /**
     * The Observable variants share the Flowable adapter and io scheduler but have no
     * backpressure. For one HTTP response the two behave the same: either one item followed by
     * completion, or an error.
     */
    public Observable<DataObject<List<AppInfoEntity>>> getCommonList(Map<String, Object> param) {
        return taskService.getCommonList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> param) {
        return taskService.getNewTourBookingList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> param) {
        return taskService.getAppShareList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> param) {
        return taskService.getAppSearchList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> param) {
        return taskService.getAppKaiFuList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> param) {
        return taskService.getOpenServiceList(param);
    }

    /**
     * Same forwarding as its neighbours. The map argument goes to the service unchanged; nothing
     * here copies it or adds default keys.
     */
    public Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params) {
        return taskService.getOpenServiceTodayList(params);
    }

    public Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> params) {
        return taskService.getOpenServiceDateTab(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> param) {
        return taskService.googleFrameworkUrl(param);
    }

    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> param) {
        return taskService.appDetailsNoPeriphery(param);
    }

    public Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> param) {
        return taskService.surroundInfo(param);
    }

    /**
     * listUserGifts and listByAppId differ in result shape: the first expects a list of
     * UserGiftEntity, the second a single GameGiftEntity. The JSON payload must match the declared
     * type, or Gson fails and the Flowable errors.
     */
    public Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> param) {
        return taskService.listUserGifts(param);
    }

    public Flowable<DataObject<GameGiftEntity>> listByAppId(Map<String, Object> param) {
        return taskService.listByAppId(param);
    }

    public Flowable<DataObject> shareableApp(Map<String, Object> param) {
        return taskService.shareableApp(param);
    }

    /**
     * ShareSuccess is parsed from the whole response body with no DataObject envelope, unlike the
     * DataObject Call that updateShareApp returns just below.
     */
    public Call<ShareSuccess> shareApp(Map<String, Object> param) {
        return taskService.shareApp(param);
    }

    public Call<DataObject> updateShareApp(Map<String, Object> param) {
        return taskService.updateShareApp(param);
    }

    public Flowable<DataObject<AppGiftCdk>> getCdk(Map<String, Object> param) {
        return taskService.getCdk(param);
    }

    /**
     * The wrapper name differs from the service method it calls, getTagsList, so a text search for
     * one name will not find the other.
     */
    public Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> param) {
        return taskService.getTagsList(param);
    }

    /**
     * Takes only a sort code string. No parameter map is built or added here, unlike
     * checkAppVersion, which assembles one from the Context.
     */
    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String sortCode) {
        return taskService.getVowSwitch(sortCode);
    }

    /**
     * Uses DataSet rather than DataObject as the response envelope, so callers read the result
     * through that class's fields.
     */
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> param) {
        return taskService.getFuzzySearchList(param);
    }

    public Flowable<DataObject> collect(Map<String, Object> param) {
        return taskService.collect(param);
    }

    public Flowable<DataObject> batchCollect(Map<String, Object> param) {
        return taskService.batchCollect(param);
    }

    public Flowable<DataObject> cancelCollect(Map<String, Object> param) {
        return taskService.cancelCollect(param);
    }

    public Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> param) {
        return taskService.collectList(param);
    }

    public Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> param) {
        return taskService.myPlayList(param);
    }

    public Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> param) {
        return taskService.getReceiveInfo(param);
    }

    public Flowable<DataObject> receive(Map<String, Object> param) {
        return taskService.receive(param);
    }

    public Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> param) {
        return taskService.fuzzySearch(param);
    }

    public Call<DataObject> send2Mobile(Map<String, Object> param) {
        return taskService.send2Mobile(param);
    }

    /**
     * The phone number and the code go on as two plain strings. Nothing here checks, trims or
     * formats them before they reach the service.
     */
    public Call<DataObject> checkIdentifyingCode(String mobile, String code) {
        return taskService.checkIdentifyingCode(mobile, code);
    }

    public Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> param) {
        return taskService.incomeStatement(param);
    }

    public Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> param) {
        return taskService.inviteFriends(param);
    }

    public Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> param) {
        return taskService.giftDetails(param);
    }

    public Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> param) {
        return taskService.rechargeBagList(param);
    }

    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> param) {
        return taskService.receiveGift(param);
    }

    public Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> param) {
        return taskService.activityList(param);
    }

    public Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> param) {
        return taskService.getBallInfo(param);
    }

    public Flowable<DataObject<ActivityShareInfo>> getContent(String contentType) {
        return taskService.getContent(contentType);
    }

    public Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> param) {
        return taskService.invitingInfo(param);
    }

    public Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> param) {
        return taskService.invitingShare(param);
    }

    /**
     * MyMenuBean is the full response type, with no DataObject envelope, so that class must mirror
     * the top-level JSON.
     */
    public Flowable<MyMenuBean> requestMyMenu(Map<String, Object> param) {
        return taskService.requestMyMenu(param);
    }

    //----------------------------------------------rebate

    public Flowable<RebateApplyBean> getRebateApplyData(Map<String, Object> param) {
        // The rebate methods from here to requestReApplySubmit return their beans, or Message,
        // directly, with no DataObject wrapper. Each of those classes must match the whole
        // top-level JSON of its response.
        return taskService.getRebateApplyData(param);
    }

    public Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> param) {
        return taskService.getRebateRecordData(param);
    }

    public Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> param) {
        return taskService.getRebateApplyGameInfo(param);
    }

    public Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> param) {
        return taskService.getRebateRecordGameInfo(param);
    }

    public Flowable<Message> requestApplySubmit(Map<String, Object> param) {
        return taskService.requestApplySubmit(param);
    }

    /**
     * requestApplySubmit and requestReApplySubmit take the same map and return the same Message
     * type. Calling one in place of the other would compile and go unnoticed here, because only
     * the service method they reach differs.
     */
    public Flowable<Message> requestReApplySubmit(Map<String, Object> param) {
        return taskService.requestReApplySubmit(param);
    }

    /**
     * Returns the same CommonSingleConfig type as getReturningBeans below, but takes a single code
     * string where that method takes a parameter map.
     */
    public Observable<DataObject<CommonSingleConfig>> getCommonSingleConfig(String sortCode) {
        return taskService.getCommonSingleConfig(sortCode);
    }

    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> param) {
        return taskService.getReturningBeans(param);
    }

    public Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> param) {
        return taskService.receivePoint(param);
    }

    public Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> param) {
        return taskService.unclaimedList(param);
    }

    public Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> param) {
        return taskService.unclaimedReceivePoint(param);
    }

    /**
     * receivePointAll and removeAllPointRecord have single-record counterparts just above,
     * receivePoint and removePointRecord. All four forward their map unchanged, so the keys chosen
     * by the caller decide which record is affected.
     */
    public Flowable<DataObject> receivePointAll(Map<String, Object> param) {
        return taskService.receivePointAll(param);
    }

    public Flowable<DataObject> removePointRecord(Map<String, Object> param) {
        return taskService.removePointRecord(param);
    }

    public Flowable<DataObject> removeAllPointRecord(Map<String, Object> param) {
        return taskService.removeAllPointRecord(param);
    }

    public Flowable<DataObject> doubleReceipt(Map<String, Object> param) {
        return taskService.doubleReceipt(param);
    }

    public Flowable<DataObject> overdueReceipt(Map<String, Object> param) {
        return taskService.overdueReceipt(param);
    }

    /**
     * The special* and app* comment methods below come in parallel pairs: statistics, lists,
     * praise, comments, reply lists and replies. Each half calls a separate service method, even
     * where the two halves share the same result type.
     */
    public Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> param) {
        return taskService.specialTopic(param);
    }

    public Flowable<DataObject<List<CommentListInfo>>> specialComments(Map<String, Object> param) {
        return taskService.specialComments(param);
    }

    public Flowable<DataObject> specialPraise(Map<String, Object> param) {
        return taskService.specialPraise(param);
    }

    public Flowable<DataObject> appPraise(Map<String, Object> param) {
        return taskService.appPraise(param);
    }

    public Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> param) {
        return taskService.appStatistics(param);
    }

    public Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> param) {
        return taskService.appComment(param);
    }

    public Flowable<DataObject> addSpecialComment(Map<String, Object> param) {
        return taskService.addSpecialComment(param);
    }

    public Flowable<DataObject> addAppComment(Map<String, Object> param) {
        return taskService.addAppComment(param);
    }

    public Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> param) {
        return taskService.myComment(param);
    }

    public Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> param) {
        return taskService.specialReplyList(param);
    }

    public Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> param) {
        return taskService.appReplyList(param);
    }

    public Flowable<DataObject> addSpecialReply(Map<String, Object> param) {
        return taskService.addSpecialReply(param);
    }

    public Flowable<DataObject> addAppReply(Map<String, Object> param) {
        return taskService.addAppReply(param);
    }

    public Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> param) {
        return taskService.earnBeansInfo(param);
    }

    public Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> param) {
        return taskService.limitTask(param);
    }

    /**
     * H5Info is the full response type, not wrapped in DataObject.
     */
    public Flowable<H5Info> shareReport(Map<String, Object> param) {
        return taskService.shareReport(param);
    }

    public Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> param) {
        return taskService.specialDetails(param);
    }

    public Flowable<AdvListEntity> getHomeAdvList(Map<String, Object> param) {
        return taskService.getHomeAdvList(param);
    }

    public Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> param) {
        return taskService.getRedPointList(param);
    }

    /**
     * Returns a Call that sends nothing until the caller executes or enqueues it, and it can run
     * only once.
     */
    public Call<CommonSuccessBean> userReport(Map<String, Object> param) {
        return taskService.userReport(param);
    }

    public Flowable<DataObject> redPointCancel(Map<String, Object> param) {
        return taskService.redPointCancel(param);
    }

    /**
     * The payload is declared as a String, so the Gson converter reads that position as a JSON
     * string.
     */
    public Call<DataObject<String>> getH5Url(Map<String, Object> param) {
        return taskService.getH5Url(param);
    }

    public Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> param) {
        return taskService.getRewardInfo(param);
    }

    public Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> param) {
        return taskService.getRewardComment(param);
    }

    public Call<CommonSuccessBean> userReward(Map<String, Object> param) {
        return taskService.userReward(param);
    }

    public Call<DataObject<List<ShareRewardBean>>> listRewardRecord(Map<String, Object> param) {
        return taskService.listRewardRecord(param);
    }

    public Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> param) {
        return taskService.commentLimit(param);
    }

    public Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> param) {
        return taskService.rewardInfo(param);
    }

    public Flowable<DataObject> receiveWelfare(Map<String, Object> param) {
        return taskService.receiveWelfare(param);
    }

    public Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> param) {
        return taskService.recurringUser(param);
    }

    public Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> param) {
        return taskService.checkReceive(param);
    }

    /**
     * BmHomeActivityInfo is returned bare, unlike checkReceive just above, whose BmReceiveStatus
     * comes wrapped in DataObject.
     */
    public Flowable<BmHomeActivityInfo> received(Map<String, Object> param) {
        return taskService.received(param);
    }

    public Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> param) {
        return taskService.userCdkList(param);
    }

    public Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> param) {
        return taskService.userNoCdkList(param);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> param) {
        return taskService.getAppListByDate(param);
    }

    /**
     * upgradeApp and updateUpgradeApp both return a bare ShareSuccess Flowable, matching the body
     * type that shareApp uses as a Call.
     */
    public Flowable<ShareSuccess> upgradeApp(Map<String, Object> param) {
        return taskService.upgradeApp(param);
    }

    public Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> param) {
        return taskService.updateUpgradeApp(param);
    }

    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> param) {
        return taskService.reaSonList(param);
    }

    /**
     * The only method that builds request data itself. MD5Util.getPublicParams runs on every call,
     * when the Call is created rather than when it is executed, and its map goes to the service
     * beside the three version values. The Context is used only here; the module does not keep it.
     */
    public Call<UpdateVersion> checkAppVersion(String packageName, String currentVersionName, int currentVersionCode, Context context) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        return taskService.checkAppVersion(packageName, currentVersionName, currentVersionCode, publicParams);
    }

    public Flowable<DataObject> archiveAudit(Map<String, Object> param) {
        return taskService.archiveAudit(param);
    }

    public Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> param) {
        return taskService.reportDetails(param);
    }

    public Flowable<DataObject> report(Map<String, Object> param) {
        return taskService.report(param);
    }

    public Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> param) {
        return taskService.getRebateGiftCodeData(param);
    }

    public Observable<DataObject<NoticeRebateBean>> getRebateUnreadInfo(Map<String, Object> param) {
        return taskService.getRebateUnreadInfo(param);
    }

    public Flowable<DataObject> updateReadMark(Map<String, Object> param) {
        return taskService.updateReadMark(param);
    }

    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return taskService.getShareInfo(map);
    }

    /**
     * returnType goes to the service as its own argument, separate from the map, and the service's
     * annotations decide where it goes in the request.
     */
    public Observable<Message> getNewGameAppointment(String returnType, Map<String, Object> param) {
        return taskService.getNewGameAppointment(returnType, param);
    }

    public Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> param) {
        return taskService.getCanDrawList(param);
    }

    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> map) {
        return taskService.getCloudInfo(map);
    }

    public Flowable<DataObject> deleteCloudFile(Map<String, Object> param) {
        return taskService.deleteCloudFile(param);
    }

    public Flowable<DataObject> editArchiveName(Map<String, Object> param) {
        return taskService.editArchiveName(param);
    }

    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> param) {
        return taskService.queryDowloadCloudInfo(param);
    }

    public Flowable<DataObject> cloudFileDownReport(Map<String, Object> param) {
        return taskService.cloudFileDownReport(param);
    }

    /**
     * The wrapper name differs from the service method it calls, updateCloudInfo.
     */
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> param) {
        return taskService.updateCloudInfo(param);
    }

    public Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> param) {
        return taskService.getCloudFileList(param);
    }

    /**
     * The payload is declared as a String, as in getH5Url, so the Gson converter reads that
     * position as a JSON string.
     */
    public Flowable<DataObject<String>> shareCloudFile(Map<String, Object> param) {
        return taskService.shareCloudFile(param);
    }

    public Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> param) {
        return taskService.getArchiveAuditList(param);
    }

    public Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> param) {
        return taskService.getListAppDetail(param);
    }

    public Flowable<DataObject> auditSwitch(Map<String, Object> param) {
        return taskService.auditSwitch(param);
    }

    /**
     * The payload is a boxed Integer inside DataObject, delivered as one Observable item on the io
     * scheduler.
     */
    public Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> param) {
        return taskService.getCountUnAuditArchive(param);
    }

    public Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> param) {
        return taskService.getListMyShare(param);
    }

    public Flowable<DataObject> cloudFeedBack(Map<String, Object> param) {
        return taskService.cloudFeedBack(param);
    }

    public Flowable<DataObject> modInfoReport(Map<String, Object> param) {
        return taskService.modInfoReport(param);
    }

    /**
     * The wrapper name differs from the service method it calls, gameUnInstallReport. The result
     * is a bare DownloadReportEntity inside a single-use Call.
     */
    public Call<DownloadReportEntity> appDownloadInfo(Map<String, Object> param) {
        return taskService.gameUnInstallReport(param);
    }

    public Observable<DataObject<UserMessageListEntity>> getUserMessageList(Map<String, Object> param) {
        return taskService.getUserMessageList(param);
    }

    public Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String, Object> param) {
        return taskService.getUserMessageSubList(param);
    }

    /**
     * setMsgReadIdState and setMsgReadTypeState both return a bare Message and take only a map.
     * Which messages get marked depends on the keys the caller supplies.
     */
    public Observable<Message> setMsgReadIdState(Map<String, Object> param) {
        return taskService.setMsgReadIdState(param);
    }

    public Observable<Message> setMsgReadTypeState(Map<String, Object> param) {
        return taskService.setMsgReadTypeState(param);
    }

    /**
     * Returned as a Call rather than a stream, so it can run synchronously with execute off the
     * main thread, where the other unread-count style methods here would need a subscription.
     */
    public Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> param) {
        return taskService.getUnReadMessageCount(param);
    }

    public Observable<DataObject<NoticeDetails>> getNoticeDetails(Map<String, Object> param) {
        return taskService.getNoticeDetails(param);
    }

    public Flowable<DataObject> askUpdate(Map<String, Object> param) {
        return taskService.askUpdate(param);
    }

    public Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> param) {
        return taskService.errorInfo(param);
    }

    public Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> param) {
        return taskService.getGameTags(param);
    }

    /**
     * The wrapper name lacks the final letter of the service method it calls, achievementTaskList.
     * Searching for either spelling alone finds only one of the pair.
     */
    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskLis(Map<String, Object> param) {
        return taskService.achievementTaskList(param);
    }

    public Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> param) {
        return taskService.myAchievement(param);
    }

    public Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> param) {
        return taskService.achievementDetails(param);
    }

    public Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> param) {
        return taskService.monthlyTask(param);
    }

    public Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> param) {
        return taskService.accumulatedTask(param);
    }

    public Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> param) {
        return taskService.listArchive(param);
    }

    public Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> param) {
        return taskService.vipUnreadSum(param);
    }

    /**
     * Forwards like getTgsList and returns the same list type, but reaches a different service
     * method, getTabByCode.
     */
    public Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> param) {
        return taskService.getTabByCode(param);
    }

    /**
     * Last of the plain forwarders. Like the others, it adds no threading, caching or error
     * mapping of its own; the io scheduler from the adapter factory is the only behavior added
     * between the caller and the service.
     */
    public Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> param) {
        return taskService.getClassifyByParentId(param);
    }

}
