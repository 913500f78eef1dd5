/*
 * Loads an open-service list with date tabs: getOpenServiceDateTab fetches the dates, which reach
 * the View through getOpenServiceDate, and getOpenServiceList fetches a page of AppInfoEntity
 * delivered with a loadMore flag.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OpenServiceListContract {

    public interface View {

        void getOpenServiceList(boolean loadMore, List<AppInfoEntity> ais);

        void getOpenServiceDate(List<OpenServiceTimeEntity> dates);

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        //加载更多
        void loadMoreEnd();
        void loadMoreFail();
    }

    public interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> params);

        /**
         * Named DateTab here but delivered through the View's getOpenServiceDate; both Model
         * methods return Observables of DataObject around lists.
         */
        Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> params);

    }

    public interface Presenter {

        void getOpenServiceList(Map<String, Object> params);

        void getOpenServiceDateTab(Map<String, Object> params);

    }
}
