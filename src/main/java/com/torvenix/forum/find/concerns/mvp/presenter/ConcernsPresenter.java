/*
 * Drives the followed-posts feed screen. Each public method takes a query map and asks the model
 * for an Observable. The request runs on the RxJava IO scheduler, results arrive on the Android
 * main thread, and the stream passes through the view's bindAutoDispose() before subscribing. The
 * post list picks data, empty, end-of-list or error views depending on whether page_start is "0".
 * Praise results go back through a caller's listener, and the two play-time reports only log their
 * outcome.
 */
package com.torvenix.forum.find.concerns.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ConcernsPresenter implements ConcernsContract.Presenter {
    private final ConcernsContract.View mView;
    private final ConcernsContract.Model mModel;

    public ConcernsPresenter(ConcernsContract.View view, ConcernsContract.Model model) {
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        // Both fields are assigned before the view receives this presenter, so a view that calls
        // back from inside setPresenter already finds a model in place.
        mView.setPresenter(this);
    }

    @Override
    public void getConcernsPostList(Map<String, String> params) {
        mModel.getConcernsPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ConcernsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ConcernsBean>> object) {
                        // A response counts as success only when it is non-null and its state
                        // equals the string "1"; anything else falls to the else branch below.
                        if (object != null && String.valueOf(1).equals(object.getState())) {
                            // page_start "0" marks the first page, which chooses full-screen views
                            // over load-more footer states. For example, page_start "0" with an
                            // empty list shows the no-data view, while page_start "20" with an
                            // empty list calls loadMoreEnd.
                            if ("0".equals(params.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    // true tells the view that this first page replaces the
                                    // current items rather than being appended to them.
                                    mView.showData(true, object.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size()  > 0) {
                                    mView.showData(false, object.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Calls this observer's own onError directly, so a non-success state
                            // shows the same first-page error view or load-more failure as a
                            // transport error.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.eTag("concerns", "onError"+e.toString());
                        // Uses the same page_start test as onNext: a failure on the first page
                        // replaces the screen with the error view, while a later page only marks
                        // load-more as failed.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * The listener gets the PraiseBean on success and null on any error, so callers must treat
     * null as failure. A null listener makes the request fire-and-forget.
     */
    @Override
    public void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> viewResultView) {
        mModel.requestPraise(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PraiseBean praiseBean) {
                if (viewResultView != null)
                viewResultView.onResult(praiseBean);

            }

            @Override
            public void onError(Throwable e) {
                if (viewResultView != null)
                viewResultView.onResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The outcome is only logged, as state and message or as the error text; nothing reaches the
     * view.
     */
    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        mModel.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if (bean != null) {
                            BmLogUtils.iTag("ConcernsPresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("ConcernsPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same log-only handling as reportVideoPlayTime, here for the post-video report and its
     * PostVideoBrowseBean reply.
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        mModel.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if (bean != null) {
                            BmLogUtils.iTag("ConcernsPresenter", bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("ConcernsPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
