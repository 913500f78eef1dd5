/*
 * Declares the HTTP endpoints as a Retrofit interface, and SyvimexApiModule builds proxies of it
 * against two base URLs. Relative paths resolve against the base URL of whichever proxy is called.
 * Methods that return Call send nothing until the caller executes or enqueues them, while Flowable
 * methods send on subscription. All methods share one interface, so any of them can be called
 * through either proxy.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The return type chooses the call adapter: Call uses Retrofit's built-in one, and Flowable goes
 * through the RxJava2 adapter that the building module registered.
 */
public interface SyvimexApiService {

    /**
     * 判断用户名和手机号是否存在
     * @param nameOrTel
     * @return
     */
    @GET("api/user/check/{nameOrTel}")
    Call<DataObject> checkIsExits(@Path("nameOrTel") String nameOrTel,@Query("type") String type);


    /**
     * The value goes into the path, and Retrofit percent-encodes it as a single path segment.
     */
    @GET("api/user/nameOrTel/{nameOrTel}")
    Call<DataObject<SysUser>> getUserInfoByNameOrTel(@Path("nameOrTel")String nameOrTel);

    /**
     * oss获取上传配置
     * （完整路径是发送请求的全路径）
     * @param fullUrl
     * @return
     */
    @GET
    Call<UploadInfo> getUploadInfo(@Url String fullUrl);

    @FormUrlEncoded
    @POST("api/app/download/report")
    Call<DownloadReportEntity> getDownloadReport(@FieldMap Map<String, Object> params);

    /**
     * 我的页面开关
     *
     * @param map
     * @return
     */

    @GET("api/switch/myMine")
    Call<DataObject<SwitchMineBean>> myMine(@QueryMap Map<String, String> map);

    /**
     * 统计
     *
     * @return
     */
    @GET("api/userInvitation/count")
    Call<DataObject> statistics();

    /**
     * 春节落地活动
     *
     * @return
     */
    @GET("api/activity/newYear")
    Call<NewYearBean> newYear();


    /**
     * 充值成功
     *
     * @param params
     * @return
     */
    @GET("api/user/extend/rechargeSucceed")
    Flowable<DataObject<BmRechargeBean>> rechargeSucceed(@QueryMap Map<String, Object> params);


    @Multipart
    @POST("common/upload")
    Call<DataObject<FileUpload>> uploadImage(@Query("fileType") String fileType,
                                             @Query("userId") String userId,
                                             @Query("oldHeadUrl") String oldHeadUrl,
                                             @Query("uploadType") String uploadType,
                                             @Part("\"file\"; filename=\"image\"\"") RequestBody file);

    /**
     * Both ids are sent as query parameters, and since they are primitive longs they are always
     * present.
     */
    @GET("api/app/gmLoginParam")
    Call<DataObject<GmGameBean>> gmLoginParam(
            @Query("appId") long appId,
            @Query("userId") long userId
    );

    /**
     * id is an int, so it can never be null and the id query parameter is always sent.
     */
    @GET("api/activity/getActivity")
    Call<DataObject<ActivityInfo.ContentBean>> getActivity(@Query("id") int id);

    /**
     * Resolves relative to the proxy's base URL, and in SyvimexApiModule only the phpApiService
     * proxy calls it.
     */
    @GET("list.php")
    Flowable<List<InformationBean>> getInformationList(@QueryMap Map<String, String> params);

    /**
     * Each map entry becomes a query parameter through toString, and a null key or value makes
     * Retrofit throw when it builds the request.
     */
    @GET("api/switch/manage")
    Flowable<DataObject<PageSwitchBean>> manage(@QueryMap Map<String,Object> params);

    /**
     * Uses the same path as the map-taking myMine, but sends no query and returns a Flowable of
     * PageSwitchBean.
     */
    @GET("api/switch/myMine")
    Flowable<DataObject<PageSwitchBean>> myMine();
}
