/*
 * Declares the roles for fetching a reward-record list as a Retrofit Call and handing the
 * unwrapped rewards to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.DataObject;

import java.util.List;
import java.util.Map;

public interface RewardRecordContract {

    interface Model {
        /**
         * The fully qualified names refer to the same List and ShareRewardBean types as the
         * imports.
         */
        retrofit2.Call<DataObject<java.util.List<com.pellanix.basecommonlib.download.ShareRewardBean>>> listRewardRecord(Map<String, Object> requestPathMap);
    }

    interface View {
        void rewardRecord(List<ShareRewardBean> rewards);
    }

    interface Presenter {
        void listRewardRecord(Map<String, Object> requestPathMap);
    }

}
