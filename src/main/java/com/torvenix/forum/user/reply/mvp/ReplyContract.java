/*
 * Declares the View, Model and Presenter roles for the user's replied-posts screen. The view shows
 * loading, data, empty, error and load-more states. The model returns observables for the reply
 * list and for praise requests.
 */
package com.torvenix.forum.user.reply.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReplyContract {

    interface View extends BaseView<Presenter> {

        void showLoadingView();

        /**
         * onRefresh is true for the first page, where page_start is "0", and false for later
         * pages.
         */
        void showData(boolean onRefresh, List<ReplyBean> replyBeans);

        void showErrorView();

        void showNoDataView();

        void loadMoreEnd();

        void loadMoreFail();
    }

    interface Model {

        Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> map);

        Observable<PraiseBean> requestPraise(Map<String, String> map);
    }

    interface Presenter extends BasePresenter {

        void getReplyPostList(Map<String, String> map);

        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> listener);
    }
}
