/*
 * Share-reward contract with three Retrofit calls: claiming a reward, reading the reward type and
 * reading the reward settings, each taking an object map. The Presenter methods return void, so
 * each result reaches the View through a matching callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;

import java.util.Map;

import retrofit2.Call;

public interface BmShareRewardContract {

    interface Model{

        /* 领取返利 */
        Call<CommonSuccessBean> userReward(Map<String, Object> map);

        /* 返利类型 */
        Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> map);

        /* 获取设置返利 */
        Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> map);
    }

    interface View{

        /**
         * CommonSuccessBean comes straight from the Model's Call with no DataObject wrapper,
         * unlike the other two results.
         */
        void userReward(CommonSuccessBean data);

        void rewardComment(ARewardBean data);

        void rewardInfo(RewardInformationBean data);

    }

    interface Presenter{

        void userReward(Map<String, Object> map);

        void getRewardComment(Map<String, Object> map);

        void getRewardInfo(Map<String, Object> map);
    }

}
