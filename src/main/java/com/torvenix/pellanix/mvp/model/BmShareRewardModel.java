/*
 * Wraps the share reward flow's three task center requests: reward information, reward comment and
 * the user reward action. All three return Retrofit Calls, which start nothing until the caller
 * executes or enqueues them, and each Call can run only once.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;

import java.util.Map;

import retrofit2.Call;

public class BmShareRewardModel implements BmShareRewardContract.Model {

    @Override
    public Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRewardInfo(params);
    }

    @Override
    public Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRewardComment(params);
    }

    @Override
    public Call<CommonSuccessBean> userReward(Map<String, Object> params) {
        // The result is a CommonSuccessBean, not the DataObject wrapper the other two use.
        return BmTaskCenterModule.getInstance().userReward(params);
    }

}
