/*
 * Handles real-name verification: send2Mobile sends a request through a Retrofit Call, realName
 * submits the verification, and getIDCardNumber fetches a BmUserIDInfo for the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface RealNameContract {

    public interface View {

        void success(boolean isSumibtAction);

        void getIDCardNumber(BmUserIDInfo bmUserIDInfo);

        void registerCallBack(DataObjectEvent dataObjectEvent);
    }

    public interface Model {

        /**
         * Returns a Retrofit Call rather than a Flowable like the other two, so nothing is sent
         * until it is executed or enqueued.
         */
        Call<DataObject> send2Mobile(Map<String, Object> map);

        Flowable<DataObject> realName(Map<String, Object> map);

        Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String, Object> map);

    }

    public interface Presenter {

        void send2Mobile(Map<String, Object> map);

        void realName(Map<String, Object> map);

        void getIDCardNumber(Map<String, Object> map);
    }
}
