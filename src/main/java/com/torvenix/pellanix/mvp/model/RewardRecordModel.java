/*
 * Fetches the reward record list as a retrofit2 Call of ShareRewardBean lists, straight from
 * BmTaskCenterModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RewardRecordModel implements RewardRecordContract.Model {

    @Override
    public Call<DataObject<List<ShareRewardBean>>> listRewardRecord(Map<String, Object> params) {

        // Each Call returned here can run only once, so a retry or refresh needs a fresh call to
        // this method.
        return BmTaskCenterModule.getInstance().listRewardRecord( params);
    }
}
