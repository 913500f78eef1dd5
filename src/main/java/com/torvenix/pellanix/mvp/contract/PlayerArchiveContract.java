/*
 * Loads a paged list of player archives: the Model returns an Observable of DataObject around a
 * List of PlayerArchiveEntity, and the View receives each page with a loadMore flag plus loading,
 * error, empty and load-more callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PlayerArchiveContract {

    public interface View {

        void listArchive(boolean loadMore, List<PlayerArchiveEntity> pas);

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        //加载更多
        void loadMoreAppListEnd();
        void loadMoreAppListFail();
    }

    public interface Model {

        Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> params);

    }

    public interface Presenter {

        void listArchive( Map<String, Object> params);
    }
}
