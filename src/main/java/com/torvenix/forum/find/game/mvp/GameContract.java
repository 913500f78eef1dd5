/*
 * Defines the MVP contract for the game posts feed. The View renders list pages and loading,
 * empty, error and end states. The Presenter takes query maps for the list, praise and two
 * play-time reports, and the Model turns the same maps into RxJava Observables. GamePresenter
 * implements Presenter and GameModel implements Model.
 */
package com.torvenix.forum.find.game.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GameContract {
    interface View extends BaseView<Presenter> {
        /**
         * isRefresh true replaces the list with a first page; false appends a later page.
         */
        void showData(boolean isRefresh, List<GameBean> data);

        void showErrorView();

        void loadMoreFail();

        void loadMoreEnd();

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter extends BasePresenter {
        void getGamePostList(Map<String, String> params);

        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> viewResultView);

        void reportVideoPlayTime(Map<String, String> map);


        void reportPostVideoPlayTime(Map<String, String> map);
    }


    /**
     * Returns unsubscribed Observables, leaving threading and result handling to the presenter.
     */
    interface Model {
        Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params);

        Observable<PraiseBean> requestPraise(Map<String, String> map);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);


        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map);
    }
}
