/*
 * Declares the roles for a user search list with paging and a per-row follow toggle. The view
 * sends parameter maps, and the presenter returns results through the view callbacks below.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchUserContract {

    interface View extends BaseView<Presenter> {
        void showData(boolean isRefresh,List<SearchUserBean> list);
        void showLoadingView();
        void showErrorView(String msg);
        void showNoDataView();
        void loadMoreEnd();
        void loadMoreFail();
        /**
         * The position passed to the presenter comes back with the result, so the view can update
         * the matching row.
         */
        void alterAttention(GVDataObject result, int position);
    }

    interface Presenter {
        void searchUserList(Map<String, String> params);
        void alterAttention(Map<String, String> params, int position);
    }

    interface Model {
        Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> params);
        /**
         * Returns a Flowable, unlike the Observable returned by the search call.
         */
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
    }
}
