/*
 * Handles the new-user welfare offer: rewardInfo fetches a BmNewUserWelfare for the View, and
 * receiveWelfare claims the reward.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.bean.BmNewUserWelfare;

import io.reactivex.Flowable;

import java.util.Map;

public interface NewerWelfareContract {

    public interface View {

        void rewardInfo(BmNewUserWelfare info);

        void receiveSuccess();
    }

    public interface Model {
        Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> parms);

        /**
         * Yields an untyped DataObject; the View hears of the claim only through receiveSuccess,
         * which takes no argument.
         */
        Flowable<DataObject> receiveWelfare(Map<String, Object> params);
    }

    public interface Presenter {

        void rewardInfo(Map<String, Object> params);

        void receiveWelfare(Map<String, Object> params);
    }
}
