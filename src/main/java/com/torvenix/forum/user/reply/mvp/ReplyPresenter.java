/*
 * Connects the reply model to the reply view. Requests run on the IO scheduler, results arrive on
 * the Android main thread, and each chain passes through the view's bindAutoDispose converter. The
 * reply-list method maps the response state, page_start and list size onto the view's paging
 * states. Praise results are passed to a listener supplied by the caller.
 */
package com.torvenix.forum.user.reply.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReplyPresenter implements ReplyContract.Presenter {

    private final ReplyContract.View mView;

    private final ReplyContract.Model mModel;

    public ReplyPresenter(ReplyContract.View view, ReplyContract.Model model) {
        mView = view;
        mModel = model;
        // The view receives this presenter during construction, so it must be able to accept
        // setPresenter before any request is made.
        mView.setPresenter(this);
    }

    @Override
    public void getReplyPostList(Map<String, String> map) {
        // page_start is looked up in the caller's map only when the response arrives, so a later
        // change to that map alters the branch taken.
        mModel.getReplyPostList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ReplyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ReplyBean>> objectForumDataObject) {
                        // Success requires state "1"; a null or any other state is routed to
                        // onError below.
                        if (String.valueOf(1).equals(objectForumDataObject.getState())) {
                            // "0" selects the first page. For example, page_start "0" with data []
                            // gives showNoDataView, while page_start "20" with data [] gives
                            // loadMoreEnd.
                            if ("0".equals(map.get("page_start"))) {
                                if (objectForumDataObject.getData() != null && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(true, objectForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (objectForumDataObject.getData() != null && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(false, objectForumDataObject.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Reusing onError makes a bad state behave like a failed request: the
                            // full error view on the first page, loadMoreFail on later ones.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(map.get("page_start"))) {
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

    @Override
    public void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (listener != null) {
                            listener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // A failed praise reaches the listener as null, so the listener has to
                            // check for null.
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
