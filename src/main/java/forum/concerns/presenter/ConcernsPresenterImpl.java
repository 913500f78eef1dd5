/*
 * Drives the follow-feed screen. Each method subscribes to a model Observable on the io scheduler,
 * delivers results on the Android main thread, and routes the subscription through the view's
 * bindAutoDispose converter. The list load maps the response onto one of the view's content,
 * empty, end or error states, depending on whether it was the first page, while praise results go
 * to a caller-supplied callback.
 */
package forum.concerns.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.download.callback.ResultCallback;
import forum.concerns.contract.ConcernsContract.ConcernsModel;
import forum.concerns.contract.ConcernsContract.ConcernsPresenter;
import forum.concerns.contract.ConcernsContract.ConcernsView;

import static forum.banner.Preconditions.requireNonNull;

public class ConcernsPresenterImpl implements ConcernsPresenter {

    public final ConcernsView view;
    public final ConcernsModel model;

    /**
     * The fields are assigned before setPresenter, so the view can call back into this presenter
     * as soon as it receives it.
     */
    public ConcernsPresenterImpl(ConcernsView view, ConcernsModel model) {
        this.view = requireNonNull(view);
        this.model = requireNonNull(model);
        this.view.setPresenter(this);
    }

    @Override
    public void loadGvData(Map<String, String> params) {
        this.model.loadGvData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadConcernsList(Map<String, String> params) {
        // The observer captures params and reads it again when the response arrives, so changing
        // its page_start entry after this call changes which branch runs.
        model.loadConcernsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ConcernsBean>>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<ConcernsBean>> object) {
                        // Success needs a non-null response whose state is the string "1"; any
                        // other state counts as a failure.
                        if (object != null && String.valueOf(1).equals(object.getState())) { //请求成功
                            // Only the exact string "0" counts as the first page. A missing
                            // page_start key, or any other value such as "20", is treated as a
                            // later page.
                            if ("0".equals(params.get("page_start"))) { //是第一页
                                // A null or empty list on the first page means there is nothing to
                                // show, so the no-data view is used instead of an empty list.
                                if (object.getData() != null && object.getData().size() > 0) {
                                    view.showConcerns(true, object.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else { //不是第一页
                                // On a later page, items go to the view with isRefresh false. An
                                // empty result, for example page_start "20" returning [], ends
                                // paging through showEndOfList.
                                if (object.getData() != null && object.getData().size() > 0) {
                                    view.showConcerns(false, object.getData());
                                } else {
                                    view.showEndOfList();
                                }
                            }
                        } else {
                            // Calling onError directly means a bad state code and a transport
                            // failure both end in the same view methods.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This repeats the page check from onNext. A failed first page shows the
                        // full error view, while a failed later page only reports a load-more
                        // error.
                        if ("0".equals(params.get("page_start"))) { //是第一页
                            view.showErrorView();
                        } else { //不是第一页
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadPraise(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        model.loadPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean object) {
                        // callback may be null; the request is then still sent and its result
                        // dropped.
                        if (callback != null) {
                            callback.onResult(object);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error reaching this chain is delivered to the callback as null, so
                        // callers must null-check the bean.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadVideoBrowse(Map<String, String> videoId) {
        model.loadVideoBrowse(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
