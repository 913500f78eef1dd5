/*
 * Turns model observables into view updates for the published-posts screen. Each method runs its
 * request on the IO scheduler, delivers results on the Android main thread, and passes the chain
 * through the view's bindAutoDispose converter. The post-list method maps the response state, the
 * page_start query value and the list size onto the view's paging states. Praise results go to a
 * listener supplied by the caller, and the two play-time reports only log their outcome.
 */
package com.torvenix.forum.user.publish.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublishPresenter implements PublishContract.Presenter {

    private final PublishContract.View mView;

    private final PublishContract.Model mModel;

    public PublishPresenter(PublishContract.View view, PublishContract.Model model) {
        mView = view;
        mModel = model;
        // Registers this presenter with the view during construction, so the view must already be
        // able to accept setPresenter.
        mView.setPresenter(this);
    }

    @Override
    public void getPublishPostList(Map<String, String> map) {
        // The map is not copied here; the callbacks read it again when the response arrives.
        // Changing page_start in the same map before then changes which view method is called.
        mModel.getPublishPostList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> objectForumDataObject) {
                        // Only a state of "1" counts as success; a null or any other state takes
                        // the same path as a network failure.
                        if (String.valueOf(1).equals(objectForumDataObject.getState())) {
                            // page_start "0" marks the first page. A missing key or any other
                            // value, such as "20", is treated as a later page.
                            if ("0".equals(map.get("page_start"))) {
                                // On the first page a null or empty list shows the empty view; for
                                // example, state "1", page_start "0" and data [] give
                                // showNoDataView.
                                if (objectForumDataObject.getData() != null && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(true, objectForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (objectForumDataObject.getData() != null && objectForumDataObject.getData().size() > 0) {
                                    mView.showData(false, objectForumDataObject.getData());
                                } else {
                                    // An empty later page means paging has reached its end, not
                                    // that it failed; for example, page_start "20" with data []
                                    // gives loadMoreEnd.
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Calls this observer's own onError, so a bad state is handled exactly
                            // like a failed request.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same page test as onNext: a failed first page shows the full
                        // error view, while a failed later page only reports loadMoreFail.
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
                            // On failure the listener receives null, so it must treat null as a
                            // failed praise.
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        // Fire-and-forget report: the outcome is only logged under the PublishPresenter tag and
        // never reaches the view.
        mModel.reportVideoPlayTime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            BmLogUtils.iTag("PublishPresenter", gvDataObject.getState() + ":" + gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("PublishPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        // Also log-only, but against the post-video play-time endpoint, with its own response
        // type.
        mModel.reportPostVideoPlayTime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {
                        if (postVideoBrowseBean != null) {
                            BmLogUtils.iTag("PublishPresenter", postVideoBrowseBean.getState() + ":" + postVideoBrowseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("PublishPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
