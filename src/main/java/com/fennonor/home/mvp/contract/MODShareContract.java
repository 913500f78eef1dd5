/*
 * Contract for share info: the presenter passes a parameter map, the model returns a Flowable of a
 * DataObject, and the view receives the BmShareInfo.
 */
package com.fennonor.home.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;

import io.reactivex.Flowable;

import java.util.Map;

public interface MODShareContract {

    interface View {

        void getShareInfo(BmShareInfo bmShareInfo);
    }

    interface Model {
        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> parms);

    }

    interface Presenter {

        void getShareInfo(Map<String, Object> parms);
    }
}
