/*
 * Declares the three roles for the user's published-posts screen. The View is driven through
 * loading, data, empty, error and load-more states. The Model returns RxJava observables for the
 * post list, praise requests and two video play-time reports. The Presenter subscribes to the
 * model and turns each result into View calls.
 */
package com.torvenix.forum.user.publish.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PublishContract {

    interface View extends BaseView<Presenter> {

        void showLoadingView();

        /**
         * onRefresh is true when the list is the first page (page_start "0") and false for a later
         * page.
         */
        void showData(boolean onRefresh, List<PublishBean> publishBeans);

        void showErrorView();

        void showNoDataView();

        void loadMoreEnd();

        void loadMoreFail();
    }

    interface Model {

        Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> map);

        Observable<PraiseBean> requestPraise(Map<String, String> map);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map);
    }

    interface Presenter extends BasePresenter {

        void getPublishPostList(Map<String, String> map);

        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> listener);

        void reportVideoPlayTime(Map<String, String> map);

        void reportPostVideoPlayTime(Map<String, String> map);
    }

}
