/*
 * Gives the trading screens one entry point for their requests: a Retrofit client on the
 * API_DOMAIN property feeds BmAccountTransactionService, and each public method returns that
 * service's Flowable or Observable, sometimes after filling in fields. Methods that take a Context
 * first look up the statistics id with CheckVersionUtil.getTjId. showTransaction,
 * getFuzzySearchList, gameBindChild and childCheckSupport build their own maps from the
 * AtConstants platform, product and terminal values. Several methods hand the service a full URL
 * string rather than relying on the base URL alone. No request starts here; each runs on
 * Schedulers.io() once the caller subscribes.
 */
package com.melvoto.http;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.AtApplication;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.help.BuildConfig;
import com.google.gson.GsonBuilder;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 交易模块的逻辑处理类
 */
public class BmAccountTransactionModule {

    private static BmAccountTransactionModule INSTANCE;
    private Retrofit retrofit;
    private BmAccountTransactionService apiService;
    /**
     * Built as a field initializer, which runs before the constructor body, so the getHttpClient
     * call inside the constructor finds it non-null. Moving this assignment into the constructor
     * after that call would cause a NullPointerException. Its messages go to the log under the tag
     * "交易记录".
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        BmLogUtils.aTag("交易记录", message);
    });
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    /**
     * Builds the Retrofit instance for this object. Calling getInstance instead of this
     * constructor avoids building a second client.
     */
    public BmAccountTransactionModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiService = retrofit.create(BmAccountTransactionService.class);

    }

    /**
     * Creates the shared instance lazily under the class lock, so two threads calling at the same
     * time still get the same object.
     */
    public static BmAccountTransactionModule getInstance() {
        synchronized (BmAccountTransactionModule.class) {
            if (null == INSTANCE) {
                INSTANCE = new BmAccountTransactionModule();
            }
            return INSTANCE;
        }
    }

    private OkHttpClient getHttpClient() {

        // Sets the level on the shared logging field each time a client is built: BODY in debug
        // builds and NONE otherwise.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Uses the same interceptor order and 10-second timeouts as the cash-flow client, so
        // requests to both domains are logged and pass through ReqCheckSignInterceptor the same
        // way.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 获取交易首页列表
     */
    public Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String url, Map<String, Object> params) {
        // The caller chooses the endpoint URL and every query field; this method adds nothing.
        return apiService.getTransactionList(url, params);
    }

    /**
     * 获取商品详情
     */
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String url, Map<String, Object> params) {
        return apiService.getShopDetails(url, params);
    }

    /**
     * 收售记录统计
     */
    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(Context context, int platformId, int productId) {
        // Reads the statistics id from the given Context at call time and sends it first, followed
        // by the platform and product ids the caller passes, such as PLATFORM_ID 1 and PRODUCT_ID
        // 4.
        return apiService.recordStatistics(CheckVersionUtil.getTjId(context), platformId, productId);
    }

    /**
     * 收售记录
     */
    public Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String, Object> params) {
        return apiService.recoveryRecord(CheckVersionUtil.getTjId(context), params);
    }

    /**
     * 交易模块
     */
    public Flowable<AtDataObject<List<InAuditBean>>> inAudit(Context context, Map<String, Object> params) {
        return apiService.inAudit(CheckVersionUtil.getTjId(context), params);
    }

    /**
     * Like inAudit, this method and the other Context-taking list and statistics methods below put
     * the statistics id first. Paging and filter fields stay in the caller's map.
     */
    public Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String, Object> params) {
        return apiService.inSale(CheckVersionUtil.getTjId(context), params);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String, Object> params) {
        return apiService.alreadyPurchased(CheckVersionUtil.getTjId(context), params);
    }

    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(Context context, int platformId, int productId) {
        return apiService.alreadyPurchasedStatistics(CheckVersionUtil.getTjId(context), platformId, productId);
    }

    public Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String, Object> params) {
        return apiService.alreadySold(CheckVersionUtil.getTjId(context), params);
    }

    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(Context context, int platformId, int productId) {
        return apiService.alreadySoldStatistics(CheckVersionUtil.getTjId(context), platformId, productId);
    }

    /**
     * The four detail lookups take only the caller's map, so that map must already carry whatever
     * id, platform, product and statistics fields the endpoint needs. showTransaction builds one
     * such map.
     */
    public Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String, Object> params) {
        return apiService.inAuditDetails(params);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String, Object> params) {
        return apiService.alreadyPurchasedDetails(params);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String, Object> params) {
        return apiService.InSaleDetails(params);
    }

    public Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String, Object> params) {
        return apiService.alreadySoldDetails(params);
    }

    /**
     * 求购结束列表
     */
    public Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String, Object> params) {
        return apiService.closed(params);
    }

    /**
     * 求购结束详情
     */
    public Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String, Object> params) {
        return apiService.closedDetails(params);
    }

    public Flowable<AtDataObject<List<GameEntity>>> searchGame(boolean isMyGame, Map<String, Object> params) {
        // The same params go to one of two endpoints: myGameList when isMyGame is true, searchGame
        // when it is false.
        if (isMyGame) {
            return apiService.myGameList(params);
        }
        return apiService.searchGame(params);
    }

    /**
     * 提交交易申请
     */
    public Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String, Object> params) {
        return apiService.applyTransaction(params);
    }

    /**
     * 重新发布交易申请
     */
    public Flowable<AtDataObject> restartTransaction(Map<String, Object> params) {
        return apiService.restartTransaction(params);
    }

    /**
     * 选择小号
     */
    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> params) {
        // This call goes to SYVIMEX_USER_DOMAIN with a full URL, overriding the API_DOMAIN base URL
        // set on the Retrofit instance.
        String url = Provider.getProperty("SYVIMEX_USER_DOMAIN") + "v1/api/user/child-user/listByGame";
        return apiService.selectTrumpet(url, params);
    }

    /**
     * Reuses the in-audit detail endpoint with a map it builds itself. For id 12 and statisticsNo
     * "abc", the request carries platformId 1, productId 4, statisticsNo "abc" and id 12.
     */
    public Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int id, String statisticsNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", AtConstants.PLATFORM_ID);
        params.put("productId", AtConstants.PRODUCT_ID);
        params.put("statisticsNo", statisticsNo);
        params.put("id", id);

        return apiService.inAuditDetails(params);
    }

    /**
     * Sends the given statistics number together with the fixed platform and product ids as
     * separate arguments.
     */
    public Flowable<AtDataObject<InitParametersBean>> initParameters(String statisticsNo) {
        return apiService.initParameters(statisticsNo, AtConstants.PLATFORM_ID, AtConstants.PRODUCT_ID);
    }

    public Flowable<List<AtSearchEntity>> getFuzzySearchList() {

        Map<String, Object> params = new HashMap<>();
        params.put("platformId", AtConstants.PLATFORM_ID);
        params.put("productId", AtConstants.PRODUCT_ID);
        params.put("terminal", AtConstants.TERMINAL);
        // Reads AtApplication.context at call time, so that static context must be set before this
        // method is called.
        params.put("statisticsNo", CheckVersionUtil.getTjId(AtApplication.context));

        return apiService.getFuzzySearchList(params);
    }

    /**
     * 获取原因列表
     */
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        // Builds the full URL with the ACCOUNT_TRANSACTION module filter fixed in the query
        // string; the method takes no parameters.
        String url = Provider.getProperty("API_DOMAIN") + "v3571/api/reason/list?" + "systemModule=ACCOUNT_TRANSACTION";
        return apiService.reason(url);
    }

    public Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String, Object> params) {
        return apiService.assessValue(params);
    }

    public Flowable<AtDataObject<ApplyBean>> goodsBuy(String userId, String goodsId) {

        // The argument order matters: platform, product, goods id, terminal, and user id last,
        // matching the service method's parameter list. Swapping the two string ids would send
        // each in the other's place.
        return apiService.goodsBuy(AtConstants.PLATFORM_ID, AtConstants.PRODUCT_ID, goodsId, AtConstants.TERMINAL, userId);
    }

    public Flowable<AtDataObject> gameBindChild(String bindId, String statisticsNo) {
        // This is a raw Map, so values of mixed types (ints and strings) go in without generic
        // type checks.
        Map params = new HashMap();
        params.put("platformId", AtConstants.PLATFORM_ID);
        params.put("productId", AtConstants.PRODUCT_ID);
        params.put("statisticsNo", statisticsNo);
        params.put("terminal", AtConstants.TERMINAL);
        params.put("childUserId", bindId);

        // Chooses the token in this order: AtConstants.ACCESSTOKEN if it is non-empty, otherwise
        // the cached user token if it is non-null, otherwise an empty string. TextUtils.isEmpty
        // counts null as empty. So if ACCESSTOKEN is null and the cache token is "t", the request
        // sends "t"; if both are missing, it sends "".
        String token = "";
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            SystemUserCache cache = SystemUserCache.getSystemUserCache();
            if (cache.token != null) {
                token = cache.token;
            }
        } else {
            token = AtConstants.ACCESSTOKEN;
        }

        params.put("token", token);

        // Goes to the SYVIMEX_USER_DOMAIN host, like selectTrumpet, and not to API_DOMAIN.
        String url = Provider.getProperty("SYVIMEX_USER_DOMAIN") + "v1/api/user/child-user/setCurrentChildForGame";
        return apiService.gameBindChild(url, params);
    }

    /**
     * 取消售卖
     */
    public Flowable<AtDataObject> cancelSale(Map<String, Object> params) {
        return apiService.cancelSale(params);
    }

    /**
     * 下架
     */
    public Flowable<AtDataObject> pullOffShelves(Map<String, Object> params) {
        return apiService.pullOffShelves(params);
    }

    /**
     * 申请回收
     */
    public Flowable<AtDataObject> applicationForRecycling(Map<String, Object> params) {
        return apiService.applicationForRecycling(params);
    }

    /**
     * 修改价格
     */
    public Flowable<AtDataObject> modifyPrice(Map<String, Object> params) {
        return apiService.modifyPrice(params);
    }

    /**
     * 获取上传阿里云信息
     */
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String userId, String systemModule) {
        // Builds the query string by plain concatenation, inserting the values exactly as given.
        // For example, systemModule "X" and userId "7" give
        // ...get-upload-info?systemModule=X&userId=7 on the API_DOMAIN host.
        String url = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=" + systemModule + "&userId=" + userId;
        return apiService.getUploadInfo(url);
    }

    /**
     * 发放巴盟豆
     */
    public Flowable<AtDataObject> grantBmd(Map<String, Object> params) {
        return apiService.grantBmd(params);
    }

    /*
     * 获取文案**/
    public Flowable<CopyWriteBean> getCopyWrite() {
        // Passes the shared copy-write key from BmConstants. The response bean comes back without
        // the AtDataObject wrapper.
        return apiService.getCopyWrite(BmConstants.COPYWRITE);
    }

    /**
     * 大号检测小号是否支持当前应用
     */
    public Flowable<AtDataObject> childCheckSupport(String childUserId) {
        // Builds the check request from the constants plus the child user id, reading the
        // statistics id from AtApplication.context as getFuzzySearchList does.
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", AtConstants.PLATFORM_ID);
        params.put("productId", AtConstants.PRODUCT_ID);
        params.put("childUserId", childUserId);
        params.put("statisticsNo", CheckVersionUtil.getTjId(AtApplication.context));
        params.put("terminal", AtConstants.TERMINAL);
        return apiService.childCheckSupport(params);
    }

    /**
     * 评分理由
     */
    public Flowable<AtMessage> requestRating(Map<String, Object> params) {
        return apiService.requestRating(params);
    }

    /**
     * 获取活动是否开启
     */
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> params) {
        // Unlike most methods here, this returns an Observable of the base library's DataObject
        // rather than a Flowable of AtDataObject, so callers need the matching subscriber type.
        return apiService.getReturningBeans(params);
    }

    /**
     * 查询该账号是否开启绑定
     */
    public Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> params) {
        return apiService.getRecommendState(params);
    }

    //期望价格提醒
    public Flowable<AtDataObject> expectedPrice(Map<String, Object> params) {
        return apiService.expectedPrice(params);
    }

    /**
     * 查看商品价格
     */
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params) {
        return apiService.goodsStatus(params);
    }

    /**
     * 撤销期望价格提醒
     */
    public Observable<AtDataObject> cancelPriceRemind(Map<String, Object> params) {
        // Also returns an Observable, unlike the Flowable that expectedPrice returns.
        return apiService.cancelPriceRemind(params);
    }
}
