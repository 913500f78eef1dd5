/*
 * Declares the three roles of a paged resource list screen that also shows a bulletin strip, sends
 * praise requests and reports video play time. The view passes request parameter maps to the
 * presenter. The presenter asks the model for RxJava observables and sends the results back
 * through the view's callbacks. The view and presenter refer to each other, and the presenter
 * keeps both collaborators.
 */
package com.torvenix.forum.find.resources.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ResourcesContract {

    interface View extends BaseView<Presenter> {
        /**
         * The presenter passes true when the request asked for the first page ("page_start" of
         * "0") and false for later pages, so the view can tell a replace from an append.
         */
        void showData(boolean isRefresh,List<ResourcesBean.SelectedPostListBean> list);
        void showLoadingView();
        void showErrorView();
        void showNoDataView();
        /**
         * Called by the presenter when a later page comes back successful but empty.
         */
        void loadMoreEnd();
        /**
         * Called when a later page fails, or returns a state other than "1". A failed first page
         * goes to showErrorView instead.
         */
        void loadMoreFail();
        void showBulletinData(List<ResourcesBulletinBean> data);
    }

    interface Presenter extends BasePresenter {
        void getResourceList(Map<String, String> params);
        void getResourceBulletin(Map<String, String> params);
        /**
         * The result goes to the given listener, not to the view. On failure the presenter passes
         * null.
         */
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> viewResultView);
        void reportVideoPlayTime(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
    }

    interface Model {
        /**
         * The ForumDataObject wrapper carries a state string that the presenter checks before it
         * uses the data.
         */
        Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> params);
        Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletinList(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
    }
}
