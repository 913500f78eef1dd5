/*
 * Retrofit service interface for earnings and publishing records. Each method issues a GET to a
 * relative path, sends every map entry as a query parameter, and returns an Observable that
 * performs the request when subscribed. Paths resolve against the base URL of the Retrofit
 * instance that creates the proxy, which is RetrofitManager's shared instance in
 * ToBePublishedApiImpl.
 */
package user.earnings.api;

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

public interface EarningsApi {

    /**
     * 待发布记录
     */
    @GET("bbs_four/ready_release_interface_list")
    Observable<ForumDataObject<List<ToBePulishedData>>> getReadyReleaseList(@QueryMap Map<String, String> options);

    /**
     * 打赏收益记录
     */
    @GET("bbs_four/reward_income_list")
    Observable<RewardData> getRewardIncome(@QueryMap Map<String, String> options);

    /**
     * 打赏支出记录
     */
    @GET("bbs_four/reward_expenses_list")
    Observable<RewardData> getRewardExpenses(@QueryMap Map<String, String> options);

    /**
     * 获取视频收益信息
     */
    @GET("video/user_profit_list")
    Observable<VideoEarningsEntity> getVideoEarnings(@QueryMap Map<String, String> options);

    /**
     * 获取打赏收益数据
     */
    @GET("bbs_four/reward_income_data")
    Observable<EarningsData> getEarningsData(@QueryMap Map<String, String> options);
}
