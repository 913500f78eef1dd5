/*
 * Fetches the version update records of one app by its id as an RxJava Flowable, and hands the
 * list to the view.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface RecentUpdatesContract {
    interface Model {
        Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(int appId);
    }

    interface View {
        void versionUpdate(List<AppVersionRecordsEntity> items);
    }

    interface Presenter {
        void versionUpdate(int appId);
    }
}
