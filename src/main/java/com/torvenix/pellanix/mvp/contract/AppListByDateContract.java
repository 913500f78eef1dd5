/*
 * Defines the date-ordered app list contract: the Presenter passes a query map to the Model, whose
 * Observable list the View shows with refresh, error, empty, paging and loading states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AppListByDateContract {


    interface View {
        /**
         * @param isFreshData       是否是刷新操作
         * @param appInfoEntityList 如果刷新操作传入空列表即可
         */
        void getAppListByDate(boolean isFreshData, List<AppInfoEntity> appInfoEntityList);


        /**
         * 获取数据列表失败
         */
        void showErrorView(String desc);

        /**
         * 显示无数据View
         */
        void showNoDataView();

        /**
         * 加载传入页加载数据失败的处理
         */
        void loadMoreFail();

        /**
         * 最后一页加载数据的处理,显示没有更多数据视图
         */
        void loadMoreEnd();

        void showLoadingView();

    }

    interface Presenter {
        //按日期获取应用列表
        void getAppListByDate(Map<String, Object> queryMap);

    }

    interface Model {
        //按日期获取应用列表
        Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> queryMap);

    }
}
