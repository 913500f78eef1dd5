/*
 * Declares the roles for a list of unclaimed points and actions on it: claim one, claim all,
 * remove one, remove all and double receive. Each Model call returns a Flowable. The Presenter
 * forms for single items take only an id, and the bulk forms take no arguments.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface UnclaimedConTract {
    interface Model{
        Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> requestPathMap);

        Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> requestPathMap);

        Flowable<DataObject> receivePointAll(Map<String, Object> requestPathMap);

        Flowable<DataObject> removePointRecord(Map<String, Object> requestPathMap);

        Flowable<DataObject> removeAllPointRecord(Map<String, Object> requestPathMap);

        Flowable<DataObject> doubleReceive(Map<String, Object> requestPathMap);
    }

    interface View{
        void unclaimedList(List<UnclaimedListBean> dataObject);

        /**
         * Action results reach the View as the raw DataObject, so any status check happens on the
         * View side.
         */
        void unclaimedReceivePoint(DataObject dataObject);

        void receivePointAll(DataObject dataObject);

        void removePointRecord(DataObject dataObject);

        void removeAllPointRecord(DataObject dataObject);

        void doubleReceive(DataObject dataObject);
    }

    interface Presenter{
        void unclaimedList(Map<String, Object> requestPathMap);

        /**
         * Takes just the record id where the Model method takes a request map.
         */
        void unclaimedReceivePoint(int id);

        /**
         * No arguments, while the Model counterpart expects a request map.
         */
        void receivePointAll();

        void removePointRecord(int id);

        void removeAllPointRecord();

        void doubleReceive(Map<String, Object> map);
    }
}
