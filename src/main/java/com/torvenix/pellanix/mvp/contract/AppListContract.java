/*
 * Defines a single share check: the Presenter's shareIsApp calls the Model's shareableApp and
 * hands the raw DataObject to the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AppListContract {

    interface View {

        void shareIsApp(DataObject dataObject);
    }

    interface Presenter {

        void shareIsApp( Map<String, Object> queryMap);

    }

    interface Model {

        Flowable<DataObject> shareableApp(Map<String, Object> queryMap);

    }
}
