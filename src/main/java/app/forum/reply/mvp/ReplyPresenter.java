/*
 * Loads the reply list and praise results. Each request runs on the RxJava io scheduler, is
 * observed on the Android main thread and passes through the view's bindAutoDispose converter
 * before subscribing. List responses are mapped to view states by the response state and the
 * page_start parameter, as PublishPresenter does. Praise results go to a callback the caller
 * supplies.
 */
package app.forum.reply.mvp;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import app.download.callback.ResultCallback;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReplyPresenter implements ReplyContract.Presenter{

    public final ReplyContract.View2 view;
    public final ReplyContract.Model model;

    public ReplyPresenter(ReplyContract.View2 view, ReplyContract.Model model){
        this.view = view;
        this.model = model;
        // The view receives this presenter only after both fields are set.
        view.setPresenter(this);
    }

    @Override
    public void loadReplyList(final Map<String, String> params) {
        model.fetchReplyList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ReplyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ReplyBean>> t) {
                        // Any state other than the string "1" is sent to onError, so a rejected
                        // response looks the same as a network failure.
                        if (String.valueOf(1).equals(t.getState())) {
                            // page_start "0" means the first page: data gives showReplyList(true,
                            // ...) and no data gives showNoDataView. Any other or missing value,
                            // for example "10", gives showReplyList(false, ...) or
                            // showLoadMoreEmpty.
                            if ("0".equals(params.get("page_start"))) {
                                if (t.getData() != null && t.getData().size() > 0) {
                                    view.showReplyList(true, t.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (t.getData() != null && t.getData().size() > 0) {
                                    view.showReplyList(false, t.getData());
                                } else {
                                    view.showLoadMoreEmpty();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure shows the full error view; a later-page failure
                        // only reports a load-more error.
                        if ("0".equals(params.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadPraise(Map<String, String> params, final ResultCallback<PraiseBean> callback) {
        model.fetchPraise(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (callback != null) {
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Failure reaches a non-null callback as a null result, so callers
                            // must null-check what they receive.
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
