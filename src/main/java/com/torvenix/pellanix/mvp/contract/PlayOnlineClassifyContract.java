/*
 * Loads a paged, open-ended app list: the Model returns an Observable of DataObject around a List
 * of AppInfoEntity, and the View, which extends BaseAutoDisposeView, receives each page with a
 * loadMore flag plus loading, error, empty and load-more callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PlayOnlineClassifyContract {

    public interface View extends BaseAutoDisposeView {

        void getInfiniteAppList(boolean loadMore, List<AppInfoEntity> ai);

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        //加载更多
        void loadMoreAppListEnd();
        void loadMoreAppListFail();
    }

    public interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList( Map<String, Object> params);

    }

    public interface Presenter {

        void getInfiniteAppList( Map<String, Object> params);
    }
}
