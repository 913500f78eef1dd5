/*
 * Drives the post-search screen. Each call subscribes to a model Observable on the IO scheduler,
 * delivers on the Android main thread, and is tied to the view through bindAutoDispose, so results
 * stop reaching a view whose scope has ended. Search results are sorted into first-page,
 * next-page, empty and failure outcomes and pushed to the view. Praise results go to a caller's
 * listener, and the two play-time reports are only logged. The constructor hands the presenter to
 * the view.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPostPresenter implements SearchPostContract.Presenter {

    private final SearchPostContract.Model mModel;

    private final SearchPostContract.View mView;

    /**
     * P层的构造函数
     */
    public SearchPostPresenter(SearchPostContract.View view, SearchPostContract.Model model) {
        // Both collaborators are checked before use, and setPresenter runs last, so the view only
        // receives a presenter whose fields are already set.
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void searchPostList(final Map<String, String> params) {
        // params must hold page_start. "0" marks the first page; any other value, or none, is
        // treated as loading more.
        mModel.searchPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> object) {
                        // Success is a state equal to "1". Any other state is sent through onError
                        // with the server message, so the view shows the same failure as for a
                        // network error.
                        if (object != null && String.valueOf(1).equals(object.getState())) {
                            // Example: page_start "0" with two posts calls showData(true, ...) to
                            // replace the list, while page_start "2" with an empty list calls
                            // loadMoreEnd to mark that no further pages remain.
                            if ("0".equals(params.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {//下拉刷新
                                    mView.showData(true, object.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {//加载更多
                                if (object.getData() != null && object.getData().size() > 0) {
                                    mView.showData(false, object.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }

                            }
                        } else {
                            onError(new Throwable(object.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page swaps the screen to the error view with the message.
                        // A failed later page only reports loadMoreFail and keeps the posts
                        // already loaded.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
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
    public void requestPraise(Map<String, String> map, final OnClickResultlistener<PraiseBean> listener) {
        mModel.requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // The listener may be null. When set, it gets the PraiseBean on success
                        // and null on any error, so callers must treat null as a failed praise.
                        if (listener != null) {
                            listener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //上报视频时长
    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        // Fire-and-forget: the result never reaches the view, only the log, and errors are logged
        // the same way.
        mModel.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GVDataObject object) {
                        if (object != null) {
                            BmLogUtils.iTag("SearchPostPresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("SearchPostPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上报视频时长
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        // Same flow as reportVideoPlayTime, but through the post-specific report, whose
        // PostVideoBrowseBean state and message are logged.
        mModel.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PostVideoBrowseBean object) {
                        if (object != null) {
                            BmLogUtils.iTag("SearchPostPresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("SearchPostPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
