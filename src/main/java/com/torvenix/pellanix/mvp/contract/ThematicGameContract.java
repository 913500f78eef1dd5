/*
 * Declares the roles for a paged game list on a thematic page. The View extends BaseView bound to
 * this Presenter. It gets the list through one method flagged by isRefresh, plus empty, error,
 * loading, load-more and network-error states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.forum.base.BaseView;

import java.util.List;
import java.util.Map;

public interface ThematicGameContract {


    interface Model {
        /**
         * Observable is written fully qualified because it is not imported.
         */
        io.reactivex.Observable<DataObject<java.util.List<AppInfoEntity>>> specialGame(Map<String, Object> requestPathMap);
    }

    interface View extends BaseView<Presenter>{
        //加载数据，刷新和加载更多一个方法解决
        void specialGame(boolean isRefresh, List<AppInfoEntity> gameList);

        //无数据
        void showNoDataView();

        //加载失败...
        void showErrorView(String msg);

        //正在加载
        void showLoadingView();

        //加载更多成功
        void loadMoreEnd();

        //加载更多失败
        void loadMoreFail();

        /**
         * Takes no message, unlike showErrorView above.
         */
        void showNetWorkError();
    }

    interface Presenter {
        void specialGame(Map<String, Object> requestPathMap);
    }
}
