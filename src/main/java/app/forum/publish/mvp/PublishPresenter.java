/*
 * Runs the publish list and praise requests. Each load method takes an Observable from the model,
 * subscribes on the RxJava io scheduler, observes on the Android main thread and passes the stream
 * through the view's bindAutoDispose converter. List responses become refresh, append, empty,
 * no-more or error states on the view, chosen by the response state and by whether page_start is
 * "0". Praise results go to a callback the caller supplies, not to the view.
 */
package app.forum.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import app.download.callback.ResultCallback;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublishPresenter implements PublishContract.Presenter{

    public final PublishContract.View2 view;
    public final PublishContract.Model model;

    public PublishPresenter(PublishContract.View2 view, PublishContract.Model model){
        this.view = view;
        this.model = model;
        // Both fields are assigned before setPresenter, so a view that calls back into the
        // presenter inside setPresenter already sees a usable model.
        view.setPresenter(this);
    }

    @Override
    public void loadPublishList(final Map<String, String> params) {
        // Because observeOn switches to the main thread, every view call below runs on the UI
        // thread even though the request itself ran on the io pool.
        model.fetchPublishList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> t) {
                        // Only a state equal to the string "1" counts as success; any other value,
                        // including null, is routed to onError so it shows the same views as a
                        // network failure.
                        if (String.valueOf(1).equals(t.getState())) {
                            // A page_start of exactly "0" marks the first page, and a missing key
                            // or any other value takes the load-more branch. For example,
                            // page_start "0" with an empty list gives showNoDataView, while
                            // page_start "20" with an empty list gives showLoadMoreEmpty.
                            if ("0".equals(params.get("page_start"))) {
                                if (t.getData() != null && t.getData().size() > 0) {
                                    view.showPublishList(true, t.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (t.getData() != null && t.getData().size() > 0) {
                                    view.showPublishList(false, t.getData());
                                } else {
                                    view.showLoadMoreEmpty();
                                }
                            }
                        } else {
                            // Calling onError directly keeps all failure display in one method; it
                            // does not end the upstream stream.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Repeats the page_start test from onNext. A failed first load replaces
                        // the screen with the error view, while a failed later page only reports a
                        // load-more error.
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
    public void loadPublishInfo(Map<String, String> params) {
        model.fetchPublishInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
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
                            // Errors reach the callback as a null result rather than an exception,
                            // so the callback has to treat null as failure.
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadVideoBrowse(Map<String, String> params) {
        model.fetchVideoBrowse(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean videoBrowseBean) {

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
