/*
 * Declares the Retrofit GET endpoints for the user earnings feature, each taking its query
 * parameters as a string map. Four of them back EarningsModel one-to-one. getInterface parses into
 * a ForumDataObject envelope, while the others parse into their own response classes. The
 * presenter checks the state field of VideoEarningsEntity and RewardData for "1".
 */
package com.torvenix.forum.user.earnings.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Instantiated through RetrofitManager in EarningsModel, and the paths are resolved against that
 * client's base URL.
 */
public interface IEarningsService {


    /**
     * 获取待发表列表
     */
    @GET("bbs_four/ready_release_interface_list")
    Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(@QueryMap Map<String, String> map);


    /**
     * 收入数据
     *
     */
    @GET("bbs_four/reward_income_data")
    Observable<EarningsData> getEarningsAmount(@QueryMap Map<String, String> paramsMap);

    /**
     * 视频收益列表
     */
    @GET("video/user_profit_list")
    Observable<VideoEarningsEntity> getVideoEarningsList(@QueryMap Map<String, String> map);

    /**
     * 收入列表
     */
    @GET("bbs_four/reward_income_list")
    Observable<RewardData> getIncomeList(@QueryMap Map<String, String> map);

    /**
     * 消耗列表
     */
    @GET("bbs_four/reward_expenses_list")
    Observable<RewardData> getExpensesList(@QueryMap Map<String, String> map);

}
