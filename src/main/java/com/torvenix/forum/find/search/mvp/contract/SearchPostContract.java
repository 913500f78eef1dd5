/*
 * Declares the roles for a post search list that supports paging, praise requests and video
 * play-time reports. It mirrors the resources contract. Differences: this Presenter does not
 * extend BasePresenter, the model returns the post list directly inside ForumDataObject, and
 * showErrorView receives a message string.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchPostContract {

    interface View extends BaseView<Presenter> {
        /**
         * isRefresh separates a new first page, which replaces the list, from an appended later
         * page.
         */
        void showData(boolean isRefresh,List<SearchPostBean> list);
        void showLoadingView();
        void showErrorView(String msg);
        void showNoDataView();
        void loadMoreEnd();
        void loadMoreFail();
    }

    interface Presenter {
        void searchPostList(Map<String, String> params);
        /**
         * The praise result goes to the caller's listener rather than to this view.
         */
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> viewResultView);
        void reportVideoPlayTime(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
    }

    interface Model {
        /**
         * The list is the data payload itself, with no outer bean holding it.
         */
        Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
    }
}
