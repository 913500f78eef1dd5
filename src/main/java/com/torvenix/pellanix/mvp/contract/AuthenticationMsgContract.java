/*
 * Defines the real-name info contract: the Presenter passes a query map to the Model, whose
 * Flowable yields the BmUserIDInfo that the View shows.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;

import io.reactivex.Flowable;

import java.util.Map;

public interface AuthenticationMsgContract {
    interface View{
        void  getUserRealNameInfo(BmUserIDInfo bmUserIDInfo);
    }

    interface Presenter{
        void getUserRealNameInfo(Map<String,Object> queryParam);
    }

    interface Model{
        Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String,Object> queryParam);
    }
}
