/*
 * Pages a keyed app list for a user and sends unlike actions, both as RxJava Flowables. The list
 * arrives as a bare BmAppInfo. The unlike result keeps its DataObject wrapper all the way to the
 * view.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.TapTapData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;

import io.reactivex.Flowable;

public interface TapTapContract {
    interface Model {
        Flowable<BmAppInfo> getTapTapList(String key, long userId, int page);
        Flowable<DataObject<TapTapData>> unLike(int logType, long userId, int pageNum, long businessId, String businessKey);
    }

    interface View {
        void getTapTapList(BmAppInfo data);
        void unLike(DataObject<TapTapData> data);
    }

    interface Presenter {
        void getTapTapList(String key, long userId, int page);
        void unLike(int logType, long userId, int pageNum, long businessId, String businessKey);
    }
}
