/*
 * Loads a paged list of tour-booking apps: the Model returns an Observable of DataObject around a
 * List of AppInfoEntity, and the View receives each list with a loadMore flag, plus loading,
 * error, empty and load-more callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewTourBookingContract {

    public interface View {

        void getNewTourBookingList(boolean loadMore, List<AppInfoEntity> ais);

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        //加载更多
        void loadMoreEnd();
        void loadMoreFail();
    }

    public interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> params);

    }

    public interface Presenter {

        void getNewTourBookingList(Map<String, Object> params);

    }
}
