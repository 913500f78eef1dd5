/*
 * Implements the earnings data source by forwarding each fetch, with its parameter map unchanged,
 * to the matching EarningsApi call. The API is created from the shared RetrofitManager instance.
 */
package app.forum.core.user.earnings.mvp.model;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.Map;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.user.earnings.mvp.contract.EarningsContract;
import user.earnings.api.EarningsApi;

public class EarningsRemoteDataSource implements EarningsContract.EarningsDataSource {

    /**
     * Created when each data source is constructed. The field is public and non-final.
     */
    public EarningsApi api = RetrofitManager.getInstance().create(EarningsApi.class);

    @Override
    public Observable<RewardData> fetchTaskRewards(Map<String, String> params) {
        return api.getRewardIncome(params);
    }
    @Override
    public Observable<RewardData> fetchSignRewards(Map<String, String> params) {
        // Sign rewards are read from the expenses call, while task rewards use the income call.
        return api.getRewardExpenses(params);
    }

    @Override
    public Observable<VideoEarningsEntity> fetchVideoEarnings(Map<String, String> params) {
        return api.getVideoEarnings(params);
    }

    @Override
    public Observable<EarningsData> fetchEarnings(Map<String, String> params) {
        return api.getEarningsData(params);
    }
}
