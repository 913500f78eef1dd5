/*
 * Declares the roles for a video search list that supports paging, praise requests and two kinds
 * of play-time reports. It matches the post search contract except for its SearchVideoBean item
 * type. Its Presenter does not extend BasePresenter, and its error view receives a message string.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchVideoContract {

    interface View extends BaseView<Presenter> {
        /**
         * isRefresh separates a replaced first page from an appended later page.
         */
        void showData(boolean isRefresh,List<SearchVideoBean> list);
        void showLoadingView();
        void showErrorView(String msg);
        void showNoDataView();
        void loadMoreEnd();
        void loadMoreFail();
    }

    interface Presenter {
        void searchVideoList(Map<String, String> params);
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> viewResultView);
        /**
         * Both report methods take only a parameter map and return nothing to the view.
         */
        void reportVideoPlayTime(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
    }

    interface Model {
        /**
         * Results come wrapped in ForumDataObject, whose state a presenter can check before it
         * uses the list.
         */
        Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
    }
}
