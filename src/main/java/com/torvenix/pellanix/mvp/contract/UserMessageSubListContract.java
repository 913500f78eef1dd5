/*
 * Contract for a paged list of user message entries: the presenter forwards a parameter map to the
 * model, whose Observable yields a DataObject-wrapped list; the view receives each page along with
 * loading, empty, error and load-more outcomes.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserMessageSubListContract {

    interface View  {
        void getMessageSubList(boolean isRefresh, List<UserMessageEntity> data);

        void showLoadingView();

        void showNoDataView();

        void showErrorView(String errorCode);

        void loadMoreFail();

        void loadMoreEnd();
    }

    interface Presenter {
        void getUserMessageSubList(Map<String,Object> maps);
    }

    interface Model {
        Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String,Object> maps);
    }
}
