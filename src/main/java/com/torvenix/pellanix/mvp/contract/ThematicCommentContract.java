/*
 * Declares the roles for a paged comment list on a thematic page and for praising a comment. The
 * View extends BaseView bound to this Presenter. It reports list data and states, with network
 * errors kept apart from other errors.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.forum.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ThematicCommentContract {


    interface Model {
        Flowable<DataObject<java.util.List<CommentListInfo>>> specialComments(Map<String, Object> requestPathMap);

        Flowable<DataObject> specialPraise(Map<String, Object> requestPathMap);
    }

    /**
     * BaseView is typed by this contract's Presenter, tying the View to this exact Presenter
     * interface.
     */
    interface View extends BaseView<Presenter>{

        /**
         * One method serves both refresh and load-more, told apart by isRefresh.
         */
        void specialComments(boolean isRefresh, List<CommentListInfo> commentListInfos);

        //无数据
        void showNoDataView();

        //加载失败...
        void showErrorView(String msg);

        //正在加载
        void showLoadingView();

        //加载更多成功
        void loadMoreEnd();

        //加载更多失败
        void loadMoreFail();

        /**
         * Distinct from showErrorView, which carries a message. This variant takes none.
         */
        void showNetWorkError();

    }

    interface Presenter {
        void specialComments(Map<String, Object> requestPathMap);

        void specialPraise(Map<String, Object> requestPathMap);
    }
}
