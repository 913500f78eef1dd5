/*
 * Loads today's open-service listing through a single Model call returning an Observable of
 * DataObject around OpenServiceTodayEntity.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OpenServiceTodayContract {

    /**
     * Unlike OpenServiceListContract, this View has neither load-more callbacks nor a loadMore
     * flag, so the contract offers no paging; it does take both an app list and a date list.
     */
    public interface View {

        void getOpenServiceTodayList(List<AppInfoEntity> data);

        void getOpenServiceTodayDate(List<OpenServiceTimeEntity> dates);

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();
    }

    public interface Model {

        Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params);

    }

    public interface Presenter {

        void getOpenServiceTodayList(Map<String, Object> params);

    }
}
