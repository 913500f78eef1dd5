/*
 * Defines the app column list contract: the Presenter sends a query map to the Model's Observable
 * and feeds the View a list plus loading, error, empty and paging states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AppColumnListContract {
    /**
     * isFreshData tells the View whether to replace the shown list or append to it.
     */
    interface View {

        /**
         * 可共用
         */
        void getAppColumnList(boolean isFreshData, List<AppInfoEntity> appInfoEntityList);

        /**显示加载页面*/
        void showLoadingView();
        /**显示错误页面*/
        void showErrorView(String msg);
        /**显示没有数据页面*/
        void showNoDataView();
        /**加载更多失败*/
        void loadMoreFail();
        /**没有更多数据*/
        void loadMoreEnd();
    }

    interface Presenter {

        /**
         * 可共用
         */
        void getAppColumnList(Map<String, Object> queryMap);

    }

    interface Model {


        //获取应用栏目
        Observable<DataObject<List<AppInfoEntity>>> getAppColumnList(Map<String, Object> queryMap);

    }
}
