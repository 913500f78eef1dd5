/*
 * Defines the three roles of the favorites screen. The View renders list states, the Presenter
 * turns calls into requests, and the Model returns RxJava streams for them. Calls go from View to
 * Presenter to Model, and results come back to the View through the state callbacks.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface FavoriteContract {
    interface View extends BaseView<Presenter> {
        void showLoadingView();

        void loadMoreFail();

        void loadMoreEnd();

        void showNoDataView();

        void showErrorView();

        /**
         * isRefresh is true when dataList is the first page (page_start "0" in FavoritePresenter)
         * and false when it is a further page.
         */
        void showData(boolean isRefresh, List<FavoriteBean> dataList);
    }

    interface Presenter extends BasePresenter {
        void getFavoritePostList(Map<String, String> params);

        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> loadDataResultListener);

        void reportVideoPlayTime(Map<String,String> params);

        void reportPostVideoPlayTime(Map<String,String> params);

    }

    interface Model {
        /**
         * Each Model method takes its query parameters as a string map and returns a stream that
         * makes the request once it is subscribed.
         */
        Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> params);

        Observable<PraiseBean> requestPraise(Map<String, String> params);

        Observable<GVDataObject> reportVideoPlayTime(Map<String,String> params);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String,String> params);
    }
}
