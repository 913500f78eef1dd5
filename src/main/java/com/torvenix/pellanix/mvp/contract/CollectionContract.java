/*
 * Declares roles for app lists: two queries returning lists of AppInfoEntity and one cancelCollect
 * call that returns a raw DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface CollectionContract {
    interface Model {

        Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> params);

        Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> params);

        Flowable<DataObject> cancelCollect(Map<String, Object> params);
    }

    interface View {

        /**
         * The View's only list callback; there is no separate callback for myPlayList.
         */
        void myCollectList(List<AppInfoEntity> collectList);

        /**
         * Takes the whole DataObject, matching the untyped DataObject that cancelCollect returns.
         */
        void collectStatus(DataObject dataObject);

    }

    interface Presenter {
        void myPlayList(Map<String, Object> params);

        void collectList(Map<String, Object> params);

        void cancelCollect(Map<String, Object> params);
    }


}
